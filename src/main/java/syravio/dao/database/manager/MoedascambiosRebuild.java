/*
 * Brings the rates held by a Moedas into line with an incoming set of Moedascambios, matching
 * entries by key. An incoming entry whose key is already stored updates the stored one, an entry
 * with a new key is added, and a stored entry whose key is absent from the input is deleted
 * through the given PersistenceManager. The caller owns pm and its transaction, and nothing here
 * begins or commits. debug logs the list before and after the change, and exists does the key
 * lookup for both passes.
 */
package syravio.dao.database.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ObjectUtils;

import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;

public class MoedascambiosRebuild {
	
	public static void process(PersistenceManager pm, Moedas moeda, Collection<Moedascambios> moedascambios) throws Exception {
		
		Iterator<Moedascambios> it;

		debug(moeda.getCambios());

		Collection<Moedascambios> addList = new ArrayList<Moedascambios>();

		it = moedascambios.iterator();
		
		while (it.hasNext()) {
			Moedascambios linha = it.next();

			// Owner and key are set first, because the key is what exists compares, both here and
			// in the deletion pass below.
			linha.setMoeda(moeda);
			linha.setKey();
			
			Moedascambios linha2 = exists(moeda.getCambios(), linha);
			
			if (linha2 == null) {
				addList.add(linha);
			} else {
				linha.copyTo(linha2);
			}
		}

		Collection<Moedascambios> deleteList = new ArrayList<Moedascambios>();

		// Example: with stored keys A and B and incoming keys B and C, B was updated above and C
		// sits in addList, and this pass puts A in deleteList, so the log shows DELETED 1 and
		// ADDED 1.
		it = moeda.getCambios().iterator();

		while (it.hasNext()) {
			Moedascambios linha = it.next();
			
			if (exists(moedascambios, linha) == null) deleteList.add(linha);
		}
		
		// Removed from the store and from the currency's list before the additions are appended.
		pm.deletePersistentAll(deleteList);
		moeda.removeCambios(deleteList);
		
		Debug.info("DELETED", Integer.valueOf(deleteList.size()));

		moeda.addCambios(addList);
		
		Debug.info("ADDED", Integer.valueOf(addList.size()));
		
		debug(moeda.getCambios());
		
	}
	
	public static void debug(Collection<Moedascambios> moedascambios) {
		
		Debug.info("=== CAMBIOS ===", Integer.valueOf(moedascambios.hashCode()));
	
		Iterator<Moedascambios> it = moedascambios.iterator();
		
		while (it.hasNext()) {
			Moedascambios linha = it.next();
			Debug.info("KEY", linha.getKey() + ", " + linha.getData());
		}
		
	}
	
	/**
	 * Linear scan that returns the first element whose key equals linha's, or null; each call
	 * costs one pass over the collection.
	 */
	public static Moedascambios exists(Collection<Moedascambios> moedascambios, Moedascambios linha) throws Exception {
		
		Iterator<Moedascambios> it = moedascambios.iterator();
		
		while (it.hasNext()) {
			Moedascambios linha2 = it.next();
			
			if (ObjectUtils.equals(linha.getKey(), linha2.getKey())) return linha2; 
			
		}
		
		return null;	
		
	}
	
}
