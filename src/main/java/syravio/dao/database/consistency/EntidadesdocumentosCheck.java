/*
 * Picks the rule set for an entity document from its document type code. It fills a fresh
 * ErrorHandler through that rule set and returns it.
 */
package syravio.dao.database.consistency;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentosCheck {
	
	public static ErrorHandler consistency(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) {
		Debug.info();
		
		ErrorHandler error = new ErrorHandler();
		
		switch (documento.getTipodocumento().getTipodocumento().intValue()) {
		// tipodocumento 2: receipts
		case 2:
			EntidadesdocumentosCheckRecibos.consistency(documento, linhas, error);
			
			break;
		// Every type code other than 2 goes through EntidadesdocumentosCheckFacturas, so a new
		// code lands here unless it is given its own case.
		default:
			EntidadesdocumentosCheckFacturas.consistency(documento, linhas, error);
		}
		
		return error;
	}
}
