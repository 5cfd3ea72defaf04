/*
 * Builds each icon path by joining a folder constant from FileVARS, a base name, a dot and the
 * icon extension from FileVARS, so changing the extension or a folder in FileVARS moves every icon
 * of that group at once. Plain strings name one icon; the two-element arrays hold the client and
 * the supplier variant of one coolbar icon, in that order. Nothing inserts a separator between
 * folder and name, so each folder constant must end with one.
 */
package syravio.vars.gui;

import syravio.vars.rcp.FileVARS;

/**
 * Icon file paths under the plug-in's icons/ folders (FileVARS). The entity arrays are indexed by
 * Entidadestipos.tipoentidade: 0 clientes, 1 fornecedores.
 */
public class IconVARS {

	//WORKBENCH
	public static final String WORKBENCH_COLIBRI = FileVARS.ICONS_FOLDER+"workbench"+"."+FileVARS.ICONS_EXT;
	/**
	 * The tray icon sits in the root icon folder like the workbench icon, not in a subfolder; its
	 * path is ICONS_FOLDER followed by "tray." and ICONS_EXT.
	 */
	public static final String WORKBENCH_COLIBRI_TRAY = FileVARS.ICONS_FOLDER+"tray"+"."+FileVARS.ICONS_EXT;

	//PERSPECTIVE
	public static final String PERSPECTIVE_BIRT = FileVARS.ICONS_PERSPECTIVE_FOLDER+"birt"+"."+FileVARS.ICONS_EXT;

	//COOLBAR
	public static final String COOLBAR_PARAMETROS = FileVARS.ICONS_COOLBAR_FOLDER+"parametros"+"."+FileVARS.ICONS_EXT;
	/**
	 * Coolbar icons all live in ICONS_COOLBAR_FOLDER and differ only in the base name, so
	 * COOLBAR_SAIR becomes the coolbar folder plus "sair." plus the extension.
	 */
	public static final String COOLBAR_LIMPAR = FileVARS.ICONS_COOLBAR_FOLDER+"limpar"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_INICIAR = FileVARS.ICONS_COOLBAR_FOLDER+"iniciar"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_LICENCAS = FileVARS.ICONS_COOLBAR_FOLDER+"licencas"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_DEBUG = FileVARS.ICONS_COOLBAR_FOLDER+"debug"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_CONSOLA = FileVARS.ICONS_COOLBAR_FOLDER+"consola"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_AJUDA = FileVARS.ICONS_COOLBAR_FOLDER+"ajuda"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_VERSAO = FileVARS.ICONS_COOLBAR_FOLDER+"versao"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_SAIR = FileVARS.ICONS_COOLBAR_FOLDER+"sair"+"."+FileVARS.ICONS_EXT;
	/**
	 * The article coolbar icons are single strings, while the entity ones below need one variant
	 * per entity type.
	 */
	public static final String COOLBAR_ARTIGOS_FICHEIRO = FileVARS.ICONS_COOLBAR_FOLDER+"artigos_ficheiro"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_ARTIGOS_MOVIMENTOS = FileVARS.ICONS_COOLBAR_FOLDER+"artigos_movimentos"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_ARTIGOS_DOCUMENTOS = FileVARS.ICONS_COOLBAR_FOLDER+"artigos_documentos"+"."+FileVARS.ICONS_EXT;
	public static final String COOLBAR_ARTIGOS_EMISSAO = FileVARS.ICONS_COOLBAR_FOLDER+"artigos_emissao"+"."+FileVARS.ICONS_EXT;
	/**
	 * Indexed by tipoentidade, so a value outside 0 and 1 throws ArrayIndexOutOfBoundsException; a
	 * third entity type would need a third element in each of these four arrays.
	 */
	public static final String[] COOLBAR_ENTIDADES_FICHEIRO = new String[] {
		FileVARS.ICONS_COOLBAR_FOLDER+"clientes_ficheiro"+"."+FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER+"fornecedores_ficheiro"+"."+FileVARS.ICONS_EXT};
	/**
	 * Same order as COOLBAR_ENTIDADES_FICHEIRO, clients first and suppliers second; the base names
	 * differ only in their prefix, as in "clientes_movimentos" against "fornecedores_movimentos".
	 */
	public static final String[] COOLBAR_ENTIDADES_MOVIMENTOS = new String[] {
		FileVARS.ICONS_COOLBAR_FOLDER+"clientes_movimentos"+"."+FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER+"fornecedores_movimentos"+"."+FileVARS.ICONS_EXT};
	public static final String[] COOLBAR_ENTIDADES_DOCUMENTOS = new String[] {
		FileVARS.ICONS_COOLBAR_FOLDER+"clientes_documentos"+"."+FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER+"fornecedores_documentos"+"."+FileVARS.ICONS_EXT};
	public static final String[] COOLBAR_ENTIDADES_EMISSAO = new String[] {
		FileVARS.ICONS_COOLBAR_FOLDER+"clientes_emissao"+"."+FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER+"fornecedores_emissao"+"."+FileVARS.ICONS_EXT};

