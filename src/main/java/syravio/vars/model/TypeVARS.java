/*
 * Declares, one public static final String array per column, the type descriptors of the VARS data
 * model, grouped by table, with each group opening on its KEY field. Element 0 is a type token
 * inherited from IFormatSupport; for a reference it is one string made by appending "=" and a
 * section name to TABLE (one row) or SET (many rows). Element 1, when present, carries property
 * tokens. Every TABLE and SET target named here is itself a section of this class, so the
 * constants form a linked graph. Child sections point at their parent through a TABLE field, and
 * the parent lists them through a SET field. The class holds nothing but these constants.
 */
package syravio.vars.model;

import syravio.core.mappers.format.IFormatSupport;

/**
 * Type of each field, named table_field: {type} or {type, property}, with the type names and
 * property tokens of IFormatSupport. TAB and SET carry their table after "=".
 */
public class TypeVARS implements IFormatSupport {

	// EMPRESA
	public static final String[] empresa_id = new String[]{INTEGER, KEY};
	/**
	 * EMPRESA keys on an INTEGER id marked KEY. Only EMPRESA and PARAMETROS key on a number; every
	 * other section keys on a STRING. Plain text columns like this one are single-element arrays
	 * with no property slot, so reading index 1 on them would run past the end of the array.
	 */
	public static final String[] empresa_nome = new String[]{STRING};
	public static final String[] empresa_morada = new String[]{STRING};
	public static final String[] empresa_localidade = new String[]{STRING};
	/**
	 * A reference column is still a one-element array. TABLE + "=codigospostais" yields a single
	 * string: the TABLE token followed by =codigospostais. The type token and the target section
	 * name therefore share element 0, and no property element follows. The same target is named
	 * from armazens, contasbancarias, entidades, entidadesdocumentos and entidadesmovimentos.
	 */
	public static final String[] empresa_codigopostal = new String[]{TABLE + "=codigospostais"};
	/**
	 * Points at the PAISES section. PARAMETROS and ENTIDADES name the same target with an
	 * identical string.
	 */
	public static final String[] empresa_pais = new String[]{TABLE + "=paises"};
	public static final String[] empresa_nif = new String[]{STRING};
	public static final String[] empresa_telefone = new String[]{STRING};
	public static final String[] empresa_telefone2 = new String[]{STRING};
	public static final String[] empresa_telemovel = new String[]{STRING};
	public static final String[] empresa_fax = new String[]{STRING};
	public static final String[] empresa_email = new String[]{STRING};
	public static final String[] empresa_url = new String[]{STRING};
	public static final String[] empresa_conservatoria = new String[]{STRING};
	public static final String[] empresa_registocomercial = new String[]{STRING};
	public static final String[] empresa_capitalsocial = new String[]{STRING};
	/**
	 * One of four BINARY columns in the class. The others are templates_template,
	 * utilizadoresicones_icone and artigos_imagem.
	 */
	public static final String[] empresa_logotipo = new String[]{BINARY};
	public static final String[] empresa_estabelecimento = new String[]{STRING};

	// PARAMETROS
	public static final String[] parametros_id = new String[]{INTEGER, KEY};
	/**
	 * Like EMPRESA, PARAMETROS keys on an INTEGER id. Its TABLE columns name the same lookup
	 * sections that ENTIDADES and ARTIGOS reference: codigosiva, condicoespagamento,
	 * unidadesmedida, paises, moedas and contasbancarias. The target name is embedded as literal
	 * text after "=", so renaming a section declared below without editing these strings leaves
	 * them naming a section that no longer exists in this class.
	 */
	public static final String[] parametros_codigoiva = new String[]{TABLE + "=codigosiva"};
	public static final String[] parametros_condicaopagamento = new String[]{TABLE + "=condicoespagamento"};
	public static final String[] parametros_unidademedida = new String[]{TABLE + "=unidadesmedida"};
	public static final String[] parametros_pais = new String[]{TABLE + "=paises"};
	public static final String[] parametros_moeda = new String[]{TABLE + "=moedas"};
	public static final String[] parametros_contabancaria = new String[]{TABLE + "=contasbancarias"};
	/**
	 * Free-text default held as a STRING. The same column name appears, also as STRING, on
	 * artigosdocumentos, entidadesdocumentos and entidadesmovimentos.
	 */
	public static final String[] parametros_expedicao = new String[]{STRING};
	public static final String[] parametros_localcarga = new String[]{STRING};
	/**
	 * COMBO columns carry only the COMBO token, with no "=" suffix. Unlike TABLE, the descriptor
	 * itself names no section from which their choices come.
	 */
	public static final String[] parametros_localdescarga = new String[]{COMBO};
	public static final String[] parametros_formatodata = new String[]{COMBO};
	/**
	 * The three decimal-count settings are two-element arrays: INTEGER at index 0 and POSITIVE at
	 * index 1. In every two-element array in this class, index 0 is the type token and index 1 the
	 * property.
	 */
	public static final String[] parametros_decimaisprecos = new String[]{INTEGER, POSITIVE};
	public static final String[] parametros_decimaisquantidades = new String[]{INTEGER, POSITIVE};
	public static final String[] parametros_decimaistotais = new String[]{INTEGER, POSITIVE};
	/**
	 * From here to sendmail, each switch is typed COMBO rather than BOOLEAN. BOOLEAN appears only
	 * once in the class, on utilizadoresicones_visivel.
	 */
	public static final String[] parametros_actualizaprecos = new String[]{COMBO};
	public static final String[] parametros_precocusto = new String[]{COMBO};
	public static final String[] parametros_avisastockminimo = new String[]{COMBO};
	public static final String[] parametros_avisastocknegativo = new String[]{COMBO};
	public static final String[] parametros_avisasemcomposicao = new String[]{COMBO};
	public static final String[] parametros_avisasemiva = new String[]{COMBO};
	public static final String[] parametros_logssmtp = new String[]{COMBO};
	public static final String[] parametros_logsuser = new String[]{COMBO};
	public static final String[] parametros_backups = new String[]{COMBO};
	public static final String[] parametros_sendmail = new String[]{COMBO};
	/**
	 * The SMTP settings, port included, are typed STRING. No POSITIVE property attaches to them,
	 * because properties appear here only beside INTEGER or DECIMAL types, apart from KEY.
	 */
	public static final String[] parametros_smtpserver = new String[]{STRING};
	public static final String[] parametros_smtpport = new String[]{STRING};
	public static final String[] parametros_smtpuser = new String[]{STRING};
	public static final String[] parametros_smtppassword = new String[]{STRING};
	public static final String[] parametros_smtpauthentication = new String[]{COMBO};
	public static final String[] parametros_textoemail = new String[]{STRING};
	public static final String[] parametros_version = new String[]{STRING};
	/**
	 * INTEGER with no property element, so unlike decimaisprecos above it carries no POSITIVE
	 * token.
	 */
	public static final String[] parametros_certificacao = new String[]{INTEGER};
	/**
	 * autor and editor both point at UTILIZADORES, which keys on its user STRING column. The same
	 * autor/editor pair recurs on artigos, artigosdocumentos, entidades and entidadesdocumentos.
	 */
	public static final String[] parametros_autor = new String[]{TABLE + "=utilizadores"};
	public static final String[] parametros_editor = new String[]{TABLE + "=utilizadores"};

	// LAYOUTS
	public static final String[] layouts_codigo = new String[]{STRING, KEY};
	/**
	 * LAYOUTS keys on a STRING codigo. documentostipos_layout references this section by name,
	 * while templates_layout below is a plain STRING rather than a TABLE reference.
	 */
	public static final String[] layouts_descricao = new String[]{STRING};
	/**
	 * Typed COMBO. The same tabela column, also COMBO, appears on templates, pesquisas,
	 * documentostipos and utilizadoresfiltros.
	 */
	public static final String[] layouts_tabela = new String[]{COMBO};
	public static final String[] layouts_layout = new String[]{STRING};

	// TEMPLATES
	public static final String[] templates_codigo = new String[]{STRING, KEY};
	/**
	 * TEMPLATES is named as a single-row target from artigosdocumentos and entidadesdocumentos,
	 * and as a SET target from documentostipos. No column here points back to documentostipos.
	 */
	public static final String[] templates_descricao = new String[]{STRING};
	public static final String[] templates_tabela = new String[]{COMBO};
	public static final String[] templates_tipo = new String[]{COMBO};
	public static final String[] templates_ficheiro = new String[]{STRING};
	public static final String[] templates_layout = new String[]{STRING};
	public static final String[] templates_filtro = new String[]{STRING};
	/**
	 * The stored template content is BINARY, while ficheiro and layout above are STRING text.
	 */
	public static final String[] templates_template = new String[]{BINARY};

