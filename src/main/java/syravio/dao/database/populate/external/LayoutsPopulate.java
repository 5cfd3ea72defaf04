/*
 * Creates a Layouts record for a known layout code, holding a table number and a layout string
 * built from a list of field paths, and stores it only when no record with that code exists. The
 * fields table is built once when the class is initialised, calling LayoutUtils.toString on each
 * path list, so populate only copies ready strings. getIndex picks the row. Several of these codes
 * are the layout codes that DocumentostiposPopulate rows refer to.
 */
package syravio.dao.database.populate.external;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Layouts;
import syravio.vars.gui.LayoutVARS;

/** Preencher tabela base de dados
 *  Efetua apenas inserção se não existir */
public class LayoutsPopulate {

	// CONSTANTES
	public static final String artigos_listagem_existencias = "101";
	/**
	 * Codes are grouped by hundreds, and in every row of fields the tabela column equals the
	 * code's first digit minus one. So 101 to 113 give 0, 201 and 202 give 1, and so on up to 801,
	 * 802, 803 and 851, which give 7.
	 */
	public static final String artigos_precario_precos_venda = "111";
	public static final String artigos_precario_precos_custo = "112";
	public static final String artigos_precario_precos_custo_venda = "113";

	public static final String artigosmovimentos_listagem_simplificada = "201";
	public static final String artigosmovimentos_listagem_completa = "202";

	public static final String artigosdocumentos_listagem_simplificada = "301";
	public static final String artigosdocumentos_listagem_completa = "302";

	/**
	 * 401 and 402 are the layout codes of the artigos rows in DocumentostiposPopulate: 401 for AEN
	 * and ASA, and 402 for ATR.
	 */
	public static final String artigosdocumentoslinhas_entrada_saida_armazem = "401";
	public static final String artigosdocumentoslinhas_transferencia_armazens = "402";

	public static final String entidades_listagem_saldos = "501";
	public static final String entidades_listagem_telefones = "502";
	public static final String entidades_listagem_moradas = "503";

	public static final String entidadesmovimentos_listagem_simplificada = "601";
	public static final String entidadesmovimentos_listagem_completa = "602";

	public static final String entidadesdocumentos_listagem_simplificada = "701";
	public static final String entidadesdocumentos_listagem_completa = "702";

	/**
	 * 801, 802, 803 and 851 are used as layout codes by the C and F rows of
	 * DocumentostiposPopulate; 851 is used only by CVD.
	 */
	public static final String entidadesdocumentoslinhas_factura = "801";
	public static final String entidadesdocumentoslinhas_recibo = "802";
	public static final String entidadesdocumentoslinhas_aviso_lancamento = "803";
	public static final String entidadesdocumentoslinhas_factura_iva = "851";

	// PROPRIEDADES
	public static final int index_codigo = 0;
	/**
	 * Same chain as in the other populate classes: each index is the previous plus one, so codigo
	 * is 0, tabela 1 and layout 2, matching the three entries of each row.
	 */
	public static final int index_tabela = index_codigo + 1;
	public static final int index_layout = index_tabela + 1;
	
