/*
 * Three-stage hooks for saving an Artigos. preProcess does nothing, and process recomputes totals
 * from the composicao lines through ArtigosRules. postProcess stamps the current date and the
 * logged-in user as editor.
 */
package syravio.business.process;

import java.util.Collection;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.business.rules.ArtigosRules;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;

public class ArtigosProcess {

	public static void preProcess(Artigos artigo) throws Exception {}
	public static void process(Artigos artigo, Collection<Artigoscomposicao> composicao) throws Exception {
		ArtigosRules.totais(artigo, composicao);
	}

	public static void postProcess(Artigos artigo) throws Exception {
		artigo.setDataalteracao(TimeDateUtils.getCurrentDate());
		artigo.setEditor(SyraVio.getUtilizador());
	}
}