	// PESQUISAS
	public static final String[] pesquisas_codigo = new String[]{STRING, KEY};
	/**
	 * PESQUISAS follows the codigo/descricao/tabela pattern of TEMPLATES and UTILIZADORESFILTROS,
	 * with the filter held as STRING.
	 */
	public static final String[] pesquisas_descricao = new String[]{STRING};
	public static final String[] pesquisas_tabela = new String[]{COMBO};
	public static final String[] pesquisas_filtro = new String[]{STRING};

	// ENTIDADESTIPOS
	public static final String[] entidadestipos_codigo = new String[]{STRING, KEY};
	/**
	 * ENTIDADESTIPOS is a TABLE target from documentostipos, utilizadoresicones,
	 * artigosmovimentos, entidades, entidadesdocumentos and entidadesmovimentos. Both of its
	 * classification columns below are COMBO.
	 */
	public static final String[] entidadestipos_descricao = new String[]{STRING};
	public static final String[] entidadestipos_tipoentidade = new String[]{COMBO};
	public static final String[] entidadestipos_saftentidade = new String[]{COMBO};

	// DOCUMENTOSTIPOS
	public static final String[] documentostipos_codigo = new String[]{STRING, KEY};
	/**
	 * DOCUMENTOSTIPOS mixes TABLE links (entidadestipos, layouts), many COMBO switches, and two
	 * SET lists at its end.
	 */
	public static final String[] documentostipos_descricao = new String[]{STRING};
	public static final String[] documentostipos_tabela = new String[]{COMBO};
	/**
	 * Points at ENTIDADESTIPOS by its STRING codigo key.
	 */
	public static final String[] documentostipos_tipoentidade = new String[]{TABLE + "=entidadestipos"};
	public static final String[] documentostipos_tipodocumento = new String[]{COMBO};
	public static final String[] documentostipos_tipodocumentosaft = new String[]{COMBO};
	/**
	 * Single-row link to LAYOUTS, whose key is the STRING codigo.
	 */
	public static final String[] documentostipos_layout = new String[]{TABLE + "=layouts"};
	public static final String[] documentostipos_vias = new String[]{COMBO};
	/**
	 * The movimenta*, stock* and saldo* switches in this block are COMBO. movimentabancos further
	 * down is typed INTEGER instead.
	 */
	public static final String[] documentostipos_movimentaartigos = new String[]{COMBO};
	public static final String[] documentostipos_stockartigos = new String[]{COMBO};
	public static final String[] documentostipos_movimentaproducao = new String[]{COMBO};
	public static final String[] documentostipos_movimentaentidades = new String[]{COMBO};
	public static final String[] documentostipos_saldoentidades = new String[]{COMBO};
	/**
	 * INTEGER without a POSITIVE property element, so this is a one-element array.
	 */
	public static final String[] documentostipos_movimentabancos = new String[]{INTEGER};
	public static final String[] documentostipos_tipocarregamento = new String[]{COMBO};
	public static final String[] documentostipos_tipomercado = new String[]{COMBO};
	/**
	 * Also a one-element INTEGER array with no property.
	 */
	public static final String[] documentostipos_documentopos = new String[]{INTEGER};
	public static final String[] documentostipos_arredondatotais = new String[]{COMBO};
	public static final String[] documentostipos_actualizaprecosvenda = new String[]{COMBO};
	public static final String[] documentostipos_arredondaprecosvenda = new String[]{COMBO};
	public static final String[] documentostipos_actualizaprecoscusto = new String[]{COMBO};
	public static final String[] documentostipos_arredondaprecoscusto = new String[]{COMBO};
	/**
	 * A SET descriptor is one string: the SET token joined to =documentosseries. The child section
	 * DOCUMENTOSSERIES closes the loop with its tipodocumento column, which is
	 * TABLE=documentostipos.
	 */
	public static final String[] documentostipos_series = new String[]{SET + "=documentosseries"};
	/**
	 * A SET whose target, TEMPLATES, has no column naming documentostipos, unlike the series list
	 * above.
	 */
	public static final String[] documentostipos_template = new String[]{SET + "=templates"};

	// DOCUMENTOSSERIES
	public static final String[] documentosseries_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to the parent DOCUMENTOSTIPOS, which lists this section through its SET
	 * column series.
	 */
	public static final String[] documentosseries_tipodocumento = new String[]{TABLE + "=documentostipos"};
	public static final String[] documentosseries_serie = new String[]{STRING};
	/**
	 * Element 1 is INDEX + POSITIVE: one string holding both property tokens back to back, so the
	 * array has two elements rather than three. Every column named numerolinha in this class uses
	 * this same pairing. That covers documentosseries, artigosunidades, artigosprecos,
	 * artigoscomposicao, artigosdocumentoslinhas, artigosmovimentos, entidadesdocumentoslinhas,
	 * entidadesdocumentosivas, entidadesdocumentosentregas and entidadesmovimentosivas.
	 */
	public static final String[] documentosseries_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	/**
	 * Carries POSITIVE alone, without the INDEX token that numerolinha has.
	 */
	public static final String[] documentosseries_numero = new String[]{INTEGER, POSITIVE};

	// UTILIZADORES
	public static final String[] utilizadores_user = new String[]{STRING, KEY};
	/**
	 * UTILIZADORES is the only section whose key column is named user rather than id, codigo or
	 * key. TABLE=utilizadores references elsewhere resolve to this section.
	 */
	public static final String[] utilizadores_nome = new String[]{STRING};
	public static final String[] utilizadores_password = new String[]{STRING};
	/**
	 * estado and tipo are COMBO. checksum below is a bare INTEGER with no property.
	 */
	public static final String[] utilizadores_estado = new String[]{COMBO};
	public static final String[] utilizadores_tipo = new String[]{COMBO};
	public static final String[] utilizadores_checksum = new String[]{INTEGER};

	// UTILIZADORESICONES
	public static final String[] utilizadoresicones_key = new String[]{STRING, KEY};
	/**
	 * Links each icon row to UTILIZADORES. Like the other per-user sections, UTILIZADORESFILTROS
	 * and LOGS, this section keys on its own STRING key column rather than on the user.
	 */
	public static final String[] utilizadoresicones_user = new String[]{TABLE + "=utilizadores"};
	/**
	 * INTEGER with no property, so it is a one-element array.
	 */
	public static final String[] utilizadoresicones_ramo = new String[]{INTEGER};
	public static final String[] utilizadoresicones_codigo = new String[]{STRING};
	/**
	 * Points at ENTIDADESTIPOS, the same target as documentostipos_tipoentidade.
	 */
	public static final String[] utilizadoresicones_tipoentidade = new String[]{TABLE + "=entidadestipos"};
	/**
	 * The single BOOLEAN column in the class. Every other on/off setting is typed COMBO.
	 */
	public static final String[] utilizadoresicones_visivel = new String[]{BOOLEAN};
	public static final String[] utilizadoresicones_icone = new String[]{BINARY};

	// UTILIZADORESFILTROS
	public static final String[] utilizadoresfiltros_key = new String[]{STRING, KEY};
	/**
	 * Per-user saved filters: a link to UTILIZADORES plus the same codigo/descricao/tabela/filtro
	 * shape as PESQUISAS.
	 */
	public static final String[] utilizadoresfiltros_user = new String[]{TABLE + "=utilizadores"};
	public static final String[] utilizadoresfiltros_codigo = new String[]{STRING};
	public static final String[] utilizadoresfiltros_descricao = new String[]{STRING};
	public static final String[] utilizadoresfiltros_tabela = new String[]{COMBO};
	public static final String[] utilizadoresfiltros_filtro = new String[]{STRING};

	// LOGS
	public static final String[] logs_key = new String[]{STRING, KEY};
	/**
	 * LOGS links to UTILIZADORES. The entry timestamp below is DATE alone, with no TIME column
	 * beside it.
	 */
	public static final String[] logs_user = new String[]{TABLE + "=utilizadores"};
	public static final String[] logs_data = new String[]{DATE};
	public static final String[] logs_descricao = new String[]{STRING};
	/**
	 * Plain INTEGER type with no property element.
	 */
	public static final String[] logs_tipo = new String[]{INTEGER};

	// ARMAZENS
	public static final String[] armazens_codigo = new String[]{STRING, KEY};
	/**
	 * ARMAZENS is a TABLE target from artigosexistencias, artigosdocumentoslinhas,
	 * artigosmovimentos and entidadesdocumentoslinhas. Each line section that has an
	 * armazemdestino column names ARMAZENS for it too.
	 */
	public static final String[] armazens_descricao = new String[]{STRING};
	public static final String[] armazens_morada = new String[]{STRING};
	public static final String[] armazens_telefone = new String[]{STRING};
	public static final String[] armazens_telefone2 = new String[]{STRING};
	public static final String[] armazens_fax = new String[]{STRING};
	public static final String[] armazens_email = new String[]{STRING};
	public static final String[] armazens_contacto = new String[]{STRING};
	/**
	 * The only reference column of this section, pointing at CODIGOSPOSTAIS.
	 */
	public static final String[] armazens_codigopostal = new String[]{TABLE + "=codigospostais"};

