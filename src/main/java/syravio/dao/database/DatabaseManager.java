/*
 * Static facade through which the rest of the program loads, stores, removes, checks, counts,
 * lists and steps through every persisted record type. initialize keeps the JDO
 * PersistenceManagerFactory, wraps it in a JDOPersistenceManager that opens and closes
 * PersistenceManager instances, and creates one manager object per record type in private static
 * fields. Every other data method is a one-line static call that forwards its arguments unchanged
 * to the matching manager and returns that manager's result as is. initialize must run before
 * anything else, because each field starts null and each forwarder dereferences one. All state is
 * static and shared by every caller of the class.
 */
package syravio.dao.database;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.core.engines.query.QueryDefinition;
import syravio.dao.JDOPersistenceManager;
import syravio.dao.database.manager.ArmazensManager;
import syravio.dao.database.manager.ArtigosManager;
import syravio.dao.database.manager.ArtigoscomposicaoManager;
import syravio.dao.database.manager.ArtigosdocumentosManager;
import syravio.dao.database.manager.ArtigosdocumentoslinhasManager;
import syravio.dao.database.manager.ArtigosexistenciasManager;
import syravio.dao.database.manager.ArtigosmovimentosManager;
import syravio.dao.database.manager.ArtigosprecosManager;
import syravio.dao.database.manager.ArtigosunidadesManager;
import syravio.dao.database.manager.CodigosivaManager;
import syravio.dao.database.manager.CodigospostaisManager;
import syravio.dao.database.manager.CondicoesentregaManager;
import syravio.dao.database.manager.CondicoespagamentoManager;
import syravio.dao.database.manager.ContasbancariasManager;
import syravio.dao.database.manager.CoresManager;
import syravio.dao.database.manager.DocumentosseriesManager;
import syravio.dao.database.manager.DocumentostiposManager;
import syravio.dao.database.manager.EmpresaManager;
import syravio.dao.database.manager.EntidadesManager;
import syravio.dao.database.manager.EntidadesartigosManager;
import syravio.dao.database.manager.EntidadesdocumentosManager;
import syravio.dao.database.manager.EntidadesdocumentosentregasManager;
import syravio.dao.database.manager.EntidadesdocumentosivasManager;
import syravio.dao.database.manager.EntidadesdocumentoslinhasManager;
import syravio.dao.database.manager.EntidadesmovimentosManager;
import syravio.dao.database.manager.EntidadesmovimentosivasManager;
import syravio.dao.database.manager.EntidadestiposManager;
import syravio.dao.database.manager.FamiliasManager;
import syravio.dao.database.manager.FuncionariosManager;
import syravio.dao.database.manager.GruposManager;
import syravio.dao.database.manager.IsencoesivaManager;
import syravio.dao.database.manager.LayoutsManager;
import syravio.dao.database.manager.LogsManager;
import syravio.dao.database.manager.MetodospagamentoManager;
import syravio.dao.database.manager.MetodostransporteManager;
import syravio.dao.database.manager.MoedasManager;
import syravio.dao.database.manager.MoedascambiosManager;
import syravio.dao.database.manager.PaisesManager;
import syravio.dao.database.manager.ParametrosManager;
import syravio.dao.database.manager.PesquisasManager;
import syravio.dao.database.manager.PrecariosManager;
import syravio.dao.database.manager.RetencoesManager;
import syravio.dao.database.manager.TamanhosManager;
import syravio.dao.database.manager.TemplatesManager;
import syravio.dao.database.manager.TiposmovimentoManager;
import syravio.dao.database.manager.UnidadesmedidaManager;
import syravio.dao.database.manager.UtilizadoresManager;
import syravio.dao.database.manager.UtilizadoresfiltrosManager;
import syravio.dao.database.manager.UtilizadoresiconesManager;
import syravio.dao.database.manager.VendedoresManager;
import syravio.dao.model.classes.Armazens;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Condicoesentrega;
import syravio.dao.model.classes.Condicoespagamento;
import syravio.dao.model.classes.Contasbancarias;
import syravio.dao.model.classes.Cores;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Entidadesmovimentosivas;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Familias;
import syravio.dao.model.classes.Funcionarios;
import syravio.dao.model.classes.Grupos;
import syravio.dao.model.classes.Isencoesiva;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Logs;
import syravio.dao.model.classes.Metodospagamento;
import syravio.dao.model.classes.Metodostransporte;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;
import syravio.dao.model.classes.Paises;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Precarios;
import syravio.dao.model.classes.Retencoes;
import syravio.dao.model.classes.Tamanhos;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.classes.Tiposmovimento;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.classes.Utilizadoresfiltros;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.dao.model.classes.Vendedores;

/**
 * All members are static, so callers reach everything through the class name; the implicit public
 * constructor would only create an instance with no state of its own. Each manager field sits just
 * above the forwarders that use it, and the static initialize method can assign them all even
 * though they are declared further down.
 */
public class DatabaseManager
{
	
	//Database
	private static PersistenceManagerFactory persistencemManagerFactory;
	/**
	 * Wrapper built from the factory passed to initialize. getPersistenceManager and
	 * closePersistenceManager both go through it, so it stays tied to that factory even if
	 * setPersistenceManagerFactory later replaces the stored factory field.
	 */
	private static JDOPersistenceManager persistenceManager;
	
	//-----------------------------------------------Implementation

	public static void initialize(PersistenceManagerFactory pmf)
	{
		Debug.info();
		
		//Database
		persistencemManagerFactory = pmf;
		// The wrapper is rebuilt on every call to initialize, and a second call drops the previous
		// wrapper and every manager. PersistenceManager instances opened before such a call are
		// handed to the new wrapper when they are later passed to closePersistenceManager, not to
		// the one that opened them.
		persistenceManager = new JDOPersistenceManager(pmf);

		//Managers
		empresa = new EmpresaManager();
		parametros = new ParametrosManager();
		layouts = new LayoutsManager();
		pesquisas = new PesquisasManager();
		templates = new TemplatesManager();
		entidadestipos = new EntidadestiposManager();
		documentostipos = new DocumentostiposManager();
		documentosseries = new DocumentosseriesManager();
		utilizadores = new UtilizadoresManager();
		utilizadoresicones = new UtilizadoresiconesManager();
		utilizadoresfiltros = new UtilizadoresfiltrosManager();
		logs = new LogsManager();
		armazens = new ArmazensManager();
		codigosiva = new CodigosivaManager();
		isencoesiva = new IsencoesivaManager();
		retencoes = new RetencoesManager();
		unidadesmedida = new UnidadesmedidaManager();
		familias = new FamiliasManager();
		tamanhos = new TamanhosManager();
		cores = new CoresManager();
		grupos = new GruposManager();
		precarios = new PrecariosManager();
		condicoespagamento = new CondicoespagamentoManager();
		metodospagamento = new MetodospagamentoManager();
		condicoesentrega = new CondicoesentregaManager();
		metodostransporte = new MetodostransporteManager();
		codigospostais = new CodigospostaisManager();
		paises = new PaisesManager();
		vendedores = new VendedoresManager();
		funcionarios = new FuncionariosManager();
		contasbancarias = new ContasbancariasManager();
		tiposmovimento = new TiposmovimentoManager();
		moedas = new MoedasManager();
		moedascambios = new MoedascambiosManager();
		artigos = new ArtigosManager();
		artigosunidades = new ArtigosunidadesManager();
		artigosprecos = new ArtigosprecosManager();
		artigosexistencias = new ArtigosexistenciasManager();
		artigoscomposicao = new ArtigoscomposicaoManager();
		artigosdocumentos = new ArtigosdocumentosManager();
		artigosdocumentoslinhas = new ArtigosdocumentoslinhasManager();
		artigosmovimentos = new ArtigosmovimentosManager();
		entidades = new EntidadesManager();
		entidadesartigos = new EntidadesartigosManager();
		entidadesdocumentos = new EntidadesdocumentosManager();
		entidadesdocumentoslinhas = new EntidadesdocumentoslinhasManager();
		entidadesdocumentosivas = new EntidadesdocumentosivasManager();
		entidadesdocumentosentregas = new EntidadesdocumentosentregasManager();
		entidadesmovimentos = new EntidadesmovimentosManager();
		entidadesmovimentosivas = new EntidadesmovimentosivasManager();
	}

	/**
	 * Returns the factory from initialize or from the most recent setPersistenceManagerFactory
	 * call, and null if neither has run yet.
	 */
	public static PersistenceManagerFactory getPersistenceManagerFactory()
	{
		return persistencemManagerFactory;
	}

	/**
	 * Replaces only the stored factory that getPersistenceManagerFactory returns. The wrapper and
	 * the managers built in initialize are left as they were, so getPersistenceManager still opens
	 * through the factory given to initialize; calling initialize with the new factory rebuilds
	 * both.
	 */
	public static void setPersistenceManagerFactory(PersistenceManagerFactory pmf)
	{
		persistencemManagerFactory = pmf;
	}

	/**
	 * Returns whatever the wrapper's open call produces and throws NullPointerException if
	 * initialize has not run. Pair each call with closePersistenceManager, which passes the
	 * instance back to the same wrapper.
	 */
	public static PersistenceManager getPersistenceManager()
	{
		return persistenceManager.open();
	}
	
	/**
	 * Hands pm back to the wrapper created in initialize. Nothing in this class checks whether pm
	 * came from getPersistenceManager or was already closed, so any such handling rests with the
	 * wrapper.
	 */
	public static void closePersistenceManager(PersistenceManager pm)
	{
		persistenceManager.close(pm);
	}


	//-----------------------------------------------EMPRESA
	
	private static EmpresaManager empresa;
	
	/**
	 * Empresa records are addressed by an Integer id, so an int argument is autoboxed and a null
	 * id reaches the manager as is. This type has no collection or array method, only load, store,
	 * remove, exists and count.
	 */
	public static Empresa loadEmpresa(Integer id){return empresa.loadEmpresa(id);}
	/**
	 * The parameter named empresa hides the static field of the same name, so the manager must be
	 * reached as DatabaseManager.empresa. Without the qualifier the call would be resolved against
	 * the Empresa argument instead of the manager.
	 */
	public static void storeEmpresa(Empresa empresa){DatabaseManager.empresa.storeEmpresa(empresa);}
	public static void removeEmpresa(Integer id){empresa.removeEmpresa(id);}
	public static boolean existsEmpresa(Integer id){return empresa.existsEmpresa(id);}
	public static int getNumberOfEmpresas(){return empresa.getNumberOfEmpresas();}
	
