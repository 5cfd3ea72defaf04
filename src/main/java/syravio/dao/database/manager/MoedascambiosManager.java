/*
 * Reads and writes Moedascambios records through JDO, with each method taking its own
 * PersistenceManager from DatabaseManager and doing its work inside one transaction. Every method
 * follows the same shape: begin, work, commit, then in finally roll back if commit was never
 * reached and close the manager, so no transaction or manager outlives a call. Returned objects
 * are detached copies or transient instances, so callers can still read them after the manager is
 * closed. Records are found by identity key, by currency code with the newest date first, or
 * through a caller-supplied QueryDefinition.
 */
package syravio.dao.database.manager;

import java.util.Collection;
import java.util.Date;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Moedascambios;

public class MoedascambiosManager {

	/**
	 * Looks a record up by its identity key; a missing key ends in the JDOObjectNotFoundException
	 * catch and comes back as null rather than as an exception.
	 */
	public Moedascambios loadMoedascambios(String key) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();
			
			Moedascambios documentoserie = pm.getObjectById(Moedascambios.class, key);
			// Detaching before commit gives a copy whose fields stay readable after the manager is
			// closed in finally.
			documentoserie = pm.detachCopy(documentoserie);

			tx.commit();

			return documentoserie;

		} catch (JDOObjectNotFoundException e){
			return null;

		} finally {
			// The transaction is still active here only when something threw before commit, and
			// rolling back keeps that partial work out of the store before the manager is closed.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// Devolve o cambio da moeda na posicao index, por data descendente (0 = o mais recente).
	
	public Moedascambios loadMoedascambios(String moeda, int index) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Matches on the code of the related currency, not on the record key.
			Query query = pm.newQuery(Moedascambios.class, "moeda.codigo==codigoMoeda");
			query.declareParameters("String codigoMoeda");
			query.setOrdering("data descending");
			// With unique set, execute returns a single object instead of a collection, which is
			// what the cast below expects.
			query.setUnique(true);
			// The range is start-inclusive and end-exclusive, so exactly one row at offset index
			// is requested: index 0 gives [0,1), the newest rate, and index 2 gives [2,3), the
			// third newest.
			query.setRange(index, index + 1);
			
			Moedascambios moedacambio = (Moedascambios) query.execute(moeda);
			moedacambio = pm.detachCopy(moedacambio);

			// Closed only after detaching, since closing the query releases its results.
			query.closeAll();

			tx.commit();

			return moedacambio;

		} catch (JDOObjectNotFoundException e){
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}


	public void storeMoedascambios(Moedascambios seriedocumento) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		// Set before begin so the option holds for the whole transaction that persists the object.
		tx.setOption("transaction.serializeReadObjects",true);

		try{
			tx.begin();

			// makePersistent inserts a new instance, or attaches a detached one and writes its
			// changes back.
			pm.makePersistent(seriedocumento);
			
			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	public void removeMoedascambios(String key) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		tx.setOption("transaction.serializeReadObjects",true);

		try {
			tx.begin();

			// Unlike the load methods, a missing key is not caught here, so
			// JDOObjectNotFoundException reaches the caller after finally has rolled back and
			// closed the manager.
			Moedascambios moedascambios = pm.getObjectById(Moedascambios.class, key);
			pm.deletePersistent(moedascambios);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// existsMoedascambios.

	public boolean existsMoedascambios(String moeda, Date data) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The key is rebuilt from currency and date by generateKey, so it must match how
			// stored records were keyed; a miss throws and is turned into false below.
			Moedascambios documentoserie = pm.getObjectById(Moedascambios.class, Moedascambios.generateKey(moeda, data));

			tx.commit();

			return documentoserie != null;

		}	catch(JDOObjectNotFoundException	e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}
	
 	// getNumberOfMoedascambios.

	public int getNumberOfMoedascambios() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Moedascambios.class);
			// count(this) makes execute return one Long instead of the matching objects.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// The narrowing cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE
			// would not come back intact.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// getMoedascambiosCollection.

	public Collection<Moedascambios> getMoedascambiosCollection(QueryDefinition queryDefinition) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// prepareQuery builds the JDO query and its named arguments from the definition,
			// against this manager.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			@SuppressWarnings("unchecked")
			Collection<Moedascambios> moedascambios = (Collection<Moedascambios>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// With true, the instances are loaded under the current fetch plan and then dropped
			// from the manager, so they stay usable once it is closed.
			pm.makeTransientAll(moedascambios, true);

			tx.commit();

			return moedascambios;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	public Collection<Moedascambios> getMoedascambiosCollection(String moeda) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Moedascambios.class, "moeda.codigo==codigoMoeda");
			query.declareParameters("String codigoMoeda");
			// Uses the same filter and ordering as the indexed load, so the newest rate comes
			// first.
			query.setOrdering("data descending");

			@SuppressWarnings("unchecked")
			Collection<Moedascambios> moedascambios = (Collection<Moedascambios>) query.execute(moeda);
			moedascambios = pm.detachCopyAll(moedascambios);

			query.closeAll();

			tx.commit();

			return moedascambios;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}



}
