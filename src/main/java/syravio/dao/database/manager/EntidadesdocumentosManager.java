package syravio.dao.database.manager;

import java.util.Collection;
import java.util.Iterator;

import javax.jdo.JDODataStoreException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.JDOOptimisticVerificationException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.business.utils.HashGenerator;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.consistency.EntidadesdocumentosCheck;
import syravio.dao.database.persistence.ArtigosPersistence;
import syravio.dao.database.persistence.ArtigosmovimentosPersistence;
import syravio.dao.database.persistence.DocumentosseriesPersistence;
import syravio.dao.database.persistence.EntidadesPersistence;
import syravio.dao.database.persistence.EntidadesmovimentosPersistence;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.vars.gui.LabelVARS;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Storing, removing or cancelling a document also builds or undoes its article movements (with
 * the stock they move), its entity movement (with the entity's balance and the balances of the
 * documents it settles) and the number of its series, all in the same transaction.
 */
public class EntidadesdocumentosManager {

	public Entidadesdocumentos loadEntidadesdocumentos(String key, int fetchDepth) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			pm.getFetchPlan().setMaxFetchDepth(fetchDepth);

			Entidadesdocumentos documento = pm.getObjectById(Entidadesdocumentos.class, key);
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
	public Entidadesdocumentos loadEntidadesdocumentos(String key) {
		return loadEntidadesdocumentos(key, 3);
	}

	public ErrorHandler storeEntidadesdocumentos(Entidadesdocumentos documento) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			pm.makePersistent(documento);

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

	/**
	 * The edited flag must match what is stored. On edit the movements of the stored document are
	 * undone and deleted with its lines, VAT rows and deliveries before the new ones are written.
	 * Types that require a signature get the hash chained to the previous document of the series.
	 */
	public ErrorHandler storeEntidadesdocumentos(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas, Collection<Entidadesdocumentosivas> ivas, Collection<Entidadesdocumentosentregas> entregas, boolean edited) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			// verificar integridade
			error = EntidadesdocumentosCheck.consistency(documento, linhas);
			if (error.hasErrors()) return error;

