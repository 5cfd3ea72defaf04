/*
 * Holds the string names of user commands as public static final constants, each value a
 * capitalized word such as "Novo" or "Gravar". KeyboardVARS reuses several of the same constant
 * names, such as NOVO, GRAVAR and REMOVER, with key labels as values, and nothing in either class
 * ties the two sets together.
 */
package syravio.vars.rcp;

public class CommandVARS {
	
	public static final String NOVO = "Novo";
	public static final String EDITAR = "Editar";
	public static final String GRAVAR = "Gravar";
	public static final String REMOVER = "Remover";
	public static final String DUPLICAR = "Duplicar";
	public static final String ALTERAR = "Alterar";
	public static final String IMPORTAR = "Importar";
	public static final String EXPORTAR = "Exportar";
	public static final String IMPRIMIR = "Imprimir";
	public static final String PREVER = "Prever";
	public static final String EMAIL = "Email";	
	public static final String ACTUALIZAR = "Actualizar";
	public static final String SELECCIONAR = "Seleccionar";
	public static final String COPIAR = "Copiar";
	public static final String COLAR = "Colar";
	public static final String PESQUISAR = "Pesquisar";
	
	/**
	 * The line-command values capitalize only their first letter, so NOVALINHA is "Novalinha" and
	 * not "NovaLinha".
	 */
	public static final String NOVALINHA = "Novalinha";
	public static final String INSERIRLINHA = "Inserirlinha";
	public static final String REMOVERLINHA = "Removerlinha";
	public static final String FILTRO = "Filtro";
	
	public static final String TEMPLATE = "Template";
	public static final String LAYOUT = "Layout";
	
	public static final String OPENPREFERENCES = "OpenPreferencePage";
	public static final String CLEANPERSPECTIVE = "CleanPerspective";
	public static final String RESETPERSPECTIVE = "ResetPerspective";
}
