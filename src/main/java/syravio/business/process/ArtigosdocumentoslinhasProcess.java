/*
 * Recalculates an Artigosdocumentoslinhas line after one of its fields is edited, choosing the
 * rules by the edited field's path.
 */
package syravio.business.process;

import syravio.business.rules.ArtigosdocumentoslinhasRules;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

public class ArtigosdocumentoslinhasProcess {

	public static void preProcess(Artigosdocumentos documento, Artigosdocumentoslinhas linha) throws Exception {}
	/**
	 * Matching artigo.codigo hits an empty statement, which ends the else-if chain without
	 * touching the line. Any path not listed also leaves the line unchanged. A null path throws
	 * NullPointerException on the first equals.
	 */
	public static void process(Artigosdocumentoslinhas linha, String currentfieldpath) throws Exception {
		// (empty) codigo cannot change continuous processing !!!
		if (currentfieldpath.equals("artigo.codigo"));
		// 1 process PRECO
		else if (currentfieldpath.equals("preco")) {
			ArtigosdocumentoslinhasRules.valoriliquido(linha);
		}
		// 2 process QUANTIDADE
		else if (currentfieldpath.equals("quantidade")) {
			ArtigosdocumentoslinhasRules.valoriliquido(linha);
		}
		// 3 process VALORILIQUIDO
		else if (currentfieldpath.equals("valoriliquido")) {
			// process operations in order
			ArtigosdocumentoslinhasRules.preco(linha);
			// valoriliquido is recalculated after preco so that it uses the preco just derived
			// from the entered value.
			ArtigosdocumentoslinhasRules.valoriliquido(linha);
		}
		// empty NUMERO SERIE defaults to "0"
		else if (currentfieldpath.equals("numeroserie")) {
			if (linha.getNumeroserie().length() == 0) linha.setNumeroserie("0");
		}
	}
	public static void postProcess(Artigosdocumentos documento, Artigosdocumentoslinhas linha) throws Exception {}
}
