/*
 * Eclipse view for creating and editing one Artigosdocumentos record of a single document type: a
 * header with series, number, auxiliary number and two dates, a four-tab folder below it, and a
 * toolbar of record actions. The UI is built in two phases. createPartControl lays out the widgets
 * and toolbar, and createPartControl2 adds data, tabs, bindings, validators, key executions and
 * copy/paste, but only once ViewParameters are present; initialize() supplies them and calls it
 * again. The document held in getParameters() is the model every binding observes, and
 * tipodocumento must be loaded before combos, bindings or new documents are created.
 * executeOnPartClosed undoes the registrations and leaves a fresh "Novo" document in the
 * parameters.
 */
package syravio.ui.views.artigos.emissao;

import javax.jdo.JDOHelper;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.CopyPasteManager;
import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.execution.IExecution;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.ui.FocusSupport;
import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.views.artigos.emissao.actions.ColarRegistoAction;
import syravio.ui.views.artigos.emissao.actions.DuplicarRegistoAction;
import syravio.ui.views.artigos.emissao.actions.ExecutionActions;
import syravio.ui.views.artigos.emissao.actions.GravarRegistoAction;
import syravio.ui.views.artigos.emissao.actions.ImprimirRelatorioAction;
import syravio.ui.views.artigos.emissao.actions.NovoRegistoAction;
import syravio.ui.views.artigos.emissao.actions.PreverRelatorioAction;
import syravio.ui.views.artigos.emissao.actions.ProximoRegistoAction;
import syravio.ui.views.artigos.emissao.actions.RegistoAnteriorAction;
import syravio.ui.views.artigos.emissao.actions.RemoverRegistoAction;
import syravio.ui.views.artigos.emissao.tabs.diversos.ArtigosEmissaoTab3;
import syravio.ui.views.artigos.emissao.tabs.expedicao.ArtigosEmissaoTab2;
import syravio.ui.views.artigos.emissao.tabs.expedicao.ArtigosEmissaoTab2Executions;
import syravio.ui.views.artigos.emissao.tabs.linhas.ArtigosEmissaoTab1;
import syravio.ui.views.artigos.emissao.tabs.obs.ArtigosEmissaoTab4;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Widgets, observables and bindings are kept as fields so the teardown methods can reach what the
 * create methods built; most stay null until createPartControl2 has run with parameters, so
 * teardown assumes that has happened.
 */
public class ArtigosEmissaoView extends CustomViewPart implements IView, ITabFolderView, IStateSupportView, ISaveablePart2, ICopyPaste, IExecution {

	/**
	 * Second row of the container, below the header; it hosts only the tab folder.
	 */
	private Composite composite_tabfolder;

	/**
	 * Two-column header row: the numbering block on the left and the composite_cabecalho_artigo
	 * block on the right.
	 */
	private Composite composite_cabecalho;
	private Composite composite_cabecalho_numeracao;
	private Composite composite_cabecalho_artigo;

	/* Composites */
	private Composite composite_container;

	/* Folders */
	private TabFolder tabFolder;

	/* Tabs */
	private ArtigosEmissaoTab1 tab_linhas;
	private ArtigosEmissaoTab2 tab_expedicao;
	private ArtigosEmissaoTab3 tab_diversos;
	private ArtigosEmissaoTab4 tab_obs;

	/* Botoes */
	private IAction button_novo;
	private IAction button_gravar;
	private IAction button_remover;
	private IAction button_duplicar;
	private IAction button_colar;
	private IAction button_imprimir;
	private IAction button_prever;
	private IAction button_anterior;
	private IAction button_proximo;

	/* Campos */
	private Label label_seriedocumento;
	/**
	 * The raw widget backs comboViewer_seriedocumento; validation, traversal, focus and execution
	 * registration use the widget itself.
	 */
	private Combo combo_seriedocumento;
	/**
	 * The viewer is what ComboManager fills and what the series selection binding observes.
	 */
	private ComboViewer comboViewer_seriedocumento;
	private Label label_numerodocumento;
	/**
	 * Wrapped by format_numerodocumento in createFormattedTexts; its text reaches the model only
	 * through the formatted converters.
	 */
	private Text text_numerodocumento;
	private Label label_numeroauxiliar;
	private Text text_numeroauxiliar;
	private Label label_datacriacao;
	private Text text_datacriacao;
	private Label label_dataauxiliar;
	private Text text_dataauxiliar;

	/* Formattedtexts */
	private FormattedText format_numerodocumento;

