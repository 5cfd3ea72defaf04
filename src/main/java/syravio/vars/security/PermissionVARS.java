/*
 * Assembles the permission tables in three layers: two-element command pairs, rows that give a
 * table a label, a key and a set of those pairs, and the two public lists that pick rows. Fields
 * initialise in textual order, and a row may only name command arrays declared above it, because a
 * simple-name forward reference in a static initialiser does not compile. The rows are shared
 * objects. FULL_PERMISSIONS lists all 45 rows defined here, and BASE_PERMISSIONS the same objects
 * less UTILIZADORES and ARTIGOSEXISTENCIAS, 43 in all, so a change to a common row shows in both
 * lists.
 */
package syravio.vars.security;

import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.CommandVARS;

/**
 * Permissions per table, each row {label, table key, {{label, command}, ...}}, as PermissionsMap
 * and UtilizadoresShell read them. The table keys and commands are those the views pass to
 * SyraVio.hasPermission.
 */
public class PermissionVARS {

	//COMMANDS
	private static final String[] NOVO = {CommandVARS.NOVO, CommandVARS.NOVO};
	/**
	 * Each pair, here and on the lines around it, holds the same CommandVARS value twice, so the
	 * label a reader shows for a command is the command string itself.
	 */
	private static final String[] EDITAR = {CommandVARS.EDITAR, CommandVARS.EDITAR};
	private static final String[] GRAVAR = {CommandVARS.GRAVAR, CommandVARS.GRAVAR};
	private static final String[] REMOVER = {CommandVARS.REMOVER, CommandVARS.REMOVER};
	private static final String[] DUPLICAR = {CommandVARS.DUPLICAR, CommandVARS.DUPLICAR};
	private static final String[] ALTERAR = {CommandVARS.ALTERAR, CommandVARS.ALTERAR};
	private static final String[] IMPORTAR = {CommandVARS.IMPORTAR, CommandVARS.IMPORTAR};
	private static final String[] EXPORTAR = {CommandVARS.EXPORTAR, CommandVARS.EXPORTAR};
	private static final String[] IMPRIMIR = {CommandVARS.IMPRIMIR, CommandVARS.IMPRIMIR};
	private static final String[] PREVER = {CommandVARS.PREVER, CommandVARS.PREVER};
	private static final String[] EMAIL = {CommandVARS.EMAIL, CommandVARS.EMAIL};
	private static final String[] ACTUALIZAR = {CommandVARS.ACTUALIZAR, CommandVARS.ACTUALIZAR};
	private static final String[] COPIAR = {CommandVARS.COPIAR, CommandVARS.COPIAR};
	private static final String[] COLAR = {CommandVARS.COLAR, CommandVARS.COLAR};
	private static final String[] NOVALINHA = {CommandVARS.NOVALINHA, CommandVARS.NOVALINHA};
	private static final String[] INSERIRLINHA = {CommandVARS.INSERIRLINHA, CommandVARS.INSERIRLINHA};
	private static final String[] REMOVERLINHA = {CommandVARS.REMOVERLINHA, CommandVARS.REMOVERLINHA};
	private static final String[] FILTRO = {CommandVARS.FILTRO, CommandVARS.FILTRO};
	private static final String[] TEMPLATE = {CommandVARS.TEMPLATE, CommandVARS.TEMPLATE};

	/**
	 * The plain record set: NOVO, EDITAR, REMOVER and DUPLICAR. Every row that names REGISTOS
	 * holds this one array, from layouts down to tiposmovimento, so changing it changes the
	 * commands of all those tables at once.
	 */
	private static final String[][] REGISTOS = {NOVO, EDITAR, REMOVER, DUPLICAR};
	/**
	 * The line-tab set, shared the same way by the unidades and precos rows of articles, the
	 * linhas rows of both document kinds and the entregas row. It grants only adding, inserting
	 * and removing lines, with no record commands.
	 */
	private static final String[][] LINHAS = {NOVALINHA, INSERIRLINHA, REMOVERLINHA};

