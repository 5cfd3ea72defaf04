/*
 * Loads, stores, removes, tests and counts Parametros records keyed by an Integer id through JDO.
 * Each call uses its own PersistenceManager and transaction, which are committed on success and,
 * in finally, rolled back if still active and closed. loadParametros returns a detached copy
 * fetched with a wider fetch plan, so related data is available after the manager is closed.
 */
package syravio.dao.database.manager;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;

public class ParametrosManager {

	// loadParametros.

	public Parametros loadParametros(Integer id) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Fetch group all with depth 2 makes the detached copy carry every field plus related
			// objects up to two levels away; the plan is set before getObjectById so the load uses
			// it.
			pm.getFetchPlan().setGroup("all");
			pm.getFetchPlan().setMaxFetchDepth(2);

			Parametros parametros = pm.getObjectById(Parametros.class, id);
			parametros = pm.detachCopy(parametros);

			tx.commit();

			return parametros;

		} catch (JDOObjectNotFoundException e){
			// A missing id comes back as null instead of an exception.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// storeParametros.

	public void storeParametros(Parametros parametro) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so it holds for the transaction.
		tx.setOption("transaction.serializeReadObjects",true);

		try {
			tx.begin();

			pm.makePersistent(parametro);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);			
		}

	}

	// removeParametros.

	public void removeParametros(Integer id) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects",true);

		try {
			tx.begin();

			// A missing id throws JDOObjectNotFoundException to the caller, and finally still
			// rolls back and closes the manager.
			Parametros parametro = pm.getObjectById(Parametros.class, id);
			pm.deletePersistent(parametro);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// existsParametros.

	public boolean existsParametros(Integer id) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Parametros parametro = pm.getObjectById(Parametros.class, id);

			tx.commit();

			return parametro != null;

		}	catch(JDOObjectNotFoundException	e) {
			// getObjectById throws on a miss rather than returning null, so the not-found case is
			// answered here.
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// getNumberOfParametros.

	public int getNumberOfParametros() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Parametros.class);
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// Narrowing cast from the Long that count(this) returns, so counts beyond int range
			// are not kept intact.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

}
