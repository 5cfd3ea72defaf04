/*
 * Defines one public static final int array per table field, grouped under comments naming the
 * table, giving the size that field may take. Each array has one or two elements and the class has
 * no methods, so its only state is these arrays. Every member is static, so whoever reads a field
 * gets the one shared array object. Because final fixes only the reference and not the elements,
 * an element written through one reader is seen by all others. Many sizes recur across tables,
 * such as the 64 of every _key field, so changing one value usually means checking its
 * counterparts elsewhere.
 */
package syravio.vars.model;

/**
 * Size of each field, named table_field: {length} for a string, {precision, scale} for a decimal,
 * {digits} for an integer and {digits, items} for an integer shown as a combo (ComboVARS), the
 * key length of the table for a TAB field and the number of indexed lines for a SET field.
 */
public class SizeVARS {

	// EMPRESA
	public static final int[] empresa_id = new int[]{1};
	public static final int[] empresa_nome = new int[]{100};
	public static final int[] empresa_morada = new int[]{100};
	public static final int[] empresa_localidade = new int[]{60};
	/**
	 * Eight places, equal to codigospostais_codigo and to armazens_codigopostal,
	 * contasbancarias_codigopostal, entidades_codigopostal and the postal code fields of the
	 * document and movement tables, so a change here leaves them unequal unless they change too.
	 */
	public static final int[] empresa_codigopostal = new int[]{8};
	/**
	 * Equals the {2} of paises_codigo, as do parametros_pais and entidades_pais.
	 */
	public static final int[] empresa_pais = new int[]{2};
	public static final int[] empresa_nif = new int[]{20};
	public static final int[] empresa_telefone = new int[]{20};
	public static final int[] empresa_telefone2 = new int[]{20};
	public static final int[] empresa_telemovel = new int[]{20};
	public static final int[] empresa_fax = new int[]{20};
	public static final int[] empresa_email = new int[]{100};
	public static final int[] empresa_url = new int[]{100};
	public static final int[] empresa_conservatoria = new int[]{100};
	public static final int[] empresa_registocomercial = new int[]{60};
	public static final int[] empresa_capitalsocial = new int[]{60};
	/**
	 * The size is zero; templates_template, utilizadoresicones_icone and artigos_imagem carry the
	 * same {0}, and these four are the only entries whose first element is zero.
	 */
	public static final int[] empresa_logotipo = new int[]{0};
	public static final int[] empresa_estabelecimento = new int[]{100};

	// PARAMETROS
	public static final int[] parametros_id = new int[]{1};
	/**
	 * Equals codigosiva_codigo {2}; every other codigoiva field in the class, from artigos through
	 * the two IVA line tables, is also {2}.
	 */
	public static final int[] parametros_codigoiva = new int[]{2};
	/**
	 * Three places, matching condicoespagamento_codigo and the condicaopagamento fields of
	 * entidades, entidadesdocumentos and entidadesmovimentos.
	 */
	public static final int[] parametros_condicaopagamento = new int[]{3};
	/**
	 * Matches unidadesmedida_codigo {2}; each unidademedida field in the class carries the same
	 * two.
	 */
	public static final int[] parametros_unidademedida = new int[]{2};
	public static final int[] parametros_pais = new int[]{2};
	/**
	 * Equals moedas_codigo {3}, like every other moeda field in the class.
	 */
	public static final int[] parametros_moeda = new int[]{3};
	/**
	 * Equals contasbancarias_codigo {3}.
	 */
	public static final int[] parametros_contabancaria = new int[]{3};
	public static final int[] parametros_expedicao = new int[]{60};
	public static final int[] parametros_localcarga = new int[]{100};
	/**
	 * Unlike parametros_localcarga just above, a single length of 100, this entry has two
	 * elements; read as {digits, items}, it is one digit offering three items, so the two
	 * similarly named settings follow different size rules.
	 */
	public static final int[] parametros_localdescarga = new int[]{1, 3};
	/**
	 * A single decimal digit holds ten non-negative values, 0 through 9, so a {1, n} combo has
	 * room for up to ten items; here six are used, leaving four before the digit count would need
	 * to grow to 2.
	 */
	public static final int[] parametros_formatodata = new int[]{1, 6};
	/**
	 * One digit caps the stored value at 9; decimaisquantidades and decimaistotais below share the
	 * same {1}.
	 */
	public static final int[] parametros_decimaisprecos = new int[]{1};
	public static final int[] parametros_decimaisquantidades = new int[]{1};
	public static final int[] parametros_decimaistotais = new int[]{1};
	public static final int[] parametros_actualizaprecos = new int[]{1, 3};
	/**
	 * From here through parametros_sendmail every entry is {1, 2}: one digit and two items each.
	 */
	public static final int[] parametros_precocusto = new int[]{1, 2};
	public static final int[] parametros_avisastockminimo = new int[]{1, 2};
	public static final int[] parametros_avisastocknegativo = new int[]{1, 2};
	public static final int[] parametros_avisasemcomposicao = new int[]{1, 2};
	public static final int[] parametros_avisasemiva = new int[]{1, 2};
	public static final int[] parametros_logssmtp = new int[]{1, 2};
	public static final int[] parametros_logsuser = new int[]{1, 2};
	public static final int[] parametros_backups = new int[]{1, 2};
	public static final int[] parametros_sendmail = new int[]{1, 2};
	public static final int[] parametros_smtpserver = new int[]{100};
	/**
	 * As digits, five places hold up to 99999, which covers 65535, the highest TCP port number.
	 */
	public static final int[] parametros_smtpport = new int[]{5};
	public static final int[] parametros_smtpuser = new int[]{100};
	/**
	 * 100 characters, the same as smtpserver and smtpuser above.
	 */
	public static final int[] parametros_smtppassword = new int[]{100};
	public static final int[] parametros_smtpauthentication = new int[]{1, 2};
	/**
	 * The largest size in this table; only the layout and filtro fields, each 4000, are larger
	 * anywhere in the class.
	 */
	public static final int[] parametros_textoemail = new int[]{1000};
	public static final int[] parametros_version = new int[]{20};
	/**
	 * A single element, so unlike the {1, 2} flags above it is not sized as a combo.
	 */
	public static final int[] parametros_certificacao = new int[]{1};
	/**
	 * Equals utilizadores_user {12}; every _autor, _editor and _user field in the class is 12 as
	 * well.
	 */
	public static final int[] parametros_autor = new int[]{12};
	public static final int[] parametros_editor = new int[]{12};

	// LAYOUTS
	public static final int[] layouts_codigo = new int[]{3};
	/**
	 * Every descricao field in the class, including artigos_descricao2, is 60.
	 */
	public static final int[] layouts_descricao = new int[]{60};
	/**
	 * Eight items in one digit, while templates_tabela, pesquisas_tabela and
	 * utilizadoresfiltros_tabela list six and documentostipos_tabela two; fields named tabela do
	 * not share a combo size, so each entry must be read on its own.
	 */
	public static final int[] layouts_tabela = new int[]{1, 8};
	/**
	 * 4000 is the largest value in the class, shared with templates_layout and the three filtro
	 * fields.
	 */
	public static final int[] layouts_layout = new int[]{4000};

