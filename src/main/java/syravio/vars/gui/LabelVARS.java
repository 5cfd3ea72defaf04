/*
 * Holds user-visible texts as public static fields, each set by a Labels.getLabel call whose key
 * is spelled like the field, so every lookup runs once, in declaration order, when the JVM first
 * initializes the class. Most fields are plain Strings. botao_gravar is split into several texts,
 * and some operacao_* fields are two-element arrays pairing a text with a KeyboardVARS value. The
 * fields are not final, so all callers share one mutable copy of each text and array. A language
 * switch made after initialization does not reach these values unless the fields are reassigned.
 */
package syravio.vars.gui;

import syravio.core.language.Labels;
import syravio.vars.rcp.KeyboardVARS;

/**
 * One field per label of the language bundle (language/<lang>/Labels.properties), filled from the
 * bundle when the class is first used, so the bundle must be loaded before (Language.initialize).
 * LabelsCheck matches every declared field with a bundle key of the same name and the other way
 * round, and the "<table>_<field>" labels are read by name (ClassCheck, DatabaseMap): declare no other
 * fields here.
 */
public class LabelVARS {

	//PROJECTO
	public static String nomeprojecto = Labels.getLabel("nomeprojecto");

	//LOGIN
	public static String login_certificacao = Labels.getLabel("login_certificacao");
	/**
	 * Each initializer calls Labels.getLabel once, during class initialization, and keeps whatever
	 * it returns. An exception from any single call aborts initialization of the whole class. The
	 * first access then fails with ExceptionInInitializerError, and every later access fails with
	 * NoClassDefFoundError, so one failing lookup makes every label here unreachable.
	 */
	public static String login_chave_ficheiro = Labels.getLabel("login_chave_ficheiro");
	public static String login_deposito = Labels.getLabel("login_deposito");
	public static String login_empresas = Labels.getLabel("login_empresas");
	/**
	 * The quoted key and the field identifier are not tied together by the compiler. Renaming
	 * login_empresas_basedados while leaving the string "login_empresas_basedados" still compiles
	 * and still fetches the old key. A rename therefore has to change both, and the bundle entry
	 * as well.
	 */
	public static String login_empresas_basedados = Labels.getLabel("login_empresas_basedados");
	public static String login_empresas_data = Labels.getLabel("login_empresas_data");
	public static String login_empresas_driver = Labels.getLabel("login_empresas_driver");
	public static String login_empresas_host = Labels.getLabel("login_empresas_host");
	public static String login_empresas_nome = Labels.getLabel("login_empresas_nome");
	public static String login_empresas_obs = Labels.getLabel("login_empresas_obs");
	public static String login_empresas_password = Labels.getLabel("login_empresas_password");
	/**
	 * Numbered names such as login_empresas_tab1 and login_tab1 to login_tab6 are distinct keys
	 * whose digits are part of the key text. No loop or index builds them, so a seventh login_tabN
	 * needs its own declaration here, with key "login_tab7", and its own bundle entry.
	 */
	public static String login_empresas_tab1 = Labels.getLabel("login_empresas_tab1");
	public static String login_empresas_tab2 = Labels.getLabel("login_empresas_tab2");
	public static String login_empresas_utilizador = Labels.getLabel("login_empresas_utilizador");
	public static String login_licenca_codigo = Labels.getLabel("login_licenca_codigo");
	public static String login_licenca_ficheiro = Labels.getLabel("login_licenca_ficheiro");
	public static String login_licenca_tipo = Labels.getLabel("login_licenca_tipo");
	public static String login_licenca_titular = Labels.getLabel("login_licenca_titular");
	/**
	 * The value is the caption returned by the bundle lookup, not a stored credential. The same
	 * holds for utilizadores_password, funcionarios_password, login_empresas_password and
	 * parametros_smtppassword.
	 */
	public static String login_password = Labels.getLabel("login_password");
	public static String login_projecto = Labels.getLabel("login_projecto");
	public static String login_tab1 = Labels.getLabel("login_tab1");
	public static String login_tab2 = Labels.getLabel("login_tab2");
	public static String login_tab3 = Labels.getLabel("login_tab3");
	public static String login_tab4 = Labels.getLabel("login_tab4");
	public static String login_tab5 = Labels.getLabel("login_tab5");
	public static String login_tab6 = Labels.getLabel("login_tab6");
	public static String login_utilizador = Labels.getLabel("login_utilizador");
	/**
	 * login_versao, toolbar_versao, parametros_version and birt_report_versaoprojecto are four
	 * independent keys holding captions only. No version number is read, compared or formatted in
	 * this class.
	 */
	public static String login_versao = Labels.getLabel("login_versao");
	public static String login_window = Labels.getLabel("login_window");

	//BOTOES
	public static String botao_carregar = Labels.getLabel("botao_carregar");
	/**
	 * Among the buttons only botao_gravar is an array. String.split(";") turns a bundle text such
	 * as "Gravar registo;Gravar" into {"Gravar registo", "Gravar"}. split drops trailing empty
	 * strings, so "Gravar registo;" or a text with no ";" yields a one-element array, and reading
	 * index 1 then throws ArrayIndexOutOfBoundsException. A text with two ";" yields three
	 * elements. If the lookup returned null, the split would throw NullPointerException and abort
	 * class initialization.
	 */
	public static String botao_codificar = Labels.getLabel("botao_codificar");
	public static String botao_executar = Labels.getLabel("botao_executar");
	public static String botao_exportar = Labels.getLabel("botao_exportar");
	// two texts separated by ";": the long one (index 0) and the short one (index 1)
	public static String[] botao_gravar = Labels.getLabel("botao_gravar").split(";");
	/**
	 * Plain button fields keep the bundle text unchanged. A ";" inside one of them stays part of
	 * the caption, because only botao_gravar passes its text through split.
	 */
	public static String botao_importar = Labels.getLabel("botao_importar");
	public static String botao_login = Labels.getLabel("botao_login");
	public static String botao_remover = Labels.getLabel("botao_remover");
	/**
	 * botao_sair and toolbar_sair are looked up under different keys, so the bundle can give the
	 * button and the toolbar entry different wording.
	 */
	public static String botao_sair = Labels.getLabel("botao_sair");
	public static String botao_testar = Labels.getLabel("botao_testar");
	public static String botao_validar = Labels.getLabel("botao_validar");

	//JANELAS DE MENSAGEM
	public static String msgwin_erro = Labels.getLabel("msgwin_erro");
	/**
	 * Keys in this group keep mixed capitals such as BD and SAFT. The quoted key carries exactly
	 * the field's capitals, so the matching bundle entry needs the same spelling for a same-name
	 * match.
	 */
	public static String msgwin_erro_BDactualizacao = Labels.getLabel("msgwin_erro_BDactualizacao");
	public static String msgwin_erro_BDcriacao = Labels.getLabel("msgwin_erro_BDcriacao");
	public static String msgwin_erro_BDligacao = Labels.getLabel("msgwin_erro_BDligacao");
	public static String msgwin_erro_BDpersistencia = Labels.getLabel("msgwin_erro_BDpersistencia");
	public static String msgwin_erro_BDregistobloqueado = Labels.getLabel("msgwin_erro_BDregistobloqueado");
	public static String msgwin_erro_BDregistogravar = Labels.getLabel("msgwin_erro_BDregistogravar");
	public static String msgwin_erro_BDregistoinconsistente = Labels.getLabel("msgwin_erro_BDregistoinconsistente");
	public static String msgwin_erro_BDregistoremover = Labels.getLabel("msgwin_erro_BDregistoremover");
	public static String msgwin_erro_SAFTinvalido = Labels.getLabel("msgwin_erro_SAFTinvalido");
	public static String msgwin_erro_SAFTsemdocumentos = Labels.getLabel("msgwin_erro_SAFTsemdocumentos");
	public static String msgwin_erro_SAFTxmlinvalido = Labels.getLabel("msgwin_erro_SAFTxmlinvalido");
	public static String msgwin_erro_emailenvio = Labels.getLabel("msgwin_erro_emailenvio");
	public static String msgwin_erro_emailparametros = Labels.getLabel("msgwin_erro_emailparametros");
	public static String msgwin_erro_interno = Labels.getLabel("msgwin_erro_interno");
	public static String msgwin_erro_licencainvalida = Labels.getLabel("msgwin_erro_licencainvalida");
	public static String msgwin_erro_logininvalido = Labels.getLabel("msgwin_erro_logininvalido");
	public static String msgwin_erro_loginrequergestor = Labels.getLabel("msgwin_erro_loginrequergestor");
	public static String msgwin_erro_utilizadorcorrompido = Labels.getLabel("msgwin_erro_utilizadorcorrompido");
	public static String msgwin_erro_utilizadorinactivo = Labels.getLabel("msgwin_erro_utilizadorinactivo");
	/**
	 * Fields in this group are declared in string order, with capitals sorting before lower-case
	 * letters (BDregistoremover, SAFTinvalido, then emailenvio). No initializer in the class reads
	 * another LabelVARS field, so the values do not depend on this order, and a field may be
	 * inserted anywhere.
	 */
	public static String msgwin_info = Labels.getLabel("msgwin_info");
	public static String msgwin_info_BDactualizacao = Labels.getLabel("msgwin_info_BDactualizacao");
	public static String msgwin_info_BDactualizacaocancelada = Labels.getLabel("msgwin_info_BDactualizacaocancelada");
	public static String msgwin_info_BDinicializacao = Labels.getLabel("msgwin_info_BDinicializacao");
	public static String msgwin_info_BDsucessoactualizacao = Labels.getLabel("msgwin_info_BDsucessoactualizacao");
	public static String msgwin_info_BDsucessoligacao = Labels.getLabel("msgwin_info_BDsucessoligacao");
	public static String msgwin_info_operacaocancelada = Labels.getLabel("msgwin_info_operacaocancelada");
	public static String msgwin_info_operacaoconcluida = Labels.getLabel("msgwin_info_operacaoconcluida");
	public static String msgwin_info_operacaointerrompida = Labels.getLabel("msgwin_info_operacaointerrompida");
	public static String msgwin_info_operacaosemresultados = Labels.getLabel("msgwin_info_operacaosemresultados");
	public static String msgwin_info_versaoactualizada = Labels.getLabel("msgwin_info_versaoactualizada");
	public static String msgwin_info_versaodesactualizada = Labels.getLabel("msgwin_info_versaodesactualizada");
	public static String msgwin_pergunta = Labels.getLabel("msgwin_pergunta");
	/**
	 * Question texts are stored exactly like the error and info texts. Every field in this group
	 * is a plain String, so which buttons a dialog offers is decided by the code that shows it.
	 */
	public static String msgwin_pergunta_BDactualizar = Labels.getLabel("msgwin_pergunta_BDactualizar");
	public static String msgwin_pergunta_operacaoabandonar = Labels.getLabel("msgwin_pergunta_operacaoabandonar");
	public static String msgwin_pergunta_operacaoconfirmar = Labels.getLabel("msgwin_pergunta_operacaoconfirmar");
	public static String msgwin_pergunta_registoapagar = Labels.getLabel("msgwin_pergunta_registoapagar");
	public static String msgwin_pergunta_registoremover = Labels.getLabel("msgwin_pergunta_registoremover");

	//BARRA DE MENSAGENS
	public static String msgbar_erro_campoconteudo = Labels.getLabel("msgbar_erro_campoconteudo");
	/**
	 * These message-bar texts are stored as fetched. Nothing here formats them or substitutes
	 * values into them, so any placeholder in the bundle text reaches the caller unchanged.
	 */
	public static String msgbar_erro_campoexiste = Labels.getLabel("msgbar_erro_campoexiste");
	public static String msgbar_erro_campotamanho = Labels.getLabel("msgbar_erro_campotamanho");
	public static String msgbar_erro_campovazio = Labels.getLabel("msgbar_erro_campovazio");
	public static String msgbar_erro_datasintervalo = Labels.getLabel("msgbar_erro_datasintervalo");
	public static String msgbar_erro_filtrocampo = Labels.getLabel("msgbar_erro_filtrocampo");
	public static String msgbar_erro_filtrolinha = Labels.getLabel("msgbar_erro_filtrolinha");
	/**
	 * The filter error messages are separate keys from the operadores_* captions further down.
	 * Changing the wording of an operator caption leaves these messages as they are.
	 */
	public static String msgbar_erro_filtrooperadorlogico = Labels.getLabel("msgbar_erro_filtrooperadorlogico");
	public static String msgbar_erro_filtrooperadormatematico = Labels.getLabel("msgbar_erro_filtrooperadormatematico");
	public static String msgbar_erro_filtrooperando = Labels.getLabel("msgbar_erro_filtrooperando");
	public static String msgbar_erro_filtrotabela = Labels.getLabel("msgbar_erro_filtrotabela");
	public static String msgbar_erro_grid = Labels.getLabel("msgbar_erro_grid");

