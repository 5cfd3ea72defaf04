/*
 * Reads and writes Codigosiva records through JDO, using the codigo string as the object identity.
 * A record can be fetched by key or by its position in codigo order, and the class also offers
 * existence checks, a count, full or query-driven lists, and a sorted array of the codes. Every
 * method runs the same sequence: get a manager, begin, do the work, commit, then in finally roll
 * back if the commit was never reached and close the manager. Store and remove set the
 * serializeReadObjects option and let persistence exceptions reach the caller. No state is kept
 * between calls, so they can be made in any order.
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
import syravio.dao.model.classes.Codigosiva;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class CodigosivaManager {

	/**
	 * Looks the record up by identity. An unknown codigo raises JDOObjectNotFoundException, which
	 * the catch turns into a null result after finally has rolled back and closed.
	 */
	public Codigosiva loadCodigosiva(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Codigosiva codigosiva = pm.getObjectById(Codigosiva.class, codigo);
			// Detaching copies the loaded fields, so the object can still be read after the
			// manager is closed in finally.
			codigosiva = pm.detachCopy(codigosiva);

			tx.commit();

			return codigosiva;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// The transaction is still active only when an exception skipped the commit, so after
			// a normal commit this rollback is skipped.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Codigosiva loadCodigosiva(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Codigosiva.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// The range includes its start and excludes its end, so index 3 asks for rows 3 to 4,
			// which is the fourth row alone. Because setUnique is set, that row comes back as a
			// single object rather than a list. A null index throws NullPointerException at
			// intValue.
			query.setRange(index.intValue(), index.intValue() + 1);

			Codigosiva codigosiva = (Codigosiva) query.execute();
			codigosiva = pm.detachCopy(codigosiva);

			// The query is closed only after detachCopy has taken its copy of the result.
			query.closeAll();

			tx.commit();

			return codigosiva;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeCodigosiva(Codigosiva codigoiva) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// This DataNucleus transaction option asks for objects read in this transaction to be
		// serialized (locked). It is set before begin so that it applies here.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A new object is inserted, while a detached one is attached and its changes are
			// written. Any failure propagates to the caller once finally has rolled back.
			pm.makePersistent(codigoiva);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeCodigosiva(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Codigosiva codigosiva = pm.getObjectById(Codigosiva.class, codigo);
			pm.deletePersistent(codigosiva);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsCodigosiva(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Only presence matters here: nothing is detached or returned.
			Codigosiva codigosiva = pm.getObjectById(Codigosiva.class, codigo);

			tx.commit();

			return codigosiva != null;

		} catch (JDOObjectNotFoundException e) {
			// getObjectById reports absence by throwing, so this catch is what produces false.
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfCodigosiva() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Codigosiva.class);
			// count(this) makes execute return one Long instead of a list, and that Long is
			// narrowed to int on return.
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

	@SuppressWarnings("unchecked")
	public Collection<Codigosiva> getCodigosivaCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Codigosiva.class);
			query.setOrdering("codigo ascending");
			// Returns the whole table ordered by codigo; an empty table gives an empty collection.
			Collection<Codigosiva> codigosiva = (Collection<Codigosiva>) query.execute();
			// Detached before closeAll releases the query results.
			codigosiva = pm.detachCopyAll(codigosiva);

			query.closeAll();

			tx.commit();

			return codigosiva;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Codigosiva> getCodigosivaCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The QueryDefinition builds the JDOQL query and its named arguments against this
			// manager, and here they are executed together.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Codigosiva> codigosiva = (Collection<Codigosiva>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(codigosiva, true);

			tx.commit();

			return codigosiva;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public String[] getCodigosivaArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Codigosiva.class);
			query.setOrdering("codigo ascending");
			// Projecting the codigo field makes the query yield String codes rather than objects.
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// The codes are copied into an array while the results are still open; an empty table
			// gives a zero-length array.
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
