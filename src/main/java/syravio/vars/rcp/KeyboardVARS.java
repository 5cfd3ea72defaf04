/*
 * Pairs command names with key label strings, such as "F2" for NOVO or "Alt-F2" for REMOVER, and
 * adds one int constant.
 */
package syravio.vars.rcp;

public class KeyboardVARS {
	
	public static final String SAIR = "Esc";
	public static final String NOVO = "F2";
	public static final String GRAVAR = "F4";
	public static final String REMOVER = "Alt-F2";
	public static final String ACTUALIZAR = "F5";
	public static final String PESQUISAR = "F6";	
	public static final String COPIAR = "F7";
	public static final String COLAR = "F8";
	public static final String IMPRIMIR = "F9";
	public static final String PREVER = "Ctrl-F9";
	public static final String ANTERIOR = "F11";	
	public static final String PROXIMO = "F12";
	public static final String EDITAR = "Enter";
	public static final String NOVALINHA = "Ctrl-Enter";
	public static final String INSERIRLINHA = "Ctrl+";
	public static final String REMOVERLINHA = "Ctrl-";
	
	/**
	 * 32 is the code of the space character in both ASCII and Unicode. It is kept as an int so it
	 * compares directly with a char.
	 */
	public static final int SPACE = 32;	
}
