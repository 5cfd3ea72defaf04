/*
 * Manages Utilizadores records keyed by the user string: single load, store, removal and existence
 * check, a count, and lists ordered by user or filtered by a QueryDefinition.
 * removeUtilizadorAndFiltros extends plain removal to the Utilizadoresfiltros and
 * Utilizadoresicones rows whose user reference points at that user, all in one transaction. Every
 * method opens and ends its own unit of work, so the class carries no state between calls.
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
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.classes.Utilizadoresfiltros;
import syravio.dao.model.classes.Utilizadoresicones;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class UtilizadoresManager {

	public Utilizadores loadUtilizador(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		// The cast ties the class to DataNucleus; a different JDO implementation would throw
		// ClassCastException here.
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Utilizadores utilizador = pm.getObjectById(Utilizadores.class, user);
			// Detached inside the transaction so the copy keeps its loaded fields after the
			// manager is closed.
			utilizador = pm.detachCopy(utilizador);

			tx.commit();

			return utilizador;

		} catch (JDOObjectNotFoundException e) {
			// Unknown user: the transaction is left active, rolled back in finally, and null is
			// returned.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeUtilizador(Utilizadores utilizador) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so DataNucleus applies it to reads within this transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A new transient Utilizadores is inserted and a detached copy is attached; the change
			// is written at commit.
			pm.makePersistent(utilizador);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeUtilizador(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Utilizadores utilizador = pm.getObjectById(Utilizadores.class, user);
			// Only a managed instance can be deleted, so the user is fetched in the same
			// transaction first.
			pm.deletePersistent(utilizador);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsUtilizador(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Utilizadores utilizador = pm.getObjectById(Utilizadores.class, user);

			tx.commit();

			// The found case only; a missing user returns false from the catch.
			return utilizador != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfUtilizadores() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Utilizadores.class);
			// Counted by the datastore; the Long result is narrowed to int.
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

	// The user's filters and icons go first, in the same transaction.
	@SuppressWarnings("unchecked")
	public void removeUtilizadorAndFiltros(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin, covering the user lookup and both queries in this transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown user throws JDOObjectNotFoundException to the caller after rollback.
			Utilizadores utilizador = pm.getObjectById(Utilizadores.class, user);

			// The filter follows each row's user reference to its user field and compares that
			// with the given string.
			Query query = pm.newQuery(Utilizadoresfiltros.class, "user.user==userParam");
			query.declareParameters("String userParam");
			// Deleting an empty result is a no-op, so a user with no filters still proceeds to the
			// icons and the user row.
			pm.deletePersistentAll((Collection<Utilizadoresfiltros>) query.execute(user));

			Query query2 = pm.newQuery(Utilizadoresicones.class, "user.user==userParam");
			query2.declareParameters("String userParam");
			pm.deletePersistentAll((Collection<Utilizadoresicones>) query2.execute(user));

			// The user row goes last, after the rows that refer to it, so no filter or icon is
			// left pointing at a deleted user.
			pm.deletePersistent(utilizador);

			// Closed only after deletePersistentAll has consumed both result collections.
			query.closeAll();
			query2.closeAll();

			// One commit covers all three deletions; a failure at any step rolls every one of them
			// back.
			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Utilizadores> getUtilizadoresCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Utilizadores.class);
			// Sorted on the user key string.
			query.setOrdering("user ascending");
			Collection<Utilizadores> utilizadores = (Collection<Utilizadores>) query.execute();
			// Detached before closeAll releases the query results.
			utilizadores = pm.detachCopyAll(utilizadores);

			query.closeAll();

			tx.commit();

			return utilizadores;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Utilizadores> getUtilizadoresCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			// Filter and arguments come from the QueryDefinition; this method runs them inside its
			// own transaction.
			Collection<Utilizadores> utilizadores = (Collection<Utilizadores>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(utilizadores, true);

			tx.commit();

			return utilizadores;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
