/*
 * Builds the tab for the document's payment deliveries. It is a vertical layout with a row of
 * three toolbar buttons above a table that fills the rest of the tab. createTable wires a
 * TableViewer to a TableLayout, a container that reads rows from the view's document, and a table
 * editor that changes lines. The table editor also acts as this tab's validator in the view's
 * validation manager. One shared selection listener routes each button to an action method, and
 * every action method checks that its button is enabled before calling the table editor.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * tabela de entregas de pagamento
 */
public class EntidadesEmissaoTab9 extends CustomTabItem {

  // Variaveis da classe
  private Composite                         composite_entregas;
  /**
   * Holds the toolbar in a RowLayout so the buttons sit side by side at the top of the tab.
   */
  private Composite                         composite_toolbar;
  /**
   * Hosts the table with a FillLayout, so the table always covers the whole area.
   */
  private Composite                         composite_tabela;
  private final TabFolder                   tabFolder;

  // controles
  private TableViewer                       tableViewer;
  private TableLayout                       tableLayout;
  private ToolItem                          button_novalinha;
  private ToolItem                          button_removerlinha;
  private ToolItem                          button_inserirlinha;
  
  /**
   * Gives the container and table editor access to the document, and gives the tab access to the
   * validation manager.
   */
  private final EntidadesEmissaoView view;
  private EntidadesEmissaoTab9Container     tableContainer;
  /**
   * Created in createTable; it serves the toolbar actions and is also registered as this tab's
   * validator.
   */
  private EntidadesEmissaoTab9TableEditor   tableEditor;

  // *****************************************************************************
  // Construtor
  // *****************************************************************************
  public EntidadesEmissaoTab9(final EntidadesEmissaoView view, final TabFolder tabFolder) {
    // createContents runs only after view and tabFolder are assigned, because the composites and
    // the table editor use them.
    super(tabFolder);
    this.view = view;
    this.tabFolder = tabFolder;
    createContents();
  }

  // *****************************************************************************
  // Interface 
  // *****************************************************************************
  /**
   * This method initializes this dialog window contents
   */
  public void createContents() {
    // The steps run in a fixed order: the toolbar and table must exist before the validator
    // registers tableEditor and before listeners are attached to the buttons. If any step throws,
    // ExceptionHandler.error receives the exception and the remaining steps are skipped.
    try {
      // set tab text
      setText(LabelVARS.entidadesdocumentos_tab9);

      // create composite and controls
      createComposite();
      createToolbar();
      createTable();

      // registra a tabela no validador de campos
      createValidator();
      registerValidator();
      
      // cria ouvintes 
      addToolbarListeners();
      
      // inicializar os dados
      initializeData();
    }
    catch (final Exception e) {
      ExceptionHandler.error(e);
    }
  }
  
  private void initializeData() {
    // nada a fazer a inicialização
  }

  /**
   * The table editor is disposed before the validator is unregistered, then the bindings are
   * removed, then the tab item itself is disposed.
   */
  @Override
  public void dispose() {
    tableEditor.dispose();
    unregisterValidator();
    removeBindings();
    super.dispose();
  }

  // *****************************************************************************
  // Helper methods 
  // *****************************************************************************
  private void createComposite() {
    // create a new composite
    composite_entregas = new Composite(tabFolder, SWT.NONE);
    // No column count is passed here, unlike Tab7, which passes 2.
    SWTFactory.newGridLayout(composite_entregas);
    setControl(composite_entregas);
  }

