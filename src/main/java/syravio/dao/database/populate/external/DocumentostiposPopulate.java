/*
 * Creates one Documentostipos database record for a given document-type code, taking every setting
 * from a fixed row in fields and writing it only when no record with that code is stored yet.
 * populate finds the row through getIndex, reads each column through the index_ constants, and
 * stores the filled record through DatabaseManager. The entity-type and layout columns hold codes
 * also defined in EntidadestiposPopulate and LayoutsPopulate. populate resolves them with
 * DatabaseManager lookups while it builds the record, so those rows are read from the database at
 * the moment this populate runs.
 */
package syravio.dao.database.populate.external;

import java.util.ArrayList;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;

/** Preencher tabela base de dados
 *  Efetua apenas inserção se não existir */
public class DocumentostiposPopulate {
	
	// CONSTANTES
	public static final String artigos_entrada_armazem = "AEN";
	/**
	 * The codes fall into three groups by first letter: A for the artigos constants, C for
	 * clientes and F for fornecedores. A constant only has effect if the same string is the first
	 * column of a row in fields. fornecedores_pagamento ends in RE like clientes_recibo, and both
	 * rows use layout 802 and template 711.
	 */
	public static final String artigos_saida_armazem = "ASA";
	public static final String artigos_transferencia_armazens = "ATR";
	public static final String clientes_encomenda = "CEN";
	public static final String clientes_guia_remessa = "CGR";
	public static final String clientes_guia_transporte = "CGT";
	public static final String clientes_factura = "CFA";
	public static final String clientes_factura_exportacao = "CFE";
	public static final String clientes_nota_credito = "CNC";
	public static final String clientes_venda_dinheiro = "CVD";
	public static final String clientes_aviso_lancamento_debito = "CAD";
	public static final String clientes_aviso_lancamento_credito = "CAC";
	public static final String clientes_recibo = "CRE";
	public static final String fornecedores_encomenda = "FEN";
	public static final String fornecedores_guia_remessa = "FGR";
	public static final String fornecedores_registo_factura = "FFA";
	public static final String fornecedores_nota_devolucao = "FND";
	public static final String fornecedores_registo_venda_dinheiro = "FVD";
	public static final String fornecedores_aviso_lancamento_debito = "FAD";
	public static final String fornecedores_aviso_lancamento_credito = "FAC";
	public static final String fornecedores_pagamento = "FRE";

	// PROPRIEDADES
	public static final int index_codigo = 0;
	/**
	 * Each index is the previous one plus one, so these constants number the columns of a fields
	 * row in order from 0. Adding or moving a column means changing this chain and every row
	 * together; otherwise the casts in populate read the wrong entry or throw.
	 */
	public static final int index_tabela = index_codigo + 1;
	public static final int index_tipodocumento = index_tabela + 1;
	public static final int index_tipodocumentosaft = index_tipodocumento + 1;
	public static final int index_vias = index_tipodocumentosaft + 1;
	public static final int index_movimentaartigos = index_vias + 1;
	public static final int index_stockartigos = index_movimentaartigos + 1;
	public static final int index_movimentaproducao = index_stockartigos + 1;
	public static final int index_movimentaentidades = index_movimentaproducao + 1;
	public static final int index_saldoentidades = index_movimentaentidades + 1;
	public static final int index_movimentabancos = index_saldoentidades + 1; 
	public static final int index_tipocarregamento = index_movimentabancos + 1;
	public static final int index_arredondatotais = index_tipocarregamento + 1;
	public static final int index_actualizaprecosvenda = index_arredondatotais + 1;
	public static final int index_arredondaprecosvenda = index_actualizaprecosvenda + 1;
	public static final int index_actualizaprecoscusto = index_arredondaprecosvenda + 1;
	public static final int index_arredondaprecoscusto = index_actualizaprecoscusto + 1;
	public static final int index_tipomercado = index_arredondaprecoscusto + 1;
	public static final int index_documentopos = index_tipomercado + 1;
	public static final int index_tipoentidade = index_documentopos + 1;
	public static final int index_layout = index_tipoentidade + 1;
	/**
	 * As the last link, index_template is 21, so every row in fields has 22 entries: the code, 18
	 * numeric settings, then the entity-type, layout and template strings.
	 */
	public static final int index_template = index_layout + 1;
	
