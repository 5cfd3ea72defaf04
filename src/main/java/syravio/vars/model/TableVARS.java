/*
 * Supplies a flat catalogue of public static final String constants and nothing else: there are no
 * methods, no instance fields and no mutable state, so callers need no call order and share
 * nothing beyond these values. The constants are grouped under uppercase headings. Each identifier
 * is the heading in lowercase, an underscore and a field word, and in every constant shown the
 * value is exactly the text after that first underscore, so empresa_nome holds "nome". Because the
 * group prefix lives only in the identifier, one value can belong to many groups, and a value on
 * its own never reveals its group.
 */
package syravio.vars.model;

/**
 * Name of each field in its table, named table_field.
 */
public class TableVARS {

	// EMPRESA
	public static final String empresa_id = "id";
	/**
	 * Every value here is a compile-time constant, so javac copies the literal into each class
	 * that reads it; after editing a value, recompile those classes too or they keep the old text.
	 * EMPRESA opens with "id", as PARAMETROS does, while later groups open with "codigo", "key"
	 * or, for UTILIZADORES, "user", so code that expects one identifying word for every group will
	 * not match these two.
	 */
	public static final String empresa_nome = "nome";
	public static final String empresa_morada = "morada";
	public static final String empresa_localidade = "localidade";
	/**
	 * The same "codigopostal" text recurs in ARMAZENS, CONTASBANCARIAS, ENTIDADES,
	 * ENTIDADESDOCUMENTOS and ENTIDADESMOVIMENTOS, while the CODIGOSPOSTAIS group itself opens
	 * with "codigo"; changing the value here changes only this constant, not its namesakes.
	 */
	public static final String empresa_codigopostal = "codigopostal";
	public static final String empresa_pais = "pais";
	/**
	 * Equal string constants are interned, so empresa_nif, entidades_nif and
	 * entidadesdocumentos_nif are one String object and compare true with both equals and ==; a
	 * map keyed by these values folds them into a single entry.
	 */
	public static final String empresa_nif = "nif";
	public static final String empresa_telefone = "telefone";
	/**
	 * telefone2 is its own literal, not built from telefone, and telemovel is a separate word
	 * again; ARMAZENS and ENTIDADES repeat telefone and telefone2, and ENTIDADES adds email2
	 * beside email.
	 */
	public static final String empresa_telefone2 = "telefone2";
	public static final String empresa_telemovel = "telemovel";
	public static final String empresa_fax = "fax";
	public static final String empresa_email = "email";
	public static final String empresa_url = "url";
	public static final String empresa_conservatoria = "conservatoria";
	public static final String empresa_registocomercial = "registocomercial";
	public static final String empresa_capitalsocial = "capitalsocial";
	public static final String empresa_logotipo = "logotipo";
	/**
	 * estabelecimento closes EMPRESA and appears in no other group of this class.
	 */
	public static final String empresa_estabelecimento = "estabelecimento";

	// PARAMETROS
	public static final String parametros_id = "id";
	/**
	 * Several PARAMETROS values equal values in other groups: codigoiva, condicaopagamento, pais,
	 * moeda, expedicao, localcarga and localdescarga also occur in ARTIGOS, ENTIDADES, EMPRESA,
	 * ARTIGOSPRECOS or ARTIGOSDOCUMENTOS. A text search for the value returns all of them, so
	 * search by the full identifier to find uses tied to this group.
	 */
	public static final String parametros_codigoiva = "codigoiva";
	public static final String parametros_condicaopagamento = "condicaopagamento";
	public static final String parametros_unidademedida = "unidademedida";
	public static final String parametros_pais = "pais";
	public static final String parametros_moeda = "moeda";
	public static final String parametros_contabancaria = "contabancaria";
	public static final String parametros_expedicao = "expedicao";
	public static final String parametros_localcarga = "localcarga";
	public static final String parametros_localdescarga = "localdescarga";
	public static final String parametros_formatodata = "formatodata";
	/**
	 * decimaisprecos, decimaisquantidades and decimaistotais are three independent literals;
	 * nothing here links them to each other or to decimaissingular and decimaisplural in MOEDAS.
	 */
	public static final String parametros_decimaisprecos = "decimaisprecos";
	public static final String parametros_decimaisquantidades = "decimaisquantidades";
	public static final String parametros_decimaistotais = "decimaistotais";
	/**
	 * actualizaprecos is a prefix of actualizaprecosvenda and actualizaprecoscusto in
	 * DOCUMENTOSTIPOS, so a startsWith or contains match on this value hits all three; compare
	 * whole strings with equals.
	 */
	public static final String parametros_actualizaprecos = "actualizaprecos";
	public static final String parametros_precocusto = "precocusto";
	public static final String parametros_avisastockminimo = "avisastockminimo";
	public static final String parametros_avisastocknegativo = "avisastocknegativo";
	public static final String parametros_avisasemcomposicao = "avisasemcomposicao";
	public static final String parametros_avisasemiva = "avisasemiva";
	public static final String parametros_logssmtp = "logssmtp";
	public static final String parametros_logsuser = "logsuser";
	public static final String parametros_backups = "backups";
	public static final String parametros_sendmail = "sendmail";
	/**
	 * These five constants hold only the field names from "smtpserver" to "smtpauthentication"; no
	 * server, port, user or password value is stored in this class.
	 */
	public static final String parametros_smtpserver = "smtpserver";
	public static final String parametros_smtpport = "smtpport";
	public static final String parametros_smtpuser = "smtpuser";
	public static final String parametros_smtppassword = "smtppassword";
	public static final String parametros_smtpauthentication = "smtpauthentication";
	public static final String parametros_textoemail = "textoemail";
	public static final String parametros_version = "version";
	public static final String parametros_certificacao = "certificacao";
	/**
	 * autor and editor reappear with the same text in ARTIGOS, ARTIGOSDOCUMENTOS, ENTIDADES and
	 * ENTIDADESDOCUMENTOS, each as a separate constant.
	 */
	public static final String parametros_autor = "autor";
	public static final String parametros_editor = "editor";

	// LAYOUTS
	public static final String layouts_codigo = "codigo";
	/**
	 * LAYOUTS and TEMPLATES both start with codigo, descricao and tabela and both carry layout,
	 * and TEMPLATES adds tipo, ficheiro, filtro and template. With equal values,
	 * layouts_layout.equals(templates_layout) is true, so only the identifier shows which group a
	 * use belongs to.
	 */
	public static final String layouts_descricao = "descricao";
	public static final String layouts_tabela = "tabela";
	public static final String layouts_layout = "layout";

	// TEMPLATES
	public static final String templates_codigo = "codigo";
	public static final String templates_descricao = "descricao";
	public static final String templates_tabela = "tabela";
	public static final String templates_tipo = "tipo";
	public static final String templates_ficheiro = "ficheiro";
	public static final String templates_layout = "layout";
	/**
	 * filtro is shared by TEMPLATES, PESQUISAS and UTILIZADORESFILTROS, and the next value,
	 * template, also appears in DOCUMENTOSTIPOS, ARTIGOSDOCUMENTOS and ENTIDADESDOCUMENTOS.
	 */
	public static final String templates_filtro = "filtro";
	public static final String templates_template = "template";