	//OPERACOES
	public static String operacao_abrirxml = Labels.getLabel("operacao_abrirxml");
	/**
	 * Operations with a shortcut are arrays built with new String[]{...}. Index 0 is the bundle
	 * text and index 1 is a KeyboardVARS value. Because the array is built here rather than split
	 * from the bundle, its length is always two, whatever the bundle text contains, unlike
	 * botao_gravar.
	 */
	public static String[] operacao_actualizarregisto = new String[]{Labels.getLabel("operacao_actualizarregisto"), KeyboardVARS.ACTUALIZAR};
	/**
	 * operacao_actualizarregisto and operacao_actualizarregistos have different texts but the same
	 * KeyboardVARS.ACTUALIZAR at index 1. The same sharing occurs for KeyboardVARS.NOVO
	 * (operacao_novalicenca, operacao_novoregisto) and KeyboardVARS.REMOVER
	 * (operacao_removerlicenca, operacao_removerregisto).
	 */
	public static String[] operacao_actualizarregistos = new String[]{Labels.getLabel("operacao_actualizarregistos"), KeyboardVARS.ACTUALIZAR};
	/**
	 * Operations without a shortcut stay plain Strings, so each reader has to know whether a given
	 * field is a String or a String[]. Turning one form into the other changes the field's type,
	 * and every use of it must change with it.
	 */
	public static String operacao_alterarregistos = Labels.getLabel("operacao_alterarregistos");
	public static String operacao_alterartotais = Labels.getLabel("operacao_alterartotais");
	public static String operacao_aplicarfiltro = Labels.getLabel("operacao_aplicarfiltro");
	public static String operacao_aplicarlayout = Labels.getLabel("operacao_aplicarlayout");
	/**
	 * These arrays are public and mutable, and each is created once. Writing to an element, for
	 * example replacing index 1 of operacao_copiarregisto, changes it for every reader in the
	 * running program.
	 */
	public static String[] operacao_colarregisto = new String[]{Labels.getLabel("operacao_colarregisto"), KeyboardVARS.COLAR};
	public static String[] operacao_copiarregisto = new String[]{Labels.getLabel("operacao_copiarregisto"), KeyboardVARS.COPIAR};
	public static String operacao_duplicarregisto = Labels.getLabel("operacao_duplicarregisto");
	public static String operacao_editarfiltro = Labels.getLabel("operacao_editarfiltro");
	public static String operacao_editartemplate = Labels.getLabel("operacao_editartemplate");
	public static String operacao_enviarrelatorio = Labels.getLabel("operacao_enviarrelatorio");
	public static String operacao_exportarempresas = Labels.getLabel("operacao_exportarempresas");
	public static String operacao_exportarfiltro = Labels.getLabel("operacao_exportarfiltro");
	public static String operacao_exportarlicenca = Labels.getLabel("operacao_exportarlicenca");
	public static String operacao_exportartemplates = Labels.getLabel("operacao_exportartemplates");
	/**
	 * Worked case: after initialization, operacao_gravarregisto[0] holds the text of key
	 * "operacao_gravarregisto" and operacao_gravarregisto[1] holds KeyboardVARS.GRAVAR.
	 * botao_gravar is unrelated to this field: both of its elements come from the bundle, and
	 * neither comes from KeyboardVARS.
	 */
	public static String[] operacao_gravarregisto = new String[]{Labels.getLabel("operacao_gravarregisto"), KeyboardVARS.GRAVAR};
	public static String operacao_importarempresas = Labels.getLabel("operacao_importarempresas");
	public static String operacao_importarfiltro = Labels.getLabel("operacao_importarfiltro");
	public static String operacao_importartemplate = Labels.getLabel("operacao_importartemplate");
	/**
	 * The KeyboardVARS values are copied into these arrays when this class initializes. If
	 * KeyboardVARS fields are reassigned later, these arrays keep the earlier values. If those
	 * fields are compile-time constants, their values are fixed into this class when it is
	 * compiled.
	 */
	public static String[] operacao_imprimirrelatorio = new String[]{Labels.getLabel("operacao_imprimirrelatorio"), KeyboardVARS.IMPRIMIR};
	/**
	 * operacao_inserirlinha is an array with a shortcut, while operacao_inserirlinhas is a plain
	 * String. The same split holds for operacao_removerlinha and operacao_removerlinhas, so code
	 * handling these operations has to treat the singular and plural fields differently.
	 */
	public static String[] operacao_inserirlinha = new String[]{Labels.getLabel("operacao_inserirlinha"), KeyboardVARS.INSERIRLINHA};
	public static String operacao_inserirlinhas = Labels.getLabel("operacao_inserirlinhas");
	public static String operacao_moverbaixo = Labels.getLabel("operacao_moverbaixo");
	public static String operacao_movercima = Labels.getLabel("operacao_movercima");
	public static String operacao_novaempresa = Labels.getLabel("operacao_novaempresa");
	public static String[] operacao_novalicenca = new String[]{Labels.getLabel("operacao_novalicenca"), KeyboardVARS.NOVO};
	public static String[] operacao_novalinha = new String[]{Labels.getLabel("operacao_novalinha"), KeyboardVARS.NOVALINHA};
	public static String operacao_novofiltro = Labels.getLabel("operacao_novofiltro");
	public static String[] operacao_novoregisto = new String[]{Labels.getLabel("operacao_novoregisto"), KeyboardVARS.NOVO};
	public static String[] operacao_pesquisarregistos = new String[]{Labels.getLabel("operacao_pesquisarregistos"), KeyboardVARS.PESQUISAR};
	public static String[] operacao_preverrelatorio = new String[]{Labels.getLabel("operacao_preverrelatorio"), KeyboardVARS.PREVER};
	public static String[] operacao_proximoregisto = new String[]{Labels.getLabel("operacao_proximoregisto"), KeyboardVARS.PROXIMO};
	public static String[] operacao_registoanterior = new String[]{Labels.getLabel("operacao_registoanterior"), KeyboardVARS.ANTERIOR};
	public static String operacao_removerempresa = Labels.getLabel("operacao_removerempresa");
	public static String[] operacao_removerlicenca = new String[]{Labels.getLabel("operacao_removerlicenca"), KeyboardVARS.REMOVER};
	public static String[] operacao_removerlinha = new String[]{Labels.getLabel("operacao_removerlinha"), KeyboardVARS.REMOVERLINHA};
	public static String operacao_removerlinhas = Labels.getLabel("operacao_removerlinhas");
	public static String[] operacao_removerregisto = new String[]{Labels.getLabel("operacao_removerregisto"), KeyboardVARS.REMOVER};

	//OPERADORES
	public static String operadores_and = Labels.getLabel("operadores_and");
	/**
	 * Operator fields hold captions taken from the bundle, not comparison symbols. Nothing in this
	 * class maps a caption to an operation, so translating one changes only what is displayed
	 * here.
	 */
	public static String operadores_comecado = Labels.getLabel("operadores_comecado");
	public static String operadores_contendo = Labels.getLabel("operadores_contendo");
	public static String operadores_de = Labels.getLabel("operadores_de");
	public static String operadores_diferente = Labels.getLabel("operadores_diferente");
	public static String operadores_igual = Labels.getLabel("operadores_igual");
	public static String operadores_maior = Labels.getLabel("operadores_maior");
	public static String operadores_maiorigual = Labels.getLabel("operadores_maiorigual");
	public static String operadores_menor = Labels.getLabel("operadores_menor");
	public static String operadores_menorigual = Labels.getLabel("operadores_menorigual");
	public static String operadores_or = Labels.getLabel("operadores_or");
	public static String operadores_terminado = Labels.getLabel("operadores_terminado");

	//VALORES
	public static String valores_ficheiro = Labels.getLabel("valores_ficheiro");
	/**
	 * valores_sim, valores_nao and valores_vazio are plain captions. Nothing here turns them into
	 * booleans or empty values, so any comparison against them depends on the wording loaded when
	 * the class initialized.
	 */
	public static String valores_nao = Labels.getLabel("valores_nao");
	public static String valores_sim = Labels.getLabel("valores_sim");
	public static String valores_vazio = Labels.getLabel("valores_vazio");

	//MENUS
	public static String menu_artigos = Labels.getLabel("menu_artigos");
	/**
	 * Menu captions form a hierarchy only in their names, as in menu_tabelas, menu_tabelas_artigos
	 * and menu_tabelas_artigos_cores. Each is its own key, and no parent text is combined with a
	 * child's.
	 */
	public static String menu_artigos_documentos = Labels.getLabel("menu_artigos_documentos");
	public static String menu_artigos_ficheiro = Labels.getLabel("menu_artigos_ficheiro");
	public static String menu_artigos_movimentos = Labels.getLabel("menu_artigos_movimentos");
	public static String menu_artigos_registo = Labels.getLabel("menu_artigos_registo");
	public static String menu_entidades_documentos = Labels.getLabel("menu_entidades_documentos");
	public static String menu_entidades_ficheiro = Labels.getLabel("menu_entidades_ficheiro");
	public static String menu_entidades_movimentos = Labels.getLabel("menu_entidades_movimentos");
	public static String menu_entidades_registo = Labels.getLabel("menu_entidades_registo");
	public static String menu_parametros = Labels.getLabel("menu_parametros");
	public static String menu_parametros_documentos = Labels.getLabel("menu_parametros_documentos");
	public static String menu_parametros_empresa = Labels.getLabel("menu_parametros_empresa");
	public static String menu_parametros_entidades = Labels.getLabel("menu_parametros_entidades");
	public static String menu_parametros_layouts = Labels.getLabel("menu_parametros_layouts");
	public static String menu_parametros_mapas = Labels.getLabel("menu_parametros_mapas");
	public static String menu_parametros_pesquisas = Labels.getLabel("menu_parametros_pesquisas");
	public static String menu_parametros_templates = Labels.getLabel("menu_parametros_templates");
	public static String menu_parametros_utilizadores = Labels.getLabel("menu_parametros_utilizadores");
	/**
	 * menu_tabelas_artigos_codigosiva and menu_tabelas_artigos_isencoesiva share name parts with
	 * the codigosiva_* and isencoesiva_* column labels below. They are separate entries, so a menu
	 * caption and a column caption can differ.
	 */
	public static String menu_tabelas = Labels.getLabel("menu_tabelas");
	public static String menu_tabelas_artigos = Labels.getLabel("menu_tabelas_artigos");
	public static String menu_tabelas_artigos_armazens = Labels.getLabel("menu_tabelas_artigos_armazens");
	public static String menu_tabelas_artigos_codigosiva = Labels.getLabel("menu_tabelas_artigos_codigosiva");
	public static String menu_tabelas_artigos_cores = Labels.getLabel("menu_tabelas_artigos_cores");
	public static String menu_tabelas_artigos_familias = Labels.getLabel("menu_tabelas_artigos_familias");
	public static String menu_tabelas_artigos_grupos = Labels.getLabel("menu_tabelas_artigos_grupos");
	public static String menu_tabelas_artigos_isencoesiva = Labels.getLabel("menu_tabelas_artigos_isencoesiva");
	public static String menu_tabelas_artigos_precarios = Labels.getLabel("menu_tabelas_artigos_precarios");
	public static String menu_tabelas_artigos_retencoes = Labels.getLabel("menu_tabelas_artigos_retencoes");
	public static String menu_tabelas_artigos_tamanhos = Labels.getLabel("menu_tabelas_artigos_tamanhos");
	public static String menu_tabelas_artigos_unidadesmedida = Labels.getLabel("menu_tabelas_artigos_unidadesmedida");
	public static String menu_tabelas_bancos = Labels.getLabel("menu_tabelas_bancos");
	public static String menu_tabelas_bancos_contasbancarias = Labels.getLabel("menu_tabelas_bancos_contasbancarias");
	public static String menu_tabelas_bancos_moedas = Labels.getLabel("menu_tabelas_bancos_moedas");
	public static String menu_tabelas_bancos_tiposmovimento = Labels.getLabel("menu_tabelas_bancos_tiposmovimento");
	public static String menu_tabelas_entidades = Labels.getLabel("menu_tabelas_entidades");
	public static String menu_tabelas_entidades_codigospostais = Labels.getLabel("menu_tabelas_entidades_codigospostais");
	public static String menu_tabelas_entidades_condicoesentrega = Labels.getLabel("menu_tabelas_entidades_condicoesentrega");
	public static String menu_tabelas_entidades_condicoespagamento = Labels.getLabel("menu_tabelas_entidades_condicoespagamento");
	public static String menu_tabelas_entidades_funcionarios = Labels.getLabel("menu_tabelas_entidades_funcionarios");
	public static String menu_tabelas_entidades_metodospagamento = Labels.getLabel("menu_tabelas_entidades_metodospagamento");
	public static String menu_tabelas_entidades_metodostransporte = Labels.getLabel("menu_tabelas_entidades_metodostransporte");
	public static String menu_tabelas_entidades_paises = Labels.getLabel("menu_tabelas_entidades_paises");
	public static String menu_tabelas_entidades_vendedores = Labels.getLabel("menu_tabelas_entidades_vendedores");
	/**
	 * menubar_ficheiro is a separate key from menu_artigos_ficheiro, menu_entidades_ficheiro and
	 * valores_ficheiro. Its place at the end of the menu group has no effect, since each
	 * initializer stands alone.
	 */
	public static String menubar_ficheiro = Labels.getLabel("menubar_ficheiro");

	//BARRA DE FERRAMENTAS
	public static String toolbar_ajuda = Labels.getLabel("toolbar_ajuda");
	/**
	 * Toolbar keys are taken exactly as written, including parts such as cleanworkspace and
	 * resetworkspace, and they are not derived from the menu or button keys.
	 */
	public static String toolbar_cleanworkspace = Labels.getLabel("toolbar_cleanworkspace");
	public static String toolbar_consola = Labels.getLabel("toolbar_consola");
	public static String toolbar_debug = Labels.getLabel("toolbar_debug");
	public static String toolbar_licencas = Labels.getLabel("toolbar_licencas");
	public static String toolbar_preferencias = Labels.getLabel("toolbar_preferencias");
	public static String toolbar_resetworkspace = Labels.getLabel("toolbar_resetworkspace");
	public static String toolbar_sair = Labels.getLabel("toolbar_sair");
	public static String toolbar_versao = Labels.getLabel("toolbar_versao");

