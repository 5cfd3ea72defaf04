/*
 * Manages persistence of Documentosseries rows. Most lookups use a string key that
 * Documentosseries.generateKey builds from a tipodocumento code and a serie; others filter on the
 * owning tipodocumento's codigo. Besides load, store, remove, exists and count, the manager can
 * fetch a series by position within a document type, list a type's series by numerolinha, and give
 * the next numero for a series. Every method runs in its own transaction on a fresh persistence
 * manager from DatabaseManager. In finally it rolls back anything still active and closes the
 * manager, and results are detached or made transient first so they stay readable.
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
import syravio.dao.model.classes.Documentosseries;

public class DocumentosseriesManager {

    /**
     * Loads by the full key and returns a detached copy. The JDOObjectNotFoundException from an
     * unknown key becomes null.
     */
    public Documentosseries loadDocumentosseries(String key) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Documentosseries documentoserie = (Documentosseries)pm.getObjectById(Documentosseries.class, key);
          documentoserie = (Documentosseries) pm.detachCopy(documentoserie);
          tx.commit();
          return documentoserie;
        } catch (JDOObjectNotFoundException e) {
          return null;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Fetches the series at a zero-based position among those of one document type, ordered by
     * numerolinha. index is unboxed with intValue, so it must not be null.
     */
    public Documentosseries loadDocumentosseries(String tipodocumento, Integer index) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Documentosseries.class, "tipodocumento.codigo==codigoTipo");
          query.declareParameters("String codigoTipo");
          query.setOrdering("numerolinha ascending");
          query.setUnique(true);
          // The range is half-open, so exactly one row is selected. With index 2 it is 2 to 3, the
          // third series in numerolinha order.
          query.setRange(index.intValue(), index.intValue()+1);
          // Because setUnique is set, execute returns the single matching object instead of a
          // collection.
          Documentosseries documentoserie = (Documentosseries)query.execute(tipodocumento);
          documentoserie = (Documentosseries) pm.detachCopy(documentoserie);
          query.closeAll();
          tx.commit();
          return documentoserie;
        } catch (JDOObjectNotFoundException e) {
          return null;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Persists a new series or merges a detached one. Exceptions propagate after the rollback in
     * finally.
     */
    public void storeDocumentosseries(Documentosseries documentoserie) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        // The DataNucleus option is set before begin so it applies to the whole transaction.
        tx.setOption("transaction.serializeReadObjects", true);
        try {
          tx.begin();
          pm.makePersistent(documentoserie);
          tx.commit();
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Deletes by full key. Because nothing catches JDOObjectNotFoundException, an unknown key
     * reaches the caller and the transaction is rolled back.
     */
    public void removeDocumentosseries(String key) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        tx.setOption("transaction.serializeReadObjects", true);
        try {
          tx.begin();
          // delete from Documentosseries
          Documentosseries documentoserie = (Documentosseries)pm.getObjectById(Documentosseries.class, key);
          pm.deletePersistent(documentoserie);
          tx.commit();
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Takes the two key parts and lets generateKey build the identity, so callers need not know
     * the key format. Absence is detected through JDOObjectNotFoundException.
     */
    public boolean existsDocumentosseries(String tipodocumento, String serie) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Documentosseries documentoserie = (Documentosseries)pm.getObjectById(Documentosseries.class, Documentosseries.generateKey(tipodocumento, serie));
          tx.commit();
          return (documentoserie != null);
        } catch (JDOObjectNotFoundException e) {
          return false;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * The count(this) projection returns one Long for all series of every type, narrowed to int.
     */
    public int getNumberOfDocumentosseries() {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Documentosseries.class);
          query.setResult("count(this)");
          Long nobjects = (Long)query.execute();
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
     * Returns the stored numero plus one, read inside the transaction. For example, a series whose
     * numero is 41 yields 42. The stored value is not changed here.
     */
    public Integer getNextDocumentosseriesNumero(String tipodocumento, String serie) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Documentosseries documentoserie = (Documentosseries)pm.getObjectById(Documentosseries.class, Documentosseries.generateKey(tipodocumento, serie));
          Integer numero =  documentoserie.getNumero() + 1;
          tx.commit();
          return numero;
        } catch (JDOObjectNotFoundException e) {
          // A series with no stored row starts numbering at 1.
          return 1;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Lists one document type's series in numerolinha order, the same order the positional load
     * uses. Each result is detached before closeAll.
     */
    public Collection<Documentosseries> getDocumentosseriesCollection(String tipodocumento) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Documentosseries.class, "tipodocumento.codigo==codigoTipo");
          query.declareParameters("String codigoTipo");
          query.setOrdering("numerolinha ascending");
          Collection<Documentosseries> documentosseries = (Collection<Documentosseries>)query.execute(tipodocumento);
          documentosseries = (Collection<Documentosseries>) pm.detachCopyAll(documentosseries);
          query.closeAll();
          tx.commit();
          return documentosseries;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Runs a caller-prepared query with its argument map. makeTransientAll with true includes
     * fetch-plan fields, so results outlive the manager but are no longer tracked for saving.
     */
    @SuppressWarnings("unchecked")
    public Collection<Documentosseries> getDocumentosseriesCollection(QueryDefinition queryDefinition) {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
          Collection<Documentosseries> documentosseries = (Collection<Documentosseries>)pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
          pm.makeTransientAll(documentosseries, true);
          tx.commit();
          return documentosseries;
        } finally {
          if (tx.isActive())
            tx.rollback();
          DatabaseManager.closePersistenceManager(pm);
        }
    }

    /**
     * Projects the serie field of every row of every document type, sorted by serie. Each row
     * gives one entry, so a serie used by two types appears twice.
     */
    public String[] getDocumentosseriesArray() {
        PersistenceManager pm = DatabaseManager.getPersistenceManager();
        JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
        try {
          tx.begin();
          Query query = pm.newQuery(Documentosseries.class);
          query.setOrdering("serie ascending");
          query.setResult("serie");
          Collection<String> col = (Collection<String>)query.execute();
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
