/*
 * Loads, stores, removes, checks and counts Empresa records by Integer id through JDO. It uses the
 * same per-call PersistenceManager and transaction pattern as the other managers: the finally
 * block rolls back any open transaction and closes the manager. Unlike storeDocumentostipos, the
 * store and remove methods catch nothing, so JDO exceptions reach the caller after that cleanup.
 */
package syravio.dao.database.manager;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Empresa;

public class EmpresaManager {

	public Empresa loadEmpresa(Integer id) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Empresa empresa = (Empresa) pm.getObjectById(Empresa.class, id);

			// Detached so the caller can still use the Empresa after the manager is closed.
			empresa = (Empresa) pm.detachCopy(empresa);

			tx.commit();
			return empresa;

		} catch (JDOObjectNotFoundException e) {
			// The requested Empresa wasn't found in the database
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeEmpresa(Empresa empresa) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// DataNucleus locks the objects read in this transaction, serializing concurrent writers.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();
			pm.makePersistent(empresa);
			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeEmpresa(Integer id) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();
			// An unknown id throws JDOObjectNotFoundException straight to the caller, after
			// rollback and close.
			Empresa empresa = (Empresa) pm.getObjectById(Empresa.class, id);
			pm.deletePersistent(empresa);
			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsEmpresa(Integer id) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Empresa empresa = (Empresa) pm.getObjectById(Empresa.class, id);

			tx.commit();
			// A missing id throws rather than yielding null, so false is returned only by the
			// catch.
			return (empresa != null);

		} catch (JDOObjectNotFoundException e) {
			// The requested Empresa wasn't found in the database
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfEmpresas() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Empresa.class);
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();
			// The count arrives as a Long and is narrowed to int.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
