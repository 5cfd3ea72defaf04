/*
 * Validates a stock document together with its lines. A new ErrorHandler is filled in place by
 * ArtigosdocumentoslinhasCheck, whose result is void, and that handler is then returned for
 * callers to inspect.
 */
package syravio.dao.database.consistency;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

public class ArtigosdocumentosCheck {
	
	public static ErrorHandler consistency(Artigosdocumentos documento, Collection<Artigosdocumentoslinhas> linhas) {
		Debug.info();
		
		ErrorHandler error = new ErrorHandler();
		ArtigosdocumentoslinhasCheck.consistency(documento, linhas, error);
		
		return error;
	}
}