	//PARAMETROS
	private static final Object[] EMPRESA = {LabelVARS.menu_parametros_empresa, "empresa", new String[][] {EDITAR}};
	/**
	 * EMPRESA and PARAMETROS grant only EDITAR, each in its own one-pair array rather than a
	 * shared set.
	 */
	private static final Object[] PARAMETROS = {LabelVARS.menu_parametros, "parametros", new String[][] {EDITAR}};
	private static final Object[] LAYOUTS = {LabelVARS.menu_parametros_layouts, "layouts", REGISTOS};
	/**
	 * TEMPLATES is the record set plus TEMPLATE, IMPORTAR and EXPORTAR; PESQUISAS below is the
	 * record set plus FILTRO.
	 */
	private static final Object[] TEMPLATES = {LabelVARS.menu_parametros_templates, "templates",
		new String[][] {NOVO, EDITAR, REMOVER, DUPLICAR, TEMPLATE, IMPORTAR, EXPORTAR}};
	private static final Object[] PESQUISAS = {LabelVARS.menu_parametros_pesquisas, "pesquisas",
		new String[][] {NOVO, EDITAR, REMOVER, DUPLICAR, FILTRO}};
	private static final Object[] ENTIDADESTIPOS = {LabelVARS.menu_parametros_entidades, "entidadestipos", REGISTOS};
	private static final Object[] DOCUMENTOSTIPOS = {LabelVARS.menu_parametros_documentos, "documentostipos", REGISTOS};
	/**
	 * Sub-table rows join the parent label and the tab label with " - ", while the key names the
	 * line table itself. The series tab takes NOVALINHA and REMOVERLINHA but not INSERIRLINHA, as
	 * MOEDASCAMBIOS also does.
	 */
	private static final Object[] DOCUMENTOSSERIES = {LabelVARS.menu_parametros_documentos + " - " + LabelVARS.documentostipos_tab4,
		"documentosseries", new String[][] {NOVALINHA, REMOVERLINHA}};
	/**
	 * UTILIZADORES is the one row of this group missing from BASE_PERMISSIONS.
	 */
	private static final Object[] UTILIZADORES = {LabelVARS.menu_parametros_utilizadores, "utilizadores", REGISTOS};
	// the mapas pages ask by their label (MapasTab1Validator, MapasTab2Validator)
	private static final Object[] MAPAS = {LabelVARS.menu_parametros_mapas, LabelVARS.menu_parametros_mapas,
		new String[][] {EXPORTAR, IMPORTAR}};

	//ARTIGOS
	private static final Object[] ARTIGOS = {LabelVARS.artigos, "artigos", new String[][] {NOVO, EDITAR, REMOVER, DUPLICAR, COPIAR}};
	/**
	 * The unit and price tabs of articles reuse the LINHAS array instead of sets of their own.
	 */
	private static final Object[] ARTIGOSUNIDADES = {LabelVARS.artigos + " - " + LabelVARS.artigos_tab2, "artigosunidades", LINHAS};
	private static final Object[] ARTIGOSPRECOS = {LabelVARS.artigos + " - " + LabelVARS.artigos_tab3, "artigosprecos", LINHAS};
	/**
	 * The composition tab adds ACTUALIZAR to the line set.
	 */
	private static final Object[] ARTIGOSCOMPOSICAO = {LabelVARS.artigos + " - " + LabelVARS.artigos_tab4, "artigoscomposicao",
		new String[][] {NOVALINHA, INSERIRLINHA, REMOVERLINHA, ACTUALIZAR}};
	/**
	 * Stock per warehouse grants only ACTUALIZAR, and this row is listed in FULL_PERMISSIONS
	 * alone.
	 */
	private static final Object[] ARTIGOSEXISTENCIAS = {LabelVARS.artigos + " - " + LabelVARS.artigos_tab8, "artigosexistencias",
		new String[][] {ACTUALIZAR}};
	/**
	 * Movement rows, here and for entities, both take the menu_artigos_movimentos label after
	 * their parent and grant only EDITAR and COPIAR, with no NOVO or REMOVER.
	 */
	private static final Object[] ARTIGOSMOVIMENTOS = {LabelVARS.artigos + " - " + LabelVARS.menu_artigos_movimentos, "artigosmovimentos",
		new String[][] {EDITAR, COPIAR}};
	/**
	 * Article documents add GRAVAR, COLAR, IMPRIMIR and PREVER to the record commands and COPIAR,
	 * nine pairs in all.
	 */
	private static final Object[] ARTIGOSDOCUMENTOS = {LabelVARS.artigosdocumentos, "artigosdocumentos",
		new String[][] {NOVO, EDITAR, GRAVAR, REMOVER, DUPLICAR, COPIAR, COLAR, IMPRIMIR, PREVER}};
	private static final Object[] ARTIGOSDOCUMENTOSLINHAS = {LabelVARS.artigosdocumentos + " - " + LabelVARS.artigosdocumentos_tab1,
		"artigosdocumentoslinhas", LINHAS};

