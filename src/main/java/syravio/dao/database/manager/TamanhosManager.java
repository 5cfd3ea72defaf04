/*
 * Reads, writes, deletes, counts and lists Tamanhos records keyed by a codigo string, each call
 * being one unit of work against a manager taken from DatabaseManager. The class keeps no state
 * between calls, so callers may use the methods in any order without setup. A missing key gives
 * null from the load and false from the exists check, while removal lets the not-found exception
 * through. Listings come sorted by codigo, either as detached records or as bare codes, or as
 * transient records when a QueryDefinition supplies the filter.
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
import syravio.dao.model.classes.Tamanhos;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class TamanhosManager {

	public Tamanhos loadTamanhos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		// The cast assumes DataNucleus is the JDO implementation behind DatabaseManager; any other
		// implementation would fail here with ClassCastException.
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Tamanhos tamanhos = pm.getObjectById(Tamanhos.class, codigo);
			// The copy is taken while the transaction is still open, because once the manager
			// closes the managed instance can no longer load fields; it holds whatever the
			// manager's current fetch plan covers.
			tamanhos = pm.detachCopy(tamanhos);

			tx.commit();

			return tamanhos;

		} catch (JDOObjectNotFoundException e) {
			// A missing codigo ends here with the transaction still active, so the finally block
			// rolls it back before null reaches the caller.
			return null;

		} finally {
			// True only when something failed between begin and commit; after a successful commit
			// the test is false and nothing is undone.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeTamanhos(Tamanhos tamanho) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so DataNucleus applies it to the reads made inside this write
		// transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a new transient record or attaches a detached one, such as a copy from
			// loadTamanhos; the write reaches the datastore at commit.
			pm.makePersistent(tamanho);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeTamanhos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Tamanhos tamanhos = pm.getObjectById(Tamanhos.class, codigo);
			// deletePersistent needs an instance managed by this manager, which is why the record
			// is fetched here rather than taken from the caller.
			pm.deletePersistent(tamanhos);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsTamanhos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Tamanhos tamanhos = pm.getObjectById(Tamanhos.class, codigo);

			tx.commit();

			// Reached only when the lookup succeeded; a missing key leaves through the catch below
			// instead.
			return tamanhos != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfTamanhos() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Tamanhos.class);
			// The datastore does the counting, so no rows are loaded; with three records execute
			// returns Long 3, narrowed to int 3.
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
	public Collection<Tamanhos> getTamanhosCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Tamanhos.class);
			// Same ordering as getTamanhosArray, so the two lists line up entry by entry.
			query.setOrdering("codigo ascending");
			Collection<Tamanhos> tamanhos = (Collection<Tamanhos>) query.execute();
			// Detached before closeAll releases the query results.
			tamanhos = pm.detachCopyAll(tamanhos);

			query.closeAll();

			tx.commit();

			return tamanhos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Tamanhos> getTamanhosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The prepared query is bound to this manager, so it has to run inside this
			// transaction, before the manager is closed.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Tamanhos> tamanhos = (Collection<Tamanhos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(tamanhos, true);

			tx.commit();

			return tamanhos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public String[] getTamanhosArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Tamanhos.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// Copied into an array while the query is open, because closeAll releases the result
			// collection; an empty table gives a zero-length array.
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
