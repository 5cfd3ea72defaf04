/*
 * Migrates stored data by running a fixed chain of per-table steps from update(); each step loads
 * records through DatabaseManager, rewrites some fields and stores them back. update() joins the
 * steps with short-circuit &&, so they run in the listed order and the chain stops at the first
 * step that returns false. Each step catches its own exceptions, reports them through
 * ExceptionHandler and returns false instead of throwing. The "isencoesiva" populate runs first,
 * ahead of the later steps that load exemption records by the codes "0" and "EXP".
 */
package syravio.dao.database.updates.database;

import java.util.Collection;
import java.util.Iterator;

import org.datanucleus.util.StringUtils;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.ExternalPopulate;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Isencoesiva;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.database.DefaultVARS;

/**
 * Atualização Colibri.
 * 
 */
public final class DatabaseUpdate52to60 {

	// ******************************************************
	// Métodos Interface
	// ******************************************************

	public static boolean update() {
		// Order is fixed by the && chain: if, say, moedas() returns false, artigosmovimentos() and
		// every step after it never run and update() returns false.
		if (ExternalPopulate.populate("isencoesiva") && parametros() &&
			pesquisas() && utilizadores() && documentostipos() &&
			codigosiva() && moedas() && artigosmovimentos() && entidades() &&
			entidadesdocumentos() && entidadesdocumentoslinhas()) {
			return true;
		}
		return false;
	}

	// ******************************************************
	// Parâmetros
	// ******************************************************

