/*
 * Dispatches each save stage of an Entidadesdocumentos by its tipodocumento's tipodocumento value.
 * The value 2 goes to the recibos handler, and every other value goes to the facturas handler.
 */
package syravio.business.process;

import java.util.Collection;

import syravio.business.rules.EntidadesdocumentosRules;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentosProcess {

	public static void preProcess(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		// process by tipo documento
		if (documento.getTipodocumento().getTipodocumento() == 2) EntidadesdocumentosProcessRecibos.preProcess(documento, linhas);
		else EntidadesdocumentosProcessFacturas.preProcess(documento, linhas);
	}
	public static void process(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		// process by tipo documento
		if (documento.getTipodocumento().getTipodocumento() == 2) EntidadesdocumentosProcessRecibos.process(documento, linhas);
		else EntidadesdocumentosProcessFacturas.process(documento, linhas);
	}
	/**
	 * EntidadesdocumentosRules.diversos runs after the type-specific step for both kinds, so it
	 * sees whatever that step set, such as the facturas obs.
	 */
	public static void postProcess(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		// process by tipo documento
		if (documento.getTipodocumento().getTipodocumento() == 2) EntidadesdocumentosProcessRecibos.postProcess(documento, linhas);
		else EntidadesdocumentosProcessFacturas.postProcess(documento, linhas);
		// general post processings (some required last !!!)
		EntidadesdocumentosRules.diversos(documento);
	}
}