	// TEMPLATES
	public static final int[] templates_codigo = new int[]{3};
	public static final int[] templates_descricao = new int[]{60};
	public static final int[] templates_tabela = new int[]{1, 6};
	public static final int[] templates_tipo = new int[]{1, 3};
	/**
	 * 255 characters, the same bound used by isencoesiva_artigolegal, logs_descricao and the obs
	 * fields.
	 */
	public static final int[] templates_ficheiro = new int[]{255};
	public static final int[] templates_layout = new int[]{4000};
	public static final int[] templates_filtro = new int[]{4000};
	public static final int[] templates_template = new int[]{0};

	// PESQUISAS
	public static final int[] pesquisas_codigo = new int[]{3};
	public static final int[] pesquisas_descricao = new int[]{60};
	public static final int[] pesquisas_tabela = new int[]{1, 6};
	/**
	 * Same 4000 as templates_filtro and utilizadoresfiltros_filtro.
	 */
	public static final int[] pesquisas_filtro = new int[]{4000};

	// ENTIDADESTIPOS
	public static final int[] entidadestipos_codigo = new int[]{2};
	public static final int[] entidadestipos_descricao = new int[]{60};
	/**
	 * Though named like the {2} tipoentidade fields elsewhere, this entry has two elements, one
	 * digit with two items under the combo rule, so it is not sized to entidadestipos_codigo.
	 */
	public static final int[] entidadestipos_tipoentidade = new int[]{1, 2};
	public static final int[] entidadestipos_saftentidade = new int[]{1, 3};

	// DOCUMENTOSTIPOS
	public static final int[] documentostipos_codigo = new int[]{3};
	public static final int[] documentostipos_descricao = new int[]{60};
	public static final int[] documentostipos_tabela = new int[]{1, 2};
	public static final int[] documentostipos_tipoentidade = new int[]{2};
	/**
	 * Two elements, one digit with five items under the combo rule, unlike the {3} tipodocumento
	 * fields elsewhere.
	 */
	public static final int[] documentostipos_tipodocumento = new int[]{1, 5};
	/**
	 * Seven items fit in one digit, leaving room for three more.
	 */
	public static final int[] documentostipos_tipodocumentosaft = new int[]{1, 7};
	/**
	 * Equals layouts_codigo {3}.
	 */
	public static final int[] documentostipos_layout = new int[]{3};
	public static final int[] documentostipos_vias = new int[]{1, 5};
	public static final int[] documentostipos_movimentaartigos = new int[]{1, 4};
	public static final int[] documentostipos_stockartigos = new int[]{1, 3};
	public static final int[] documentostipos_movimentaproducao = new int[]{1, 2};
	public static final int[] documentostipos_movimentaentidades = new int[]{1, 3};
	public static final int[] documentostipos_saldoentidades = new int[]{1, 3};
	/**
	 * A single element among neighbours that are mostly {1, n} combos.
	 */
	public static final int[] documentostipos_movimentabancos = new int[]{1};
	public static final int[] documentostipos_tipocarregamento = new int[]{1, 3};
	public static final int[] documentostipos_tipomercado = new int[]{1, 2};
	public static final int[] documentostipos_documentopos = new int[]{1};
	public static final int[] documentostipos_arredondatotais = new int[]{1, 2};
	public static final int[] documentostipos_actualizaprecosvenda = new int[]{1, 2};
	public static final int[] documentostipos_arredondaprecosvenda = new int[]{1, 2};
	public static final int[] documentostipos_actualizaprecoscusto = new int[]{1, 4};
	public static final int[] documentostipos_arredondaprecoscusto = new int[]{1, 2};
	/**
	 * Equals documentosseries_serie {10}.
	 */
	public static final int[] documentostipos_series = new int[]{10};
	public static final int[] documentostipos_template = new int[]{10};

	// DOCUMENTOSSERIES
	public static final int[] documentosseries_key = new int[]{64};
	/**
	 * Same three places as documentostipos_codigo.
	 */
	public static final int[] documentosseries_tipodocumento = new int[]{3};
	public static final int[] documentosseries_serie = new int[]{10};
	/**
	 * As digits, three places number up to 999 lines; every numerolinha field in the class, and
	 * artigosmovimentos_numerolinhaproducao, uses the same {3}.
	 */
	public static final int[] documentosseries_numerolinha = new int[]{3};
	/**
	 * Nine places; as an integer the largest, 999,999,999, stays under the Java int maximum of
	 * 2,147,483,647, which a tenth digit could pass, as 9,999,999,999 does.
	 */
	public static final int[] documentosseries_numero = new int[]{9};

	// UTILIZADORES
	public static final int[] utilizadores_user = new int[]{12};
	public static final int[] utilizadores_nome = new int[]{60};
	/**
	 * 32 characters, the same as funcionarios_password.
	 */
	public static final int[] utilizadores_password = new int[]{32};
	public static final int[] utilizadores_estado = new int[]{1, 2};
	public static final int[] utilizadores_tipo = new int[]{1, 2};
	/**
	 * Ten places; if held as an integer, the top value 9,999,999,999 passes the Java int maximum
	 * of 2,147,483,647 and needs a long.
	 */
	public static final int[] utilizadores_checksum = new int[]{10};

	// UTILIZADORESICONES
	public static final int[] utilizadoresicones_key = new int[]{64};
	public static final int[] utilizadoresicones_user = new int[]{12};
	public static final int[] utilizadoresicones_ramo = new int[]{1};
	/**
	 * 40 characters, far wider than the two- and three-place codigo fields of the lookup tables;
	 * it is the only codigo field of this size.
	 */
	public static final int[] utilizadoresicones_codigo = new int[]{40};
	public static final int[] utilizadoresicones_tipoentidade = new int[]{2};
	public static final int[] utilizadoresicones_visivel = new int[]{1};
	public static final int[] utilizadoresicones_icone = new int[]{0};

	// UTILIZADORESFILTROS
	public static final int[] utilizadoresfiltros_key = new int[]{64};
	public static final int[] utilizadoresfiltros_user = new int[]{12};
	public static final int[] utilizadoresfiltros_codigo = new int[]{3};
	public static final int[] utilizadoresfiltros_descricao = new int[]{60};
	public static final int[] utilizadoresfiltros_tabela = new int[]{1, 6};
	public static final int[] utilizadoresfiltros_filtro = new int[]{4000};

	// LOGS
	public static final int[] logs_key = new int[]{64};
	public static final int[] logs_user = new int[]{12};
	/**
	 * Ten places, the size every field named with data uses in the class; a pattern such as
	 * yyyy-MM-dd is exactly 4 + 1 + 2 + 1 + 2 = 10 characters.
	 */
	public static final int[] logs_data = new int[]{10};
	public static final int[] logs_descricao = new int[]{255};
	public static final int[] logs_tipo = new int[]{1};

	// ARMAZENS
	public static final int[] armazens_codigo = new int[]{3};
	public static final int[] armazens_descricao = new int[]{60};
	public static final int[] armazens_morada = new int[]{100};
	public static final int[] armazens_telefone = new int[]{20};
	public static final int[] armazens_telefone2 = new int[]{20};
	public static final int[] armazens_fax = new int[]{20};
	public static final int[] armazens_email = new int[]{100};
	public static final int[] armazens_contacto = new int[]{60};
	public static final int[] armazens_codigopostal = new int[]{8};