	/* Observables */
	private IObservableValue observe_model_documentoserie;
	/**
	 * Selection of the series viewer; the model side is converted to combo items by the
	 * ComboManager converter in createBindings.
	 */
	private IViewerObservableValue observe_combo_documentoserie;
	private IObservableValue observe_model_numerodocumento;
	private ISWTObservableValue observe_text_numerodocumento;
	private IObservableValue observe_model_numeroauxiliar;
	private ISWTObservableValue observe_text_numeroauxiliar;

	/* Bindings */
	private Binding bind_documentoserie;
	private Binding bind_numerodocumento;
	private Binding bind_numeroauxiliar;
	/**
	 * Each date binding owns its own observables and is disposed on its own in removeBindings
	 * rather than removed from bindingContext.
	 */
	private DateValidationBinding bind_datacriacao;
	private DateValidationBinding bind_dataauxiliar;

	/* Classes */
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * Validators are registered under a label key and re-run on part activation, on job-state
	 * changes and right after registration.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	private final TraverseSupport traverseSupport = new TraverseSupport();
	private final FocusSupport focusSupport = new FocusSupport();
	/**
	 * Null until addCopyPasteSupport runs near the end of createPartControl2.
	 */
	private CopyPasteManager copyPasteManager;
	private ICopyPasteSupport copyPasteSupport;
	private ArtigosEmissaoValidator validator;
	/**
	 * Created last in createPartControl2, after the tabs exist; updateDocumento navigates through
	 * it.
	 */
	private ArtigosEmissaoContainer tableContainer;

	/* Variaveis */
	private Documentostipos tipodocumento;