	/**
	 * Numeric columns are int literals boxed to Integer, which is what the (Integer) casts in
	 * populate expect; a 1L or 1.0 here would make the cast fail. Example: the CNC row gives
	 * tabela 1, tipodocumento 4, tipodocumentosaft 6, vias 3 and movimentaartigos 2. The AEN, ASA
	 * and ATR rows carry an empty entity-type code, while the others carry CL or FO as in
	 * EntidadestiposPopulate. The layout codes 401, 402, 801, 802, 803 and 851 are constants of
	 * LayoutsPopulate.
	 */
	public static final Object[][] fields = {
		/*    codigo
         *    |     tabela
         *    |     |  tipodocumento
         *    |     |  |  tipodocumentosaft
         *    |     |  |  |  vias
         *    |     |  |  |  |  movimentaartigos
         *    |     |  |  |  |  |  stockartigos
         *    |     |  |  |  |  |  |  movimentaproducao
         *    |     |  |  |  |  |  |  |  movimentaentidades
         *    |     |  |  |  |  |  |  |  |  saldoentidades
         *    |     |  |  |  |  |  |  |  |  |  movimentabancos
         *    |     |  |  |  |  |  |  |  |  |  | tipocarregamento
         *    |     |  |  |  |  |  |  |  |  |  | | arredondatotais
         *    |     |  |  |  |  |  |  |  |  |  | | |  actualizaprecosvenda
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  arredondaprecosvenda
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  |  actualizaprecoscusto
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  |  | arredondaprecoscusto
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  |  | | tipomercado
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  |  | | | documentopos
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  |  | | | | tipoentidade
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  |  | | | | | layout
         *    |     |  |  |  |  |  |  |  |  |  | | |  |  |  | | | | | | template
		 */
		{artigos_entrada_armazem, 			0,  0,  0,  2,  2,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0, "", "401", "301"},
		{artigos_saida_armazem, 			0,  0,  0,  2,  1,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0, "", "401", "301"},
		{artigos_transferencia_armazens, 	0,  0,  0,  2,  3,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0, "", "402", "311"},
		{clientes_encomenda, 				1,  1,  0,  3,  1,  2,  0,  1,  1,  0,  2,  1,  0,  0,  0,  0,  0,  0, "CL", "801", "701"},
		{clientes_guia_remessa, 			1,  1,  0,  3,  1,  1,  0,  1,  1,  0,  2,  1,  0,  0,  0,  0,  0,  0, "CL", "801", "751"},
		{clientes_guia_transporte, 			1,  1,  0,  3,  1,  1,  0,  1,  1,  0,  2,  1,  0,  0,  0,  0,  0,  0, "CL", "801", "751"},
		{clientes_factura, 					1,  1,  1,  3,  1,  0,  0,  1,  0,  0,  2,  1,  0,  0,  0,  0,  0,  0, "CL", "801", "701"},
		{clientes_factura_exportacao, 		1,  1,  1,  3,  1,  0,  0,  1,  0,  0,  2,  1,  0,  0,  0,  0,  1,  0, "CL", "801", "781"},
		{clientes_nota_credito, 			1,  4,  6,  3,  2,  0,  0,  2,  0,  0,  2,  1,  0,  0,  0,  0,  0,  0, "CL", "801", "701"},
		{clientes_venda_dinheiro, 			1,  3,  4,  3,  1,  0,  0,  1,  0,  0,  2,  1,  0,  0,  0,  0,  0,  0, "CL", "851", "701"},
		{clientes_aviso_lancamento_debito,	1,  1,  2,  3,  1,  0,  0,  1,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0, "CL", "803", "721"},
		{clientes_aviso_lancamento_credito,	1,  4,  3,  3,  2,  0,  0,  2,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0, "CL", "803", "721"},
		{clientes_recibo, 					1,  2,  0,  2,  0,  0,  0,  2,  0,  2,  2,  0,  0,  0,  0,  0,  0,  0, "CL", "802", "711"},
		{fornecedores_encomenda, 			1,  1,  0,  3,  2,  2,  0,  2,  1,  0,  2,  1,  0,  0,  0,  0,  0,  0, "FO", "801", "701"},
		{fornecedores_guia_remessa, 		1,  1,  0,  0,  2,  1,  0,  2,  1,  0,  2,  1,  0,  0,  0,  0,  0,  0, "FO", "801", "751"},
		{fornecedores_registo_factura,		1,  1,  0,  0,  2,  0,  0,  2,  0,  0,  2,  1,  0,  0,  3,  0,  0,  0, "FO", "801", "701"},
		{fornecedores_nota_devolucao, 		1,  4,  0,  3,  1,  0,  0,  1,  0,  0,  2,  1,  0,  0,  0,  0,  0,  0, "FO", "801", "701"},
		{fornecedores_registo_venda_dinheiro,1, 3,  0,  0,  2,  0,  0,  2,  0,  0,  2,  1,  0,  0,  3,  0,  0,  0, "FO", "801", "701"},
		{fornecedores_aviso_lancamento_debito,1,4,  0,  3,  1,  0,  0,  1,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0, "FO", "803", "721"},
		{fornecedores_aviso_lancamento_credito,1,1, 0,  3,  2,  0,  0,  2,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0, "FO", "803", "721"},
		{fornecedores_pagamento, 			1,  2,  0,  3,  0,  0,  0,  1,  0,  1,  2,  0,  0,  0,  0,  0,  0,  0, "FO", "802", "711"}
	};
	