	// CODIGOSIVA
	public static final int[] codigosiva_codigo = new int[]{2};
	public static final int[] codigosiva_descricao = new int[]{60};
	/**
	 * As a decimal, precision 5 with scale 2 leaves 5 − 2 = 3 integer digits, so values run up to
	 * 999.99 and a rate of 100.00 fits. Every percentage-style {5, 2} field in the class shares
	 * this range.
	 */
	public static final int[] codigosiva_taxa = new int[]{5, 2};
	/**
	 * Five items in one digit under the combo rule.
	 */
	public static final int[] codigosiva_tipotaxa = new int[]{1, 5};
	public static final int[] codigosiva_espacofiscal = new int[]{1, 3};

	// ISENCOESIVA
	public static final int[] isencoesiva_codigo = new int[]{3};
	public static final int[] isencoesiva_descricao = new int[]{60};
	public static final int[] isencoesiva_artigolegal = new int[]{255};

	// RETENCOES
	public static final int[] retencoes_codigo = new int[]{1};
	public static final int[] retencoes_descricao = new int[]{60};
	/**
	 * Same {5, 2} as codigosiva_taxa, so up to 999.99.
	 */
	public static final int[] retencoes_taxa = new int[]{5, 2};

	// UNIDADESMEDIDA
	public static final int[] unidadesmedida_codigo = new int[]{2};
	public static final int[] unidadesmedida_descricao = new int[]{60};
	/**
	 * variavel1 through variavel4 share the same 20 characters.
	 */
	public static final int[] unidadesmedida_variavel1 = new int[]{20};
	public static final int[] unidadesmedida_variavel2 = new int[]{20};
	public static final int[] unidadesmedida_variavel3 = new int[]{20};
	public static final int[] unidadesmedida_variavel4 = new int[]{20};
	public static final int[] unidadesmedida_formula = new int[]{100};

	// GRUPOS
	public static final int[] grupos_codigo = new int[]{3};
	public static final int[] grupos_descricao = new int[]{60};

	// FAMILIAS
	public static final int[] familias_codigo = new int[]{3};
	public static final int[] familias_descricao = new int[]{60};

	// TAMANHOS
	public static final int[] tamanhos_codigo = new int[]{3};
	public static final int[] tamanhos_descricao = new int[]{60};

	// CORES
	public static final int[] cores_codigo = new int[]{3};
	public static final int[] cores_descricao = new int[]{60};

	// PRECARIOS
	public static final int[] precarios_codigo = new int[]{3};
	public static final int[] precarios_descricao = new int[]{60};

	// CONDICOESENTREGA
	public static final int[] condicoesentrega_codigo = new int[]{3};
	public static final int[] condicoesentrega_descricao = new int[]{60};

	// CONDICOESPAGAMENTO
	public static final int[] condicoespagamento_codigo = new int[]{3};
	public static final int[] condicoespagamento_descricao = new int[]{60};
	/**
	 * As digits, three places hold up to 999.
	 */
	public static final int[] condicoespagamento_periodo = new int[]{3};

	// METODOSPAGAMENTO
	public static final int[] metodospagamento_codigo = new int[]{2};
	public static final int[] metodospagamento_descricao = new int[]{60};
	/**
	 * Again {5, 2}, up to 999.99.
	 */
	public static final int[] metodospagamento_comissao = new int[]{5, 2};

	// METODOSTRANSPORTE
	public static final int[] metodostransporte_codigo = new int[]{3};
	public static final int[] metodostransporte_descricao = new int[]{60};
	/**
	 * One digit with four items.
	 */
	public static final int[] metodostransporte_tipo = new int[]{1, 4};

	// CODIGOSPOSTAIS
	public static final int[] codigospostais_codigo = new int[]{8};
	public static final int[] codigospostais_descricao = new int[]{60};
	/**
	 * Sixty, the same as empresa_localidade, entidades_localidade and the localidade fields of
	 * documents and movements.
	 */
	public static final int[] codigospostais_localidade = new int[]{60};

	// PAISES
	public static final int[] paises_codigo = new int[]{2};
	public static final int[] paises_descricao = new int[]{60};

	// VENDEDORES
	public static final int[] vendedores_codigo = new int[]{3};
	public static final int[] vendedores_nome = new int[]{60};
	/**
	 * One digit, two items; utilizadores_estado, artigos_estado and entidades_estado use the same
	 * {1, 2}, whereas the estado fields of artigosmovimentos, entidadesdocumentos and
	 * entidadesmovimentos are single {1} entries.
	 */
	public static final int[] vendedores_estado = new int[]{1, 2};

	// FUNCIONARIOS
	public static final int[] funcionarios_codigo = new int[]{3};
	public static final int[] funcionarios_nome = new int[]{60};
	/**
	 * Same 32 as utilizadores_password.
	 */
	public static final int[] funcionarios_password = new int[]{32};
	public static final int[] funcionarios_tipo = new int[]{1, 2};

	// CONTASBANCARIAS
	public static final int[] contasbancarias_codigo = new int[]{3};
	public static final int[] contasbancarias_abreviaturabanco = new int[]{10};
	public static final int[] contasbancarias_datacriacao = new int[]{10};
	public static final int[] contasbancarias_dataalteracao = new int[]{10};
	public static final int[] contasbancarias_numeroconta = new int[]{30};
	/**
	 * 25 places, also used by entidades_nib.
	 */
	public static final int[] contasbancarias_nib = new int[]{25};
	public static final int[] contasbancarias_nomebanco = new int[]{60};
	public static final int[] contasbancarias_titular = new int[]{60};
	public static final int[] contasbancarias_morada = new int[]{60};
	public static final int[] contasbancarias_codigopostal = new int[]{8};
	public static final int[] contasbancarias_contacto = new int[]{60};
	public static final int[] contasbancarias_telefone = new int[]{20};
	public static final int[] contasbancarias_fax = new int[]{20};
	public static final int[] contasbancarias_email = new int[]{60};
	/**
	 * Nine places, as with the numero fields, so 999,999,999 fits a Java int.
	 */
	public static final int[] contasbancarias_ultimocheque = new int[]{9};
	public static final int[] contasbancarias_obs = new int[]{255};
	/**
	 * As a decimal, 14 − 2 = 12 integer digits, so up to 999,999,999,999.99; totaldebito and
	 * totalcredito share it, as do the document and movement totals.
	 */
	public static final int[] contasbancarias_saldo = new int[]{14, 2};
	public static final int[] contasbancarias_totaldebito = new int[]{14, 2};
	public static final int[] contasbancarias_totalcredito = new int[]{14, 2};

	// TIPOSMOVIMENTO
	public static final int[] tiposmovimento_codigo = new int[]{3};
	public static final int[] tiposmovimento_descricao = new int[]{60};

