/*
 * Keeps an entity's per-article records in step with its article movements. For each movement,
 * storeArtigos looks in the entity's article collection for a record whose key is built from the
 * entity type code, the entity number, the article code and the unit code. When there is no such
 * record it creates one from the movement and adds it to the entity. It then applies the movement
 * to the record through EntidadesartigosRules. The persistence manager is kept for subclasses that
 * need to load objects.
 */
package syravio.dao.database.persistence;

import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

import org.dma.utils.java.ObjectUtils;

import syravio.business.rules.EntidadesartigosRules;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;

public class EntidadesartigosPersistence {
	
	/**
	 * Protected so that subclasses such as EntidadesPersistence can load through the same manager.
	 */
	protected final PersistenceManager pm;
	
	public EntidadesartigosPersistence(PersistenceManager pm) {
		this.pm = pm;
	}
	
	public void storeArtigos(Entidades entidade, Collection<Artigosmovimentos> movimentos) throws Exception {
		Iterator<Artigosmovimentos> iterator = movimentos.iterator();
		while (iterator.hasNext()) {
			Artigosmovimentos movimento = iterator.next();
			artigo(entidade, movimento);
		}
	}
	
	public void deleteArtigos(Entidades entidade, Collection<Artigosmovimentos> movimentos) throws Exception {
	}
	
	// ------------------------------------------------------------------
	// Operacoes internas
	// ------------------------------------------------------------------
	
	private void artigo(Entidades entidade, Artigosmovimentos movimento) throws Exception {
		// Matching uses all four parts of the key, so the same article in a different unit gets a
		// separate record.
		Entidadesartigos artigo = exists(entidade.getArtigos(), entidade.getTipoentidade().getCodigo(), entidade.getNumero(), movimento.getArtigo().getCodigo(), movimento.getUnidademedida().getCodigo());
		if (artigo == null) {
			artigo = new Entidadesartigos(movimento);
			entidade.addArtigos(artigo);
		}
		// The rules are applied to both found and new records, so a new record is built from the
		// movement and then updated by that same movement.
		EntidadesartigosRules.artigo(artigo, movimento);
	}
	
	/**
	 * Finds the record by a linear scan, comparing generated keys. If key generation or the scan
	 * throws, the error is reported and null is returned, so the caller then creates a new record.
	 */
	private static Entidadesartigos exists(Collection<Entidadesartigos> artigos, String tipoentidade, Integer numero, String artigo, String unidademedida) {
		try {
			String key = Entidadesartigos.generateKey(tipoentidade, numero, artigo, unidademedida);
			Iterator<Entidadesartigos> iterator = artigos.iterator();
			while (iterator.hasNext()) {
				Entidadesartigos candidato = iterator.next();
				if (ObjectUtils.equals(key, candidato.getKey())) return candidato;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}
	
}