	// PESQUISAS
	public static final String pesquisas_codigo = "codigo";
	/**
	 * PESQUISAS holds four values, codigo, descricao, tabela and filtro, and TEMPLATES holds each
	 * of them too; UTILIZADORESFILTROS repeats the same four after key and user.
	 */
	public static final String pesquisas_descricao = "descricao";
	public static final String pesquisas_tabela = "tabela";
	public static final String pesquisas_filtro = "filtro";

	// ENTIDADESTIPOS
	public static final String entidadestipos_codigo = "codigo";
	public static final String entidadestipos_descricao = "descricao";
	/**
	 * tipoentidade appears with this text in seven groups: ENTIDADESTIPOS, DOCUMENTOSTIPOS,
	 * UTILIZADORESICONES, ARTIGOSMOVIMENTOS, ENTIDADES, ENTIDADESDOCUMENTOS and
	 * ENTIDADESMOVIMENTOS.
	 */
	public static final String entidadestipos_tipoentidade = "tipoentidade";
	/**
	 * saftentidade starts with "saft" while documentostipos_tipodocumentosaft ends with it, so a
	 * prefix match finds only this one and a contains match finds both.
	 */
	public static final String entidadestipos_saftentidade = "saftentidade";

	// DOCUMENTOSTIPOS
	public static final String documentostipos_codigo = "codigo";
	/**
	 * tabela here equals layouts_tabela, templates_tabela, pesquisas_tabela and
	 * utilizadoresfiltros_tabela, and tipodocumento below equals the word used in
	 * DOCUMENTOSSERIES, ARTIGOSDOCUMENTOS, ARTIGOSMOVIMENTOS, ENTIDADESDOCUMENTOS and
	 * ENTIDADESMOVIMENTOS.
	 */
	public static final String documentostipos_descricao = "descricao";
	public static final String documentostipos_tabela = "tabela";
	public static final String documentostipos_tipoentidade = "tipoentidade";
	public static final String documentostipos_tipodocumento = "tipodocumento";
	public static final String documentostipos_tipodocumentosaft = "tipodocumentosaft";
	public static final String documentostipos_layout = "layout";
	public static final String documentostipos_vias = "vias";
	/**
	 * movimentaartigos, movimentaproducao, movimentaentidades and movimentabancos are four
	 * distinct constants; no list or enum in this class groups them, so code that handles all four
	 * has to name each one.
	 */
	public static final String documentostipos_movimentaartigos = "movimentaartigos";
	public static final String documentostipos_stockartigos = "stockartigos";
	public static final String documentostipos_movimentaproducao = "movimentaproducao";
	public static final String documentostipos_movimentaentidades = "movimentaentidades";
	public static final String documentostipos_saldoentidades = "saldoentidades";
	public static final String documentostipos_movimentabancos = "movimentabancos";
	public static final String documentostipos_tipocarregamento = "tipocarregamento";
	public static final String documentostipos_tipomercado = "tipomercado";
	public static final String documentostipos_documentopos = "documentopos";
	/**
	 * arredondatotais, arredondaprecosvenda and arredondaprecoscusto also exist in MOEDAS as
	 * separate constants with equal text; editing one value here leaves its MOEDAS twin unchanged,
	 * and the two then no longer match.
	 */
	public static final String documentostipos_arredondatotais = "arredondatotais";
	public static final String documentostipos_actualizaprecosvenda = "actualizaprecosvenda";
	public static final String documentostipos_arredondaprecosvenda = "arredondaprecosvenda";
	public static final String documentostipos_actualizaprecoscusto = "actualizaprecoscusto";
	public static final String documentostipos_arredondaprecoscusto = "arredondaprecoscusto";
	/**
	 * series (plural) and documentosseries_serie (singular) are different strings, so a lookup by
	 * one never matches the other.
	 */
	public static final String documentostipos_series = "series";
	public static final String documentostipos_template = "template";

	// DOCUMENTOSSERIES
	public static final String documentosseries_key = "key";
	/**
	 * DOCUMENTOSSERIES is the first group to open with "key". UTILIZADORESICONES,
	 * UTILIZADORESFILTROS, LOGS, MOEDASCAMBIOS and ENTIDADES open with it too, as does each group
	 * whose heading starts with ARTIGOS or ENTIDADES, except ARTIGOS, which opens with "codigo".
	 */
	public static final String documentosseries_tipodocumento = "tipodocumento";
	public static final String documentosseries_serie = "serie";
	/**
	 * numerolinha appears in DOCUMENTOSSERIES, ARTIGOSUNIDADES, ARTIGOSPRECOS, ARTIGOSCOMPOSICAO,
	 * ARTIGOSDOCUMENTOSLINHAS, ARTIGOSMOVIMENTOS, ENTIDADESDOCUMENTOSLINHAS,
	 * ENTIDADESDOCUMENTOSIVAS, ENTIDADESDOCUMENTOSENTREGAS and ENTIDADESMOVIMENTOSIVAS, while
	 * ARTIGOSMOVIMENTOS also has the longer numerolinhaproducao.
	 */
	public static final String documentosseries_numerolinha = "numerolinha";
	/**
	 * numero is a prefix of numerolinha but a different string; entidades_numero holds the same
	 * "numero" text.
	 */
	public static final String documentosseries_numero = "numero";

	// UTILIZADORES
	public static final String utilizadores_user = "user";
	/**
	 * UTILIZADORES opens with "user" rather than codigo or key, and UTILIZADORESICONES,
	 * UTILIZADORESFILTROS and LOGS carry the same "user" value as an ordinary field after their
	 * key.
	 */
	public static final String utilizadores_nome = "nome";
	/**
	 * This value and funcionarios_password are the same interned string, so equals and == both
	 * return true between them.
	 */
	public static final String utilizadores_password = "password";
	public static final String utilizadores_estado = "estado";
	public static final String utilizadores_tipo = "tipo";
	public static final String utilizadores_checksum = "checksum";

	// UTILIZADORESICONES
	public static final String utilizadoresicones_key = "key";
	public static final String utilizadoresicones_user = "user";
	/**
	 * In UTILIZADORESICONES, as in UTILIZADORESFILTROS, "codigo" is an ordinary field after key
	 * and user rather than the opening word; visivel and icone appear only in this group.
	 */
	public static final String utilizadoresicones_ramo = "ramo";
	public static final String utilizadoresicones_codigo = "codigo";
	public static final String utilizadoresicones_tipoentidade = "tipoentidade";
	public static final String utilizadoresicones_visivel = "visivel";
	public static final String utilizadoresicones_icone = "icone";

	// UTILIZADORESFILTROS
	public static final String utilizadoresfiltros_key = "key";
	public static final String utilizadoresfiltros_user = "user";
	public static final String utilizadoresfiltros_codigo = "codigo";
	public static final String utilizadoresfiltros_descricao = "descricao";
	public static final String utilizadoresfiltros_tabela = "tabela";
	public static final String utilizadoresfiltros_filtro = "filtro";

