/*
 * Pre, process and post hooks for an Artigoscomposicao line of an artigo, matching the other
 * process classes; all three bodies are empty.
 */
package syravio.business.process;

import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;

public class ArtigoscomposicaoProcess {

	public static void preProcess(Artigos artigo, Artigoscomposicao linha) throws Exception {}
	public static void process(Artigos artigo, Artigoscomposicao linha, String currentfieldpath) throws Exception {}
	public static void postProcess(Artigos artigo, Artigoscomposicao linha) throws Exception {}
}
