/*
 * Checks an article's consistency by creating a fresh ErrorHandler, passing it through
 * ArtigoscomposicaoCheck and returning whatever handler that call hands back.
 */
package syravio.dao.database.consistency;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.model.classes.Artigos;

public class ArtigosCheck {
	
	public static ErrorHandler consistency(Artigos artigo) {
		Debug.info();
		
		ErrorHandler error = new ErrorHandler();
		error = ArtigoscomposicaoCheck.consistency(artigo, error);
		
		return error;
	}
}