	//-----------------------------------------------PARAMETROS

	private static ParametrosManager parametros;
	
	/**
	 * Same Integer-id scheme as Empresa, again with no collection or array method.
	 */
	public static Parametros loadParametros(Integer id){return parametros.loadParametros(id);}
	/**
	 * The parameter parametros hides the manager field, hence the class-qualified call. The other
	 * Parametros forwarders use the field directly because no parameter hides it there.
	 */
	public static void storeParametros(Parametros parametros){DatabaseManager.parametros.storeParametros(parametros);}
	public static void removeParametros(Integer id){parametros.removeParametros(id);}
	public static boolean existsParametros(Integer id){return parametros.existsParametros(id);}
	public static int getNumberOfParametros(){return parametros.getNumberOfParametros();}
	
	//-----------------------------------------------LAYOUTS
	
	private static LayoutsManager layouts;

	/**
	 * Layouts use a String codigo as the key for load, remove and exists, while store takes the
	 * whole object.
	 */
	public static Layouts loadLayouts(String codigo){return layouts.loadLayouts(codigo);}
	public static void storeLayouts(Layouts layout){layouts.storeLayouts(layout);}
	public static void removeLayouts(String codigo){layouts.removeLayouts(codigo);}
	public static boolean existsLayouts(String codigo){return layouts.existsLayouts(codigo);}
	public static int getNumberOfLayouts(){return layouts.getNumberOfLayouts();}
	public static Collection<Layouts> getLayoutsCollection(){return layouts.getLayoutsCollection();}
	/**
	 * There are three collection overloads: no argument, an Integer tabela, or a QueryDefinition.
	 * A bare null argument matches both the Integer and the QueryDefinition forms and does not
	 * compile without a cast, and that cast decides which manager method receives it.
	 */
	public static Collection<Layouts> getLayoutsCollection(Integer tabela){return layouts.getLayoutsCollection(tabela);}
	public static Collection<Layouts> getLayoutsCollection(QueryDefinition queryDefinition){return layouts.getLayoutsCollection(queryDefinition);}

	//-----------------------------------------------PESQUISAS
	
	private static PesquisasManager pesquisas;

	/**
	 * Same codigo-keyed operations and the same three collection overloads as Layouts, each
	 * forwarded to the pesquisas manager.
	 */
	public static Pesquisas loadPesquisas(String codigo){return pesquisas.loadPesquisas(codigo);}
	public static void storePesquisas(Pesquisas layout){pesquisas.storePesquisas(layout);}
	public static void removePesquisas(String codigo){pesquisas.removePesquisas(codigo);}
	public static boolean existsPesquisas(String codigo){return pesquisas.existsPesquisas(codigo);}
	public static int getNumberOfPesquisas(){return pesquisas.getNumberOfPesquisas();}
	public static Collection<Pesquisas> getPesquisasCollection(){return pesquisas.getPesquisasCollection();}
	/**
	 * An int argument boxes to this Integer overload. A null literal is ambiguous with the
	 * QueryDefinition overload below and needs a cast.
	 */
	public static Collection<Pesquisas> getPesquisasCollection(Integer tabela){return pesquisas.getPesquisasCollection(tabela);}
	public static Collection<Pesquisas> getPesquisasCollection(QueryDefinition queryDefinition){return pesquisas.getPesquisasCollection(queryDefinition);}		

	//-----------------------------------------------TEMPLATES
	
	private static TemplatesManager templates;

	/**
	 * Load takes a boolean withtemplate next to the codigo and passes both through unchanged; it
	 * is the only load in the class that has a boolean flag.
	 */
	public static Templates loadTemplates(String codigo, boolean withtemplate){return templates.loadTemplates(codigo, withtemplate);}
	/**
	 * Here templates is the parameter, so the manager is reached as DatabaseManager.templates. The
	 * remaining Templates forwarders use the unqualified field.
	 */
	public static void storeTemplates(Templates templates){DatabaseManager.templates.storeTemplates(templates);}
	public static void removeTemplates(String codigo){templates.removeTemplates(codigo);}
	public static boolean existsTemplates(String codigo){return templates.existsTemplates(codigo);}
	public static int getNumberOfTemplates(){return templates.getNumberOfTemplates();}
	/**
	 * Returns the byte array produced by the manager for the codigo. No copy is made in this
	 * forwarder, so the caller receives the very reference the manager returned.
	 */
	public static byte[] getTemplatesBinary(String codigo){return templates.getTemplatesBinary(codigo);}
	public static Collection<Templates> getTemplatesCollection(){return templates.getTemplatesCollection();}
	public static Collection<Templates> getTemplatesCollection(Integer tabela){return templates.getTemplatesCollection(tabela);}
	public static Collection<Templates> getTemplatesCollection(QueryDefinition queryDefinition){return templates.getTemplatesCollection(queryDefinition);}
	
	//-----------------------------------------------ENTIDADESTIPOS
	
	private static EntidadestiposManager entidadestipos;

	/**
	 * Keyed by codigo. Unlike Layouts there is no Integer tabela overload, only the no-argument
	 * and QueryDefinition collection forms.
	 */
	public static Entidadestipos loadEntidadestipos(String codigo){return entidadestipos.loadEntidadestipos(codigo);}
	public static void storeEntidadestipos(Entidadestipos entidadetipo){entidadestipos.storeEntidadestipos(entidadetipo);}
	public static void removeEntidadestipos(String codigo){entidadestipos.removeEntidadestipos(codigo);}
	public static boolean existsEntidadestipos(String codigo){return entidadestipos.existsEntidadestipos(codigo);}
	public static int getNumberOfEntidadestipos(){return entidadestipos.getNumberOfEntidadestipos();}
	public static Collection<Entidadestipos> getEntidadestiposCollection(){return entidadestipos.getEntidadestiposCollection();}
	public static Collection<Entidadestipos> getEntidadestiposCollection(QueryDefinition queryDefinition){return entidadestipos.getEntidadestiposCollection(queryDefinition);}
	
	//-----------------------------------------------DOCUMENTOSTIPOS
	
	private static DocumentostiposManager documentostipos;

	public static Documentostipos loadDocumentostipos(String codigo){return documentostipos.loadDocumentostipos(codigo);}
	/**
	 * Stores a Documentostipos together with its Documentosseries collection in one manager call
	 * and returns the manager's ErrorHandler instead of void. The facade never looks at it, so a
	 * failure reported through it reaches only a caller that checks the returned object.
	 */
	public static ErrorHandler storeDocumentostipos(Documentostipos tipodocumento, Collection<Documentosseries> series){return documentostipos.storeDocumentostipos(tipodocumento, series);}
	/**
	 * Removal also returns an ErrorHandler, unlike the void removes of most simpler types, and its
	 * outcome is not inspected in this class.
	 */
	public static ErrorHandler removeDocumentostipos(String codigo){return documentostipos.removeDocumentostipos(codigo);}
	public static boolean existsDocumentostipos(String codigo){return documentostipos.existsDocumentostipos(codigo);}
	public static int getNumberOfDocumentostipos(){return documentostipos.getNumberOfDocumentostipos();}
	public static Collection<Documentostipos> getDocumentostiposCollection(){return documentostipos.getDocumentostiposCollection();}
	/**
	 * There are four collection overloads: no argument, Integer tabela, String tipoentidade, and
	 * QueryDefinition. A null literal matches the last three and needs a cast. An int argument
	 * boxes to this form, and a String argument selects the tipoentidade form.
	 */
	public static Collection<Documentostipos> getDocumentostiposCollection(Integer tabela){return documentostipos.getDocumentostiposCollection(tabela);}
	public static Collection<Documentostipos> getDocumentostiposCollection(String tipoentidade){return documentostipos.getDocumentostiposCollection(tipoentidade);}
	public static Collection<Documentostipos> getDocumentostiposCollection(QueryDefinition queryDefinition){return documentostipos.getDocumentostiposCollection(queryDefinition);}
	/**
	 * Returns the manager's String array reference unchanged.
	 */
	public static String[] getDocumentostiposArray(){return documentostipos.getDocumentostiposArray();}
	
	//-----------------------------------------------DOCUMENTOSSERIES
	
	private static DocumentosseriesManager documentosseries;
	
	/**
	 * A series can be loaded by a single String key or by tipodocumento plus an Integer index. The
	 * two overloads differ in arity, so null arguments never make the choice between them
	 * ambiguous.
	 */
	public static Documentosseries loadDocumentosseries(String key){return documentosseries.loadDocumentosseries(key);}
	public static Documentosseries loadDocumentosseries(String tipodocumento, Integer index){return documentosseries.loadDocumentosseries(tipodocumento, index);}
	/**
	 * The parameter documentosseries hides the field, hence the DatabaseManager prefix.
	 */
	public static void storeDocumentosseries(Documentosseries documentosseries){DatabaseManager.documentosseries.storeDocumentosseries(documentosseries);}
	public static void removeDocumentosseries(String key){documentosseries.removeDocumentosseries(key);}
	/**
	 * Existence is checked by tipodocumento and serie as two Strings, not by the single key that
	 * load and remove take. How that key relates to the pair is up to the manager.
	 */
	public static boolean existsDocumentosseries(String tipodocumento, String serie){return documentosseries.existsDocumentosseries(tipodocumento, serie);}
	public static int getNumberOfDocumentosseries(){return documentosseries.getNumberOfDocumentosseries();}
	/**
	 * Returns an Integer. Assigning it to an int at the call site unboxes it and throws
	 * NullPointerException if the manager yields null. Each call goes straight to the manager, and
	 * nothing in this class holds a number between two calls with the same tipodocumento and
	 * serie.
	 */
	public static Integer getNextDocumentosseriesNumero(String tipodocumento, String serie){return documentosseries.getNextDocumentosseriesNumero(tipodocumento, serie);}
	/**
	 * Collections come by a tipodocumento String or by a QueryDefinition; this type has no
	 * no-argument listing.
	 */
	public static Collection<Documentosseries> getDocumentosseriesCollection(String tipodocumento){return documentosseries.getDocumentosseriesCollection(tipodocumento);}
	public static Collection<Documentosseries> getDocumentosseriesCollection(QueryDefinition queryDefinition){return documentosseries.getDocumentosseriesCollection(queryDefinition);}
	public static String[] getDocumentosseriesArray(){return documentosseries.getDocumentosseriesArray();}
	