	/**
	 * The layout column is computed by LayoutUtils.toString during class initialisation. An
	 * exception thrown there fails loading the class with ExceptionInInitializerError instead of
	 * reaching populate's catch. Inline rows list dotted paths such as unidademedida.codigo, some
	 * with a :2 or :3 suffix kept as written. The completa rows take their list from LayoutVARS
	 * instead.
	 */
	public static final Object[][] fields = {
		/*   codigo
         *   |    tabela
         *   |    |  layout (campos definidos como string)
         */
		{artigos_listagem_existencias, 0, LayoutUtils.toString(new String[]{"codigo","datacriacao","descricao","tipo","unidades.unidademedida.codigo","stockreal","stockexterior","stockencomendado","stockreservado","stockprevisto"})},
		{artigos_precario_precos_venda, 0, LayoutUtils.toString(new String[]{"codigo","datacriacao","descricao","tipo","unidades.unidademedida.codigo","precos.precopvp","precos.precopvp:2","precos.precopvp:3","precos.precoiva","precos.precoiva:2","precos.precoiva:3"})},
		{artigos_precario_precos_custo, 0, LayoutUtils.toString(new String[]{"codigo","datacriacao","descricao","tipo","unidades.unidademedida.codigo","precoupc","precopcm","custoproducao"})},
		{artigos_precario_precos_custo_venda, 0, LayoutUtils.toString(new String[]{"codigo","datacriacao","descricao","tipo","unidades.unidademedida.codigo","precoupc","precoupv","precopcm","precos.precopvp","precos.precopvp:2","precos.precopvp:3"})},

		{artigosmovimentos_listagem_simplificada, 1, LayoutUtils.toString(new String[]{"key","tipodocumento.descricao","tipodocumento.codigo","seriedocumento.serie","numerodocumento","numerolinha","datacriacao","tipoentidade.codigo","entidade.numero","artigo.codigo","armazem.codigo","descricao","unidademedida.codigo","preco","quantidade","quantidadependente"})},
		{artigosmovimentos_listagem_completa, 1, LayoutUtils.toString(LayoutVARS.artigosmovimentos)},

		{artigosdocumentos_listagem_simplificada, 2, LayoutUtils.toString(new String[]{"key","tipodocumento.codigo","seriedocumento.serie","numerodocumento","datacriacao","dataauxiliar","numeroauxiliar","total"})},
		{artigosdocumentos_listagem_completa, 2, LayoutUtils.toString(LayoutVARS.artigosdocumentos)},
		{artigosdocumentoslinhas_entrada_saida_armazem, 3, LayoutUtils.toString(new String[]{"artigo.codigo","descricao","unidademedida.codigo","quantidade","preco"})},
		{artigosdocumentoslinhas_transferencia_armazens, 3, LayoutUtils.toString(new String[]{"artigo.codigo","armazem.codigo","armazemdestino.codigo","descricao","unidademedida.codigo","quantidade","preco"})},
		{entidades_listagem_saldos, 4, LayoutUtils.toString(new String[]{"numero","nome","condicaopagamento.codigo","metodopagamento.codigo","vendedor.codigo","moeda.codigo","precario.codigo","saldoreal","saldopendente","saldoprevisto"})},
		{entidades_listagem_telefones, 4, LayoutUtils.toString(new String[]{"numero","nome","codigopostal.codigo","pais.codigo","telefone","telefone2","telemovel","fax","responsavel"})},
		{entidades_listagem_moradas, 4, LayoutUtils.toString(new String[]{"numero","nome","morada","localidade","codigopostal.codigo","zona","pais.codigo"})},

		{entidadesmovimentos_listagem_simplificada, 5, LayoutUtils.toString(new String[]{"key","tipodocumento.descricao","tipodocumento.codigo","seriedocumento.serie","numerodocumento","datacriacao","datavencimento","numeroauxiliar","dataauxiliar","entidade.numero","nome","vendedor.codigo","condicaopagamento.codigo","metodopagamento.codigo","totaldesconto","total","valorjustificado","valorpendente"})},
		{entidadesmovimentos_listagem_completa, 5, LayoutUtils.toString(LayoutVARS.entidadesmovimentos)},

		{entidadesdocumentos_listagem_simplificada, 6, LayoutUtils.toString(new String[]{"key","tipodocumento.descricao","tipodocumento.codigo","seriedocumento.serie","numerodocumento","datasistema","datavencimento","dataauxiliar","numeroauxiliar","entidade.numero","nome","vendedor.codigo","condicaopagamento.codigo","metodopagamento.codigo","totaldesconto","total"})},
		{entidadesdocumentos_listagem_completa, 6, LayoutUtils.toString(LayoutVARS.entidadesdocumentos)},

		{entidadesdocumentoslinhas_factura, 7, LayoutUtils.toString(new String[]{"artigo.codigo","descricao","unidademedida.codigo","quantidade","preco","percdesconto","codigoiva.codigo"})},
		{entidadesdocumentoslinhas_recibo, 7, LayoutUtils.toString(new String[]{"datadocumento","descricao","valoriliquidoiva","percdesconto","valordesconto"})},
		{entidadesdocumentoslinhas_aviso_lancamento, 7, LayoutUtils.toString(new String[]{"descricao","quantidade","valoriliquido","codigoiva.codigo"})},
		{entidadesdocumentoslinhas_factura_iva, 7, LayoutUtils.toString(new String[]{"artigo.codigo","descricao","unidademedida.codigo","quantidade","precoiva","percdesconto","percdesconto2","codigoiva.codigo"})}
	};

	/**
	 * Same contract as the other populate methods: it returns true when the record is stored or
	 * skipped for an unknown or already stored code, and false after an exception reported to
	 * ExceptionHandler.
	 */
	public static boolean populate(final String codigo, final String descricao) {
		try {
			final int i = getIndex(codigo);
			if (i != -1 && !DatabaseManager.existsLayouts(codigo)) {
				Debug.info("codigo", codigo);
				final Layouts layouts = new Layouts();
				layouts.init();
				layouts.setCodigo(codigo);
				layouts.setDescricao(descricao);
				// Both columns are cast to the types the table holds, Integer for tabela and
				// String for the prebuilt layout. A mismatched entry throws ClassCastException and
				// ends in the catch.
				layouts.setTabela((Integer)fields[i][index_tabela]);
				layouts.setLayout((String)fields[i][index_layout]);
				// Stored only after both values are set, so a failed cast writes nothing.
				DatabaseManager.storeLayouts(layouts);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
		return true;
	}

	/**
	 * Returns the first row whose code equals codigo, or -1 if there is none. A null codigo throws
	 * NullPointerException, which populate turns into false.
	 */
	public static int getIndex(final String codigo) throws Exception {
		for (int i=0; i<fields.length; i++) {
			if (codigo.equals(fields[i][index_codigo])) {
				return i;
			}
		}
		return -1;
	}

}