	/**
	 * Only the base-class initialisation plus a debug trace; the memento overload below does the
	 * restore work.
	 */
	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		Debug.info();
	}

	/**
	 * Builds the static skeleton in dependency order: the scrolled container first because every
	 * composite hangs from it, then the header before its two children, then the tab folder.
	 * createPartControl2 is tried last and does nothing if parameters are not yet set. Each
	 * builder catches its own exceptions, so a failure in one still lets the later ones run.
	 */
	@Override
	public void createPartControl(Composite parent) {
		try {
			Debug.info("#1");
			createScrolledComposite(parent);
			createToolbar();
			createCompositeCabecalho();
			createCompositeNumeracao();
			createCompositeArtigo();
			createCompositeTabfolder();
			createPartControl2();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/* Método invocado para criar a interface (no caso de esta depender de um
	 * evento externo para ser lançada o método deve ser invocado a posteriori) */
	public void createPartControl2() {
		// Without parameters the whole setup is skipped; initialize() calls this method again once
		// they arrive, so both entry points share one setup path.
		try {
			if (getParameters() != null) {
				Debug.info("#2");
				initializeData();
				createBrowser();
				registerCombos();
				createFormattedTexts();
				createTabs();
				((ScrolledComposite) composite_container.getParent()).setMinSize(composite_container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				setProperties();
				// Bindings need the model object from initializeData and format_numerodocumento
				// from createFormattedTexts; registerValidator then needs bind_datacriacao and
				// bind_dataauxiliar from here.
				createBindings();
				createValidator();
				registerValidator();
				registerExecutions();
				addKeysListeners();
				addRetainFocusListener();
				addCopyPasteSupport();
				tableContainer = new ArtigosEmissaoContainer(this);
				// Marks setup as complete; isDirty and isViewStateValid report false until this
				// flag is set.
				setInitialized(true);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Only the "Novo" command replaces the parameters' document with a freshly numbered one; any
	 * other command keeps the document passed in. If getNewObject fails it returns null, and the
	 * bindings then observe null.
	 */
	public void initializeData() {
		Debug.info(getParameters().getComando());
		if ("Novo".equals(getParameters().getComando())) {
			getParameters().setArtigosdocumentos(getNewObject());
		}
	}

	/* Define varios atributos da IUI */
	public void setProperties() {
	}

	/**
	 * Builds a document for the current tipodocumento and asks DatabaseManager for the next number
	 * of the pair (type code, series). The series is read straight after construction, so this
	 * relies on the constructor having set one. On any exception the error is reported and null is
	 * returned, so callers get null rather than an exception.
	 */
	public Artigosdocumentos getNewObject() {
		try {
			Artigosdocumentos documento = new Artigosdocumentos(tipodocumento);
			documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento
			        .getTipodocumento().getCodigo(), documento.getSeriedocumento()
			        .getSerie()));
			return documento;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return null;
		}
	}

	/**
	 * The base-class browser is created inside the container but kept invisible; setBrowser can
	 * still load URLs into it.
	 */
	public void createBrowser() {
		createBrowser(composite_container);
		this.getBrowser().setInvisible();
	}

	private void createTabs() {
		try {
			// A placeholder TabItem exists while the four tab objects are built and is disposed
			// afterwards, so it does not remain as an extra tab.
			TabItem tabitem = new TabItem(tabFolder, SWT.NONE);
			tab_linhas = new ArtigosEmissaoTab1(this, tabFolder);
			tab_expedicao = new ArtigosEmissaoTab2(this, tabFolder);
			tab_diversos = new ArtigosEmissaoTab3(this, tabFolder);
			tab_obs = new ArtigosEmissaoTab4(this, tabFolder);
			tabitem.dispose();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * All four disposals share one try, so an exception from an earlier tab skips the tabs after
	 * it.
	 */
	private void disposeTabs() {
		try {
			tab_linhas.dispose();
			tab_expedicao.dispose();
			tab_diversos.dispose();
			tab_obs.dispose();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * With both expand flags set, the content stretches to fill the viewport; the minimum size set
	 * in createPartControl2 decides when scrollbars appear, and each vertical arrow step moves 20
	 * pixels.
	 */
	private void createScrolledComposite(Composite composite) {
		try {
			/* ScrolledComposite */
			ScrolledComposite sc = new ScrolledComposite(composite,
			        SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			sc.setExpandHorizontal(true);
			sc.setExpandVertical(true);
			sc.getVerticalBar().setIncrement(20);

			/* Container */
			composite_container = new Composite(sc, SWT.NONE);
			composite_container.setLayoutData(new GridData(SWT.FILL,
			        SWT.CENTER, true, false));
			SWTFactory.newGridLayout(composite_container);
			sc.setContent(composite_container);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createCompositeCabecalho() {
		try {
			/* Composite cabecalho */
			composite_cabecalho = new Composite(composite_container, SWT.NONE);
			composite_cabecalho.setLayoutData(new GridData(SWT.FILL,
			        SWT.CENTER, true, false));
			// Two columns so the numbering and article composites sit side by side.
			SWTFactory.newGridLayout(composite_cabecalho, 2);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The two-column grid pairs each label with the widget created right after it, so creation
	 * order fixes the rows: series, number, auxiliary number, creation date, auxiliary date.
	 */
	private void createCompositeNumeracao() {
		try {
			/* Composite cabecalho */
			composite_cabecalho_numeracao = new Composite(composite_cabecalho,
			        SWT.NONE);
			composite_cabecalho_numeracao.setLayoutData(new GridData(
			        SWT.FILL, SWT.FILL, false, false));
			SWTFactory.newGridLayout(composite_cabecalho_numeracao, 2);

			/* Campos */
			/* Seriedocumento */
			label_seriedocumento = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_seriedocumento.setLayoutData(new GridData(SWT.RIGHT,
					SWT.CENTER, false, false));
			label_seriedocumento.setText(LabelVARS.artigosdocumentos_seriedocumento);

			combo_seriedocumento = new Combo(composite_cabecalho_numeracao, SWT.BORDER);
			combo_seriedocumento.setLayoutData(new GridData(
					SWT.LEFT, SWT.CENTER, true, false));
			// The drop-down lists up to 20 series before it scrolls.
			combo_seriedocumento.setVisibleItemCount(20);
			comboViewer_seriedocumento = new ComboViewer(combo_seriedocumento);

			/* Numerodocumento */
			label_numerodocumento = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_numerodocumento.setLayoutData(new GridData(SWT.RIGHT,
			        SWT.CENTER, false, false));
			label_numerodocumento.setText(LabelVARS.artigosdocumentos_numerodocumento);

			text_numerodocumento = new Text(composite_cabecalho_numeracao, SWT.BORDER);
			GridData gd_text_numerodocumento = new GridData(SWT.LEFT,
			        SWT.CENTER, true, false);
			// A 100-pixel width hint keeps the field narrow even though it grabs horizontal space.
			gd_text_numerodocumento.widthHint = 100;
			text_numerodocumento.setLayoutData(gd_text_numerodocumento);

			/* Numeroauxiliar */
			label_numeroauxiliar = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_numeroauxiliar.setLayoutData(new GridData(SWT.LEFT,
			        SWT.CENTER, false, false));
			label_numeroauxiliar.setText(LabelVARS.artigosdocumentos_numeroauxiliar);

			text_numeroauxiliar = new Text(composite_cabecalho_numeracao, SWT.BORDER | SWT.LEFT);
			GridData gd_text_numeroauxiliar = new GridData(SWT.LEFT,
			        SWT.CENTER, true, false);
			gd_text_numeroauxiliar.widthHint = 100;
			text_numeroauxiliar.setLayoutData(gd_text_numeroauxiliar);

			/* Datacriacao */
			label_datacriacao = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_datacriacao.setLayoutData(new GridData(SWT.RIGHT,
			        SWT.CENTER, false, false));
			label_datacriacao.setText(LabelVARS.artigosdocumentos_datacriacao);

			text_datacriacao = new Text(composite_cabecalho_numeracao, SWT.BORDER);
			GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_datacriacao.widthHint = 100;
			text_datacriacao.setLayoutData(gd_text_datacriacao);

			/* Dataauxiliar */
			label_dataauxiliar = new Label(composite_cabecalho_numeracao, SWT.LEFT);
			label_dataauxiliar.setLayoutData(new GridData(SWT.RIGHT,
			        SWT.CENTER, false, false));
			label_dataauxiliar.setText(LabelVARS.artigosdocumentos_dataauxiliar);

			text_dataauxiliar = new Text(composite_cabecalho_numeracao, SWT.BORDER | SWT.LEFT);
			GridData gd_text_dataauxiliar = new GridData(SWT.LEFT,
			        SWT.CENTER, true, false);
			gd_text_dataauxiliar.widthHint = 100;
			text_dataauxiliar.setLayoutData(gd_text_dataauxiliar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Right-hand header column; it grabs the width the numbering block leaves free.
	 */
	private void createCompositeArtigo() {
		try {
			/* Composite cabecalho */
			composite_cabecalho_artigo = new Composite(composite_cabecalho,
					SWT.NONE);
			composite_cabecalho_artigo.setLayoutData(new GridData(
					SWT.FILL, SWT.FILL, true, false));
			SWTFactory.newGridLayout(composite_cabecalho_artigo, 2);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Both the composite and the tab folder fill and grab in both directions, so the tabs take all
	 * the vertical space left under the header.
	 */
	private void createCompositeTabfolder() {
		try {
			/* Composite tabfolder */
			composite_tabfolder = new Composite(composite_container, SWT.NONE);
			composite_tabfolder.setLayoutData(new GridData(
					SWT.FILL, SWT.FILL, true, true));
			SWTFactory.newGridLayout(composite_tabfolder);

			/* Tabfolder */
			tabFolder = new TabFolder(composite_tabfolder, SWT.NONE);
			tabFolder.setLayoutData(new GridData(
					SWT.FILL, SWT.FILL, true, true));
			tabFolder.pack();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/* Cria e preenche a toolbar */
	private void createToolbar() {
		// Each action gets its tooltip and icon here; the order of the add calls further down
		// fixes the button order on the view toolbar.
		try {
			/* Criacao */
			button_novo = new NovoRegistoAction(this);
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
			button_novo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));

			button_gravar = new GravarRegistoAction(this);
			button_gravar.setToolTipText(ArrayUtils
			        .toString(LabelVARS.operacao_gravarregisto));
			button_gravar.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_GRAVAR));

			button_remover = new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils
			        .toString(LabelVARS.operacao_removerregisto));
			button_remover.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_REMOVER));

			button_duplicar = new DuplicarRegistoAction(this);
			button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
			button_duplicar.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_DUPLICAR));

			button_colar = new ColarRegistoAction(this);
			button_colar.setToolTipText(ArrayUtils
			        .toString(LabelVARS.operacao_colarregisto));
			button_colar.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_COLAR));

			button_imprimir = new ImprimirRelatorioAction(this);
			button_imprimir.setToolTipText(ArrayUtils
			        .toString(LabelVARS.operacao_imprimirrelatorio));
			button_imprimir.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_IMPRIMIR));

			button_prever = new PreverRelatorioAction(this);
			button_prever.setToolTipText(ArrayUtils
			        .toString(LabelVARS.operacao_preverrelatorio));
			button_prever.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_PREVER));

			button_anterior = new RegistoAnteriorAction(this);
			button_anterior.setToolTipText(ArrayUtils
			        .toString(LabelVARS.operacao_registoanterior));
			button_anterior.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_ESQUERDA));

			button_proximo = new ProximoRegistoAction(this);
			button_proximo.setToolTipText(ArrayUtils
			        .toString(LabelVARS.operacao_proximoregisto));
			button_proximo.setImageDescriptor(ColibriGUI
			        .getImageDescriptor(IconVARS.TOOLBAR_DIREITA));

			/* Adiciona os botoes á toolbar */
			IToolBarManager toolbarManager = this.getViewSite().getActionBars()
			        .getToolBarManager();
			// Toolbar order: new, save, remove, duplicate, paste, print, preview, previous, next.
			toolbarManager.add(button_novo);
			toolbarManager.add(button_gravar);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_duplicar);
			toolbarManager.add(button_colar);
			toolbarManager.add(button_imprimir);
			toolbarManager.add(button_prever);
			toolbarManager.add(button_anterior);
			toolbarManager.add(button_proximo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/* Registar Combos */
	public void registerCombos() {
		// The series combo is registered under "documentosseries" together with the type code, so
		// its contents are keyed to the current document type; tipodocumento must already be
		// loaded.
		ComboManager.register("documentosseries", tipodocumento.getCodigo(),
		        comboViewer_seriedocumento);
	}

	/**
	 * Only detaches the viewer from ComboManager; disposeCombos, used on close, releases it.
	 */
	public void unregisterCombos() {
		ComboManager.unregister(comboViewer_seriedocumento);
	}

	private void disposeCombos() {
		ComboManager.dispose(comboViewer_seriedocumento);
	}

	/* Ativar combos nas tabs */
	public void registerTabsCombos() {
		// Of the four tabs, only tab_diversos takes part in combo registration through these
		// methods.
		tab_diversos.registerCombos();
	}

	public void unregisterTabsCombos() {
		tab_diversos.unregisterCombos();
	}

	/**
	 * Must run before createBindings, whose number converters are built around
	 * format_numerodocumento.
	 */
	public void createFormattedTexts() {
		format_numerodocumento = FormattedTextFactory.createNumberFormattedText(
		        text_numerodocumento, "artigosdocumentos", "numerodocumento");
	}

	/**
	 * Every model observable is bound to the document held in the parameters at call time, so
	 * replacing that document needs removeBindings followed by a new createBindings. In bindValue
	 * the third argument is target-to-model and the fourth model-to-target: the series combo
	 * writes to the model with the default strategy and is filled back through the ComboManager
	 * converter, the number is converted both ways by the formatted converters, and the auxiliary
	 * number is copied as plain text.
	 */
	public void createBindings() {
		/* Observables */
		observe_model_documentoserie = BeansObservables.observeValue(
		        Realm.getDefault(),
		        getParameters().getArtigosdocumentos(), "seriedocumento");
		observe_combo_documentoserie = ViewersObservables
		        .observeSingleSelection(comboViewer_seriedocumento);
		observe_model_numerodocumento = BeansObservables.observeValue(
		        getParameters().getArtigosdocumentos(), "numerodocumento");
		observe_text_numerodocumento = SWTObservables.observeText(
		        text_numerodocumento, SWT.Modify);
		observe_model_numeroauxiliar = BeansObservables.observeValue(
				getParameters().getArtigosdocumentos(), "numeroauxiliar");
		observe_text_numeroauxiliar = SWTObservables.observeText(
		        text_numeroauxiliar, SWT.Modify);

		/* Conversores */
		UpdateValueStrategy conversor_documentoserie_obj_combo = new UpdateValueStrategy()
		        .setConverter(ComboManager.getConverter("documentosseries",
		                tipodocumento.getCodigo()));
		UpdateValueStrategy conversor_numerodocumento_string_integer = new UpdateValueStrategy()
		        .setConverter(new StringToIntegerFormatted(
		                format_numerodocumento));
		UpdateValueStrategy conversor_numerodocumento_integer_string = new UpdateValueStrategy()
		        .setConverter(new IntegerToStringFormatted(
		                format_numerodocumento));

		/* Bindings */
		bind_documentoserie = bindingContext.bindValue(
		        observe_combo_documentoserie, observe_model_documentoserie,
		        null, conversor_documentoserie_obj_combo);
		bind_numerodocumento = bindingContext.bindValue(
		        observe_text_numerodocumento, observe_model_numerodocumento,
		        conversor_numerodocumento_string_integer,
		        conversor_numerodocumento_integer_string);
		bind_numeroauxiliar = bindingContext.bindValue(
				observe_text_numeroauxiliar, observe_model_numeroauxiliar);
		bind_datacriacao = new DateValidationBinding(bindingContext,
		        getParameters().getArtigosdocumentos(), "datacriacao",
		        ParamsVARS.DATE_FORMAT, text_datacriacao);
		bind_dataauxiliar = new DateValidationBinding(bindingContext,
		        getParameters().getArtigosdocumentos(), "dataauxiliar",
		        ParamsVARS.DATE_FORMAT, text_dataauxiliar);
	}

	/**
	 * Bindings are removed from the context before their observables are disposed; any observable
	 * added in createBindings needs a matching dispose here.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_numerodocumento);
		bindingContext.removeBinding(bind_numeroauxiliar);
		bindingContext.removeBinding(bind_documentoserie);
		bind_datacriacao.dispose();
		bind_dataauxiliar.dispose();
		observe_model_documentoserie.dispose();
		observe_combo_documentoserie.dispose();
		observe_model_numerodocumento.dispose();
		observe_text_numerodocumento.dispose();
		observe_model_numeroauxiliar.dispose();
		observe_text_numeroauxiliar.dispose();
	}

	/* Bindings nas tabs */
	public void createTabsBindings() {
		tab_linhas.createBindings();
		tab_expedicao.createBindings();
		tab_diversos.createBindings();
		tab_obs.createBindings();
	}

	/* Bindings das tabs */
	public void removeTabsBindings() {
		tab_linhas.removeBindings();
		tab_expedicao.removeBindings();
		tab_diversos.removeBindings();
		tab_obs.removeBindings();
	}

	/* Criar validadores */
	public void createValidator() {
		// The command passed here is refreshed again in registerValidator, so re-registering after
		// a command change picks up the new one.
		validator = new ArtigosEmissaoValidator(getParameters().getComando(), this);
	}

	/* Registar validadores */
	public void registerValidator() {
		validator.setComando(getParameters().getComando());
		validator.registerValidator("artigosdocumentos", "seriedocumento",
		        label_seriedocumento, combo_seriedocumento,
		        6);
		validator.registerValidator("numerodocumento", label_numerodocumento,
		        format_numerodocumento, 8);
		validator.registerValidator("artigosdocumentos", "numeroauxiliar",
		        label_numeroauxiliar, text_numeroauxiliar, 0);
		validator.registerValidator(bind_datacriacao, label_datacriacao,
		        6);
		validator.registerValidator(bind_dataauxiliar, label_dataauxiliar,
		        0);

		// Registered under the artigosdocumentos label key, which unregisterValidator uses to
		// remove it; processValidators runs at once so the initial field state is shown right
		// away.
		validationManager.registerValidator(
		        syravio.vars.gui.LabelVARS.artigosdocumentos, validator);
		validationManager.processValidators();
	}

	public void unregisterValidator() {
		validationManager
		        .unregisterValidator(syravio.vars.gui.LabelVARS.artigosdocumentos);
	}

	/* Validadores das tabs */
	public void registerTabsValidators() {
		tab_linhas.registerValidator();
		tab_expedicao.registerValidator();
		tab_diversos.registerValidator();
		tab_obs.registerValidator();
	}

	public void unregisterTabsValidators() {
		tab_linhas.unregisterValidator();
		tab_expedicao.unregisterValidator();
		tab_diversos.unregisterValidator();
		tab_obs.unregisterValidator();
	}

	/* Criar/registar tarefas */
	public void registerExecutions() {
		// The series combo is registered without a key, while the number and creation-date fields
		// fire on both the main and the keypad Enter, sharing one action instance for each field.
		// The date action comes from the expedicao tab's executions.
		ExecutionManager.registerExecution(combo_seriedocumento,
		        new ExecutionActions.Seriedocumento(this));

		Action executionAction = new ExecutionActions.Numerodocumento(this);
		ExecutionManager.registerExecution(text_numerodocumento, SWT.CR,
		        executionAction);
		ExecutionManager.registerExecution(text_numerodocumento,
		        SWT.KEYPAD_CR, executionAction);

		executionAction = new ArtigosEmissaoTab2Executions.Datacriacao(this);
		ExecutionManager.registerExecution(text_datacriacao, SWT.CR,
				executionAction);
		ExecutionManager.registerExecution(text_datacriacao,
				SWT.KEYPAD_CR, executionAction);
	}

	/* Desregistar tarefas */
	public void unregisterExecutions() {
		// Unregistering by control drops both Enter registrations made for that control.
		ExecutionManager.unregisterExecution(combo_seriedocumento);
		ExecutionManager.unregisterExecution(text_numerodocumento);
		ExecutionManager.unregisterExecution(text_datacriacao);
	}

	/**
	 * Rebuilds the record key from the current type code, series and number, loads that record
	 * from the database and moves the table container to it in "Editar" mode.
	 */
	public void updateDocumento() {
		try {
			Artigosdocumentos documento = getParameters().getArtigosdocumentos();
			tableContainer.navigateToObject(DatabaseManager
			        .loadArtigosdocumentos(Artigosdocumentos.generateKey(documento
			                .getTipodocumento().getCodigo(), documento
			                .getSeriedocumento().getSerie(), documento
			                .getNumerodocumento())), "Editar");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Recomputes the next number for the current type and series, for example after the series
	 * changes, and writes it onto the model document.
	 */
	public void updateNumerodocumento() {
		try {
			Artigosdocumentos documento = getParameters().getArtigosdocumentos();
			documento.setNumerodocumento(DatabaseManager
			        .getNextDocumentosseriesNumero(documento.getTipodocumento()
			                .getCodigo(), documento.getSeriedocumento()
			                .getSerie()));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/* keys listeners */
	private void addKeysListeners() {
		// Keyboard traversal for the five header fields, in the same order as the layout.
		traverseSupport.addTraverseSupport(combo_seriedocumento);
		traverseSupport.addTraverseSupport(text_numerodocumento);
		traverseSupport.addTraverseSupport(text_numeroauxiliar);
		traverseSupport.addTraverseSupport(text_datacriacao);
		traverseSupport.addTraverseSupport(text_dataauxiliar);
	}

	/* retain focus */
	public void addRetainFocusListener() {
		// FocusSupport records the last focused of these controls, which setFocus restores.
		focusSupport.addRetainFocusListener(combo_seriedocumento);
		focusSupport.addRetainFocusListener(text_numerodocumento);
		focusSupport.addRetainFocusListener(text_numeroauxiliar);
		focusSupport.addRetainFocusListener(text_datacriacao);
		focusSupport.addRetainFocusListener(text_dataauxiliar);
	}

	/**
	 * These action methods honour the enabled state of the matching toolbar button, then run a new
	 * action instance instead of the toolbar's own, so a disabled button also blocks any other
	 * caller.
	 */
	public void actionNovo() {
		if (button_novo.isEnabled()) {
			new NovoRegistoAction(this).run();
		}
	}

	public void actionGravar() {
		if (button_gravar.isEnabled()) {
			new GravarRegistoAction(this).run();
		}
	}

	public void actionRemover() {
		if (button_remover.isEnabled()) {
			new RemoverRegistoAction(this).run();
		}
	}

	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			new DuplicarRegistoAction(this).run();
		}
	}

	public void actionColar() {
		if (button_colar.isEnabled()) {
			new ColarRegistoAction(this).run();
		}
	}

	public void actionImprimir() {
		if (button_imprimir.isEnabled()) {
			new ImprimirRelatorioAction(this).run();
		}
	}

	public void actionPrever() {
		if (button_prever.isEnabled()) {
			new PreverRelatorioAction(this).run();
		}
	}

	public void actionAnterior() {
		if (button_anterior.isEnabled()) {
			new RegistoAnteriorAction(this).run();
		}
	}

	/**
	 * Same pattern as the other action methods: nothing happens while button_proximo is disabled.
	 */
	public void actionProximo() {
		if (button_proximo.isEnabled()) {
			new ProximoRegistoAction(this).run();
		}
	}

	/* Parametros */

	@Override
	public void initialize(ViewParameters parameters) {
		Debug.info();
		// Parameters are stored first because createPartControl2 reads them; the type is reloaded
		// from the database by the code the parameters carry, before any setup that needs
		// tipodocumento.
		setParameters(parameters);
		tipodocumento = DatabaseManager.loadDocumentostipos(getParameters()
		        .getTipodocumento().getCodigo());
		createPartControl2();
	}

	@Override
	public void executeOnPartActivated() {
		// Re-runs validation each time the part is activated, so indicators reflect changes made
		// while another part was active.
		validationManager.processValidators();
	}

	@Override
	public void executeOnPartDeactivated() {
	}

	@Override
	public void executeOnPartOpened() {
	}

	/**
	 * Teardown runs in the reverse sense of setup: key executions, validator, header bindings,
	 * combos, then tabs. The parameters are then reset to the "Novo" command with a new document,
	 * so the next use starts from a blank record.
	 */
	@Override
	public void executeOnPartClosed() {
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		disposeTabs();
		getParameters().setComando("Novo");
		getParameters().setArtigosdocumentos(getNewObject());
	}

	@Override
	public void executeOnPartVisible() {
	}

	@Override
	public void executeOnPartHidden() {
	}

	@Override
	public void executeOnPartBroughtToTop() {
	}

	@Override
	public void executeOnPartInputChanged() {
	}

	@Override
	public void setIcon() {
		// The icon lookup depends on tipodocumento's code, so it can run only after the type is
		// loaded.
		this.setTitleImage(IconHelper.getIconImage(4,
		        tipodocumento.getCodigo(), null));
	}

	@Override
	public void setTitle() {
		// The title label is formatted with the document type's description, so each type's view
		// gets its own title.
		this.setPartName(Labels.format(LabelVARS.artigosdocumentos_titulo,
		        tipodocumento.getDescricao()));
	}

	@Override
	public void setFocus() {
		// Restores focus to the control focused last; before any of the tracked fields has had
		// focus, the auxiliary number field gets it.
		try {
			if (focusSupport.getLastfocuscontrol() != null) {
				focusSupport.getLastfocuscontrol().forceFocus();
			} else {
				text_numeroauxiliar.forceFocus();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void setBrowser(String url) {
		getBrowser().setUrl(url);
	}

	@Override
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	@Override
	public void setJobRunning(boolean jobRunning) {
		// Validation is recomputed whenever the running flag changes, so the validators see the
		// new job state.
		super.setJobRunning(jobRunning);
		validationManager.processValidators();
	}

	/* Classe TabFolder */

	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}

	/* Memento */

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// A non-null memento means the view is being restored: the view's secondary id is used as
		// the document type code, so icon and title can be set before createPartControl runs.
		super.init(site, memento);
		if (memento != null) {
			Debug.info("### MEMENTO ###");
			initParameters();
			tipodocumento = DatabaseManager.loadDocumentostipos(getViewSite()
			        .getSecondaryId());
			setIcon();
			setTitle();
		}
	}

	@Override
	public void saveState(IMemento memento) {
		super.saveState(memento);
	}

	@Override
	public boolean isViewStateValid() {
		// The saved state counts as valid only after createPartControl2 has completed.
		return isInitialized();
	}

	/* ISaveablePart2 */

	@Override
	public int promptToSaveOnClose() {
		// && binds tighter than ||, so the test is jobRunning || (editable && !confirmed). A
		// running job cancels the close without asking; an editable view asks, and a refusal
		// cancels; otherwise NO is returned and the view closes without calling doSave.
		Debug.info();
		if (isJobRunning() || isEditable()
		        && !DialogHandler
		                .confirm(LabelVARS.msgwin_pergunta_operacaoabandonar)) {
			return ISaveablePart2.CANCEL;
		} else {
			return ISaveablePart2.NO;
		}
	}

	/**
	 * Does nothing; records are saved through the save action, not through the workbench save.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		// Not initialised gives false and a running job gives true. For "Novo" or "Duplicar" the
		// view is dirty only when the lines table has at least one row: a new document with edited
		// header fields but zero lines gives false. For any other command JDO's dirty state of the
		// persistent document decides. Exceptions are reported and give false.
		try {
			Debug.info();
			if (!isInitialized()) {
				return false;
			}
			if (isJobRunning()) {
				return true;
			} else {
				if ("Novo".equals(getParameters().getComando()) || "Duplicar".equals(getParameters().getComando())) {
					if (tab_linhas.getTableContainer().getSize() > 0) {
						return true;
					} else {
						return false;
					}
				} else {
					return JDOHelper.isDirty(getParameters().getArtigosdocumentos());
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public boolean isSaveOnCloseNeeded() {
		// Returning true lets the workbench call promptToSaveOnClose when closing a dirty view.
		return true;
	}

	/* Copy paste */

	@Override
	public void addCopyPasteSupport() {
		// The manager is attached to the tab folder, so this must run after createTabs has filled
		// it.
		copyPasteSupport = new ArtigosEmissaoCopyPaste(this);
		copyPasteManager = new CopyPasteManager(copyPasteSupport, tabFolder);
	}

	@Override
	public ICopyPasteSupport getCopyPasteSupport() {
		return copyPasteSupport;
	}

	@Override
	public CopyPasteManager getCopyPasteManager() {
		return copyPasteManager;
	}

	/* Getters */

	public FocusSupport getFocusSupport() {
		return focusSupport;
	}

	public TraverseSupport getTraverseSupport() {
		return traverseSupport;
	}

	public ArtigosEmissaoValidator getValidator() {
		return validator;
	}

	public ArtigosEmissaoContainer getTableContainer() {
		return tableContainer;
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	/**
	 * The tab getters return null until createTabs has run.
	 */
	public ArtigosEmissaoTab1 getTab_linhas() {
		return tab_linhas;
	}

	public ArtigosEmissaoTab2 getTab_expedicao() {
		return tab_expedicao;
	}

	public ArtigosEmissaoTab3 getTab_diversos() {
		return tab_diversos;
	}

	public ArtigosEmissaoTab4 getTab_obs() {
		return tab_obs;
	}

	/**
	 * The button getters return the toolbar instances whose enabled state the action methods
	 * check.
	 */
	public IAction getButton_novo() {
		return button_novo;
	}

	public IAction getButton_gravar() {
		return button_gravar;
	}

	public IAction getButton_remover() {
		return button_remover;
	}

	public IAction getButton_duplicar() {
		return button_duplicar;
	}

	public IAction getButton_colar() {
		return button_colar;
	}

	public IAction getButton_imprimir() {
		return button_imprimir;
	}

	public IAction getButton_prever() {
		return button_prever;
	}

	public IAction getButton_anterior() {
		return button_anterior;
	}

	public IAction getButton_proximo() {
		return button_proximo;
	}
}