	//-----------------------------------------------UTILIZADORES
	
	private static UtilizadoresManager utilizadores;
	
	/**
	 * Users are addressed by a String user. The load, store, remove and exists names use the
	 * singular Utilizador, while counting and listing use the plural Utilizadores.
	 */
	public static Utilizadores loadUtilizador(String user){return utilizadores.loadUtilizador(user);}
	public static void storeUtilizador(Utilizadores utilizador){utilizadores.storeUtilizador(utilizador);}
	public static void removeUtilizador(String user){utilizadores.removeUtilizador(user);}
	public static boolean existsUtilizador(String user){return utilizadores.existsUtilizador(user);}
	public static int getNumberOfUtilizadores(){return utilizadores.getNumberOfUtilizadores();}
	/**
	 * Takes the same single String as removeUtilizador, so the two could not share a name. Both
	 * reach the utilizadores manager, which decides which records each call removes.
	 */
	public static void removeUtilizadorAndFiltros(String user){utilizadores.removeUtilizadorAndFiltros(user);}
	public static Collection<Utilizadores> getUtilizadoresCollection(){return utilizadores.getUtilizadoresCollection();}
	public static Collection<Utilizadores> getUtilizadoresCollection(QueryDefinition queryDefinition){return utilizadores.getUtilizadoresCollection(queryDefinition);}
	
	//-----------------------------------------------UTILIZADORESICONES
	
	private static UtilizadoresiconesManager utilizadoresicones;
	
	/**
	 * Utilizadoresicones are addressed by a single String key for load, remove and exists.
	 */
	public static Utilizadoresicones loadUtilizadoresicones(String key){return utilizadoresicones.loadUtilizadoresicones(key);}
	public static void storeUtilizadoresicones(Utilizadoresicones utilizadoricone){utilizadoresicones.storeUtilizadoresicones(utilizadoricone);}
	public static void removeUtilizadoresicones(String key){utilizadoresicones.removeUtilizadoresicones(key);}
	/**
	 * Takes a user rather than a key. Because it has the same single-String signature as
	 * removeUtilizadoresicones it needs another name, and the trailing 2 is the only thing that
	 * separates the two in a call.
	 */
	public static void removeUtilizadoresicones2(String user){utilizadoresicones.removeUtilizadoresicones2(user);}
	public static boolean existsUtilizadoresicones(String key){return utilizadoresicones.existsUtilizadoresicones(key);}
	public static int getNumberOfUtilizadoresicones(){return utilizadoresicones.getNumberOfUtilizadoresicones();}
	public static Collection<Utilizadoresicones> getUtilizadoresiconesCollection(){return utilizadoresicones.getUtilizadoresiconesCollection();}
	/**
	 * The collection forms are no argument or a String user. A String argument always selects the
	 * user form, since this type has no other one-argument listing.
	 */
	public static Collection<Utilizadoresicones> getUtilizadoresiconesCollection(String user){return utilizadoresicones.getUtilizadoresiconesCollection(user);}
	
	//-----------------------------------------------UTILIZADORESFILTROS
	
	private static UtilizadoresfiltrosManager utilizadoresfiltros;
	
	public static Utilizadoresfiltros loadUtilizadoresfiltros(String key){return utilizadoresfiltros.loadUtilizadoresfiltros(key);}
	public static void storeUtilizadoresfiltros(Utilizadoresfiltros utilizadorfiltro){utilizadoresfiltros.storeUtilizadoresfiltros(utilizadorfiltro);}
	public static void removeUtilizadoresfiltros(String key){utilizadoresfiltros.removeUtilizadoresfiltros(key);}
	/**
	 * Same split as the icon methods: removeUtilizadoresfiltros takes a key and this one takes a
	 * user, and only the differing name tells the compiler which is meant.
	 */
	public static void removeUtilizadoresfiltros2(String user){utilizadoresfiltros.removeUtilizadoresfiltros2(user);}
	public static boolean existsUtilizadoresfiltros(String key){return utilizadoresfiltros.existsUtilizadoresfiltros(key);}
	public static int getNumberOfUtilizadoresfiltros(){return utilizadoresfiltros.getNumberOfUtilizadoresfiltros();}
	public static Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection(){return utilizadoresfiltros.getUtilizadoresfiltrosCollection();}
	/**
	 * There are four collection forms: no argument, String user, Integer tabela, and
	 * QueryDefinition. A null literal is ambiguous among the last three and must be cast to pick
	 * one.
	 */
	public static Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection(String user){return utilizadoresfiltros.getUtilizadoresfiltrosCollection(user);}
	public static Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection(Integer tabela){return utilizadoresfiltros.getUtilizadoresfiltrosCollection(tabela);}
	public static Collection<Utilizadoresfiltros> getUtilizadoresfiltrosCollection(QueryDefinition queryDefinition){return utilizadoresfiltros.getUtilizadoresfiltrosCollection(queryDefinition);}
	
	//-----------------------------------------------LOGS
	
	private static LogsManager logs;
	
	/**
	 * Log entries are addressed by the pair utilizador and a java.sql.Timestamp data, used in the
	 * same way by load, remove and exists; this type has no single-key form.
	 */
	public static Logs loadLogs(String utilizador, Timestamp data){return logs.loadLogs(utilizador, data);}
	/**
	 * Store takes the whole Logs object rather than the utilizador and data pair.
	 */
	public static void storeLogs(Logs log){logs.storeLogs(log);}
	public static void removeLogs(String utilizador, Timestamp data){logs.removeLogs(utilizador, data);}
	public static boolean existsLogs(String utilizador, Timestamp data){return logs.existsLogs(utilizador, data);}
	public static int getNumberOfLogs(){return logs.getNumberOfLogs();}
	public static Collection<Logs> getLogsCollection(){return logs.getLogsCollection();}
	public static Collection<Logs> getLogsCollection(QueryDefinition queryDefinition){return logs.getLogsCollection(queryDefinition);}

	//-----------------------------------------------ARMAZENS
	
	private static ArmazensManager armazens;
	
	/**
	 * Armazens follow the common codigo-keyed pattern and add a String array. The forwarders in
	 * this block are in a different order from their neighbours, which has no effect, since calls
	 * bind by name and signature.
	 */
	public static Armazens loadArmazens(String codigo){return armazens.loadArmazens(codigo);}
	public static void storeArmazens(Armazens armazem){armazens.storeArmazens(armazem);}
	public static void removeArmazens(String codigo){armazens.removeArmazens(codigo);}
	public static Collection<Armazens> getArmazensCollection(){return armazens.getArmazensCollection();}
	public static Collection<Armazens> getArmazensCollection(QueryDefinition queryDefinition){return armazens.getArmazensCollection(queryDefinition);}
	public static boolean existsArmazens(String codigo){return armazens.existsArmazens(codigo);}		
	public static int getNumberOfArmazens(){return armazens.getNumberOfArmazens();}
	public static String[] getArmazensArray(){return armazens.getArmazensArray();}

	//-----------------------------------------------CODIGOSIVA
	
	private static CodigosivaManager codigosiva;
	
	/**
	 * There are two load overloads: by String codigo or by Integer index. An int literal boxes to
	 * the Integer form and a String selects codigo, while a bare null is ambiguous and needs a
	 * cast.
	 */
	public static Codigosiva loadCodigosiva(String codigo){return codigosiva.loadCodigosiva(codigo);}
	public static Codigosiva loadCodigosiva(Integer index){return codigosiva.loadCodigosiva(index);}
	public static void storeCodigosiva(Codigosiva codigoiva){codigosiva.storeCodigosiva(codigoiva);}
	public static void removeCodigosiva(String codigo){codigosiva.removeCodigosiva(codigo);}
	public static boolean existsCodigosiva(String codigo){return codigosiva.existsCodigosiva(codigo);}
	public static int getNumberOfCodigosiva(){return codigosiva.getNumberOfCodigosiva();}
	public static Collection<Codigosiva> getCodigosivaCollection(){return codigosiva.getCodigosivaCollection();}
	public static Collection<Codigosiva> getCodigosivaCollection(QueryDefinition queryDefinition){return codigosiva.getCodigosivaCollection(queryDefinition);}
	/**
	 * Returns the manager's String array for Codigosiva as received.
	 */
	public static String[] getCodigosivaArray(){return codigosiva.getCodigosivaArray();}
	
	//-----------------------------------------------ISENCOESIVA
	
	private static IsencoesivaManager isencoesiva;
	
	/**
	 * Same String-or-Integer load pair as Codigosiva, with the same null-literal ambiguity.
	 */
	public static Isencoesiva loadIsencoesiva(String codigo){return isencoesiva.loadIsencoesiva(codigo);}
	public static Isencoesiva loadIsencoesiva(Integer index){return isencoesiva.loadIsencoesiva(index);}
	public static void storeIsencoesiva(Isencoesiva isencaoiva){isencoesiva.storeIsencoesiva(isencaoiva);}
	public static void removeIsencoesiva(String codigo){isencoesiva.removeIsencoesiva(codigo);}
	public static boolean existsIsencoesiva(String codigo){return isencoesiva.existsIsencoesiva(codigo);}
	public static int getNumberOfIsencoesiva(){return isencoesiva.getNumberOfIsencoesiva();}
	public static Collection<Isencoesiva> getIsencoesivaCollection(){return isencoesiva.getIsencoesivaCollection();}
	public static Collection<Isencoesiva> getIsencoesivaCollection(QueryDefinition queryDefinition){return isencoesiva.getIsencoesivaCollection(queryDefinition);}
	public static String[] getIsencoesivaArray(){return isencoesiva.getIsencoesivaArray();}

	//-----------------------------------------------RETENCOES
	
	private static RetencoesManager retencoes;
	
	/**
	 * Same String-or-Integer load pair as Codigosiva; the store below takes a Retencoes object and
	 * forwards it unchanged.
	 */
	public static Retencoes loadRetencoes(String codigo){return retencoes.loadRetencoes(codigo);}
	public static Retencoes loadRetencoes(Integer index){return retencoes.loadRetencoes(index);}
	public static void storeRetencoes(Retencoes iva){retencoes.storeRetencoes(iva);}
	public static void removeRetencoes(String codigo){retencoes.removeRetencoes(codigo);}
	public static boolean existsRetencoes(String codigo){return retencoes.existsRetencoes(codigo);}
	public static int getNumberOfRetencoes(){return retencoes.getNumberOfRetencoes();}
	public static Collection<Retencoes> getRetencoesCollection(){return retencoes.getRetencoesCollection();}
	public static Collection<Retencoes> getRetencoesCollection(QueryDefinition queryDefinition){return retencoes.getRetencoesCollection(queryDefinition);}
	public static String[] getRetencoesArray(){return retencoes.getRetencoesArray();}

