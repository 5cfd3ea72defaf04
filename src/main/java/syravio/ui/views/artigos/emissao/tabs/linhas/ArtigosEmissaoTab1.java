/*
 * Builds the lines tab of the article document issue view: a toolbar with new, insert and remove
 * line buttons, an editable table of document lines, and a total field bound to the document's
 * total. createContents builds the parts in a fixed order, because the validator, the executions
 * and the copy-paste support all need the table editor that createTable makes. The buttons call
 * the table editor only when enabled, and that enabled state is set from outside by the editor's
 * validateToolbar through the getters here. dispose releases the editor, executions, validator and
 * binding before the tab item itself.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.execution.IExecution;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.actions.ColarRegistoAction;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosEmissaoTab1 extends CustomTabItem implements ICopyPaste, IExecution {

    /**
     * Set as the tab's control; the toolbar, table and totals composites are laid out inside it,
     * top to bottom in that order.
     */
    private Composite composite_linhas; // main composite

    private Composite composite_toolbar;

    private Composite composite_tabela;

    private Composite composite_totais;

    private final TabFolder tabFolder;

    private TableViewer tableViewer;
    private TableLayout tableLayout;

    private Label label_total;
    private Text text_total;
    private FormattedText format_total;
    /**
     * The two observables and the binding are kept in fields so removeBindings can undo and
     * dispose exactly what createBindings made.
     */
    private IObservableValue observe_model_total;
    private ISWTObservableValue observe_text_total;
    private Binding bind_total;

    private ToolItem button_novalinha;
    private ToolItem button_inserirlinha;
    private ToolItem button_removerlinha;

    private final ArtigosEmissaoView view;
    /**
     * Holds only the total binding. Lines are edited through the table editor, not through this
     * context.
     */
    private final DataBindingContext bindingContext = new DataBindingContext();

    private ArtigosEmissaoTab1Container tableContainer;
    private ArtigosEmissaoTab1TableEditor tableEditor;
    private ArtigosEmissaoTAB1CopyPaste copyPasteSupport;

    public ArtigosEmissaoTab1(ArtigosEmissaoView view, TabFolder tabFolder) {
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;
        createContents();
    }

    public void createContents() {
        // If any step throws, the error goes to ExceptionHandler and the later steps are skipped,
        // leaving the tab only partly built.
        try {
            setText(LabelVARS.artigosdocumentos_tab1);
            createComposite();
            createToolbar();
            createTable();
            // createValidator is empty. registerValidator depends on tableEditor, so it must
            // follow createTable.
            createValidator();
            registerValidator();
            // The formatted text must exist before createBindings, because both converters wrap
            // format_total.
            createFormattedTexts();
            createBindings();
            addToolbarListeners();
            addCopyPasteSupport();
            // Runs last because it reads the article code field from the table editor.
            registerExecutions();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void dispose() {
        // Bindings and registrations made in createContents are removed here; without this, the
        // validation and execution managers would keep references to this tab's widgets.
        tableEditor.dispose();
        unregisterExecutions();
        unregisterValidator();
        removeBindings();
        super.dispose();
    }

    private void createComposite() {
        composite_linhas = new Composite(tabFolder, SWT.NONE);
        SWTFactory.newGridLayout(composite_linhas);
        // Makes composite_linhas the page shown when this tab is selected.
        setControl(composite_linhas);
    }

    private void createToolbar() {
        composite_toolbar = new Composite(composite_linhas, SWT.NONE);
        // Grabs extra width but no extra height, so the toolbar keeps its natural height above the
        // table.
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

        ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

        button_novalinha = new ToolItem(toolbar, SWT.PUSH);
        // The label constant is passed through ArrayUtils.toString to give the tooltip text.
        button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
        button_novalinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVALINHA));

        button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
        button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
        button_inserirlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));

        button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
        button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
        button_removerlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
    }

    private void createTable() {

        composite_tabela = new Composite(composite_linhas, SWT.NONE);
        composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        composite_tabela.setLayout(new FillLayout());

        // MULTI allows several selected rows; removeLines and the move methods act on all selected
        // indices.
        tableViewer = new TableViewer(composite_tabela, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
        // With no comparator, rows appear in the order the content source gives them, not sorted
        // by element text.
        tableViewer.setComparator(null); // impedir ordenacao por nome elemento

        // The table name given here is what the label provider passes to ModelObjects for each
        // cell.
        tableLayout = new TableLayout(tableViewer.getTable(), "artigosdocumentoslinhas", 0);
        // Columns come from the layout of this view's document type loaded from the database, so
        // different document types show different columns.
        tableLayout.createColumns(DatabaseManager.loadDocumentostipos(view.getTipodocumento().getCodigo())
                .getLayout().getLayout());

        // The container needs the TableLayout both for the label provider and for itself, so the
        // columns must be created first.
        tableContainer = new ArtigosEmissaoTab1Container(view, tableViewer, new ArrayContentProvider(),
                new ArtigosEmissaoTab1LabelProvider(tableLayout), tableLayout);

        // deve ir depois da criacao do tableContainer
        tableEditor = new ArtigosEmissaoTab1TableEditor(view, tableContainer, "numerolinha");

        composite_totais = new Composite(composite_linhas, SWT.NONE);

        GridLayout gridLayout_totais = new GridLayout();
        gridLayout_totais.verticalSpacing = 2;
        gridLayout_totais.numColumns = 2;
        composite_totais.setLayout(gridLayout_totais);
        // Right-aligned and not vertically grabbing, so the total sits under the right edge of the
        // table.
        GridData gd_composite_totais = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
        composite_totais.setLayoutData(gd_composite_totais);

        label_total = new Label(composite_totais, SWT.RIGHT);
        label_total.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_total.setText(LabelVARS.artigosdocumentos_total);

        text_total = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
        GridData gd_text_total = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        // Fixed width hint of 100 pixels so the total field does not shrink to its text.
        gd_text_total.widthHint = 100;
        text_total.setLayoutData(gd_text_total);
    }

    public void createFormattedTexts() {
        // Attaches number formatting to text_total, keyed by the document table and its total
        // field.
        format_total = FormattedTextFactory.createNumberFormattedText(
                text_total, "artigosdocumentos", "total");
    }

    public void createBindings() {

        // Observes the total property of the document held in the view parameters.
        observe_model_total = BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(),
                "total");
        // SWT.Modify pushes the text to the model on every change, not only when the field loses
        // focus.
        observe_text_total = SWTObservables.observeText(text_total, SWT.Modify);

        UpdateValueStrategy conversor_total_string_bigdecimal =
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_total));
        UpdateValueStrategy conversor_total_bigdecimal_string =
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_total));

        // Target is the text and model is the document: text to BigDecimal going in, BigDecimal to
        // formatted text coming back, both using format_total.
        bind_total = bindingContext.bindValue(
                observe_text_total, observe_model_total, conversor_total_string_bigdecimal,
                conversor_total_bigdecimal_string);
    }

    public void removeBindings() {
        // The binding is removed from the context before its observables are disposed, so it never
        // points at a disposed observable.
        bindingContext.removeBinding(bind_total);
        observe_model_total.dispose();
        observe_text_total.dispose();
    }

    public void createValidator() {
    }

    public void registerValidator() {
        // The tab label is the key; unregisterValidator uses the same key, so both must stay in
        // step.
        view.getValidationManager().registerValidator(
                LabelVARS.artigosdocumentos_tab1, tableEditor);
    }

    public void unregisterValidator() {
        view.getValidationManager().unregisterValidator(
                LabelVARS.artigosdocumentos_tab1);
    }

    public void registerExecutions() {

        Text text_artigo = getTableEditor().getText("artigo.codigo");
        // When the layout has no article code column there is no such text, and nothing is
        // registered.
        if (text_artigo != null) {
            // Ties the article code field to three actions: opening ArtigosFicheiroView, reopening
            // ArtigosEmissaoView with the current document and command, and pasting through
            // ColarRegistoAction.
            ExecutionManager.registerExecution(text_artigo, 32, "ArtigosFicheiroView",
                    new OpenViewAction("ArtigosFicheiroView"), new OpenViewAction("ArtigosEmissaoView",
                            view.getParameters().getArtigosdocumentos(), view.getParameters().getComando()),
                    new ColarRegistoAction(view));
        }
    }

    public void unregisterExecutions() {

        Text text_artigo = getTableEditor().getText("artigo.codigo");
        if (text_artigo != null) {
            // Only the article code field was registered, so only it is unregistered, under the
            // same null check.
            ExecutionManager.unregisterExecution(text_artigo);
        }
    }

    private void addToolbarListeners() {

        // One listener is shared by all three buttons and picks the action by comparing the event
        // source.
        SelectionListener selectionListener = new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                if (e.getSource() == button_novalinha) {
                    actionNovalinha();
                } else if (e.getSource() == button_inserirlinha) {
                    actionInserirlinha();
                } else if (e.getSource() == button_removerlinha) {
                    actionRemoverlinha();
                }
            }
        };

        button_novalinha.addSelectionListener(selectionListener);
        button_inserirlinha.addSelectionListener(selectionListener);
        button_removerlinha.addSelectionListener(selectionListener);
    }

    public void actionNovalinha() {
        // These public actions check isEnabled, so even a call from outside the toolbar respects
        // the state set by validateToolbar.
        if (button_novalinha.isEnabled()) {
            // true adds the new line at the end of the table; actionInserirlinha passes false
            // instead.
            tableEditor.insertLine(true);
        }
    }

    public void actionInserirlinha() {
        if (button_inserirlinha.isEnabled()) {
            tableEditor.insertLine(false);
        }
    }

    public void actionRemoverlinha() {
        if (button_removerlinha.isEnabled()) {
            // Removes every selected row, not only the focused one.
            tableEditor.removeLines();
        }
    }

    public void addCopyPasteSupport() {
        // Created during createContents, so getCopyPasteSupport returns null until then.
        copyPasteSupport = new ArtigosEmissaoTAB1CopyPaste(view);
    }

    @Override
    public ArtigosEmissaoTAB1CopyPaste getCopyPasteSupport() {
        return copyPasteSupport;
    }

    public ArtigosEmissaoTab1Container getTableContainer() {
        return tableContainer;
    }

    public ArtigosEmissaoTab1TableEditor getTableEditor() {
        return tableEditor;
    }

    public ToolItem getButton_novalinha() {
        return button_novalinha;
    }

    public ToolItem getButton_inserirlinha() {
        return button_inserirlinha;
    }

    public ToolItem getButton_removerlinha() {
        return button_removerlinha;
    }

}