	private static boolean parametros() {
		try {
			Debug.info();
			// Only the parameters record with id 0 is changed; if the load yields null or
			// actualizaprecos is null, a call throws and the catch turns the step into false.
			Parametros parametros = DatabaseManager.loadParametros(0);
			parametros.setCertificacao(0);
			// A price-update mode of 3 becomes 2; every other value, such as 0 or 1, is kept as it
			// is.
			if (parametros.getActualizaprecos().intValue() == 3) {
				parametros.setActualizaprecos(2);
			}
			DatabaseManager.storeParametros(parametros);
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Pesquisas
	// ******************************************************

	private static boolean pesquisas() {
		try {
			Debug.info();
			// Each pair is placeholder then replacement, applied to a filter in array order; a
			// filter holding "#7days1 #7days2" becomes "#week1 #week2".
			String[][] vars = { 
				{ "#7days1", "#week1" }, 
				{ "#7days2", "#week2"}
			};
			Collection<Pesquisas> collection = DatabaseManager.getPesquisasCollection();
			for (Iterator<Pesquisas> iterator = collection.iterator(); iterator.hasNext();) {
				Pesquisas pesquisa = iterator.next();
				Debug.info("pesquisa", pesquisa.getCodigo());
				String filtro = pesquisa.getFiltro();
				for (int i = 0; i < vars.length; i++) {
					filtro = StringUtils.replaceAll(filtro, vars[i][0], vars[i][1]);
				}
				pesquisa.setFiltro(filtro);
				// Every search is stored again, even one whose filter held neither placeholder.
				DatabaseManager.storePesquisas(pesquisa);
			}
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Utilizadores
	// ******************************************************

	private static boolean utilizadores() {
		try {
			Debug.info();
			// Each pair maps a command class name to its permission token; no key occurs inside
			// another, so replacement order does not change the result, e.g. "RemoverlinhaCommand"
			// becomes "removerlinha" and is not touched by the "RemoverCommand" pair.
			String[][] commands = {
				{ "NovoCommand", "novo" }, 
				{ "EditarCommand", "editar" }, 
				{ "GravarCommand", "gravar" }, 
				{ "RemoverCommand", "remover" }, 
				{ "DuplicarCommand", "duplicar" }, 
				{ "AjustarTotaisCommand", "ajustar" },
				{ "ImportarCommand", "importar" }, 
				{ "ExportarCommand", "exportar" }, 
				{ "ImprimirCommand", "imprimir" }, 
				{ "PreverCommand", "prever" }, 
				{ "EmailCommand", "email" }, 
				{ "ActualizarCommand", "actualizar" }, 
				{ "SeleccionarCommand", "seleccionar" }, 
				{ "CopiarCommand", "copiar" }, 
				{ "ColarCommand", "colar" }, 
				{ "PesquisarCommand", "pesquisar" }, 
				{ "NovalinhaCommand", "novalinha" }, 
				{ "InserirlinhaCommand", "inserirlinha" }, 
				{ "RemoverlinhaCommand", "removerlinha" }, 
				{ "FiltroCommand", "filtro" }, 
				{ "TemplateCommand", "template" }, 
				{ "LayoutCommand", "layout" }
			};
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			for (Iterator<Utilizadores> iterator = collection.iterator(); iterator.hasNext();) {
				Utilizadores utilizador = iterator.next();
				Debug.info("user", utilizador.getUser());
				String permissoes = utilizador.getPermissoes();
				for (int i = 0; i < commands.length; i++) {
					// Replacement is by substring, so a name embedded anywhere in the permission
					// string is rewritten wherever it appears.
					permissoes = StringUtils.replaceAll(permissoes, commands[i][0],
						commands[i][1]);
				}
				utilizador.setPermissoes(permissoes);
				// The checksum is set after setPermissoes, so it is taken from the user object as
				// it stands with the rewritten permissions, just before storing.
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
	// Documentos Tipos
	// ******************************************************

	private static boolean documentostipos() {
		try {
			Debug.info();
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			for (Iterator<Documentostipos> iterator = collection.iterator(); iterator.hasNext();) {
				Documentostipos tipodocumento = iterator.next();
				Debug.info("tipodocumento", tipodocumento.getCodigo());
				// tabela 0 ou tipos de documento 1 e 3 passam a arredondar totais
				if (tipodocumento.getTabela().intValue() == 0
					|| tipodocumento.getTipodocumento().intValue() == 1
					|| tipodocumento.getTipodocumento().intValue() == 3) {
					// Only records matching the condition are changed and stored; for example a
					// type-2 document outside table 0 is skipped entirely.
					tipodocumento.setArredondatotais(1);
					DatabaseManager.storeDocumentostipos(tipodocumento, tipodocumento.getSeries());
				}
			}
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Códigos de Iva
	// ******************************************************

	// preenche espaço fiscal e tipo de taxa em falta

	private static boolean codigosiva() {
		try {
			Collection<Codigosiva> codigosiva = DatabaseManager.getCodigosivaCollection();
			for (Iterator<Codigosiva> iterator = codigosiva.iterator(); iterator.hasNext();) {
				Codigosiva codigoiva = iterator.next();
				Debug.info("codigoiva", codigoiva.getCodigo());
				// Only missing values are filled: a null fiscal space or rate type becomes 0,
				// while any existing value is kept.
				if (codigoiva.getEspacofiscal() == null) {
					codigoiva.setEspacofiscal(0);
				}
				if (codigoiva.getTipotaxa() == null) {
					codigoiva.setTipotaxa(0);
				}
				// Every VAT code is stored, whether or not a field was filled.
				DatabaseManager.storeCodigosiva(codigoiva);
			}
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Moedas
	// ******************************************************
	
	// definição de arredondamentos para os totais

	private static boolean moedas() {
		try {
			Debug.info();
			// Only the currency with code "EUR" is updated; if loading it throws or yields null,
			// the step returns false and update() stops before the article movement step.
			Moedas moeda = DatabaseManager.loadMoedas("EUR");
			moeda.setArredondatotais(DefaultVARS.ARREDONDA_TOTAIS);
			DatabaseManager.storeMoedas(moeda, moeda.getCambios());
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}
	
	// ******************************************************
	// Artigos/Movimentos
	// ******************************************************
	
	// isenção por omissão
	
	private static boolean artigosmovimentos() {
		try {
			ErrorHandler error = new ErrorHandler();
			// The exemption with code "0" is loaded once and the same object is assigned to every
			// movement below.
			Isencoesiva isencaoiva = DatabaseManager.loadIsencoesiva("0");
			FilterMap filtro = new FilterMap("artigosmovimentos");
			// The query only lists keys in ascending order; each movement is then reloaded by key,
			// and that reloaded record is what gets changed and stored.
			QueryDefinition columns = new QueryDefinition(filtro, new String[]{"key"}, "ascending");
			Collection<Artigosmovimentos> collection = DatabaseManager.getArtigosmovimentosCollection(columns);
			// The loop also ends as soon as error reports errors, and the method then returns
			// false.
			for (Iterator<Artigosmovimentos> iterator = collection.iterator(); iterator.hasNext() && !error.hasErrors();) {
				Artigosmovimentos movimento = DatabaseManager.loadArtigosmovimentos(iterator.next().getKey());
				Debug.info("movimento", movimento.getKey());
				movimento.setIsencaoiva(isencaoiva);
				DatabaseManager.storeArtigosmovimentos(movimento);
			}
			return !error.hasErrors();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Entidades
	// ******************************************************

	// isenção conforme território, tipo de iva e tipo de taxa

	private static boolean entidades() {
		try {
			ErrorHandler error = new ErrorHandler();
			FilterMap filtro = new FilterMap("entidades");
			QueryDefinition columns = new QueryDefinition(filtro, new String[]{"key"}, "ascending");
			Collection<Entidades> collection = DatabaseManager.getEntidadesCollection(columns);
			for (Iterator<Entidades> iterator = collection.iterator(); iterator.hasNext() && !error.hasErrors();) {
				Entidades entidade = DatabaseManager.loadEntidades(iterator.next().getKey());
				Debug.info("entidade", entidade.getKey());
				// An entity gets the "EXP" exemption only when territory is 1, VAT type is 1 and
				// its VAT code has rate type 3; territory 1, VAT type 1 with rate type 0 falls to
				// "0". codigosiva() runs earlier in update() and replaces null rate types with 0,
				// so getTipotaxa() is non-null for every stored VAT code here; a null territory,
				// VAT type or VAT code still throws and the step returns false.
				if (entidade.getTerritorio().intValue() == 1 && 
						entidade.getTipoiva().intValue() == 1 &&
						entidade.getCodigoiva().getTipotaxa().intValue() == 3) {
					// Exemptions are loaded per entity here rather than once, because the chosen
					// code depends on each entity.
					entidade.setIsencaoiva(DatabaseManager.loadIsencoesiva("EXP"));
				}
				else {
					entidade.setIsencaoiva(DatabaseManager.loadIsencoesiva("0"));
				}
				// error is replaced by each store's result, so the first failed store ends the
				// loop and the method returns false.
				error = DatabaseManager.storeEntidades(entidade);
			}
			return !error.hasErrors();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Entidades/Documentos
	// ******************************************************
	
	// limpa o hash e repõe o estado dos documentos
	
	private static boolean entidadesdocumentos() {
		try {
			ErrorHandler error = new ErrorHandler();
			FilterMap filtro = new FilterMap("entidadesdocumentos");
			QueryDefinition columns = new QueryDefinition(filtro, new String[]{"key"}, "ascending");
			Collection<Entidadesdocumentos> collection = DatabaseManager.getEntidadesdocumentosCollection(columns);
			for (Iterator<Entidadesdocumentos> iterator = collection.iterator(); iterator.hasNext() && !error.hasErrors();) {
				Entidadesdocumentos documento = DatabaseManager.loadEntidadesdocumentos(iterator.next().getKey());
				Debug.info("documento", documento.getKey());
				// Every document gets an empty hash and state 0, whatever its previous values.
				documento.setHash("");
				documento.setEstado(0);
				// As in entidades(), the store result drives the loop condition, so the first
				// failing document stops the step.
				error = DatabaseManager.storeEntidadesdocumentos(documento);
			}
			return !error.hasErrors();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// ******************************************************
	// Entidades/Documentos/Linhas
	// ******************************************************

	// isenção por omissão

	private static boolean entidadesdocumentoslinhas() {
		try {
			ErrorHandler error = new ErrorHandler();
			// As in artigosmovimentos(), one exemption object with code "0" is shared by every
			// line.
			Isencoesiva isencaoiva = DatabaseManager.loadIsencoesiva("0");
			FilterMap filtro = new FilterMap("entidadesdocumentoslinhas");
			QueryDefinition columns = new QueryDefinition(filtro, new String[]{"key"}, "ascending");
			Collection<Entidadesdocumentoslinhas> collection = DatabaseManager.getEntidadesdocumentoslinhasCollection(columns);
			for (Iterator<Entidadesdocumentoslinhas> iterator = collection.iterator(); iterator.hasNext() && !error.hasErrors();) {
				Entidadesdocumentoslinhas linha = DatabaseManager.loadEntidadesdocumentoslinhas(iterator.next().getKey());
				Debug.info("linha", linha.getKey());
				linha.setIsencaoiva(isencaoiva);
				DatabaseManager.storeEntidadesdocumentoslinhas(linha);
			}
			return !error.hasErrors();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}
}