	//-----------------------------------------------UNIDADESMEDIDA
	
	private static UnidadesmedidaManager unidadesmedida;
	
	/**
	 * Unidadesmedida have only the codigo-keyed load, with no Integer index overload, plus a
	 * String array listing.
	 */
	public static Unidadesmedida loadUnidadesmedida(String codigo){return unidadesmedida.loadUnidadesmedida(codigo);}
	public static void storeUnidadesmedida(Unidadesmedida unidademedida){unidadesmedida.storeUnidadesmedida(unidademedida);}
	public static void removeUnidadesmedida(String codigo){unidadesmedida.removeUnidadesmedida(codigo);}
	public static boolean existsUnidadesmedida(String codigo){return unidadesmedida.existsUnidadesmedida(codigo);}
	public static int getNumberOfUnidadesmedida(){return unidadesmedida.getNumberOfUnidadesmedida();}
	public static Collection<Unidadesmedida> getUnidadesmedidaCollection(){return unidadesmedida.getUnidadesmedidaCollection();}
	public static Collection<Unidadesmedida> getUnidadesmedidaCollection(QueryDefinition queryDefinition){return unidadesmedida.getUnidadesmedidaCollection(queryDefinition);}
	public static String[] getUnidadesmedidaArray(){return unidadesmedida.getUnidadesmedidaArray();}
	
	//-----------------------------------------------FAMILIAS
	
	private static FamiliasManager familias;
	
	/**
	 * Familias add the Integer index load but, unlike Codigosiva, offer no String array method.
	 */
	public static Familias loadFamilias(String codigo){return familias.loadFamilias(codigo);}
	public static Familias loadFamilias(Integer index){return familias.loadFamilias(index);}
	public static void storeFamilias(Familias familia){familias.storeFamilias(familia);}
	public static void removeFamilias(String codigo){familias.removeFamilias(codigo);}
	public static boolean existsFamilias(String codigo){return familias.existsFamilias(codigo);}
	public static int getNumberOfFamilias(){return familias.getNumberOfFamilias();}
	public static Collection<Familias> getFamiliasCollection(){return familias.getFamiliasCollection();}
	public static Collection<Familias> getFamiliasCollection(QueryDefinition queryDefinition){return familias.getFamiliasCollection(queryDefinition);}
	
	//-----------------------------------------------TAMANHOS
	
	private static TamanhosManager tamanhos;
	
	/**
	 * Tamanhos and Cores below share one shape: codigo-keyed load, remove and exists, two
	 * collection forms and a String array, with no index load.
	 */
	public static Tamanhos loadTamanhos(String codigo){return tamanhos.loadTamanhos(codigo);}
	public static void storeTamanhos(Tamanhos tamanho){tamanhos.storeTamanhos(tamanho);}
	public static void removeTamanhos(String codigo){tamanhos.removeTamanhos(codigo);}
	public static boolean existsTamanhos(String codigo){return tamanhos.existsTamanhos(codigo);}
	public static int getNumberOfTamanhos(){return tamanhos.getNumberOfTamanhos();}
	public static Collection<Tamanhos> getTamanhosCollection(){return tamanhos.getTamanhosCollection();}
	public static Collection<Tamanhos> getTamanhosCollection(QueryDefinition queryDefinition){return tamanhos.getTamanhosCollection(queryDefinition);}
	public static String[] getTamanhosArray(){return tamanhos.getTamanhosArray();}
	
	//-----------------------------------------------CORES
	
	private static CoresManager cores;
	
	public static Cores loadCores(String codigo){return cores.loadCores(codigo);}
	public static void storeCores(Cores cor){cores.storeCores(cor);}
	public static void removeCores(String codigo){cores.removeCores(codigo);}
	public static boolean existsCores(String codigo){return cores.existsCores(codigo);}
	public static int getNumberOfCores(){return cores.getNumberOfCores();}
	public static Collection<Cores> getCoresCollection(){return cores.getCoresCollection();}
	public static Collection<Cores> getCoresCollection(QueryDefinition queryDefinition){return cores.getCoresCollection(queryDefinition);}
	public static String[] getCoresArray(){return cores.getCoresArray();}
	
	//-----------------------------------------------GRUPOS
	
	private static GruposManager grupos;
	
	/**
	 * Same String-or-Integer load pair as Codigosiva, together with a String array listing.
	 */
	public static Grupos loadGrupos(String codigo){return grupos.loadGrupos(codigo);}
	public static Grupos loadGrupos(Integer index){return grupos.loadGrupos(index);}
	public static void storeGrupos(Grupos grupo){grupos.storeGrupos(grupo);}
	public static void removeGrupos(String codigo){grupos.removeGrupos(codigo);}
	public static boolean existsGrupos(String codigo){return grupos.existsGrupos(codigo);}
	public static int getNumberOfGrupos(){return grupos.getNumberOfGrupos();}
	public static Collection<Grupos> getGruposCollection(){return grupos.getGruposCollection();}
	public static Collection<Grupos> getGruposCollection(QueryDefinition queryDefinition){return grupos.getGruposCollection(queryDefinition);}
	public static String[] getGruposArray(){return grupos.getGruposArray();}

	//-----------------------------------------------PRECARIOS
	
	private static PrecariosManager precarios;
	
	/**
	 * Precarios also load by codigo or Integer index; getPrecariosCollection without arguments is
	 * declared before exists and count here, which changes nothing about how calls resolve.
	 */
	public static Precarios loadPrecarios(String codigo){return precarios.loadPrecarios(codigo);}
	public static Precarios loadPrecarios(Integer index){return precarios.loadPrecarios(index);}
	public static void storePrecarios(Precarios precario){precarios.storePrecarios(precario);}
	public static void removePrecarios(String codigo){precarios.removePrecarios(codigo);}
	public static Collection<Precarios> getPrecariosCollection(){return precarios.getPrecariosCollection();}
	public static boolean existsPrecarios(String codigo){return precarios.existsPrecarios(codigo);}
	public static int getNumberOfPrecarios(){return precarios.getNumberOfPrecarios();}
	public static Collection<Precarios> getPrecariosCollection(QueryDefinition queryDefinition){return precarios.getPrecariosCollection(queryDefinition);}
	public static String[] getPrecariosArray(){return precarios.getPrecariosArray();}

	//-----------------------------------------------CONDICOESPAGAMENTO
	
	private static CondicoespagamentoManager condicoespagamento;
	
	/**
	 * Condicoespagamento load only by codigo but do offer a String array, the reverse of
	 * Condicoesentrega, which has an index load and no array.
	 */
	public static Condicoespagamento loadCondicoespagamento(String codigo){return condicoespagamento.loadCondicoespagamento(codigo);}
	public static void storeCondicoespagamento(Condicoespagamento condicaopagamento){condicoespagamento.storeCondicoespagamento(condicaopagamento);}
	public static void removeCondicoespagamento(String codigo){condicoespagamento.removeCondicoespagamento(codigo);}
	public static boolean existsCondicoespagamento(String codigo){return condicoespagamento.existsCondicoespagamento(codigo);}
	public static int getNumberOfCondicoespagamento(){return condicoespagamento.getNumberOfCondicoespagamento();}
	public static Collection<Condicoespagamento> getCondicoespagamentoCollection(){return condicoespagamento.getCondicoespagamentoCollection();}
	public static Collection<Condicoespagamento> getCondicoespagamentoCollection(QueryDefinition queryDefinition){return condicoespagamento.getCondicoespagamentoCollection(queryDefinition);}
	public static String[] getCondicoespagamentoArray(){return condicoespagamento.getCondicoespagamentoArray();}
	
	//-----------------------------------------------METODOSPAGAMENTO
	
	private static MetodospagamentoManager metodospagamento;
	
	/**
	 * Same String-or-Integer load pair as Codigosiva, plus a String array.
	 */
	public static Metodospagamento loadMetodospagamento(String codigo){return metodospagamento.loadMetodospagamento(codigo);}
	public static Metodospagamento loadMetodospagamento(Integer index){return metodospagamento.loadMetodospagamento(index);}
	public static void storeMetodospagamento(Metodospagamento metodopagamento){metodospagamento.storeMetodospagamento(metodopagamento);}
	public static void removeMetodospagamento(String codigo){metodospagamento.removeMetodospagamento(codigo);}
	public static boolean existsMetodospagamento(String codigo){return metodospagamento.existsMetodospagamento(codigo);}
	public static int getNumberOfMetodospagamento(){return metodospagamento.getNumberOfMetodospagamento();}
	public static Collection<Metodospagamento> getMetodospagamentoCollection(){return metodospagamento.getMetodospagamentoCollection();}
	public static Collection<Metodospagamento> getMetodospagamentoCollection(QueryDefinition queryDefinition){return metodospagamento.getMetodospagamentoCollection(queryDefinition);}
	public static String[] getMetodospagamentoArray(){return metodospagamento.getMetodospagamentoArray();}
	
	//-----------------------------------------------CONDICOESENTREGA

	private static CondicoesentregaManager condicoesentrega;
	
	/**
	 * Loads by codigo or by Integer index; this type has no array method.
	 */
	public static Condicoesentrega loadCondicoesentrega(String codigo){return condicoesentrega.loadCondicoesentrega(codigo);}
	public static Condicoesentrega loadCondicoesentrega(Integer index){return condicoesentrega.loadCondicoesentrega(index);}
	public static void storeCondicoesentrega(Condicoesentrega condicaoentrega){condicoesentrega.storeCondicoesentrega(condicaoentrega);}
	public static void removeCondicoesentrega(String codigo){condicoesentrega.removeCondicoesentrega(codigo);}
	public static boolean existsCondicoesentrega(String codigo){return condicoesentrega.existsCondicoesentrega(codigo);}
	public static int getNumberOfCondicoesentrega(){return condicoesentrega.getNumberOfCondicoesentrega();}
	public static Collection<Condicoesentrega> getCondicoesentregaCollection(){return condicoesentrega.getCondicoesentregaCollection();}
	public static Collection<Condicoesentrega> getCondicoesentregaCollection(QueryDefinition queryDefinition){return condicoesentrega.getCondicoesentregaCollection(queryDefinition);}
	