	// MOEDAS
	public static final int[] moedas_codigo = new int[]{3};
	public static final int[] moedas_descricao = new int[]{60};
	/**
	 * inteirosingular through decimaisplural all take 30 characters.
	 */
	public static final int[] moedas_inteirosingular = new int[]{30};
	public static final int[] moedas_inteiroplural = new int[]{30};
	public static final int[] moedas_decimaissingular = new int[]{30};
	public static final int[] moedas_decimaisplural = new int[]{30};
	/**
	 * Same {12, 3} as the price fields in artigos and the document lines, so both hold 12 − 3 = 9
	 * integer digits and three decimals, up to 999,999,999.999.
	 */
	public static final int[] moedas_arredondaprecosvenda = new int[]{12, 3};
	public static final int[] moedas_arredondaprecoscusto = new int[]{12, 3};
	/**
	 * Same {14, 2} as the document totals; arredondaiva below matches it.
	 */
	public static final int[] moedas_arredondatotais = new int[]{14, 2};
	public static final int[] moedas_arredondaiva = new int[]{14, 2};
	public static final int[] moedas_cambios = new int[]{1};

	// MOEDASCAMBIOS
	public static final int[] moedascambios_key = new int[]{64};
	public static final int[] moedascambios_moeda = new int[]{3};
	public static final int[] moedascambios_data = new int[]{10};
	/**
	 * As a decimal, 12 − 6 = 6 integer digits and six decimals, so up to 999,999.999999.
	 */
	public static final int[] moedascambios_cambio = new int[]{12, 6};

	// ARTIGOS
	public static final int[] artigos_codigo = new int[]{20};
	public static final int[] artigos_datacriacao = new int[]{10};
	public static final int[] artigos_dataalteracao = new int[]{10};
	public static final int[] artigos_descricao = new int[]{60};
	public static final int[] artigos_descricao2 = new int[]{60};
	public static final int[] artigos_tipo = new int[]{1, 2};
	/**
	 * Equals retencoes_codigo {1}, whereas entidades_retencao is a {1, 2} combo.
	 */
	public static final int[] artigos_retencao = new int[]{1};
	public static final int[] artigos_tipocusto = new int[]{1, 2};
	public static final int[] artigos_gestaostock = new int[]{1, 2};
	/**
	 * As a decimal, 9 − 3 = 6 integer digits, up to 999,999.999; entradas, saidas and every stock
	 * field of artigos and artigosexistencias share this size, as do the quantities and factors in
	 * the line tables.
	 */
	public static final int[] artigos_stockminimo = new int[]{9, 3};
	public static final int[] artigos_codigoiva = new int[]{2};
	/**
	 * Equals grupos_codigo {3}; familia and familia2 below equal familias_codigo {3}.
	 */
	public static final int[] artigos_grupo = new int[]{3};
	public static final int[] artigos_familia = new int[]{3};
	public static final int[] artigos_familia2 = new int[]{3};
	public static final int[] artigos_intrastat = new int[]{10};
	public static final int[] artigos_entradas = new int[]{9, 3};
	public static final int[] artigos_saidas = new int[]{9, 3};
	public static final int[] artigos_stockreal = new int[]{9, 3};
	public static final int[] artigos_stockexterior = new int[]{9, 3};
	public static final int[] artigos_stockencomendado = new int[]{9, 3};
	public static final int[] artigos_stockreservado = new int[]{9, 3};
	public static final int[] artigos_stockprevisto = new int[]{9, 3};
	/**
	 * Nine integer digits and three decimals, the same price range as moedas_arredondaprecosvenda.
	 */
	public static final int[] artigos_precoupc = new int[]{12, 3};
	public static final int[] artigos_precoupv = new int[]{12, 3};
	public static final int[] artigos_precopcm = new int[]{12, 3};
	public static final int[] artigos_custoproducao = new int[]{12, 3};
	public static final int[] artigos_obs = new int[]{255};
	/**
	 * Zero, as with empresa_logotipo.
	 */
	public static final int[] artigos_imagem = new int[]{0};
	public static final int[] artigos_botao = new int[]{1, 2};
	public static final int[] artigos_estado = new int[]{1, 2};
	public static final int[] artigos_autor = new int[]{12};
	public static final int[] artigos_editor = new int[]{12};
	/**
	 * artigos_unidades, artigos_existencias and artigos_composicao hold 1, while artigos_precos
	 * holds 3.
	 */
	public static final int[] artigos_unidades = new int[]{1};
	public static final int[] artigos_precos = new int[]{3};
	public static final int[] artigos_existencias = new int[]{1};
	public static final int[] artigos_composicao = new int[]{1};

	// ARTIGOSUNIDADES
	public static final int[] artigosunidades_key = new int[]{64};
	/**
	 * Equals artigos_codigo {20}, as does every artigo field in the class and
	 * artigoscomposicao_componente.
	 */
	public static final int[] artigosunidades_artigo = new int[]{20};
	public static final int[] artigosunidades_numerolinha = new int[]{3};
	public static final int[] artigosunidades_unidademedida = new int[]{2};
	public static final int[] artigosunidades_factor = new int[]{9, 3};
	/**
	 * 20 characters, the same as artigos_codigo.
	 */
	public static final int[] artigosunidades_codigobarras = new int[]{20};
	public static final int[] artigosunidades_peso = new int[]{9, 3};

	// ARTIGOSPRECOS
	public static final int[] artigosprecos_key = new int[]{64};
	public static final int[] artigosprecos_artigo = new int[]{20};
	public static final int[] artigosprecos_numerolinha = new int[]{3};
	public static final int[] artigosprecos_precario = new int[]{3};
	public static final int[] artigosprecos_tamanho = new int[]{3};
	public static final int[] artigosprecos_cor = new int[]{3};
	public static final int[] artigosprecos_moeda = new int[]{3};
	/**
	 * As a decimal up to 999.99, so a margin above 100 fits.
	 */
	public static final int[] artigosprecos_perclucro = new int[]{5, 2};
	public static final int[] artigosprecos_precopvp = new int[]{12, 3};
	public static final int[] artigosprecos_precoiva = new int[]{12, 3};

	// ARTIGOSCOMPOSICAO
	public static final int[] artigoscomposicao_key = new int[]{64};
	public static final int[] artigoscomposicao_artigo = new int[]{20};
	public static final int[] artigoscomposicao_numerolinha = new int[]{3};
	/**
	 * Equals artigos_codigo {20}.
	 */
	public static final int[] artigoscomposicao_componente = new int[]{20};
	public static final int[] artigoscomposicao_descricao = new int[]{60};
	public static final int[] artigoscomposicao_unidademedida = new int[]{2};
	public static final int[] artigoscomposicao_quantidade = new int[]{9, 3};
	public static final int[] artigoscomposicao_precocusto = new int[]{12, 3};

	// ARTIGOSEXISTENCIAS
	public static final int[] artigosexistencias_key = new int[]{64};
	public static final int[] artigosexistencias_artigo = new int[]{20};
	/**
	 * Equals armazens_codigo {3}; every armazem and armazemdestino field in the class is 3.
	 */
	public static final int[] artigosexistencias_armazem = new int[]{3};
	/**
	 * Each numeroserie field in the class takes 20.
	 */
	public static final int[] artigosexistencias_numeroserie = new int[]{20};
	/**
	 * tamanho equals tamanhos_codigo {3} and cor equals cores_codigo {3}, in this table and in
	 * every other that carries them.
	 */
	public static final int[] artigosexistencias_tamanho = new int[]{3};
	public static final int[] artigosexistencias_cor = new int[]{3};
	public static final int[] artigosexistencias_entradas = new int[]{9, 3};
	public static final int[] artigosexistencias_saidas = new int[]{9, 3};
	public static final int[] artigosexistencias_stock = new int[]{9, 3};