	// CODIGOSIVA
	public static final String[] codigosiva_codigo = new String[]{STRING, KEY};
	/**
	 * CODIGOSIVA is a TABLE target from parametros, artigos, artigosmovimentos, entidades,
	 * entidadesdocumentoslinhas and both IVA summary sections.
	 */
	public static final String[] codigosiva_descricao = new String[]{STRING};
	/**
	 * A rate column: DECIMAL at index 0, POSITIVE at index 1. The same pair types the taxa of
	 * retencoes and of both IVA summary sections.
	 */
	public static final String[] codigosiva_taxa = new String[]{DECIMAL, POSITIVE};
	public static final String[] codigosiva_tipotaxa = new String[]{COMBO};
	public static final String[] codigosiva_espacofiscal = new String[]{COMBO};

	// ISENCOESIVA
	public static final String[] isencoesiva_codigo = new String[]{STRING, KEY};
	/**
	 * ISENCOESIVA is named from artigosmovimentos, entidades and entidadesdocumentoslinhas. All
	 * three of its columns are STRING apart from the KEY flag on codigo.
	 */
	public static final String[] isencoesiva_descricao = new String[]{STRING};
	public static final String[] isencoesiva_artigolegal = new String[]{STRING};

	// RETENCOES
	public static final String[] retencoes_codigo = new String[]{STRING, KEY};
	/**
	 * RETENCOES is named as a TABLE target only by artigos_retencao. entidades_retencao is typed
	 * COMBO instead.
	 */
	public static final String[] retencoes_descricao = new String[]{STRING};
	/**
	 * DECIMAL with POSITIVE, the same descriptor as codigosiva_taxa.
	 */
	public static final String[] retencoes_taxa = new String[]{DECIMAL, POSITIVE};

	// UNIDADESMEDIDA
	public static final String[] unidadesmedida_codigo = new String[]{STRING, KEY};
	/**
	 * UNIDADESMEDIDA holds its four variable columns and its formula all as STRING. It is a TABLE
	 * target from parametros, artigosunidades, artigoscomposicao, artigosdocumentoslinhas,
	 * artigosmovimentos, entidadesartigos and entidadesdocumentoslinhas.
	 */
	public static final String[] unidadesmedida_descricao = new String[]{STRING};
	public static final String[] unidadesmedida_variavel1 = new String[]{STRING};
	public static final String[] unidadesmedida_variavel2 = new String[]{STRING};
	public static final String[] unidadesmedida_variavel3 = new String[]{STRING};
	public static final String[] unidadesmedida_variavel4 = new String[]{STRING};
	/**
	 * Stored as STRING text, so this descriptor imposes no numeric type on it.
	 */
	public static final String[] unidadesmedida_formula = new String[]{STRING};

	// GRUPOS
	public static final String[] grupos_codigo = new String[]{STRING, KEY};
	/**
	 * GRUPOS is named only by artigos_grupo.
	 */
	public static final String[] grupos_descricao = new String[]{STRING};

	// FAMILIAS
	public static final String[] familias_codigo = new String[]{STRING, KEY};
	/**
	 * FAMILIAS is referenced twice from ARTIGOS, by familia and by familia2, both with the
	 * identical TABLE=familias string.
	 */
	public static final String[] familias_descricao = new String[]{STRING};

	// TAMANHOS
	public static final String[] tamanhos_codigo = new String[]{STRING, KEY};
	/**
	 * TAMANHOS is named from artigosprecos, artigosexistencias, artigosdocumentoslinhas,
	 * artigosmovimentos and entidadesdocumentoslinhas. CORES below is named from the same five
	 * sections.
	 */
	public static final String[] tamanhos_descricao = new String[]{STRING};

	// CORES
	public static final String[] cores_codigo = new String[]{STRING, KEY};
	/**
	 * Same two-column code/description shape as the other lookup sections here.
	 */
	public static final String[] cores_descricao = new String[]{STRING};

	// PRECARIOS
	public static final String[] precarios_codigo = new String[]{STRING, KEY};
	/**
	 * PRECARIOS is referenced by artigosprecos_precario and entidades_precario.
	 */
	public static final String[] precarios_descricao = new String[]{STRING};

	// CONDICOESENTREGA
	public static final String[] condicoesentrega_codigo = new String[]{STRING, KEY};
	/**
	 * CONDICOESENTREGA is named from entidadesdocumentos and entidadesmovimentos.
	 */
	public static final String[] condicoesentrega_descricao = new String[]{STRING};

	// CONDICOESPAGAMENTO
	public static final String[] condicoespagamento_codigo = new String[]{STRING, KEY};
	/**
	 * CONDICOESPAGAMENTO is named from parametros, entidades, entidadesdocumentos and
	 * entidadesmovimentos.
	 */
	public static final String[] condicoespagamento_descricao = new String[]{STRING};
	/**
	 * INTEGER paired with POSITIVE, the shape the decimal-count settings of PARAMETROS use.
	 */
	public static final String[] condicoespagamento_periodo = new String[]{INTEGER, POSITIVE};

	// METODOSPAGAMENTO
	public static final String[] metodospagamento_codigo = new String[]{STRING, KEY};
	/**
	 * METODOSPAGAMENTO is a TABLE target from entidades, entidadesdocumentos, entidadesmovimentos
	 * and entidadesdocumentosentregas.
	 */
	public static final String[] metodospagamento_descricao = new String[]{STRING};
	/**
	 * DECIMAL with POSITIVE.
	 */
	public static final String[] metodospagamento_comissao = new String[]{DECIMAL, POSITIVE};

	// METODOSTRANSPORTE
	public static final String[] metodostransporte_codigo = new String[]{STRING, KEY};
	/**
	 * METODOSTRANSPORTE is named from entidadesdocumentos and entidadesmovimentos. Its tipo column
	 * is COMBO.
	 */
	public static final String[] metodostransporte_descricao = new String[]{STRING};
	public static final String[] metodostransporte_tipo = new String[]{COMBO};

	// CODIGOSPOSTAIS
	public static final String[] codigospostais_codigo = new String[]{STRING, KEY};
	/**
	 * CODIGOSPOSTAIS carries its own localidade STRING. Several referencing sections, such as
	 * empresa and entidades, also keep a separate localidade STRING of their own.
	 */
	public static final String[] codigospostais_descricao = new String[]{STRING};
	public static final String[] codigospostais_localidade = new String[]{STRING};

	// PAISES
	public static final String[] paises_codigo = new String[]{STRING, KEY};
	/**
	 * PAISES is referenced from empresa, parametros and entidades.
	 */
	public static final String[] paises_descricao = new String[]{STRING};

	// VENDEDORES
	public static final String[] vendedores_codigo = new String[]{STRING, KEY};
	/**
	 * VENDEDORES is a TABLE target from entidades, entidadesdocumentos and entidadesmovimentos.
	 */
	public static final String[] vendedores_nome = new String[]{STRING};
	public static final String[] vendedores_estado = new String[]{COMBO};

	// FUNCIONARIOS
	public static final String[] funcionarios_codigo = new String[]{STRING, KEY};
	/**
	 * Same code/name/password/type shape as UTILIZADORES, with tipo typed COMBO.
	 */
	public static final String[] funcionarios_nome = new String[]{STRING};
	public static final String[] funcionarios_password = new String[]{STRING};
	public static final String[] funcionarios_tipo = new String[]{COMBO};

	// CONTASBANCARIAS
	public static final String[] contasbancarias_codigo = new String[]{STRING, KEY};
	/**
	 * CONTASBANCARIAS keys on a STRING codigo and is named from parametros_contabancaria.
	 */
	public static final String[] contasbancarias_abreviaturabanco = new String[]{STRING};
	/**
	 * Creation and change dates are DATE with no TIME companion.
	 */
	public static final String[] contasbancarias_datacriacao = new String[]{DATE};
	public static final String[] contasbancarias_dataalteracao = new String[]{DATE};
	public static final String[] contasbancarias_numeroconta = new String[]{STRING};
	public static final String[] contasbancarias_nib = new String[]{STRING};
	public static final String[] contasbancarias_nomebanco = new String[]{STRING};
	public static final String[] contasbancarias_titular = new String[]{STRING};
	public static final String[] contasbancarias_morada = new String[]{STRING};
	/**
	 * The one reference column of this section, pointing at CODIGOSPOSTAIS.
	 */
	public static final String[] contasbancarias_codigopostal = new String[]{TABLE + "=codigospostais"};
	public static final String[] contasbancarias_contacto = new String[]{STRING};
	public static final String[] contasbancarias_telefone = new String[]{STRING};
	public static final String[] contasbancarias_fax = new String[]{STRING};
	public static final String[] contasbancarias_email = new String[]{STRING};
	/**
	 * INTEGER with POSITIVE.
	 */
	public static final String[] contasbancarias_ultimocheque = new String[]{INTEGER, POSITIVE};
	public static final String[] contasbancarias_obs = new String[]{STRING};
	/**
	 * The balance and its two totals are DECIMAL with no POSITIVE element, unlike the rate and
	 * price columns elsewhere in the class.
	 */
	public static final String[] contasbancarias_saldo = new String[]{DECIMAL};
	public static final String[] contasbancarias_totaldebito = new String[]{DECIMAL};
	public static final String[] contasbancarias_totalcredito = new String[]{DECIMAL};

