/*
 * Stores and reads Familias records identified by their codigo text: lookup by key or by position
 * in codigo order, an existence check, a row count, a full listing and a listing shaped by a
 * QueryDefinition. Calls keep no state between them and can come in any order. An object handed
 * out is no longer tied to the store, so edits to it are saved only by passing it back to
 * storeFamilias. A missing key gives null or false from the readers but an exception from
 * removeFamilias.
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
import syravio.dao.model.classes.Familias;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class FamiliasManager {

	/**
	 * An unknown codigo makes getObjectById throw JDOObjectNotFoundException, which becomes null
	 * here; commit is then skipped, so finally rolls the transaction back.
	 */
	public Familias loadFamilias(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Familias familias = pm.getObjectById(Familias.class, codigo);
			familias = pm.detachCopy(familias);

			tx.commit();

			return familias;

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
	public Familias loadFamilias(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Familias.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// The range is half-open, so index 2 gives [2, 3), the third row; setUnique makes
			// execute return that single object rather than a collection. A null index throws
			// NullPointerException.
			query.setRange(index.intValue(), index.intValue() + 1);

			Familias familias = (Familias) query.execute();
			familias = pm.detachCopy(familias);

			query.closeAll();

			tx.commit();

			return familias;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeFamilias(Familias familia) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so it governs this transaction; DataNucleus then locks the objects read
		// inside it.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a transient object or reattaches a detached copy, such as one from
			// loadFamilias; changes reach the database at commit, and any failure propagates after
			// the rollback in finally.
			pm.makePersistent(familia);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeFamilias(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Familias familias = pm.getObjectById(Familias.class, codigo);
			// deletePersistent needs an instance managed by this persistence manager, hence the
			// fetch by identity just above.
			pm.deletePersistent(familias);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsFamilias(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// getObjectById throws for an unknown key rather than returning null, so the catch
			// below is what yields false.
			Familias familias = pm.getObjectById(Familias.class, codigo);

			tx.commit();

			return familias != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfFamilias() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Familias.class);
			// count(this) with no grouping makes execute return one Long; an empty table gives 0.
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
	public Collection<Familias> getFamiliasCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Familias.class);
			query.setOrdering("codigo ascending");
			Collection<Familias> familias = (Collection<Familias>) query.execute();
			// Detached before closeAll releases the query results.
			familias = pm.detachCopyAll(familias);

			query.closeAll();

			tx.commit();

			return familias;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Familias> getFamiliasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The QueryDefinition builds its JDO query against this method's own persistence
			// manager, so the results are managed by it and can be made transient; its argument
			// map supplies the parameter values.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Familias> familias = (Collection<Familias>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(familias, true);

			tx.commit();

			return familias;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