	// ARTIGOSDOCUMENTOS
	public static final int[] artigosdocumentos_key = new int[]{64};
	/**
	 * 64, the key size, rather than the 10 of documentosseries_serie; the same 64 is used by every
	 * seriedocumento field in the class.
	 */
	public static final int[] artigosdocumentos_seriedocumento = new int[]{64};
	/**
	 * Nine places like documentosseries_numero.
	 */
	public static final int[] artigosdocumentos_numerodocumento = new int[]{9};
	public static final int[] artigosdocumentos_tipodocumento = new int[]{3};
	/**
	 * Equals templates_codigo {3}; entidadesdocumentos_template is 3 too.
	 */
	public static final int[] artigosdocumentos_template = new int[]{3};
	public static final int[] artigosdocumentos_datasistema = new int[]{10};
	public static final int[] artigosdocumentos_datacriacao = new int[]{10};
	public static final int[] artigosdocumentos_dataauxiliar = new int[]{10};
	public static final int[] artigosdocumentos_numeroauxiliar = new int[]{20};
	public static final int[] artigosdocumentos_expedicao = new int[]{60};
	public static final int[] artigosdocumentos_obs = new int[]{255};
	public static final int[] artigosdocumentos_total = new int[]{14, 2};
	public static final int[] artigosdocumentos_matricula = new int[]{10};
	public static final int[] artigosdocumentos_localcarga = new int[]{60};
	public static final int[] artigosdocumentos_datacarga = new int[]{10};
	/**
	 * Five characters; a pattern such as HH:mm is 2 + 1 + 2 = 5, and every hora field in the class
	 * takes the same 5.
	 */
	public static final int[] artigosdocumentos_horacarga = new int[]{5};
	public static final int[] artigosdocumentos_localdescarga = new int[]{60};
	public static final int[] artigosdocumentos_datadescarga = new int[]{10};
	public static final int[] artigosdocumentos_horadescarga = new int[]{5};
	public static final int[] artigosdocumentos_autor = new int[]{12};
	public static final int[] artigosdocumentos_editor = new int[]{12};
	public static final int[] artigosdocumentos_linhasdocumento = new int[]{1};

	// ARTIGOSDOCUMENTOSLINHAS
	public static final int[] artigosdocumentoslinhas_key = new int[]{64};
	/**
	 * Equals artigosdocumentos_key {64}.
	 */
	public static final int[] artigosdocumentoslinhas_documento = new int[]{64};
	public static final int[] artigosdocumentoslinhas_numerolinha = new int[]{3};
	public static final int[] artigosdocumentoslinhas_artigo = new int[]{20};
	public static final int[] artigosdocumentoslinhas_armazem = new int[]{3};
	public static final int[] artigosdocumentoslinhas_armazemdestino = new int[]{3};
	public static final int[] artigosdocumentoslinhas_descricao = new int[]{60};
	public static final int[] artigosdocumentoslinhas_unidademedida = new int[]{2};
	public static final int[] artigosdocumentoslinhas_factor = new int[]{9, 3};
	public static final int[] artigosdocumentoslinhas_numeroserie = new int[]{20};
	public static final int[] artigosdocumentoslinhas_quantidade = new int[]{9, 3};
	public static final int[] artigosdocumentoslinhas_tamanho = new int[]{3};
	public static final int[] artigosdocumentoslinhas_cor = new int[]{3};
	public static final int[] artigosdocumentoslinhas_preco = new int[]{12, 3};
	/**
	 * As a decimal, 18 − 6 = 12 integer digits and six decimals; six decimals equal the 3 + 3 of a
	 * {12, 3} price times a {9, 3} quantity, so such a product keeps every decimal place.
	 */
	public static final int[] artigosdocumentoslinhas_valoriliquido = new int[]{18, 6};
	/**
	 * formulaquant and formulavalor1 through formulavalor4 share {9, 3}, up to 999,999.999; the
	 * same five appear in artigosmovimentos and entidadesdocumentoslinhas.
	 */
	public static final int[] artigosdocumentoslinhas_formulaquant = new int[]{9, 3};
	public static final int[] artigosdocumentoslinhas_formulavalor1 = new int[]{9, 3};
	public static final int[] artigosdocumentoslinhas_formulavalor2 = new int[]{9, 3};
	public static final int[] artigosdocumentoslinhas_formulavalor3 = new int[]{9, 3};
	public static final int[] artigosdocumentoslinhas_formulavalor4 = new int[]{9, 3};

	// ARTIGOSMOVIMENTOS
	public static final int[] artigosmovimentos_key = new int[]{64};
	public static final int[] artigosmovimentos_seriedocumento = new int[]{64};
	public static final int[] artigosmovimentos_numerodocumento = new int[]{9};
	public static final int[] artigosmovimentos_numerolinha = new int[]{3};
	/**
	 * Same three places as numerolinha.
	 */
	public static final int[] artigosmovimentos_numerolinhaproducao = new int[]{3};
	public static final int[] artigosmovimentos_tipodocumento = new int[]{3};
	public static final int[] artigosmovimentos_tipoentidade = new int[]{2};
	/**
	 * These four reference fields take 64, the shared key size.
	 */
	public static final int[] artigosmovimentos_linhadocumentoartigos = new int[]{64};
	public static final int[] artigosmovimentos_documentoartigos = new int[]{64};
	public static final int[] artigosmovimentos_linhadocumentoentidades = new int[]{64};
	public static final int[] artigosmovimentos_documentoentidades = new int[]{64};
	public static final int[] artigosmovimentos_entradas = new int[]{9, 3};
	public static final int[] artigosmovimentos_saidas = new int[]{9, 3};
	public static final int[] artigosmovimentos_estado = new int[]{1};
	public static final int[] artigosmovimentos_tipostock = new int[]{1};
	public static final int[] artigosmovimentos_datacriacao = new int[]{10};
	/**
	 * 64, the entidades_key size, not the nine places of entidades_numero.
	 */
	public static final int[] artigosmovimentos_entidade = new int[]{64};
	public static final int[] artigosmovimentos_artigo = new int[]{20};
	public static final int[] artigosmovimentos_armazem = new int[]{3};
	public static final int[] artigosmovimentos_armazemdestino = new int[]{3};
	public static final int[] artigosmovimentos_descricao = new int[]{60};
	public static final int[] artigosmovimentos_unidademedida = new int[]{2};
	public static final int[] artigosmovimentos_factor = new int[]{9, 3};
	public static final int[] artigosmovimentos_numeroserie = new int[]{20};
	public static final int[] artigosmovimentos_quantidade = new int[]{9, 3};
	public static final int[] artigosmovimentos_quantidadependente = new int[]{9, 3};
	public static final int[] artigosmovimentos_tamanho = new int[]{3};
	public static final int[] artigosmovimentos_cor = new int[]{3};
	public static final int[] artigosmovimentos_codigoiva = new int[]{2};
	/**
	 * Equals isencoesiva_codigo {3}.
	 */
	public static final int[] artigosmovimentos_isencaoiva = new int[]{3};
	public static final int[] artigosmovimentos_preco = new int[]{12, 3};
	public static final int[] artigosmovimentos_precoiva = new int[]{12, 3};
	public static final int[] artigosmovimentos_precopcm = new int[]{12, 3};
	/**
	 * Every valor field in this table, valoriliquido and valoriliquidoiva included, is {18, 6}.
	 */
	public static final int[] artigosmovimentos_valoriliquido = new int[]{18, 6};
	public static final int[] artigosmovimentos_valoriliquidoiva = new int[]{18, 6};
	/**
	 * Two discounts, each up to 999.99 as {5, 2}.
	 */
	public static final int[] artigosmovimentos_percdesconto = new int[]{5, 2};
	public static final int[] artigosmovimentos_percdesconto2 = new int[]{5, 2};
	/**
	 * A value with six decimals such as 10.123456 has four more than a {14, 2} document total can
	 * keep.
	 */
	public static final int[] artigosmovimentos_valordesconto = new int[]{18, 6};
	public static final int[] artigosmovimentos_valorliquido = new int[]{18, 6};
	public static final int[] artigosmovimentos_valoriva = new int[]{18, 6};
	public static final int[] artigosmovimentos_valorservicos = new int[]{18, 6};
	public static final int[] artigosmovimentos_valorprodutos = new int[]{18, 6};
	public static final int[] artigosmovimentos_valorretencao = new int[]{18, 6};
	public static final int[] artigosmovimentos_moeda = new int[]{3};
	/**
	 * 64, the size of moedascambios_key, not the {12, 6} of moedascambios_cambio;
	 * entidadesdocumentos_cambio and entidadesmovimentos_cambio use the same 64.
	 */
	public static final int[] artigosmovimentos_cambio = new int[]{64};
	public static final int[] artigosmovimentos_formulaquant = new int[]{9, 3};
	public static final int[] artigosmovimentos_formulavalor1 = new int[]{9, 3};
	public static final int[] artigosmovimentos_formulavalor2 = new int[]{9, 3};
	public static final int[] artigosmovimentos_formulavalor3 = new int[]{9, 3};
	public static final int[] artigosmovimentos_formulavalor4 = new int[]{9, 3};

