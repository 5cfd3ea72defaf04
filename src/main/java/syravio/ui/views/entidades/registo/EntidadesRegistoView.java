/*
 * Eclipse workbench view that edits one entity record. It shows a scrollable page with number and
 * name text fields bound to the entity bean, a tab folder holding eight tab objects, and a toolbar
 * with save, paste, previous and next actions. Setup runs in two phases: createPartControl builds
 * the widgets that need no data, then initialize(parameters) stores the ViewParameters and runs
 * createPartControl2 to create the tabs, bindings, validator and keyboard and focus support. The
 * widget fields are shared by both phases, so createPartControl must run first. Closing the part
 * unregisters the validator, removes the bindings and disposes the tabs.
 */
package syravio.ui.views.entidades.registo;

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
import org.eclipse.core.databinding.UpdateValueStrategy;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.core.security.LicenceManager;
import syravio.dao.model.converters.IntegerToString;
import syravio.ui.views.entidades.registo.actions.ColarRegistoAction;
import syravio.ui.views.entidades.registo.actions.GravarRegistoAction;
import syravio.ui.views.entidades.registo.actions.ProximoRegistoAction;
import syravio.ui.views.entidades.registo.actions.RegistoAnteriorAction;
import syravio.ui.views.entidades.registo.tabs.acumulados.EntidadesRegistoTab8;
import syravio.ui.views.entidades.registo.tabs.artigos.EntidadesRegistoTab7;
import syravio.ui.views.entidades.registo.tabs.contactos.EntidadesRegistoTab2;
import syravio.ui.views.entidades.registo.tabs.credito.EntidadesRegistoTab4;
import syravio.ui.views.entidades.registo.tabs.diversos.EntidadesRegistoTab5;
import syravio.ui.views.entidades.registo.tabs.financeira.EntidadesRegistoTab3;
import syravio.ui.views.entidades.registo.tabs.geral.EntidadesRegistoTab1;
import syravio.ui.views.entidades.registo.tabs.obs.EntidadesRegistoTab6;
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

/**
 * View part for one entity record. It implements IView and ITabFolderView so the workbench helpers
 * can drive its lifecycle hooks and reach its tab folder and ValidationManager.
 */
public class EntidadesRegistoView extends CustomViewPart implements IView, ITabFolderView, ICopyPaste, IExecution {

	// Private attributes ---------------------------------------------------------------------------------------------------
	
	private Composite				composite_tabfolder;
	private Composite				composite_cabecalho;
	private Composite				composite_container;
	private TabFolder				tabFolder;
	private EntidadesRegistoTab1 	tab_geral;
	private EntidadesRegistoTab2 	tab_contactos;
	private EntidadesRegistoTab3 	tab_financeira;
	private EntidadesRegistoTab4 	tab_credito;
	private EntidadesRegistoTab5 	tab_diversos;
	private EntidadesRegistoTab6 	tab_obs;	
	private EntidadesRegistoTab7 	tab_artigos;
	private EntidadesRegistoTab8 	tab_acumulados;

	private IAction button_gravar;
	private IAction button_colar;
	private IAction button_anterior;
	private IAction button_proximo;
	
	private Label label_numero;
	private Text text_numero;	
	private Label label_nome;
	private Text text_nome;	
	
	private IObservableValue observe_model_numero;
	private ISWTObservableValue observe_text_numero;
	private IObservableValue observe_model_nome;
	private ISWTObservableValue observe_text_nome;

	private Binding bind_numero;
	private Binding bind_nome;
	
