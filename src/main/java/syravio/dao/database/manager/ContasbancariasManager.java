/*
 * Provides data access for Contasbancarias records identified by a codigo string: load, store,
 * remove, existence check, count and ordered listing. Each method obtains its own persistence
 * manager from DatabaseManager and runs one transaction. In finally it rolls back anything still
 * active and closes the manager, so calls share no state. Returned objects are detached or made
 * transient before the manager closes, which is what lets callers read them afterwards.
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
import syravio.dao.model.classes.Contasbancarias;

public class ContasbancariasManager {

    /**
     * Looks the account up by identity. A missing codigo makes getObjectById throw
     * JDOObjectNotFoundException, which is turned into a null return. The copy is detached inside
     * the transaction because the managed instance cannot be read once finally closes the manager.
     */
    public Contasbancarias loadContasbancarias(String codigo) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Contasbancarias contabancaria = pm.getObjectById(Contasbancarias.class, codigo);
          contabancaria = (Contasbancarias) pm.detachCopy(contabancaria);
          tx.commit();
          return contabancaria;
        } catch (JDOObjectNotFoundException e) {
          return null;
        } finally {
          // The transaction is still active here only when commit was never reached, as on the
          // not-found path or after an exception.
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * makePersistent inserts a new account or merges a detached one. Any exception from it or from
     * commit reaches the caller after the rollback in finally.
     */
    public void storeContasbancarias(Contasbancarias contabancaria) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        // This DataNucleus transaction option is set before begin so it covers the whole
        // transaction.
        tx.setOption("transaction.serializeReadObjects", true);
        try {
          tx.begin();
          pm.makePersistent(contabancaria);
          tx.commit();
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Unlike the load and exists methods there is no catch here, so an unknown codigo reaches the
     * caller as JDOObjectNotFoundException.
     */
    public void removeContasbancarias(String codigo) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        tx.setOption("transaction.serializeReadObjects", true);
        try {
          tx.begin();
          Contasbancarias conta = pm.getObjectById(Contasbancarias.class, codigo);
          pm.deletePersistent(conta);
          tx.commit();
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Existence is decided by fetching by identity and treating JDOObjectNotFoundException as
     * absence. No detached copy is made because the object is not returned.
     */
    public boolean existsContasbancarias(String codigo) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Contasbancarias contabancaria = pm.getObjectById(Contasbancarias.class, codigo);
          tx.commit();
          return (contabancaria != null);
        } catch (JDOObjectNotFoundException e) {
          return false;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * The count(this) result comes back from execute as a single Long, which is narrowed to int on
     * return.
     */
    public int getNumberOfContasbancarias() {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Contasbancarias.class);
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
     * Lists every account sorted by codigo. detachCopyAll must run before closeAll and before the
     * manager is closed, since query results cannot be read after that.
     */
    public Collection<Contasbancarias> getContasbancariasCollection() {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Contasbancarias.class);
          query.setOrdering("codigo ascending");
          Collection<Contasbancarias> contabancaria = (Collection<Contasbancarias>)query.execute();
          contabancaria = (Collection<Contasbancarias>) pm.detachCopyAll(contabancaria);
          query.closeAll();
          tx.commit();
          return contabancaria;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Runs a query built by the caller with its argument map. makeTransientAll with true also
     * covers what the fetch plan loaded, keeping the results readable after the close. Transient
     * objects are no longer tracked, so changing them saves nothing.
     */
    @SuppressWarnings("unchecked")
    public Collection<Contasbancarias> getContasbancariasCollection(QueryDefinition queryDefinition) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
          Collection<Contasbancarias> contabancaria = (Collection<Contasbancarias>)pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
          pm.makeTransientAll(contabancaria, true);
          tx.commit();
          return contabancaria;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }



}
