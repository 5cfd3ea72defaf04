/*
 * Stores and reads Moedas rows keyed by their codigo string, each owning a collection of
 * Moedascambios rates. Every method opens its own persistence manager and transaction and commits.
 * In finally it rolls back anything uncommitted before closing the manager. Saving a currency
 * passes it and its rates through MoedascambiosPersistence.store, then
 * MoedascambiosRebuild.process, then persists the currency, all ahead of one commit. Deleting
 * removes the currency's rates before the currency.
 */
package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.persistence.MoedascambiosPersistence;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class MoedasManager {

	/**
	 * Returns a detached copy of the currency keyed by codigo, or null when getObjectById reports
	 * it missing.
	 */
	public Moedas loadMoedas(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Depth 2 limits how many levels of related objects detachCopy follows from the
			// currency into the returned copy. The setting lives on this manager only, which is
			// closed in finally.
			pm.getFetchPlan().setMaxFetchDepth(2);

			Moedas moedas = pm.getObjectById(Moedas.class, codigo);
			moedas = pm.detachCopy(moedas);

			tx.commit();

			return moedas;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The rates are matched to the stored ones by key: changed ones are updated, new ones added and
	// missing ones deleted. A currency always keeps at least one rate. Failures are reported here.
	public void storeMoedas(Moedas moeda, Collection<Moedascambios> cambios) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Enabled before begin so reads made while the rates and currency are saved are serialized
		// against other transactions until this one ends.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			MoedascambiosPersistence.store(moeda, cambios);

			// Given this pm, so whatever it changes through the manager is committed or rolled
			// back together with the currency.
			MoedascambiosRebuild.process(pm, moeda, cambios);

			// Persisted only after both rate steps have run, within the same transaction.
			pm.makePersistent(moeda);

			tx.commit();

		} catch (Exception e) {
			// Every failure, commit included, goes to ExceptionHandler.error and is not rethrown,
			// so callers get no exception; the finally still rolls back the uncommitted work.
			ExceptionHandler.error(e);

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeMoedas(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown code throws JDOObjectNotFoundException to the caller after rollback. The
			// rates go first, in the same transaction.
			Moedas moedas = pm.getObjectById(Moedas.class, codigo);
			pm.deletePersistentAll(moedas.getCambios());
			pm.deletePersistent(moedas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsMoedas(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Moedas moedas = pm.getObjectById(Moedas.class, codigo);

			tx.commit();

			// Reached only when getObjectById found the row; a missing codigo ends in the catch
			// below and yields false.
			return moedas != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfMoedas() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Moedas.class);
			query.setResult("count(this)");

			// Returned as a Long by count(this) and narrowed to int on return, exact only up to
			// Integer.MAX_VALUE currencies.
			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Moedas> getMoedasCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Moedas.class);
			query.setOrdering("codigo ascending");
			Collection<Moedas> moedas = (Collection<Moedas>) query.execute();
			// Detached before closeAll releases the query results.
			moedas = pm.detachCopyAll(moedas);

			query.closeAll();

			tx.commit();

			return moedas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The QueryDefinition provides the JDO query and its named argument map for executeWithMap.
	 * The matches are made transient, keeping no persistent identity after return.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Moedas> getMoedasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Moedas> moedas = (Collection<Moedas>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(moedas, true);

			tx.commit();

			return moedas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public String[] getMoedasArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Moedas.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			// Only codigo values, in ascending order, copied into the array before closeAll frees
			// the results; no currencies gives an empty array.
			Collection<String> col = (Collection<String>) query.execute();
			String[] array = col.toArray(new String[col.size()]);

			query.closeAll();

			tx.commit();

			return array;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