	/**
	 * These four helpers are created once per view instance and are never replaced. The tabs and
	 * validators reach them through the getters below.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private final TraverseSupport traverseSupport = new TraverseSupport();
	private final FocusSupport focusSupport = new FocusSupport();

	// Private mutable attributes -------------------------------------------------------------------------------------------
	
	private CopyPasteManager copyPasteManager;
	private ICopyPasteSupport copyPasteSupport;
	private EntidadesRegistoValidator validator;
	private EntidadesRegistoContainer tableContainer;

	// -------------------------- Preparação da janela de detalhe --------------------------

	@Override
	public void init(IViewSite site) throws PartInitException {
		// Only lets the base class attach the site and logs the call. Widgets are built later, in
		// createPartControl.
		super.init(site);
		Debug.info();
	}

	/**
	 * First build phase, run by the workbench. The scrolled container must exist before the header
	 * and tab folder, because both are created as children of composite_container. Each step
	 * catches its own exceptions, so a failure in one step still lets the next one run.
	 */
	public void createPartControl(Composite parent) {
		try {
			Debug.info();
			createScrolledComposite(parent);
			createToolbar();
			createCompositeCabecalho();
			createCompositeTabfolder();
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}
	
	/**
	 * Second build phase, reached through initialize. It does nothing when no parameters are set.
	 * Tabs, bindings and validators all read the entity, command and entity type from
	 * getParameters(), so they cannot be created earlier.
	 */
	public void createPartControl2() {
		try {
			if (getParameters() != null) {
				Debug.info();
				initializeData();
				createTabs();
				((ScrolledComposite) composite_container.getParent()).setMinSize(composite_container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				registerCombos();
				createBindings();
				createValidator();
				registerValidator();
				registerExecutions();
				addKeysListeners();
				addRetainFocusListener();
				addCopyPasteSupport();
				// The table container is created last, after every tab and binding it might reach
				// through this view exists.
				tableContainer = new EntidadesRegistoContainer(this);
			}
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}

	// -------------------------- Dados, combos, etc --------------------------
	
	public void initializeData() {
		Debug.info();
		// The command is read but the value is discarded.
		getParameters().getComando();
	}
	
	private void createTabs() {
		try {
			// A temporary TabItem exists in the folder while the eight tabs are constructed, and
			// it is disposed once they are all built.
			TabItem tabitem = new TabItem(tabFolder, SWT.NONE);
			tab_geral = new EntidadesRegistoTab1(this, tabFolder);
			tab_contactos = new EntidadesRegistoTab2(this, tabFolder);
			tab_financeira = new EntidadesRegistoTab3(this, tabFolder);
			tab_credito = new EntidadesRegistoTab4(this, tabFolder);
			tab_diversos = new EntidadesRegistoTab5(this, tabFolder);
			tab_obs = new EntidadesRegistoTab6(this, tabFolder);
			tab_artigos = new EntidadesRegistoTab7(this, tabFolder);
			tab_acumulados = new EntidadesRegistoTab8(this, tabFolder);
			tabitem.dispose();
			// Without a PRO licence the articles tab is disposed, but the field keeps its
			// reference. createTabsBindings and removeTabsBindings leave tab_artigos out, while
			// the validator methods and disposeTabs still call it.
			if (!LicenceManager.isLicencaPRO()) {
				tab_artigos.dispose();
			}
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}
	
	/**
	 * All eight tabs are disposed inside one try block, so an exception from one tab stops the
	 * tabs after it from being disposed.
	 */
	private void disposeTabs() {
		try {
			tab_geral.dispose();			
			tab_contactos.dispose();
			tab_financeira.dispose();
			tab_credito.dispose();
			tab_diversos.dispose();
			tab_obs.dispose();
			tab_artigos.dispose();
			tab_acumulados.dispose();
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}
		
	// -------------------------- Composites --------------------------
	
	private void createScrolledComposite(Composite parent) {
		try {
			// The scrolled composite stretches its content in both directions. The resize listener
			// resets the minimum size to the content's preferred size, so scrollbars appear only
			// when the view is smaller than that size. Each arrow click on the vertical bar moves
			// 20 pixels.
			final ScrolledComposite sc = new ScrolledComposite(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			sc.setExpandHorizontal(true);
			sc.setExpandVertical(true);
			sc.getVerticalBar().setIncrement(20);
			composite_container = new Composite(sc, SWT.NONE);
			SWTFactory.newGridLayout(composite_container);
			sc.setContent(composite_container);
			sc.addListener(SWT.Resize, new Listener() {
				public void handleEvent(Event event) {
					sc.setMinSize(composite_container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
				}
			});
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}
		
	private void createCompositeCabecalho() {
		try {
			// The header uses a two-column grid: each label sits right-aligned in the first column
			// and its text field left-aligned in the second. The width hints are 100 pixels for
			// the number field and 400 pixels for the name field.
			composite_cabecalho = new Composite(composite_container, SWT.NONE);
			composite_cabecalho.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			SWTFactory.newGridLayout(composite_cabecalho, 2);
			//Número
			label_numero = new Label(composite_cabecalho, SWT.NONE);
			label_numero.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_numero.setText(LabelVARS.entidades_numero);
			text_numero = new Text(composite_cabecalho, SWT.BORDER);
			GridData gd_text_numero = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		  	gd_text_numero.widthHint = 100;
			text_numero.setLayoutData(gd_text_numero);
			//Nome
			label_nome = new Label(composite_cabecalho, SWT.NONE);
			label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_nome.setText(LabelVARS.entidades_nome);
			text_nome = new Text(composite_cabecalho, SWT.BORDER);
			GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		  	gd_text_nome.widthHint = 400;			
			text_nome.setLayoutData(gd_text_nome);
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}	
	}
	
	private void createCompositeTabfolder() {
		try {
			// The tab folder container takes all remaining space in both directions, below the
			// header.
			composite_tabfolder = new Composite(composite_container, SWT.NONE);
			composite_tabfolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			SWTFactory.newGridLayout(composite_tabfolder);
			tabFolder = new TabFolder(composite_tabfolder, SWT.NONE);
			tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			tabFolder.pack();
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}	
	}

	// -------------------------- Toolbar --------------------------
	
	private void createToolbar() {
		try {
			// Each action receives this view. Its tooltip is the label array joined by
			// ArrayUtils.toString. The actions are added to the view's toolbar in the order save,
			// paste, previous, next.
			button_gravar = new GravarRegistoAction(this);
			button_gravar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_gravarregisto));
			button_gravar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_GRAVAR));
			
			button_colar = new ColarRegistoAction(this);
			button_colar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_colarregisto));
			button_colar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_COLAR));
			
			button_anterior = new RegistoAnteriorAction(this);
			button_anterior.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_registoanterior));
			button_anterior.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_ESQUERDA));
						
			button_proximo = new ProximoRegistoAction(this);
			button_proximo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_proximoregisto));
			button_proximo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_DIREITA));
					
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_gravar);
			toolbarManager.add(button_colar);
			toolbarManager.add(button_anterior);
			toolbarManager.add(button_proximo);
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}
	 
	// -------------------------- Combos --------------------------
	
	private void registerCombos() {
	}
	
	private void disposeCombos() {
	}

	// -------------------------- Bindings --------------------------
	
	public void createBindings() {
		// Both model observables track properties of the entity held in the parameters. The text
		// observables fire on SWT.Modify, so every keystroke updates the model.
		observe_model_numero = BeansObservables.observeValue(getParameters().getEntidade(), "numero");
		observe_text_numero = SWTObservables.observeText(text_numero, SWT.Modify);
		observe_model_nome = BeansObservables.observeValue(getParameters().getEntidade(), "nome");
		observe_text_nome = SWTObservables.observeText(text_nome, SWT.Modify);
		UpdateValueStrategy conversor_numero_integer_string = new UpdateValueStrategy().setConverter(new IntegerToString());
		// bindValue takes target-to-model first and then model-to-target. The number therefore
		// uses the default strategy from text to model and IntegerToString from model to text, so
		// an Integer such as 42 is shown as "42". The name uses the default strategy both ways.
		bind_numero = bindingContext.bindValue(observe_text_numero, observe_model_numero, null, conversor_numero_integer_string);
		bind_nome = bindingContext.bindValue(observe_text_nome, observe_model_nome);
	}
	
	/**
	 * Must follow createBindings, because the binding and observable fields are only assigned
	 * there. Each binding is removed from the context before its observables are disposed.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_numero);
		bindingContext.removeBinding(bind_nome);
		observe_model_numero.dispose();
		observe_text_numero.dispose();
		observe_model_nome.dispose();
		observe_text_nome.dispose();
	}

	/**
	 * Asks each tab to bind its own fields. tab_artigos is not included here.
	 */
	public void createTabsBindings() {
		tab_geral.createBindings();
		tab_contactos.createBindings();
		tab_financeira.createBindings();
		tab_credito.createBindings();
		tab_diversos.createBindings();
		tab_obs.createBindings();
		tab_acumulados.createBindings();
	}
	
	public void removeTabsBindings() {
		tab_geral.removeBindings();
		tab_contactos.removeBindings();
		tab_financeira.removeBindings();
		tab_credito.removeBindings();
		tab_diversos.removeBindings();
		tab_obs.removeBindings();
		tab_acumulados.removeBindings();
	}

	// -------------------------- Validators --------------------------
	
	public void createValidator() {
		// The validator receives the current command and this view. registerValidator later sets
		// the command on it again.
		validator = new EntidadesRegistoValidator(getParameters().getComando(), this);
	}

	/**
	 * Registers the number and name fields, each with its label and text widget, under the
	 * "entidades" table and field names. The validator is then added to the manager under the
	 * LabelVARS.entidades key and all validators run at once, so the fields are checked as soon as
	 * the view opens.
	 */
	public void registerValidator() {
		validator.setComando(getParameters().getComando());
		validator.registerValidator("entidades", "numero", label_numero, text_numero, 6);
		validator.registerValidator("entidades", "nome", label_nome, text_nome, 4);
		validationManager.registerValidator(LabelVARS.entidades, validator);
		validationManager.processValidators();
	}
	
	/**
	 * Uses the same LabelVARS.entidades key that registerValidator used.
	 */
	public void unregisterValidator() {
		validationManager.unregisterValidator(LabelVARS.entidades);
	}

	/**
	 * Unlike the binding methods, this includes tab_artigos, even after it was disposed for a
	 * non-PRO licence.
	 */
	public void registerTabsValidators() {
		tab_geral.registerValidator();
		tab_contactos.registerValidator();
		tab_financeira.registerValidator();
		tab_credito.registerValidator();
		tab_diversos.registerValidator();
		tab_obs.registerValidator();
		tab_artigos.registerValidator();	
		tab_acumulados.registerValidator();
	}
	
	public void unregisterTabsValidators() {
		tab_geral.unregisterValidator();
		tab_contactos.unregisterValidator();
		tab_financeira.unregisterValidator();
		tab_credito.unregisterValidator();
		tab_diversos.unregisterValidator();
		tab_obs.unregisterValidator();
		tab_artigos.unregisterValidator();
		tab_acumulados.unregisterValidator();
	}

	// -------------------------- Executions --------------------------

	public void registerExecutions() {
	}
	
	public void unregisterExecutions() {
	}
	
	// -------------------------- Key Listeners --------------------------
	
	private void addKeysListeners() {
		// Only the two header text fields are given traverse support here.
		traverseSupport.addTraverseSupport(text_numero);
		traverseSupport.addTraverseSupport(text_nome);
	}
	
	// -------------------------- Focus Listeners --------------------------
	
	public void addRetainFocusListener() {
		// The header fields report focus to focusSupport. setFocus reads the last focused control
		// from it to restore focus.
		focusSupport.addRetainFocusListener(text_numero);
		focusSupport.addRetainFocusListener(text_nome);
	}
	
	// -------------------------- Actions --------------------------
		
	public void actionGravar() {
		// Runs only while the toolbar action is enabled. Each call creates a new action instance
		// instead of running the one in the toolbar, so the toolbar instance only gates the call
		// through its enabled state.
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
	 * Hides this view first, then refreshes the view registered as "EntidadesFicheiroView" for the
	 * current entity type's code as text.
	 */
	public void actionClose() {
		try {
			Debug.info();
			ViewHelper.hideView(this);
			ViewHelper.refreshView("EntidadesFicheiroView", getParameters().getTipoentidade().getCodigoToText());
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}

	// -------------------------- Listeners --------------------------
	
	@Override
	public void initialize(ViewParameters parameters) {
		// Parameters must be stored before createPartControl2, because it returns at once when
		// getParameters() is null.
		Debug.info();
		setParameters(parameters);
		createPartControl2();
	}

	@Override
	public void executeOnPartActivated() {
		// Runs every registered validator again each time the view becomes active, so the
		// validation state follows the current field values.
		validationManager.processValidators();
	}

	@Override
	public void executeOnPartDeactivated() {
	}

	@Override
	public void executeOnPartClosed() {
		// Tear-down: executions, then the header validator, the header bindings, combos and
		// finally the tabs. Tab bindings and tab validators are not released here.
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		disposeTabs();
	}

	@Override
	public void executeOnPartOpened() {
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
		// The literal comes first in the comparison, so a null command safely falls through to the
		// edit icon.
		if ("Novo".equals(getParameters().getComando())) {
			setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		} else {
			setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
		}
	}

	@Override
	public void setTitle() {
		// Formats the menu label with the entity type's description to build the tab title.
		setPartName(Labels.format(LabelVARS.menu_entidades_registo, getParameters().getTipoentidade().getDescricao()));
	}

	@Override
	public void setFocus() {
		try {
			// Returns focus to the control that last had it. On the first activation no control
			// has focus yet, so the name field gets it.
			if (focusSupport.getLastfocuscontrol() != null) {
				focusSupport.getLastfocuscontrol().forceFocus();
			} else {
				text_nome.forceFocus();
			}
		} catch (Exception exception) {
			ExceptionHandler.error(exception);
		}
	}

	@Override
	public void setBrowser(String url) {
	}

	// -------------------------- Getters / Setters --------------------------

	@Override
	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}
	
	public void addCopyPasteSupport() {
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

	public EntidadesRegistoValidator getValidator() {
		return validator;
	}

	/**
	 * Null until createPartControl2 has run with non-null parameters.
	 */
	public EntidadesRegistoContainer getTableContainer() {
		return tableContainer;
	}
	
	public EntidadesRegistoTab1 getTab_geral() {
		return tab_geral;
	}

	public EntidadesRegistoTab2 getTab_contactos() {
		return tab_contactos;
	}

	public EntidadesRegistoTab3 getTab_financeira() {
		return tab_financeira;
	}

	public EntidadesRegistoTab4 getTab_credito() {
		return tab_credito;
	}

	public EntidadesRegistoTab5 getTab_diversos() {
		return tab_diversos;
	}
	
	public EntidadesRegistoTab6 getTab_obs() {
		return tab_obs;
	}
	
	/**
	 * Without a PRO licence this returns the disposed tab instead of null.
	 */
	public EntidadesRegistoTab7 getTab_artigos() {
		return tab_artigos;
	}
	
	public EntidadesRegistoTab8 getTab_acumulados() {
		return tab_acumulados;
	}

	public IAction getButton_gravar() {
		return button_gravar;
	}

	public IAction getButton_proximo() {
		return button_proximo;
	}

	public IAction getButton_anterior() {
		return button_anterior;
	}
}
