/*
 * Holds int constants: NODE_ ids 1 to 8, all distinct; PREFERENCE_EXPANDE_MAXIMO at 9, next after
 * them; and tree sizes.
 */
package syravio.vars.rcp;

public class TreeVARS {
	
	public static final int NODE_ARTIGOS_FICHEIRO = 1;
	public static final int NODE_ARTIGOS_MOVIMENTOS = 2;
	public static final int NODE_ARTIGOS_DOCUMENTOS = 3;
	public static final int NODE_ARTIGOS_EMISSAO = 4;
	public static final int NODE_ENTIDADES_FICHEIRO = 5;
	public static final int NODE_ENTIDADES_MOVIMENTOS = 6;
	public static final int NODE_ENTIDADES_DOCUMENTOS = 7;
	public static final int NODE_ENTIDADES_EMISSAO = 8;
	
	public static final int PREFERENCE_EXPANDE_MAXIMO = 9;
	
	public static final int TREE_EXPANDE_MINIMO = 2;
	/**
	 * Defined as TREE_EXPANDE_MINIMO, so both values are 2 and change together.
	 */
	public static final int TREE_EXPANDE_MAXIMO = TREE_EXPANDE_MINIMO;

	public static final int TREE_WIDTH = 500;
}