	/**
	 * Returns true both when a record was stored and when nothing was done because the code has no
	 * row in fields or is already stored. It returns false only when an exception was raised and
	 * passed to ExceptionHandler.
	 */
	public static boolean populate(final String codigo, final String descricao) {
		try {
			final int i = getIndex(codigo);
			// The unknown-code test runs first, so the database is queried only for codes this
			// class can fill. The existence check makes a repeat call with an already stored code
			// do nothing and still return true.
			if (i != -1 && !DatabaseManager.existsDocumentostipos(codigo)) {
				Debug.info("codigo", codigo);
				final Documentostipos tipodocumento = new Documentostipos();
				// Any property of the record that is not set below keeps whatever init() gives it.
				tipodocumento.init();
				tipodocumento.setCodigo(codigo);
				tipodocumento.setDescricao(descricao);
				// A column holding a value of another type throws ClassCastException here, which
				// the catch reports and turns into false.
				tipodocumento.setTabela((Integer)fields[i][index_tabela]);
				// The entity-type and layout columns are codes, not objects, and each is turned
				// into a stored record through DatabaseManager at this point. The template string,
				// by contrast, is copied as is.
				tipodocumento.setTipoentidade(DatabaseManager.loadEntidadestipos((String)fields[i][index_tipoentidade]));
				tipodocumento.setTipodocumento((Integer)fields[i][index_tipodocumento]);
				tipodocumento.setTipodocumentosaft((Integer)fields[i][index_tipodocumentosaft]);
				tipodocumento.setLayout(DatabaseManager.loadLayouts((String)fields[i][index_layout]));
				tipodocumento.setTemplate((String) fields[i][index_template]);
				tipodocumento.setVias((Integer)fields[i][index_vias]);
				tipodocumento.setMovimentaartigos((Integer)fields[i][index_movimentaartigos]);
				tipodocumento.setStockartigos((Integer)fields[i][index_stockartigos]);
				tipodocumento.setMovimentaproducao((Integer)fields[i][index_movimentaproducao]);
				tipodocumento.setMovimentaentidades((Integer)fields[i][index_movimentaentidades]);
				tipodocumento.setSaldoentidades((Integer)fields[i][index_saldoentidades]);
				tipodocumento.setMovimentabancos((Integer)fields[i][index_movimentabancos]);
				tipodocumento.setTipocarregamento((Integer)fields[i][index_tipocarregamento]);
				tipodocumento.setTipomercado((Integer)fields[i][index_tipomercado]);
				tipodocumento.setDocumentopos((Integer)fields[i][index_documentopos]);
				tipodocumento.setArredondatotais((Integer)fields[i][index_arredondatotais]);
				tipodocumento.setActualizaprecoscusto((Integer)fields[i][index_actualizaprecoscusto]);
				tipodocumento.setArredondaprecoscusto((Integer)fields[i][index_arredondaprecoscusto]);
				tipodocumento.setActualizaprecosvenda((Integer)fields[i][index_actualizaprecosvenda]);
				tipodocumento.setArredondaprecosvenda((Integer)fields[i][index_arredondaprecosvenda]);
				// Storing is the last step, reached only after every column has been read without
				// error, so a failed cast or lookup leaves nothing written by this call.
				DatabaseManager.storeDocumentostipos(tipodocumento, new ArrayList<>());
			}
			return true;
		} catch (Exception e) {
			// Any exception from a lookup, cast or store ends here and is reported instead of
			// propagating.
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	/**
	 * Linear search comparing the code column with equals. If a code were listed twice, the first
	 * matching row would win; -1 means there is no row. A null codigo throws NullPointerException,
	 * which populate's catch turns into false.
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
