package syravio.vars.gui;

/**
 * Combo items. A combo bound to an Integer field shows the item at the field's value, so the order
 * of each array is the meaning of the stored values (ComboToInteger, IntegerToCombo); the
 * "<table>_<field>" arrays are also read by name (DatabaseMap). Yes/no items are {nao, sim}.
 */
public class ComboVARS {

	//PARAMETROS
	public static final String[] parametros_formatodata = new String[] {"dd-MM-yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "yyyy/MM/dd"};
	// cost price used for articles without production (ArtigosprecosUtils)
	public static final String[] parametros_precocusto = new String[] {"Preço de custo médio", "Último preço de compra"};
	// entity data copied to the place of unloading (EntidadesPaste)
	public static final String[] parametros_localdescarga = new String[] {"Morada", "Localidade", "Código postal"};
	public static final String[] parametros_actualizaprecos = new String[] {"Não actualiza", "Pergunta", "Actualiza"};
	public static final String[] parametros_avisastocknegativo = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_avisastockminimo = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_avisasemcomposicao = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_avisasemiva = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_logssmtp = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_logsuser = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_backups = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_sendmail = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] parametros_smtpauthentication = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};

	//TABLES: layouts follow LayoutVARS.TABLES, templates and pesquisas follow FilterVARS.TABLES
	public static final String[] layouts_tabela = new String[] {
		"Artigos", "Movimentos de artigos", "Documentos de artigos", "Linhas de documentos de artigos",
		"Entidades", "Movimentos de entidades", "Documentos de entidades", "Linhas de documentos de entidades"};
	public static final String[] templates_tabela = new String[] {
		"Artigos", "Movimentos de artigos", "Documentos de artigos",
		"Entidades", "Movimentos de entidades", "Documentos de entidades"};
	public static final String[] pesquisas_tabela = templates_tabela;
	// 0 one document per record (tabela 2 and 5), 2 accumulated over a period (BIRTReport)
	public static final String[] templates_tipo = new String[] {"Documento", "Listagem", "Acumulados"};

	//ENTIDADESTIPOS (EntidadestiposPopulate: CL 0/1, FO 1/2; HashGenerator signs saftentidade 1)
	public static final String[] entidadestipos_tipoentidade = new String[] {"Cliente", "Fornecedor"};
	public static final String[] entidadestipos_saftentidade = new String[] {"Nenhuma", "Cliente", "Fornecedor"};

	//DOCUMENTOSTIPOS (values as DocumentostiposPopulate sets them)
	// 0 articles documents, 1 entities documents
	public static final String[] documentostipos_tabela = new String[] {"Artigos", "Entidades"};
	// 2 receipts and payments (EntidadesdocumentosProcess), 4 takes back a document (DatabaseUpdate62to63)
	public static final String[] documentostipos_tipodocumento = new String[] {
		"Nenhum", "Normal", "Recibo / Pagamento", "Venda a dinheiro", "Crédito / Devolução"};
	// SAF-T (PT) InvoiceType, in the order of the standard
	public static final String[] documentostipos_tipodocumentosaft = new String[] {
		"Nenhum", "FT - Factura", "ND - Nota de débito", "NC - Nota de crédito", "VD - Venda a dinheiro",
		"TV - Talão de venda", "TD - Talão de devolução", "AA - Alienação de activos", "DA - Devolução de activos"};
	// the value is the number of copies; item n+1 names copy n (BIRTDesignParameters)
	public static final String[] documentostipos_vias = new String[] {
		"Nenhuma", "Original", "Duplicado", "Triplicado", "Quadruplicado"};
	// 1 goods out (unloading place), 2 goods in (loading place), 3 between warehouses
	public static final String[] documentostipos_movimentaartigos = new String[] {"Não movimenta", "Saída", "Entrada", "Transferência"};
	public static final String[] documentostipos_stockartigos = new String[] {"Stock real", "Stock exterior", "Stock encomendado / reservado"};
	public static final String[] documentostipos_movimentaproducao = new String[] {"Não movimenta", "Saída", "Entrada"};
	// 1 debit, 2 credit (DatabaseUpdate51to52)
	public static final String[] documentostipos_movimentaentidades = new String[] {"Não movimenta", "Débito", "Crédito"};
	public static final String[] documentostipos_saldoentidades = new String[] {"Saldo real", "Saldo previsto"};
	// 0 loads no lines, 2 also loads the comment lines (ArtigosmovimentosProcess)
	public static final String[] documentostipos_tipocarregamento = new String[] {"Nenhum", "Linhas", "Linhas e comentários"};
	// 1 shows the export tab (EntidadesEmissaoView)
	public static final String[] documentostipos_tipomercado = new String[] {"Nacional", "Exportação"};
	public static final String[] documentostipos_arredondatotais = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] documentostipos_actualizaprecosvenda = new String[] {"Não actualiza", "Preço sem IVA", "Preço com IVA"};
	public static final String[] documentostipos_arredondaprecosvenda = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] documentostipos_actualizaprecoscusto = new String[] {
		"Não actualiza", "Último preço de compra", "Preço de custo médio", "Último preço e custo médio"};
	public static final String[] documentostipos_arredondaprecoscusto = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};

	//UTILIZADORES (UserCheck refuses estado 0, isGestor is tipo 0)
	public static final String[] utilizadores_estado = new String[] {"Inactivo", "Activo"};
	public static final String[] utilizadores_tipo = new String[] {"Gestor", "Utilizador"};

	//CODIGOSIVA (tipotaxa 3 needs an exemption)
	public static final String[] codigosiva_tipotaxa = new String[] {"Normal", "Intermédia", "Reduzida", "Isenta"};
	public static final String[] codigosiva_espacofiscal = new String[] {"Continente", "Açores", "Madeira"};

	//TABELAS
	public static final String[] metodostransporte_tipo = new String[] {"Terrestre", "Marítimo", "Aéreo", "Ferroviário"};
	public static final String[] vendedores_estado = new String[] {"Inactivo", "Activo"};
	public static final String[] funcionarios_tipo = new String[] {"Operador", "Supervisor"};

	//ARTIGOS
	public static final String[] artigos_tipo = new String[] {"Produto", "Serviço"};
	// 0 common article, 1 article with production (ArtigosprecosUtils)
	public static final String[] artigos_tipocusto = new String[] {"Artigo comum", "Artigo com produção"};
	public static final String[] artigos_gestaostock = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] artigos_estado = new String[] {"Inactivo", "Activo"};
	public static final String[] artigos_botao = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};

	//ENTIDADES
	public static final String[] entidades_estado = new String[] {"Inactivo", "Activo"};
	// 0 the article's VAT code, 1 the entity's (EntidadesRegistoTab3Validator)
	public static final String[] entidades_tipoiva = new String[] {"IVA do artigo", "IVA da entidade"};
	// 0 uses the price list (EntidadesRegistoTab3Validator)
	public static final String[] entidades_tipopreco = new String[] {"Preçário", "Preços da entidade"};
	public static final String[] entidades_territorio = new String[] {"Nacional", "Estrangeiro"};
	public static final String[] entidades_retencao = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] entidades_sendmail = new String[] {LabelVARS.valores_nao, LabelVARS.valores_sim};

	//UTILIZADORESFILTROS
	public static final String[] utilizadoresfiltros_tabela = new String[]{"Artigos", "Movimentos de artigos", "Documentos de artigos", "Entidades", "Movimentos de entidades", "Documentos de entidades"};
}
