/*
 * Resets documentopos to 0 on every document type and sets tipodocumentosaft from the type's code,
 * storing each type together with its own series.
 */
package syravio.dao.database.updates.database;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;

public final class DatabaseUpdate50to51 {
	
	/**
	 * Returns false when documentostipos reports an error. Types already stored before the failure
	 * keep their changes.
	 */
	public static boolean update() {
		if (documentostipos()) {
			return true;
		}
		return false;
	}

	private static boolean documentostipos() {
		try {
			Debug.info();
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			Iterator<Documentostipos> iterator = collection.iterator();
			while (iterator.hasNext()) {
				Documentostipos documentotipo = iterator.next();
				Debug.info("codigo", documentotipo.getCodigo());
				documentotipo.setDocumentopos(0);
				// Five codes get fixed values, compared case-sensitively with equals, and every
				// other code gets 0. A null code throws here and ends the step with false.
				if (documentotipo.getCodigo().equals("CFA")) {
					documentotipo.setTipodocumentosaft(1);
				} else if (documentotipo.getCodigo().equals("CAD")) {
					documentotipo.setTipodocumentosaft(2);					
				} else if (documentotipo.getCodigo().equals("CAC")) {
					documentotipo.setTipodocumentosaft(3);		
				} else if (documentotipo.getCodigo().equals("CNC")) {
					documentotipo.setTipodocumentosaft(8);					
				} else if (documentotipo.getCodigo().equals("CVD")) {
					documentotipo.setTipodocumentosaft(4);					
				} else {
					documentotipo.setTipodocumentosaft(0);
				}
				DatabaseManager.storeDocumentostipos(documentotipo, documentotipo.getSeries());
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);		
			return false;
		}
	}
	
}
