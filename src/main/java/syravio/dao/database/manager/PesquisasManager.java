/*
 * Manages Pesquisas records keyed by codigo through JDO: load, store, remove, an existence test, a
 * count, and three listings (all records, the records of one tabela, or a QueryDefinition result).
 * Each call takes its own PersistenceManager and runs one transaction. It commits on success and,
 * in finally, rolls back if the transaction is still active and closes the manager. Returned
 * records are detached copies or transient instances, so they stay readable after that close.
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
import syravio.dao.model.classes.Pesquisas;

public class PesquisasManager {

	// loadPesquisas.

	public Pesquisas loadPesquisas(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Depth 2 lets the detached copy include objects referenced up to two levels from the
			// record; it must be set before the lookup so that the detach applies it.
			pm.getFetchPlan().setMaxFetchDepth(2);

			Pesquisas pesquisas = pm.getObjectById(Pesquisas.class, codigo);
			pesquisas = pm.detachCopy(pesquisas);

			tx.commit();

			return pesquisas;

		} catch (JDOObjectNotFoundException e){
			// A missing codigo ends here as null instead of an exception.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// storePesquisas.

	public void storePesquisas(Pesquisas pesquisas) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so it applies to this transaction.
		tx.setOption("transaction.serializeReadObjects",true);

		try {
			tx.begin();

			pm.makePersistent(pesquisas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// removePesquisas.

	public void removePesquisas(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects",true);

		try {
			tx.begin();

			Pesquisas pesquisas = pm.getObjectById(Pesquisas.class, codigo);
			// A not-found on the lookup above is not caught, so the exception reaches the caller
			// after rollback.
			pm.deletePersistent(pesquisas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);			
		}

	}

	// existsPesquisas.

	public boolean existsPesquisas(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Pesquisas pesquisas = pm.getObjectById(Pesquisas.class, codigo);

			tx.commit();

			return pesquisas != null;

		}	catch(JDOObjectNotFoundException	e) {
			// getObjectById throws on a miss, so this catch is where absence becomes false.
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// getNumberOfPesquisas.

	public int getNumberOfPesquisas() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Pesquisas.class);
			// count(this) makes execute return a single Long.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// The narrowing cast keeps only the low 32 bits of counts beyond int range.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// getPesquisasCollection.

	public Collection<Pesquisas> getPesquisasCollection() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Pesquisas.class);
			query.setOrdering("codigo ascending");

			@SuppressWarnings("unchecked")
			Collection<Pesquisas> pesquisas = (Collection<Pesquisas>) query.execute();
			// Detached before closeAll, because closing the query invalidates the live result
			// collection.
			pesquisas = pm.detachCopyAll(pesquisas);

			query.closeAll();

			tx.commit();

			return pesquisas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	public Collection<Pesquisas> getPesquisasCollection(Integer tabela) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The filter is built by concatenation, so the value lands in the query text as a
			// literal: tabela 3 gives tabela==3, and a null tabela gives tabela==null, which
			// selects records with no tabela.
			Query query = pm.newQuery(Pesquisas.class, "tabela==" + tabela);
			query.setOrdering("codigo ascending");

			@SuppressWarnings("unchecked")
			Collection<Pesquisas> pesquisas = (Collection<Pesquisas>) query.execute();
			// Detached before the query is closed, for the same reason as in the unfiltered
			// listing.
			pesquisas = pm.detachCopyAll(pesquisas);

			query.closeAll();

			tx.commit();

			return pesquisas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	public Collection<Pesquisas> getPesquisasCollection(QueryDefinition queryDefinition) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The definition builds both the JDO query and the map of named arguments passed to
			// executeWithMap.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			@SuppressWarnings("unchecked")
			Collection<Pesquisas> pesquisa = (Collection<Pesquisas>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// With true, fetch-plan fields are loaded before the instances leave the manager, so
			// they remain readable after it is closed in finally.
			pm.makeTransientAll(pesquisa,true);

			tx.commit();

			return pesquisa;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

}
