/*
 * Manages Utilizadoresfiltros rows keyed by a key string, each tied to a user and carrying codigo
 * and tabela values used for filtering and sorting. Besides single-key load, store, removal and
 * existence check, it removes every row of one user and lists rows by user, by tabela, by a
 * QueryDefinition, or all of them. Each method runs as one transaction on its own manager, so
 * calls are independent and may be made in any order.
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
import syravio.dao.model.classes.Utilizadoresfiltros;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class UtilizadoresfiltrosManager {

	public Utilizadoresfiltros loadUtilizadoresfiltros(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		// A JDO implementation other than DataNucleus would make this cast throw
		// ClassCastException.
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Utilizadoresfiltros utilizadoresfiltros = pm.getObjectById(Utilizadoresfiltros.class, key);
			// Copied before commit while the instance can still load fields; the detached result
			// holds the current fetch plan's fields.
			utilizadoresfiltros = pm.detachCopy(utilizadoresfiltros);

			tx.commit();

			return utilizadoresfiltros;

		} catch (JDOObjectNotFoundException e) {
			// Missing key: the finally block rolls back the still-active transaction and null is
			// returned.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeUtilizadoresfiltros(Utilizadoresfiltros utilizadorfiltro) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Given before begin so the option holds for reads made in this transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a transient row or attaches a detached copy from this class; the write
			// happens at commit.
			pm.makePersistent(utilizadorfiltro);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeUtilizadoresfiltros(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Utilizadoresfiltros utilizadoresfiltros = pm.getObjectById(Utilizadoresfiltros.class, key);
			// The row is fetched by this manager first because deletePersistent accepts managed
			// instances only.
			pm.deletePersistent(utilizadoresfiltros);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// Every row of the user.
	@SuppressWarnings("unchecked")
	public void removeUtilizadoresfiltros2(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// No user lookup precedes this query, so an unknown user matches nothing, deletes
			// nothing and returns normally.
			Query query = pm.newQuery(Utilizadoresfiltros.class, "user.user==userParam");
			query.declareParameters("String userParam");
			Collection<Utilizadoresfiltros> utilizadoresfiltros = (Collection<Utilizadoresfiltros>) query.execute(user);
			// All matching rows go in one call and one commit; a failure rolls every deletion
			// back.
			pm.deletePersistentAll(utilizadoresfiltros);

			query.closeAll();

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsUtilizadoresfiltros(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Utilizadoresfiltros utilizadoresfiltros = pm.getObjectById(Utilizadoresfiltros.class, key);

			tx.commit();

			// True only on this path; a missing key returns false from the catch.
			return utilizadoresfiltros != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfUtilizadoresfiltros() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Utilizadoresfiltros.class);
			// count(this) makes execute return one Long from the datastore, narrowed to int below.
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
	public Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Utilizadoresfiltros.class);
			// The full list is ordered by key, whereas the per-user and per-tabela lists below
			// order by codigo.
			query.setOrdering("key ascending");
			Collection<Utilizadoresfiltros> utilizadoresfiltros = (Collection<Utilizadoresfiltros>) query.execute();
			// Detached before closeAll releases the query results.
			utilizadoresfiltros = pm.detachCopyAll(utilizadoresfiltros);

			query.closeAll();

			tx.commit();

			return utilizadoresfiltros;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The String, Integer and QueryDefinition overloads make a bare null argument ambiguous at
	 * compile time; a cast such as (String) null selects one.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Matches rows whose user reference has this user string, as
			// removeUtilizadoresfiltros2 does.
			Query query = pm.newQuery(Utilizadoresfiltros.class, "user.user==userParam");
			query.declareParameters("String userParam");
			query.setOrdering("codigo ascending");
			Collection<Utilizadoresfiltros> utilizadoresfiltros = (Collection<Utilizadoresfiltros>) query.execute(user);
			// Detached before closeAll releases the query results.
			utilizadoresfiltros = pm.detachCopyAll(utilizadoresfiltros);

			query.closeAll();

			tx.commit();

			return utilizadoresfiltros;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection(Integer tabela) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The declared parameter is an Integer, so execute expects an Integer value for
			// tabela.
			Query query = pm.newQuery(Utilizadoresfiltros.class, "tabela==tabelaParam");
			query.declareParameters("Integer tabelaParam");
			query.setOrdering("codigo ascending");
			Collection<Utilizadoresfiltros> utilizadoresfiltros = (Collection<Utilizadoresfiltros>) query.execute(tabela);
			// Detached before closeAll releases the query results.
			utilizadoresfiltros = pm.detachCopyAll(utilizadoresfiltros);

			query.closeAll();

			tx.commit();

			return utilizadoresfiltros;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			// The QueryDefinition provides the query and its named arguments; the prepared query
			// is tied to this manager and runs before commit.
			Collection<Utilizadoresfiltros> utilizadoresfiltros = (Collection<Utilizadoresfiltros>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(utilizadoresfiltros, true);

			tx.commit();

			return utilizadoresfiltros;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
