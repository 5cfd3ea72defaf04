/*
 * Recibos branch of document saving, where only process does work, computing totals with
 * EntidadesdocumentosRulesRecibos. Lines arrive as a raw Collection, and the pre and post hooks
 * are empty.
 */
package syravio.business.process;

import java.util.Collection;

import syravio.business.rules.EntidadesdocumentosRulesRecibos;
import syravio.dao.model.classes.Entidadesdocumentos;

public class EntidadesdocumentosProcessRecibos {

	public static void preProcess(Entidadesdocumentos documento, Collection linhas) throws Exception {}
	public static void process(Entidadesdocumentos documento, Collection linhas) throws Exception {
		EntidadesdocumentosRulesRecibos.totais(documento, linhas);
	}
	public static void postProcess(Entidadesdocumentos documento, Collection linhas) throws Exception {}
}
