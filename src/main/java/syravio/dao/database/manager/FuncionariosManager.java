/*
 * Stores and reads Funcionarios records identified by codigo, with key lookup, an existence check,
 * a count, full and QueryDefinition-driven listings, and a helper that suggests the next numeric
 * code. Calls share no state and can run in any order. Returned objects are detached from the
 * store, so edits are saved only through storeFuncionarios. An unknown key yields null or false
 * when reading but an exception from removeFuncionarios.
 */
package syravio.dao.database.manager;

import java.util.Collection;
import java.util.Iterator;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Funcionarios;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class FuncionariosManager {

	public Funcionarios loadFuncionarios(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Loads by identity and detaches a copy using the current fetch plan, so its loaded
			// fields stay readable after the manager closes; a missing codigo ends in the catch
			// below and returns null.
			Funcionarios funcionarios = pm.getObjectById(Funcionarios.class, codigo);
			funcionarios = pm.detachCopy(funcionarios);

			tx.commit();

			return funcionarios;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeFuncionarios(Funcionarios funcionario) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Applied before begin; DataNucleus then locks the objects read in this transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a transient object or reattaches a detached one, as returned by
			// loadFuncionarios; the write happens at commit, and errors propagate once finally has
			// rolled back.
			pm.makePersistent(funcionario);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeFuncionarios(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Funcionarios funcionarios = pm.getObjectById(Funcionarios.class, codigo);
			// Deletion needs an instance managed by this persistence manager, which is why it is
			// fetched first.
			pm.deletePersistent(funcionarios);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsFuncionarios(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// An unknown key throws instead of returning null; the catch below turns that into
			// false.
			Funcionarios funcionarios = pm.getObjectById(Funcionarios.class, codigo);

			tx.commit();

			return funcionarios != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfFuncionarios() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Funcionarios.class);
			// An aggregate with no grouping, so execute yields a single Long, which is 0 for an
			// empty table.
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

	// The codes are short texts; the next number is one above the highest code that is a number
	// (1 when none is).
	@SuppressWarnings("unchecked")
	public Integer getNextFuncionariosNumero() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Funcionarios.class);
			// Only the codigo column is projected, so the loop sees plain strings and loads no
			// Funcionarios; no ordering is set because the maximum comes from a full scan.
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();

			int numero = 0;
			Iterator<String> iterator = col.iterator();
			while (iterator.hasNext()) {
				String codigo = iterator.next().trim();
				// Trimming lets padded codes count, and only all-digit codes are compared: for
				// "3", " 12 " and "A7", numero ends at 12 and the method returns 13.
				if (codigo.matches("[0-9]+")) numero = Math.max(numero, Integer.parseInt(codigo));
			}

			query.closeAll();

			tx.commit();

			return Integer.valueOf(numero + 1);

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Funcionarios> getFuncionariosCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Funcionarios.class);
			query.setOrdering("codigo ascending");
			// Rows come in ascending codigo order; an empty table gives an empty collection.
			Collection<Funcionarios> funcionarios = (Collection<Funcionarios>) query.execute();
			// Detached before closeAll releases the query results.
			funcionarios = pm.detachCopyAll(funcionarios);

			query.closeAll();

			tx.commit();

			return funcionarios;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Funcionarios> getFuncionariosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			// Filter, parameters and ordering come from the QueryDefinition, which is prepared
			// against this same persistence manager so its results can be made transient below.
			Collection<Funcionarios> funcionarios = (Collection<Funcionarios>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(funcionarios, true);

			tx.commit();

			return funcionarios;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
