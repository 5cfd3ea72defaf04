/*
 * Rebuilds a document type's series from an incoming list by matching rows on their key. Incoming
 * rows whose key is already present are copied onto the existing row, and new keys are added.
 * Existing rows whose key is absent from the incoming list are deleted through the caller's
 * persistence manager. No transaction is begun or committed here, so the caller owns it.
 */
package syravio.dao.database.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ObjectUtils;

import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;

public class DocumentosseriesRebuild {

	/**
	 * Example: existing keys A and B with incoming B and C. B is passed to copyTo, C is added, and
	 * A is deleted.
	 */
	public static void process(PersistenceManager pm, Documentostipos tipodocumento, Collection<Documentosseries> series) throws Exception {

		// LISTAMOS LAS SERIES VIGENTES
		debug(tipodocumento.getSeries());

		// SE RECORREN LAS NUEVAS
		Collection<Documentosseries> addList = new ArrayList<Documentosseries>();
		for (Iterator<Documentosseries> iterator = series.iterator(); iterator.hasNext();) {
			Documentosseries linha = (Documentosseries) iterator.next();
			linha.setTipodocumento(tipodocumento);
			// The type is set before setKey, and exists matches on that key, so keys are assigned
			// only after the owner is set.
			linha.setKey();
			Documentosseries linha2 = exists(tipodocumento.getSeries(), linha);
			if (linha2 == null)
				addList.add(linha);
			else
				linha.copyTo(linha2);

		}

		// SE RECORRE LA LISTA DE EXISTENTES PARA VER SI HAY QUE BORRAR ALGUNA
		Collection<Documentosseries> deleteList = new ArrayList<Documentosseries>();
		// Deletions are gathered in a separate list because removing from getSeries while
		// iterating over it would break the iteration.
		for (Iterator<Documentosseries> iterator = tipodocumento.getSeries().iterator(); iterator.hasNext();) {
			Documentosseries linha = (Documentosseries) iterator.next();
			if (exists(series, linha) == null)
				deleteList.add(linha);
		}

		// Rows are deleted from the datastore before being dropped from the type's collection. New
		// rows are added only after the delete list is built, so they are never checked for
		// removal.
		pm.deletePersistentAll(deleteList);
		tipodocumento.removeSeries(deleteList);
		Debug.info("DELETED", deleteList.size());

		tipodocumento.addSeries(addList);
		Debug.info("ADDED", addList.size());

		debug(tipodocumento.getSeries());
	}

	public static void debug(Collection<Documentosseries> series) {
		Debug.info("=== SERIES ===", series.hashCode());
		for (Iterator<Documentosseries> iterator = series.iterator(); iterator.hasNext();) {
			Documentosseries linha = (Documentosseries) iterator.next();
			Debug.info("KEY", linha.getKey()+", "+linha.getNumerolinhaToText());
		}
	}

	/**
	 * Performs a linear scan comparing keys with ObjectUtils.equals. It returns the first row with
	 * the same key, or null when none matches.
	 */
	public static Documentosseries exists(Collection<Documentosseries> series, Documentosseries linha) throws Exception {
		for (Iterator<Documentosseries> iterator = series.iterator(); iterator.hasNext();) {
			Documentosseries linha2 = iterator.next();
			if (ObjectUtils.equals(linha.getKey(), linha2.getKey()))
				return linha2;
		}
		return null;
	}

}