	//-----------------------------------------------METODOSTRANSPORTE

	private static MetodostransporteManager metodostransporte;
	
	/**
	 * Same String-or-Integer load pair, and like Condicoesentrega this type has no array method.
	 */
	public static Metodostransporte loadMetodostransporte(String codigo){return metodostransporte.loadMetodostransporte(codigo);}
	public static Metodostransporte loadMetodostransporte(Integer index){return metodostransporte.loadMetodostransporte(index);}
	public static void storeMetodostransporte(Metodostransporte metodotransporte){metodostransporte.storeMetodostransporte(metodotransporte);}
	public static void removeMetodostransporte(String codigo){metodostransporte.removeMetodostransporte(codigo);}
	public static boolean existsMetodostransporte(String codigo){return metodostransporte.existsMetodostransporte(codigo);}
	public static int getNumberOfMetodostransporte(){return metodostransporte.getNumberOfMetodostransporte();}
	public static Collection<Metodostransporte> getMetodostransporteCollection(){return metodostransporte.getMetodostransporteCollection();}
	public static Collection<Metodostransporte> getMetodostransporteCollection(QueryDefinition queryDefinition){return metodostransporte.getMetodostransporteCollection(queryDefinition);}

	//-----------------------------------------------CODIGOSPOSTAIS
	
	private static CodigospostaisManager codigospostais;
	
	/**
	 * Codigospostais also load by codigo or Integer index; both forms go to the same manager,
	 * which maps the index.
	 */
	public static Codigospostais loadCodigospostais(String codigo){return codigospostais.loadCodigospostais(codigo);}
	public static Codigospostais loadCodigospostais(Integer index){return codigospostais.loadCodigospostais(index);}
	public static void storeCodigospostais(Codigospostais codigopostal){codigospostais.storeCodigospostais(codigopostal);}
	public static void removeCodigospostais(String codigo){codigospostais.removeCodigospostais(codigo);}
	public static boolean existsCodigospostais(String codigo){return codigospostais.existsCodigospostais(codigo);}
	public static int getNumberOfCodigospostais(){return codigospostais.getNumberOfCodigospostais();}
	public static Collection<Codigospostais> getCodigospostaisCollection(){return codigospostais.getCodigospostaisCollection();}
	public static Collection<Codigospostais> getCodigospostaisCollection(QueryDefinition queryDefinition){return codigospostais.getCodigospostaisCollection(queryDefinition);}
	
	//-----------------------------------------------PAISES
	
	private static PaisesManager paises;
	
	/**
	 * Paises follow the codigo-keyed pattern without an index load, and add a String array.
	 */
	public static Paises loadPaises(String codigo){return paises.loadPaises(codigo);}
	public static void storePaises(Paises pais){paises.storePaises(pais);}
	public static void removePaises(String codigo){paises.removePaises(codigo);}
	public static boolean existsPaises(String codigo){return paises.existsPaises(codigo);}
	public static int getNumberOfPaises(){return paises.getNumberOfPaises();}
	public static Collection<Paises> getPaisesCollection(){return paises.getPaisesCollection();}
	public static Collection<Paises> getPaisesCollection(QueryDefinition queryDefinition){return paises.getPaisesCollection(queryDefinition);}
	public static String[] getPaisesArray(){return paises.getPaisesArray();}
	
	//-----------------------------------------------VENDEDORES
	
	private static VendedoresManager vendedores;
	
	/**
	 * Same String-or-Integer load pair as Codigosiva, plus a String array.
	 */
	public static Vendedores loadVendedores(String codigo){return vendedores.loadVendedores(codigo);}
	public static Vendedores loadVendedores(Integer index){return vendedores.loadVendedores(index);}
	public static void storeVendedores(Vendedores vendedor){vendedores.storeVendedores(vendedor);}
	public static void removeVendedores(String codigo){vendedores.removeVendedores(codigo);}
	public static boolean existsVendedores(String codigo){return vendedores.existsVendedores(codigo);}
	public static int getNumberOfVendedores(){return vendedores.getNumberOfVendedores();}
	public static Collection<Vendedores> getVendedoresCollection(){return vendedores.getVendedoresCollection();}
	public static Collection<Vendedores> getVendedoresCollection(QueryDefinition queryDefinition){return vendedores.getVendedoresCollection(queryDefinition);}
	public static String[] getVendedoresArray(){return vendedores.getVendedoresArray();}

	//-----------------------------------------------FUNCIONARIOS
	
	private static FuncionariosManager funcionarios;
	
	/**
	 * Funcionarios are keyed by String codigo for load, remove and exists.
	 */
	public static Funcionarios loadFuncionarios(String codigo){return funcionarios.loadFuncionarios(codigo);}
	public static void storeFuncionarios(Funcionarios funcionario){funcionarios.storeFuncionarios(funcionario);}
	public static void removeFuncionarios(String codigo){funcionarios.removeFuncionarios(codigo);}
	public static boolean existsFuncionarios(String codigo){return funcionarios.existsFuncionarios(codigo);}
	public static int getNumberOfFuncionarios(){return funcionarios.getNumberOfFuncionarios();}
	/**
	 * Takes no arguments, unlike getNextDocumentosseriesNumero and getNextNumeroEntidades, which
	 * are scoped by their parameters. The Integer result throws NullPointerException on unboxing
	 * at the call site if the manager returns null.
	 */
	public static Integer getNextFuncionariosNumero(){return funcionarios.getNextFuncionariosNumero();}
	public static Collection<Funcionarios> getFuncionariosCollection(){return funcionarios.getFuncionariosCollection();}
	public static Collection<Funcionarios> getFuncionariosCollection(QueryDefinition queryDefinition){return funcionarios.getFuncionariosCollection(queryDefinition);}
	
	//-----------------------------------------------CONTASBANCARIAS
	
	private static ContasbancariasManager contasbancarias;
	
	/**
	 * Contasbancarias and Tiposmovimento below expose only the basic codigo-keyed operations and
	 * two collection forms, with no index load or array.
	 */
	public static Contasbancarias loadContasbancarias(String codigo){return contasbancarias.loadContasbancarias(codigo);}
	public static void storeContasbancarias(Contasbancarias contabancaria){contasbancarias.storeContasbancarias(contabancaria);}
	public static void removeContasbancarias(String codigo){contasbancarias.removeContasbancarias(codigo);}
	public static boolean existsContasbancarias(String codigo){return contasbancarias.existsContasbancarias(codigo);}
	public static int getNumberOfContasbancarias(){return contasbancarias.getNumberOfContasbancarias();}
	public static Collection<Contasbancarias> getContasbancariasCollection(){return contasbancarias.getContasbancariasCollection();}
	public static Collection<Contasbancarias> getContasbancariasCollection(QueryDefinition queryDefinition){return contasbancarias.getContasbancariasCollection(queryDefinition);}

	//-----------------------------------------------TIPOSMOVIMENTO
	
	private static TiposmovimentoManager tiposmovimento;
	
	public static Tiposmovimento loadTiposmovimento(String codigo){return tiposmovimento.loadTiposmovimento(codigo);}
	public static void storeTiposmovimento(Tiposmovimento tipomovimento){tiposmovimento.storeTiposmovimento(tipomovimento);}
	public static void removeTiposmovimento(String codigo){tiposmovimento.removeTiposmovimento(codigo);}
	public static boolean existsTiposmovimento(String codigo){return tiposmovimento.existsTiposmovimento(codigo);}
	public static int getNumberOfTiposmovimento(){return tiposmovimento.getNumberOfTiposmovimento();}
	public static Collection<Tiposmovimento> getTiposmovimentoCollection(){return tiposmovimento.getTiposmovimentoCollection();}
	public static Collection<Tiposmovimento> getTiposmovimentoCollection(QueryDefinition queryDefinition){return tiposmovimento.getTiposmovimentoCollection(queryDefinition);}

	//-----------------------------------------------MOEDAS
	
	private static MoedasManager moedas;
	
	public static Moedas loadMoedas(String codigo){return moedas.loadMoedas(codigo);}
	/**
	 * Stores a Moedas record together with a Moedascambios collection in one manager call. It
	 * returns void, so unlike storeDocumentostipos the caller gets no ErrorHandler back.
	 */
	public static void storeMoedas(Moedas moeda, Collection<Moedascambios> cambios){moedas.storeMoedas(moeda, cambios);}
	public static void removeMoedas(String codigo){moedas.removeMoedas(codigo);}
	public static boolean existsMoedas(String codigo){return moedas.existsMoedas(codigo);}
	public static int getNumberOfMoedas(){return moedas.getNumberOfMoedas();}
	public static Collection<Moedas> getMoedasCollection(){return moedas.getMoedasCollection();}
	public static Collection<Moedas> getMoedasCollection(QueryDefinition queryDefinition){return moedas.getMoedasCollection(queryDefinition);}
	/**
	 * Returns the manager's String array for Moedas as received.
	 */
	public static String[] getMoedasArray(){return moedas.getMoedasArray();}
	
	//-----------------------------------------------MOEDASCAMBIOS
	
	private static MoedascambiosManager moedascambios;
	
	/**
	 * Loads by a single key, or by moeda plus a primitive int index in the overload below.
	 */
	public static Moedascambios loadMoedascambios(String key){return moedascambios.loadMoedascambios(key);}
	/**
	 * The index is a primitive int, so a caller holding an Integer has it unboxed at the call and
	 * gets NullPointerException if it is null, before the manager is reached.
	 */
	public static Moedascambios loadMoedascambios(String moeda, int index){return moedascambios.loadMoedascambios(moeda, index);}
	public static void storeMoedascambios(Moedascambios seriedocumento){moedascambios.storeMoedascambios(seriedocumento);}
	public static void removeMoedascambios(String key){moedascambios.removeMoedascambios(key);}
	/**
	 * Existence is checked by moeda and a java.util.Date, not by the key String used for load and
	 * remove. Since java.sql.Timestamp extends Date, a Timestamp is also accepted here.
	 */
	public static boolean existsMoedascambios(String moeda, Date data){return moedascambios.existsMoedascambios(moeda, data);}
	public static int getNumberOfMoedascambios(){return moedascambios.getNumberOfMoedascambios();}
	/**
	 * This type has no no-argument listing; collections come from a QueryDefinition or from a
	 * moeda String.
	 */
	public static Collection<Moedascambios> getMoedascambiosCollection(QueryDefinition queryDefinition){return moedascambios.getMoedascambiosCollection(queryDefinition);}
	public static Collection<Moedascambios> getMoedascambiosCollection(String moeda){return moedascambios.getMoedascambiosCollection(moeda);}

