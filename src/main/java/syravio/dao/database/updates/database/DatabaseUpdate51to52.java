/*
 * Converts stored data for the 51 to 52 step through a chain of steps, each of which loads,
 * changes and stores one kind of record through DatabaseManager. update runs the steps in a fixed
 * order joined by short-circuit &&, so the first step that returns false stops the chain, and
 * nothing here undoes the steps already run. Each step catches its own exceptions, reports them
 * through ExceptionHandler and returns false. Some steps clear or change a table and then
 * repopulate it from the populate classes.
 */
package syravio.dao.database.updates.database;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.ExternalPopulate;
import syravio.dao.database.populate.external.LayoutsPopulate;
import syravio.dao.database.populate.internal.TemplatesPopulate;
import syravio.dao.database.populate.internal.UtilizadoresiconesPopulate;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Precarios;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.gui.LabelVARS;

public final class DatabaseUpdate51to52 {
	
	/**
	 * Order matters: entidadesmovimentos switches on the movimentaentidades values 1 and 2, which
	 * documentostipos has already remapped from 3, so it must run after documentostipos.
	 */
	public static boolean update() {
		if (parametros() &&	empresa() && documentostipos() && documentosseries() && layouts() && templates() && pesquisas() &&
				utilizadoresfiltros() && utilizadoresicones() && precarios() && artigosprecos() && entidades() && 
				artigosmovimentos() && entidadesmovimentos()) {
			return true;
		}
		return false;
	}