	//BIRT
	public static String birt_report_datacriacao = Labels.getLabel("birt_report_datacriacao");
	/**
	 * birt_report_* texts are plain Strings passed on as fetched. Whatever a BIRT report shows
	 * from them is set by the code that hands them over, not here.
	 */
	public static String birt_report_datafinal = Labels.getLabel("birt_report_datafinal");
	public static String birt_report_datainicial = Labels.getLabel("birt_report_datainicial");
	public static String birt_report_entidade = Labels.getLabel("birt_report_entidade");
	public static String birt_report_filtro = Labels.getLabel("birt_report_filtro");
	public static String birt_report_licenca = Labels.getLabel("birt_report_licenca");
	public static String birt_report_mensagem = Labels.getLabel("birt_report_mensagem");
	public static String birt_report_nomeprojecto = Labels.getLabel("birt_report_nomeprojecto");
	public static String birt_report_titulo = Labels.getLabel("birt_report_titulo");
	public static String birt_report_total = Labels.getLabel("birt_report_total");
	public static String birt_report_versaoprojecto = Labels.getLabel("birt_report_versaoprojecto");
	public static String birt_report_vias = Labels.getLabel("birt_report_vias");
	/**
	 * birt_toolbar_colar and birt_toolbar_copiar are separate from operacao_colarregisto and
	 * operacao_copiarregisto. They are plain Strings and have no KeyboardVARS element.
	 */
	public static String birt_toolbar_anular = Labels.getLabel("birt_toolbar_anular");
	public static String birt_toolbar_apagar = Labels.getLabel("birt_toolbar_apagar");
	public static String birt_toolbar_colar = Labels.getLabel("birt_toolbar_colar");
	public static String birt_toolbar_copiar = Labels.getLabel("birt_toolbar_copiar");
	public static String birt_toolbar_cortar = Labels.getLabel("birt_toolbar_cortar");
	public static String birt_toolbar_guardar = Labels.getLabel("birt_toolbar_guardar");
	public static String birt_toolbar_refazer = Labels.getLabel("birt_toolbar_refazer");

	//LICENCAS
	public static String licencas_certificacao = Labels.getLabel("licencas_certificacao");
	/**
	 * licencas_* and the login_licenca_* fields above use different prefixes, plural and singular.
	 * They are unrelated keys, so the license columns and the login form can show different
	 * wording.
	 */
	public static String licencas_data = Labels.getLabel("licencas_data");
	public static String licencas_id = Labels.getLabel("licencas_id");
	public static String licencas_nif = Labels.getLabel("licencas_nif");
	public static String licencas_nome = Labels.getLabel("licencas_nome");
	public static String licencas_tipo = Labels.getLabel("licencas_tipo");

	//MAPAS
	public static String mapas_tab1 = Labels.getLabel("mapas_tab1");
	public static String mapas_tab1_periodo = Labels.getLabel("mapas_tab1_periodo");
	public static String mapas_tab2 = Labels.getLabel("mapas_tab2");
	/**
	 * mapas_tab2_importarartigos and its neighbours extend the name mapas_tab2 with a further
	 * suffix. The link exists only in the names: each text is fetched on its own, and none is
	 * built from mapas_tab2.
	 */
	public static String mapas_tab2_importarartigos = Labels.getLabel("mapas_tab2_importarartigos");
	public static String mapas_tab2_importarclientes = Labels.getLabel("mapas_tab2_importarclientes");
	public static String mapas_tab2_importarempresa = Labels.getLabel("mapas_tab2_importarempresa");
	public static String mapas_tab2_importarivas = Labels.getLabel("mapas_tab2_importarivas");
	public static String mapas_tab2_tipoentidade = Labels.getLabel("mapas_tab2_tipoentidade");

	//MOEDA POR DEFEITO
	public static String moeda_decimal = Labels.getLabel("moeda_decimal");
	/**
	 * The default-currency keys use the words inteiro, inteiroplural, decimal and decimalplural,
	 * while the moedas_* columns below use inteirosingular and decimaissingular. The two sets
	 * cannot be swapped by changing a prefix alone.
	 */
	public static String moeda_decimalplural = Labels.getLabel("moeda_decimalplural");
	public static String moeda_inteiro = Labels.getLabel("moeda_inteiro");
	public static String moeda_inteiroplural = Labels.getLabel("moeda_inteiroplural");

	//EMPRESA
	public static String empresa = Labels.getLabel("empresa");
	/**
	 * The bare field empresa has no underscore suffix and is read under the key "empresa" itself.
	 * Nothing here joins it with a column name to build another key.
	 */
	public static String empresa_tab1 = Labels.getLabel("empresa_tab1");
	public static String empresa_tab2 = Labels.getLabel("empresa_tab2");
	public static String empresa_id = Labels.getLabel("empresa_id");
	public static String empresa_nome = Labels.getLabel("empresa_nome");
	public static String empresa_morada = Labels.getLabel("empresa_morada");
	public static String empresa_localidade = Labels.getLabel("empresa_localidade");
	public static String empresa_codigopostal = Labels.getLabel("empresa_codigopostal");
	public static String empresa_pais = Labels.getLabel("empresa_pais");
	public static String empresa_nif = Labels.getLabel("empresa_nif");
	public static String empresa_telefone = Labels.getLabel("empresa_telefone");
	/**
	 * Numbered columns such as empresa_telefone2 are their own keys. No code here falls back to
	 * empresa_telefone when the second text is absent or empty.
	 */
	public static String empresa_telefone2 = Labels.getLabel("empresa_telefone2");
	public static String empresa_telemovel = Labels.getLabel("empresa_telemovel");
	public static String empresa_fax = Labels.getLabel("empresa_fax");
	public static String empresa_email = Labels.getLabel("empresa_email");
	public static String empresa_url = Labels.getLabel("empresa_url");
	public static String empresa_conservatoria = Labels.getLabel("empresa_conservatoria");
	public static String empresa_registocomercial = Labels.getLabel("empresa_registocomercial");
	public static String empresa_capitalsocial = Labels.getLabel("empresa_capitalsocial");
	public static String empresa_logotipo = Labels.getLabel("empresa_logotipo");
	public static String empresa_estabelecimento = Labels.getLabel("empresa_estabelecimento");

	//PARAMETROS
	public static String parametros = Labels.getLabel("parametros");
	/**
	 * The parametros group mixes numbered parametros_tabN fields with column fields in one run.
	 * All are looked up alike, so adding one of either kind is the same one-line declaration plus
	 * a bundle entry.
	 */
	public static String parametros_confirmonexit = Labels.getLabel("parametros_confirmonexit");
	public static String parametros_minimizetotray = Labels.getLabel("parametros_minimizetotray");
	public static String parametros_saveandrestore = Labels.getLabel("parametros_saveandrestore");
	public static String parametros_singleclickedit = Labels.getLabel("parametros_singleclickedit");
	public static String parametros_tab1 = Labels.getLabel("parametros_tab1");
	public static String parametros_tab2 = Labels.getLabel("parametros_tab2");
	public static String parametros_tab3 = Labels.getLabel("parametros_tab3");
	public static String parametros_tab4 = Labels.getLabel("parametros_tab4");
	public static String parametros_tab5 = Labels.getLabel("parametros_tab5");
	public static String parametros_tab6 = Labels.getLabel("parametros_tab6");
	public static String parametros_id = Labels.getLabel("parametros_id");
	public static String parametros_codigoiva = Labels.getLabel("parametros_codigoiva");
	public static String parametros_condicaopagamento = Labels.getLabel("parametros_condicaopagamento");
	public static String parametros_unidademedida = Labels.getLabel("parametros_unidademedida");
	public static String parametros_pais = Labels.getLabel("parametros_pais");
	public static String parametros_moeda = Labels.getLabel("parametros_moeda");
	public static String parametros_contabancaria = Labels.getLabel("parametros_contabancaria");
	public static String parametros_expedicao = Labels.getLabel("parametros_expedicao");
	public static String parametros_localcarga = Labels.getLabel("parametros_localcarga");
	public static String parametros_localdescarga = Labels.getLabel("parametros_localdescarga");
	public static String parametros_formatodata = Labels.getLabel("parametros_formatodata");
	public static String parametros_decimaisprecos = Labels.getLabel("parametros_decimaisprecos");
	public static String parametros_decimaisquantidades = Labels.getLabel("parametros_decimaisquantidades");
	public static String parametros_decimaistotais = Labels.getLabel("parametros_decimaistotais");
	public static String parametros_actualizaprecos = Labels.getLabel("parametros_actualizaprecos");
	public static String parametros_precocusto = Labels.getLabel("parametros_precocusto");
	public static String parametros_avisastockminimo = Labels.getLabel("parametros_avisastockminimo");
	public static String parametros_avisastocknegativo = Labels.getLabel("parametros_avisastocknegativo");
	public static String parametros_avisasemcomposicao = Labels.getLabel("parametros_avisasemcomposicao");
	public static String parametros_avisasemiva = Labels.getLabel("parametros_avisasemiva");
	public static String parametros_logssmtp = Labels.getLabel("parametros_logssmtp");
	public static String parametros_logsuser = Labels.getLabel("parametros_logsuser");
	public static String parametros_backups = Labels.getLabel("parametros_backups");
	public static String parametros_sendmail = Labels.getLabel("parametros_sendmail");
	public static String parametros_smtpserver = Labels.getLabel("parametros_smtpserver");
	public static String parametros_smtpport = Labels.getLabel("parametros_smtpport");
	public static String parametros_smtpuser = Labels.getLabel("parametros_smtpuser");
	public static String parametros_smtppassword = Labels.getLabel("parametros_smtppassword");
	public static String parametros_smtpauthentication = Labels.getLabel("parametros_smtpauthentication");
	public static String parametros_textoemail = Labels.getLabel("parametros_textoemail");
	public static String parametros_version = Labels.getLabel("parametros_version");
	public static String parametros_certificacao = Labels.getLabel("parametros_certificacao");
	public static String parametros_autor = Labels.getLabel("parametros_autor");
	public static String parametros_editor = Labels.getLabel("parametros_editor");

	//LAYOUTS
	public static String layouts_codigo = Labels.getLabel("layouts_codigo");
	/**
	 * Table groups are not in alphabetical order; layouts runs codigo, descricao, tabela, layout.
	 * Since no initializer depends on another, inserting or moving a column within a group does
	 * not change any value.
	 */
	public static String layouts_descricao = Labels.getLabel("layouts_descricao");
	public static String layouts_tabela = Labels.getLabel("layouts_tabela");
	public static String layouts_layout = Labels.getLabel("layouts_layout");

	//TEMPLATES
	public static String templates = Labels.getLabel("templates");
	/**
	 * templates shares suffixes such as codigo, descricao and tabela with layouts_* and
	 * pesquisas_*. Each group still needs its own entries, because a key is the whole prefixed
	 * name and nothing here copies one group's text into another.
	 */
	public static String templates_codigo = Labels.getLabel("templates_codigo");
	public static String templates_descricao = Labels.getLabel("templates_descricao");
	public static String templates_tabela = Labels.getLabel("templates_tabela");
	public static String templates_tipo = Labels.getLabel("templates_tipo");
	public static String templates_ficheiro = Labels.getLabel("templates_ficheiro");
	public static String templates_layout = Labels.getLabel("templates_layout");
	public static String templates_filtro = Labels.getLabel("templates_filtro");
	public static String templates_template = Labels.getLabel("templates_template");

	//PESQUISAS
	public static String pesquisas_codigo = Labels.getLabel("pesquisas_codigo");
	public static String pesquisas_descricao = Labels.getLabel("pesquisas_descricao");
	public static String pesquisas_tabela = Labels.getLabel("pesquisas_tabela");
	public static String pesquisas_filtro = Labels.getLabel("pesquisas_filtro");

	//ENTIDADESTIPOS
	public static String entidadestipos_codigo = Labels.getLabel("entidadestipos_codigo");
	/**
	 * The suffix tipoentidade recurs in documentostipos, utilizadoresicones, artigosmovimentos,
	 * entidades, entidadesdocumentos, entidadesmovimentos and mapas_tab2. Each of these is a
	 * separate bundle entry and can carry different text.
	 */
	public static String entidadestipos_descricao = Labels.getLabel("entidadestipos_descricao");
	public static String entidadestipos_tipoentidade = Labels.getLabel("entidadestipos_tipoentidade");
	public static String entidadestipos_saftentidade = Labels.getLabel("entidadestipos_saftentidade");

	//DOCUMENTOSTIPOS
	public static String documentostipos_tab1 = Labels.getLabel("documentostipos_tab1");
	/**
	 * The numbered documentostipos_tab1 to documentostipos_tab4 come before the column fields.
	 * Their position changes nothing, but the fixed count of four is set only by these
	 * declarations.
	 */
	public static String documentostipos_tab2 = Labels.getLabel("documentostipos_tab2");
	public static String documentostipos_tab3 = Labels.getLabel("documentostipos_tab3");
	public static String documentostipos_tab4 = Labels.getLabel("documentostipos_tab4");
	public static String documentostipos_codigo = Labels.getLabel("documentostipos_codigo");
	public static String documentostipos_descricao = Labels.getLabel("documentostipos_descricao");
	public static String documentostipos_tabela = Labels.getLabel("documentostipos_tabela");
	public static String documentostipos_tipoentidade = Labels.getLabel("documentostipos_tipoentidade");
	public static String documentostipos_tipodocumento = Labels.getLabel("documentostipos_tipodocumento");
	public static String documentostipos_tipodocumentosaft = Labels.getLabel("documentostipos_tipodocumentosaft");
	public static String documentostipos_layout = Labels.getLabel("documentostipos_layout");
	public static String documentostipos_vias = Labels.getLabel("documentostipos_vias");
	public static String documentostipos_movimentaartigos = Labels.getLabel("documentostipos_movimentaartigos");
	public static String documentostipos_stockartigos = Labels.getLabel("documentostipos_stockartigos");
	public static String documentostipos_movimentaproducao = Labels.getLabel("documentostipos_movimentaproducao");
	public static String documentostipos_movimentaentidades = Labels.getLabel("documentostipos_movimentaentidades");
	public static String documentostipos_saldoentidades = Labels.getLabel("documentostipos_saldoentidades");
	public static String documentostipos_movimentabancos = Labels.getLabel("documentostipos_movimentabancos");
	public static String documentostipos_tipocarregamento = Labels.getLabel("documentostipos_tipocarregamento");
	public static String documentostipos_tipomercado = Labels.getLabel("documentostipos_tipomercado");
	public static String documentostipos_documentopos = Labels.getLabel("documentostipos_documentopos");
	public static String documentostipos_arredondatotais = Labels.getLabel("documentostipos_arredondatotais");
	public static String documentostipos_actualizaprecosvenda = Labels.getLabel("documentostipos_actualizaprecosvenda");
	public static String documentostipos_arredondaprecosvenda = Labels.getLabel("documentostipos_arredondaprecosvenda");
	public static String documentostipos_actualizaprecoscusto = Labels.getLabel("documentostipos_actualizaprecoscusto");
	public static String documentostipos_arredondaprecoscusto = Labels.getLabel("documentostipos_arredondaprecoscusto");
	public static String documentostipos_series = Labels.getLabel("documentostipos_series");
	public static String documentostipos_template = Labels.getLabel("documentostipos_template");

