/*
 * Persists Entidades together with their Entidadesartigos rows and finds them by the key that
 * Entidades.generateKey builds. Loads detach the entity to a chosen fetch depth. The two store
 * methods and removeEntidades log persistence failures and return them as ErrorHandler messages
 * instead of throwing. Browsing runs through the private getNumero, which takes the min or max
 * number of one entity type on one side of a given number; next entity, previous entity and next
 * free number are all built on it. Editing deletes the stored article rows and attaches fresh
 * copies, and copyEntidades builds an unsaved duplicate under a new number.
 */
package syravio.dao.database.manager;

import java.util.ArrayList;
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
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.consistency.EntidadesCheck;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.vars.gui.LabelVARS;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Entities are numbered per entity type; the key joins type and number.
 */
public class EntidadesManager {

	/**
	 * fetchDepth limits how many levels of related objects are loaded, which also limits what the
	 * detached copy carries. An unknown key gives null.
	 */
	public Entidades loadEntidades(String key, int fetchDepth) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Set before the lookup so that the plan governs both the fetch and the detachCopy
			// that follows.
			pm.getFetchPlan().setMaxFetchDepth(fetchDepth);

			Entidades entidade = pm.getObjectById(Entidades.class, key);
			entidade = pm.detachCopy(entidade);

			tx.commit();

			return entidade;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public Entidades loadEntidades(String key) {
		// Depth 2 is used by the navigation and copy methods that call this overload.
		return loadEntidades(key, 2);
	}