	// LOGS
	public static final String logs_key = "key";
	public static final String logs_user = "user";
	/**
	 * data equals moedascambios_data, and many other values begin with "data", such as datacriacao
	 * and datavencimento; a startsWith("data") test matches all of them, so exact equality is
	 * needed to pick this one.
	 */
	public static final String logs_data = "data";
	public static final String logs_descricao = "descricao";
	/**
	 * tipo is shared by TEMPLATES, UTILIZADORES, LOGS, METODOSTRANSPORTE, FUNCIONARIOS and
	 * ARTIGOS.
	 */
	public static final String logs_tipo = "tipo";

	// ARMAZENS
	public static final String armazens_codigo = "codigo";
	/**
	 * ARMAZENS and CONTASBANCARIAS both use contacto, and ARMAZENS puts codigopostal last, after
	 * the contact fields, while EMPRESA puts it right after localidade; declaration order does not
	 * change any value.
	 */
	public static final String armazens_descricao = "descricao";
	public static final String armazens_morada = "morada";
	public static final String armazens_telefone = "telefone";
	public static final String armazens_telefone2 = "telefone2";
	public static final String armazens_fax = "fax";
	public static final String armazens_email = "email";
	public static final String armazens_contacto = "contacto";
	public static final String armazens_codigopostal = "codigopostal";

	// CODIGOSIVA
	public static final String codigosiva_codigo = "codigo";
	public static final String codigosiva_descricao = "descricao";
	/**
	 * taxa is shared by CODIGOSIVA, RETENCOES, ENTIDADESDOCUMENTOSIVAS and
	 * ENTIDADESMOVIMENTOSIVAS; espacofiscal and tipotaxa occur only here.
	 */
	public static final String codigosiva_taxa = "taxa";
	public static final String codigosiva_tipotaxa = "tipotaxa";
	public static final String codigosiva_espacofiscal = "espacofiscal";

	// ISENCOESIVA
	public static final String isencoesiva_codigo = "codigo";
	public static final String isencoesiva_descricao = "descricao";
	/**
	 * artigolegal occurs only in ISENCOESIVA; ARTIGOSMOVIMENTOS, ENTIDADES and
	 * ENTIDADESDOCUMENTOSLINHAS use the singular isencaoiva, which is a different string from the
	 * group heading's lowercase form.
	 */
	public static final String isencoesiva_artigolegal = "artigolegal";

	// RETENCOES
	public static final String retencoes_codigo = "codigo";
	public static final String retencoes_descricao = "descricao";
	/**
	 * The ARTIGOS and ENTIDADES field is spelled retencao, so it never equals the "retencoes" in
	 * this group's identifiers.
	 */
	public static final String retencoes_taxa = "taxa";

	// UNIDADESMEDIDA
	public static final String unidadesmedida_codigo = "codigo";
	public static final String unidadesmedida_descricao = "descricao";
	/**
	 * The suffix digit is part of the literal: only variavel1 to variavel4 exist, so a name built
	 * as "variavel" + i matches a constant here only for i from 1 to 4.
	 */
	public static final String unidadesmedida_variavel1 = "variavel1";
	public static final String unidadesmedida_variavel2 = "variavel2";
	public static final String unidadesmedida_variavel3 = "variavel3";
	public static final String unidadesmedida_variavel4 = "variavel4";
	/**
	 * formula is a prefix of formulaquant and formulavalor1 to formulavalor4 in the line and
	 * movement groups, so a prefix match on it would hit those too.
	 */
	public static final String unidadesmedida_formula = "formula";

	// GRUPOS
	public static final String grupos_codigo = "codigo";
	/**
	 * GRUPOS, FAMILIAS, TAMANHOS, CORES, PRECARIOS, CONDICOESENTREGA, TIPOSMOVIMENTO and PAISES
	 * each hold only codigo and descricao; their constants are pairwise equal, so grupos_descricao
	 * == familias_descricao is true.
	 */
	public static final String grupos_descricao = "descricao";

	// FAMILIAS
	public static final String familias_codigo = "codigo";
	public static final String familias_descricao = "descricao";

	// TAMANHOS
	public static final String tamanhos_codigo = "codigo";
	public static final String tamanhos_descricao = "descricao";

	// CORES
	public static final String cores_codigo = "codigo";
	public static final String cores_descricao = "descricao";

	// PRECARIOS
	public static final String precarios_codigo = "codigo";
	/**
	 * Other groups refer to this one by the singular precario (ARTIGOSPRECOS, ENTIDADES), a
	 * different string from precarios.
	 */
	public static final String precarios_descricao = "descricao";

	// CONDICOESENTREGA
	public static final String condicoesentrega_codigo = "codigo";
	public static final String condicoesentrega_descricao = "descricao";

	// CONDICOESPAGAMENTO
	public static final String condicoespagamento_codigo = "codigo";
	public static final String condicoespagamento_descricao = "descricao";
	/**
	 * CONDICOESPAGAMENTO, METODOSPAGAMENTO and METODOSTRANSPORTE each add one third word, periodo,
	 * comissao and tipo, after codigo and descricao.
	 */
	public static final String condicoespagamento_periodo = "periodo";

	// METODOSPAGAMENTO
	public static final String metodospagamento_codigo = "codigo";
	public static final String metodospagamento_descricao = "descricao";
	public static final String metodospagamento_comissao = "comissao";

	// METODOSTRANSPORTE
	public static final String metodostransporte_codigo = "codigo";
	public static final String metodostransporte_descricao = "descricao";
	public static final String metodostransporte_tipo = "tipo";

	// CODIGOSPOSTAIS
	public static final String codigospostais_codigo = "codigo";
	public static final String codigospostais_descricao = "descricao";
	public static final String codigospostais_localidade = "localidade";

	// PAISES
	public static final String paises_codigo = "codigo";
	/**
	 * The field elsewhere is pais, which is not equal to paises, so the heading cannot be used as
	 * the field value.
	 */
	public static final String paises_descricao = "descricao";

	// VENDEDORES
	public static final String vendedores_codigo = "codigo";
	/**
	 * VENDEDORES and FUNCIONARIOS use nome instead of descricao as their second value; estado also
	 * appears in UTILIZADORES, ARTIGOS, ARTIGOSMOVIMENTOS, ENTIDADES, ENTIDADESDOCUMENTOS and
	 * ENTIDADESMOVIMENTOS.
	 */
	public static final String vendedores_nome = "nome";
	public static final String vendedores_estado = "estado";

	// FUNCIONARIOS
	public static final String funcionarios_codigo = "codigo";
	public static final String funcionarios_nome = "nome";
	public static final String funcionarios_password = "password";
	public static final String funcionarios_tipo = "tipo";

