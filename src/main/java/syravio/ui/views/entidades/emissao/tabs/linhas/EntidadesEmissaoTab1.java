/*
 * Builds the tab for editing the document's lines: a toolbar of line and filter buttons, a
 * multi-selection table whose columns follow the layout stored for the document's type, and a
 * total field bound to the document's total. createContents runs in a fixed order because later
 * steps use what earlier ones create. The table editor must exist before validators and executions
 * are registered, and the formatted total before its binding and validator. All seven buttons
 * share one listener that dispatches on the event source; five of the actions delegate to
 * EntidadesEmissaoTab1TableEditor. dispose reverses the registrations, the binding and the combo
 * setup.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.execution.IExecution;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.actions.ColarRegistoAction;
import syravio.ui.views.entidades.emissao.jobs.AplicarFiltroJob;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab1 extends CustomTabItem implements ICopyPaste, IExecution {

	// Painéis
	
	private Composite composite_linhas;
	
	private Composite composite_toolbar;	
	private Composite composite_tabela;
	private Composite composite_totais;
	
	// Capa
	private final TabFolder tabFolder;
	
	// Tabela	
	private TableViewer tableViewer;
	private TableLayout tableLayout;	
	
	// Total
	private Label label_total;
	private Text text_total;
	private FormattedText format_total;
	
	// Observables
	private IObservableValue observe_model_total;
	private ISWTObservableValue observe_text_total;
	
	// Bindings
	private Binding bind_total;

	// Toolbar
	private ToolItem button_novalinha;
	private ToolItem button_inserirlinha;
	private ToolItem button_removerlinha;
	private ToolItem button_movercima;
	private ToolItem button_moverbaixo;
	
	// Filtros
	private Combo combo_filtro;
	private ComboViewer comboViewer_filtro;
	private Button button_aplicarfiltro;
	private Button button_editarfiltro;
	
	private final EntidadesEmissaoView view;

	// Bindings
	private final DataBindingContext bindingContext = new DataBindingContext();
	
	// Table Containers & Editors
	private EntidadesEmissaoTab1Container tableContainer;
	private EntidadesEmissaoTab1TableEditor tableEditor;
	
	// Validation
	private EntidadesEmissaoTab1Validator validator;	
	
	// Copiar & Colar
	private EntidadesEmissaoTab1CopyPaste copyPasteSupport;
	
	public EntidadesEmissaoTab1(EntidadesEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		// Runs only after view and tabFolder are set, because every build step reads one of them.
		createContents();
	}
	
	// Operações
	
	public void createContents() {
		try {
			// Personalização
			setText(LabelVARS.entidadesdocumentos_tab1);
			// Layout
			createComposite();
			createToolbar();
			createTable();
			registerCombos();
			createFormattedTexts();
			// Bindings
			createBindings();
			// Listeners
			createValidator();
			// Must follow createValidator, which builds the validator configured here. It must
			// also follow createTable and createFormattedTexts, whose table editor, total label
			// and formatted total it registers.
			registerValidator();
			addToolbarListeners();
			// Copiar & Colar
			addCopyPasteSupport();
			// Executions
			registerExecutions();
			// Inicializar dados
			initializeData();
		}
		catch (Exception e) {
			// A failure in any step is reported and skips the remaining steps, so fields such as
			// validator or copyPasteSupport can stay null.
			ExceptionHandler.error(e);
		}
	}
	
	private void initializeData() {
		
	}

	public void dispose() {
		// Listeners			
		tableEditor.dispose();
		unregisterExecutions();
		// Removes both validators by the keys registerValidator used.
		unregisterValidator();
		// Bindings
		removeBindings();
		// Layout
		disposeCombos();
		super.dispose();
	}
	
	// Layout
	
	private void createComposite() {
		// Composite principal
		this.composite_linhas = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(this.composite_linhas);
		// Associação do composite ao item
		setControl(this.composite_linhas);
	}
	
	private void createToolbar() {

		this.composite_toolbar = new Composite(this.composite_linhas, SWT.NONE);
		// The toolbar row grabs horizontal space but not vertical, leaving the remaining height of
		// the grid to the table.
		this.composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		this.composite_toolbar.setLayout(new RowLayout());

		final ToolBar toolbar = new ToolBar(this.composite_toolbar, SWT.NONE);
		this.button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		this.button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		this.button_novalinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVALINHA));
		this.button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
		this.button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
		this.button_inserirlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));
		this.button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		this.button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		this.button_removerlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));		
		this.button_movercima = new ToolItem(toolbar, SWT.PUSH);
		this.button_movercima.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_CIMA));
		this.button_movercima.setToolTipText(LabelVARS.operacao_movercima);
		this.button_moverbaixo = new ToolItem(toolbar, SWT.PUSH);
		this.button_moverbaixo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_BAIXO));
		this.button_moverbaixo.setToolTipText(LabelVARS.operacao_moverbaixo);
		
		// Combo filtro		
		this.combo_filtro = new Combo(this.composite_toolbar, SWT.BORDER | 16);
		// Up to 20 entries show in the drop-down list before it scrolls.
		this.combo_filtro.setVisibleItemCount(20);
		// ComboManager fills this viewer in registerCombos, and the filter actions read the
		// selected Pesquisas from it.
		this.comboViewer_filtro = new ComboViewer(this.combo_filtro);
		this.button_aplicarfiltro = new Button(this.composite_toolbar, SWT.NONE);
		this.button_aplicarfiltro.setToolTipText(LabelVARS.operacao_aplicarfiltro);
		this.button_aplicarfiltro.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_FILTRO));
		this.button_editarfiltro = new Button(this.composite_toolbar, SWT.NONE);
		this.button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
		this.button_editarfiltro.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

	}
	
	private void createTable() {

		// Composite 
		this.composite_tabela = new Composite(this.composite_linhas, SWT.NONE);
		this.composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		this.composite_tabela.setLayout(new FillLayout());

		// TableViewer
		this.tableViewer = new TableViewer(this.composite_tabela, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		// A null comparator keeps rows in the container's order, so the line moves made by the
		// editor show as they are.
		this.tableViewer.setComparator(null);
		this.tableLayout = new TableLayout(this.tableViewer.getTable(), "entidadesdocumentoslinhas", SWT.NONE);
		final Documentostipos tipodocumento = this.view.getParameters().getEntidadesdocumentos().getTipodocumento();
		// Columns come from the layout saved on the document type, reloaded from the database by
		// its codigo, so this needs the view's parameters to already hold a document with a type.
		this.tableLayout.createColumns(DatabaseManager.loadDocumentostipos(tipodocumento.getCodigo()).getLayout().getLayout());		
		
		// Table Containers & Editors
		this.tableContainer = new EntidadesEmissaoTab1Container(this.view, this.tableViewer, new ArrayContentProvider(), new EntidadesEmissaoTab1LabelProvider(this.tableLayout), this.tableLayout);
		this.tableEditor = new EntidadesEmissaoTab1TableEditor(this.view, this.tableContainer, "numerolinha");
		
		// Composite para os totais
		this.composite_totais = new Composite(this.composite_linhas, SWT.NONE);
		final GridLayout gridLayout_totais = new GridLayout();
		gridLayout_totais.verticalSpacing = 2;
		// Two columns put the total's label and text field side by side, aligned to the right
		// under the table.
		gridLayout_totais.numColumns = 2;
		this.composite_totais.setLayout(gridLayout_totais);
		this.composite_totais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		
		// Total
		this.label_total = new Label(this.composite_totais, SWT.RIGHT);
		this.label_total.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_total.setText(LabelVARS.entidadesdocumentos_total);
		this.text_total = new Text(this.composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_total = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		// The 100-pixel width hint keeps the total field the same width whatever its content.
		gd_text_total.widthHint = 100;
		this.text_total.setLayoutData(gd_text_total);		
		
	}
	
	public void registerCombos() {
		// Filtros (o tipo de pesquisa depende do tipo de documento)
		if (this.view.getTipodocumento().getTipodocumento().intValue() == 2) {
			ComboManager.register("pesquisas", Integer.valueOf(4), this.comboViewer_filtro);
		} 
		else 
			ComboManager.register("pesquisas", Integer.valueOf(1), this.comboViewer_filtro);
		// Selecting the first entry gives the filter actions a valid index. On an empty combo this
		// selects nothing, and the item count check in those actions covers that case.
		this.combo_filtro.select(0);
	}
	
	public void unregisterCombos() {
		ComboManager.unregister(this.comboViewer_filtro);
	}

	private void disposeCombos() {
		ComboManager.dispose(this.comboViewer_filtro);
	}

	public void createFormattedTexts() {
		// The returned FormattedText is shared by the binding converters and the total validator,
		// so this must run before createBindings and registerValidator.
		this.format_total = FormattedTextFactory.createNumberFormattedText(this.text_total, "entidadesdocumentos", "total");
	}
	
	// Bindings
	
	public void createBindings() {
		// Documentos
		this.observe_model_total = BeansObservables.observeValue(this.view.getParameters().getEntidadesdocumentos(), "total");
		// Totais
		this.observe_text_total = SWTObservables.observeText(this.text_total, SWT.Modify);
		// Conversor 
		final UpdateValueStrategy conversor_total_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(this.format_total));
		// Text-to-model updates parse through StringToBigDecimalFormatted and model-to-text
		// updates format through BigDecimalToStringFormatted. Both use format_total, so the field
		// and the bean share one number format.
		final UpdateValueStrategy conversor_total_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(this.format_total));
		// Bindings 
		this.bind_total = this.bindingContext.bindValue(this.observe_text_total, this.observe_model_total, conversor_total_string_bigdecimal, conversor_total_bigdecimal_string);
	}
	
	public void removeBindings() {
		// Removes the binding before disposing the two observables it connects, the reverse of the
		// order in createBindings.
		bindingContext.removeBinding(this.bind_total);
		observe_model_total.dispose();
		observe_text_total.dispose();
	}
	
	// Validation

	public void createValidator() {
		// Built with the command from the view's parameters; registerValidator sets the command
		// again from the same source each time it runs.
		this.validator = new EntidadesEmissaoTab1Validator(this.view.getParameters().getComando(), this.view);
	}
	
	/**
	 * Registers two entries with the view's ValidationManager: the table editor under the tab
	 * label, and the field validator under the tab label followed by "#2". unregisterValidator
	 * removes them by those same two keys, so both methods must change together.
	 */
	public void registerValidator() {
		// Validação da tabela de linhas
		this.view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab1, this.tableEditor);

		// Comando
		this.validator.setComando(this.view.getParameters().getComando());
		
		// Total
		this.validator.registerValidator("total", this.label_total, this.format_total, 1);

		// Registar o validador no gestor de validação
		this.view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab1+"#"+2, this.validator);
	}
	
	public void unregisterValidator() {
		this.view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab1);
		this.view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab1+"#"+2);
	}

	//Executions 
	
	public void registerExecutions() {
		// Execuções
		final Text text_artigo = getTableEditor().getText("artigo.codigo");
		// The table editor's getText can return null for "artigo.codigo", so the execution is
		// registered only when that field exists.
		if (text_artigo != null) {
			// Ties the artigo field to "ArtigosFicheiroView" with three actions: opening that
			// view, reopening this emission view with the current document and command, and a
			// ColarRegistoAction on this view.
			ExecutionManager.registerExecution(text_artigo, 32, "ArtigosFicheiroView", 
					new OpenViewAction("ArtigosFicheiroView"), 
					new OpenViewAction("EntidadesEmissaoView", this.view.getParameters().getEntidadesdocumentos(), this.view.getParameters().getComando()), 
					new ColarRegistoAction(this.view));
		}
	}
	
	public void unregisterExecutions() {
		final Text text_artigo = getTableEditor().getText("artigo.codigo");
		if (text_artigo != null) 
			ExecutionManager.unregisterExecution(text_artigo);
	}	
	
	// Inserção de Linha
	
	public void insertLine() {
		try {
			// Adds one line automatically only for document types other than 2 and only when the
			// table is empty. For example, a type 1 document with no lines gets one, while one
			// with three lines gets none.
			if ((this.view.getTipodocumento().getTipodocumento().intValue() != 2) && (getTableContainer().getSize() == 0))
				this.tableEditor.insertLine(false);
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Listeners da Toolbar
	
	private void addToolbarListeners() {

		// The listener picks the action by comparing the event source with each button field in
		// turn.
		final SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novalinha)
					actionNovalinha();
				else if (e.getSource() == button_inserirlinha)
					actionInserirlinha();
				else if (e.getSource() == button_removerlinha)
					actionRemoverlinha();
				else if (e.getSource() == button_movercima)
					actionMovercima();
				else if (e.getSource() == button_moverbaixo)
					actionMoverbaixo();
				else if (e.getSource() == button_aplicarfiltro)
					actionAplicarfiltro();
				else if (e.getSource() == button_editarfiltro)
					actionEditarFiltro();
			}
		};
		
		this.button_novalinha.addSelectionListener(selectionListener);
		this.button_inserirlinha.addSelectionListener(selectionListener);
		this.button_removerlinha.addSelectionListener(selectionListener);
		this.button_movercima.addSelectionListener(selectionListener);
		this.button_moverbaixo.addSelectionListener(selectionListener);
		this.button_aplicarfiltro.addSelectionListener(selectionListener);
		this.button_editarfiltro.addSelectionListener(selectionListener);
		
	}
		
	public void actionNovalinha() {
		// The isEnabled check makes a call from code act like a click: nothing happens while the
		// button is disabled. This differs from actionInserirlinha only in passing true to
		// insertLine.
		if (this.button_novalinha.isEnabled()) 
			this.tableEditor.insertLine(true);
	}

	public void actionInserirlinha() {
		if (this.button_inserirlinha.isEnabled()) 
			this.tableEditor.insertLine(false);
	}

	public void actionRemoverlinha() {
		if (this.button_removerlinha.isEnabled())
			this.tableEditor.removeLines();
	}
	
	public void actionMovercima() {
		if (this.button_movercima.isEnabled())
			this.tableEditor.moveLineUp();
	}

	public void actionMoverbaixo() {
		if (this.button_moverbaixo.isEnabled())
			this.tableEditor.moveLineDown();
	}
	
	public void actionAplicarfiltro() {
		// The item count guards an empty combo. Otherwise the index chosen in registerCombos, or
		// later by the user, selects the Pesquisas.
		if (this.button_aplicarfiltro.isEnabled() && this.combo_filtro.getItemCount() > 0) {
			final Pesquisas pesquisa = (Pesquisas)this.comboViewer_filtro.getElementAt(this.combo_filtro.getSelectionIndex());
			// The job is constructed but not stored, and JobManager.execute is then called with
			// the view.
			new AplicarFiltroJob(this.view, pesquisa);
			JobManager.execute(this.view);
		}
	}

	public void actionEditarFiltro() {
		if (this.button_editarfiltro.isEnabled() && this.combo_filtro.getItemCount() > 0) {
			final Pesquisas pesquisa = (Pesquisas)this.comboViewer_filtro.getElementAt(this.combo_filtro.getSelectionIndex());
			// For document type 2 the FilterView also receives the view's tipoentidade; other
			// types open it with the search alone.
			if (this.view.getTipodocumento().getTipodocumento().intValue() == 2) {
				new OpenViewAction("FilterView", pesquisa, this.view.getParameters().getTipoentidade()).run();
			}
			else
				new OpenViewAction("FilterView", pesquisa).run();
		}
	}

	/**
	 * Sets the edit rules of "total" to 0 in the validator, then enables and focuses the total
	 * field. This relies on registerValidator having registered "total" first.
	 */
	public void actionAjustar() {
		Debug.info();
		validator.getProperty("total").setEditRules(0);
		text_total.setEnabled(true);
		text_total.setFocus();
	}

	// Copiar & Colar
	
	public void addCopyPasteSupport() {
		// getCopyPasteSupport returns null until this has run.
		this.copyPasteSupport = new EntidadesEmissaoTab1CopyPaste(this.view);
	}
	
	public EntidadesEmissaoTab1CopyPaste getCopyPasteSupport() {
		return this.copyPasteSupport;
	}
	
	// Getters & Setters 

	/**
	 * @return the tableContainer
	 */
	public EntidadesEmissaoTab1Container getTableContainer() {
	    return tableContainer;
	}
	
	/**
	 * @return the tableEditor
	 */
	public EntidadesEmissaoTab1TableEditor getTableEditor() {
	    return tableEditor;
	}

	/**
	 * @return the combo_filtro
	 */
	public Combo getCombo_filtro() {
	    return combo_filtro;
	}

	/**
	 * @return the button_novalinha
	 */
	public ToolItem getButton_novalinha() {
	    return button_novalinha;
	}

	/**
	 * @return the button_inserirlinha
	 */
	public ToolItem getButton_inserirlinha() {
	    return button_inserirlinha;
	}

	/**
	 * @return the button_removerlinha
	 */
	public ToolItem getButton_removerlinha() {
	    return button_removerlinha;
	}

	/**
	 * @return the button_movercima
	 */
	public ToolItem getButton_movercima() {
	    return button_movercima;
	}

	/**
	 * @return the button_moverbaixo
	 */
	public ToolItem getButton_moverbaixo() {
	    return button_moverbaixo;
	}

	/**
	 * @return the button_aplicarfiltro
	 */
	public Button getButton_aplicarfiltro() {
	    return button_aplicarfiltro;
	}

	/**
	 * @return the button_editarfiltro
	 */
	public Button getButton_editarfiltro() {
	    return button_editarfiltro;
	}
	
}
