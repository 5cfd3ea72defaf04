/*
 * Handles data access for Cores records identified by a codigo string: load, store, remove,
 * existence check, count, ordered listing and a plain array of all codigo values. Every method is
 * self-contained. It takes a persistence manager from DatabaseManager, runs one transaction, and
 * in finally rolls back if still active and closes the manager. Results are detached, made
 * transient or copied into plain values before that close, so callers never hold objects bound to
 * a closed manager.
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
import syravio.dao.model.classes.Cores;

public class CoresManager {

    /**
     * Returns a detached copy, or null when getObjectById reports JDOObjectNotFoundException for
     * the codigo. Detaching must happen before commit and close, or the returned object would be
     * unreadable.
     */
    public Cores loadCores(String codigo) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Cores cor = pm.getObjectById(Cores.class, codigo);
          cor = (Cores) pm.detachCopy(cor);
          tx.commit();
          return cor;
        } catch (JDOObjectNotFoundException e) {
          return null;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Saves a new or detached colour via makePersistent. Failures propagate to the caller after
     * finally rolls back and closes the manager.
     */
    public void storeCores(Cores cor) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        // The DataNucleus option is applied before begin so it governs every read in this
        // transaction.
        tx.setOption("transaction.serializeReadObjects", true);
        try {
          tx.begin();
          pm.makePersistent(cor);
          tx.commit();
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * There is no not-found handling here: an unknown codigo propagates JDOObjectNotFoundException
     * and the transaction is rolled back.
     */
    public void removeCores(String codigo) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        tx.setOption("transaction.serializeReadObjects", true);
        try {
          tx.begin();
          // delete from Cores
          Cores cor = pm.getObjectById(Cores.class, codigo);
          pm.deletePersistent(cor);
          tx.commit();
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Returns false when the lookup throws JDOObjectNotFoundException. The fetched object is only
     * tested, never detached or returned.
     */
    public boolean existsCores(String codigo) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Cores cor = pm.getObjectById(Cores.class, codigo);
          tx.commit();
          return (cor != null);
        } catch (JDOObjectNotFoundException e) {
          return false;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Uses a JDOQL count(this) projection, returned as one Long, then narrowed to int.
     */
    public int getNumberOfCores() {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Cores.class);
          query.setResult("count(this)");
          Long nobjects = (Long) query.execute();
          query.closeAll();
          tx.commit();
          return (int)nobjects.longValue();
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }


    /**
     * Returns all colours in ascending codigo order as detached copies made before closeAll and
     * the manager close.
     */
    public Collection<Cores> getCoresCollection() {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Cores.class);
          query.setOrdering("codigo ascending");
          Collection<Cores> cores = (Collection<Cores>) query.execute();
          cores = (Collection<Cores>) pm.detachCopyAll(cores);
          query.closeAll();
          tx.commit();
          return cores;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Executes the caller's prepared JDO query with its named arguments. The results are made
     * transient, including fetch-plan fields, so they survive the close but are no longer tracked
     * for saving.
     */
    @SuppressWarnings("unchecked")
    public Collection<Cores> getCoresCollection(QueryDefinition queryDefinition) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
          Collection<Cores> cores = (Collection<Cores>)pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
          pm.makeTransientAll(cores, true);
          tx.commit();
          return cores;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }
    
	/**
	 * Projects only the codigo field, so execute yields String values rather than Cores objects,
	 * in ascending order. For example, rows with codigo values B and A give the array {A, B}.
	 */
	public String[] getCoresArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		try {
			tx.begin();
			Query query = pm.newQuery(Cores.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// The values are copied into the array before closeAll, because the query result
			// collection is released by that call.
			String[] array = col.toArray(new String[col.size()]);
			query.closeAll();
			tx.commit();
			return array;
		} finally {
			if (tx.isActive())
				tx.rollback();
			DatabaseManager.closePersistenceManager(pm);
		}
	}


}
