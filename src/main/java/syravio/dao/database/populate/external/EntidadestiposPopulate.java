/*
 * Creates an Entidadestipos record for the code CL or FO from the matching row of fields, storing
 * it only when no record with that code exists yet. getIndex finds the row and populate copies its
 * two integer columns.
 */
package syravio.dao.database.populate.external;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadestipos;

/** Preencher tabela base de dados
 *  Efetua apenas inserção se não existir */
public class EntidadestiposPopulate {
	
	// CONSTANTES
	public static final String cliente = "CL";

	public static final String fornecedor = "FO";

	// PROPRIEDADES
	public static final int index_codigo = 0;
	public static final int index_tipoentidade = index_codigo + 1;
	public static final int index_saftentidade = index_tipoentidade + 1;
	
	/**
	 * CL and FO are the entity-type codes that DocumentostiposPopulate rows look up. CL gives
	 * tipoentidade 0 and saftentidade 1, and FO gives 1 and 2.
	 */
	public static final Object[][] fields = {
		/*   codigo
		 *   |   tipoentidade
		 *   |   |   saftentidade
		 */
		{cliente,   0,  1},
		{fornecedor, 1,  2}
	};
	
	public static boolean populate(final String codigo, final String descricao) {
		try {
			final int i = getIndex(codigo);
			if (i != -1 && !DatabaseManager.existsEntidadestipos(codigo)) {
				Debug.info("codigo", codigo);
				final Entidadestipos tipoentidade = new Entidadestipos();
				tipoentidade.init();
				tipoentidade.setCodigo(codigo);
				tipoentidade.setDescricao(descricao);
				tipoentidade.setTipoentidade((Integer)fields[i][index_tipoentidade]);
				tipoentidade.setSaftentidade((Integer)fields[i][index_saftentidade]);
				DatabaseManager.storeEntidadestipos(tipoentidade);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
		// Also returned when the code is unknown or already stored; false comes only from the
		// catch.
		return true;
	}
	
	public static int getIndex(final String codigo) throws Exception {
		for (int i=0; i<fields.length; i++) {
			if (codigo.equals(fields[i][index_codigo])) {
				return i;
			}
		}
		return -1;
	}
	
}