	// TIPOSMOVIMENTO
	public static final String[] tiposmovimento_codigo = new String[]{STRING, KEY};
	/**
	 * Same two-column code/description shape as the lookup sections above.
	 */
	public static final String[] tiposmovimento_descricao = new String[]{STRING};

	// MOEDAS
	public static final String[] moedas_codigo = new String[]{STRING, KEY};
	/**
	 * MOEDAS is a TABLE target from parametros, artigosprecos, artigosmovimentos, entidades,
	 * entidadesdocumentos and entidadesmovimentos.
	 */
	public static final String[] moedas_descricao = new String[]{STRING};
	public static final String[] moedas_inteirosingular = new String[]{STRING};
	public static final String[] moedas_inteiroplural = new String[]{STRING};
	public static final String[] moedas_decimaissingular = new String[]{STRING};
	public static final String[] moedas_decimaisplural = new String[]{STRING};
	/**
	 * The four arredonda columns are each DECIMAL with POSITIVE. ARTIGOSDOCUMENTOS and
	 * DOCUMENTOSTIPOS use same-named columns typed COMBO.
	 */
	public static final String[] moedas_arredondaprecosvenda = new String[]{DECIMAL, POSITIVE};
	public static final String[] moedas_arredondaprecoscusto = new String[]{DECIMAL, POSITIVE};
	public static final String[] moedas_arredondatotais = new String[]{DECIMAL, POSITIVE};
	public static final String[] moedas_arredondaiva = new String[]{DECIMAL, POSITIVE};
	/**
	 * SET naming MOEDASCAMBIOS, whose moeda column points back with TABLE=moedas.
	 */
	public static final String[] moedas_cambios = new String[]{SET + "=moedascambios"};

	// MOEDASCAMBIOS
	public static final String[] moedascambios_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to the parent MOEDAS.
	 */
	public static final String[] moedascambios_moeda = new String[]{TABLE + "=moedas"};
	/**
	 * DATE only, with no TIME column in this section.
	 */
	public static final String[] moedascambios_data = new String[]{DATE};
	/**
	 * DECIMAL with POSITIVE. artigosmovimentos, entidadesdocumentos and entidadesmovimentos each
	 * link to a single row of this section through their cambio column.
	 */
	public static final String[] moedascambios_cambio = new String[]{DECIMAL, POSITIVE};

	// ARTIGOS
	public static final String[] artigos_codigo = new String[]{STRING, KEY};
	/**
	 * ARTIGOS mixes dates, TABLE lookups, stock and price DECIMALs, and closes with four SET lists
	 * of child sections.
	 */
	public static final String[] artigos_datacriacao = new String[]{DATE};
	public static final String[] artigos_dataalteracao = new String[]{DATE};
	public static final String[] artigos_descricao = new String[]{STRING};
	public static final String[] artigos_descricao2 = new String[]{STRING};
	public static final String[] artigos_tipo = new String[]{COMBO};
	/**
	 * TABLE=retencoes. This is the only reference to RETENCOES in the class.
	 */
	public static final String[] artigos_retencao = new String[]{TABLE + "=retencoes"};
	public static final String[] artigos_tipocusto = new String[]{COMBO};
	public static final String[] artigos_gestaostock = new String[]{COMBO};
	/**
	 * stockminimo is DECIMAL with POSITIVE, whereas the running stock figures below carry no
	 * property.
	 */
	public static final String[] artigos_stockminimo = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigos_codigoiva = new String[]{TABLE + "=codigosiva"};
	public static final String[] artigos_grupo = new String[]{TABLE + "=grupos"};
	public static final String[] artigos_familia = new String[]{TABLE + "=familias"};
	/**
	 * Second link to FAMILIAS, with exactly the same string as familia above.
	 */
	public static final String[] artigos_familia2 = new String[]{TABLE + "=familias"};
	public static final String[] artigos_intrastat = new String[]{STRING};
	/**
	 * entradas, saidas and the five stock columns are bare DECIMAL with no POSITIVE element.
	 */
	public static final String[] artigos_entradas = new String[]{DECIMAL};
	public static final String[] artigos_saidas = new String[]{DECIMAL};
	public static final String[] artigos_stockreal = new String[]{DECIMAL};
	public static final String[] artigos_stockexterior = new String[]{DECIMAL};
	public static final String[] artigos_stockencomendado = new String[]{DECIMAL};
	public static final String[] artigos_stockreservado = new String[]{DECIMAL};
	public static final String[] artigos_stockprevisto = new String[]{DECIMAL};
	/**
	 * The three prices and custoproducao are DECIMAL with POSITIVE.
	 */
	public static final String[] artigos_precoupc = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigos_precoupv = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigos_precopcm = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigos_custoproducao = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigos_obs = new String[]{STRING};
	/**
	 * BINARY, like empresa_logotipo.
	 */
	public static final String[] artigos_imagem = new String[]{BINARY};
	public static final String[] artigos_botao = new String[]{COMBO};
	public static final String[] artigos_estado = new String[]{COMBO};
	/**
	 * Same autor/editor pair linked to UTILIZADORES as in PARAMETROS.
	 */
	public static final String[] artigos_autor = new String[]{TABLE + "=utilizadores"};
	public static final String[] artigos_editor = new String[]{TABLE + "=utilizadores"};
	/**
	 * First of four SET lists. Each target section (artigosunidades, artigosprecos,
	 * artigosexistencias, artigoscomposicao) has an artigo column typed TABLE=artigos that points
	 * back here.
	 */
	public static final String[] artigos_unidades = new String[]{SET + "=artigosunidades"};
	public static final String[] artigos_precos = new String[]{SET + "=artigosprecos"};
	public static final String[] artigos_existencias = new String[]{SET + "=artigosexistencias"};
	public static final String[] artigos_composicao = new String[]{SET + "=artigoscomposicao"};

	// ARTIGOSUNIDADES
	public static final String[] artigosunidades_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to ARTIGOS, the parent listing this section through its unidades SET.
	 */
	public static final String[] artigosunidades_artigo = new String[]{TABLE + "=artigos"};
	/**
	 * numerolinha with the combined INDEX + POSITIVE token, as in the other child sections.
	 */
	public static final String[] artigosunidades_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	public static final String[] artigosunidades_unidademedida = new String[]{TABLE + "=unidadesmedida"};
	/**
	 * factor and peso are DECIMAL with POSITIVE.
	 */
	public static final String[] artigosunidades_factor = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosunidades_codigobarras = new String[]{STRING};
	public static final String[] artigosunidades_peso = new String[]{DECIMAL, POSITIVE};

	// ARTIGOSPRECOS
	public static final String[] artigosprecos_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to ARTIGOS for the precos SET.
	 */
	public static final String[] artigosprecos_artigo = new String[]{TABLE + "=artigos"};
	public static final String[] artigosprecos_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	/**
	 * Four TABLE links (precarios, tamanhos, cores, moedas) identify which price a row holds.
	 */
	public static final String[] artigosprecos_precario = new String[]{TABLE + "=precarios"};
	public static final String[] artigosprecos_tamanho = new String[]{TABLE + "=tamanhos"};
	public static final String[] artigosprecos_cor = new String[]{TABLE + "=cores"};
	public static final String[] artigosprecos_moeda = new String[]{TABLE + "=moedas"};
	/**
	 * perclucro and both prices are DECIMAL with POSITIVE.
	 */
	public static final String[] artigosprecos_perclucro = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosprecos_precopvp = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosprecos_precoiva = new String[]{DECIMAL, POSITIVE};

	// ARTIGOSCOMPOSICAO
	public static final String[] artigoscomposicao_key = new String[]{STRING, KEY};
	/**
	 * Parent link to ARTIGOS for the composicao SET.
	 */
	public static final String[] artigoscomposicao_artigo = new String[]{TABLE + "=artigos"};
	public static final String[] artigoscomposicao_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	/**
	 * componente also names ARTIGOS, so both the owning article and the component row resolve to
	 * the same section.
	 */
	public static final String[] artigoscomposicao_componente = new String[]{TABLE + "=artigos"};
	public static final String[] artigoscomposicao_descricao = new String[]{STRING};
	public static final String[] artigoscomposicao_unidademedida = new String[]{TABLE + "=unidadesmedida"};
	/**
	 * quantidade is bare DECIMAL with no POSITIVE, while precocusto below carries it.
	 */
	public static final String[] artigoscomposicao_quantidade = new String[]{DECIMAL};
	public static final String[] artigoscomposicao_precocusto = new String[]{DECIMAL, POSITIVE};