	// CONTASBANCARIAS
	public static final String contasbancarias_codigo = "codigo";
	public static final String contasbancarias_abreviaturabanco = "abreviaturabanco";
	/**
	 * datacriacao and dataalteracao are also the values in ARTIGOS and ENTIDADES, and datacriacao
	 * alone recurs in the document and movement groups.
	 */
	public static final String contasbancarias_datacriacao = "datacriacao";
	public static final String contasbancarias_dataalteracao = "dataalteracao";
	public static final String contasbancarias_numeroconta = "numeroconta";
	/**
	 * nib and nomebanco equal entidades_nib and entidades_nomebanco.
	 */
	public static final String contasbancarias_nib = "nib";
	public static final String contasbancarias_nomebanco = "nomebanco";
	public static final String contasbancarias_titular = "titular";
	public static final String contasbancarias_morada = "morada";
	public static final String contasbancarias_codigopostal = "codigopostal";
	public static final String contasbancarias_contacto = "contacto";
	public static final String contasbancarias_telefone = "telefone";
	public static final String contasbancarias_fax = "fax";
	public static final String contasbancarias_email = "email";
	public static final String contasbancarias_ultimocheque = "ultimocheque";
	public static final String contasbancarias_obs = "obs";
	public static final String contasbancarias_saldo = "saldo";
	/**
	 * totaldebito and totalcredito have the same text as in ENTIDADES, while saldo here differs
	 * from saldoreal, saldopendente and saldoprevisto there.
	 */
	public static final String contasbancarias_totaldebito = "totaldebito";
	public static final String contasbancarias_totalcredito = "totalcredito";

	// TIPOSMOVIMENTO
	public static final String tiposmovimento_codigo = "codigo";
	public static final String tiposmovimento_descricao = "descricao";

	// MOEDAS
	public static final String moedas_codigo = "codigo";
	public static final String moedas_descricao = "descricao";
	/**
	 * The four inteiro and decimais words pair singular with plural; each is a separate literal
	 * and none is derived from another.
	 */
	public static final String moedas_inteirosingular = "inteirosingular";
	public static final String moedas_inteiroplural = "inteiroplural";
	public static final String moedas_decimaissingular = "decimaissingular";
	public static final String moedas_decimaisplural = "decimaisplural";
	public static final String moedas_arredondaprecosvenda = "arredondaprecosvenda";
	public static final String moedas_arredondaprecoscusto = "arredondaprecoscusto";
	public static final String moedas_arredondatotais = "arredondatotais";
	/**
	 * arredondaiva exists only in MOEDAS, while the other three arredonda values are shared with
	 * DOCUMENTOSTIPOS.
	 */
	public static final String moedas_arredondaiva = "arredondaiva";
	/**
	 * cambios (plural) differs from the cambio used by MOEDASCAMBIOS, ARTIGOSMOVIMENTOS,
	 * ENTIDADESDOCUMENTOS and ENTIDADESMOVIMENTOS.
	 */
	public static final String moedas_cambios = "cambios";

	// MOEDASCAMBIOS
	public static final String moedascambios_key = "key";
	public static final String moedascambios_moeda = "moeda";
	public static final String moedascambios_data = "data";
	public static final String moedascambios_cambio = "cambio";

	// ARTIGOS
	public static final String artigos_codigo = "codigo";
	/**
	 * ARTIGOS opens with codigo rather than key, unlike every group whose heading starts with
	 * ARTIGOS and continues.
	 */
	public static final String artigos_datacriacao = "datacriacao";
	public static final String artigos_dataalteracao = "dataalteracao";
	public static final String artigos_descricao = "descricao";
	public static final String artigos_descricao2 = "descricao2";
	public static final String artigos_tipo = "tipo";
	public static final String artigos_retencao = "retencao";
	public static final String artigos_tipocusto = "tipocusto";
	public static final String artigos_gestaostock = "gestaostock";
	public static final String artigos_stockminimo = "stockminimo";
	public static final String artigos_codigoiva = "codigoiva";
	public static final String artigos_grupo = "grupo";
	public static final String artigos_familia = "familia";
	/**
	 * familia2 and descricao2 are separate literals beside familia and descricao; the digit is
	 * part of the text.
	 */
	public static final String artigos_familia2 = "familia2";
	public static final String artigos_intrastat = "intrastat";
	public static final String artigos_entradas = "entradas";
	public static final String artigos_saidas = "saidas";
	/**
	 * entradas and saidas equal the values in ARTIGOSEXISTENCIAS and ARTIGOSMOVIMENTOS, while
	 * stockreal here differs from the plain stock in ARTIGOSEXISTENCIAS.
	 */
	public static final String artigos_stockreal = "stockreal";
	public static final String artigos_stockexterior = "stockexterior";
	public static final String artigos_stockencomendado = "stockencomendado";
	public static final String artigos_stockreservado = "stockreservado";
	public static final String artigos_stockprevisto = "stockprevisto";
	public static final String artigos_precoupc = "precoupc";
	/**
	 * precoupv differs by letter order from precopvp in ARTIGOSPRECOS; precopcm here equals
	 * artigosmovimentos_precopcm.
	 */
	public static final String artigos_precoupv = "precoupv";
	public static final String artigos_precopcm = "precopcm";
	public static final String artigos_custoproducao = "custoproducao";
	public static final String artigos_obs = "obs";
	public static final String artigos_imagem = "imagem";
	public static final String artigos_botao = "botao";
	public static final String artigos_estado = "estado";
	public static final String artigos_autor = "autor";
	public static final String artigos_editor = "editor";
	/**
	 * unidades, precos, existencias and composicao are the same words that follow ARTIGOS in the
	 * next four headings; this class stores only the strings, no link between the groups.
	 */
	public static final String artigos_unidades = "unidades";
	public static final String artigos_precos = "precos";
	public static final String artigos_existencias = "existencias";
	public static final String artigos_composicao = "composicao";

	// ARTIGOSUNIDADES
	public static final String artigosunidades_key = "key";
	/**
	 * artigo (singular) appears in ARTIGOSUNIDADES, ARTIGOSPRECOS, ARTIGOSCOMPOSICAO,
	 * ARTIGOSEXISTENCIAS, the line and movement groups and ENTIDADESARTIGOS, and differs from
	 * entidades_artigos.
	 */
	public static final String artigosunidades_artigo = "artigo";
	public static final String artigosunidades_numerolinha = "numerolinha";
	public static final String artigosunidades_unidademedida = "unidademedida";
	public static final String artigosunidades_factor = "factor";
	public static final String artigosunidades_codigobarras = "codigobarras";
	/**
	 * peso is a prefix of pesobruto and pesoliquido in the document and movement groups but not
	 * equal to them.
	 */
	public static final String artigosunidades_peso = "peso";

