/*
 * Checks a non-receipt document against its neighbours in the numbering of the same type and
 * series. It then runs the per-line checks, adding every error to the same handler.
 */
package syravio.dao.database.consistency;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.business.utils.HashGenerator;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.vars.gui.LabelVARS;

public class EntidadesdocumentosCheckFacturas {
	
	public static void consistency(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas, ErrorHandler error) {
		Debug.info();
		
		// The neighbour checks need a number, so a document without one goes straight to the line
		// checks.
		if (documento.getNumerodocumento() != null) {
			
			// Either neighbour can be null at the ends of the sequence. Each null turns off the
			// checks that use it.
			Entidadesdocumentos anterior = DatabaseManager.getPreviousEntidadesdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento(), 0);
			Entidadesdocumentos proximo = DatabaseManager.getNextEntidadesdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
			
			// For document types where requiresSignature is true, the mere existence of a
			// later-numbered document in the series flags the number.
			if (HashGenerator.requiresSignature(documento.getTipodocumento()) && proximo != null)
				error.addError(LabelVARS.entidadesdocumentos_numerodocumento);
			
			Debug.info("### DOCUMENTO ###", documento.getDatacriacao());
			
			// Creation dates must not fall as the number rises. An earlier-numbered document
			// created after this one adds the datacriacao error, and a later one created before it
			// adds that error again, so it can appear twice.
			if (anterior != null && anterior.getDatacriacao().compareTo(documento.getDatacriacao()) > 0) {
				Debug.info("### DATA INFERIOR ###", anterior.getDatacriacao());
				error.addError(LabelVARS.entidadesdocumentos_datacriacao);
			}
			if (proximo != null && proximo.getDatacriacao().compareTo(documento.getDatacriacao()) < 0) {
				Debug.info("### DATA POSTERIOR ###", proximo.getDatacriacao());
				error.addError(LabelVARS.entidadesdocumentos_datacriacao);
			}
		}
		// The line checks run whether or not a number was set.
		EntidadesdocumentoslinhasCheckFacturas.consistency(documento, linhas, error);
	}
}
