package syravio.business.process;

import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentoslinhasProcess {

	/**
	 * Computes the values of a line built outside the table (pasted articles, loaded movements).
	 */
	public static void preProcess(Entidadesdocumentos documento, Entidadesdocumentoslinhas linha) throws Exception {
		EntidadesdocumentoslinhasRules.valores(documento, linha);
	}
	/**
	 * A typed price with VAT, or a typed value with or without VAT, gives the price first (in a
	 * receipt the value with VAT is the settled value itself); then every value of the line is
	 * computed again, whatever the field. currentfieldpath must be non-null.
	 */
	public static void process(Entidadesdocumentos documento, Entidadesdocumentoslinhas linha, String currentfieldpath) throws Exception {
		boolean recibo = documento.getTipodocumento().getTipodocumento() == 2;
		// process PRECOIVA
		if (currentfieldpath.equals("precoiva")) {
			EntidadesdocumentoslinhasRules.precoIva(linha);
		}
		// process VALORILIQUIDO
		else if (currentfieldpath.equals("valoriliquido")) {
			EntidadesdocumentoslinhasRules.preco(linha);
		}
		// process VALORILIQUIDOIVA
		else if (currentfieldpath.equals("valoriliquidoiva")) {
			if (!recibo) EntidadesdocumentoslinhasRules.precoValorIva(linha);
		}
		// empty NUMERO SERIE defaults to "0"
		else if (currentfieldpath.equals("numeroserie")) {
			if (linha.getNumeroserie().length() == 0) linha.setNumeroserie("0");
		}
		EntidadesdocumentoslinhasRules.valores(documento, linha);
	}
	public static void postProcess(Entidadesdocumentos documento, Entidadesdocumentoslinhas linha) throws Exception {}
}