	//DOCUMENTOSSERIES
	public static String documentosseries_key = Labels.getLabel("documentosseries_key");
	/**
	 * The _key suffix appears in several groups (documentosseries, utilizadoresicones,
	 * utilizadoresfiltros, logs, moedascambios, the artigos and entidades sub-tables). Like any
	 * other field it is a caption lookup and holds no key value.
	 */
	public static String documentosseries_tipodocumento = Labels.getLabel("documentosseries_tipodocumento");
	public static String documentosseries_serie = Labels.getLabel("documentosseries_serie");
	public static String documentosseries_numerolinha = Labels.getLabel("documentosseries_numerolinha");
	public static String documentosseries_numero = Labels.getLabel("documentosseries_numero");

	//UTILIZADORES
	public static String utilizadores = Labels.getLabel("utilizadores");
	/**
	 * The bare field utilizadores stands beside its columns and is fetched under the key
	 * "utilizadores". utilizadores_permissoes is a caption like the rest and holds no permission
	 * data.
	 */
	public static String utilizadores_permissoes = Labels.getLabel("utilizadores_permissoes");
	public static String utilizadores_user = Labels.getLabel("utilizadores_user");
	public static String utilizadores_nome = Labels.getLabel("utilizadores_nome");
	public static String utilizadores_password = Labels.getLabel("utilizadores_password");
	public static String utilizadores_estado = Labels.getLabel("utilizadores_estado");
	public static String utilizadores_tipo = Labels.getLabel("utilizadores_tipo");
	/**
	 * utilizadores_checksum, entidadesdocumentos_hash and entidadesdocumentos_hashcontrol hold
	 * caption texts only. No checksum or hash is computed in this class.
	 */
	public static String utilizadores_checksum = Labels.getLabel("utilizadores_checksum");

	//UTILIZADORESICONES
	public static String utilizadoresicones = Labels.getLabel("utilizadoresicones");
	/**
	 * utilizadoresicones, with no suffix, and utilizadoresicones_key are two different keys. The
	 * bare one is not derived from, or a default for, any column.
	 */
	public static String utilizadoresicones_key = Labels.getLabel("utilizadoresicones_key");
	public static String utilizadoresicones_user = Labels.getLabel("utilizadoresicones_user");
	public static String utilizadoresicones_ramo = Labels.getLabel("utilizadoresicones_ramo");
	public static String utilizadoresicones_codigo = Labels.getLabel("utilizadoresicones_codigo");
	public static String utilizadoresicones_tipoentidade = Labels.getLabel("utilizadoresicones_tipoentidade");
	public static String utilizadoresicones_visivel = Labels.getLabel("utilizadoresicones_visivel");
	public static String utilizadoresicones_icone = Labels.getLabel("utilizadoresicones_icone");

	//UTILIZADORESFILTROS
	public static String utilizadoresfiltros_key = Labels.getLabel("utilizadoresfiltros_key");
	/**
	 * utilizadoresfiltros uses the same suffixes as pesquisas (codigo, descricao, tabela, filtro)
	 * plus key and user. The two groups are separate keys, so editing the pesquisas texts does not
	 * change these.
	 */
	public static String utilizadoresfiltros_user = Labels.getLabel("utilizadoresfiltros_user");
	public static String utilizadoresfiltros_codigo = Labels.getLabel("utilizadoresfiltros_codigo");
	public static String utilizadoresfiltros_descricao = Labels.getLabel("utilizadoresfiltros_descricao");
	public static String utilizadoresfiltros_tabela = Labels.getLabel("utilizadoresfiltros_tabela");
	public static String utilizadoresfiltros_filtro = Labels.getLabel("utilizadoresfiltros_filtro");

	//LOGS
	public static String logs_key = Labels.getLabel("logs_key");
	/**
	 * logs_data, like the other _data and _datacriacao fields, is a caption. No date is parsed or
	 * formatted in this class.
	 */
	public static String logs_user = Labels.getLabel("logs_user");
	public static String logs_data = Labels.getLabel("logs_data");
	public static String logs_descricao = Labels.getLabel("logs_descricao");
	public static String logs_tipo = Labels.getLabel("logs_tipo");

	//ARMAZENS
	public static String armazens_codigo = Labels.getLabel("armazens_codigo");
	/**
	 * armazens_codigopostal and the other _codigopostal fields are captions separate from the
	 * codigospostais_* group. A postal-code column caption and the postal-code table captions can
	 * differ.
	 */
	public static String armazens_descricao = Labels.getLabel("armazens_descricao");
	public static String armazens_morada = Labels.getLabel("armazens_morada");
	public static String armazens_telefone = Labels.getLabel("armazens_telefone");
	public static String armazens_telefone2 = Labels.getLabel("armazens_telefone2");
	public static String armazens_fax = Labels.getLabel("armazens_fax");
	public static String armazens_email = Labels.getLabel("armazens_email");
	public static String armazens_contacto = Labels.getLabel("armazens_contacto");
	public static String armazens_codigopostal = Labels.getLabel("armazens_codigopostal");

	//CODIGOSIVA
	public static String codigosiva_codigo = Labels.getLabel("codigosiva_codigo");
	/**
	 * codigosiva_taxa and codigosiva_tipotaxa are texts, and no rate is stored here. The same
	 * holds for retencoes_taxa and the _taxa columns of the IVA tables further down.
	 */
	public static String codigosiva_descricao = Labels.getLabel("codigosiva_descricao");
	public static String codigosiva_taxa = Labels.getLabel("codigosiva_taxa");
	public static String codigosiva_tipotaxa = Labels.getLabel("codigosiva_tipotaxa");
	public static String codigosiva_espacofiscal = Labels.getLabel("codigosiva_espacofiscal");

	//ISENCOESIVA
	public static String isencoesiva_codigo = Labels.getLabel("isencoesiva_codigo");
	public static String isencoesiva_descricao = Labels.getLabel("isencoesiva_descricao");
	public static String isencoesiva_artigolegal = Labels.getLabel("isencoesiva_artigolegal");

	//RETENCOES
	public static String retencoes_codigo = Labels.getLabel("retencoes_codigo");
	public static String retencoes_descricao = Labels.getLabel("retencoes_descricao");
	public static String retencoes_taxa = Labels.getLabel("retencoes_taxa");

	//UNIDADESMEDIDA
	public static String unidadesmedida_codigo = Labels.getLabel("unidadesmedida_codigo");
	/**
	 * unidadesmedida_variavel1 to unidadesmedida_variavel4 are four fixed fields, and their number
	 * is set only by these declarations. A fifth variable needs a new field with key
	 * "unidadesmedida_variavel5" and a bundle entry; no loop generates them.
	 */
	public static String unidadesmedida_descricao = Labels.getLabel("unidadesmedida_descricao");
	public static String unidadesmedida_variavel1 = Labels.getLabel("unidadesmedida_variavel1");
	public static String unidadesmedida_variavel2 = Labels.getLabel("unidadesmedida_variavel2");
	public static String unidadesmedida_variavel3 = Labels.getLabel("unidadesmedida_variavel3");
	public static String unidadesmedida_variavel4 = Labels.getLabel("unidadesmedida_variavel4");
	public static String unidadesmedida_formula = Labels.getLabel("unidadesmedida_formula");

	//GRUPOS
	public static String grupos_codigo = Labels.getLabel("grupos_codigo");
	/**
	 * Each group from grupos to precarios declares only a codigo and a descricao field. These
	 * pairs are independent, so changing one pair's bundle text leaves the others unchanged.
	 */
	public static String grupos_descricao = Labels.getLabel("grupos_descricao");

	//FAMILIAS
	public static String familias_codigo = Labels.getLabel("familias_codigo");
	public static String familias_descricao = Labels.getLabel("familias_descricao");

	//TAMANHOS
	public static String tamanhos_codigo = Labels.getLabel("tamanhos_codigo");
	public static String tamanhos_descricao = Labels.getLabel("tamanhos_descricao");

	//CORES
	public static String cores_codigo = Labels.getLabel("cores_codigo");
	public static String cores_descricao = Labels.getLabel("cores_descricao");

	//PRECARIOS
	public static String precarios_codigo = Labels.getLabel("precarios_codigo");
	public static String precarios_descricao = Labels.getLabel("precarios_descricao");

	//CONDICOESPAGAMENTO
	public static String condicoespagamento_codigo = Labels.getLabel("condicoespagamento_codigo");
	/**
	 * condicoespagamento_periodo is a caption. No period length or due-date rule is held here.
	 */
	public static String condicoespagamento_descricao = Labels.getLabel("condicoespagamento_descricao");
	public static String condicoespagamento_periodo = Labels.getLabel("condicoespagamento_periodo");

	//METODOSPAGAMENTO
	public static String metodospagamento_codigo = Labels.getLabel("metodospagamento_codigo");
	/**
	 * metodospagamento_comissao is a caption only. No commission value or percentage is stored or
	 * applied in this class.
	 */
	public static String metodospagamento_descricao = Labels.getLabel("metodospagamento_descricao");
	public static String metodospagamento_comissao = Labels.getLabel("metodospagamento_comissao");

	//CONDICOESENTREGA
	public static String condicoesentrega_codigo = Labels.getLabel("condicoesentrega_codigo");
	public static String condicoesentrega_descricao = Labels.getLabel("condicoesentrega_descricao");

	//METODOSTRANSPORTE
	public static String metodostransporte_codigo = Labels.getLabel("metodostransporte_codigo");
	/**
	 * metodostransporte_tipo is one of many _tipo captions (artigos, logs, templates,
	 * utilizadores, funcionarios, licencas). Each is its own key, and no type values are listed
	 * here.
	 */
	public static String metodostransporte_descricao = Labels.getLabel("metodostransporte_descricao");
	public static String metodostransporte_tipo = Labels.getLabel("metodostransporte_tipo");

	//CODIGOSPOSTAIS
	public static String codigospostais_codigo = Labels.getLabel("codigospostais_codigo");
	public static String codigospostais_descricao = Labels.getLabel("codigospostais_descricao");
	public static String codigospostais_localidade = Labels.getLabel("codigospostais_localidade");

	//PAISES
	public static String paises_codigo = Labels.getLabel("paises_codigo");
	public static String paises_descricao = Labels.getLabel("paises_descricao");

	//VENDEDORES
	public static String vendedores_codigo = Labels.getLabel("vendedores_codigo");
	/**
	 * _estado fields appear in vendedores, utilizadores, artigos, artigosmovimentos, entidades,
	 * entidadesdocumentos and entidadesmovimentos. Each is a caption, and this class defines no
	 * state values.
	 */
	public static String vendedores_nome = Labels.getLabel("vendedores_nome");
	public static String vendedores_estado = Labels.getLabel("vendedores_estado");

	//FUNCIONARIOS
	public static String funcionarios_codigo = Labels.getLabel("funcionarios_codigo");
	public static String funcionarios_nome = Labels.getLabel("funcionarios_nome");
	public static String funcionarios_password = Labels.getLabel("funcionarios_password");
	public static String funcionarios_tipo = Labels.getLabel("funcionarios_tipo");

	//CONTASBANCARIAS
	public static String contasbancarias_codigo = Labels.getLabel("contasbancarias_codigo");
	/**
	 * contasbancarias_saldo, contasbancarias_totaldebito and contasbancarias_totalcredito name
	 * totals but hold only their captions. Nothing here adds or compares amounts.
	 */
	public static String contasbancarias_abreviaturabanco = Labels.getLabel("contasbancarias_abreviaturabanco");
	public static String contasbancarias_datacriacao = Labels.getLabel("contasbancarias_datacriacao");
	public static String contasbancarias_dataalteracao = Labels.getLabel("contasbancarias_dataalteracao");
	public static String contasbancarias_numeroconta = Labels.getLabel("contasbancarias_numeroconta");
	public static String contasbancarias_nib = Labels.getLabel("contasbancarias_nib");
	public static String contasbancarias_nomebanco = Labels.getLabel("contasbancarias_nomebanco");
	public static String contasbancarias_titular = Labels.getLabel("contasbancarias_titular");
	public static String contasbancarias_morada = Labels.getLabel("contasbancarias_morada");
	public static String contasbancarias_codigopostal = Labels.getLabel("contasbancarias_codigopostal");
	public static String contasbancarias_contacto = Labels.getLabel("contasbancarias_contacto");
	public static String contasbancarias_telefone = Labels.getLabel("contasbancarias_telefone");
	public static String contasbancarias_fax = Labels.getLabel("contasbancarias_fax");
	public static String contasbancarias_email = Labels.getLabel("contasbancarias_email");
	public static String contasbancarias_ultimocheque = Labels.getLabel("contasbancarias_ultimocheque");
	public static String contasbancarias_obs = Labels.getLabel("contasbancarias_obs");
	public static String contasbancarias_saldo = Labels.getLabel("contasbancarias_saldo");
	public static String contasbancarias_totaldebito = Labels.getLabel("contasbancarias_totaldebito");
	public static String contasbancarias_totalcredito = Labels.getLabel("contasbancarias_totalcredito");

