/*
 * Reads and writes Documentostipos records, keyed by a String code, through JDO. Each public
 * method gets its own PersistenceManager from DatabaseManager and runs one transaction. Its
 * finally block rolls back whatever is still active and closes the manager, so calls share no
 * state and need no set order. Reads return detached or transient objects, which stay usable after
 * the manager is closed. Writes report failure through an ErrorHandler that carries a label
 * message rather than throwing. Storing first hands the type and its series to
 * DocumentosseriesPersistence.store, then to DocumentosseriesRebuild.process, and only then
 * persists the type, all in one transaction.
 */
package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDODataStoreException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.JDOOptimisticVerificationException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.persistence.DocumentosseriesPersistence;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposManager {

	public Documentostipos loadDocumentostipos(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// A fetch depth of 2 makes the detached copy carry related objects up to two levels
			// deep; fields beyond that depth are not loaded in the copy.
			pm.getFetchPlan().setMaxFetchDepth(2);

			Documentostipos tipodocumento = (Documentostipos) pm.getObjectById(Documentostipos.class, codigo);

			// The detached copy can still be read after the finally block closes the manager; the
			// attached instance could not.
			tipodocumento = (Documentostipos) pm.detachCopy(tipodocumento);

			tx.commit();
			return tipodocumento;

		} catch (JDOObjectNotFoundException e) {
			// The requested Documentostipos wasn't found in the database
			return null;

		} finally {
			// After a commit the transaction is no longer active, so the rollback runs only when
			// an exception or the not-found return left it open.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public ErrorHandler storeDocumentostipos(Documentostipos tipodocumento, Collection<Documentosseries> series) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Asks DataNucleus to lock the objects read in this transaction, so concurrent edits of
		// the same record are serialized.
		tx.setOption("transaction.serializeReadObjects", true);

		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			// Both series steps run inside the same transaction as makePersistent, so an exception
			// in either one rolls back the whole store.
			DocumentosseriesPersistence.store(tipodocumento, series);

			DocumentosseriesRebuild.process(pm, tipodocumento, series);
			
			pm.makePersistent(tipodocumento);
			tx.commit();

		} catch (JDOOptimisticVerificationException e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente);
			return error;
		} catch (JDODataStoreException e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistobloqueado);
			return error;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistogravar);
			return error;
		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
		// Reached only after a successful commit, so the handler returned here holds no errors.
		return error;
	}

	public ErrorHandler removeDocumentostipos(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();
			// An unknown codigo makes getObjectById throw JDOObjectNotFoundException, a
			// JDODataStoreException subtype, so it is reported through the second catch.
			Documentostipos tipodocumento = (Documentostipos) pm.getObjectById(Documentostipos.class, codigo);
			// The series are deleted before the type that owns them, within the same transaction.
			pm.deletePersistentAll(tipodocumento.getSeries());
			pm.deletePersistent(tipodocumento);
			tx.commit();

		} catch (JDOOptimisticVerificationException e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente);
			return error;
		} catch (JDODataStoreException e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistobloqueado);
			return error;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoremover);
			return error;
		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
		return error;
	}

	public boolean existsDocumentostipos(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Documentostipos tipodocumento = (Documentostipos) pm.getObjectById(Documentostipos.class, codigo);

			tx.commit();

			// getObjectById throws instead of returning null when the key is absent, so false
			// comes from the catch below.
			return (tipodocumento != null);

		} catch (JDOObjectNotFoundException e) {
			// The requested Documentostipos wasn't found in the database
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfDocumentostipos() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Documentostipos.class);
			query.setResult("count(this)");
			// count(this) yields a single Long; the cast to int truncates counts beyond the int
			// range.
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

	public Collection<Documentostipos> getDocumentostiposCollection() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Documentostipos.class);

			query.setOrdering("codigo ascending");
			Collection<Documentostipos> documentostipos = (Collection<Documentostipos>) query.execute();

			// The results are detached before closeAll and commit, because query results are no
			// longer valid once the query is closed.
			documentostipos = (Collection<Documentostipos>) pm.detachCopyAll(documentostipos);

			query.closeAll();
			tx.commit();

			return documentostipos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public Collection<Documentostipos> getDocumentostiposCollection(Integer tabela) 
	{
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try 
		{
			tx.begin();

			// tabela is concatenated into the filter text; a null tabela produces the filter
			// tabela==null.
			Query query = pm.newQuery(Documentostipos.class, "tabela==" + tabela);
			query.setOrdering("codigo ascending");
			Collection<Documentostipos> documentostipos = (Collection<Documentostipos>) query.execute();

			documentostipos = (Collection<Documentostipos>) pm.detachCopyAll(documentostipos);
			query.closeAll();
			tx.commit();

			return documentostipos;

		} 
		finally 
		{
			if (tx.isActive()) 
			{
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	public Collection<Documentostipos> getDocumentostiposCollection(String tipoentidade) 
	{
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try 
		{
			tx.begin();

			// the entity type code is bound as a parameter, not spliced into the filter
			Query query = pm.newQuery(Documentostipos.class, "tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setOrdering("codigo ascending");
			Collection<Documentostipos> documentostipos = (Collection<Documentostipos>) query.execute(tipoentidade);

			documentostipos = (Collection<Documentostipos>) pm.detachCopyAll(documentostipos);
			query.closeAll();
			tx.commit();

			return documentostipos;

		} 
		finally 
		{
			if (tx.isActive()) 
			{
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public Collection<Documentostipos> getDocumentostiposCollection(QueryDefinition queryDefinition) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try 
		{
			tx.begin();

			// QueryDefinition builds both the JDO query and its argument map, and executeWithMap
			// binds the arguments by name.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Documentostipos> documentostipos = (Collection<Documentostipos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());

			// Instead of detaching, the results are made transient using the fetch plan, which
			// disconnects them from the manager before it is closed.
			pm.makeTransientAll(documentostipos, true);

			tx.commit();

			return documentostipos;

		} 
		finally 
		{
			if (tx.isActive()) 
			{
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public String[] getDocumentostiposArray() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Documentostipos.class);
			query.setOrdering("codigo ascending");
			// Projecting only codigo makes the query return the sorted codes as Strings rather
			// than whole objects.
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// The array is copied before closeAll, while the result collection is still valid; an
			// empty table gives an empty array.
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