	// ENTIDADES
	public static final int[] entidades_key = new int[]{64};
	public static final int[] entidades_tipoentidade = new int[]{2};
	/**
	 * Nine places: as an integer 999,999,999 fits in a Java int.
	 */
	public static final int[] entidades_numero = new int[]{9};
	public static final int[] entidades_datacriacao = new int[]{10};
	public static final int[] entidades_dataalteracao = new int[]{10};
	public static final int[] entidades_nome = new int[]{60};
	public static final int[] entidades_morada = new int[]{60};
	public static final int[] entidades_localidade = new int[]{60};
	public static final int[] entidades_codigopostal = new int[]{8};
	public static final int[] entidades_nif = new int[]{20};
	public static final int[] entidades_zona = new int[]{20};
	public static final int[] entidades_pais = new int[]{2};
	/**
	 * One digit, two items.
	 */
	public static final int[] entidades_territorio = new int[]{1, 2};
	public static final int[] entidades_telefone = new int[]{20};
	public static final int[] entidades_telefone2 = new int[]{20};
	public static final int[] entidades_telemovel = new int[]{20};
	public static final int[] entidades_fax = new int[]{20};
	public static final int[] entidades_email = new int[]{60};
	public static final int[] entidades_email2 = new int[]{60};
	public static final int[] entidades_url = new int[]{60};
	public static final int[] entidades_responsavel = new int[]{60};
	public static final int[] entidades_condicaopagamento = new int[]{3};
	public static final int[] entidades_metodopagamento = new int[]{2};
	/**
	 * Equals vendedores_codigo {3}; the vendedor fields of documents and movements match too.
	 */
	public static final int[] entidades_vendedor = new int[]{3};
	public static final int[] entidades_moeda = new int[]{3};
	public static final int[] entidades_tipopreco = new int[]{1, 2};
	/**
	 * Equals precarios_codigo {3}, as does artigosprecos_precario.
	 */
	public static final int[] entidades_precario = new int[]{3};
	/**
	 * Two {5, 2} discounts, each up to 999.99.
	 */
	public static final int[] entidades_descontofactura = new int[]{5, 2};
	public static final int[] entidades_descontorecibo = new int[]{5, 2};
	/**
	 * One digit with two items, while artigos_retencao is a single {1}.
	 */
	public static final int[] entidades_retencao = new int[]{1, 2};
	public static final int[] entidades_tipoiva = new int[]{1, 2};
	public static final int[] entidades_codigoiva = new int[]{2};
	public static final int[] entidades_isencaoiva = new int[]{3};
	public static final int[] entidades_nomebanco = new int[]{60};
	public static final int[] entidades_nib = new int[]{25};
	/**
	 * Up to 999,999,999,999.99, the same range as the totals.
	 */
	public static final int[] entidades_limitecredito = new int[]{14, 2};
	public static final int[] entidades_obs = new int[]{255};
	public static final int[] entidades_totaldebito = new int[]{14, 2};
	public static final int[] entidades_totalcredito = new int[]{14, 2};
	/**
	 * saldoreal, saldopendente and saldoprevisto share the {14, 2}.
	 */
	public static final int[] entidades_saldoreal = new int[]{14, 2};
	public static final int[] entidades_saldopendente = new int[]{14, 2};
	public static final int[] entidades_saldoprevisto = new int[]{14, 2};
	public static final int[] entidades_estado = new int[]{1, 2};
	public static final int[] entidades_sendmail = new int[]{1, 2};
	public static final int[] entidades_autor = new int[]{12};
	public static final int[] entidades_editor = new int[]{12};
	public static final int[] entidades_artigos = new int[]{1};

	// ENTIDADESARTIGOS
	public static final int[] entidadesartigos_key = new int[]{64};
	public static final int[] entidadesartigos_datacriacao = new int[]{10};
	/**
	 * 64, the entidades_key size.
	 */
	public static final int[] entidadesartigos_entidade = new int[]{64};
	public static final int[] entidadesartigos_artigo = new int[]{20};
	public static final int[] entidadesartigos_unidademedida = new int[]{2};
	public static final int[] entidadesartigos_quantidade = new int[]{9, 3};
	public static final int[] entidadesartigos_preco = new int[]{12, 3};
	public static final int[] entidadesartigos_percdesconto = new int[]{5, 2};
	public static final int[] entidadesartigos_percdesconto2 = new int[]{5, 2};