	//TOOLBAR
	public static final String TOOLBAR_NOVO = FileVARS.ICONS_TOOLBAR_FOLDER+"novo"+"."+FileVARS.ICONS_EXT;
	/**
	 * Every toolbar path is built the same way from ICONS_TOOLBAR_FOLDER, so renaming a file under
	 * that folder means changing only the base name string of its constant.
	 */
	public static final String TOOLBAR_EDITAR = FileVARS.ICONS_TOOLBAR_FOLDER+"editar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_GRAVAR = FileVARS.ICONS_TOOLBAR_FOLDER+"gravar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_REMOVER = FileVARS.ICONS_TOOLBAR_FOLDER+"remover"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_DUPLICAR = FileVARS.ICONS_TOOLBAR_FOLDER+"duplicar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_ALTERAR = FileVARS.ICONS_TOOLBAR_FOLDER+"alterar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_ACTUALIZAR = FileVARS.ICONS_TOOLBAR_FOLDER+"actualizar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_PESQUISAR = FileVARS.ICONS_TOOLBAR_FOLDER+"pesquisar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_COPIAR = FileVARS.ICONS_TOOLBAR_FOLDER+"copiar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_COLAR = FileVARS.ICONS_TOOLBAR_FOLDER+"colar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_IMPRIMIR = FileVARS.ICONS_TOOLBAR_FOLDER+"imprimir"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_PREVER = FileVARS.ICONS_TOOLBAR_FOLDER+"prever"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_EMAIL = FileVARS.ICONS_TOOLBAR_FOLDER+"email"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_IMPORTAR = FileVARS.ICONS_TOOLBAR_FOLDER+"importar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_EXPORTAR = FileVARS.ICONS_TOOLBAR_FOLDER+"exportar"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_ABRIR = FileVARS.ICONS_TOOLBAR_FOLDER+"abrir"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_FILTRO = FileVARS.ICONS_TOOLBAR_FOLDER+"filtro"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_LAYOUT = FileVARS.ICONS_TOOLBAR_FOLDER+"layout"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_NOVALINHA = FileVARS.ICONS_TOOLBAR_FOLDER+"novalinha"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_INSERIRLINHA = FileVARS.ICONS_TOOLBAR_FOLDER+"inserirlinha"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_REMOVERLINHA = FileVARS.ICONS_TOOLBAR_FOLDER+"removerlinha"+"."+FileVARS.ICONS_EXT;
	/**
	 * cima, baixo, esquerda and direita are four separate files in the toolbar folder, one per
	 * arrow direction.
	 */
	public static final String TOOLBAR_CIMA = FileVARS.ICONS_TOOLBAR_FOLDER+"cima"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_BAIXO = FileVARS.ICONS_TOOLBAR_FOLDER+"baixo"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_ESQUERDA = FileVARS.ICONS_TOOLBAR_FOLDER+"esquerda"+"."+FileVARS.ICONS_EXT;
	public static final String TOOLBAR_DIREITA = FileVARS.ICONS_TOOLBAR_FOLDER+"direita"+"."+FileVARS.ICONS_EXT;

	//MSGBAR
	public static final String MSGBAR_SUCCESS = FileVARS.ICONS_MSGBAR_FOLDER+"success"+"."+FileVARS.ICONS_EXT;
	/**
	 * Message bar icons have their own folder, and success and error are the only two states given
	 * an icon here.
	 */
	public static final String MSGBAR_ERROR = FileVARS.ICONS_MSGBAR_FOLDER+"error"+"."+FileVARS.ICONS_EXT;

	//BIRT
	public static final String BIRT_SAVE = FileVARS.ICONS_BIRT_FOLDER+"save"+"."+FileVARS.ICONS_EXT;
	/**
	 * BIRT editor icons come from ICONS_BIRT_FOLDER, keeping their own files apart from the
	 * toolbar icons even where the action matches, such as copy here and copiar there.
	 */
	public static final String BIRT_UNDO = FileVARS.ICONS_BIRT_FOLDER+"undo"+"."+FileVARS.ICONS_EXT;
	public static final String BIRT_REDO = FileVARS.ICONS_BIRT_FOLDER+"redo"+"."+FileVARS.ICONS_EXT;
	public static final String BIRT_CUT = FileVARS.ICONS_BIRT_FOLDER+"cut"+"."+FileVARS.ICONS_EXT;
	public static final String BIRT_COPY = FileVARS.ICONS_BIRT_FOLDER+"copy"+"."+FileVARS.ICONS_EXT;
	public static final String BIRT_PASTE = FileVARS.ICONS_BIRT_FOLDER+"paste"+"."+FileVARS.ICONS_EXT;
	public static final String BIRT_DELETE = FileVARS.ICONS_BIRT_FOLDER+"delete"+"."+FileVARS.ICONS_EXT;
	public static final String BIRT_CLOSE = FileVARS.ICONS_BIRT_FOLDER+"close"+"."+FileVARS.ICONS_EXT;
}
