package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDODataStoreException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.JDOOptimisticVerificationException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.consistency.ArtigosdocumentosCheck;
import syravio.dao.database.persistence.ArtigosPersistence;
import syravio.dao.database.persistence.ArtigosmovimentosPersistence;
import syravio.dao.database.persistence.DocumentosseriesPersistence;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.vars.gui.LabelVARS;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Storing or removing a document also builds or undoes its article movements, the stock they
 * move and the number of its series, all in the same transaction.
 */
public class ArtigosdocumentosManager {

	public Artigosdocumentos loadArtigosdocumentos(String key, int fetchDepth) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			pm.getFetchPlan().setMaxFetchDepth(fetchDepth);

			Artigosdocumentos documento = pm.getObjectById(Artigosdocumentos.class, key);
			documento = pm.detachCopy(documento);

			tx.commit();

			return documento;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// Depth 3 reaches the lines, their articles and the articles' own references.
	public Artigosdocumentos loadArtigosdocumentos(String key) {
		return loadArtigosdocumentos(key, 3);
	}

	/**
	 * The edited flag must match what is stored. On edit the movements of the stored document are
	 * undone and deleted with its lines before the new ones are written.
	 */
	public ErrorHandler storeArtigosdocumentos(Artigosdocumentos documento, Collection<Artigosdocumentoslinhas> linhas, boolean edited) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			// verificar integridade
			error = ArtigosdocumentosCheck.consistency(documento, linhas);
			if (error.hasErrors()) return error;

			// nao permitir registos com chaves duplicadas
			boolean exists = existsArtigosdocumentos(documento.getKey());
			if ((edited && !exists) || (!edited && exists)) {
				error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente);
				return error;
			}

			if (edited) {
				Artigosdocumentos documento2 = pm.getObjectById(Artigosdocumentos.class, documento.getKey());
				deleteMovimentos(pm, documento2);
				pm.deletePersistentAll(documento2.getLinhasdocumento());
				// the stored lines are deleted, so new copies take their place
				documento.setLinhasdocumento(Artigosdocumentoslinhas.cloneCopy(linhas));
			} else {
				documento.setLinhasdocumento(linhas);
			}

			documento = pm.makePersistent(documento);

			DocumentosseriesPersistence.store(documento);

			// movements of the stored lines, and the stock they move
			Collection<Artigosmovimentos> movimentos = new ArtigosmovimentosPersistence(pm).store(documento);
			new ArtigosPersistence(pm).store(movimentos);
			pm.makePersistentAll(movimentos);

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
		return error;
	}

	public ErrorHandler removeArtigosdocumentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			Artigosdocumentos documento = pm.getObjectById(Artigosdocumentos.class, key);
			deleteMovimentos(pm, documento);
			DocumentosseriesPersistence.delete(documento);
			pm.deletePersistentAll(documento.getLinhasdocumento());
			pm.deletePersistent(documento);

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

	/**
	 * A new document with the data and lines of the given one, the next number of its series and
	 * today's dates. Null when the key is unknown.
	 */
	public Artigosdocumentos copyArtigosdocumentos(String key) {
		Artigosdocumentos documento = loadArtigosdocumentos(key);
		if (documento == null) return null;
		Artigosdocumentos copia = documento.cloneCopy();
		copia.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(copia.getTipodocumento().getCodigo(), copia.getSeriedocumento().getSerie()));
		copia.setKey();
		copia.setDatasistema(TimeDateUtils.getCurrentDate());
		copia.setDatacriacao(TimeDateUtils.getCurrentDate());
		copia.setAutor(SyraVio.getUtilizador());
		copia.setEditor(SyraVio.getUtilizador());
		// the lines take the new key
		copia.setLinhasdocumento(copia.getLinhasdocumento());
		return copia;
	}

	public boolean existsArtigosdocumentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosdocumentos documento = pm.getObjectById(Artigosdocumentos.class, key);

			tx.commit();

			return documento != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfArtigosdocumentos() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosdocumentos.class);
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

	public boolean existsNextArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		return getNextArtigosdocumentos(tipodocumento, serie, numerodocumento) != null;
	}

	public boolean existsPreviousArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		return getPreviousArtigosdocumentos(tipodocumento, serie, numerodocumento) != null;
	}

	// The document of the same type and series with the smallest number above the given one, or null.
	public Artigosdocumentos getNextArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		Integer numero = getNumero(tipodocumento, serie, numerodocumento, "numerodocumento>numeroParam", "min(numerodocumento)");
		return numero == null ? null : loadArtigosdocumentos(Artigosdocumentos.generateKey(tipodocumento, serie, numero));
	}

	// The document of the same type and series with the largest number below the given one, or null.
	public Artigosdocumentos getPreviousArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		Integer numero = getNumero(tipodocumento, serie, numerodocumento, "numerodocumento<numeroParam", "max(numerodocumento)");
		return numero == null ? null : loadArtigosdocumentos(Artigosdocumentos.generateKey(tipodocumento, serie, numero));
	}

	@SuppressWarnings("unchecked")
	public Collection<Artigosdocumentos> getArtigosdocumentosCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosdocumentos.class);
			query.setOrdering("key ascending");
			Collection<Artigosdocumentos> documentos = (Collection<Artigosdocumentos>) query.execute();
			// Detached before closeAll releases the query results.
			documentos = pm.detachCopyAll(documentos);

			query.closeAll();

			tx.commit();

			return documentos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Artigosdocumentos> getArtigosdocumentosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Artigosdocumentos> documentos = (Collection<Artigosdocumentos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(documentos, true);

			tx.commit();

			return documentos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// Undoes the stock of the stored document's movements and deletes them, inside the caller's
	// transaction.
	private static void deleteMovimentos(PersistenceManager pm, Artigosdocumentos documento) throws Exception {
		Collection<Artigosmovimentos> movimentos = new ArtigosmovimentosPersistence(pm).delete(documento);
		new ArtigosPersistence(pm).delete(movimentos);
		pm.deletePersistentAll(movimentos);
	}

	// An aggregate (min or max) of the numbers of the type and series that pass the filter; null
	// when none do.
	private Integer getNumero(String tipodocumento, String serie, Integer numerodocumento, String filter, String result) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosdocumentos.class, "tipodocumento.codigo==tipoParam && seriedocumento.serie==serieParam && " + filter);
			query.declareParameters("String tipoParam, String serieParam, Integer numeroParam");
			query.setResult(result);

			Integer numero = (Integer) query.execute(tipodocumento, serie, numerodocumento);

			query.closeAll();

			tx.commit();

			return numero;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