	//TIPOSMOVIMENTO
	public static String tiposmovimento_codigo = Labels.getLabel("tiposmovimento_codigo");
	public static String tiposmovimento_descricao = Labels.getLabel("tiposmovimento_descricao");

	//MOEDAS
	public static String moedas_tab1 = Labels.getLabel("moedas_tab1");
	/**
	 * moedas_tab1 to moedas_tab3 are fixed numbered fields. The number of them comes only from
	 * these declarations.
	 */
	public static String moedas_tab2 = Labels.getLabel("moedas_tab2");
	public static String moedas_tab3 = Labels.getLabel("moedas_tab3");
	public static String moedas_codigo = Labels.getLabel("moedas_codigo");
	public static String moedas_descricao = Labels.getLabel("moedas_descricao");
	public static String moedas_inteirosingular = Labels.getLabel("moedas_inteirosingular");
	public static String moedas_inteiroplural = Labels.getLabel("moedas_inteiroplural");
	public static String moedas_decimaissingular = Labels.getLabel("moedas_decimaissingular");
	public static String moedas_decimaisplural = Labels.getLabel("moedas_decimaisplural");
	public static String moedas_arredondaprecosvenda = Labels.getLabel("moedas_arredondaprecosvenda");
	public static String moedas_arredondaprecoscusto = Labels.getLabel("moedas_arredondaprecoscusto");
	public static String moedas_arredondatotais = Labels.getLabel("moedas_arredondatotais");
	public static String moedas_arredondaiva = Labels.getLabel("moedas_arredondaiva");
	/**
	 * moedas_cambios belongs to the moedas group, while moedascambios_cambio is a column of
	 * moedascambios. The underscore falls in a different place, so these are two unrelated keys.
	 */
	public static String moedas_cambios = Labels.getLabel("moedas_cambios");

	//MOEDASCAMBIOS
	public static String moedascambios_key = Labels.getLabel("moedascambios_key");
	public static String moedascambios_moeda = Labels.getLabel("moedascambios_moeda");
	public static String moedascambios_data = Labels.getLabel("moedascambios_data");
	public static String moedascambios_cambio = Labels.getLabel("moedascambios_cambio");

	//ARTIGOS
	public static String artigos = Labels.getLabel("artigos");
	/**
	 * artigos_tab10 is declared between artigos_tab1 and artigos_tab2, following string order, in
	 * which "tab10" sorts before "tab2". Declaration order does not affect the values, so this
	 * placement is harmless.
	 */
	public static String artigos_tab1 = Labels.getLabel("artigos_tab1");
	public static String artigos_tab10 = Labels.getLabel("artigos_tab10");
	public static String artigos_tab2 = Labels.getLabel("artigos_tab2");
	public static String artigos_tab3 = Labels.getLabel("artigos_tab3");
	public static String artigos_tab4 = Labels.getLabel("artigos_tab4");
	public static String artigos_tab5 = Labels.getLabel("artigos_tab5");
	public static String artigos_tab6 = Labels.getLabel("artigos_tab6");
	public static String artigos_tab7 = Labels.getLabel("artigos_tab7");
	public static String artigos_tab8 = Labels.getLabel("artigos_tab8");
	public static String artigos_tab9 = Labels.getLabel("artigos_tab9");
	public static String artigos_codigo = Labels.getLabel("artigos_codigo");
	public static String artigos_datacriacao = Labels.getLabel("artigos_datacriacao");
	public static String artigos_dataalteracao = Labels.getLabel("artigos_dataalteracao");
	public static String artigos_descricao = Labels.getLabel("artigos_descricao");
	public static String artigos_descricao2 = Labels.getLabel("artigos_descricao2");
	public static String artigos_tipo = Labels.getLabel("artigos_tipo");
	public static String artigos_retencao = Labels.getLabel("artigos_retencao");
	public static String artigos_tipocusto = Labels.getLabel("artigos_tipocusto");
	public static String artigos_gestaostock = Labels.getLabel("artigos_gestaostock");
	public static String artigos_stockminimo = Labels.getLabel("artigos_stockminimo");
	public static String artigos_codigoiva = Labels.getLabel("artigos_codigoiva");
	public static String artigos_grupo = Labels.getLabel("artigos_grupo");
	public static String artigos_familia = Labels.getLabel("artigos_familia");
	public static String artigos_familia2 = Labels.getLabel("artigos_familia2");
	public static String artigos_intrastat = Labels.getLabel("artigos_intrastat");
	public static String artigos_entradas = Labels.getLabel("artigos_entradas");
	public static String artigos_saidas = Labels.getLabel("artigos_saidas");
	/**
	 * The five artigos_stock* captions are fetched independently. None is computed from
	 * artigos_entradas or artigos_saidas, since every initializer only fetches text.
	 */
	public static String artigos_stockreal = Labels.getLabel("artigos_stockreal");
	public static String artigos_stockexterior = Labels.getLabel("artigos_stockexterior");
	public static String artigos_stockencomendado = Labels.getLabel("artigos_stockencomendado");
	public static String artigos_stockreservado = Labels.getLabel("artigos_stockreservado");
	public static String artigos_stockprevisto = Labels.getLabel("artigos_stockprevisto");
	public static String artigos_precoupc = Labels.getLabel("artigos_precoupc");
	public static String artigos_precoupv = Labels.getLabel("artigos_precoupv");
	public static String artigos_precopcm = Labels.getLabel("artigos_precopcm");
	public static String artigos_custoproducao = Labels.getLabel("artigos_custoproducao");
	public static String artigos_obs = Labels.getLabel("artigos_obs");
	public static String artigos_imagem = Labels.getLabel("artigos_imagem");
	public static String artigos_botao = Labels.getLabel("artigos_botao");
	public static String artigos_estado = Labels.getLabel("artigos_estado");
	public static String artigos_autor = Labels.getLabel("artigos_autor");
	public static String artigos_editor = Labels.getLabel("artigos_editor");
	/**
	 * artigos_unidades, artigos_precos, artigos_existencias and artigos_composicao share their
	 * second part with the groups artigosunidades, artigosprecos, artigosexistencias and
	 * artigoscomposicao below. They are separate keys such as "artigos_precos", not the group
	 * names.
	 */
	public static String artigos_unidades = Labels.getLabel("artigos_unidades");
	public static String artigos_precos = Labels.getLabel("artigos_precos");
	public static String artigos_existencias = Labels.getLabel("artigos_existencias");
	public static String artigos_composicao = Labels.getLabel("artigos_composicao");

	//ARTIGOSUNIDADES
	public static String artigosunidades_key = Labels.getLabel("artigosunidades_key");
	/**
	 * _numerolinha recurs in many line tables, such as artigosunidades, artigosprecos,
	 * artigoscomposicao, documentosseries and the IVA and delivery tables. Each stays a separate
	 * caption, so the bundle can word them differently per table.
	 */
	public static String artigosunidades_artigo = Labels.getLabel("artigosunidades_artigo");
	public static String artigosunidades_numerolinha = Labels.getLabel("artigosunidades_numerolinha");
	public static String artigosunidades_unidademedida = Labels.getLabel("artigosunidades_unidademedida");
	public static String artigosunidades_factor = Labels.getLabel("artigosunidades_factor");
	public static String artigosunidades_codigobarras = Labels.getLabel("artigosunidades_codigobarras");
	public static String artigosunidades_peso = Labels.getLabel("artigosunidades_peso");

	//ARTIGOSPRECOS
	public static String artigosprecos_key = Labels.getLabel("artigosprecos_key");
	/**
	 * artigosprecos_perclucro, artigosprecos_precopvp and artigosprecos_precoiva are captions for
	 * price columns. No percentage or tax is applied in this class.
	 */
	public static String artigosprecos_artigo = Labels.getLabel("artigosprecos_artigo");
	public static String artigosprecos_numerolinha = Labels.getLabel("artigosprecos_numerolinha");
	public static String artigosprecos_precario = Labels.getLabel("artigosprecos_precario");
	public static String artigosprecos_tamanho = Labels.getLabel("artigosprecos_tamanho");
	public static String artigosprecos_cor = Labels.getLabel("artigosprecos_cor");
	public static String artigosprecos_moeda = Labels.getLabel("artigosprecos_moeda");
	public static String artigosprecos_perclucro = Labels.getLabel("artigosprecos_perclucro");
	public static String artigosprecos_precopvp = Labels.getLabel("artigosprecos_precopvp");
	public static String artigosprecos_precoiva = Labels.getLabel("artigosprecos_precoiva");

	//ARTIGOSCOMPOSICAO
	public static String artigoscomposicao_key = Labels.getLabel("artigoscomposicao_key");
	/**
	 * artigoscomposicao_componente and artigoscomposicao_artigo are two distinct captions for two
	 * columns of the same group. Neither text is reused for the other.
	 */
	public static String artigoscomposicao_artigo = Labels.getLabel("artigoscomposicao_artigo");
	public static String artigoscomposicao_numerolinha = Labels.getLabel("artigoscomposicao_numerolinha");
	public static String artigoscomposicao_componente = Labels.getLabel("artigoscomposicao_componente");
	public static String artigoscomposicao_descricao = Labels.getLabel("artigoscomposicao_descricao");
	public static String artigoscomposicao_unidademedida = Labels.getLabel("artigoscomposicao_unidademedida");
	public static String artigoscomposicao_quantidade = Labels.getLabel("artigoscomposicao_quantidade");
	public static String artigoscomposicao_precocusto = Labels.getLabel("artigoscomposicao_precocusto");

	//ARTIGOSEXISTENCIAS
	public static String artigosexistencias_key = Labels.getLabel("artigosexistencias_key");
	/**
	 * artigosexistencias_stock sits beside artigosexistencias_entradas and
	 * artigosexistencias_saidas. All three are fetched independently, and no stock figure is
	 * derived here.
	 */
	public static String artigosexistencias_artigo = Labels.getLabel("artigosexistencias_artigo");
	public static String artigosexistencias_armazem = Labels.getLabel("artigosexistencias_armazem");
	public static String artigosexistencias_numeroserie = Labels.getLabel("artigosexistencias_numeroserie");
	public static String artigosexistencias_tamanho = Labels.getLabel("artigosexistencias_tamanho");
	public static String artigosexistencias_cor = Labels.getLabel("artigosexistencias_cor");
	public static String artigosexistencias_entradas = Labels.getLabel("artigosexistencias_entradas");
	public static String artigosexistencias_saidas = Labels.getLabel("artigosexistencias_saidas");
	public static String artigosexistencias_stock = Labels.getLabel("artigosexistencias_stock");

	//ARTIGOSDOCUMENTOS
	public static String artigosdocumentos = Labels.getLabel("artigosdocumentos");
	/**
	 * artigosdocumentos_tab1 to artigosdocumentos_tab4 and artigosdocumentos_titulo precede the
	 * columns. Like the bare artigosdocumentos field, they are ordinary keys looked up once.
	 */
	public static String artigosdocumentos_tab1 = Labels.getLabel("artigosdocumentos_tab1");
	public static String artigosdocumentos_tab2 = Labels.getLabel("artigosdocumentos_tab2");
	public static String artigosdocumentos_tab3 = Labels.getLabel("artigosdocumentos_tab3");
	public static String artigosdocumentos_tab4 = Labels.getLabel("artigosdocumentos_tab4");
	public static String artigosdocumentos_titulo = Labels.getLabel("artigosdocumentos_titulo");
	public static String artigosdocumentos_key = Labels.getLabel("artigosdocumentos_key");
	public static String artigosdocumentos_seriedocumento = Labels.getLabel("artigosdocumentos_seriedocumento");
	public static String artigosdocumentos_numerodocumento = Labels.getLabel("artigosdocumentos_numerodocumento");
	public static String artigosdocumentos_tipodocumento = Labels.getLabel("artigosdocumentos_tipodocumento");
	public static String artigosdocumentos_template = Labels.getLabel("artigosdocumentos_template");
	/**
	 * artigosdocumentos_datasistema, artigosdocumentos_datacriacao and
	 * artigosdocumentos_dataauxiliar are three separate date captions. None falls back to another
	 * when its bundle text is missing or empty.
	 */
	public static String artigosdocumentos_datasistema = Labels.getLabel("artigosdocumentos_datasistema");
	public static String artigosdocumentos_datacriacao = Labels.getLabel("artigosdocumentos_datacriacao");
	public static String artigosdocumentos_dataauxiliar = Labels.getLabel("artigosdocumentos_dataauxiliar");
	public static String artigosdocumentos_numeroauxiliar = Labels.getLabel("artigosdocumentos_numeroauxiliar");
	public static String artigosdocumentos_expedicao = Labels.getLabel("artigosdocumentos_expedicao");
	public static String artigosdocumentos_obs = Labels.getLabel("artigosdocumentos_obs");
	public static String artigosdocumentos_total = Labels.getLabel("artigosdocumentos_total");
	/**
	 * The matricula, carga and descarga captions are repeated in entidadesdocumentos and
	 * entidadesmovimentos. They have different prefixes, so each group's text is changed on its
	 * own.
	 */
	public static String artigosdocumentos_matricula = Labels.getLabel("artigosdocumentos_matricula");
	public static String artigosdocumentos_localcarga = Labels.getLabel("artigosdocumentos_localcarga");
	public static String artigosdocumentos_datacarga = Labels.getLabel("artigosdocumentos_datacarga");
	public static String artigosdocumentos_horacarga = Labels.getLabel("artigosdocumentos_horacarga");
	public static String artigosdocumentos_localdescarga = Labels.getLabel("artigosdocumentos_localdescarga");
	public static String artigosdocumentos_datadescarga = Labels.getLabel("artigosdocumentos_datadescarga");
	public static String artigosdocumentos_horadescarga = Labels.getLabel("artigosdocumentos_horadescarga");
	public static String artigosdocumentos_autor = Labels.getLabel("artigosdocumentos_autor");
	public static String artigosdocumentos_editor = Labels.getLabel("artigosdocumentos_editor");
	/**
	 * artigosdocumentos_linhasdocumento and the artigosdocumentoslinhas group below are unrelated
	 * keys. One has an underscore before linhas, the other does not.
	 */
	public static String artigosdocumentos_linhasdocumento = Labels.getLabel("artigosdocumentos_linhasdocumento");