	/**
	 * An ErrorHandler with no errors means success. Each failure is logged and mapped to a
	 * message: an optimistic verification failure becomes an inconsistent record, a datastore
	 * error becomes a locked record, and anything else becomes a save error.
	 */
	public ErrorHandler storeEntidades(Entidades entidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			pm.makePersistent(entidade);

			tx.commit();

		} catch (JDOOptimisticVerificationException e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente);
			// The return happens only after finally has rolled back and closed the manager.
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
		// Reached only after a successful commit, with no errors added.
		return error;
	}

	/**
	 * The edited flag must match what is stored: editing a missing entity and creating an existing
	 * one are both refused before anything is written. On edit the article rows are replaced.
	 */
	public ErrorHandler storeEntidades(Entidades entidade, Collection<Entidadesartigos> artigos, boolean edited) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			// verificar integridade
			error = EntidadesCheck.consistency(entidade);
			// Returning here still runs finally, which rolls back the transaction begun above, so
			// nothing is written.
			if (error.hasErrors()) return error;

			// the key follows type and number, which the view may have changed
			entidade.setKey();

			// nao permitir registos com chaves duplicadas
			boolean exists = existsEntidades(entidade.getKey());
			// existsEntidades uses its own manager and transaction, so this check is made outside
			// the transaction opened here.
			if ((edited && !exists) || (!edited && exists)) {
				error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente);
				return error;
			}

			if (edited) {
				// the stored rows are deleted, so new copies take their place
				Collection<Entidadesartigos> copias = cloneCopy(artigos);
				// The copies are built from artigos first; this delete then removes the rows the
				// entity was carrying when passed in.
				pm.deletePersistentAll(entidade.getArtigos());
				entidade.setArtigos(copias);
			} else {
				// A new entity is given the rows exactly as passed in.
				entidade.setArtigos(artigos);
			}

			pm.makePersistent(entidade);

			// Persistence failures, including any at commit, are sorted by the catches below into
			// inconsistent, locked or save errors.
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
	 * Returns an ErrorHandler with no errors on success. An unknown key raises
	 * JDOObjectNotFoundException, which only the last catch handles, so it is reported as a
	 * removal error.
	 */
	public ErrorHandler removeEntidades(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		ErrorHandler error = new ErrorHandler();

		try {
			tx.begin();

			// The article rows go before the entity. An entity used by documents or movements
			// cannot be deleted and is reported as locked.
			Entidades entidade = pm.getObjectById(Entidades.class, key);
			pm.deletePersistentAll(entidade.getArtigos());
			pm.deletePersistent(entidade);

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
	 * A new entity of the same type with the data of the given one: the next free number,
	 * today's dates, zero totals and balances, and no article rows.
	 */
	public Entidades copyEntidades(String key) throws Exception {
		// An unknown key yields null here, and the getters below then throw NullPointerException
		// out of this method.
		Entidades entidade = loadEntidades(key);
		Entidades copia = new Entidades();
		copia.init();
		copia.setTipoentidade(entidade.getTipoentidade());
		// For example, if the highest number of this type is 41, the copy gets 42.
		copia.setNumero(getNextNumeroEntidades(entidade.getTipoentidade().getCodigo()));
		copia.setNome(entidade.getNome());
		copia.setMorada(entidade.getMorada());
		copia.setLocalidade(entidade.getLocalidade());
		copia.setCodigopostal(entidade.getCodigopostal());
		copia.setNif(entidade.getNif());
		copia.setZona(entidade.getZona());
		copia.setPais(entidade.getPais());
		copia.setTerritorio(entidade.getTerritorio());
		copia.setTelefone(entidade.getTelefone());
		copia.setTelefone2(entidade.getTelefone2());
		copia.setTelemovel(entidade.getTelemovel());
		copia.setFax(entidade.getFax());
		copia.setEmail(entidade.getEmail());
		copia.setEmail2(entidade.getEmail2());
		copia.setUrl(entidade.getUrl());
		copia.setResponsavel(entidade.getResponsavel());
		copia.setCondicaopagamento(entidade.getCondicaopagamento());
		copia.setMetodopagamento(entidade.getMetodopagamento());
		copia.setVendedor(entidade.getVendedor());
		copia.setMoeda(entidade.getMoeda());
		copia.setTipopreco(entidade.getTipopreco());
		copia.setPrecario(entidade.getPrecario());
		copia.setDescontofactura(entidade.getDescontofactura());
		copia.setDescontorecibo(entidade.getDescontorecibo());
		copia.setRetencao(entidade.getRetencao());
		copia.setTipoiva(entidade.getTipoiva());
		copia.setCodigoiva(entidade.getCodigoiva());
		copia.setIsencaoiva(entidade.getIsencaoiva());
		copia.setNomebanco(entidade.getNomebanco());
		copia.setNib(entidade.getNib());
		copia.setLimitecredito(entidade.getLimitecredito());
		copia.setObs(entidade.getObs());
		copia.setEstado(entidade.getEstado());
		copia.setSendmail(entidade.getSendmail());
		copia.setDatacriacao(TimeDateUtils.getCurrentDate());
		copia.setDataalteracao(TimeDateUtils.getCurrentDate());
		copia.setAutor(SyraVio.getUtilizador());
		copia.setEditor(SyraVio.getUtilizador());
		// The key is built last, once type and number are set. Nothing is stored here, so the
		// caller must save the copy.
		copia.setKey();
		return copia;
	}

	/**
	 * Runs in its own manager, even when called from inside storeEntidades.
	 */
	public boolean existsEntidades(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidades entidade = pm.getObjectById(Entidades.class, key);

			tx.commit();

			return entidade != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsNextEntidades(String tipoentidade, Integer numeroentidade) {
		// Loads the neighbouring entity in full only to test it for null.
		return getNextEntidades(tipoentidade, numeroentidade) != null;
	}

	public boolean existsPreviousEntidades(String tipoentidade, Integer numeroentidade) {
		return getPreviousEntidades(tipoentidade, numeroentidade) != null;
	}

	public int getNumberOfEntidades(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Counts only the entities whose type code equals tipoentidade.
			Query query = pm.newQuery(Entidades.class, "tipoentidade.codigo==tipoentidadeParam");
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

	// The entity of the same type with the smallest number above the given one, or null.
	public Entidades getNextEntidades(String tipoentidade, Integer numeroentidade) {
		// With numbers 3, 5 and 9 in the type, starting from 5 the filter keeps only 9, so min
		// gives 9. Starting from 9 nothing passes and the result is null.
		Integer numero = getNumero(tipoentidade, numeroentidade, "numero>numeroParam", "min(numero)");
		return numero == null ? null : loadEntidades(Entidades.generateKey(tipoentidade, numero));
	}

	// The entity of the same type with the largest number below the given one, or null.
	public Entidades getPreviousEntidades(String tipoentidade, Integer numeroentidade) {
		// With numbers 3, 5 and 9, starting from 5 the largest number below it is 3; starting from
		// 3 nothing passes and the result is null.
		Integer numero = getNumero(tipoentidade, numeroentidade, "numero<numeroParam", "max(numero)");
		return numero == null ? null : loadEntidades(Entidades.generateKey(tipoentidade, numero));
	}

	// One above the highest number of the type; 1 for the first entity.
	public Integer getNextNumeroEntidades(String tipoentidade) {
		// Starting from 0 keeps every positive number, so max is the highest of them: a top number
		// of 9 gives 10. Numbers at or below 0 are never counted.
		Integer numero = getNumero(tipoentidade, Integer.valueOf(0), "numero>numeroParam", "max(numero)");
		return Integer.valueOf(numero == null ? 1 : numero.intValue() + 1);
	}

	@SuppressWarnings("unchecked")
	public Collection<Entidades> getEntidadesCollection(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidades.class, "tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			// Rows within the type come back in ascending number order.
			query.setOrdering("numero ascending");
			Collection<Entidades> entidades = (Collection<Entidades>) query.execute(tipoentidade);
			// Detached before closeAll releases the query results.
			entidades = pm.detachCopyAll(entidades);

			query.closeAll();

			tx.commit();

			return entidades;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Entidades> getEntidadesCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The definition builds its JDOQL query and argument map against this manager, and
			// they are executed here.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidades> entidades = (Collection<Entidades>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidades, true);

			tx.commit();

			return entidades;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// An aggregate (min or max) of the numbers of the type that pass the filter; null when none do.
	private Integer getNumero(String tipoentidade, Integer numeroentidade, String filter, String result) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The caller's filter is ANDed with the type test, so it must refer to the number
			// through numeroParam as declared below.
			Query query = pm.newQuery(Entidades.class, "tipoentidade.codigo==tipoentidadeParam && " + filter);
			query.declareParameters("String tipoentidadeParam, Integer numeroParam");
			query.setResult(result);

			// A min or max over no matching rows comes back null, which every caller here treats
			// as none found.
			Integer numero = (Integer) query.execute(tipoentidade, numeroentidade);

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

	// New rows with the values of the given ones (their entity and key are set by setArtigos).
	private static Collection<Entidadesartigos> cloneCopy(Collection<Entidadesartigos> artigos) {
		// An empty input gives an empty list.
		Collection<Entidadesartigos> copias = new ArrayList<Entidadesartigos>();
		Iterator<Entidadesartigos> iterator = artigos.iterator();
		while (iterator.hasNext()) {
			Entidadesartigos artigo = iterator.next();
			Entidadesartigos copia = new Entidadesartigos();
			// init supplies a fresh row's defaults first; the setters below then overwrite them,
			// so the original creation date is kept.
			copia.init();
			copia.setDatacriacao(artigo.getDatacriacao());
			copia.setArtigo(artigo.getArtigo());
			copia.setUnidademedida(artigo.getUnidademedida());
			copia.setQuantidade(artigo.getQuantidade());
			copia.setPreco(artigo.getPreco());
			copia.setPercdesconto(artigo.getPercdesconto());
			copia.setPercdesconto2(artigo.getPercdesconto2());
			copias.add(copia);
		}
		return copias;
	}

}