	// ARTIGOSPRECOS
	public static final String artigosprecos_key = "key";
	public static final String artigosprecos_artigo = "artigo";
	public static final String artigosprecos_numerolinha = "numerolinha";
	public static final String artigosprecos_precario = "precario";
	public static final String artigosprecos_tamanho = "tamanho";
	/**
	 * tamanho and cor also occur in ARTIGOSEXISTENCIAS, ARTIGOSDOCUMENTOSLINHAS, ARTIGOSMOVIMENTOS
	 * and ENTIDADESDOCUMENTOSLINHAS.
	 */
	public static final String artigosprecos_cor = "cor";
	public static final String artigosprecos_moeda = "moeda";
	public static final String artigosprecos_perclucro = "perclucro";
	public static final String artigosprecos_precopvp = "precopvp";
	public static final String artigosprecos_precoiva = "precoiva";

	// ARTIGOSCOMPOSICAO
	public static final String artigoscomposicao_key = "key";
	public static final String artigoscomposicao_artigo = "artigo";
	public static final String artigoscomposicao_numerolinha = "numerolinha";
	public static final String artigoscomposicao_componente = "componente";
	public static final String artigoscomposicao_descricao = "descricao";
	public static final String artigoscomposicao_unidademedida = "unidademedida";
	public static final String artigoscomposicao_quantidade = "quantidade";
	/**
	 * precocusto here equals parametros_precocusto.
	 */
	public static final String artigoscomposicao_precocusto = "precocusto";

	// ARTIGOSEXISTENCIAS
	public static final String artigosexistencias_key = "key";
	public static final String artigosexistencias_artigo = "artigo";
	public static final String artigosexistencias_armazem = "armazem";
	public static final String artigosexistencias_numeroserie = "numeroserie";
	public static final String artigosexistencias_tamanho = "tamanho";
	public static final String artigosexistencias_cor = "cor";
	public static final String artigosexistencias_entradas = "entradas";
	public static final String artigosexistencias_saidas = "saidas";
	public static final String artigosexistencias_stock = "stock";

	// ARTIGOSDOCUMENTOS
	public static final String artigosdocumentos_key = "key";
	public static final String artigosdocumentos_seriedocumento = "seriedocumento";
	/**
	 * seriedocumento, numerodocumento and tipodocumento form a run that ARTIGOSMOVIMENTOS,
	 * ENTIDADESDOCUMENTOS and ENTIDADESMOVIMENTOS repeat in the same order.
	 */
	public static final String artigosdocumentos_numerodocumento = "numerodocumento";
	public static final String artigosdocumentos_tipodocumento = "tipodocumento";
	public static final String artigosdocumentos_template = "template";
	public static final String artigosdocumentos_datasistema = "datasistema";
	public static final String artigosdocumentos_datacriacao = "datacriacao";
	public static final String artigosdocumentos_dataauxiliar = "dataauxiliar";
	public static final String artigosdocumentos_numeroauxiliar = "numeroauxiliar";
	public static final String artigosdocumentos_expedicao = "expedicao";
	public static final String artigosdocumentos_obs = "obs";
	public static final String artigosdocumentos_total = "total";
	public static final String artigosdocumentos_matricula = "matricula";
	public static final String artigosdocumentos_localcarga = "localcarga";
	public static final String artigosdocumentos_datacarga = "datacarga";
	/**
	 * The six carga and descarga words, local, date and hour for each, appear with equal text in
	 * ENTIDADESDOCUMENTOS and ENTIDADESMOVIMENTOS.
	 */
	public static final String artigosdocumentos_horacarga = "horacarga";
	public static final String artigosdocumentos_localdescarga = "localdescarga";
	public static final String artigosdocumentos_datadescarga = "datadescarga";
	public static final String artigosdocumentos_horadescarga = "horadescarga";
	public static final String artigosdocumentos_autor = "autor";
	public static final String artigosdocumentos_editor = "editor";
	public static final String artigosdocumentos_linhasdocumento = "linhasdocumento";

	// ARTIGOSDOCUMENTOSLINHAS
	public static final String artigosdocumentoslinhas_key = "key";
	/**
	 * documento equals the values in ENTIDADESDOCUMENTOSLINHAS, ENTIDADESDOCUMENTOSIVAS,
	 * ENTIDADESDOCUMENTOSENTREGAS and ENTIDADESMOVIMENTOS.
	 */
	public static final String artigosdocumentoslinhas_documento = "documento";
	public static final String artigosdocumentoslinhas_numerolinha = "numerolinha";
	public static final String artigosdocumentoslinhas_artigo = "artigo";
	public static final String artigosdocumentoslinhas_armazem = "armazem";
	public static final String artigosdocumentoslinhas_armazemdestino = "armazemdestino";
	public static final String artigosdocumentoslinhas_descricao = "descricao";
	public static final String artigosdocumentoslinhas_unidademedida = "unidademedida";
	public static final String artigosdocumentoslinhas_factor = "factor";
	public static final String artigosdocumentoslinhas_numeroserie = "numeroserie";
	public static final String artigosdocumentoslinhas_quantidade = "quantidade";
	public static final String artigosdocumentoslinhas_tamanho = "tamanho";
	public static final String artigosdocumentoslinhas_cor = "cor";
	public static final String artigosdocumentoslinhas_preco = "preco";
	public static final String artigosdocumentoslinhas_valoriliquido = "valoriliquido";
	public static final String artigosdocumentoslinhas_formulaquant = "formulaquant";
	/**
	 * formulavalor1 to formulavalor4 and formulaquant recur in ARTIGOSMOVIMENTOS and
	 * ENTIDADESDOCUMENTOSLINHAS; as with the variavel names, only suffixes 1 to 4 exist.
	 */
	public static final String artigosdocumentoslinhas_formulavalor1 = "formulavalor1";
	public static final String artigosdocumentoslinhas_formulavalor2 = "formulavalor2";
	public static final String artigosdocumentoslinhas_formulavalor3 = "formulavalor3";
	public static final String artigosdocumentoslinhas_formulavalor4 = "formulavalor4";

