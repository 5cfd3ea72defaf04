/*
 * Edits one template in a modal dialog. The code and description text fields and the table and
 * type combos are bound directly into the template object. Two lists let the user choose fields of
 * the chosen table and set their order for the template's layout. Setup runs in a fixed order:
 * widgets, bindings, list loading, validators, then listeners. Each list widget shows labels,
 * while a parallel Java list holds the raw field names at the same indices, and the add, remove
 * and move actions edit both in step. Saving joins the chosen names into the layout and inserts
 * the template through the container.
 */
package syravio.ui.preferencespage.parametros.templates.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.dma.utils.eclipse.widgets.ListUtils;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.templates.TemplatesContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.database.FilterVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class TemplatesShell extends CustomShell {
	private Composite composite_container;
	private Composite composite_lists;
	private Composite composite_botoes;
	private Label label_codigo; 
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tabela;
	private Combo combo_tabela;
	private ComboViewer comboviewer_tabela;
	private Label label_tipo;
	private Combo combo_tipo;
	private ComboViewer comboviewer_tipo;

	private Label label_camposdisponiveis;
	private List list_camposdisponiveis;
	private Label label_camposseleccionados;
	private List list_camposseleccionados;
	/**
	 * Raw names of the table's fields that have not been chosen yet. They are kept index for index
	 * with the items of list_camposdisponiveis, which shows labels for them. The add and remove
	 * actions apply one set of indices to both, so the two must not drift apart.
	 */
	private java.util.List<String> camposdisponiveisList;
	/**
	 * Chosen field names in layout order, kept parallel to list_camposseleccionados. It stays null
	 * until the first loadList seeds it from the template's layout. Later loads only prune it, and
	 * actionGravar joins it into the layout.
	 */
	private java.util.List<String> camposseleccionadosList;
	private Button button_adicionar;
	private Button button_remover;
	private Button button_cima;
	private Button button_baixo;
	private Button button_sair;
	private Button button_gravar;

	/**
	 * Holds the text and combo bindings, which copy edits into template as they happen.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private TemplatesShellValidator validator;
	private TraverseSupport traverseSupport;
	
	private final TemplatesContainer tableContainer;
	/**
	 * Edited in place by the bindings. Closing with Sair or the close box skips only the insert,
	 * so any changes already typed remain in this object.
	 */
	private final Templates template;
	/**
	 * Command string passed unchanged to the validator.
	 */
	private final String comando;

	/**
	  * Create the dialog
	  * @param parent_shell
	  * @param tableContainer
	  * @param comando
	  */
	public TemplatesShell(Shell parent_shell, TemplatesContainer tableContainer, final String comando) {
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.SHELL_TRIM);
		this.tableContainer = tableContainer;
		// Read once from the container. actionGravar hands it back through setTemplate.
		this.template = tableContainer.getTemplate();
		this.comando = comando;
		createContents();
		setLayout(new GridLayout());
		
		// The window is packed before the minimum size is set. This makes the natural size of the
		// filled layout the smallest size the user can shrink it to.
		pack();
		setMinimumSize(getSize().x, getSize().y);	
	}

	/**
	 * Create contents of the window
	 */
	protected void createContents() {
		try {	
		    setText(LabelVARS.menu_parametros_templates);
				
		    // ---------------------------------------------------------------------
		    
			// ICON
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// CREATES COMPONENTS
			createComposite();
			createButtons();

		    // DATA BINDING
		    createBindings();
		    // Bindings run before loading because the first model-to-combo update sets
		    // combo_tabela to the template's table, and loadList reads that selection index to
		    // choose the table. Validators are created after loading, so their first run sees
		    // filled lists.
		    initializeData();

		    // VALIDATORS
		    createValidator();

		    // LISTENERS
		    createShellListeners();
			createComboListener();
			addButtonsListeners();
			addKeysListeners();

		}
		catch (RuntimeException e) {
			// Only unchecked exceptions can escape these steps. They are reported, and
			// construction goes on with whatever widgets were built.
			ExceptionHandler.error(e);
		}
	}



	// ---------------------------------------------------------------------------------------------
	// INITIALIZE DATA
	// ---------------------------------------------------------------------------------------------

	private void initializeData() {
		// Kept separate from loadList, which the table combo also calls when its selection
		// changes.
		loadList();
	}



	// ---------------------------------------------------------------------------------------------
	// CREATE GUI METHODS
	// ---------------------------------------------------------------------------------------------

	@SuppressWarnings("unused")
	private void createComposite() {
		// COMPOSITE
		this.composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each label sits right-aligned beside its field.
		SWTFactory.newGridLayout(this.composite_container, 2);
		
		// LABEL CODIGO
		this.label_codigo = new Label(this.composite_container, SWT.NONE);
		this.label_codigo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		this.label_codigo.setText(LabelVARS.templates_codigo);
		
		// TEXT CODIGO
		this.text_codigo = new Text(this.composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData();
		gd_text_codigo.widthHint = 100;
		this.text_codigo.setLayoutData(gd_text_codigo);
		
		// LABEL DESCRICAO
		this.label_descricao = new Label(this.composite_container, SWT.NONE);
		this.label_descricao.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		this.label_descricao.setText(LabelVARS.templates_descricao);
		
		// TEXT DESCRICAO
		this.text_descricao = new Text(this.composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData();
		gd_text_descricao.widthHint = 300;
		this.text_descricao.setLayoutData(gd_text_descricao);
		
		// LABEL TABELA
		this.label_tabela = new Label(this.composite_container, SWT.NONE);
		this.label_tabela.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		this.label_tabela.setText(LabelVARS.templates_tabela);
		
		// COMBO TABELA
		this.combo_tabela = new Combo(this.composite_container, SWT.READ_ONLY);
		// The item order must match the array passed to this combo's converters in createBindings,
		// which use the same ComboVARS array.
		this.combo_tabela.setItems(ComboVARS.templates_tabela);
		this.combo_tabela.setVisibleItemCount(20);
		this.comboviewer_tabela = SWTFactory.newComboViewer(this.combo_tabela);
		
		// LABEL TIPO
		this.label_tipo = new Label(this.composite_container, SWT.NONE);
		this.label_tipo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		this.label_tipo.setText(LabelVARS.templates_tipo);
		
		// COMBO TIPO
		this.combo_tipo = new Combo(this.composite_container, SWT.READ_ONLY);
		this.combo_tipo.setItems(ComboVARS.templates_tipo);
		this.combo_tipo.setVisibleItemCount(20);
		this.comboviewer_tipo = SWTFactory.newComboViewer(this.combo_tipo);
		
		// COMPOSITE
		this.composite_lists = new Composite(this, SWT.NONE);
		this.composite_lists.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		// Four columns. The dummy labels fill columns two and four of the first two rows. Beside
		// the two lists, which span four rows, add and remove then fall into the column between
		// the lists, and up and down into the column after the chosen list.
		SWTFactory.newGridLayout(this.composite_lists, 4);
		
		// LABEL CAMPOSDISPONIVEIS
		this.label_camposdisponiveis = new Label(this.composite_lists, SWT.NONE);
		this.label_camposdisponiveis.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		this.label_camposdisponiveis.setText(LabelVARS.templates_tabela);
		
		// DUMMY
		new Label(this.composite_lists, SWT.NONE);
		
		// LABEL CAMPOSSELECCIONADOS
		this.label_camposseleccionados = new Label(this.composite_lists, SWT.NONE);
		this.label_camposseleccionados.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		this.label_camposseleccionados.setText(LabelVARS.templates_layout);
		
		// DUMMY
		new Label(this.composite_lists, SWT.NONE);
		
		// LIST CAMPOSDISPONIVEIS
		this.list_camposdisponiveis = new List(this.composite_lists, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData gd_list_camposdisponiveis = new GridData(GridData.FILL, GridData.FILL, true, true, 0, 4);
		// The list spans four rows, so the button rows beside it share its height. Both lists
		// start at 200 by 200 and grow with the window.
		gd_list_camposdisponiveis.heightHint = 200;
		gd_list_camposdisponiveis.widthHint = 200;
		this.list_camposdisponiveis.setLayoutData(gd_list_camposdisponiveis);
		
		// DUMMY
		new Label(this.composite_lists, SWT.NONE);
		
		// LIST CAMPOSSELECCIONADOS
		this.list_camposseleccionados = new List(this.composite_lists, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData gd_list_camposseleccionados = new GridData(GridData.FILL, GridData.FILL, true, true, 0, 4);
		gd_list_camposseleccionados.heightHint = 200;
		gd_list_camposseleccionados.widthHint = 200;
		this.list_camposseleccionados.setLayoutData(gd_list_camposseleccionados);
		
		// DUMMY
		new Label(this.composite_lists, SWT.NONE);
		
		// BUTTON ADICIONAR
		this.button_adicionar = new Button(this.composite_lists, SWT.NONE);
		this.button_adicionar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DIREITA));
		this.button_adicionar.setToolTipText(LabelVARS.operacao_inserirlinhas);
		
		// BUTTON CIMA
		this.button_cima = new Button(this.composite_lists, SWT.NONE);
		this.button_cima.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_CIMA));
		this.button_cima.setToolTipText(LabelVARS.operacao_movercima);

		// BUTTON REMOVER
		this.button_remover = new Button(this.composite_lists, SWT.NONE);
		this.button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ESQUERDA));
		this.button_remover.setToolTipText(LabelVARS.operacao_removerlinhas);
		
		// BUTTON BAIXO
		this.button_baixo = new Button(this.composite_lists, SWT.NONE);
		this.button_baixo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_BAIXO));
		this.button_baixo.setToolTipText(LabelVARS.operacao_moverbaixo);
		
	}

	@SuppressWarnings("unused")
	private void createButtons() {
		this.composite_botoes = new Composite(this, SWT.NONE);
		this.composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(this.composite_botoes, 2);
		
		// BUTTON GRAVAR 
		this.button_gravar = new Button(this.composite_botoes, SWT.NONE);
		this.button_gravar.setLayoutData(new GridData(80, 30));
		this.button_gravar.setText(LabelVARS.botao_gravar[1]);

		// BUTTON FECHAR
		this.button_sair = new Button(this.composite_botoes, SWT.NONE);
		this.button_sair.setLayoutData(new GridData(80, 30));
		this.button_sair.setText(LabelVARS.botao_sair);
	}



	// ---------------------------------------------------------------------------------------------
	// BINDINGS
	// ---------------------------------------------------------------------------------------------

	private void createBindings() {
		try {
			// MODEL
	        IObservableValue observe_model_codigo = BeansObservables.observeValue(template, "codigo");
	        IObservableValue observe_model_descricao = BeansObservables.observeValue(template, "descricao");
			// tabela and tipo are observed in the default realm. They need the converters below to
			// pass values between the combo selection and the model.
			IObservableValue observe_model_tabela = BeansObservables.observeValue(Realm.getDefault(), template, "tabela");
			IObservableValue observe_model_tipo = BeansObservables.observeValue(Realm.getDefault(), template, "tipo");			

	        // TEXT
	        ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
	        ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
	        
	        // COMBOS
	        IViewerObservableValue observe_combo_tabela = ViewersObservables.observeSingleSelection(comboviewer_tabela);
	        IViewerObservableValue observe_combo_tipo = ViewersObservables.observeSingleSelection(comboviewer_tipo);

	        // CONVERSORES DOS COMBOS
			UpdateValueStrategy conversor_tabela_combo_int  = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.templates_tabela));
			UpdateValueStrategy conversor_tabela_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.templates_tabela));
			
			UpdateValueStrategy conversor_tipo_combo_int  = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.templates_tipo));
			UpdateValueStrategy conversor_tipo_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.templates_tipo));

	        // BINDINGS TEXT
	        bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
	        bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
	        
	        // BINDINGS COMBO
	        bindingContext.bindValue(observe_combo_tabela, observe_model_tabela, conversor_tabela_combo_int, conversor_tabela_int_combo);
	        bindingContext.bindValue(observe_combo_tipo, observe_model_tipo, conversor_tipo_combo_int, conversor_tipo_int_combo);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	


	// ---------------------------------------------------------------------------------------------
	// VALIDATORS
	// ---------------------------------------------------------------------------------------------

	public void createValidator() {
		// Each registration ties a column of the templates table to its label and widget. The
		// layout column is registered against both lists.
		validator = new TemplatesShellValidator(comando, this);

		// Primary Key
		validator.registerValidator("templates", "codigo", label_codigo, text_codigo, 18);		
		
		// Mandatories
		validator.registerValidator("templates", "descricao", label_descricao, text_descricao, 4);
		validator.registerValidator("templates", "tabela", label_tabela, combo_tabela, 2);		
		validator.registerValidator("templates", "tipo", label_tipo, combo_tipo, 0);
		validator.registerValidator("templates", "layout", "camposdisponiveis", label_camposdisponiveis, list_camposdisponiveis, 0);
		validator.registerValidator("templates", "layout", label_camposseleccionados, list_camposseleccionados, 0);

		// Add
        validationManager.registerValidator(getText(), validator);        

		// Runs the registered validators once, now that all data is loaded.
		validationManager.processValidators();
	}



	// ---------------------------------------------------------------------------------------------
	// BUTTONS LISTENERS
	// ---------------------------------------------------------------------------------------------

	private void addButtonsListeners() {
		// One listener serves all six buttons and dispatches on the event source. Sair disposes
		// the shell without saving.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) actionGravar();
				else if (e.getSource() == button_sair) dispose();
				else if (e.getSource() == button_adicionar) actionAdicionar();
				else if (e.getSource() == button_remover) actionRemover();
				else if (e.getSource() == button_cima) actionCima();
				else if (e.getSource() == button_baixo) actionBaixo();
			}
		};

		button_adicionar.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_cima.addSelectionListener(selectionListener);
		button_baixo.addSelectionListener(selectionListener);
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}



	// ---------------------------------------------------------------------------------------------
	// KEY LISTENERS
	// ---------------------------------------------------------------------------------------------

	private void addKeysListeners() {
    	// Only the two text fields and the two combos get traversal support. The lists and buttons
    	// keep the default keyboard handling.
    	traverseSupport = new TraverseSupport();
    	traverseSupport.addTraverseSupport(text_codigo);
    	traverseSupport.addTraverseSupport(text_descricao);
    	traverseSupport.addTraverseSupport(combo_tabela);
    	traverseSupport.addTraverseSupport(combo_tipo);
		
	}



	// ---------------------------------------------------------------------------------------------
	// SHELL LISTENERS
	// ---------------------------------------------------------------------------------------------

	private void createShellListeners() {
		// Shell Listener
		ShellAdapter shellListener = new ShellAdapter() {
			@Override
			public void shellActivated(ShellEvent e) {
				
			}
			@Override
			public void shellDeactivated(ShellEvent e) {
				
			}
			@Override
			public void shellClosed(ShellEvent e) {
			}
		};

		// Dispose Listener
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Dispose covers every way out: save, Sair, or the close box, which shellClosed
				// does not cancel. So the status bar is cleared whenever the shell goes away.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		// Adds
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}



	// ---------------------------------------------------------------------------------------------
	// COMBO LISTENER
	// ---------------------------------------------------------------------------------------------

	private void createComboListener() {
		// Only the table combo reloads the lists. Choosing a new tipo leaves them as they are, and
		// default selection does nothing.
		SelectionListener selectionListener = new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				loadList();
			}
			
		};

		combo_tabela.addSelectionListener(selectionListener);
	}



	// ---------------------------------------------------------------------------------------------
	// ACTIONS
	// ---------------------------------------------------------------------------------------------

	@SuppressWarnings("unused")
	public void actionGravar() {
		try {
			// Each action first checks its button's enabled state, so a direct call while the
			// button is disabled does nothing. The layout is built from the raw names, not from
			// the labels shown. If insertObject throws, dispose is skipped and the dialog stays
			// open with the error reported.
			if (button_gravar.isEnabled()) {
				// Updates layout from camposseleccionadosList
				template.setLayout(LayoutUtils.toString(CollectionUtils.toArray(camposseleccionadosList)));
				
				// Updates both the model and the database
				tableContainer.setTemplate(template);
				tableContainer.insertObject();
				dispose();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@SuppressWarnings("unused")
	public void actionAdicionar() {
		try {
			if (button_adicionar.isEnabled()) {
				// The count before insertion is where the new fields start. With 3 fields chosen
				// and 2 added, the new ones land at indices 3 and 4, and the selection starts at
				// 3.
				int itemCount = list_camposseleccionados.getItemCount();
				int[] indices = list_camposdisponiveis.getSelectionIndices();
	
				// Rebuilds lists
				CollectionUtils.insert(camposseleccionadosList, camposdisponiveisList, indices, itemCount);
				CollectionUtils.remove(camposdisponiveisList, indices);
	
				// Rebuilds widget lists
				ListUtils.insert(list_camposseleccionados, list_camposdisponiveis.getSelection(), itemCount);
				ListUtils.remove(list_camposdisponiveis, indices);
				
				// Maintains selection
				list_camposseleccionados.select(itemCount, itemCount + list_camposseleccionados.getItemCount() - 1);
				list_camposseleccionados.showSelection();
				// A programmatic select sends no selection event in SWT, so one is fired by hand
				// for the list's listeners.
				list_camposseleccionados.notifyListeners(SWT.Selection, new Event());			
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@SuppressWarnings("unused")
	public void actionRemover() {
		try {
			if (button_remover.isEnabled()) {
				int[] indices = list_camposseleccionados.getSelectionIndices();
	
				// Rebuilds lists
				CollectionUtils.insert(camposdisponiveisList, camposseleccionadosList, indices, 0);
				CollectionUtils.remove(camposseleccionadosList, indices);
	
				// Rebuilds widget lists
				ListUtils.insert(list_camposdisponiveis, list_camposseleccionados.getSelection(), 0);
				ListUtils.remove(list_camposseleccionados, indices);
				
				// Maintains index
				list_camposdisponiveis.select(0, indices.length - 1);
				list_camposdisponiveis.showSelection();
				list_camposdisponiveis.notifyListeners(SWT.Selection, new Event());
				
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@SuppressWarnings("unused")
	public void actionCima() {
		try {
			if (button_cima.isEnabled()) {
				int tamanho = list_camposseleccionados.getSelectionCount();
				// The reselect below treats the selection as a block of tamanho items starting at
				// pos, moved one place up.
				int pos = ArrayUtils.smaller(list_camposseleccionados.getSelectionIndices());
				
				int[] indices = list_camposseleccionados.getSelectionIndices();
				
				// Rebuilds lists
				CollectionUtils.moveUp(camposseleccionadosList, indices, pos - 1);
	
				// Rebuilds widget lists
				ListUtils.moveUp(list_camposseleccionados, indices, pos - 1);
				
				// Maintains index
				list_camposseleccionados.select(pos - 1, (pos + tamanho) - 2);
				list_camposseleccionados.showSelection();
				list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@SuppressWarnings("unused")
	public void actionBaixo() {
		try {
			if (button_baixo.isEnabled()) {
				int tamanho = list_camposseleccionados.getSelectionCount();
				// The same block arithmetic as actionCima, moved one place down.
				int pos = ArrayUtils.smaller(list_camposseleccionados.getSelectionIndices());
				int[] indices = list_camposseleccionados.getSelectionIndices();
				
				// Rebuilds lists
				CollectionUtils.moveDown(camposseleccionadosList, indices, pos + 1);
	
				// Rebuilds widget lists
				ListUtils.moveDown(list_camposseleccionados, indices, pos + 1);
				
				// Maintains index
				list_camposseleccionados.select(pos + 1, pos + tamanho);
				list_camposseleccionados.showSelection();
				list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
				
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void loadList() {
		try {
			// FilterVARS.TABLES must follow the combo's item order. With no table selected the
			// index is -1: the lookup throws, the error is reported, and both lists stay
			// unchanged.
			String tableName = FilterVARS.TABLES[combo_tabela.getSelectionIndex()];
			
			// Loads the list of elements of the table
			camposdisponiveisList = DatabaseMap.getTableLayout(tableName, "TAB", false);
			
			// Loads the current layout to the selected list, or keeps only the new table's fields
			if (camposseleccionadosList == null) camposseleccionadosList = ArrayUtils.toList(LayoutUtils.toArray(template.getLayout()));
			else camposseleccionadosList.retainAll(camposdisponiveisList);
			
			// Orders the available fields and removes those already selected
			LayoutUtils.orderLayout(tableName, camposdisponiveisList);
			CollectionUtils.removeDuplicated(camposdisponiveisList, camposseleccionadosList);
			
			// Set Lists
			list_camposdisponiveis.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toArray(camposdisponiveisList)));
			list_camposseleccionados.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toArray(camposseleccionadosList)));
			// setItems sends no selection event, so one is fired here for listeners to see the
			// refreshed chosen list.
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}		
	}

	// ---------------------------------------------------------------------------------------------
	// GETTERS E SETTERS
	// ---------------------------------------------------------------------------------------------

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public List getList_camposdisponiveis() {
		return list_camposdisponiveis;
	}

	public List getList_camposseleccionados() {
		return list_camposseleccionados;
	}

	public Button getButton_adicionar() {
		return button_adicionar;
	}

	public Button getButton_remover() {
		return button_remover;
	}

	public Button getButton_cima() {
		return button_cima;
	}

	public Button getButton_baixo() {
		return button_baixo;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}


}
