/*
 * Facturas branch of document saving. process computes totals from the lines with
 * EntidadesdocumentosRulesFacturas. postProcess builds the obs text from the document and lines,
 * logs it at debug level and stores it on the document. preProcess is empty.
 */
package syravio.business.process;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;

import syravio.business.rules.EntidadesdocumentosRulesFacturas;
import syravio.business.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentosProcessFacturas {

	public static void preProcess(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception {}
	public static void process(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		EntidadesdocumentosRulesFacturas.totais(documento, linhas);
	}
	public static void postProcess(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		String obs = EntidadesdocumentosUtils.buildObs(documento, linhas);
		Debug.info("obs", obs);
		documento.setObs(obs);
	}
}
