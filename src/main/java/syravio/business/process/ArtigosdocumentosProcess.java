/*
 * Save hooks for an Artigosdocumentos. process recalculates the document totals from its lines
 * through ArtigosdocumentosRules, postProcess sets datasistema to the current date, and preProcess
 * does nothing.
 */
package syravio.business.process;

import java.util.Collection;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.business.rules.ArtigosdocumentosRules;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

public class ArtigosdocumentosProcess {

	public static void preProcess(Artigosdocumentos documento) throws Exception {}
	public static void process(Artigosdocumentos documento, Collection<Artigosdocumentoslinhas> linhas) throws Exception {
		ArtigosdocumentosRules.totais(documento, linhas);
	}

	public static void postProcess(Artigosdocumentos documento) throws Exception {
		documento.setDatasistema(TimeDateUtils.getCurrentDate());
	}
}
