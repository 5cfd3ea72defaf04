/*
 * Runs five migration steps from update(), chained by && so they execute in order and stop at the
 * first failure: user permissions, document types, articles, entity articles and entity movements.
 * Each step loads records through DatabaseManager, rewrites fields from fixed rules or from the
 * DocumentostiposPopulate table, and stores them back. Larger tables are listed in ascending key
 * or code order and each record is reloaded before it is changed. Exceptions are caught per step,
 * reported through ExceptionHandler and returned as false.
 */
package syravio.dao.database.updates.database;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.string.StringUtils;

import syravio.business.rules.ArtigosRules;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.external.DocumentostiposPopulate;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

/**
 * Atualização Colibri.
 * 
 */
public final class DatabaseUpdate62to63 {

	// ******************************************************
	// Métodos Interface
	// ******************************************************

	public static boolean update() {
		if (utilizadores() && documentostipos() && artigos() && entidadesartigos() &&
			entidadesmovimentos()) {			
			return true;
		}
		return false;
	}

	// ******************************************************
	// Utilizadores (permissões com maiúscula inicial)
	// ******************************************************

	private static boolean utilizadores() {
		try {
			Debug.info();
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			for (Iterator<Utilizadores> iterator = collection.iterator(); iterator.hasNext();) {
				Utilizadores utilizador = iterator.next();
				Debug.info("user", utilizador.getUser());
				String permissoes = utilizador.getPermissoes();
				// Non-managers keep their own permissions with each entry capitalized, e.g. "novo"
				// becomes "Novo"; managers are reset to the full permission set.
				if (!utilizador.isGestor()) {
					PermissionsMap pm = new PermissionsMap(permissoes);
					// Entries are edited in place through List.set and pm.toString() is called
					// afterwards, so the result depends on toMap returning the lists that pm
					// serializes rather than copies.
					Map<String, List<String>> map = pm.toMap();
					Iterator<String> iterator2 = map.keySet().iterator();
					while (iterator2.hasNext()) {
						List<String> pl = map.get(iterator2.next());
						for (int i = 0; i < pl.size(); i++) {
							pl.set(i, StringUtils.capitalize(pl.get(i)));
						}
					}
					// The permissions are saved in the permission serialization format.
					permissoes = pm.toString();
				}
				else {
					permissoes = PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS);
				}
				utilizador.setPermissoes(permissoes);
				// The checksum is taken after the new permissions are set, just before storing.
				utilizador.setChecksum(utilizador.hashCode());
				DatabaseManager.storeUtilizador(utilizador);
			}
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Documentos Tipos (tipo SAFT, movimenta artigos)
	// ******************************************************

	private static boolean documentostipos() {
		try {
			Debug.info();
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			for (Iterator<Documentostipos> iterator = collection.iterator(); iterator.hasNext();) {
				Documentostipos tipodocumento = iterator.next();
				Debug.info("codigo", tipodocumento.getCodigo());
				// When getIndex returns -1 the code is not in the populate table, and the type
				// keeps its current tipodocumentosaft and movimentaartigos; otherwise columns 3
				// and 5 of that row replace them.
				int i = DocumentostiposPopulate.getIndex(tipodocumento.getCodigo());
				if (i != -1) {
					tipodocumento.setTipodocumentosaft((Integer) DocumentostiposPopulate.fields[i][3]);
					tipodocumento.setMovimentaartigos((Integer) DocumentostiposPopulate.fields[i][5]);
				}
				// tipo 1 da tabela 1 com movimento de artigos contrário ao tipo de entidade passa a tipo 4
				if (tipodocumento.getTabela().intValue() == 1
					&& tipodocumento.getTipodocumento().intValue() == 1
					&& ((tipodocumento.getTipoentidade().getTipoentidade().intValue() == 0 
					&& tipodocumento.getMovimentaartigos().intValue() == 2) ||
						(tipodocumento.getTipoentidade().getTipoentidade().intValue() == 1
					&& tipodocumento.getMovimentaartigos().intValue() == 1))) {
					// For example, a table 1, type 1 document whose entity type is 0 with
					// movimentaartigos 2, or entity type 1 with movimentaartigos 1, becomes type
					// 4; entity type 0 with movimentaartigos 1 stays type 1.
					tipodocumento.setTipodocumento(4);
				}
				// This check runs after the type-4 conversion, so a document just converted also
				// gets both price-update flags set to 0, as does any type whose movimentaartigos
				// is not 2.
				if (tipodocumento.getMovimentaartigos().intValue() != 2 || 
					tipodocumento.getTipodocumento().intValue() == 4) {
					tipodocumento.setActualizaprecoscusto(0);
					tipodocumento.setActualizaprecosvenda(0);
				}
				// Any tipocarregamento of 1 or more, such as 1 or 3, becomes 2; values below 1 are
				// kept.
				if (tipodocumento.getTipocarregamento().intValue() >= 1) {
					tipodocumento.setTipocarregamento(2);
				}
				DatabaseManager.storeDocumentostipos(tipodocumento, tipodocumento.getSeries());
			}
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Artigos (tipo de custo)
	// ******************************************************

	private static boolean artigos() {
		try {
			ErrorHandler error = new ErrorHandler();
			FilterMap filtro = new FilterMap("artigos");
			// Articles are listed by codigo ascending, and each is reloaded by codigo before it is
			// changed.
			QueryDefinition columns = new QueryDefinition(filtro, new String[]{"codigo"}, "ascending");
			Collection<Artigos> collection = DatabaseManager.getArtigosCollection(columns);
			for (Iterator<Artigos> iterator = collection.iterator(); iterator.hasNext() && !error.hasErrors();) {
				Artigos artigo = DatabaseManager.loadArtigos(iterator.next().getCodigo());
				Debug.info("artigo", artigo.getCodigo());
				// An article with at least one composition entry gets tipocusto 1; one with an
				// empty composition gets 0.
				if (artigo.getComposicao().size() > 0) {
					artigo.setTipocusto(1);
				}
				else {
					artigo.setTipocusto(0);
				}
				// Totals are recomputed after tipocusto is set, so ArtigosRules.totais sees the
				// new cost type before the article is stored.
				ArtigosRules.totais(artigo, artigo.getComposicao());
				// Each store result replaces error, so the first failing article stops the loop
				// and the step returns false.
				error = DatabaseManager.storeArtigos(artigo);
			}
			return !error.hasErrors();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Entidades/Artigos
	// ******************************************************

	private static boolean entidadesartigos() {
		try {
			ErrorHandler error = new ErrorHandler();
			FilterMap filtro = new FilterMap("entidades");
			QueryDefinition columns = new QueryDefinition(filtro, new String[]{"key"}, "ascending");
			Collection<Entidades> collection = DatabaseManager.getEntidadesCollection(columns);
			for (Iterator<Entidades> iterator = collection.iterator(); iterator.hasNext() && !error.hasErrors();) {
				Entidades entidade = DatabaseManager.loadEntidades(iterator.next().getKey());
				Debug.info("entidade", entidade.getKey());
				// Only entities with at least one article are stored again, passing their article
				// list and true; others are left untouched.
				if (entidade.getArtigos().size() > 0) {
					error = DatabaseManager.storeEntidades(entidade, entidade.getArtigos(), true);
				}
			}
			return !error.hasErrors();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Entidades/Movimentos (valor facturado/devolvido)
	// ******************************************************

	private static boolean entidadesmovimentos() {
		try {
			ErrorHandler error = new ErrorHandler();
			FilterMap filtro = new FilterMap("entidadesmovimentos");
			QueryDefinition columns = new QueryDefinition(filtro, new String[]{"key"}, "ascending");
			Collection<Entidadesmovimentos> collection = DatabaseManager.getEntidadesmovimentosCollection(columns);
			for (Iterator<Entidadesmovimentos> iterator = collection.iterator(); iterator.hasNext() && !error.hasErrors();) {
				Entidadesmovimentos movimento = DatabaseManager.loadEntidadesmovimentos(iterator.next().getKey());
				Debug.info("movimento", movimento.getKey());
				BigDecimal valorfacturado = BigDecimal.valueOf(0);
				BigDecimal valordevolvido = BigDecimal.valueOf(0);
				// The switch unboxes the document type's tipodocumento, so a null value throws and
				// the step returns false. Types 1 and 3 put getTotaliliquido() into
				// valorfacturado, type 4 puts it into valordevolvido, and any other type leaves
				// both at zero; a type-4 movement with 50 gets 0 and 50.
				switch (movimento.getTipodocumento().getTipodocumento()) {
				case 1:
				case 3:
					valorfacturado = movimento.getTotaliliquido();
					break;
				case 4:
					valordevolvido = movimento.getTotaliliquido();
					break;
				}
				// Both values are always written, so an existing amount becomes zero when its case
				// does not apply.
				movimento.setValorfacturado(valorfacturado);
				movimento.setValordevolvido(valordevolvido);
				DatabaseManager.storeEntidadesmovimentos(movimento);
			}
			return !error.hasErrors();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}
}
