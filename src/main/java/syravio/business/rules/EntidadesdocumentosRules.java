package syravio.business.rules;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.business.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidadesdocumentos;

public class EntidadesdocumentosRules
{

	/**
	 * Last step before storing: stamps today as the system date (the signature, made when the
	 * document is stored, reads it) and writes the total in words in the document's currency.
	 */
	public static void diversos(Entidadesdocumentos documento) throws Exception
	{
		documento.setDatasistema(TimeDateUtils.getCurrentDate());
		if (documento.getMoeda() != null) documento.setExtenso(EntidadesdocumentosUtils.buildExtenso(documento.getMoeda(), documento.getTotal()));
	}

}