	//ARTIGOSDOCUMENTOSLINHAS
	public static String artigosdocumentoslinhas = Labels.getLabel("artigosdocumentoslinhas");
	/**
	 * The bare field artigosdocumentoslinhas is fetched under that exact key. It is separate from
	 * every artigosdocumentoslinhas_* column.
	 */
	public static String artigosdocumentoslinhas_key = Labels.getLabel("artigosdocumentoslinhas_key");
	public static String artigosdocumentoslinhas_documento = Labels.getLabel("artigosdocumentoslinhas_documento");
	public static String artigosdocumentoslinhas_numerolinha = Labels.getLabel("artigosdocumentoslinhas_numerolinha");
	public static String artigosdocumentoslinhas_artigo = Labels.getLabel("artigosdocumentoslinhas_artigo");
	public static String artigosdocumentoslinhas_armazem = Labels.getLabel("artigosdocumentoslinhas_armazem");
	public static String artigosdocumentoslinhas_armazemdestino = Labels.getLabel("artigosdocumentoslinhas_armazemdestino");
	public static String artigosdocumentoslinhas_descricao = Labels.getLabel("artigosdocumentoslinhas_descricao");
	public static String artigosdocumentoslinhas_unidademedida = Labels.getLabel("artigosdocumentoslinhas_unidademedida");
	public static String artigosdocumentoslinhas_factor = Labels.getLabel("artigosdocumentoslinhas_factor");
	public static String artigosdocumentoslinhas_numeroserie = Labels.getLabel("artigosdocumentoslinhas_numeroserie");
	public static String artigosdocumentoslinhas_quantidade = Labels.getLabel("artigosdocumentoslinhas_quantidade");
	public static String artigosdocumentoslinhas_tamanho = Labels.getLabel("artigosdocumentoslinhas_tamanho");
	public static String artigosdocumentoslinhas_cor = Labels.getLabel("artigosdocumentoslinhas_cor");
	public static String artigosdocumentoslinhas_preco = Labels.getLabel("artigosdocumentoslinhas_preco");
	/**
	 * The suffix valoriliquido is used as written here and in artigosmovimentos and
	 * entidadesdocumentoslinhas. The bundle entry has to match this spelling for each of them.
	 */
	public static String artigosdocumentoslinhas_valoriliquido = Labels.getLabel("artigosdocumentoslinhas_valoriliquido");
	/**
	 * formulaquant and formulavalor1 to formulavalor4 recur in artigosdocumentoslinhas,
	 * artigosmovimentos and entidadesdocumentoslinhas. Each group fixes its own five fields, and
	 * none is shared between groups.
	 */
	public static String artigosdocumentoslinhas_formulaquant = Labels.getLabel("artigosdocumentoslinhas_formulaquant");
	public static String artigosdocumentoslinhas_formulavalor1 = Labels.getLabel("artigosdocumentoslinhas_formulavalor1");
	public static String artigosdocumentoslinhas_formulavalor2 = Labels.getLabel("artigosdocumentoslinhas_formulavalor2");
	public static String artigosdocumentoslinhas_formulavalor3 = Labels.getLabel("artigosdocumentoslinhas_formulavalor3");
	public static String artigosdocumentoslinhas_formulavalor4 = Labels.getLabel("artigosdocumentoslinhas_formulavalor4");

	//ARTIGOSMOVIMENTOS
	public static String artigosmovimentos_key = Labels.getLabel("artigosmovimentos_key");
	/**
	 * artigosmovimentos repeats many suffixes of the document line groups but has its own prefix.
	 * Every one of its fields is a separate bundle entry.
	 */
	public static String artigosmovimentos_seriedocumento = Labels.getLabel("artigosmovimentos_seriedocumento");
	public static String artigosmovimentos_numerodocumento = Labels.getLabel("artigosmovimentos_numerodocumento");
	public static String artigosmovimentos_numerolinha = Labels.getLabel("artigosmovimentos_numerolinha");
	public static String artigosmovimentos_numerolinhaproducao = Labels.getLabel("artigosmovimentos_numerolinhaproducao");
	public static String artigosmovimentos_tipodocumento = Labels.getLabel("artigosmovimentos_tipodocumento");
	public static String artigosmovimentos_tipoentidade = Labels.getLabel("artigosmovimentos_tipoentidade");
	/**
	 * The four fields artigosmovimentos_linhadocumentoartigos, artigosmovimentos_documentoartigos,
	 * artigosmovimentos_linhadocumentoentidades and artigosmovimentos_documentoentidades are
	 * captions only. No link between records is held in this class.
	 */
	public static String artigosmovimentos_linhadocumentoartigos = Labels.getLabel("artigosmovimentos_linhadocumentoartigos");
	public static String artigosmovimentos_documentoartigos = Labels.getLabel("artigosmovimentos_documentoartigos");
	public static String artigosmovimentos_linhadocumentoentidades = Labels.getLabel("artigosmovimentos_linhadocumentoentidades");
	public static String artigosmovimentos_documentoentidades = Labels.getLabel("artigosmovimentos_documentoentidades");
	public static String artigosmovimentos_entradas = Labels.getLabel("artigosmovimentos_entradas");
	public static String artigosmovimentos_saidas = Labels.getLabel("artigosmovimentos_saidas");
	public static String artigosmovimentos_estado = Labels.getLabel("artigosmovimentos_estado");
	public static String artigosmovimentos_tipostock = Labels.getLabel("artigosmovimentos_tipostock");
	public static String artigosmovimentos_datacriacao = Labels.getLabel("artigosmovimentos_datacriacao");
	public static String artigosmovimentos_entidade = Labels.getLabel("artigosmovimentos_entidade");
	public static String artigosmovimentos_artigo = Labels.getLabel("artigosmovimentos_artigo");
	public static String artigosmovimentos_armazem = Labels.getLabel("artigosmovimentos_armazem");
	public static String artigosmovimentos_armazemdestino = Labels.getLabel("artigosmovimentos_armazemdestino");
	public static String artigosmovimentos_descricao = Labels.getLabel("artigosmovimentos_descricao");
	public static String artigosmovimentos_unidademedida = Labels.getLabel("artigosmovimentos_unidademedida");
	public static String artigosmovimentos_factor = Labels.getLabel("artigosmovimentos_factor");
	public static String artigosmovimentos_numeroserie = Labels.getLabel("artigosmovimentos_numeroserie");
	public static String artigosmovimentos_quantidade = Labels.getLabel("artigosmovimentos_quantidade");
	public static String artigosmovimentos_quantidadependente = Labels.getLabel("artigosmovimentos_quantidadependente");
	public static String artigosmovimentos_tamanho = Labels.getLabel("artigosmovimentos_tamanho");
	public static String artigosmovimentos_cor = Labels.getLabel("artigosmovimentos_cor");
	public static String artigosmovimentos_codigoiva = Labels.getLabel("artigosmovimentos_codigoiva");
	public static String artigosmovimentos_isencaoiva = Labels.getLabel("artigosmovimentos_isencaoiva");
	public static String artigosmovimentos_preco = Labels.getLabel("artigosmovimentos_preco");
	public static String artigosmovimentos_precoiva = Labels.getLabel("artigosmovimentos_precoiva");
	public static String artigosmovimentos_precopcm = Labels.getLabel("artigosmovimentos_precopcm");
	/**
	 * artigosmovimentos_valoriliquido and artigosmovimentos_valorliquido differ by one letter and
	 * are two distinct keys. Swapping them in the bundle swaps their captions without any error
	 * from this class.
	 */
	public static String artigosmovimentos_valoriliquido = Labels.getLabel("artigosmovimentos_valoriliquido");
	public static String artigosmovimentos_valoriliquidoiva = Labels.getLabel("artigosmovimentos_valoriliquidoiva");
	public static String artigosmovimentos_percdesconto = Labels.getLabel("artigosmovimentos_percdesconto");
	public static String artigosmovimentos_percdesconto2 = Labels.getLabel("artigosmovimentos_percdesconto2");
	public static String artigosmovimentos_valordesconto = Labels.getLabel("artigosmovimentos_valordesconto");
	public static String artigosmovimentos_valorliquido = Labels.getLabel("artigosmovimentos_valorliquido");
	public static String artigosmovimentos_valoriva = Labels.getLabel("artigosmovimentos_valoriva");
	public static String artigosmovimentos_valorservicos = Labels.getLabel("artigosmovimentos_valorservicos");
	public static String artigosmovimentos_valorprodutos = Labels.getLabel("artigosmovimentos_valorprodutos");
	public static String artigosmovimentos_valorretencao = Labels.getLabel("artigosmovimentos_valorretencao");
	/**
	 * artigosmovimentos_moeda and artigosmovimentos_cambio are captions. No currency conversion
	 * happens here, and the same applies to the _cambio fields of entidadesdocumentos and
	 * entidadesmovimentos.
	 */
	public static String artigosmovimentos_moeda = Labels.getLabel("artigosmovimentos_moeda");
	public static String artigosmovimentos_cambio = Labels.getLabel("artigosmovimentos_cambio");
	public static String artigosmovimentos_formulaquant = Labels.getLabel("artigosmovimentos_formulaquant");
	public static String artigosmovimentos_formulavalor1 = Labels.getLabel("artigosmovimentos_formulavalor1");
	public static String artigosmovimentos_formulavalor2 = Labels.getLabel("artigosmovimentos_formulavalor2");
	public static String artigosmovimentos_formulavalor3 = Labels.getLabel("artigosmovimentos_formulavalor3");
	public static String artigosmovimentos_formulavalor4 = Labels.getLabel("artigosmovimentos_formulavalor4");

	//ENTIDADES
	public static String entidades = Labels.getLabel("entidades");
	/**
	 * entidades_tab1 to entidades_tab8 are eight fixed numbered fields, each fetched under its own
	 * key.
	 */
	public static String entidades_tab1 = Labels.getLabel("entidades_tab1");
	public static String entidades_tab2 = Labels.getLabel("entidades_tab2");
	public static String entidades_tab3 = Labels.getLabel("entidades_tab3");
	public static String entidades_tab4 = Labels.getLabel("entidades_tab4");
	public static String entidades_tab5 = Labels.getLabel("entidades_tab5");
	public static String entidades_tab6 = Labels.getLabel("entidades_tab6");
	public static String entidades_tab7 = Labels.getLabel("entidades_tab7");
	public static String entidades_tab8 = Labels.getLabel("entidades_tab8");
	public static String entidades_key = Labels.getLabel("entidades_key");
	public static String entidades_tipoentidade = Labels.getLabel("entidades_tipoentidade");
	public static String entidades_numero = Labels.getLabel("entidades_numero");
	public static String entidades_datacriacao = Labels.getLabel("entidades_datacriacao");
	public static String entidades_dataalteracao = Labels.getLabel("entidades_dataalteracao");
	public static String entidades_nome = Labels.getLabel("entidades_nome");
	public static String entidades_morada = Labels.getLabel("entidades_morada");
	public static String entidades_localidade = Labels.getLabel("entidades_localidade");
	public static String entidades_codigopostal = Labels.getLabel("entidades_codigopostal");
	public static String entidades_nif = Labels.getLabel("entidades_nif");
	public static String entidades_zona = Labels.getLabel("entidades_zona");
	public static String entidades_pais = Labels.getLabel("entidades_pais");
	public static String entidades_territorio = Labels.getLabel("entidades_territorio");
	public static String entidades_telefone = Labels.getLabel("entidades_telefone");
	public static String entidades_telefone2 = Labels.getLabel("entidades_telefone2");
	public static String entidades_telemovel = Labels.getLabel("entidades_telemovel");
	public static String entidades_fax = Labels.getLabel("entidades_fax");
	public static String entidades_email = Labels.getLabel("entidades_email");
	public static String entidades_email2 = Labels.getLabel("entidades_email2");
	public static String entidades_url = Labels.getLabel("entidades_url");
	public static String entidades_responsavel = Labels.getLabel("entidades_responsavel");
	public static String entidades_condicaopagamento = Labels.getLabel("entidades_condicaopagamento");
	public static String entidades_metodopagamento = Labels.getLabel("entidades_metodopagamento");
	public static String entidades_vendedor = Labels.getLabel("entidades_vendedor");
	public static String entidades_moeda = Labels.getLabel("entidades_moeda");
	public static String entidades_tipopreco = Labels.getLabel("entidades_tipopreco");
	public static String entidades_precario = Labels.getLabel("entidades_precario");
	/**
	 * entidades_descontofactura and entidades_descontorecibo are captions. No discount is computed
	 * from them here.
	 */
	public static String entidades_descontofactura = Labels.getLabel("entidades_descontofactura");
	public static String entidades_descontorecibo = Labels.getLabel("entidades_descontorecibo");
	public static String entidades_retencao = Labels.getLabel("entidades_retencao");
	public static String entidades_tipoiva = Labels.getLabel("entidades_tipoiva");
	public static String entidades_codigoiva = Labels.getLabel("entidades_codigoiva");
	public static String entidades_isencaoiva = Labels.getLabel("entidades_isencaoiva");
	public static String entidades_nomebanco = Labels.getLabel("entidades_nomebanco");
	public static String entidades_nib = Labels.getLabel("entidades_nib");
	public static String entidades_limitecredito = Labels.getLabel("entidades_limitecredito");
	public static String entidades_obs = Labels.getLabel("entidades_obs");
	/**
	 * entidades_totaldebito, entidades_totalcredito and the three saldo captions are independent
	 * texts. No balance arithmetic takes place in this class.
	 */
	public static String entidades_totaldebito = Labels.getLabel("entidades_totaldebito");
	public static String entidades_totalcredito = Labels.getLabel("entidades_totalcredito");
	public static String entidades_saldoreal = Labels.getLabel("entidades_saldoreal");
	public static String entidades_saldopendente = Labels.getLabel("entidades_saldopendente");
	public static String entidades_saldoprevisto = Labels.getLabel("entidades_saldoprevisto");
	public static String entidades_estado = Labels.getLabel("entidades_estado");
	public static String entidades_sendmail = Labels.getLabel("entidades_sendmail");
	public static String entidades_autor = Labels.getLabel("entidades_autor");
	public static String entidades_editor = Labels.getLabel("entidades_editor");
	/**
	 * entidades_artigos is a key of the entidades group, separate from the entidadesartigos_*
	 * group below, which has no underscore between the two words.
	 */
	public static String entidades_artigos = Labels.getLabel("entidades_artigos");

