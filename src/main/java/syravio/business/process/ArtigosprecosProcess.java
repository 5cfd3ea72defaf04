/*
 * Keeps an Artigosprecos row's perclucro, precopvp and precoiva consistent when one of them is
 * edited. The other two are recomputed from the artigo's cost price and its codigoiva taxa using
 * BusinessRules.
 */
package syravio.business.process;

import java.math.BigDecimal;

import org.dma.utils.java.numeric.BusinessRules;

import syravio.business.utils.ArtigosprecosUtils;
import syravio.dao.model.classes.Artigosprecos;

public final class ArtigosprecosProcess {

	public static void preProcess () {}
	/**
	 * The cost is fetched first whatever field changed. Editing perclucro or precopvp fills
	 * precoiva from precopvp and the taxa. Editing precoiva works backwards: it deducts the taxa
	 * to get precopvp, then derives perclucro from that. Unlisted paths change nothing.
	 */
	public static void process (Artigosprecos precos, String currentfieldpath) {
		BigDecimal precocusto = ArtigosprecosUtils.getPrecocusto(precos.getArtigo());
		// PERCLUCRO
		if (currentfieldpath.equals("perclucro")) {
			// lucro (%) with CUSTO -> PRECOS
			precos.setPrecopvp(BusinessRules.getValorAcrescido(precocusto, precos.getPerclucro()));
			precos.setPrecoiva(BusinessRules.getValorAcrescido(precos.getPrecopvp(), precos.getArtigo().getCodigoiva().getTaxa()));
		}
		// PRECOPVP
		else if (currentfieldpath.equals("precopvp")) {
			// PDV with CUSTO -> LUCRO PERC
			precos.setPerclucro(BusinessRules.getPercentagemLucro(precos.getPrecopvp(), precocusto));
			precos.setPrecoiva(BusinessRules.getValorAcrescido(precos.getPrecopvp(), precos.getArtigo().getCodigoiva().getTaxa()));
		}
		// PRECOIVA
		else if (currentfieldpath.equals("precoiva")) {
			// PVPIVA with CUSTO -> LUCRO PERC
			precos.setPrecopvp(BusinessRules.getValorDeduzido(precos.getPrecoiva(), precos.getArtigo().getCodigoiva().getTaxa()));
			precos.setPerclucro(BusinessRules.getPercentagemLucro(precos.getPrecopvp(), precocusto));
		}
	}
	public static void postProcess () {}
}