	// ENTIDADESDOCUMENTOS
	public static final int[] entidadesdocumentos_key = new int[]{64};
	public static final int[] entidadesdocumentos_seriedocumento = new int[]{64};
	public static final int[] entidadesdocumentos_numerodocumento = new int[]{9};
	public static final int[] entidadesdocumentos_tipodocumento = new int[]{3};
	public static final int[] entidadesdocumentos_tipoentidade = new int[]{2};
	public static final int[] entidadesdocumentos_movimentoentidades = new int[]{64};
	public static final int[] entidadesdocumentos_template = new int[]{3};
	public static final int[] entidadesdocumentos_datasistema = new int[]{10};
	public static final int[] entidadesdocumentos_datacriacao = new int[]{10};
	/**
	 * Five characters, as every hora field in the class.
	 */
	public static final int[] entidadesdocumentos_horacriacao = new int[]{5};
	public static final int[] entidadesdocumentos_datavencimento = new int[]{10};
	public static final int[] entidadesdocumentos_dataauxiliar = new int[]{10};
	public static final int[] entidadesdocumentos_numeroauxiliar = new int[]{20};
	public static final int[] entidadesdocumentos_entidade = new int[]{64};
	public static final int[] entidadesdocumentos_nome = new int[]{60};
	public static final int[] entidadesdocumentos_morada = new int[]{60};
	public static final int[] entidadesdocumentos_localidade = new int[]{60};
	public static final int[] entidadesdocumentos_codigopostal = new int[]{8};
	public static final int[] entidadesdocumentos_nif = new int[]{20};
	public static final int[] entidadesdocumentos_vendedor = new int[]{3};
	public static final int[] entidadesdocumentos_condicaopagamento = new int[]{3};
	public static final int[] entidadesdocumentos_metodopagamento = new int[]{2};
	public static final int[] entidadesdocumentos_expedicao = new int[]{60};
	public static final int[] entidadesdocumentos_obs = new int[]{255};
	public static final int[] entidadesdocumentos_percdesconto = new int[]{5, 2};
	/**
	 * The totals of this table, totalentregue through total, all take {14, 2}.
	 */
	public static final int[] entidadesdocumentos_totalentregue = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totalartigos = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totalservicos = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totalprodutos = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totalretencoes = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totaldeducoes = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totaliliquido = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totaldesconto = new int[]{14, 2};
	public static final int[] entidadesdocumentos_totaliva = new int[]{14, 2};
	public static final int[] entidadesdocumentos_total = new int[]{14, 2};
	public static final int[] entidadesdocumentos_matricula = new int[]{10};
	public static final int[] entidadesdocumentos_localcarga = new int[]{60};
	public static final int[] entidadesdocumentos_datacarga = new int[]{10};
	public static final int[] entidadesdocumentos_horacarga = new int[]{5};
	public static final int[] entidadesdocumentos_localdescarga = new int[]{60};
	public static final int[] entidadesdocumentos_datadescarga = new int[]{10};
	public static final int[] entidadesdocumentos_horadescarga = new int[]{5};
	public static final int[] entidadesdocumentos_marcas = new int[]{60};
	public static final int[] entidadesdocumentos_pesobruto = new int[]{9, 3};
	public static final int[] entidadesdocumentos_pesoliquido = new int[]{9, 3};
	public static final int[] entidadesdocumentos_volume = new int[]{9, 3};
	public static final int[] entidadesdocumentos_embalagens = new int[]{60};
	public static final int[] entidadesdocumentos_condicaoentrega = new int[]{3};
	public static final int[] entidadesdocumentos_metodotransporte = new int[]{3};
	public static final int[] entidadesdocumentos_dadostransporte = new int[]{255};
	public static final int[] entidadesdocumentos_moeda = new int[]{3};
	public static final int[] entidadesdocumentos_cambio = new int[]{64};
	public static final int[] entidadesdocumentos_extenso = new int[]{255};
	public static final int[] entidadesdocumentos_autor = new int[]{12};
	public static final int[] entidadesdocumentos_editor = new int[]{12};
	public static final int[] entidadesdocumentos_estado = new int[]{1};
	public static final int[] entidadesdocumentos_hash = new int[]{255};
	/**
	 * 40 characters, narrower than hash above at 255.
	 */
	public static final int[] entidadesdocumentos_hashcontrol = new int[]{40};
	public static final int[] entidadesdocumentos_linhasdocumento = new int[]{1};
	public static final int[] entidadesdocumentos_entregaspagamento = new int[]{1};
	/**
	 * Four places; entidadesmovimentos_tabelaiva uses the same {4}.
	 */
	public static final int[] entidadesdocumentos_tabelaiva = new int[]{4};

	// ENTIDADESDOCUMENTOSLINHAS
	public static final int[] entidadesdocumentoslinhas_key = new int[]{64};
	public static final int[] entidadesdocumentoslinhas_documento = new int[]{64};
	public static final int[] entidadesdocumentoslinhas_numerolinha = new int[]{3};
	/**
	 * linhaorigem, movimentoartigos and movimentoorigem each take 64, the key size shared by every
	 * _key field.
	 */
	public static final int[] entidadesdocumentoslinhas_linhaorigem = new int[]{64};
	public static final int[] entidadesdocumentoslinhas_movimentoartigos = new int[]{64};
	public static final int[] entidadesdocumentoslinhas_movimentoorigem = new int[]{64};
	public static final int[] entidadesdocumentoslinhas_datadocumento = new int[]{10};
	public static final int[] entidadesdocumentoslinhas_dataauxiliar = new int[]{10};
	public static final int[] entidadesdocumentoslinhas_artigo = new int[]{20};
	public static final int[] entidadesdocumentoslinhas_armazem = new int[]{3};
	public static final int[] entidadesdocumentoslinhas_descricao = new int[]{60};
	public static final int[] entidadesdocumentoslinhas_unidademedida = new int[]{2};
	public static final int[] entidadesdocumentoslinhas_factor = new int[]{9, 3};
	public static final int[] entidadesdocumentoslinhas_numeroserie = new int[]{20};
	public static final int[] entidadesdocumentoslinhas_quantidade = new int[]{9, 3};
	public static final int[] entidadesdocumentoslinhas_tamanho = new int[]{3};
	public static final int[] entidadesdocumentoslinhas_cor = new int[]{3};
	public static final int[] entidadesdocumentoslinhas_preco = new int[]{12, 3};
	public static final int[] entidadesdocumentoslinhas_valoriliquido = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_precoiva = new int[]{12, 3};
	public static final int[] entidadesdocumentoslinhas_valoriliquidoiva = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_percdesconto = new int[]{5, 2};
	public static final int[] entidadesdocumentoslinhas_percdesconto2 = new int[]{5, 2};
	/**
	 * A third {5, 2} discount, up to 999.99 like percdesconto and percdesconto2.
	 */
	public static final int[] entidadesdocumentoslinhas_percdescontofinal = new int[]{5, 2};
	public static final int[] entidadesdocumentoslinhas_valordesconto = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_valorliquido = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_codigoiva = new int[]{2};
	public static final int[] entidadesdocumentoslinhas_isencaoiva = new int[]{3};
	public static final int[] entidadesdocumentoslinhas_valoriva = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_valorservicos = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_valorprodutos = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_valorretencao = new int[]{18, 6};
	/**
	 * Same {18, 6} as the valor fields of this table.
	 */
	public static final int[] entidadesdocumentoslinhas_deducao = new int[]{18, 6};
	public static final int[] entidadesdocumentoslinhas_formulaquant = new int[]{9, 3};
	public static final int[] entidadesdocumentoslinhas_formulavalor1 = new int[]{9, 3};
	public static final int[] entidadesdocumentoslinhas_formulavalor2 = new int[]{9, 3};
	public static final int[] entidadesdocumentoslinhas_formulavalor3 = new int[]{9, 3};
	public static final int[] entidadesdocumentoslinhas_formulavalor4 = new int[]{9, 3};