	//ENTIDADESARTIGOS
	public static String entidadesartigos_key = Labels.getLabel("entidadesartigos_key");
	/**
	 * entidadesartigos_percdesconto and entidadesartigos_percdesconto2 are two separate captions.
	 * The digit makes the second a distinct key, with no relation computed between them.
	 */
	public static String entidadesartigos_datacriacao = Labels.getLabel("entidadesartigos_datacriacao");
	public static String entidadesartigos_entidade = Labels.getLabel("entidadesartigos_entidade");
	public static String entidadesartigos_artigo = Labels.getLabel("entidadesartigos_artigo");
	public static String entidadesartigos_unidademedida = Labels.getLabel("entidadesartigos_unidademedida");
	public static String entidadesartigos_quantidade = Labels.getLabel("entidadesartigos_quantidade");
	public static String entidadesartigos_preco = Labels.getLabel("entidadesartigos_preco");
	public static String entidadesartigos_percdesconto = Labels.getLabel("entidadesartigos_percdesconto");
	public static String entidadesartigos_percdesconto2 = Labels.getLabel("entidadesartigos_percdesconto2");

	//ENTIDADESDOCUMENTOS
	public static String entidadesdocumentos = Labels.getLabel("entidadesdocumentos");
	/**
	 * entidadesdocumentos_tab1 to entidadesdocumentos_tab9 are nine fixed fields. The count is set
	 * only by these declarations.
	 */
	public static String entidadesdocumentos_tab1 = Labels.getLabel("entidadesdocumentos_tab1");
	public static String entidadesdocumentos_tab2 = Labels.getLabel("entidadesdocumentos_tab2");
	public static String entidadesdocumentos_tab3 = Labels.getLabel("entidadesdocumentos_tab3");
	public static String entidadesdocumentos_tab4 = Labels.getLabel("entidadesdocumentos_tab4");
	public static String entidadesdocumentos_tab5 = Labels.getLabel("entidadesdocumentos_tab5");
	public static String entidadesdocumentos_tab6 = Labels.getLabel("entidadesdocumentos_tab6");
	public static String entidadesdocumentos_tab7 = Labels.getLabel("entidadesdocumentos_tab7");
	public static String entidadesdocumentos_tab8 = Labels.getLabel("entidadesdocumentos_tab8");
	public static String entidadesdocumentos_tab9 = Labels.getLabel("entidadesdocumentos_tab9");
	public static String entidadesdocumentos_titulo = Labels.getLabel("entidadesdocumentos_titulo");
	public static String entidadesdocumentos_key = Labels.getLabel("entidadesdocumentos_key");
	public static String entidadesdocumentos_seriedocumento = Labels.getLabel("entidadesdocumentos_seriedocumento");
	public static String entidadesdocumentos_numerodocumento = Labels.getLabel("entidadesdocumentos_numerodocumento");
	public static String entidadesdocumentos_tipodocumento = Labels.getLabel("entidadesdocumentos_tipodocumento");
	public static String entidadesdocumentos_tipoentidade = Labels.getLabel("entidadesdocumentos_tipoentidade");
	public static String entidadesdocumentos_movimentoentidades = Labels.getLabel("entidadesdocumentos_movimentoentidades");
	public static String entidadesdocumentos_template = Labels.getLabel("entidadesdocumentos_template");
	public static String entidadesdocumentos_datasistema = Labels.getLabel("entidadesdocumentos_datasistema");
	public static String entidadesdocumentos_datacriacao = Labels.getLabel("entidadesdocumentos_datacriacao");
	/**
	 * entidadesdocumentos_horacriacao is separate from entidadesdocumentos_datacriacao. Date and
	 * time have one caption each, and no combined text is built here.
	 */
	public static String entidadesdocumentos_horacriacao = Labels.getLabel("entidadesdocumentos_horacriacao");
	public static String entidadesdocumentos_datavencimento = Labels.getLabel("entidadesdocumentos_datavencimento");
	public static String entidadesdocumentos_dataauxiliar = Labels.getLabel("entidadesdocumentos_dataauxiliar");
	public static String entidadesdocumentos_numeroauxiliar = Labels.getLabel("entidadesdocumentos_numeroauxiliar");
	public static String entidadesdocumentos_entidade = Labels.getLabel("entidadesdocumentos_entidade");
	public static String entidadesdocumentos_nome = Labels.getLabel("entidadesdocumentos_nome");
	public static String entidadesdocumentos_morada = Labels.getLabel("entidadesdocumentos_morada");
	public static String entidadesdocumentos_localidade = Labels.getLabel("entidadesdocumentos_localidade");
	public static String entidadesdocumentos_codigopostal = Labels.getLabel("entidadesdocumentos_codigopostal");
	public static String entidadesdocumentos_nif = Labels.getLabel("entidadesdocumentos_nif");
	public static String entidadesdocumentos_vendedor = Labels.getLabel("entidadesdocumentos_vendedor");
	public static String entidadesdocumentos_condicaopagamento = Labels.getLabel("entidadesdocumentos_condicaopagamento");
	public static String entidadesdocumentos_metodopagamento = Labels.getLabel("entidadesdocumentos_metodopagamento");
	public static String entidadesdocumentos_expedicao = Labels.getLabel("entidadesdocumentos_expedicao");
	public static String entidadesdocumentos_obs = Labels.getLabel("entidadesdocumentos_obs");
	public static String entidadesdocumentos_percdesconto = Labels.getLabel("entidadesdocumentos_percdesconto");
	/**
	 * The totals captions from entidadesdocumentos_totalentregue to entidadesdocumentos_total are
	 * independent lookups. None is derived from another.
	 */
	public static String entidadesdocumentos_totalentregue = Labels.getLabel("entidadesdocumentos_totalentregue");
	public static String entidadesdocumentos_totalartigos = Labels.getLabel("entidadesdocumentos_totalartigos");
	public static String entidadesdocumentos_totalservicos = Labels.getLabel("entidadesdocumentos_totalservicos");
	public static String entidadesdocumentos_totalprodutos = Labels.getLabel("entidadesdocumentos_totalprodutos");
	public static String entidadesdocumentos_totalretencoes = Labels.getLabel("entidadesdocumentos_totalretencoes");
	public static String entidadesdocumentos_totaldeducoes = Labels.getLabel("entidadesdocumentos_totaldeducoes");
	public static String entidadesdocumentos_totaliliquido = Labels.getLabel("entidadesdocumentos_totaliliquido");
	public static String entidadesdocumentos_totaldesconto = Labels.getLabel("entidadesdocumentos_totaldesconto");
	public static String entidadesdocumentos_totaliva = Labels.getLabel("entidadesdocumentos_totaliva");
	public static String entidadesdocumentos_total = Labels.getLabel("entidadesdocumentos_total");
	public static String entidadesdocumentos_matricula = Labels.getLabel("entidadesdocumentos_matricula");
	public static String entidadesdocumentos_localcarga = Labels.getLabel("entidadesdocumentos_localcarga");
	public static String entidadesdocumentos_datacarga = Labels.getLabel("entidadesdocumentos_datacarga");
	public static String entidadesdocumentos_horacarga = Labels.getLabel("entidadesdocumentos_horacarga");
	public static String entidadesdocumentos_localdescarga = Labels.getLabel("entidadesdocumentos_localdescarga");
	public static String entidadesdocumentos_datadescarga = Labels.getLabel("entidadesdocumentos_datadescarga");
	public static String entidadesdocumentos_horadescarga = Labels.getLabel("entidadesdocumentos_horadescarga");
	public static String entidadesdocumentos_marcas = Labels.getLabel("entidadesdocumentos_marcas");
	public static String entidadesdocumentos_pesobruto = Labels.getLabel("entidadesdocumentos_pesobruto");
	public static String entidadesdocumentos_pesoliquido = Labels.getLabel("entidadesdocumentos_pesoliquido");
	public static String entidadesdocumentos_volume = Labels.getLabel("entidadesdocumentos_volume");
	public static String entidadesdocumentos_embalagens = Labels.getLabel("entidadesdocumentos_embalagens");
	public static String entidadesdocumentos_condicaoentrega = Labels.getLabel("entidadesdocumentos_condicaoentrega");
	public static String entidadesdocumentos_metodotransporte = Labels.getLabel("entidadesdocumentos_metodotransporte");
	public static String entidadesdocumentos_dadostransporte = Labels.getLabel("entidadesdocumentos_dadostransporte");
	public static String entidadesdocumentos_moeda = Labels.getLabel("entidadesdocumentos_moeda");
	public static String entidadesdocumentos_cambio = Labels.getLabel("entidadesdocumentos_cambio");
	/**
	 * entidadesdocumentos_extenso is a caption. No amount is turned into words here, although the
	 * moeda_* texts above are plain Strings available to code that does so.
	 */
	public static String entidadesdocumentos_extenso = Labels.getLabel("entidadesdocumentos_extenso");
	public static String entidadesdocumentos_autor = Labels.getLabel("entidadesdocumentos_autor");
	public static String entidadesdocumentos_editor = Labels.getLabel("entidadesdocumentos_editor");
	public static String entidadesdocumentos_estado = Labels.getLabel("entidadesdocumentos_estado");
	public static String entidadesdocumentos_hash = Labels.getLabel("entidadesdocumentos_hash");
	public static String entidadesdocumentos_hashcontrol = Labels.getLabel("entidadesdocumentos_hashcontrol");
	/**
	 * entidadesdocumentos_linhasdocumento, entidadesdocumentos_entregaspagamento and
	 * entidadesdocumentos_tabelaiva are keys of this group. They are not the names of the
	 * entidadesdocumentoslinhas, entidadesdocumentosentregas or entidadesdocumentosivas groups.
	 */
	public static String entidadesdocumentos_linhasdocumento = Labels.getLabel("entidadesdocumentos_linhasdocumento");
	public static String entidadesdocumentos_entregaspagamento = Labels.getLabel("entidadesdocumentos_entregaspagamento");
	public static String entidadesdocumentos_tabelaiva = Labels.getLabel("entidadesdocumentos_tabelaiva");