	// ARTIGOSEXISTENCIAS
	public static final String[] artigosexistencias_key = new String[]{STRING, KEY};
	/**
	 * Parent link to ARTIGOS for the existencias SET. This child section has no numerolinha
	 * column, unlike the other three children of ARTIGOS.
	 */
	public static final String[] artigosexistencias_artigo = new String[]{TABLE + "=artigos"};
	/**
	 * The TABLE links to armazens, tamanhos and cores come before the stock figures.
	 */
	public static final String[] artigosexistencias_armazem = new String[]{TABLE + "=armazens"};
	public static final String[] artigosexistencias_numeroserie = new String[]{STRING};
	public static final String[] artigosexistencias_tamanho = new String[]{TABLE + "=tamanhos"};
	public static final String[] artigosexistencias_cor = new String[]{TABLE + "=cores"};
	/**
	 * entradas, saidas and stock are bare DECIMAL.
	 */
	public static final String[] artigosexistencias_entradas = new String[]{DECIMAL};
	public static final String[] artigosexistencias_saidas = new String[]{DECIMAL};
	public static final String[] artigosexistencias_stock = new String[]{DECIMAL};

	// ARTIGOSDOCUMENTOS
	public static final String[] artigosdocumentos_key = new String[]{STRING, KEY};
	/**
	 * ARTIGOSDOCUMENTOS identifies a document by a TABLE link to DOCUMENTOSSERIES plus an INTEGER
	 * number marked POSITIVE.
	 */
	public static final String[] artigosdocumentos_seriedocumento = new String[]{TABLE + "=documentosseries"};
	public static final String[] artigosdocumentos_numerodocumento = new String[]{INTEGER, POSITIVE};
	/**
	 * Also links to DOCUMENTOSTIPOS and TEMPLATES as single rows.
	 */
	public static final String[] artigosdocumentos_tipodocumento = new String[]{TABLE + "=documentostipos"};
	public static final String[] artigosdocumentos_template = new String[]{TABLE + "=templates"};
	/**
	 * Three DATE columns. Load and unload further down pair a DATE with a TIME.
	 */
	public static final String[] artigosdocumentos_datasistema = new String[]{DATE};
	public static final String[] artigosdocumentos_datacriacao = new String[]{DATE};
	public static final String[] artigosdocumentos_dataauxiliar = new String[]{DATE};
	public static final String[] artigosdocumentos_numeroauxiliar = new String[]{STRING};
	public static final String[] artigosdocumentos_expedicao = new String[]{STRING};
	public static final String[] artigosdocumentos_obs = new String[]{STRING};
	/**
	 * total is bare DECIMAL.
	 */
	public static final String[] artigosdocumentos_total = new String[]{DECIMAL};
	public static final String[] artigosdocumentos_matricula = new String[]{STRING};
	public static final String[] artigosdocumentos_localcarga = new String[]{STRING};
	public static final String[] artigosdocumentos_datacarga = new String[]{DATE};
	/**
	 * TIME type. The only TIME columns in the class are the hora* columns of this section,
	 * entidadesdocumentos and entidadesmovimentos.
	 */
	public static final String[] artigosdocumentos_horacarga = new String[]{TIME};
	public static final String[] artigosdocumentos_localdescarga = new String[]{STRING};
	public static final String[] artigosdocumentos_datadescarga = new String[]{DATE};
	public static final String[] artigosdocumentos_horadescarga = new String[]{TIME};
	/**
	 * autor/editor pair linked to UTILIZADORES.
	 */
	public static final String[] artigosdocumentos_autor = new String[]{TABLE + "=utilizadores"};
	public static final String[] artigosdocumentos_editor = new String[]{TABLE + "=utilizadores"};
	/**
	 * SET naming ARTIGOSDOCUMENTOSLINHAS, whose documento column points back with
	 * TABLE=artigosdocumentos.
	 */
	public static final String[] artigosdocumentos_linhasdocumento = new String[]{SET + "=artigosdocumentoslinhas"};

	// ARTIGOSDOCUMENTOSLINHAS
	public static final String[] artigosdocumentoslinhas_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to the parent document in ARTIGOSDOCUMENTOS.
	 */
	public static final String[] artigosdocumentoslinhas_documento = new String[]{TABLE + "=artigosdocumentos"};
	/**
	 * numerolinha with INDEX + POSITIVE.
	 */
	public static final String[] artigosdocumentoslinhas_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	public static final String[] artigosdocumentoslinhas_artigo = new String[]{TABLE + "=artigos"};
	/**
	 * armazem and armazemdestino both name ARMAZENS.
	 */
	public static final String[] artigosdocumentoslinhas_armazem = new String[]{TABLE + "=armazens"};
	public static final String[] artigosdocumentoslinhas_armazemdestino = new String[]{TABLE + "=armazens"};
	public static final String[] artigosdocumentoslinhas_descricao = new String[]{STRING};
	public static final String[] artigosdocumentoslinhas_unidademedida = new String[]{TABLE + "=unidadesmedida"};
	/**
	 * factor is DECIMAL with POSITIVE, while quantidade below is bare DECIMAL.
	 */
	public static final String[] artigosdocumentoslinhas_factor = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosdocumentoslinhas_numeroserie = new String[]{STRING};
	public static final String[] artigosdocumentoslinhas_quantidade = new String[]{DECIMAL};
	public static final String[] artigosdocumentoslinhas_tamanho = new String[]{TABLE + "=tamanhos"};
	public static final String[] artigosdocumentoslinhas_cor = new String[]{TABLE + "=cores"};
	/**
	 * preco carries POSITIVE. valoriliquido and the formula columns after it do not.
	 */
	public static final String[] artigosdocumentoslinhas_preco = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosdocumentoslinhas_valoriliquido = new String[]{DECIMAL};
	/**
	 * formulaquant and formulavalor1 to formulavalor4 are bare DECIMAL. The same five columns
	 * close artigosmovimentos and entidadesdocumentoslinhas.
	 */
	public static final String[] artigosdocumentoslinhas_formulaquant = new String[]{DECIMAL};
	public static final String[] artigosdocumentoslinhas_formulavalor1 = new String[]{DECIMAL};
	public static final String[] artigosdocumentoslinhas_formulavalor2 = new String[]{DECIMAL};
	public static final String[] artigosdocumentoslinhas_formulavalor3 = new String[]{DECIMAL};
	public static final String[] artigosdocumentoslinhas_formulavalor4 = new String[]{DECIMAL};