	//-----------------------------------------------ARTIGOS
	
	private static ArtigosManager artigos;

	/**
	 * Load with an explicit int fetchDepth, or use the overload below without one, which leaves
	 * the depth to the manager.
	 */
	public static Artigos loadArtigos(String codigo, int fetchDepth){return artigos.loadArtigos(codigo, fetchDepth);}
	public static Artigos loadArtigos(String codigo){return artigos.loadArtigos(codigo);}
	/**
	 * The parameter named artigos hides the manager field, so the call goes through
	 * DatabaseManager.artigos. The collection is handed to loadCollectionArtigos and the manager's
	 * returned collection is passed back untouched.
	 */
	public static Collection<Artigos> loadCollectionArtigos(Collection<Artigos> artigos){return DatabaseManager.artigos.loadCollectionArtigos(artigos);}
	/**
	 * Both store forms return an ErrorHandler. This one passes the Artigos alone, while the
	 * overload below passes it with its unidades, precos, composicao and existencias collections
	 * and an edited flag in a single manager call.
	 */
	public static ErrorHandler storeArtigos(Artigos artigo){return artigos.storeArtigos(artigo);}
	/**
	 * The child types handed over here also have their own single-record store forwarders further
	 * down, and those return void.
	 */
	public static ErrorHandler storeArtigos(Artigos artigo, Collection<Artigosunidades> unidades, Collection<Artigosprecos> precos, Collection<Artigoscomposicao> composicao, Collection<Artigosexistencias> existencias, boolean edited){return artigos.storeArtigos(artigo, unidades, precos, composicao, existencias, edited);}
	/**
	 * Declares throws Exception, so every caller must catch or declare it. copyArtigosdocumentos
	 * declares none, while copyEntidades and copyEntidadesdocumentos do.
	 */
	public static Artigos copyArtigos(String codigo) throws Exception {return artigos.copyArtigos(codigo);}
	public static ErrorHandler removeArtigos(String codigo){return artigos.removeArtigos(codigo);}
	public static boolean existsArtigos(String codigo){return artigos.existsArtigos(codigo);}
	/**
	 * existsNextArtigo and getNextArtigo are separate manager calls that navigate by the String
	 * codigo. Nothing in this class ties a true result here to the object a later getNextArtigo
	 * returns.
	 */
	public static boolean existsNextArtigo(String codigo){return artigos.existsNextArtigo(codigo);}
	public static boolean existsPreviousArtigo(String codigo){return artigos.existsPreviousArtigo(codigo);}
	public static int getNumberOfArtigos(){return artigos.getNumberOfArtigos();}
	/**
	 * Returns the next or previous Artigos relative to codigo as the manager chooses it; its
	 * companion exists method is a separate call.
	 */
	public static Artigos getNextArtigo(String codigo){return artigos.getNextArtigo(codigo);}
	public static Artigos getPreviousArtigo(String codigo){return artigos.getPreviousArtigo(codigo);}
	public static Collection<Artigos> getArtigosCollection(){return artigos.getArtigosCollection();}
	public static Collection<Artigos> getArtigosCollection(QueryDefinition queryDefinition){return artigos.getArtigosCollection(queryDefinition);}
	
	//-----------------------------------------------ARTIGOSUNIDADES
	
	private static ArtigosunidadesManager artigosunidades;
	
	/**
	 * loadArtigosunidades takes a key and loadArtigosunidades2 takes a codigobarras. Both are
	 * single-String methods, so the suffix is what keeps them apart.
	 */
	public static Artigosunidades loadArtigosunidades(String key){return artigosunidades.loadArtigosunidades(key);}
	public static Artigosunidades loadArtigosunidades2(String codigobarras){return artigosunidades.loadArtigosunidades2(codigobarras);}
	public static void storeArtigosunidades(Artigosunidades artigounidade){artigosunidades.storeArtigosunidades(artigounidade);}
	public static void removeArtigosunidades(String key){artigosunidades.removeArtigosunidades(key);}
	public static boolean existsArtigosunidades(String key){return artigosunidades.existsArtigosunidades(key);}
	public static int getNumberOfArtigosunidades(){return artigosunidades.getNumberOfArtigosunidades();}
	public static Collection<Artigosunidades> getArtigosunidadesCollection(){return artigosunidades.getArtigosunidadesCollection();}
	public static Collection<Artigosunidades> getArtigosunidadesCollection(QueryDefinition queryDefinition){return artigosunidades.getArtigosunidadesCollection(queryDefinition);}	
	

	//-----------------------------------------------ARTIGOSPRECOS
	
	private static ArtigosprecosManager artigosprecos;
	
	/**
	 * Loads by a single key or by artigo and precario Strings; arity picks the overload, so null
	 * arguments cause no ambiguity.
	 */
	public static Artigosprecos loadArtigosprecos(String key){return artigosprecos.loadArtigosprecos(key);}
	public static Artigosprecos loadArtigosprecos(String artigo, String precario){return artigosprecos.loadArtigosprecos(artigo, precario);}
	public static void storeArtigosprecos(Artigosprecos artigopreco){artigosprecos.storeArtigosprecos(artigopreco);}
	public static void removeArtigosprecos(String key){artigosprecos.removeArtigosprecos(key);}
	public static boolean existsArtigosprecos(String key){return artigosprecos.existsArtigosprecos(key);}
	public static int getNumberOfArtigosprecos(){return artigosprecos.getNumberOfArtigosprecos();}
	public static Collection<Artigosprecos> getArtigosprecosCollection(){return artigosprecos.getArtigosprecosCollection();}
	public static Collection<Artigosprecos> getArtigosprecosCollection(QueryDefinition queryDefinition){return artigosprecos.getArtigosprecosCollection(queryDefinition);}
	
	//-----------------------------------------------ARTIGOSEXISTENCIAS
	
	private static ArtigosexistenciasManager artigosexistencias;
	
	/**
	 * Artigosexistencias are addressed by a single String key for load, remove and exists, and
	 * store takes the whole object.
	 */
	public static Artigosexistencias loadArtigosexistencias(String key){return artigosexistencias.loadArtigosexistencias(key);}
	public static void storeArtigosexistencias(Artigosexistencias artigounidade){artigosexistencias.storeArtigosexistencias(artigounidade);}
	public static void removeArtigosexistencias(String key){artigosexistencias.removeArtigosexistencias(key);}
	public static boolean existsArtigosexistencias(String key){return artigosexistencias.existsArtigosexistencias(key);}
	public static int getNumberOfArtigosexistencias(){return artigosexistencias.getNumberOfArtigosexistencias();}
	public static Collection<Artigosexistencias> getArtigosexistenciasCollection(){return artigosexistencias.getArtigosexistenciasCollection();}
	public static Collection<Artigosexistencias> getArtigosexistenciasCollection(QueryDefinition queryDefinition){return artigosexistencias.getArtigosexistenciasCollection(queryDefinition);}
	
	//-----------------------------------------------ARTIGOSCOMPOSICAO
	
	private static ArtigoscomposicaoManager artigoscomposicao;
	
	public static Artigoscomposicao loadArtigoscomposicao(String key){return artigoscomposicao.loadArtigoscomposicao(key);}
	/**
	 * The parameter artigoscomposicao hides the field, so the manager is reached through the class
	 * name.
	 */
	public static void storeArtigoscomposicao(Artigoscomposicao artigoscomposicao){DatabaseManager.artigoscomposicao.storeArtigoscomposicao(artigoscomposicao);}
	public static void removeArtigoscomposicao(String key){artigoscomposicao.removeArtigoscomposicao(key);}
	public static boolean existsArtigoscomposicao(String key){return artigoscomposicao.existsArtigoscomposicao(key);}
	public static int getNumberOfArtigoscomposicao(){return artigoscomposicao.getNumberOfArtigoscomposicao();}
	public static Collection<Artigoscomposicao> getArtigoscomposicaoCollection(){return artigoscomposicao.getArtigoscomposicaoCollection();}
	public static Collection<Artigoscomposicao> getArtigoscomposicaoCollection(QueryDefinition queryDefinition){return artigoscomposicao.getArtigoscomposicaoCollection(queryDefinition);}
	
	//-----------------------------------------------ARTIGOSDOCUMENTOS

	private static ArtigosdocumentosManager artigosdocumentos;
	