	//ENTIDADESDOCUMENTOSLINHAS
	public static String entidadesdocumentoslinhas = Labels.getLabel("entidadesdocumentoslinhas");
	/**
	 * The bare entidadesdocumentoslinhas field is fetched under that exact key, separately from
	 * its _-suffixed columns.
	 */
	public static String entidadesdocumentoslinhas_key = Labels.getLabel("entidadesdocumentoslinhas_key");
	public static String entidadesdocumentoslinhas_documento = Labels.getLabel("entidadesdocumentoslinhas_documento");
	public static String entidadesdocumentoslinhas_numerolinha = Labels.getLabel("entidadesdocumentoslinhas_numerolinha");
	public static String entidadesdocumentoslinhas_linhaorigem = Labels.getLabel("entidadesdocumentoslinhas_linhaorigem");
	public static String entidadesdocumentoslinhas_movimentoartigos = Labels.getLabel("entidadesdocumentoslinhas_movimentoartigos");
	public static String entidadesdocumentoslinhas_movimentoorigem = Labels.getLabel("entidadesdocumentoslinhas_movimentoorigem");
	public static String entidadesdocumentoslinhas_datadocumento = Labels.getLabel("entidadesdocumentoslinhas_datadocumento");
	public static String entidadesdocumentoslinhas_dataauxiliar = Labels.getLabel("entidadesdocumentoslinhas_dataauxiliar");
	public static String entidadesdocumentoslinhas_artigo = Labels.getLabel("entidadesdocumentoslinhas_artigo");
	public static String entidadesdocumentoslinhas_armazem = Labels.getLabel("entidadesdocumentoslinhas_armazem");
	public static String entidadesdocumentoslinhas_descricao = Labels.getLabel("entidadesdocumentoslinhas_descricao");
	public static String entidadesdocumentoslinhas_unidademedida = Labels.getLabel("entidadesdocumentoslinhas_unidademedida");
	public static String entidadesdocumentoslinhas_factor = Labels.getLabel("entidadesdocumentoslinhas_factor");
	public static String entidadesdocumentoslinhas_numeroserie = Labels.getLabel("entidadesdocumentoslinhas_numeroserie");
	public static String entidadesdocumentoslinhas_quantidade = Labels.getLabel("entidadesdocumentoslinhas_quantidade");
	public static String entidadesdocumentoslinhas_tamanho = Labels.getLabel("entidadesdocumentoslinhas_tamanho");
	public static String entidadesdocumentoslinhas_cor = Labels.getLabel("entidadesdocumentoslinhas_cor");
	public static String entidadesdocumentoslinhas_preco = Labels.getLabel("entidadesdocumentoslinhas_preco");
	public static String entidadesdocumentoslinhas_valoriliquido = Labels.getLabel("entidadesdocumentoslinhas_valoriliquido");
	public static String entidadesdocumentoslinhas_precoiva = Labels.getLabel("entidadesdocumentoslinhas_precoiva");
	public static String entidadesdocumentoslinhas_valoriliquidoiva = Labels.getLabel("entidadesdocumentoslinhas_valoriliquidoiva");
	public static String entidadesdocumentoslinhas_percdesconto = Labels.getLabel("entidadesdocumentoslinhas_percdesconto");
	public static String entidadesdocumentoslinhas_percdesconto2 = Labels.getLabel("entidadesdocumentoslinhas_percdesconto2");
	/**
	 * entidadesdocumentoslinhas_percdescontofinal is a third discount caption beside percdesconto
	 * and percdesconto2. No discount is combined in this class.
	 */
	public static String entidadesdocumentoslinhas_percdescontofinal = Labels.getLabel("entidadesdocumentoslinhas_percdescontofinal");
	public static String entidadesdocumentoslinhas_valordesconto = Labels.getLabel("entidadesdocumentoslinhas_valordesconto");
	public static String entidadesdocumentoslinhas_valorliquido = Labels.getLabel("entidadesdocumentoslinhas_valorliquido");
	public static String entidadesdocumentoslinhas_codigoiva = Labels.getLabel("entidadesdocumentoslinhas_codigoiva");
	public static String entidadesdocumentoslinhas_isencaoiva = Labels.getLabel("entidadesdocumentoslinhas_isencaoiva");
	public static String entidadesdocumentoslinhas_valoriva = Labels.getLabel("entidadesdocumentoslinhas_valoriva");
	public static String entidadesdocumentoslinhas_valorservicos = Labels.getLabel("entidadesdocumentoslinhas_valorservicos");
	public static String entidadesdocumentoslinhas_valorprodutos = Labels.getLabel("entidadesdocumentoslinhas_valorprodutos");
	public static String entidadesdocumentoslinhas_valorretencao = Labels.getLabel("entidadesdocumentoslinhas_valorretencao");
	/**
	 * entidadesdocumentoslinhas_deducao is a caption, and no deduction is applied here.
	 * entidadesdocumentos_totaldeducoes is a separate key.
	 */
	public static String entidadesdocumentoslinhas_deducao = Labels.getLabel("entidadesdocumentoslinhas_deducao");
	public static String entidadesdocumentoslinhas_formulaquant = Labels.getLabel("entidadesdocumentoslinhas_formulaquant");
	public static String entidadesdocumentoslinhas_formulavalor1 = Labels.getLabel("entidadesdocumentoslinhas_formulavalor1");
	public static String entidadesdocumentoslinhas_formulavalor2 = Labels.getLabel("entidadesdocumentoslinhas_formulavalor2");
	public static String entidadesdocumentoslinhas_formulavalor3 = Labels.getLabel("entidadesdocumentoslinhas_formulavalor3");
	public static String entidadesdocumentoslinhas_formulavalor4 = Labels.getLabel("entidadesdocumentoslinhas_formulavalor4");

	//ENTIDADESDOCUMENTOSIVAS
	public static String entidadesdocumentosivas_key = Labels.getLabel("entidadesdocumentosivas_key");
	/**
	 * entidadesdocumentosivas_valorbase, entidadesdocumentosivas_taxa and
	 * entidadesdocumentosivas_total are captions only. No tax total is computed from base and rate
	 * here.
	 */
	public static String entidadesdocumentosivas_documento = Labels.getLabel("entidadesdocumentosivas_documento");
	public static String entidadesdocumentosivas_numerolinha = Labels.getLabel("entidadesdocumentosivas_numerolinha");
	public static String entidadesdocumentosivas_codigoiva = Labels.getLabel("entidadesdocumentosivas_codigoiva");
	public static String entidadesdocumentosivas_valorbase = Labels.getLabel("entidadesdocumentosivas_valorbase");
	public static String entidadesdocumentosivas_taxa = Labels.getLabel("entidadesdocumentosivas_taxa");
	public static String entidadesdocumentosivas_total = Labels.getLabel("entidadesdocumentosivas_total");

	//ENTIDADESDOCUMENTOSENTREGAS
	public static String entidadesdocumentosentregas_key = Labels.getLabel("entidadesdocumentosentregas_key");
	/**
	 * entidadesdocumentosentregas_valor and entidadesdocumentosentregas_referencia are plain
	 * captions, fetched once like every other field.
	 */
	public static String entidadesdocumentosentregas_documento = Labels.getLabel("entidadesdocumentosentregas_documento");
	public static String entidadesdocumentosentregas_numerolinha = Labels.getLabel("entidadesdocumentosentregas_numerolinha");
	public static String entidadesdocumentosentregas_metodopagamento = Labels.getLabel("entidadesdocumentosentregas_metodopagamento");
	public static String entidadesdocumentosentregas_descricao = Labels.getLabel("entidadesdocumentosentregas_descricao");
	public static String entidadesdocumentosentregas_referencia = Labels.getLabel("entidadesdocumentosentregas_referencia");
	public static String entidadesdocumentosentregas_valor = Labels.getLabel("entidadesdocumentosentregas_valor");

	//ENTIDADESMOVIMENTOS
	public static String entidadesmovimentos_key = Labels.getLabel("entidadesmovimentos_key");
	/**
	 * entidadesmovimentos repeats most suffixes of entidadesdocumentos under its own prefix, so
	 * the two groups' texts are changed independently in the bundle.
	 */
	public static String entidadesmovimentos_seriedocumento = Labels.getLabel("entidadesmovimentos_seriedocumento");
	public static String entidadesmovimentos_numerodocumento = Labels.getLabel("entidadesmovimentos_numerodocumento");
	public static String entidadesmovimentos_tipodocumento = Labels.getLabel("entidadesmovimentos_tipodocumento");
	public static String entidadesmovimentos_tipoentidade = Labels.getLabel("entidadesmovimentos_tipoentidade");
	public static String entidadesmovimentos_documento = Labels.getLabel("entidadesmovimentos_documento");
	public static String entidadesmovimentos_valorfacturado = Labels.getLabel("entidadesmovimentos_valorfacturado");
	public static String entidadesmovimentos_valordevolvido = Labels.getLabel("entidadesmovimentos_valordevolvido");
	public static String entidadesmovimentos_valorpendente = Labels.getLabel("entidadesmovimentos_valorpendente");
	public static String entidadesmovimentos_valorjustificado = Labels.getLabel("entidadesmovimentos_valorjustificado");
	public static String entidadesmovimentos_valordebito = Labels.getLabel("entidadesmovimentos_valordebito");
	public static String entidadesmovimentos_valorcredito = Labels.getLabel("entidadesmovimentos_valorcredito");
	public static String entidadesmovimentos_sinalsaldo = Labels.getLabel("entidadesmovimentos_sinalsaldo");
	public static String entidadesmovimentos_estado = Labels.getLabel("entidadesmovimentos_estado");
	public static String entidadesmovimentos_tiposaldo = Labels.getLabel("entidadesmovimentos_tiposaldo");
	public static String entidadesmovimentos_datacriacao = Labels.getLabel("entidadesmovimentos_datacriacao");
	public static String entidadesmovimentos_horacriacao = Labels.getLabel("entidadesmovimentos_horacriacao");
	public static String entidadesmovimentos_datavencimento = Labels.getLabel("entidadesmovimentos_datavencimento");
	public static String entidadesmovimentos_numeroauxiliar = Labels.getLabel("entidadesmovimentos_numeroauxiliar");
	public static String entidadesmovimentos_dataauxiliar = Labels.getLabel("entidadesmovimentos_dataauxiliar");
	public static String entidadesmovimentos_entidade = Labels.getLabel("entidadesmovimentos_entidade");
	public static String entidadesmovimentos_nome = Labels.getLabel("entidadesmovimentos_nome");
	public static String entidadesmovimentos_morada = Labels.getLabel("entidadesmovimentos_morada");
	public static String entidadesmovimentos_localidade = Labels.getLabel("entidadesmovimentos_localidade");
	public static String entidadesmovimentos_codigopostal = Labels.getLabel("entidadesmovimentos_codigopostal");
	public static String entidadesmovimentos_nif = Labels.getLabel("entidadesmovimentos_nif");
	public static String entidadesmovimentos_vendedor = Labels.getLabel("entidadesmovimentos_vendedor");
	public static String entidadesmovimentos_condicaopagamento = Labels.getLabel("entidadesmovimentos_condicaopagamento");
	public static String entidadesmovimentos_metodopagamento = Labels.getLabel("entidadesmovimentos_metodopagamento");
	public static String entidadesmovimentos_expedicao = Labels.getLabel("entidadesmovimentos_expedicao");
	public static String entidadesmovimentos_obs = Labels.getLabel("entidadesmovimentos_obs");
	public static String entidadesmovimentos_percdesconto = Labels.getLabel("entidadesmovimentos_percdesconto");
	public static String entidadesmovimentos_totalservicos = Labels.getLabel("entidadesmovimentos_totalservicos");
	public static String entidadesmovimentos_totalprodutos = Labels.getLabel("entidadesmovimentos_totalprodutos");
	public static String entidadesmovimentos_totalretencoes = Labels.getLabel("entidadesmovimentos_totalretencoes");
	public static String entidadesmovimentos_totaldeducoes = Labels.getLabel("entidadesmovimentos_totaldeducoes");
	public static String entidadesmovimentos_totaliliquido = Labels.getLabel("entidadesmovimentos_totaliliquido");
	public static String entidadesmovimentos_totaldesconto = Labels.getLabel("entidadesmovimentos_totaldesconto");
	public static String entidadesmovimentos_totaliva = Labels.getLabel("entidadesmovimentos_totaliva");
	public static String entidadesmovimentos_total = Labels.getLabel("entidadesmovimentos_total");
	public static String entidadesmovimentos_matricula = Labels.getLabel("entidadesmovimentos_matricula");
	public static String entidadesmovimentos_localcarga = Labels.getLabel("entidadesmovimentos_localcarga");
	public static String entidadesmovimentos_datacarga = Labels.getLabel("entidadesmovimentos_datacarga");
	public static String entidadesmovimentos_horacarga = Labels.getLabel("entidadesmovimentos_horacarga");
	public static String entidadesmovimentos_localdescarga = Labels.getLabel("entidadesmovimentos_localdescarga");
	public static String entidadesmovimentos_datadescarga = Labels.getLabel("entidadesmovimentos_datadescarga");
	public static String entidadesmovimentos_horadescarga = Labels.getLabel("entidadesmovimentos_horadescarga");
	public static String entidadesmovimentos_marcas = Labels.getLabel("entidadesmovimentos_marcas");
	public static String entidadesmovimentos_pesobruto = Labels.getLabel("entidadesmovimentos_pesobruto");
	public static String entidadesmovimentos_pesoliquido = Labels.getLabel("entidadesmovimentos_pesoliquido");
	public static String entidadesmovimentos_volume = Labels.getLabel("entidadesmovimentos_volume");
	public static String entidadesmovimentos_embalagens = Labels.getLabel("entidadesmovimentos_embalagens");
	public static String entidadesmovimentos_condicaoentrega = Labels.getLabel("entidadesmovimentos_condicaoentrega");
	public static String entidadesmovimentos_metodotransporte = Labels.getLabel("entidadesmovimentos_metodotransporte");
	public static String entidadesmovimentos_moeda = Labels.getLabel("entidadesmovimentos_moeda");
	public static String entidadesmovimentos_cambio = Labels.getLabel("entidadesmovimentos_cambio");
	/**
	 * entidadesmovimentos_documentosorigem is a caption of this group and is unrelated to the
	 * _movimentoorigem and _linhaorigem fields of entidadesdocumentoslinhas.
	 */
	public static String entidadesmovimentos_documentosorigem = Labels.getLabel("entidadesmovimentos_documentosorigem");
	public static String entidadesmovimentos_tabelaiva = Labels.getLabel("entidadesmovimentos_tabelaiva");

	//ENTIDADESMOVIMENTOSIVAS
	public static String entidadesmovimentosivas_key = Labels.getLabel("entidadesmovimentosivas_key");
	/**
	 * entidadesmovimentosivas_movimento takes the place that entidadesdocumentosivas_documento has
	 * in the other IVA group. The suffixes differ, so the two keys do not match each other.
	 */
	public static String entidadesmovimentosivas_movimento = Labels.getLabel("entidadesmovimentosivas_movimento");
	public static String entidadesmovimentosivas_numerolinha = Labels.getLabel("entidadesmovimentosivas_numerolinha");
	public static String entidadesmovimentosivas_codigoiva = Labels.getLabel("entidadesmovimentosivas_codigoiva");
	public static String entidadesmovimentosivas_valorbase = Labels.getLabel("entidadesmovimentosivas_valorbase");
	public static String entidadesmovimentosivas_taxa = Labels.getLabel("entidadesmovimentosivas_taxa");
	public static String entidadesmovimentosivas_total = Labels.getLabel("entidadesmovimentosivas_total");

}