	// ARTIGOSMOVIMENTOS
	public static final String artigosmovimentos_key = "key";
	/**
	 * ARTIGOSMOVIMENTOS holds fifty constants; it reuses the line fields of
	 * ARTIGOSDOCUMENTOSLINHAS and adds document, entity, tax, discount and currency words.
	 */
	public static final String artigosmovimentos_seriedocumento = "seriedocumento";
	public static final String artigosmovimentos_numerodocumento = "numerodocumento";
	public static final String artigosmovimentos_numerolinha = "numerolinha";
	public static final String artigosmovimentos_numerolinhaproducao = "numerolinhaproducao";
	public static final String artigosmovimentos_tipodocumento = "tipodocumento";
	public static final String artigosmovimentos_tipoentidade = "tipoentidade";
	public static final String artigosmovimentos_linhadocumentoartigos = "linhadocumentoartigos";
	public static final String artigosmovimentos_documentoartigos = "documentoartigos";
	public static final String artigosmovimentos_linhadocumentoentidades = "linhadocumentoentidades";
	public static final String artigosmovimentos_documentoentidades = "documentoentidades";
	public static final String artigosmovimentos_entradas = "entradas";
	public static final String artigosmovimentos_saidas = "saidas";
	public static final String artigosmovimentos_estado = "estado";
	public static final String artigosmovimentos_tipostock = "tipostock";
	public static final String artigosmovimentos_datacriacao = "datacriacao";
	public static final String artigosmovimentos_entidade = "entidade";
	public static final String artigosmovimentos_artigo = "artigo";
	public static final String artigosmovimentos_armazem = "armazem";
	public static final String artigosmovimentos_armazemdestino = "armazemdestino";
	public static final String artigosmovimentos_descricao = "descricao";
	public static final String artigosmovimentos_unidademedida = "unidademedida";
	public static final String artigosmovimentos_factor = "factor";
	public static final String artigosmovimentos_numeroserie = "numeroserie";
	public static final String artigosmovimentos_quantidade = "quantidade";
	public static final String artigosmovimentos_quantidadependente = "quantidadependente";
	public static final String artigosmovimentos_tamanho = "tamanho";
	public static final String artigosmovimentos_cor = "cor";
	public static final String artigosmovimentos_codigoiva = "codigoiva";
	public static final String artigosmovimentos_isencaoiva = "isencaoiva";
	public static final String artigosmovimentos_preco = "preco";
	public static final String artigosmovimentos_precoiva = "precoiva";
	public static final String artigosmovimentos_precopcm = "precopcm";
	public static final String artigosmovimentos_valoriliquido = "valoriliquido";
	public static final String artigosmovimentos_valoriliquidoiva = "valoriliquidoiva";
	public static final String artigosmovimentos_percdesconto = "percdesconto";
	public static final String artigosmovimentos_percdesconto2 = "percdesconto2";
	public static final String artigosmovimentos_valordesconto = "valordesconto";
	/**
	 * valorliquido differs from valoriliquido above by a single letter; both are declared here and
	 * in ENTIDADESDOCUMENTOSLINHAS, so the two must not be swapped.
	 */
	public static final String artigosmovimentos_valorliquido = "valorliquido";
	public static final String artigosmovimentos_valoriva = "valoriva";
	public static final String artigosmovimentos_valorservicos = "valorservicos";
	public static final String artigosmovimentos_valorprodutos = "valorprodutos";
	public static final String artigosmovimentos_valorretencao = "valorretencao";
	public static final String artigosmovimentos_moeda = "moeda";
	public static final String artigosmovimentos_cambio = "cambio";
	public static final String artigosmovimentos_formulaquant = "formulaquant";
	public static final String artigosmovimentos_formulavalor1 = "formulavalor1";
	public static final String artigosmovimentos_formulavalor2 = "formulavalor2";
	public static final String artigosmovimentos_formulavalor3 = "formulavalor3";
	public static final String artigosmovimentos_formulavalor4 = "formulavalor4";

	// ENTIDADES
	public static final String entidades_key = "key";
	/**
	 * ENTIDADES opens with key, then tipoentidade and numero; numero equals
	 * documentosseries_numero.
	 */
	public static final String entidades_tipoentidade = "tipoentidade";
	public static final String entidades_numero = "numero";
	public static final String entidades_datacriacao = "datacriacao";
	public static final String entidades_dataalteracao = "dataalteracao";
	public static final String entidades_nome = "nome";
	public static final String entidades_morada = "morada";
	public static final String entidades_localidade = "localidade";
	public static final String entidades_codigopostal = "codigopostal";
	public static final String entidades_nif = "nif";
	public static final String entidades_zona = "zona";
	public static final String entidades_pais = "pais";
	public static final String entidades_territorio = "territorio";
	public static final String entidades_telefone = "telefone";
	public static final String entidades_telefone2 = "telefone2";
	public static final String entidades_telemovel = "telemovel";
	public static final String entidades_fax = "fax";
	public static final String entidades_email = "email";
	public static final String entidades_email2 = "email2";
	public static final String entidades_url = "url";
	public static final String entidades_responsavel = "responsavel";
	public static final String entidades_condicaopagamento = "condicaopagamento";
	public static final String entidades_metodopagamento = "metodopagamento";
	public static final String entidades_vendedor = "vendedor";
	public static final String entidades_moeda = "moeda";
	public static final String entidades_tipopreco = "tipopreco";
	public static final String entidades_precario = "precario";
	public static final String entidades_descontofactura = "descontofactura";
	/**
	 * descontofactura and descontorecibo are separate from the percdesconto words used in
	 * ENTIDADESARTIGOS and the document groups.
	 */
	public static final String entidades_descontorecibo = "descontorecibo";
	public static final String entidades_retencao = "retencao";
	public static final String entidades_tipoiva = "tipoiva";
	public static final String entidades_codigoiva = "codigoiva";
	public static final String entidades_isencaoiva = "isencaoiva";
	public static final String entidades_nomebanco = "nomebanco";
	public static final String entidades_nib = "nib";
	public static final String entidades_limitecredito = "limitecredito";
	public static final String entidades_obs = "obs";
	public static final String entidades_totaldebito = "totaldebito";
	public static final String entidades_totalcredito = "totalcredito";
	public static final String entidades_saldoreal = "saldoreal";
	public static final String entidades_saldopendente = "saldopendente";
	public static final String entidades_saldoprevisto = "saldoprevisto";
	public static final String entidades_estado = "estado";
	public static final String entidades_sendmail = "sendmail";
	public static final String entidades_autor = "autor";
	public static final String entidades_editor = "editor";
	/**
	 * artigos is the word that follows ENTIDADES in the next heading; entidadesartigos_artigo uses
	 * the singular.
	 */
	public static final String entidades_artigos = "artigos";

	// ENTIDADESARTIGOS
	public static final String entidadesartigos_key = "key";
	public static final String entidadesartigos_datacriacao = "datacriacao";
	public static final String entidadesartigos_entidade = "entidade";
	public static final String entidadesartigos_artigo = "artigo";
	public static final String entidadesartigos_unidademedida = "unidademedida";
	public static final String entidadesartigos_quantidade = "quantidade";
	public static final String entidadesartigos_preco = "preco";
	public static final String entidadesartigos_percdesconto = "percdesconto";
	public static final String entidadesartigos_percdesconto2 = "percdesconto2";

