/*
 * Logs a debug entry and returns the same ErrorHandler it was given, with no errors added to it.
 */
package syravio.dao.database.consistency;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.model.classes.Artigos;

public class ArtigoscomposicaoCheck {
	
	public static ErrorHandler consistency(Artigos artigo, ErrorHandler error) {
		Debug.info();
		
		return error;
	}
}