	// ARTIGOSMOVIMENTOS
	public static final String[] artigosmovimentos_key = new String[]{STRING, KEY};
	/**
	 * ARTIGOSMOVIMENTOS links to documentosseries, documentostipos and entidadestipos, and to both
	 * document families: artigosdocumentos with its lines, and entidadesdocumentos with its lines.
	 */
	public static final String[] artigosmovimentos_seriedocumento = new String[]{TABLE + "=documentosseries"};
	public static final String[] artigosmovimentos_numerodocumento = new String[]{INTEGER, POSITIVE};
	/**
	 * numerolinha carries INDEX + POSITIVE, while numerolinhaproducao below carries POSITIVE
	 * alone.
	 */
	public static final String[] artigosmovimentos_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	public static final String[] artigosmovimentos_numerolinhaproducao = new String[]{INTEGER, POSITIVE};
	public static final String[] artigosmovimentos_tipodocumento = new String[]{TABLE + "=documentostipos"};
	public static final String[] artigosmovimentos_tipoentidade = new String[]{TABLE + "=entidadestipos"};
	/**
	 * Links to one ARTIGOSDOCUMENTOSLINHAS row, with its parent ARTIGOSDOCUMENTOS on the line
	 * after.
	 */
	public static final String[] artigosmovimentos_linhadocumentoartigos = new String[]{TABLE + "=artigosdocumentoslinhas"};
	public static final String[] artigosmovimentos_documentoartigos = new String[]{TABLE + "=artigosdocumentos"};
	/**
	 * Links to an ENTIDADESDOCUMENTOSLINHAS row. That section's movimentoartigos column in turn
	 * names ARTIGOSMOVIMENTOS, so the two sections reference each other.
	 */
	public static final String[] artigosmovimentos_linhadocumentoentidades = new String[]{TABLE + "=entidadesdocumentoslinhas"};
	public static final String[] artigosmovimentos_documentoentidades = new String[]{TABLE + "=entidadesdocumentos"};
	/**
	 * entradas and saidas are bare DECIMAL.
	 */
	public static final String[] artigosmovimentos_entradas = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_saidas = new String[]{DECIMAL};
	/**
	 * estado and tipostock are INTEGER with POSITIVE.
	 */
	public static final String[] artigosmovimentos_estado = new String[]{INTEGER, POSITIVE};
	public static final String[] artigosmovimentos_tipostock = new String[]{INTEGER, POSITIVE};
	public static final String[] artigosmovimentos_datacriacao = new String[]{DATE};
	/**
	 * Single-row links to entidades, artigos and two armazens rows follow.
	 */
	public static final String[] artigosmovimentos_entidade = new String[]{TABLE + "=entidades"};
	public static final String[] artigosmovimentos_artigo = new String[]{TABLE + "=artigos"};
	public static final String[] artigosmovimentos_armazem = new String[]{TABLE + "=armazens"};
	public static final String[] artigosmovimentos_armazemdestino = new String[]{TABLE + "=armazens"};
	public static final String[] artigosmovimentos_descricao = new String[]{STRING};
	public static final String[] artigosmovimentos_unidademedida = new String[]{TABLE + "=unidadesmedida"};
	/**
	 * factor is DECIMAL with POSITIVE.
	 */
	public static final String[] artigosmovimentos_factor = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosmovimentos_numeroserie = new String[]{STRING};
	public static final String[] artigosmovimentos_quantidade = new String[]{DECIMAL};
	/**
	 * quantidade and quantidadependente are bare DECIMAL.
	 */
	public static final String[] artigosmovimentos_quantidadependente = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_tamanho = new String[]{TABLE + "=tamanhos"};
	public static final String[] artigosmovimentos_cor = new String[]{TABLE + "=cores"};
	/**
	 * Tax is identified by links to CODIGOSIVA and ISENCOESIVA.
	 */
	public static final String[] artigosmovimentos_codigoiva = new String[]{TABLE + "=codigosiva"};
	public static final String[] artigosmovimentos_isencaoiva = new String[]{TABLE + "=isencoesiva"};
	/**
	 * preco, precoiva and precopcm carry POSITIVE, as do both discount percentages below.
	 */
	public static final String[] artigosmovimentos_preco = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosmovimentos_precoiva = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosmovimentos_precopcm = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosmovimentos_valoriliquido = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_valoriliquidoiva = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_percdesconto = new String[]{DECIMAL, POSITIVE};
	public static final String[] artigosmovimentos_percdesconto2 = new String[]{DECIMAL, POSITIVE};
	/**
	 * The computed value columns from valordesconto to valorretencao are bare DECIMAL.
	 */
	public static final String[] artigosmovimentos_valordesconto = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_valorliquido = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_valoriva = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_valorservicos = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_valorprodutos = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_valorretencao = new String[]{DECIMAL};
	/**
	 * Currency is a MOEDAS link plus a single MOEDASCAMBIOS row for the rate.
	 */
	public static final String[] artigosmovimentos_moeda = new String[]{TABLE + "=moedas"};
	public static final String[] artigosmovimentos_cambio = new String[]{TABLE + "=moedascambios"};
	/**
	 * The same five formula DECIMAL columns as artigosdocumentoslinhas.
	 */
	public static final String[] artigosmovimentos_formulaquant = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_formulavalor1 = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_formulavalor2 = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_formulavalor3 = new String[]{DECIMAL};
	public static final String[] artigosmovimentos_formulavalor4 = new String[]{DECIMAL};

	// ENTIDADES
	public static final String[] entidades_key = new String[]{STRING, KEY};
	/**
	 * ENTIDADES keys on a STRING key column and groups rows by a TABLE link to ENTIDADESTIPOS.
	 */
	public static final String[] entidades_tipoentidade = new String[]{TABLE + "=entidadestipos"};
	/**
	 * INTEGER with POSITIVE.
	 */
	public static final String[] entidades_numero = new String[]{INTEGER, POSITIVE};
	public static final String[] entidades_datacriacao = new String[]{DATE};
	public static final String[] entidades_dataalteracao = new String[]{DATE};
	public static final String[] entidades_nome = new String[]{STRING};
	public static final String[] entidades_morada = new String[]{STRING};
	public static final String[] entidades_localidade = new String[]{STRING};
	/**
	 * Address columns are STRING apart from the CODIGOSPOSTAIS and PAISES links.
	 */
	public static final String[] entidades_codigopostal = new String[]{TABLE + "=codigospostais"};
	public static final String[] entidades_nif = new String[]{STRING};
	public static final String[] entidades_zona = new String[]{STRING};
	public static final String[] entidades_pais = new String[]{TABLE + "=paises"};
	/**
	 * COMBO.
	 */
	public static final String[] entidades_territorio = new String[]{COMBO};
	public static final String[] entidades_telefone = new String[]{STRING};
	public static final String[] entidades_telefone2 = new String[]{STRING};
	public static final String[] entidades_telemovel = new String[]{STRING};
	public static final String[] entidades_fax = new String[]{STRING};
	public static final String[] entidades_email = new String[]{STRING};
	public static final String[] entidades_email2 = new String[]{STRING};
	public static final String[] entidades_url = new String[]{STRING};
	public static final String[] entidades_responsavel = new String[]{STRING};
	/**
	 * Commercial defaults are TABLE links to condicoespagamento, metodospagamento, vendedores,
	 * moedas and precarios.
	 */
	public static final String[] entidades_condicaopagamento = new String[]{TABLE + "=condicoespagamento"};
	public static final String[] entidades_metodopagamento = new String[]{TABLE + "=metodospagamento"};
	public static final String[] entidades_vendedor = new String[]{TABLE + "=vendedores"};
	public static final String[] entidades_moeda = new String[]{TABLE + "=moedas"};
	public static final String[] entidades_tipopreco = new String[]{COMBO};
	public static final String[] entidades_precario = new String[]{TABLE + "=precarios"};
	/**
	 * Both discount percentages and limitecredito are DECIMAL with POSITIVE.
	 */
	public static final String[] entidades_descontofactura = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidades_descontorecibo = new String[]{DECIMAL, POSITIVE};
	/**
	 * Typed COMBO, while artigos_retencao is TABLE=retencoes.
	 */
	public static final String[] entidades_retencao = new String[]{COMBO};
	public static final String[] entidades_tipoiva = new String[]{COMBO};
	/**
	 * Tax links to CODIGOSIVA and ISENCOESIVA.
	 */
	public static final String[] entidades_codigoiva = new String[]{TABLE + "=codigosiva"};
	public static final String[] entidades_isencaoiva = new String[]{TABLE + "=isencoesiva"};
	public static final String[] entidades_nomebanco = new String[]{STRING};
	public static final String[] entidades_nib = new String[]{STRING};
	public static final String[] entidades_limitecredito = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidades_obs = new String[]{STRING};
	/**
	 * The debit, credit and three balance columns are bare DECIMAL.
	 */
	public static final String[] entidades_totaldebito = new String[]{DECIMAL};
	public static final String[] entidades_totalcredito = new String[]{DECIMAL};
	public static final String[] entidades_saldoreal = new String[]{DECIMAL};
	public static final String[] entidades_saldopendente = new String[]{DECIMAL};
	public static final String[] entidades_saldoprevisto = new String[]{DECIMAL};
	public static final String[] entidades_estado = new String[]{COMBO};
	public static final String[] entidades_sendmail = new String[]{COMBO};
	/**
	 * autor/editor pair linked to UTILIZADORES.
	 */
	public static final String[] entidades_autor = new String[]{TABLE + "=utilizadores"};
	public static final String[] entidades_editor = new String[]{TABLE + "=utilizadores"};
	/**
	 * SET naming ENTIDADESARTIGOS, whose entidade column points back with TABLE=entidades.
	 */
	public static final String[] entidades_artigos = new String[]{SET + "=entidadesartigos"};

	// ENTIDADESARTIGOS
	public static final String[] entidadesartigos_key = new String[]{STRING, KEY};
	/**
	 * ENTIDADESARTIGOS has no numerolinha column. Its rows link one ENTIDADES row to one ARTIGOS
	 * row.
	 */
	public static final String[] entidadesartigos_datacriacao = new String[]{DATE};
	/**
	 * Back-reference to the parent ENTIDADES.
	 */
	public static final String[] entidadesartigos_entidade = new String[]{TABLE + "=entidades"};
	public static final String[] entidadesartigos_artigo = new String[]{TABLE + "=artigos"};
	public static final String[] entidadesartigos_unidademedida = new String[]{TABLE + "=unidadesmedida"};
	/**
	 * quantidade is bare DECIMAL, while preco and both discount percentages carry POSITIVE.
	 */
	public static final String[] entidadesartigos_quantidade = new String[]{DECIMAL};
	public static final String[] entidadesartigos_preco = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesartigos_percdesconto = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesartigos_percdesconto2 = new String[]{DECIMAL, POSITIVE};