	// ENTIDADESDOCUMENTOS
	public static final String entidadesdocumentos_key = "key";
	/**
	 * ENTIDADESDOCUMENTOS is the largest group, with sixty-one constants counting its key; nome,
	 * morada, localidade, codigopostal and nif repeat the ENTIDADES values.
	 */
	public static final String entidadesdocumentos_seriedocumento = "seriedocumento";
	public static final String entidadesdocumentos_numerodocumento = "numerodocumento";
	public static final String entidadesdocumentos_tipodocumento = "tipodocumento";
	public static final String entidadesdocumentos_tipoentidade = "tipoentidade";
	public static final String entidadesdocumentos_movimentoentidades = "movimentoentidades";
	public static final String entidadesdocumentos_template = "template";
	public static final String entidadesdocumentos_datasistema = "datasistema";
	public static final String entidadesdocumentos_datacriacao = "datacriacao";
	public static final String entidadesdocumentos_horacriacao = "horacriacao";
	public static final String entidadesdocumentos_datavencimento = "datavencimento";
	public static final String entidadesdocumentos_dataauxiliar = "dataauxiliar";
	public static final String entidadesdocumentos_numeroauxiliar = "numeroauxiliar";
	public static final String entidadesdocumentos_entidade = "entidade";
	public static final String entidadesdocumentos_nome = "nome";
	public static final String entidadesdocumentos_morada = "morada";
	public static final String entidadesdocumentos_localidade = "localidade";
	public static final String entidadesdocumentos_codigopostal = "codigopostal";
	public static final String entidadesdocumentos_nif = "nif";
	public static final String entidadesdocumentos_vendedor = "vendedor";
	public static final String entidadesdocumentos_condicaopagamento = "condicaopagamento";
	public static final String entidadesdocumentos_metodopagamento = "metodopagamento";
	public static final String entidadesdocumentos_expedicao = "expedicao";
	public static final String entidadesdocumentos_obs = "obs";
	public static final String entidadesdocumentos_percdesconto = "percdesconto";
	public static final String entidadesdocumentos_totalentregue = "totalentregue";
	/**
	 * totalentregue, totalartigos, hash and hashcontrol appear in ENTIDADESDOCUMENTOS but not in
	 * ENTIDADESMOVIMENTOS.
	 */
	public static final String entidadesdocumentos_totalartigos = "totalartigos";
	public static final String entidadesdocumentos_totalservicos = "totalservicos";
	public static final String entidadesdocumentos_totalprodutos = "totalprodutos";
	public static final String entidadesdocumentos_totalretencoes = "totalretencoes";
	public static final String entidadesdocumentos_totaldeducoes = "totaldeducoes";
	public static final String entidadesdocumentos_totaliliquido = "totaliliquido";
	public static final String entidadesdocumentos_totaldesconto = "totaldesconto";
	public static final String entidadesdocumentos_totaliva = "totaliva";
	public static final String entidadesdocumentos_total = "total";
	public static final String entidadesdocumentos_matricula = "matricula";
	public static final String entidadesdocumentos_localcarga = "localcarga";
	public static final String entidadesdocumentos_datacarga = "datacarga";
	public static final String entidadesdocumentos_horacarga = "horacarga";
	public static final String entidadesdocumentos_localdescarga = "localdescarga";
	public static final String entidadesdocumentos_datadescarga = "datadescarga";
	public static final String entidadesdocumentos_horadescarga = "horadescarga";
	public static final String entidadesdocumentos_marcas = "marcas";
	public static final String entidadesdocumentos_pesobruto = "pesobruto";
	public static final String entidadesdocumentos_pesoliquido = "pesoliquido";
	public static final String entidadesdocumentos_volume = "volume";
	public static final String entidadesdocumentos_embalagens = "embalagens";
	public static final String entidadesdocumentos_condicaoentrega = "condicaoentrega";
	public static final String entidadesdocumentos_metodotransporte = "metodotransporte";
	public static final String entidadesdocumentos_dadostransporte = "dadostransporte";
	public static final String entidadesdocumentos_moeda = "moeda";
	public static final String entidadesdocumentos_cambio = "cambio";
	public static final String entidadesdocumentos_extenso = "extenso";
	public static final String entidadesdocumentos_autor = "autor";
	public static final String entidadesdocumentos_editor = "editor";
	public static final String entidadesdocumentos_estado = "estado";
	public static final String entidadesdocumentos_hash = "hash";
	public static final String entidadesdocumentos_hashcontrol = "hashcontrol";
	public static final String entidadesdocumentos_linhasdocumento = "linhasdocumento";
	/**
	 * linhasdocumento equals artigosdocumentos_linhasdocumento, and tabelaiva equals
	 * entidadesmovimentos_tabelaiva.
	 */
	public static final String entidadesdocumentos_entregaspagamento = "entregaspagamento";
	public static final String entidadesdocumentos_tabelaiva = "tabelaiva";

	// ENTIDADESDOCUMENTOSLINHAS
	public static final String entidadesdocumentoslinhas_key = "key";
	public static final String entidadesdocumentoslinhas_documento = "documento";
	public static final String entidadesdocumentoslinhas_numerolinha = "numerolinha";
	public static final String entidadesdocumentoslinhas_linhaorigem = "linhaorigem";
	public static final String entidadesdocumentoslinhas_movimentoartigos = "movimentoartigos";
	public static final String entidadesdocumentoslinhas_movimentoorigem = "movimentoorigem";
	public static final String entidadesdocumentoslinhas_datadocumento = "datadocumento";
	public static final String entidadesdocumentoslinhas_dataauxiliar = "dataauxiliar";
	public static final String entidadesdocumentoslinhas_artigo = "artigo";
	public static final String entidadesdocumentoslinhas_armazem = "armazem";
	public static final String entidadesdocumentoslinhas_descricao = "descricao";
	public static final String entidadesdocumentoslinhas_unidademedida = "unidademedida";
	public static final String entidadesdocumentoslinhas_factor = "factor";
	public static final String entidadesdocumentoslinhas_numeroserie = "numeroserie";
	public static final String entidadesdocumentoslinhas_quantidade = "quantidade";
	public static final String entidadesdocumentoslinhas_tamanho = "tamanho";
	public static final String entidadesdocumentoslinhas_cor = "cor";
	public static final String entidadesdocumentoslinhas_preco = "preco";
	public static final String entidadesdocumentoslinhas_valoriliquido = "valoriliquido";
	public static final String entidadesdocumentoslinhas_precoiva = "precoiva";
	public static final String entidadesdocumentoslinhas_valoriliquidoiva = "valoriliquidoiva";
	public static final String entidadesdocumentoslinhas_percdesconto = "percdesconto";
	public static final String entidadesdocumentoslinhas_percdesconto2 = "percdesconto2";
	/**
	 * percdescontofinal occurs only here, while percdesconto and percdesconto2 match
	 * ARTIGOSMOVIMENTOS and ENTIDADESARTIGOS.
	 */
	public static final String entidadesdocumentoslinhas_percdescontofinal = "percdescontofinal";
	public static final String entidadesdocumentoslinhas_valordesconto = "valordesconto";
	public static final String entidadesdocumentoslinhas_valorliquido = "valorliquido";
	public static final String entidadesdocumentoslinhas_codigoiva = "codigoiva";
	public static final String entidadesdocumentoslinhas_isencaoiva = "isencaoiva";
	public static final String entidadesdocumentoslinhas_valoriva = "valoriva";
	public static final String entidadesdocumentoslinhas_valorservicos = "valorservicos";
	public static final String entidadesdocumentoslinhas_valorprodutos = "valorprodutos";
	public static final String entidadesdocumentoslinhas_valorretencao = "valorretencao";
	/**
	 * deducao is singular and differs from totaldeducoes in the document and movement groups.
	 */
	public static final String entidadesdocumentoslinhas_deducao = "deducao";
	public static final String entidadesdocumentoslinhas_formulaquant = "formulaquant";
	public static final String entidadesdocumentoslinhas_formulavalor1 = "formulavalor1";
	public static final String entidadesdocumentoslinhas_formulavalor2 = "formulavalor2";
	public static final String entidadesdocumentoslinhas_formulavalor3 = "formulavalor3";
	public static final String entidadesdocumentoslinhas_formulavalor4 = "formulavalor4";

