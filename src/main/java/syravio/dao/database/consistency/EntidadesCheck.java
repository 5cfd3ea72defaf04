/*
 * Logs a debug entry and returns a new ErrorHandler for the entity, with no checks applied to it.
 */
package syravio.dao.database.consistency;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.dao.model.classes.Entidades;

public class EntidadesCheck {
	
	public static ErrorHandler consistency(Entidades entidade) {
		Debug.info();
		
		ErrorHandler error = new ErrorHandler();
		
		return error;
	}
}
