/*
 * Loads, stores, deletes, checks, counts and lists Tiposmovimento records keyed by their codigo
 * string. Each method gets a manager from DatabaseManager, runs one transaction and leaves nothing
 * behind, so calls may come in any order. A missing key yields null from the load and false from
 * the exists check, but removal passes the not-found exception on. Lists hold either every record
 * ordered by codigo or those matched by a caller's QueryDefinition.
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
import syravio.dao.model.classes.Tiposmovimento;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class TiposmovimentoManager {

	public Tiposmovimento loadTiposmovimento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		// The cast to the DataNucleus transaction fails with ClassCastException unless DataNucleus
		// is the implementation in use.
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Tiposmovimento tiposmovimento = pm.getObjectById(Tiposmovimento.class, codigo);
			// Detaching has to happen inside the transaction; once the manager closes, the managed
			// object could no longer supply its fields.
			tiposmovimento = pm.detachCopy(tiposmovimento);

			tx.commit();

			return tiposmovimento;

		} catch (JDOObjectNotFoundException e) {
			// Thrown by getObjectById when no row has this code; the still-active transaction is
			// rolled back in finally.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeTiposmovimento(Tiposmovimento tipomovimento) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Must be set before tx.begin so the option covers every read in this transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A detached instance is merged back and a transient one inserted; either way the
			// write happens at commit.
			pm.makePersistent(tipomovimento);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeTiposmovimento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Tiposmovimento tiposmovimento = pm.getObjectById(Tiposmovimento.class, codigo);
			// Lookup and delete share one transaction, so if the delete or the commit fails the
			// rollback in finally leaves the row in place.
			pm.deletePersistent(tiposmovimento);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsTiposmovimento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Tiposmovimento tiposmovimento = pm.getObjectById(Tiposmovimento.class, codigo);

			tx.commit();

			// Only the found case gets here; the missing case returns false from the catch.
			return tiposmovimento != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfTiposmovimento() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Tiposmovimento.class);
			query.setResult("count(this)");

			// With count(this) as the result, execute returns a single Long rather than a
			// collection.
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
	public Collection<Tiposmovimento> getTiposmovimentoCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Tiposmovimento.class);
			// Ordering is done by the datastore query, before any detaching.
			query.setOrdering("codigo ascending");
			Collection<Tiposmovimento> tiposmovimento = (Collection<Tiposmovimento>) query.execute();
			// Detached before closeAll releases the query results.
			tiposmovimento = pm.detachCopyAll(tiposmovimento);

			query.closeAll();

			tx.commit();

			return tiposmovimento;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Tiposmovimento> getTiposmovimentoCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			// Query text and argument map both come from the QueryDefinition; the collection is
			// used only after this call.
			Collection<Tiposmovimento> tiposmovimento = (Collection<Tiposmovimento>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(tiposmovimento, true);

			tx.commit();

			return tiposmovimento;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