	/**
	 * As with Artigos, an int fetchDepth can be given here, or it can be left out in the overload
	 * below.
	 */
	public static Artigosdocumentos loadArtigosdocumentos(String key, int fetchDepth){return artigosdocumentos.loadArtigosdocumentos(key, fetchDepth);}
	public static Artigosdocumentos loadArtigosdocumentos(String key){return artigosdocumentos.loadArtigosdocumentos(key);}
	/**
	 * Stores a document with its linhas collection and the edited flag in one call and returns the
	 * manager's ErrorHandler unexamined.
	 */
	public static ErrorHandler storeArtigosdocumentos(Artigosdocumentos documento, Collection<Artigosdocumentoslinhas> linhas, boolean edited){return artigosdocumentos.storeArtigosdocumentos(documento, linhas, edited);}
	public static ErrorHandler removeArtigosdocumentos(String key){return artigosdocumentos.removeArtigosdocumentos(key);}
	/**
	 * Unlike the other copy methods this one declares no checked exception, so callers need no try
	 * block for it.
	 */
	public static Artigosdocumentos copyArtigosdocumentos(String key){return artigosdocumentos.copyArtigosdocumentos(key);}
	public static boolean existsArtigosdocumentos(String key){return artigosdocumentos.existsArtigosdocumentos(key);}
	public static int getNumberOfArtigosdocumentos(){return artigosdocumentos.getNumberOfArtigosdocumentos();}
	/**
	 * Navigation for Artigosdocumentos uses the triple tipodocumento, serie and Integer
	 * numerodocumento. A null numerodocumento reaches the manager, since the Integer is not
	 * unboxed here.
	 */
	public static boolean existsNextArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento){return artigosdocumentos.existsNextArtigosdocumentos(tipodocumento, serie, numerodocumento);}
	public static boolean existsPreviousArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento){return artigosdocumentos.existsPreviousArtigosdocumentos(tipodocumento, serie, numerodocumento);}
	public static Artigosdocumentos getNextArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento){return artigosdocumentos.getNextArtigosdocumentos(tipodocumento, serie, numerodocumento);}
	public static Artigosdocumentos getPreviousArtigosdocumentos(String tipodocumento, String serie, Integer numerodocumento){return artigosdocumentos.getPreviousArtigosdocumentos(tipodocumento, serie, numerodocumento);}
	public static Collection<Artigosdocumentos> getArtigosdocumentosCollection(){return artigosdocumentos.getArtigosdocumentosCollection();}
	public static Collection<Artigosdocumentos> getArtigosdocumentosCollection(QueryDefinition queryDefinition){return artigosdocumentos.getArtigosdocumentosCollection(queryDefinition);}
	
	//-----------------------------------------------ARTIGOSDOCUMENTOSLINHAS
	
	private static ArtigosdocumentoslinhasManager artigosdocumentoslinhas;
	
	/**
	 * Artigosdocumentoslinhas offer only the single-record operations and two collection forms;
	 * storeArtigosdocumentos above also takes linhas in bulk.
	 */
	public static Artigosdocumentoslinhas loadArtigosdocumentoslinhas(String key){return artigosdocumentoslinhas.loadArtigosdocumentoslinhas(key);}
	public static void storeArtigosdocumentoslinhas(Artigosdocumentoslinhas documentolinha){artigosdocumentoslinhas.storeArtigosdocumentoslinhas(documentolinha);}
	public static void removeArtigosdocumentoslinhas(String key){artigosdocumentoslinhas.removeArtigosdocumentoslinhas(key);}
	public static boolean existsArtigosdocumentoslinhas(String key){return artigosdocumentoslinhas.existsArtigosdocumentoslinhas(key);}
	public static int getNumberOfArtigosdocumentoslinhas(){return artigosdocumentoslinhas.getNumberOfArtigosdocumentoslinhas();}
	public static Collection<Artigosdocumentoslinhas> getArtigosdocumentoslinhasCollection(){return artigosdocumentoslinhas.getArtigosdocumentoslinhasCollection();}
	public static Collection<Artigosdocumentoslinhas> getArtigosdocumentoslinhasCollection(QueryDefinition queryDefinition){return artigosdocumentoslinhas.getArtigosdocumentoslinhasCollection(queryDefinition);}
	
	//-----------------------------------------------ARTIGOSMOVIMENTOS
	
	private static ArtigosmovimentosManager artigosmovimentos;
	
	public static Artigosmovimentos loadArtigosmovimentos(String key){return artigosmovimentos.loadArtigosmovimentos(key);}
	/**
	 * Hands a collection of Artigosmovimentos to the manager and returns its collection unchanged.
	 */
	public static Collection<Artigosmovimentos> loadCollectionArtigosmovimentos(Collection<Artigosmovimentos> movimentos){return artigosmovimentos.loadCollectionArtigosmovimentos(movimentos);}
	public static void storeArtigosmovimentos(Artigosmovimentos movimento){artigosmovimentos.storeArtigosmovimentos(movimento);}
	public static void removeArtigosmovimentos(String key){artigosmovimentos.removeArtigosmovimentos(key);}
	public static int getNumberOfArtigosmovimentos(){return artigosmovimentos.getNumberOfArtigosmovimentos();}
	public static boolean existsArtigosmovimentos(String key){return artigosmovimentos.existsArtigosmovimentos(key);}
	/**
	 * Listing is by tipodocumento String or QueryDefinition; this type has no no-argument form.
	 */
	public static Collection<Artigosmovimentos> getArtigosmovimentosCollection(String tipodocumento){return artigosmovimentos.getArtigosmovimentosCollection(tipodocumento);}
	public static Collection<Artigosmovimentos> getArtigosmovimentosCollection(QueryDefinition queryDefinition){return artigosmovimentos.getArtigosmovimentosCollection(queryDefinition);}

	//-----------------------------------------------ENTIDADES
	
	private static EntidadesManager entidades;
	
	/**
	 * Load with an explicit int fetchDepth, or use the overload below without one.
	 */
	public static Entidades loadEntidades(String key, int fetchDepth){return entidades.loadEntidades(key, fetchDepth);}
	public static Entidades loadEntidades(String key){return entidades.loadEntidades(key);}
	public static ErrorHandler storeEntidades(Entidades entidade){return entidades.storeEntidades(entidade);}
	/**
	 * Inside this method the parameter artigos hides the static ArtigosManager field of the same
	 * name. The body only uses entidades, so nothing is affected, but an edit that needs the
	 * artigos manager here must write DatabaseManager.artigos.
	 */
	public static ErrorHandler storeEntidades(Entidades entidade, Collection<Entidadesartigos> artigos, boolean edited){return entidades.storeEntidades(entidade, artigos, edited);}
	/**
	 * Returns the manager's ErrorHandler for the removal, like the other Entidades writes.
	 */
	public static ErrorHandler removeEntidades(String key){return entidades.removeEntidades(key);}
	/**
	 * Declares throws Exception, so every caller must handle or declare it.
	 */
	public static Entidades copyEntidades(String key) throws Exception{return entidades.copyEntidades(key);}
	/**
	 * The count is scoped by tipoentidade, and Entidades have no no-argument count or listing.
	 */
	public static int getNumberOfEntidades(String tipoentidade){return entidades.getNumberOfEntidades(tipoentidade);}
	/**
	 * Navigation for Entidades uses tipoentidade and an Integer numeroentidade, passed on without
	 * unboxing, so null reaches the manager.
	 */
	public static Entidades getNextEntidades(String tipoentidade, Integer numeroentidade){return entidades.getNextEntidades(tipoentidade, numeroentidade);}
	public static Entidades getPreviousEntidades(String tipoentidade, Integer numeroentidade){return entidades.getPreviousEntidades(tipoentidade, numeroentidade);}
	public static boolean existsNextEntidades(String tipoentidade, Integer numeroentidade){return entidades.existsNextEntidades(tipoentidade, numeroentidade);}
	public static boolean existsPreviousEntidades(String tipoentidade, Integer numeroentidade){return entidades.existsPreviousEntidades(tipoentidade, numeroentidade);}
	/**
	 * Returns an Integer per tipoentidade. Unboxing it into an int at the call site throws
	 * NullPointerException if the manager returns null.
	 */
	public static Integer getNextNumeroEntidades(String tipoentidade){return entidades.getNextNumeroEntidades(tipoentidade);}
	public static Collection<Entidades> getEntidadesCollection(String tipoentidade){return entidades.getEntidadesCollection(tipoentidade);}
	public static Collection<Entidades> getEntidadesCollection(QueryDefinition queryDefinition){return entidades.getEntidadesCollection(queryDefinition);}
	/**
	 * Existence is checked by the same single key that load and remove take, not by tipoentidade
	 * and numeroentidade.
	 */
	public static boolean existsEntidades(String key){return entidades.existsEntidades(key);}
	
	//-----------------------------------------------ENTIDADESARTIGOS
	
	private static EntidadesartigosManager entidadesartigos;

	public static Entidadesartigos loadEntidadesartigos(String key){return entidadesartigos.loadEntidadesartigos(key);}
	public static void storeEntidadesartigos(Entidadesartigos entidadeartigo){entidadesartigos.storeEntidadesartigos(entidadeartigo);}
	public static void removeEntidadesartigos(String key){entidadesartigos.removeEntidadesartigos(key);}
	public static boolean existsEntidadesartigos(String key){return entidadesartigos.existsEntidadesartigos(key);}
	public static int getNumberOfEntidadesartigos(){return entidadesartigos.getNumberOfEntidadesartigos();}
	public static Collection<Entidadesartigos> getEntidadesartigosCollection(){return entidadesartigos.getEntidadesartigosCollection();}
	/**
	 * A String argument selects this per-entidade listing; a null literal is ambiguous with the
	 * QueryDefinition overload and needs a cast.
	 */
	public static Collection<Entidadesartigos> getEntidadesartigosCollection(String entidade){return entidadesartigos.getEntidadesartigosCollection(entidade);}
	public static Collection<Entidadesartigos> getEntidadesartigosCollection(QueryDefinition queryDefinition){return entidadesartigos.getEntidadesartigosCollection(queryDefinition);}
	
	//-----------------------------------------------ENTIDADESDOCUMENTOS

	private static EntidadesdocumentosManager entidadesdocumentos;
	
	public static Entidadesdocumentos loadEntidadesdocumentos(String key, int fetchDepth){return entidadesdocumentos.loadEntidadesdocumentos(key, fetchDepth);}
	public static Entidadesdocumentos loadEntidadesdocumentos(String key){return entidadesdocumentos.loadEntidadesdocumentos(key);}
	/**
	 * There are two store forms, both returning ErrorHandler. This one passes the document alone,
	 * while the overload below passes it with its linhas, ivas and entregas collections and the
	 * edited flag in one call.
	 */
	public static ErrorHandler storeEntidadesdocumentos(Entidadesdocumentos documento){return entidadesdocumentos.storeEntidadesdocumentos(documento);}
	public static ErrorHandler storeEntidadesdocumentos(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas,Collection<Entidadesdocumentosivas> ivas, Collection<Entidadesdocumentosentregas> entregas, boolean edited){return entidadesdocumentos.storeEntidadesdocumentos(documento, linhas, ivas, entregas, edited);}
	/**
	 * removeEntidadesdocumentos and deleteEntidadesdocumentos share the signature String to
	 * ErrorHandler, so only their names tell them apart. What each does to the stored data is
	 * decided in the manager.
	 */
	public static ErrorHandler removeEntidadesdocumentos(String key){return entidadesdocumentos.removeEntidadesdocumentos(key);}
	public static ErrorHandler deleteEntidadesdocumentos(String key){return entidadesdocumentos.deleteEntidadesdocumentos(key);}
	/**
	 * Declares throws Exception, like copyEntidades.
	 */
	public static Entidadesdocumentos copyEntidadesdocumentos(String key) throws Exception{return entidadesdocumentos.copyEntidadesdocumentos(key);}
	public static boolean existsEntidadesdocumentos(String key){return entidadesdocumentos.existsEntidadesdocumentos(key);}
	/**
	 * The count is scoped by tipoentidade, as it is for the line, iva, entrega and movimento types
	 * below.
	 */
	public static int getNumberOfEntidadesdocumentos(String tipoentidade){return entidadesdocumentos.getNumberOfEntidadesdocumentos(tipoentidade);}
	/**
	 * Navigation uses tipodocumento, serie and Integer numerodocumento, the same triple as for
	 * Artigosdocumentos.
	 */
	public static Entidadesdocumentos getNextEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento){return entidadesdocumentos.getNextEntidadesdocumentos(tipodocumento, serie, numerodocumento);}
	public static boolean existsNextEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento){return entidadesdocumentos.existsNextEntidadesdocumentos(tipodocumento, serie, numerodocumento);}
	public static Entidadesdocumentos getPreviousEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento){return entidadesdocumentos.getPreviousEntidadesdocumentos(tipodocumento, serie, numerodocumento);}
	/**
	 * The only navigation overload with an extra filter, a primitive int estado that cannot be
	 * null. existsPreviousEntidadesdocumentos has no estado parameter, so checking with it first
	 * does not pass that filter.
	 */
	public static Entidadesdocumentos getPreviousEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento,int estado){return entidadesdocumentos.getPreviousEntidadesdocumentos(tipodocumento, serie, numerodocumento,estado);}
	public static boolean existsPreviousEntidadesdocumentos(String tipodocumento, String serie, Integer numerodocumento){return entidadesdocumentos.existsPreviousEntidadesdocumentos(tipodocumento, serie, numerodocumento);}
	public static Collection<Entidadesdocumentos> getEntidadesdocumentosCollection(String tipoentidade){return entidadesdocumentos.getEntidadesdocumentosCollection(tipoentidade);}
	public static Collection<Entidadesdocumentos> getEntidadesdocumentosCollection(QueryDefinition queryDefinition){return entidadesdocumentos.getEntidadesdocumentosCollection(queryDefinition);}

	//-----------------------------------------------ENTIDADESDOCUMENTOSLINHAS

	private static EntidadesdocumentoslinhasManager entidadesdocumentoslinhas;
	
	/**
	 * Lines can be loaded with an explicit int fetchDepth, or without one in the overload below.
	 */
	public static Entidadesdocumentoslinhas loadEntidadesdocumentoslinhas(String key, int fetchDepth){return entidadesdocumentoslinhas.loadEntidadesdocumentoslinhas(key, fetchDepth);}
	public static Entidadesdocumentoslinhas loadEntidadesdocumentoslinhas(String key){return entidadesdocumentoslinhas.loadEntidadesdocumentoslinhas(key);}
	public static void storeEntidadesdocumentoslinhas(Entidadesdocumentoslinhas documentolinha){entidadesdocumentoslinhas.storeEntidadesdocumentoslinhas(documentolinha);}
	public static void removeEntidadesdocumentoslinhas(String key){entidadesdocumentoslinhas.removeEntidadesdocumentoslinhas(key);}
	public static boolean existsEntidadesdocumentoslinhas(String key){return entidadesdocumentoslinhas.existsEntidadesdocumentoslinhas(key);}
	/**
	 * Counting and listing of lines are scoped by tipoentidade or by QueryDefinition.
	 */
	public static int getNumberOfEntidadesdocumentoslinhas(String tipoentidade){return entidadesdocumentoslinhas.getNumberOfEntidadesdocumentoslinhas(tipoentidade);}
	public static Collection<Entidadesdocumentoslinhas> getEntidadesdocumentoslinhasCollection(String tipoentidade){return entidadesdocumentoslinhas.getEntidadesdocumentoslinhasCollection(tipoentidade);}
	public static Collection<Entidadesdocumentoslinhas> getEntidadesdocumentoslinhasCollection(QueryDefinition queryDefinition){return entidadesdocumentoslinhas.getEntidadesdocumentoslinhasCollection(queryDefinition);}

	//-----------------------------------------------ENTIDADESDOCUMENTOSIVAS
	
	private static EntidadesdocumentosivasManager entidadesdocumentosivas;

	/**
	 * Entidadesdocumentosivas are keyed by a single String, with counting and listing scoped by
	 * tipoentidade.
	 */
	public static Entidadesdocumentosivas loadEntidadesdocumentosivas(String key){return entidadesdocumentosivas.loadEntidadesdocumentosivas(key);}
	public static void storeEntidadesdocumentosivas(Entidadesdocumentosivas documentoiva){entidadesdocumentosivas.storeEntidadesdocumentosivas(documentoiva);}
	public static void removeEntidadesdocumentosivas(String key){entidadesdocumentosivas.removeEntidadesdocumentosivas(key);}
	public static boolean existsEntidadesdocumentosivas(String key){return entidadesdocumentosivas.existsEntidadesdocumentosivas(key);}
	public static int getNumberOfEntidadesdocumentosivas(String tipoentidade){return entidadesdocumentosivas.getNumberOfEntidadesdocumentosivas(tipoentidade);}
	public static Collection<Entidadesdocumentosivas> getEntidadesdocumentosivasCollection(String tipoentidade){return entidadesdocumentosivas.getEntidadesdocumentosivasCollection(tipoentidade);}
	public static Collection<Entidadesdocumentosivas> getEntidadesdocumentosivasCollection(QueryDefinition queryDefinition){return entidadesdocumentosivas.getEntidadesdocumentosivasCollection(queryDefinition);}

	//-----------------------------------------------ENTIDADESDOCUMENTOSENTREGAS
	
	private static EntidadesdocumentosentregasManager entidadesdocumentosentregas;

	/**
	 * Entidadesdocumentosentregas follow the same key and tipoentidade pattern as the iva records
	 * above.
	 */
	public static Entidadesdocumentosentregas loadEntidadesdocumentosentregas(String key){return entidadesdocumentosentregas.loadEntidadesdocumentosentregas(key);}
	public static void storeEntidadesdocumentosentregas(Entidadesdocumentosentregas documentoentrega){entidadesdocumentosentregas.storeEntidadesdocumentosentregas(documentoentrega);}
	public static void removeEntidadesdocumentosentregas(String key){entidadesdocumentosentregas.removeEntidadesdocumentosentregas(key);}
	public static boolean existsEntidadesdocumentosentregas(String key){return entidadesdocumentosentregas.existsEntidadesdocumentosentregas(key);}
	public static int getNumberOfEntidadesdocumentosentregas(String tipoentidade){return entidadesdocumentosentregas.getNumberOfEntidadesdocumentosentregas(tipoentidade);}
	public static Collection<Entidadesdocumentosentregas> getEntidadesdocumentosentregasCollection(String tipoentidade){return entidadesdocumentosentregas.getEntidadesdocumentosentregasCollection(tipoentidade);}
	public static Collection<Entidadesdocumentosentregas> getEntidadesdocumentosentregasCollection(QueryDefinition queryDefinition){return entidadesdocumentosentregas.getEntidadesdocumentosentregasCollection(queryDefinition);}
	
	//-----------------------------------------------ENTIDADESMOVIMENTOS
	
	private static EntidadesmovimentosManager entidadesmovimentos;
	
	public static Entidadesmovimentos loadEntidadesmovimentos(String key){return entidadesmovimentos.loadEntidadesmovimentos(key);}
	/**
	 * Hands a collection of Entidadesmovimentos to the manager and returns its collection
	 * unchanged, as loadCollectionArtigosmovimentos does.
	 */
	public static Collection<Entidadesmovimentos> loadCollectionEntidadesmovimentos(Collection<Entidadesmovimentos> movimentos){return entidadesmovimentos.loadCollectionEntidadesmovimentos(movimentos);}
	public static void storeEntidadesmovimentos(Entidadesmovimentos movimento){entidadesmovimentos.storeEntidadesmovimentos(movimento);}
	public static void removeEntidadesmovimentos(String key){entidadesmovimentos.removeEntidadesmovimentos(key);}
	public static boolean existsEntidadesmovimentos(String key){return entidadesmovimentos.existsEntidadesmovimentos(key);}
	/**
	 * The count and the String listing are scoped by tipoentidade.
	 */
	public static int getNumberOfEntidadesmovimentos(String tipoentidade){return entidadesmovimentos.getNumberOfEntidadesmovimentos(tipoentidade);}
	public static Collection<Entidadesmovimentos> getEntidadesmovimentosCollection(String tipoentidade){return entidadesmovimentos.getEntidadesmovimentosCollection(tipoentidade);}
	public static Collection<Entidadesmovimentos> getEntidadesmovimentosCollection(QueryDefinition queryDefinition){return entidadesmovimentos.getEntidadesmovimentosCollection(queryDefinition);}

	//-----------------------------------------------ENTIDADESMOVIMENTOSIVAS
	
	private static EntidadesmovimentosivasManager entidadesmovimentosivas;
	
	/**
	 * Unlike every other load in this class, this one takes an Entidadesmovimentosivas object
	 * instead of a key and returns what the manager produces from it.
	 */
	public static Entidadesmovimentosivas loadEntidadesmovimentosivas(Entidadesmovimentosivas movimentoiva){return entidadesmovimentosivas.loadEntidadesmovimentosivas(movimentoiva);}
	public static void storeEntidadesmovimentosivas(Entidadesmovimentosivas movimentoiva){entidadesmovimentosivas.storeEntidadesmovimentosivas(movimentoiva);}
	public static void removeEntidadesmovimentosivas(String key){entidadesmovimentosivas.removeEntidadesmovimentosivas(key);}
	/**
	 * Exists and remove go back to the single String key, even though load takes an object.
	 */
	public static boolean existsEntidadesmovimentosivas(String key){return entidadesmovimentosivas.existsEntidadesmovimentosivas(key);}
	public static int getNumberOfEntidadesmovimentosivas(String tipoentidade){return entidadesmovimentosivas.getNumberOfEntidadesmovimentosivas(tipoentidade);}
	public static Collection<Entidadesmovimentosivas> getEntidadesmovimentosivasCollection(String tipoentidade){return entidadesmovimentosivas.getEntidadesmovimentosivasCollection(tipoentidade);}
	public static Collection<Entidadesmovimentosivas> getEntidadesmovimentosivasCollection(QueryDefinition queryDefinition){return entidadesmovimentosivas.getEntidadesmovimentosivasCollection(queryDefinition);}
	
	
}