	// ENTIDADESDOCUMENTOS
	public static final String[] entidadesdocumentos_key = new String[]{STRING, KEY};
	/**
	 * ENTIDADESDOCUMENTOS identifies a document the same way ARTIGOSDOCUMENTOS does: a
	 * DOCUMENTOSSERIES link plus a numerodocumento marked POSITIVE.
	 */
	public static final String[] entidadesdocumentos_seriedocumento = new String[]{TABLE + "=documentosseries"};
	public static final String[] entidadesdocumentos_numerodocumento = new String[]{INTEGER, POSITIVE};
	public static final String[] entidadesdocumentos_tipodocumento = new String[]{TABLE + "=documentostipos"};
	public static final String[] entidadesdocumentos_tipoentidade = new String[]{TABLE + "=entidadestipos"};
	/**
	 * Single-row TABLE link to ENTIDADESMOVIMENTOS. In the other direction,
	 * entidadesmovimentos_documentosorigem is a SET naming this section.
	 */
	public static final String[] entidadesdocumentos_movimentoentidades = new String[]{TABLE + "=entidadesmovimentos"};
	public static final String[] entidadesdocumentos_template = new String[]{TABLE + "=templates"};
	public static final String[] entidadesdocumentos_datasistema = new String[]{DATE};
	public static final String[] entidadesdocumentos_datacriacao = new String[]{DATE};
	/**
	 * The TIME companion to datacriacao. Load and unload further down also pair DATE with TIME.
	 */
	public static final String[] entidadesdocumentos_horacriacao = new String[]{TIME};
	public static final String[] entidadesdocumentos_datavencimento = new String[]{DATE};
	public static final String[] entidadesdocumentos_dataauxiliar = new String[]{DATE};
	public static final String[] entidadesdocumentos_numeroauxiliar = new String[]{STRING};
	/**
	 * Besides the ENTIDADES link, the document keeps its own nome, morada, localidade and nif
	 * STRING columns.
	 */
	public static final String[] entidadesdocumentos_entidade = new String[]{TABLE + "=entidades"};
	public static final String[] entidadesdocumentos_nome = new String[]{STRING};
	public static final String[] entidadesdocumentos_morada = new String[]{STRING};
	public static final String[] entidadesdocumentos_localidade = new String[]{STRING};
	public static final String[] entidadesdocumentos_codigopostal = new String[]{TABLE + "=codigospostais"};
	public static final String[] entidadesdocumentos_nif = new String[]{STRING};
	public static final String[] entidadesdocumentos_vendedor = new String[]{TABLE + "=vendedores"};
	public static final String[] entidadesdocumentos_condicaopagamento = new String[]{TABLE + "=condicoespagamento"};
	public static final String[] entidadesdocumentos_metodopagamento = new String[]{TABLE + "=metodospagamento"};
	public static final String[] entidadesdocumentos_expedicao = new String[]{STRING};
	public static final String[] entidadesdocumentos_obs = new String[]{STRING};
	/**
	 * percdesconto carries POSITIVE. The totals block after it is bare DECIMAL.
	 */
	public static final String[] entidadesdocumentos_percdesconto = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentos_totalentregue = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totalartigos = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totalservicos = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totalprodutos = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totalretencoes = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totaldeducoes = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totaliliquido = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totaldesconto = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_totaliva = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_total = new String[]{DECIMAL};
	public static final String[] entidadesdocumentos_matricula = new String[]{STRING};
	public static final String[] entidadesdocumentos_localcarga = new String[]{STRING};
	public static final String[] entidadesdocumentos_datacarga = new String[]{DATE};
	public static final String[] entidadesdocumentos_horacarga = new String[]{TIME};
	public static final String[] entidadesdocumentos_localdescarga = new String[]{STRING};
	public static final String[] entidadesdocumentos_datadescarga = new String[]{DATE};
	public static final String[] entidadesdocumentos_horadescarga = new String[]{TIME};
	public static final String[] entidadesdocumentos_marcas = new String[]{STRING};
	/**
	 * The two weights and volume are DECIMAL with POSITIVE.
	 */
	public static final String[] entidadesdocumentos_pesobruto = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentos_pesoliquido = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentos_volume = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentos_embalagens = new String[]{STRING};
	public static final String[] entidadesdocumentos_condicaoentrega = new String[]{TABLE + "=condicoesentrega"};
	public static final String[] entidadesdocumentos_metodotransporte = new String[]{TABLE + "=metodostransporte"};
	public static final String[] entidadesdocumentos_dadostransporte = new String[]{STRING};
	/**
	 * MOEDAS link plus a single MOEDASCAMBIOS row, as in ARTIGOSMOVIMENTOS.
	 */
	public static final String[] entidadesdocumentos_moeda = new String[]{TABLE + "=moedas"};
	public static final String[] entidadesdocumentos_cambio = new String[]{TABLE + "=moedascambios"};
	public static final String[] entidadesdocumentos_extenso = new String[]{STRING};
	public static final String[] entidadesdocumentos_autor = new String[]{TABLE + "=utilizadores"};
	public static final String[] entidadesdocumentos_editor = new String[]{TABLE + "=utilizadores"};
	/**
	 * INTEGER with POSITIVE.
	 */
	public static final String[] entidadesdocumentos_estado = new String[]{INTEGER, POSITIVE};
	/**
	 * hash and hashcontrol are plain STRING columns.
	 */
	public static final String[] entidadesdocumentos_hash = new String[]{STRING};
	public static final String[] entidadesdocumentos_hashcontrol = new String[]{STRING};
	/**
	 * First of three SET lists. entidadesdocumentoslinhas, entidadesdocumentosentregas and
	 * entidadesdocumentosivas each point back through a documento column typed
	 * TABLE=entidadesdocumentos.
	 */
	public static final String[] entidadesdocumentos_linhasdocumento = new String[]{SET + "=entidadesdocumentoslinhas"};
	public static final String[] entidadesdocumentos_entregaspagamento = new String[]{SET + "=entidadesdocumentosentregas"};
	public static final String[] entidadesdocumentos_tabelaiva = new String[]{SET + "=entidadesdocumentosivas"};

	// ENTIDADESDOCUMENTOSLINHAS
	public static final String[] entidadesdocumentoslinhas_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to the parent ENTIDADESDOCUMENTOS.
	 */
	public static final String[] entidadesdocumentoslinhas_documento = new String[]{TABLE + "=entidadesdocumentos"};
	/**
	 * numerolinha with INDEX + POSITIVE.
	 */
	public static final String[] entidadesdocumentoslinhas_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	/**
	 * Names its own section, so one line row can link to another row of ENTIDADESDOCUMENTOSLINHAS.
	 */
	public static final String[] entidadesdocumentoslinhas_linhaorigem = new String[]{TABLE + "=entidadesdocumentoslinhas"};
	/**
	 * Names ARTIGOSMOVIMENTOS, whose linhadocumentoentidades column names this section in turn.
	 */
	public static final String[] entidadesdocumentoslinhas_movimentoartigos = new String[]{TABLE + "=artigosmovimentos"};
	/**
	 * Links to an ENTIDADESMOVIMENTOS row.
	 */
	public static final String[] entidadesdocumentoslinhas_movimentoorigem = new String[]{TABLE + "=entidadesmovimentos"};
	public static final String[] entidadesdocumentoslinhas_datadocumento = new String[]{DATE};
	public static final String[] entidadesdocumentoslinhas_dataauxiliar = new String[]{DATE};
	public static final String[] entidadesdocumentoslinhas_artigo = new String[]{TABLE + "=artigos"};
	public static final String[] entidadesdocumentoslinhas_armazem = new String[]{TABLE + "=armazens"};
	public static final String[] entidadesdocumentoslinhas_descricao = new String[]{STRING};
	public static final String[] entidadesdocumentoslinhas_unidademedida = new String[]{TABLE + "=unidadesmedida"};
	/**
	 * factor carries POSITIVE, while quantidade below is bare DECIMAL.
	 */
	public static final String[] entidadesdocumentoslinhas_factor = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentoslinhas_numeroserie = new String[]{STRING};
	public static final String[] entidadesdocumentoslinhas_quantidade = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_tamanho = new String[]{TABLE + "=tamanhos"};
	public static final String[] entidadesdocumentoslinhas_cor = new String[]{TABLE + "=cores"};
	/**
	 * preco, precoiva and the three discount percentages carry POSITIVE. The value columns between
	 * and after them do not.
	 */
	public static final String[] entidadesdocumentoslinhas_preco = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentoslinhas_valoriliquido = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_precoiva = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentoslinhas_valoriliquidoiva = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_percdesconto = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentoslinhas_percdesconto2 = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentoslinhas_percdescontofinal = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentoslinhas_valordesconto = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_valorliquido = new String[]{DECIMAL};
	/**
	 * Tax is identified by links to CODIGOSIVA and ISENCOESIVA.
	 */
	public static final String[] entidadesdocumentoslinhas_codigoiva = new String[]{TABLE + "=codigosiva"};
	public static final String[] entidadesdocumentoslinhas_isencaoiva = new String[]{TABLE + "=isencoesiva"};
	public static final String[] entidadesdocumentoslinhas_valoriva = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_valorservicos = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_valorprodutos = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_valorretencao = new String[]{DECIMAL};
	/**
	 * deducao is bare DECIMAL. This section closes with the same five formula columns as the
	 * artigos line sections.
	 */
	public static final String[] entidadesdocumentoslinhas_deducao = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_formulaquant = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_formulavalor1 = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_formulavalor2 = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_formulavalor3 = new String[]{DECIMAL};
	public static final String[] entidadesdocumentoslinhas_formulavalor4 = new String[]{DECIMAL};