	//ENTIDADES
	private static final Object[] ENTIDADES = {LabelVARS.entidades, "entidades", new String[][] {NOVO, EDITAR, REMOVER, DUPLICAR, COPIAR}};
	private static final Object[] ENTIDADESMOVIMENTOS = {LabelVARS.entidades + " - " + LabelVARS.menu_artigos_movimentos,
		"entidadesmovimentos", new String[][] {EDITAR, COPIAR}};
	/**
	 * Entity documents take the article document commands plus ALTERAR and EMAIL, eleven pairs,
	 * the largest set here.
	 */
	private static final Object[] ENTIDADESDOCUMENTOS = {LabelVARS.entidadesdocumentos, "entidadesdocumentos",
		new String[][] {NOVO, EDITAR, GRAVAR, REMOVER, DUPLICAR, ALTERAR, COPIAR, COLAR, IMPRIMIR, PREVER, EMAIL}};
	private static final Object[] ENTIDADESDOCUMENTOSLINHAS = {LabelVARS.entidadesdocumentos + " - " + LabelVARS.entidadesdocumentos_tab1,
		"entidadesdocumentoslinhas", LINHAS};
	/**
	 * Deliveries are a line tab and reuse LINHAS.
	 */
	private static final Object[] ENTIDADESDOCUMENTOSENTREGAS = {LabelVARS.entidadesdocumentos + " - " + LabelVARS.entidadesdocumentos_tab9,
		"entidadesdocumentosentregas", LINHAS};

	//TABELAS
	private static final Object[] ARMAZENS = {LabelVARS.menu_tabelas_artigos_armazens, "armazens", REGISTOS};
	/**
	 * CODIGOSIVA is the only TABELAS row that adds ALTERAR to the record set. Every other row of
	 * the group uses REGISTOS, except the exchange rates with their two line commands.
	 */
	private static final Object[] CODIGOSIVA = {LabelVARS.menu_tabelas_artigos_codigosiva, "codigosiva",
		new String[][] {NOVO, EDITAR, REMOVER, DUPLICAR, ALTERAR}};
	private static final Object[] ISENCOESIVA = {LabelVARS.menu_tabelas_artigos_isencoesiva, "isencoesiva", REGISTOS};
	private static final Object[] RETENCOES = {LabelVARS.menu_tabelas_artigos_retencoes, "retencoes", REGISTOS};
	private static final Object[] UNIDADESMEDIDA = {LabelVARS.menu_tabelas_artigos_unidadesmedida, "unidadesmedida", REGISTOS};
	private static final Object[] GRUPOS = {LabelVARS.menu_tabelas_artigos_grupos, "grupos", REGISTOS};
	private static final Object[] FAMILIAS = {LabelVARS.menu_tabelas_artigos_familias, "familias", REGISTOS};
	private static final Object[] TAMANHOS = {LabelVARS.menu_tabelas_artigos_tamanhos, "tamanhos", REGISTOS};
	private static final Object[] CORES = {LabelVARS.menu_tabelas_artigos_cores, "cores", REGISTOS};
	private static final Object[] PRECARIOS = {LabelVARS.menu_tabelas_artigos_precarios, "precarios", REGISTOS};
	private static final Object[] CONDICOESPAGAMENTO = {LabelVARS.menu_tabelas_entidades_condicoespagamento, "condicoespagamento", REGISTOS};
	private static final Object[] METODOSPAGAMENTO = {LabelVARS.menu_tabelas_entidades_metodospagamento, "metodospagamento", REGISTOS};
	private static final Object[] CONDICOESENTREGA = {LabelVARS.menu_tabelas_entidades_condicoesentrega, "condicoesentrega", REGISTOS};
	private static final Object[] METODOSTRANSPORTE = {LabelVARS.menu_tabelas_entidades_metodostransporte, "metodostransporte", REGISTOS};
	private static final Object[] CODIGOSPOSTAIS = {LabelVARS.menu_tabelas_entidades_codigospostais, "codigospostais", REGISTOS};
	private static final Object[] PAISES = {LabelVARS.menu_tabelas_entidades_paises, "paises", REGISTOS};
	private static final Object[] VENDEDORES = {LabelVARS.menu_tabelas_entidades_vendedores, "vendedores", REGISTOS};
	private static final Object[] FUNCIONARIOS = {LabelVARS.menu_tabelas_entidades_funcionarios, "funcionarios", REGISTOS};
	private static final Object[] CONTASBANCARIAS = {LabelVARS.menu_tabelas_bancos_contasbancarias, "contasbancarias", REGISTOS};
	private static final Object[] MOEDAS = {LabelVARS.menu_tabelas_bancos_moedas, "moedas", REGISTOS};
	/**
	 * Exchange rates are a tab of moedas, labelled with the parent label, " - " and moedas_tab3.
	 */
	private static final Object[] MOEDASCAMBIOS = {LabelVARS.menu_tabelas_bancos_moedas + " - " + LabelVARS.moedas_tab3, "moedascambios",
		new String[][] {NOVALINHA, REMOVERLINHA}};
	private static final Object[] TIPOSMOVIMENTO = {LabelVARS.menu_tabelas_bancos_tiposmovimento, "tiposmovimento", REGISTOS};