	// ENTIDADESDOCUMENTOSIVAS
	public static final int[] entidadesdocumentosivas_key = new int[]{64};
	/**
	 * Equals entidadesdocumentos_key {64}.
	 */
	public static final int[] entidadesdocumentosivas_documento = new int[]{64};
	public static final int[] entidadesdocumentosivas_numerolinha = new int[]{3};
	public static final int[] entidadesdocumentosivas_codigoiva = new int[]{2};
	/**
	 * The IVA line tables of documents and movements have identical sizes field by field, apart
	 * from documento versus movimento, both 64.
	 */
	public static final int[] entidadesdocumentosivas_valorbase = new int[]{14, 2};
	/**
	 * Equals codigosiva_taxa {5, 2}, so a stored rate has the same range as in the code table.
	 */
	public static final int[] entidadesdocumentosivas_taxa = new int[]{5, 2};
	public static final int[] entidadesdocumentosivas_total = new int[]{14, 2};

	// ENTIDADESDOCUMENTOSENTREGAS
	public static final int[] entidadesdocumentosentregas_key = new int[]{64};
	public static final int[] entidadesdocumentosentregas_documento = new int[]{64};
	public static final int[] entidadesdocumentosentregas_numerolinha = new int[]{3};
	public static final int[] entidadesdocumentosentregas_metodopagamento = new int[]{2};
	public static final int[] entidadesdocumentosentregas_descricao = new int[]{60};
	public static final int[] entidadesdocumentosentregas_referencia = new int[]{60};
	public static final int[] entidadesdocumentosentregas_valor = new int[]{14, 2};

	// ENTIDADESMOVIMENTOS
	public static final int[] entidadesmovimentos_key = new int[]{64};
	/**
	 * Every field whose name appears both here and in entidadesdocumentos carries the same size in
	 * the two tables.
	 */
	public static final int[] entidadesmovimentos_seriedocumento = new int[]{64};
	public static final int[] entidadesmovimentos_numerodocumento = new int[]{9};
	public static final int[] entidadesmovimentos_tipodocumento = new int[]{3};
	public static final int[] entidadesmovimentos_tipoentidade = new int[]{2};
	public static final int[] entidadesmovimentos_documento = new int[]{64};
	/**
	 * valorfacturado through valorcredito, six fields, all take {14, 2}.
	 */
	public static final int[] entidadesmovimentos_valorfacturado = new int[]{14, 2};
	public static final int[] entidadesmovimentos_valordevolvido = new int[]{14, 2};
	public static final int[] entidadesmovimentos_valorpendente = new int[]{14, 2};
	public static final int[] entidadesmovimentos_valorjustificado = new int[]{14, 2};
	public static final int[] entidadesmovimentos_valordebito = new int[]{14, 2};
	public static final int[] entidadesmovimentos_valorcredito = new int[]{14, 2};
	/**
	 * As a decimal, precision 1 with scale 0 keeps one whole digit and no fractional part; it is
	 * the only entry in the class whose second element is 0.
	 */
	public static final int[] entidadesmovimentos_sinalsaldo = new int[]{1, 0};
	/**
	 * estado and tiposaldo are single {1} entries.
	 */
	public static final int[] entidadesmovimentos_estado = new int[]{1};
	public static final int[] entidadesmovimentos_tiposaldo = new int[]{1};
	public static final int[] entidadesmovimentos_datacriacao = new int[]{10};
	public static final int[] entidadesmovimentos_horacriacao = new int[]{5};
	public static final int[] entidadesmovimentos_datavencimento = new int[]{10};
	public static final int[] entidadesmovimentos_numeroauxiliar = new int[]{20};
	public static final int[] entidadesmovimentos_dataauxiliar = new int[]{10};
	public static final int[] entidadesmovimentos_entidade = new int[]{64};
	public static final int[] entidadesmovimentos_nome = new int[]{60};
	public static final int[] entidadesmovimentos_morada = new int[]{60};
	public static final int[] entidadesmovimentos_localidade = new int[]{60};
	public static final int[] entidadesmovimentos_codigopostal = new int[]{8};
	public static final int[] entidadesmovimentos_nif = new int[]{20};
	public static final int[] entidadesmovimentos_vendedor = new int[]{3};
	public static final int[] entidadesmovimentos_condicaopagamento = new int[]{3};
	public static final int[] entidadesmovimentos_metodopagamento = new int[]{2};
	public static final int[] entidadesmovimentos_expedicao = new int[]{60};
	public static final int[] entidadesmovimentos_obs = new int[]{255};
	public static final int[] entidadesmovimentos_percdesconto = new int[]{5, 2};
	public static final int[] entidadesmovimentos_totalservicos = new int[]{14, 2};
	public static final int[] entidadesmovimentos_totalprodutos = new int[]{14, 2};
	public static final int[] entidadesmovimentos_totalretencoes = new int[]{14, 2};
	public static final int[] entidadesmovimentos_totaldeducoes = new int[]{14, 2};
	public static final int[] entidadesmovimentos_totaliliquido = new int[]{14, 2};
	public static final int[] entidadesmovimentos_totaldesconto = new int[]{14, 2};
	public static final int[] entidadesmovimentos_totaliva = new int[]{14, 2};
	public static final int[] entidadesmovimentos_total = new int[]{14, 2};
	public static final int[] entidadesmovimentos_matricula = new int[]{10};
	public static final int[] entidadesmovimentos_localcarga = new int[]{60};
	public static final int[] entidadesmovimentos_datacarga = new int[]{10};
	public static final int[] entidadesmovimentos_horacarga = new int[]{5};
	public static final int[] entidadesmovimentos_localdescarga = new int[]{60};
	public static final int[] entidadesmovimentos_datadescarga = new int[]{10};
	public static final int[] entidadesmovimentos_horadescarga = new int[]{5};
	public static final int[] entidadesmovimentos_marcas = new int[]{60};
	public static final int[] entidadesmovimentos_pesobruto = new int[]{9, 3};
	public static final int[] entidadesmovimentos_pesoliquido = new int[]{9, 3};
	public static final int[] entidadesmovimentos_volume = new int[]{9, 3};
	public static final int[] entidadesmovimentos_embalagens = new int[]{60};
	public static final int[] entidadesmovimentos_condicaoentrega = new int[]{3};
	public static final int[] entidadesmovimentos_metodotransporte = new int[]{3};
	public static final int[] entidadesmovimentos_moeda = new int[]{3};
	public static final int[] entidadesmovimentos_cambio = new int[]{64};
	public static final int[] entidadesmovimentos_documentosorigem = new int[]{1};
	/**
	 * Same {4} as entidadesdocumentos_tabelaiva.
	 */
	public static final int[] entidadesmovimentos_tabelaiva = new int[]{4};

	// ENTIDADESMOVIMENTOSIVAS
	public static final int[] entidadesmovimentosivas_key = new int[]{64};
	/**
	 * 64, the size of entidadesmovimentos_key.
	 */
	public static final int[] entidadesmovimentosivas_movimento = new int[]{64};
	public static final int[] entidadesmovimentosivas_numerolinha = new int[]{3};
	public static final int[] entidadesmovimentosivas_codigoiva = new int[]{2};
	public static final int[] entidadesmovimentosivas_valorbase = new int[]{14, 2};
	/**
	 * Equals codigosiva_taxa {5, 2}.
	 */
	public static final int[] entidadesmovimentosivas_taxa = new int[]{5, 2};
	/**
	 * Same {14, 2} as the other totals.
	 */
	public static final int[] entidadesmovimentosivas_total = new int[]{14, 2};
}
