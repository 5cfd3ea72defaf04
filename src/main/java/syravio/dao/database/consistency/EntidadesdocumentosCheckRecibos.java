/*
 * Receipt documents get no header checks. The document and its lines pass straight to
 * EntidadesdocumentoslinhasCheckRecibos, which adds its errors to the caller's ErrorHandler.
 */
package syravio.dao.database.consistency;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentosCheckRecibos {
	
	public static void consistency(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas, ErrorHandler error) {
		Debug.info();
		
		EntidadesdocumentoslinhasCheckRecibos.consistency(documento, linhas, error);
	}
}
