/*
 * Builds an Eclipse view for entering or editing one article record: a scrolling container holding
 * a header with code and description text fields, a tab folder filled with ten tab objects, and a
 * toolbar with save, paste, previous and next actions. Setup runs in two phases: createPartControl
 * builds the container, header, tab folder and toolbar when the workbench creates the part, and
 * initialize later stores the ViewParameters and calls createPartControl2, which adds tabs,
 * bindings, validation, listeners and copy-paste support. The binding context, validation manager
 * and focus support are shared by these steps and by the tab objects through the getters.
 * executeOnPartClosed undoes the second phase, and the command string "Novo" chooses the title
 * icon and the field that gets focus first.
 */
package syravio.ui.views.artigos.registo;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.CopyPasteManager;
import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.IExecution;
import org.dma.utils.eclipse.ui.FocusSupport;
import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.views.artigos.registo.actions.ColarRegistoAction;
import syravio.ui.views.artigos.registo.actions.GravarRegistoAction;
import syravio.ui.views.artigos.registo.actions.ProximoRegistoAction;
import syravio.ui.views.artigos.registo.actions.RegistoAnteriorAction;
import syravio.ui.views.artigos.registo.tabs.acumulados.ArtigosRegistoTab9;
import syravio.ui.views.artigos.registo.tabs.composicao.ArtigosRegistoTab4;
import syravio.ui.views.artigos.registo.tabs.diversos.ArtigosRegistoTab5;
import syravio.ui.views.artigos.registo.tabs.existencias.ArtigosRegistoTab8;
import syravio.ui.views.artigos.registo.tabs.geral.ArtigosRegistoTab1;
import syravio.ui.views.artigos.registo.tabs.imagem.ArtigosRegistoTab6;
import syravio.ui.views.artigos.registo.tabs.obs.ArtigosRegistoTab7;
import syravio.ui.views.artigos.registo.tabs.pos.ArtigosRegistoTab10;
import syravio.ui.views.artigos.registo.tabs.precos.ArtigosRegistoTab3;
import syravio.ui.views.artigos.registo.tabs.unidades.ArtigosRegistoTab2;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoView extends CustomViewPart implements IView, ITabFolderView, ICopyPaste, IExecution {

	/**
	 * Holds only the two header bindings; the tab objects bind their own fields through
	 * createTabsBindings.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * The view's validator is registered here under the LabelVARS.artigos key and is processed
	 * again each time the part is activated.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	private final TraverseSupport traverseSupport = new TraverseSupport();
	private final FocusSupport focusSupport = new FocusSupport();

	/**
	 * Both copy-paste fields stay null until addCopyPasteSupport runs near the end of
	 * createPartControl2.
	 */
	private CopyPasteManager copyPasteManager;
	private ICopyPasteSupport copyPasteSupport;

	/**
	 * Null until createValidator runs; registerValidator depends on it being set first.
	 */
	private ArtigosRegistoValidator validator;
	private ArtigosRegistoContainer tableContainer;

	private Composite composite_tabfolder;
	private Composite composite_cabecalho;
	private Composite composite_container;

	private TabFolder tabFolder;

	private ArtigosRegistoTab1 tab_geral;
	private ArtigosRegistoTab2 tab_unidades;
	private ArtigosRegistoTab3 tab_precos;
	private ArtigosRegistoTab4 tab_composicao;
	private ArtigosRegistoTab5 tab_diversos;
	private ArtigosRegistoTab6 tab_imagem;
	private ArtigosRegistoTab7 tab_obs;
	private ArtigosRegistoTab8 tab_existencias;
	private ArtigosRegistoTab9 tab_acumulados;
	private ArtigosRegistoTab10 tab_pos;

	private IAction button_gravar;
	private IAction button_colar;
	private IAction button_anterior;
	private IAction button_proximo;

	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;

	/**
	 * The observables and bindings are kept in fields so that removeBindings can remove and
	 * dispose exactly the objects that createBindings made.
	 */
	private IObservableValue observe_model_codigo;
	private ISWTObservableValue observe_text_codigo;
	private IObservableValue observe_model_descricao;
	private ISWTObservableValue observe_text_descricao;

	private Binding bind_codigo;
	private Binding bind_descricao;

	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		Debug.info();
	}

	@Override
	public void createPartControl(Composite parent) {
		try {
			Debug.info();
			// The scrolled composite must come first because the header and tab-folder composites
			// are both created as children of composite_container.
			createScrolledComposite(parent);
			createToolbar();
			createCompositeCabecalho();
			createCompositeTabfolder();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void createPartControl2() {
		try {
			// With no parameters the whole second phase is skipped and tabs, validator, bindings
			// and tableContainer stay null.
			if (getParameters() != null) {
				Debug.info();
				initializeData();
				createTabs();
				((ScrolledComposite) composite_container.getParent()).setMinSize(composite_container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				registerCombos();
				// createBindings reads getParameters().getArtigo(), so it must run after the
				// parameters are set and after the header fields exist.
				createBindings();
				createValidator();
				registerValidator();
				registerExecutions();
				addKeysListeners();
				addRetainFocusListener();
				addCopyPasteSupport();
				// Created last, after bindings, validation and listeners, and handed this view.
				tableContainer = new ArtigosRegistoContainer(this);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void initializeData() {
		Debug.info();
		// The command is read but its value is not used.
		getParameters().getComando();
	}

	private void createTabs() {
		try {
			// ABA TEMPORÁRIA, REMOVIDA DEPOIS DE CRIADOS OS SEPARADORES
			TabItem tabitem = new TabItem(tabFolder, SWT.NONE);
			tab_geral = new ArtigosRegistoTab1(this, tabFolder);
			tab_unidades = new ArtigosRegistoTab2(this, tabFolder);
			tab_precos = new ArtigosRegistoTab3(this, tabFolder);
			tab_composicao = new ArtigosRegistoTab4(this, tabFolder);
			tab_diversos = new ArtigosRegistoTab5(this, tabFolder);
			tab_imagem = new ArtigosRegistoTab6(this, tabFolder);
			tab_obs = new ArtigosRegistoTab7(this, tabFolder);
			tab_existencias = new ArtigosRegistoTab8(this, tabFolder);
			tab_acumulados = new ArtigosRegistoTab9(this, tabFolder);
			tab_pos = new ArtigosRegistoTab10(this, tabFolder);
			tabitem.dispose();
			// DISPOSE DA ABA DE "Existencias" SE NÃO TEM LICENÇA PRO
			if (!LicenceManager.isLicencaPRO()) {
				tab_existencias.dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * A single try block wraps all ten calls, so an exception from one tab skips the disposal of
	 * every tab after it.
	 */
	private void disposeTabs() {
		try {
			tab_geral.dispose();
			tab_unidades.dispose();
			tab_precos.dispose();
			tab_composicao.dispose();
			tab_diversos.dispose();
			tab_imagem.dispose();
			tab_obs.dispose();
			tab_existencias.dispose();
			tab_acumulados.dispose();
			tab_pos.dispose();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createScrolledComposite(Composite parent) {
		try {
			// With both expand flags set the content is stretched to fill the viewport, and
			// scrollbars appear only when the viewport is smaller than the minimum size set in
			// createPartControl2; each arrow step scrolls 20 pixels.
			ScrolledComposite sc = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			sc.setExpandHorizontal(true);
			sc.setExpandVertical(true);
			sc.getVerticalBar().setIncrement(20);
			composite_container = new Composite(sc, SWT.NULL);
			SWTFactory.newGridLayout(composite_container);
			sc.setContent(composite_container);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createCompositeCabecalho() {
		try {
			composite_cabecalho = new Composite(composite_container, SWT.NULL);
			// The header takes the full width but not extra height; its two-column grid pairs each
			// label with its text field, one row per field.
			composite_cabecalho.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			SWTFactory.newGridLayout(composite_cabecalho, 2);

			label_codigo = new Label(composite_cabecalho, SWT.NONE);
			label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigo.setText(LabelVARS.artigos_codigo);

			text_codigo = new Text(composite_cabecalho, SWT.BORDER);
			GridData gd_text_codigo = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
			// The code field gets a width hint of 100 pixels and the description field 400, while
			// both stay left-aligned.
			gd_text_codigo.widthHint = 100;
			text_codigo.setLayoutData(gd_text_codigo);

			label_descricao = new Label(composite_cabecalho, SWT.NONE);
			label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_descricao.setText(LabelVARS.artigos_descricao);

			text_descricao = new Text(composite_cabecalho, SWT.BORDER);
			GridData gd_text_descricao = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
			gd_text_descricao.widthHint = 400;
			text_descricao.setLayoutData(gd_text_descricao);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createCompositeTabfolder() {
		try {
			composite_tabfolder = new Composite(composite_container, SWT.NULL);
			// Unlike the header, the tab-folder composite grabs both horizontal and vertical
			// space, so the tabs take whatever height is left.
			composite_tabfolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			SWTFactory.newGridLayout(composite_tabfolder);

			tabFolder = new TabFolder(composite_tabfolder, SWT.NULL);
			tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			tabFolder.pack();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createToolbar() {
		try {
			// Guardar o registo
			button_gravar = new GravarRegistoAction(this);
			button_gravar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_gravarregisto));
			button_gravar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_GRAVAR));
			// Colar um registo
			button_colar = new ColarRegistoAction(this);
			button_colar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_colarregisto));
			button_colar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_COLAR));
			// Ir para o registo anterior
			button_anterior = new RegistoAnteriorAction(this);
			button_anterior.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_registoanterior));
			button_anterior.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_ESQUERDA));
			// Ir para o registo seguinte
			button_proximo = new ProximoRegistoAction(this);
			button_proximo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_proximoregisto));
			button_proximo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_DIREITA));
			// The toolbar manager comes from the view site, so this relies on init having run.
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_gravar);
			toolbarManager.add(button_colar);
			toolbarManager.add(button_anterior);
			toolbarManager.add(button_proximo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void registerCombos() {

	}

	private void disposeCombos() {

	}

	public void createBindings() {
		// The model side observes the "codigo" and "descricao" bean properties of the article; the
		// text side reports each SWT.Modify, so the model follows every keystroke, and bindValue
		// first copies the model values into the fields.
		observe_model_codigo = BeansObservables.observeValue(getParameters().getArtigo(), "codigo");
		observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
		observe_model_descricao = BeansObservables.observeValue(getParameters().getArtigo(), "descricao");
		observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
		bind_codigo = bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
		bind_descricao = bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
	}

	/**
	 * Bindings are removed from the context before their observables are disposed, the reverse of
	 * the order in which createBindings set them up.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_codigo);
		bindingContext.removeBinding(bind_descricao);
		observe_model_codigo.dispose();
		observe_model_descricao.dispose();
		observe_text_codigo.dispose();
		observe_text_descricao.dispose();
	}

	/**
	 * Only the tabs bound to the article itself take part in binding. Keep this list in step with
	 * removeTabsBindings.
	 */
	public void createTabsBindings() {
		tab_geral.createBindings();
		tab_composicao.createBindings();
		tab_diversos.createBindings();
		tab_obs.createBindings();
		tab_acumulados.createBindings();
		tab_pos.createBindings();
	}

	public void removeTabsBindings() {
		tab_geral.removeBindings();
		tab_composicao.removeBindings();
		tab_diversos.removeBindings();
		tab_obs.removeBindings();
		tab_acumulados.removeBindings();
		tab_pos.removeBindings();
	}

	/**
	 * The validator takes the command at construction; registerValidator sets the command again
	 * before registering the two header fields.
	 */
	public void createValidator() {
		validator = new ArtigosRegistoValidator(getParameters().getComando(), this);
	}

	public void registerValidator() {
		validator.setComando(getParameters().getComando());
		validator.registerValidator("artigos", "codigo", label_codigo, text_codigo, 6);
		validator.registerValidator("artigos", "descricao", label_descricao, text_descricao, 4);
		// processValidators runs once right after registration, and executeOnPartActivated runs it
		// again on each activation.
		validationManager.registerValidator(LabelVARS.artigos, validator);
		validationManager.processValidators();
	}

	public void unregisterValidator() {
		validationManager.unregisterValidator(LabelVARS.artigos);
	}

	/**
	 * All ten tabs register validators here, while only six of them take part in
	 * createTabsBindings.
	 */
	public void registerTabsValidators() {
		tab_geral.registerValidator();
		tab_unidades.registerValidator();
		tab_precos.registerValidator();
		tab_composicao.registerValidator();
		tab_diversos.registerValidator();
		tab_imagem.registerValidator();
		tab_obs.registerValidator();
		tab_existencias.registerValidator();
		tab_acumulados.registerValidator();
		tab_pos.registerValidator();
	}

	public void unregisterTabsValidators() {
		tab_geral.unregisterValidator();
		tab_unidades.unregisterValidator();
		tab_precos.unregisterValidator();
		tab_composicao.unregisterValidator();
		tab_diversos.unregisterValidator();
		tab_imagem.unregisterValidator();
		tab_obs.unregisterValidator();
		tab_existencias.unregisterValidator();
		tab_acumulados.unregisterValidator();
		tab_pos.unregisterValidator();
	}

	public void registerExecutions() {

	}

	public void unregisterExecutions() {

	}

	/**
	 * Both header fields get the same traversal handling from the shared TraverseSupport.
	 */
	private void addKeysListeners() {
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}

	/**
	 * FocusSupport tracks the last focused control among the registered fields, and setFocus
	 * restores that control when the view regains focus.
	 */
	public void addRetainFocusListener() {
		focusSupport.addRetainFocusListener(text_codigo);
		focusSupport.addRetainFocusListener(text_descricao);
	}

	/**
	 * Each action method runs a new action instance, and only while the matching toolbar button is
	 * enabled, so a call made while the button is disabled does nothing.
	 */
	public void actionGravar() {
		if (button_gravar.isEnabled()) {
			new GravarRegistoAction(this).run();
		}
	}

	public void actionColar() {
		if (button_colar.isEnabled()) {
			new ColarRegistoAction(this).run();
		}
	}

	public void actionAnterior() {
		if (button_anterior.isEnabled()) {
			new RegistoAnteriorAction(this).run();
		}
	}

	public void actionProximo() {
		if (button_proximo.isEnabled()) {
			new ProximoRegistoAction(this).run();
		}
	}

	/**
	 * Hides this view first, then refreshes the view registered as "ArtigosFicheiroView".
	 */
	public void actionClose() {
		try {
			Debug.info();
			ViewHelper.hideView(this);
			ViewHelper.refreshView("ArtigosFicheiroView");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ***** ***** InterfaceImplementations ***** *****

	@Override
	public void initialize(ViewParameters parameters) {
		// Entry point for the second setup phase; the parameters must be stored before
		// createPartControl2 checks them.
		Debug.info();
		setParameters(parameters);
		createPartControl2();
	}

	@Override
	public void executeOnPartActivated() {
		// Validation runs again on each activation, so the field states are recomputed whenever
		// the user returns to the view.
		validationManager.processValidators();
	}

	@Override
	public void executeOnPartDeactivated() {

	}

	@Override
	public void executeOnPartOpened() {

	}

	@Override
	public void executeOnPartClosed() {
		// Teardown order: executions, the validator, the header bindings, combos, then the tab
		// objects.
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		disposeTabs();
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
		// "Novo".equals tolerates a null command; any command other than "Novo" gets the edit
		// icon.
		if ("Novo".equals(getParameters().getComando())) {
			setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		} else {
			setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
		}
	}

	@Override
	public void setTitle() {
		setPartName(LabelVARS.menu_artigos_registo);
	}

	@Override
	public void setFocus() {
		try {
			// A remembered focus control takes priority; otherwise a "Novo" command focuses the
			// code field and any other command focuses the description field.
			if (focusSupport.getLastfocuscontrol() != null) {
				focusSupport.getLastfocuscontrol().forceFocus();
			} else if (getParameters() != null) {
				if ("Novo".equals(getParameters().getComando())) {
					text_codigo.forceFocus();
				} else {
					text_descricao.forceFocus();
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void setBrowser(String url) {

	}

	@Override
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}

	public void addCopyPasteSupport() {
		copyPasteSupport = new ArtigosRegistoCopyPaste(this);
		// The manager is given the support object and the tab folder; the getters below hand both
		// to other classes.
		copyPasteManager = new CopyPasteManager(copyPasteSupport, tabFolder);
	}

	public ICopyPasteSupport getCopyPasteSupport() {
		return copyPasteSupport;
	}

	public CopyPasteManager getCopyPasteManager() {
		return copyPasteManager;
	}

	public FocusSupport getFocusSupport() {
		return focusSupport;
	}

	public TraverseSupport getTraverseSupport() {
		return traverseSupport;
	}

	public ArtigosRegistoValidator getValidator() {
		return validator;
	}

	public ArtigosRegistoContainer getTableContainer() {
		return tableContainer;
	}

	public ArtigosRegistoTab1 getTab_geral() {
		return tab_geral;
	}

	public ArtigosRegistoTab2 getTab_unidades() {
		return tab_unidades;
	}

	public ArtigosRegistoTab3 getTab_precos() {
		return tab_precos;
	}

	public ArtigosRegistoTab4 getTab_composicao() {
		return tab_composicao;
	}

	public ArtigosRegistoTab5 getTab_diversos() {
		return tab_diversos;
	}

	public ArtigosRegistoTab6 getTab_imagem() {
		return tab_imagem;
	}

	public ArtigosRegistoTab7 getTab_obs() {
		return tab_obs;
	}

	public ArtigosRegistoTab8 getTab_existencias() {
		return tab_existencias;
	}

	public ArtigosRegistoTab9 getTab_acumulados() {
		return tab_acumulados;
	}

	public IAction getButton_gravar() {
		return button_gravar;
	}

	public IAction getButton_colar() {
		return button_colar;
	}

	public IAction getButton_proximo() {
		return button_proximo;
	}

	public IAction getButton_anterior() {
		return button_anterior;
	}

}