			// nao permitir registos com chaves duplicadas
			boolean exists = existsEntidadesdocumentos(documento.getKey());
			if ((edited && !exists) || (!edited && exists)) {
				error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente);
				return error;
			}

			// assinatura
			if (HashGenerator.requiresSignature(documento.getTipodocumento())) {
				Entidadesdocumentos anterior = getPreviousEntidadesdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
				documento.setHash(HashGenerator.generateSignatureHash(documento, anterior));
			}

			if (edited) {
				Entidadesdocumentos documento2 = pm.getObjectById(Entidadesdocumentos.class, documento.getKey());
				deleteMovimentos(pm, documento2);
				pm.deletePersistentAll(documento2.getLinhasdocumento());
				pm.deletePersistentAll(documento2.getTabelaiva());
				pm.deletePersistentAll(documento2.getEntregaspagamento());
				// the stored rows are deleted, so new copies take their place
				documento.setMovimentoentidades(null);
				documento.setLinhasdocumento(Entidadesdocumentoslinhas.cloneCopy(linhas));
				documento.setTabelaiva(Entidadesdocumentosivas.cloneCopy(ivas));
				documento.setEntregaspagamento(Entidadesdocumentosentregas.cloneCopy(entregas));
			} else {
				documento.setLinhasdocumento(linhas);
				documento.setTabelaiva(ivas);
				documento.setEntregaspagamento(entregas);
			}

			documento = pm.makePersistent(documento);

			DocumentosseriesPersistence.store(documento);

			// movements of the articles, and the stock they move
			Collection<Artigosmovimentos> artigosmovimentos = new ArtigosmovimentosPersistence(pm).store(documento);
			new ArtigosPersistence(pm).store(artigosmovimentos);
			pm.makePersistentAll(artigosmovimentos);

			// movement of the entity, its balance and its articles
			Collection<Entidadesmovimentos> entidadesmovimentos = new EntidadesmovimentosPersistence(pm).store(documento);
			new EntidadesPersistence(pm).store(documento.getEntidade(), entidadesmovimentos, artigosmovimentos);
			pm.makePersistentAll(entidadesmovimentos);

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

	// Deletes the document with its rows, after undoing its movements.
	public ErrorHandler removeEntidadesdocumentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			Entidadesdocumentos documento = pm.getObjectById(Entidadesdocumentos.class, key);
			deleteMovimentos(pm, documento);
			DocumentosseriesPersistence.delete(documento);
			pm.deletePersistentAll(documento.getLinhasdocumento());
			pm.deletePersistentAll(documento.getTabelaiva());
			pm.deletePersistentAll(documento.getEntregaspagamento());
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

	// Cancels the document: its movements are undone and deleted, and the document stays with
	// its number, rows and hash in state 1 (cancelled).
	public ErrorHandler deleteEntidadesdocumentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			Entidadesdocumentos documento = pm.getObjectById(Entidadesdocumentos.class, key);
			deleteMovimentos(pm, documento);
			documento.setEstado(Integer.valueOf(1));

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
	 * A new document with the data and rows of the given one, the next number of its series,
	 * today's dates, state 0 and no hash.
	 */
	public Entidadesdocumentos copyEntidadesdocumentos(String key) throws Exception {
		Entidadesdocumentos copia = loadEntidadesdocumentos(key).cloneCopy();
		copia.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(copia.getTipodocumento().getCodigo(), copia.getSeriedocumento().getSerie()));
		copia.setKey();
		copia.setDatasistema(TimeDateUtils.getCurrentDate());
		copia.setDatacriacao(TimeDateUtils.getCurrentDate());
		copia.setHoracriacao(TimeDateUtils.getCurrentTime());
		copia.setEstado(Integer.valueOf(0));
		copia.setHash("");
		copia.setAutor(SyraVio.getUtilizador());
		copia.setEditor(SyraVio.getUtilizador());
		// the rows take the new key
		copia.setLinhasdocumento(copia.getLinhasdocumento());
		copia.setTabelaiva(copia.getTabelaiva());
		copia.setEntregaspagamento(copia.getEntregaspagamento());
		return copia;
	}

	public boolean existsEntidadesdocumentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesdocumentos documento = pm.getObjectById(Entidadesdocumentos.class, key);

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

	public int getNumberOfEntidadesdocumentos(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentos.class, "tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute(tipoentidade);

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

	// The document of the same type and series with the smallest number above the given one, or null.
	public Entidadesdocumentos getNextEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		Integer numero = getNumero(tipodocumento, serie, numerodocumento, null, "numerodocumento>numeroParam", "min(numerodocumento)");
		return numero == null ? null : loadEntidadesdocumentos(Entidadesdocumentos.generateKey(tipodocumento, serie, numero));
	}

	public boolean existsNextEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		return getNextEntidadesdocumentos(tipodocumento, serie, numerodocumento) != null;
	}

	// The document of the same type and series with the largest number below the given one, or null.
	public Entidadesdocumentos getPreviousEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		Integer numero = getNumero(tipodocumento, serie, numerodocumento, null, "numerodocumento<numeroParam", "max(numerodocumento)");
		return numero == null ? null : loadEntidadesdocumentos(Entidadesdocumentos.generateKey(tipodocumento, serie, numero));
	}

	// As above, among the documents in the given state only.
	public Entidadesdocumentos getPreviousEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento, int estado) {
		Integer numero = getNumero(tipodocumento, serie, numerodocumento, Integer.valueOf(estado), "numerodocumento<numeroParam", "max(numerodocumento)");
		return numero == null ? null : loadEntidadesdocumentos(Entidadesdocumentos.generateKey(tipodocumento, serie, numero));
	}

	public boolean existsPreviousEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento) {
		return getPreviousEntidadesdocumentos(tipodocumento, serie, numerodocumento) != null;
	}

	@SuppressWarnings("unchecked")
	public Collection<Entidadesdocumentos> getEntidadesdocumentosCollection(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentos.class, "tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setOrdering("key ascending");
			Collection<Entidadesdocumentos> documentos = (Collection<Entidadesdocumentos>) query.execute(tipoentidade);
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
	public Collection<Entidadesdocumentos> getEntidadesdocumentosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadesdocumentos> documentos = (Collection<Entidadesdocumentos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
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

	/**
	 * Undoes what the stored document's movements did (stock, entity balance, balances of the
	 * origin documents) and deletes the movements, inside the caller's transaction. The links
	 * from the document and its lines to the movements are cleared first.
	 */
	private static void deleteMovimentos(PersistenceManager pm, Entidadesdocumentos documento) throws Exception {
		Collection<Artigosmovimentos> artigosmovimentos = new ArtigosmovimentosPersistence(pm).delete(documento);
		new ArtigosPersistence(pm).delete(artigosmovimentos);

		Collection<Entidadesmovimentos> entidadesmovimentos = new EntidadesmovimentosPersistence(pm).delete(documento);
		EntidadesPersistence entidadesPersistence = new EntidadesPersistence(pm);
		Entidades entidade = documento.getEntidade();
		entidadesPersistence.delete(entidade, entidadesmovimentos);
		entidadesPersistence.deleteArtigos(entidade, artigosmovimentos);

		documento.setMovimentoentidades(null);
		Iterator<Entidadesdocumentoslinhas> iterator = documento.getLinhasdocumento().iterator();
		while (iterator.hasNext()) {
			iterator.next().setMovimentoartigos(null);
		}
		pm.flush();

		Iterator<Entidadesmovimentos> iterator2 = entidadesmovimentos.iterator();
		while (iterator2.hasNext()) {
			pm.deletePersistentAll(iterator2.next().getTabelaiva());
		}
		pm.deletePersistentAll(entidadesmovimentos);
		pm.deletePersistentAll(artigosmovimentos);
	}

	// An aggregate (min or max) of the numbers of the type and series that pass the filter, among
	// the documents in the given state when estado is not null; null when none do.
	private Integer getNumero(String tipodocumento, String serie, Integer numerodocumento, Integer estado, String filter, String result) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentos.class, "tipodocumento.codigo==tipoParam && seriedocumento.serie==serieParam && " + filter
					+ (estado == null ? "" : " && estado==estadoParam"));
			query.declareParameters("String tipoParam, String serieParam, Integer numeroParam" + (estado == null ? "" : ", Integer estadoParam"));
			query.setResult(result);

			Object[] values = estado == null ? new Object[] {tipodocumento, serie, numerodocumento} : new Object[] {tipodocumento, serie, numerodocumento, estado};
			Integer numero = (Integer) query.executeWithArray(values);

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