	// ENTIDADESDOCUMENTOSIVAS
	public static final String entidadesdocumentosivas_key = "key";
	/**
	 * ENTIDADESDOCUMENTOSIVAS and ENTIDADESMOVIMENTOSIVAS hold seven values each, equal except the
	 * second, documento here and movimento there.
	 */
	public static final String entidadesdocumentosivas_documento = "documento";
	public static final String entidadesdocumentosivas_numerolinha = "numerolinha";
	public static final String entidadesdocumentosivas_codigoiva = "codigoiva";
	public static final String entidadesdocumentosivas_valorbase = "valorbase";
	public static final String entidadesdocumentosivas_taxa = "taxa";
	public static final String entidadesdocumentosivas_total = "total";

	// ENTIDADESDOCUMENTOSENTREGAS
	public static final String entidadesdocumentosentregas_key = "key";
	public static final String entidadesdocumentosentregas_documento = "documento";
	public static final String entidadesdocumentosentregas_numerolinha = "numerolinha";
	/**
	 * metodopagamento equals the values in ENTIDADES, ENTIDADESDOCUMENTOS and ENTIDADESMOVIMENTOS;
	 * referencia and valor appear only here.
	 */
	public static final String entidadesdocumentosentregas_metodopagamento = "metodopagamento";
	public static final String entidadesdocumentosentregas_descricao = "descricao";
	public static final String entidadesdocumentosentregas_referencia = "referencia";
	public static final String entidadesdocumentosentregas_valor = "valor";

	// ENTIDADESMOVIMENTOS
	public static final String entidadesmovimentos_key = "key";
	public static final String entidadesmovimentos_seriedocumento = "seriedocumento";
	public static final String entidadesmovimentos_numerodocumento = "numerodocumento";
	public static final String entidadesmovimentos_tipodocumento = "tipodocumento";
	public static final String entidadesmovimentos_tipoentidade = "tipoentidade";
	public static final String entidadesmovimentos_documento = "documento";
	/**
	 * The six valor words from valorfacturado to valorcredito occur only in ENTIDADESMOVIMENTOS.
	 */
	public static final String entidadesmovimentos_valorfacturado = "valorfacturado";
	public static final String entidadesmovimentos_valordevolvido = "valordevolvido";
	public static final String entidadesmovimentos_valorpendente = "valorpendente";
	public static final String entidadesmovimentos_valorjustificado = "valorjustificado";
	public static final String entidadesmovimentos_valordebito = "valordebito";
	public static final String entidadesmovimentos_valorcredito = "valorcredito";
	/**
	 * sinalsaldo and tiposaldo appear only in ENTIDADESMOVIMENTOS.
	 */
	public static final String entidadesmovimentos_sinalsaldo = "sinalsaldo";
	public static final String entidadesmovimentos_estado = "estado";
	public static final String entidadesmovimentos_tiposaldo = "tiposaldo";
	public static final String entidadesmovimentos_datacriacao = "datacriacao";
	public static final String entidadesmovimentos_horacriacao = "horacriacao";
	public static final String entidadesmovimentos_datavencimento = "datavencimento";
	public static final String entidadesmovimentos_numeroauxiliar = "numeroauxiliar";
	public static final String entidadesmovimentos_dataauxiliar = "dataauxiliar";
	public static final String entidadesmovimentos_entidade = "entidade";
	public static final String entidadesmovimentos_nome = "nome";
	public static final String entidadesmovimentos_morada = "morada";
	public static final String entidadesmovimentos_localidade = "localidade";
	public static final String entidadesmovimentos_codigopostal = "codigopostal";
	public static final String entidadesmovimentos_nif = "nif";
	public static final String entidadesmovimentos_vendedor = "vendedor";
	public static final String entidadesmovimentos_condicaopagamento = "condicaopagamento";
	public static final String entidadesmovimentos_metodopagamento = "metodopagamento";
	public static final String entidadesmovimentos_expedicao = "expedicao";
	public static final String entidadesmovimentos_obs = "obs";
	public static final String entidadesmovimentos_percdesconto = "percdesconto";
	public static final String entidadesmovimentos_totalservicos = "totalservicos";
	public static final String entidadesmovimentos_totalprodutos = "totalprodutos";
	public static final String entidadesmovimentos_totalretencoes = "totalretencoes";
	public static final String entidadesmovimentos_totaldeducoes = "totaldeducoes";
	public static final String entidadesmovimentos_totaliliquido = "totaliliquido";
	public static final String entidadesmovimentos_totaldesconto = "totaldesconto";
	public static final String entidadesmovimentos_totaliva = "totaliva";
	public static final String entidadesmovimentos_total = "total";
	public static final String entidadesmovimentos_matricula = "matricula";
	public static final String entidadesmovimentos_localcarga = "localcarga";
	public static final String entidadesmovimentos_datacarga = "datacarga";
	public static final String entidadesmovimentos_horacarga = "horacarga";
	public static final String entidadesmovimentos_localdescarga = "localdescarga";
	public static final String entidadesmovimentos_datadescarga = "datadescarga";
	public static final String entidadesmovimentos_horadescarga = "horadescarga";
	public static final String entidadesmovimentos_marcas = "marcas";
	public static final String entidadesmovimentos_pesobruto = "pesobruto";
	public static final String entidadesmovimentos_pesoliquido = "pesoliquido";
	public static final String entidadesmovimentos_volume = "volume";
	public static final String entidadesmovimentos_embalagens = "embalagens";
	public static final String entidadesmovimentos_condicaoentrega = "condicaoentrega";
	public static final String entidadesmovimentos_metodotransporte = "metodotransporte";
	public static final String entidadesmovimentos_moeda = "moeda";
	public static final String entidadesmovimentos_cambio = "cambio";
	/**
	 * documentosorigem appears only here, while ENTIDADESDOCUMENTOSLINHAS uses linhaorigem and
	 * movimentoorigem.
	 */
	public static final String entidadesmovimentos_documentosorigem = "documentosorigem";
	public static final String entidadesmovimentos_tabelaiva = "tabelaiva";

	// ENTIDADESMOVIMENTOSIVAS
	public static final String entidadesmovimentosivas_key = "key";
	/**
	 * movimento appears as a value only in this group, so an equality test on it identifies this
	 * group's field.
	 */
	public static final String entidadesmovimentosivas_movimento = "movimento";
	public static final String entidadesmovimentosivas_numerolinha = "numerolinha";
	public static final String entidadesmovimentosivas_codigoiva = "codigoiva";
	public static final String entidadesmovimentosivas_valorbase = "valorbase";
	public static final String entidadesmovimentosivas_taxa = "taxa";
	public static final String entidadesmovimentosivas_total = "total";
}
