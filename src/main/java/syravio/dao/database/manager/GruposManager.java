/*
 * Stores and reads Grupos records identified by codigo: lookup by key or by position in codigo
 * order, an existence check, a count, a full listing as objects or as a bare array of codes, and a
 * listing shaped by a QueryDefinition. Calls share no state and may come in any order. Returned
 * objects are detached, so edits persist only when passed back to storeGrupos. A missing key gives
 * null or false from the readers and an exception from removeGrupos.
 */
package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Grupos;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class GruposManager {

	public Grupos loadGrupos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Grupos grupos = pm.getObjectById(Grupos.class, codigo);
			// detachCopy uses the active fetch plan, so the copy's loaded fields remain usable
			// after the manager closes; an unknown codigo is caught below as
			// JDOObjectNotFoundException and becomes null.
			grupos = pm.detachCopy(grupos);

			tx.commit();

			return grupos;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Grupos loadGrupos(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Grupos.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// Index 0 gives the range [0, 1), the first row in codigo order; with setUnique,
			// execute returns that row itself rather than a one-element collection. Passing null
			// throws NullPointerException here.
			query.setRange(index.intValue(), index.intValue() + 1);

			Grupos grupos = (Grupos) query.execute();
			grupos = pm.detachCopy(grupos);

			query.closeAll();

			tx.commit();

			return grupos;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeGrupos(Grupos grupo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Must precede begin to affect this transaction; it makes DataNucleus lock the objects
		// read inside it.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A transient argument is inserted and a detached one, for example from loadGrupos, is
			// reattached; either way the row is written at commit, and any error leaves after
			// finally rolls back.
			pm.makePersistent(grupo);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeGrupos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Grupos grupos = pm.getObjectById(Grupos.class, codigo);
			// Only an instance managed by this persistence manager can be deleted, so it is looked
			// up first.
			pm.deletePersistent(grupos);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsGrupos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Throws for a missing key rather than returning null, so false comes from the catch.
			Grupos grupos = pm.getObjectById(Grupos.class, codigo);

			tx.commit();

			return grupos != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfGrupos() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Grupos.class);
			// Yields a single Long because the aggregate has no grouping; the value is 0 when no
			// rows exist.
			query.setResult("count(this)");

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
	public Collection<Grupos> getGruposCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Grupos.class);
			query.setOrdering("codigo ascending");
			// Ascending codigo order; no rows gives an empty collection.
			Collection<Grupos> grupos = (Collection<Grupos>) query.execute();
			// Detached before closeAll releases the query results.
			grupos = pm.detachCopyAll(grupos);

			query.closeAll();

			tx.commit();

			return grupos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Grupos> getGruposCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			// The QueryDefinition prepares its query on this persistence manager and supplies the
			// argument map, so the results belong to this manager and can be made transient.
			Collection<Grupos> grupos = (Collection<Grupos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(grupos, true);

			tx.commit();

			return grupos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Projects codigo alone, in ascending order, and copies the strings into an array before
	 * closeAll; as plain values they need no detaching, and an empty table yields a zero-length
	 * array.
	 */
	@SuppressWarnings("unchecked")
	public String[] getGruposArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Grupos.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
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