  private void createToolbar() {
    // create a new toolbar
    composite_toolbar = new Composite(composite_entregas, SWT.NONE);
    // The toolbar row takes the full width but none of the extra height, which is left for the
    // table.
    composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    composite_toolbar.setLayout(new RowLayout());
    final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
    
    // botão novalinha
    button_novalinha = new ToolItem(toolbar, SWT.PUSH);
    // Each tooltip is built by converting its LabelVARS entry with ArrayUtils.toString.
    button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
    button_novalinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVALINHA));
    
    // botão removerlinha
    button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
    button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
    button_removerlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
    
    // botão inserirlinha
    button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
    button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
    button_inserirlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));
  }

  private void createTable() {
    // create a new container
    composite_tabela = new Composite(composite_entregas, SWT.NONE);
    // The table composite grabs spare space in both directions, so resizing the tab resizes the
    // table.
    composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    composite_tabela.setLayout(new FillLayout());
    
    // create a new TableViewer
    tableViewer = new TableViewer(composite_tabela, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
    // A null comparator means no sorting, so rows appear in the order the model collection gives
    // them.
    tableViewer.setComparator(null);

    // manage the table layout
    tableLayout = new TableLayout(tableViewer.getTable(), "entidadesdocumentosentregas", 0);
    // Columns come from the layout definition for this table, converted to a string by
    // LayoutUtils.
    tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesdocumentosentregas));

    // create a container
    tableContainer = new EntidadesEmissaoTab9Container(view,
        tableViewer, new ArrayContentProvider(), new EntidadesEmissaoTab9LabelProvider(
            tableLayout), tableLayout);
    
    // create a table editor
    tableEditor = new EntidadesEmissaoTab9TableEditor(view, tableContainer, "numerolinha");
  }

  // *****************************************************************************
  // Bindings nao dinamicos para os campos (TEXT, CHECK, RADIO) 
  // *****************************************************************************
  public void createBindings() {
    // nada a fazer
  }

  public void removeBindings() {
    // nada a fazer
  }

  // *****************************************************************************
  // Field Validator Support
  // *****************************************************************************
  public void createValidator() {
    // nada a fazer
  }

  /**
   * tableEditor is registered directly as the validator under this tab's key, so validation of
   * this tab goes through the table editor.
   */
  public void registerValidator() {
    // registrar o validador para finalmente ser ativado
    view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab9,tableEditor);
  }

  /**
   * The key must match the one used in registerValidator.
   */
  public void unregisterValidator() {
    view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab9);
  }  

  // *****************************************************************************
  // Listener Toolbar
  // *****************************************************************************
  private void addToolbarListeners() {
    // Toolbar button Lister     
    final SelectionListener selectionListener =  new SelectionAdapter() {
      // The source is compared by identity with each ToolItem; an event from any other source does
      // nothing.
      public void widgetSelected(final SelectionEvent e) {
        if (e.getSource() == button_novalinha) {
          actionNovalinha();
        }
        else if (e.getSource() == button_inserirlinha) {
          actionInserirlinha();
        }
        else if (e.getSource() == button_removerlinha) {
          actionRemoverlinha();
        }
      }
    };
      
    // Toolbar button listeners
    button_novalinha.addSelectionListener(selectionListener);
    button_inserirlinha.addSelectionListener(selectionListener);
    button_removerlinha.addSelectionListener(selectionListener);
  }
 
  // *****************************************************************************
  // acçoes Toolbar
  // *****************************************************************************
  public void actionNovalinha() {
    // These methods are public, so they can be called from outside the toolbar; the enabled check
    // makes every caller follow the button's current state.
    if (button_novalinha.isEnabled()) {
      tableEditor.insertLine(true);
    }
  }

  /**
   * Same as actionNovalinha except that it passes false to insertLine.
   */
  public void actionInserirlinha() {
    if (button_inserirlinha.isEnabled()) {
      tableEditor.insertLine(false);
    }
  }

  /**
   * removeLines is called with no arguments, so which rows go is left to the table editor.
   */
  public void actionRemoverlinha() {
    if (button_removerlinha.isEnabled()) {
      tableEditor.removeLines();
    }
  }
  
  // *****************************************************************************
  // Getter methods 
  // *****************************************************************************
  public TableLayoutContainer getTableContainer() {
    return tableContainer;
  }

  /**
   * The getters expose the container, the editor and the three ToolItems whose enabled state the
   * action methods check.
   */
  public TableEditor getTableEditor() {
    return tableEditor;
  }

  public ToolItem getButton_novalinha() {
    return button_novalinha;
  }

  public ToolItem getButton_removerlinha() {
    return button_removerlinha;
  }

  public ToolItem getButton_inserirlinha() {
    return button_inserirlinha;
  }
}