	/**
	 * Every table and command: the colibri user, gestores and users of a PRO licence.
	 */
	public static final Object[][] FULL_PERMISSIONS = {
		EMPRESA, PARAMETROS, LAYOUTS, TEMPLATES, PESQUISAS, ENTIDADESTIPOS, DOCUMENTOSTIPOS, DOCUMENTOSSERIES,
		UTILIZADORES, MAPAS,
		ARTIGOS, ARTIGOSUNIDADES, ARTIGOSPRECOS, ARTIGOSCOMPOSICAO, ARTIGOSEXISTENCIAS, ARTIGOSMOVIMENTOS,
		ARTIGOSDOCUMENTOS, ARTIGOSDOCUMENTOSLINHAS,
		ENTIDADES, ENTIDADESMOVIMENTOS, ENTIDADESDOCUMENTOS, ENTIDADESDOCUMENTOSLINHAS, ENTIDADESDOCUMENTOSENTREGAS,
		ARMAZENS, CODIGOSIVA, ISENCOESIVA, RETENCOES, UNIDADESMEDIDA, GRUPOS, FAMILIAS, TAMANHOS, CORES, PRECARIOS,
		CONDICOESPAGAMENTO, METODOSPAGAMENTO, CONDICOESENTREGA, METODOSTRANSPORTE, CODIGOSPOSTAIS, PAISES, VENDEDORES,
		FUNCIONARIOS,
		CONTASBANCARIAS, MOEDAS, MOEDASCAMBIOS, TIPOSMOVIMENTO
	};

	/**
	 * Without a PRO licence: the full set less the PRO features, users (permissions only apply
	 * with PRO) and stock per warehouse (its tab is removed without PRO).
	 */
	public static final Object[][] BASE_PERMISSIONS = {
		EMPRESA, PARAMETROS, LAYOUTS, TEMPLATES, PESQUISAS, ENTIDADESTIPOS, DOCUMENTOSTIPOS, DOCUMENTOSSERIES,
		MAPAS,
		ARTIGOS, ARTIGOSUNIDADES, ARTIGOSPRECOS, ARTIGOSCOMPOSICAO, ARTIGOSMOVIMENTOS,
		ARTIGOSDOCUMENTOS, ARTIGOSDOCUMENTOSLINHAS,
		ENTIDADES, ENTIDADESMOVIMENTOS, ENTIDADESDOCUMENTOS, ENTIDADESDOCUMENTOSLINHAS, ENTIDADESDOCUMENTOSENTREGAS,
		ARMAZENS, CODIGOSIVA, ISENCOESIVA, RETENCOES, UNIDADESMEDIDA, GRUPOS, FAMILIAS, TAMANHOS, CORES, PRECARIOS,
		CONDICOESPAGAMENTO, METODOSPAGAMENTO, CONDICOESENTREGA, METODOSTRANSPORTE, CODIGOSPOSTAIS, PAISES, VENDEDORES,
		FUNCIONARIOS,
		CONTASBANCARIAS, MOEDAS, MOEDASCAMBIOS, TIPOSMOVIMENTO
	};
}