	private static boolean parametros() {
		try {
			Debug.info();
			Parametros parametros = DatabaseManager.loadParametros(0);
			parametros.setPrecocusto(1);
			DatabaseManager.storeParametros(parametros);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private static boolean empresa() {
		try {
			Debug.info();
			Empresa empresa = DatabaseManager.loadEmpresa(0);
			empresa.setEstabelecimento(LicenceManager.getLicenca().getTitular().getNome());
			DatabaseManager.storeEmpresa(empresa);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean documentostipos() {
		try {
			Debug.info();
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			Iterator<Documentostipos> iterator = collection.iterator();
			while (iterator.hasNext()) {
				Documentostipos documentotipo = iterator.next();
				Debug.info("codigo", documentotipo.getCodigo());
				// Only types whose tipodocumento is still null are changed and stored, so types
				// already converted are left alone if the step runs again.
				if (documentotipo.getTipodocumento() == null) {
					// A tabela other than 0 or 1 leaves the fields unchanged, but the type is
					// still stored.
					if (documentotipo.getTabela() == 0) {
						documentotipo.setTipodocumento(0); 
						documentotipo.setTipocarregamento(0);
					} else if (documentotipo.getTabela() == 1) {
						// These checks read the old movimentaentidades and tipocarregamento before
						// they are overwritten. For example, tabela 1 with movimentaentidades 3
						// and entity kind 0 becomes tipodocumento 3 and movimentaentidades 1, then
						// tipocarregamento 1.
						if (documentotipo.getMovimentaentidades() == 3) {
							documentotipo.setTipodocumento(3); 
							if (documentotipo.getTipoentidade().getTipoentidade() == 0) {
								documentotipo.setMovimentaentidades(1);
							} else {
								documentotipo.setMovimentaentidades(2);
							}
						} else if (documentotipo.getTipocarregamento() == 2) {
							documentotipo.setTipodocumento(2); 
						} else {
							documentotipo.setTipodocumento(1); 
						}
						// This runs after the remap above, so an old value of 3 always yields
						// tipocarregamento 1. Only a stored 0 yields 0.
						if (documentotipo.getMovimentaentidades() == 0) {
							documentotipo.setTipocarregamento(0);
						} else {
							documentotipo.setTipocarregamento(1);
						}							
					}
					DatabaseManager.storeDocumentostipos(documentotipo, documentotipo.getSeries());
				}
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean documentosseries() {
		try {
			Debug.info();
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			Iterator<Documentostipos> iterator = collection.iterator();
			while (iterator.hasNext()) {
				Documentostipos documentotipo = DatabaseManager.loadDocumentostipos(iterator.next().getCodigo());
				Debug.info("codigo", documentotipo.getCodigo());
				List<Documentosseries> list = new ArrayList<>(documentotipo.getSeriesOrdered());
				list.get(list.size() - 1).setNumerolinha(1);
				for (int i = 0; i < list.size() - 1; i++) {
					list.get(i).setNumerolinha(i + 2);
				}
				DatabaseManager.storeDocumentostipos(documentotipo, list);
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);			
		}
		return false;
	}

	private static boolean layouts() {
		try {
			Debug.info();
			Layouts layouts = DatabaseManager.loadLayouts("802");
			// If no layout 802 is stored, the step does nothing and still succeeds. Otherwise its
			// text is replaced with column 2 of the matching LayoutsPopulate row.
			if (layouts != null) {
				int index = LayoutsPopulate.getIndex("802");
				layouts.setLayout((String) LayoutsPopulate.fields[index][2]);
				DatabaseManager.storeLayouts(layouts);			
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean templates() {
		try {
			Debug.info();
			boolean result = true;
			Collection<Templates> collection = DatabaseManager.getTemplatesCollection();
			Iterator<Templates> iterator = collection.iterator();
			// The first character of a template code decides the action: 6 is removed, 3 or 7 get
			// tipo 0, and any other code has its binary refreshed and gets tipo 1.
			while (iterator.hasNext() && result) {
				String key = iterator.next().getCodigo();
				if (key.startsWith("6")) {
					DatabaseManager.removeTemplates(key);
				} else if (key.startsWith("3") || key.startsWith("7")) {
					Templates template = DatabaseManager.loadTemplates(key, true);
					template.setTipo(0);
					DatabaseManager.storeTemplates(template);
				} else {
					TemplatesPopulate.updateBinary(key);
					Templates template = DatabaseManager.loadTemplates(key, true);
					template.setTipo(1);
					DatabaseManager.storeTemplates(template);
				}
			}
			// populate runs once the loop has removed or retyped the existing templates.
			TemplatesPopulate.populate();
			return result;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean pesquisas() {
		try {
			Debug.info();
			Collection<Pesquisas> collection = DatabaseManager.getPesquisasCollection();
			Iterator<Pesquisas> iterator = collection.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next().getCodigo();
				Debug.info("codigo", key);
				// The existence check skips codes that are already gone. Once the loop is done,
				// the whole table is rebuilt from the external source.
				if (DatabaseManager.existsPesquisas(key)) {
					DatabaseManager.removePesquisas(key);
				}
			}
			ExternalPopulate.populate("pesquisas");
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean utilizadoresfiltros() {
		try {
			Debug.info();
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			Iterator<Utilizadores> iterator = collection.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next().getUser();
				Debug.info("user", key);
				// Removes each user's filters through removeUtilizadoresfiltros2. Nothing is
				// repopulated in this step.
				DatabaseManager.removeUtilizadoresfiltros2(key);
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private static boolean utilizadoresicones() {
		try {
			Debug.info();
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			Iterator<Utilizadores> iterator = collection.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next().getUser();
				Debug.info("user", key);
				DatabaseManager.removeUtilizadoresicones2(key);
			}
			// Icons are cleared for every user first, then populated again.
			UtilizadoresiconesPopulate.populate();
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean precarios() {
		try {
			Debug.info();
			// Price list 001 is renamed with the price label and 1. A missing list comes back
			// null, as the check in artigosprecos shows, so the setter throws and the step returns
			// false.
			Precarios precario = DatabaseManager.loadPrecarios("001");
			precario.setDescricao(LabelVARS.artigosmovimentos_preco + " 1");
			DatabaseManager.storePrecarios(precario);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}
	
	private static boolean artigosprecos() {
		try {
			ErrorHandler error = new ErrorHandler();
			Collection<Artigosprecos> collection = DatabaseManager.getArtigosprecosCollection(new QueryDefinition(new FilterMap("artigosprecos"), new String[] {"key"}, "ascending"));
			Iterator<Artigosprecos> iterator = collection.iterator();
			while (iterator.hasNext() && !error.hasErrors()) {
				Artigosprecos artigopreco= DatabaseManager.loadArtigosprecos(iterator.next().getKey());
				// The price list code is the row's line number as text, padded to three characters
				// with 0, which is the form of code 001. Rows already linked to that list are
				// skipped.
				String codigo = StringUtils.pad(artigopreco.getNumerolinhaToText(), 3, "0");
				if (!artigopreco.getPrecario().getCodigo().equals(codigo)) {
					Debug.info("codigo", codigo);
					Precarios precario = DatabaseManager.loadPrecarios(codigo);
					// A missing list is created with the price label and the line number, stored,
					// and then loaded back so the row is linked to the stored instance.
					if (precario == null) {
						precario = new Precarios(codigo, LabelVARS.artigosmovimentos_preco + " " + artigopreco.getNumerolinhaToText());
						DatabaseManager.storePrecarios(precario);
						precario = DatabaseManager.loadPrecarios(codigo);
					}
					artigopreco.setPrecario(precario);
					DatabaseManager.storeArtigosprecos(artigopreco);
				}
			}
			return !error.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean entidades() {
		try {
			ErrorHandler error = new ErrorHandler();
			Collection<Entidades> collection = DatabaseManager.getEntidadesCollection(new QueryDefinition(new FilterMap("entidades"), new String[] {"key"}, "ascending"));
			Iterator<Entidades> iterator = collection.iterator();
			while (iterator.hasNext() && !error.hasErrors()) {
				Entidades entidade= DatabaseManager.loadEntidades(iterator.next().getKey());
				Debug.info("entidade", entidade.getKey());
				entidade.setTipopreco(0);
				// storeEntidades returns an ErrorHandler, and the loop stops at the first entity
				// whose store reports errors.
				error = DatabaseManager.storeEntidades(entidade);
			}
			return !error.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);		
			return false;
		}
	}
	
	private static boolean artigosmovimentos() {
		try {
			ErrorHandler error = new ErrorHandler();
			Collection<Artigosmovimentos> collection = DatabaseManager.getArtigosmovimentosCollection(new QueryDefinition(new FilterMap("artigosmovimentos"), new String[] {"key"}, "ascending"));
			Iterator<Artigosmovimentos> iterator = collection.iterator();
			while (iterator.hasNext() && !error.hasErrors()) {
				Artigosmovimentos movimento= DatabaseManager.loadArtigosmovimentos(iterator.next().getKey());
				Debug.info("movimento", movimento.getKey());
				// tipostock is copied from the document type's stockartigos.
				// ArtigosmovimentosQuery only returns movements where this field is non-zero.
				movimento.setTipostock(movimento.getTipodocumento().getStockartigos());
				DatabaseManager.storeArtigosmovimentos(movimento);
			}
			return !error.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);		
			return false;
		}
	}
	
	private static boolean entidadesmovimentos() {
		try {
			ErrorHandler error = new ErrorHandler();
			Collection<Entidadesmovimentos> collection = DatabaseManager.getEntidadesmovimentosCollection(new QueryDefinition(new FilterMap("entidadesmovimentos"), new String[] {"key"}, "ascending"));
			Iterator<Entidadesmovimentos> iterator = collection.iterator();
			while (iterator.hasNext() && !error.hasErrors()) {
				Entidadesmovimentos movimento= DatabaseManager.loadEntidadesmovimentos(iterator.next().getKey());
				Debug.info("movimento", movimento.getKey());
				BigDecimal valordebito = BigDecimal.valueOf(0);
				BigDecimal valorcredito = BigDecimal.valueOf(0);
				// A movimentaentidades of 1 puts the total on the debit side and 2 puts it on the
				// credit side. Any other value leaves both at 0.
				switch (movimento.getTipodocumento().getMovimentaentidades()) {
				case 1:
					//DEBITO
					valordebito = movimento.getTotal();
					break;			
				case 2:
					//CREDITO
					valorcredito = movimento.getTotal();
					break;			
				}
				BigDecimal saldo = valordebito.subtract(valorcredito);
				BigDecimal sinalsaldo = BigDecimal.valueOf(0);
				// The sign is saldo divided by its absolute value, so it is exactly 1 or -1: a
				// credit total of 50 gives saldo -50 and sign -1. A zero saldo keeps the sign at 0
				// and skips the division.
				if (saldo.doubleValue() != 0) {
					sinalsaldo = saldo.divide(saldo.abs());
				}
				movimento.setSinalsaldo(sinalsaldo);
				// tiposaldo is copied from the type's saldoentidades. EntidadesmovimentosQuery
				// only selects movements whose tiposaldo is 0.
				movimento.setTiposaldo(movimento.getTipodocumento().getSaldoentidades());
				DatabaseManager.storeEntidadesmovimentos(movimento);
			}
			return !error.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);		
			return false;
		}
	}
	
}