	// ENTIDADESDOCUMENTOSIVAS
	public static final String[] entidadesdocumentosivas_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to the parent ENTIDADESDOCUMENTOS for its tabelaiva SET.
	 */
	public static final String[] entidadesdocumentosivas_documento = new String[]{TABLE + "=entidadesdocumentos"};
	/**
	 * numerolinha with INDEX + POSITIVE.
	 */
	public static final String[] entidadesdocumentosivas_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	public static final String[] entidadesdocumentosivas_codigoiva = new String[]{TABLE + "=codigosiva"};
	/**
	 * valorbase and total are bare DECIMAL. taxa between them carries POSITIVE.
	 */
	public static final String[] entidadesdocumentosivas_valorbase = new String[]{DECIMAL};
	public static final String[] entidadesdocumentosivas_taxa = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesdocumentosivas_total = new String[]{DECIMAL};

	// ENTIDADESDOCUMENTOSENTREGAS
	public static final String[] entidadesdocumentosentregas_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to the parent ENTIDADESDOCUMENTOS for its entregaspagamento SET.
	 */
	public static final String[] entidadesdocumentosentregas_documento = new String[]{TABLE + "=entidadesdocumentos"};
	public static final String[] entidadesdocumentosentregas_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	/**
	 * Each delivery row links one METODOSPAGAMENTO row, and its valor is bare DECIMAL.
	 */
	public static final String[] entidadesdocumentosentregas_metodopagamento = new String[]{TABLE + "=metodospagamento"};
	public static final String[] entidadesdocumentosentregas_descricao = new String[]{STRING};
	public static final String[] entidadesdocumentosentregas_referencia = new String[]{STRING};
	public static final String[] entidadesdocumentosentregas_valor = new String[]{DECIMAL};

	// ENTIDADESMOVIMENTOS
	public static final String[] entidadesmovimentos_key = new String[]{STRING, KEY};
	/**
	 * ENTIDADESMOVIMENTOS repeats most of the header columns of ENTIDADESDOCUMENTOS, from series
	 * link and number through address, totals, transport and currency.
	 */
	public static final String[] entidadesmovimentos_seriedocumento = new String[]{TABLE + "=documentosseries"};
	public static final String[] entidadesmovimentos_numerodocumento = new String[]{INTEGER, POSITIVE};
	public static final String[] entidadesmovimentos_tipodocumento = new String[]{TABLE + "=documentostipos"};
	public static final String[] entidadesmovimentos_tipoentidade = new String[]{TABLE + "=entidadestipos"};
	/**
	 * Single-row link to ENTIDADESDOCUMENTOS, alongside the documentosorigem SET at the end of
	 * this section.
	 */
	public static final String[] entidadesmovimentos_documento = new String[]{TABLE + "=entidadesdocumentos"};
	/**
	 * The six valor columns and sinalsaldo are bare DECIMAL.
	 */
	public static final String[] entidadesmovimentos_valorfacturado = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_valordevolvido = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_valorpendente = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_valorjustificado = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_valordebito = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_valorcredito = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_sinalsaldo = new String[]{DECIMAL};
	/**
	 * estado and tiposaldo are INTEGER with POSITIVE.
	 */
	public static final String[] entidadesmovimentos_estado = new String[]{INTEGER, POSITIVE};
	public static final String[] entidadesmovimentos_tiposaldo = new String[]{INTEGER, POSITIVE};
	public static final String[] entidadesmovimentos_datacriacao = new String[]{DATE};
	/**
	 * TIME column paired with datacriacao.
	 */
	public static final String[] entidadesmovimentos_horacriacao = new String[]{TIME};
	public static final String[] entidadesmovimentos_datavencimento = new String[]{DATE};
	public static final String[] entidadesmovimentos_numeroauxiliar = new String[]{STRING};
	public static final String[] entidadesmovimentos_dataauxiliar = new String[]{DATE};
	public static final String[] entidadesmovimentos_entidade = new String[]{TABLE + "=entidades"};
	public static final String[] entidadesmovimentos_nome = new String[]{STRING};
	public static final String[] entidadesmovimentos_morada = new String[]{STRING};
	public static final String[] entidadesmovimentos_localidade = new String[]{STRING};
	public static final String[] entidadesmovimentos_codigopostal = new String[]{TABLE + "=codigospostais"};
	public static final String[] entidadesmovimentos_nif = new String[]{STRING};
	public static final String[] entidadesmovimentos_vendedor = new String[]{TABLE + "=vendedores"};
	public static final String[] entidadesmovimentos_condicaopagamento = new String[]{TABLE + "=condicoespagamento"};
	public static final String[] entidadesmovimentos_metodopagamento = new String[]{TABLE + "=metodospagamento"};
	public static final String[] entidadesmovimentos_expedicao = new String[]{STRING};
	public static final String[] entidadesmovimentos_obs = new String[]{STRING};
	/**
	 * percdesconto carries POSITIVE, and the totals after it are bare DECIMAL.
	 */
	public static final String[] entidadesmovimentos_percdesconto = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesmovimentos_totalservicos = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_totalprodutos = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_totalretencoes = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_totaldeducoes = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_totaliliquido = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_totaldesconto = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_totaliva = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_total = new String[]{DECIMAL};
	public static final String[] entidadesmovimentos_matricula = new String[]{STRING};
	public static final String[] entidadesmovimentos_localcarga = new String[]{STRING};
	public static final String[] entidadesmovimentos_datacarga = new String[]{DATE};
	public static final String[] entidadesmovimentos_horacarga = new String[]{TIME};
	public static final String[] entidadesmovimentos_localdescarga = new String[]{STRING};
	public static final String[] entidadesmovimentos_datadescarga = new String[]{DATE};
	public static final String[] entidadesmovimentos_horadescarga = new String[]{TIME};
	public static final String[] entidadesmovimentos_marcas = new String[]{STRING};
	/**
	 * The two weights and volume carry POSITIVE.
	 */
	public static final String[] entidadesmovimentos_pesobruto = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesmovimentos_pesoliquido = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesmovimentos_volume = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesmovimentos_embalagens = new String[]{STRING};
	public static final String[] entidadesmovimentos_condicaoentrega = new String[]{TABLE + "=condicoesentrega"};
	public static final String[] entidadesmovimentos_metodotransporte = new String[]{TABLE + "=metodostransporte"};
	/**
	 * MOEDAS link plus a single MOEDASCAMBIOS row.
	 */
	public static final String[] entidadesmovimentos_moeda = new String[]{TABLE + "=moedas"};
	public static final String[] entidadesmovimentos_cambio = new String[]{TABLE + "=moedascambios"};
	/**
	 * SET naming ENTIDADESDOCUMENTOS. The reverse link is entidadesdocumentos_movimentoentidades,
	 * a TABLE reference back here.
	 */
	public static final String[] entidadesmovimentos_documentosorigem = new String[]{SET + "=entidadesdocumentos"};
	/**
	 * SET naming ENTIDADESMOVIMENTOSIVAS, whose movimento column points back here.
	 */
	public static final String[] entidadesmovimentos_tabelaiva = new String[]{SET + "=entidadesmovimentosivas"};

	// ENTIDADESMOVIMENTOSIVAS
	public static final String[] entidadesmovimentosivas_key = new String[]{STRING, KEY};
	/**
	 * Back-reference to the parent ENTIDADESMOVIMENTOS. Apart from this column being named
	 * movimento, the section has the same shape as ENTIDADESDOCUMENTOSIVAS.
	 */
	public static final String[] entidadesmovimentosivas_movimento = new String[]{TABLE + "=entidadesmovimentos"};
	/**
	 * numerolinha with INDEX + POSITIVE.
	 */
	public static final String[] entidadesmovimentosivas_numerolinha = new String[]{INTEGER, INDEX + POSITIVE};
	public static final String[] entidadesmovimentosivas_codigoiva = new String[]{TABLE + "=codigosiva"};
	/**
	 * valorbase and total are bare DECIMAL, while taxa carries POSITIVE.
	 */
	public static final String[] entidadesmovimentosivas_valorbase = new String[]{DECIMAL};
	public static final String[] entidadesmovimentosivas_taxa = new String[]{DECIMAL, POSITIVE};
	public static final String[] entidadesmovimentosivas_total = new String[]{DECIMAL};
}
