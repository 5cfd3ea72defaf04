/*
 * Manages Templates records keyed by codigo, each carrying a report file as a byte array in its
 * template field. A load can leave the file to the default fetch plan or, with withtemplate, pull
 * every field, and getTemplatesBinary reads the file alone without building a record. Listings are
 * sorted by codigo and cover all records, those with one tabela value, or those matched by a
 * QueryDefinition. Every method is a separate unit of work, so none relies on an earlier call.
 */
package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.FetchPlan;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class TemplatesManager {

	// withtemplate also asks for every field, so the report file comes with the record.
	public Templates loadTemplates(String codigo, boolean withtemplate) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		// Casting to the DataNucleus transaction type ties the class to DataNucleus; another JDO
		// implementation would throw ClassCastException here.
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Added before the lookup so both the fetch and detachCopy cover every field; the
			// change applies only to this call's own manager. Without the flag the detached copy
			// holds only what the default plan loads.
			if (withtemplate) pm.getFetchPlan().addGroup(FetchPlan.ALL);

			Templates templates = pm.getObjectById(Templates.class, codigo);
			templates = pm.detachCopy(templates);

			tx.commit();

			return templates;

		} catch (JDOObjectNotFoundException e) {
			// Unknown codigo: the transaction is still active here, so the finally block rolls it
			// back before null is returned.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeTemplates(Templates templates) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Requested before begin so that it governs the reads of this write transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Accepts a new transient Templates, which is inserted, or a detached copy from
			// loadTemplates, which is attached; the write happens at commit.
			pm.makePersistent(templates);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeTemplates(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Templates templates = pm.getObjectById(Templates.class, codigo);
			// Only an instance managed by this manager can be deleted, hence the lookup in the
			// same transaction.
			pm.deletePersistent(templates);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsTemplates(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Templates templates = pm.getObjectById(Templates.class, codigo);

			tx.commit();

			// Only the found case reaches this line; false comes from the catch below.
			return templates != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfTemplates() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Templates.class);
			// count(this) makes execute return one Long, computed by the datastore without loading
			// any record or report file.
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

	// Only the report file of the template, or null when the code is unknown.
	public byte[] getTemplatesBinary(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Templates.class, "codigo==codigoParam");
			query.declareParameters("String codigoParam");
			// Projecting just the template field keeps the other fields of the record out of this
			// read.
			query.setResult("template");
			// With setUnique execute returns one byte[] or null instead of a collection, so an
			// unknown codigo yields null without the exception that loadTemplates has to catch.
			query.setUnique(true);

			byte[] template = (byte[]) query.execute(codigo);

			query.closeAll();

			tx.commit();

			return template;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Templates> getTemplatesCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Templates.class);
			query.setOrdering("codigo ascending");
			// No fetch group is added here, so the detached copies carry only the default plan's
			// fields, unlike loadTemplates with withtemplate set.
			Collection<Templates> templates = (Collection<Templates>) query.execute();
			// Detached before closeAll releases the query results.
			templates = pm.detachCopyAll(templates);

			query.closeAll();

			tx.commit();

			return templates;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Templates> getTemplatesCollection(Integer tabela) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The parameter is declared as Integer, so the value passed to execute must be an
			// Integer for the filter to match.
			Query query = pm.newQuery(Templates.class, "tabela==tabelaParam");
			query.declareParameters("Integer tabelaParam");
			query.setOrdering("codigo ascending");
			Collection<Templates> templates = (Collection<Templates>) query.execute(tabela);
			// Detached before closeAll releases the query results.
			templates = pm.detachCopyAll(templates);

			query.closeAll();

			tx.commit();

			return templates;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Templates> getTemplatesCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The QueryDefinition supplies both the query text and its named arguments; this
			// method only runs them inside its transaction.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Templates> templates = (Collection<Templates>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(templates, true);

			tx.commit();

			return templates;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
