/*
 * Preference page that lists Retencoes records. It has an upper toolbar with new, remove and
 * duplicate, the table, and a lower search bar with a combo, a text field, a search button and a
 * refresh button. `createContents` builds the widgets in display order. It then creates the
 * container, which needs the viewer, the layout and the search widgets, and then the validator,
 * which needs the container and the toolbar items. Listeners are attached last. Each toolbar
 * action runs only while its item is enabled and then delegates to RetencoesContainer.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class RetencoesPreference extends PreferencePage implements IChangeablePreferencePage {
	
	// Atributos HandleShell
    private Composite composite_container;
    private Composite composite_toolbar;
    private Composite composite_tabela;
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	
	// Atributos Toolbar
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	
	// Atributos Toolbar Pesquisar
    private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;
	
	// Atributos Tool Support
	private RetencoesContainer tableContainer;
	private RetencoesValidator preferenceValidator;
    private Shell parent_shell;


	// Construtor
	public RetencoesPreference(String id) {
		super(id);
        // Removes the Restore Defaults and Apply buttons, which PreferencePage only honours before
        // its control is created.
        super.noDefaultAndApplyButton();
	}

	
	// HandleShell
	public Control createContents(Composite parent) {
		try {
            // Stored first, because the container passes this shell to every dialog it opens.
            this.parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_artigos_retencoes);
			
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			createContainer();
			createValidator();
			addToolbarListeners();			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		// Errors above are reported and the composite is still returned, so the page may show
		// partly built.
		return composite_container;
	}
	
	
	// Composites e Tabela
	private void createComposite(Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
	    composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	
    private void createTable() {
    	composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's preferred height from growing with its rows, while
		// grabbing lets it fill the space the page gets.
		gd_composite_tabela.heightHint = 0;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());
        tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
        // No viewer-side sorting, so rows appear in the order they are retrieved.
        tableViewer.setComparator(null);
        
		// The table name given here is what the label provider later reads back through
		// `getTableName`.
		tableLayout = new TableLayout(tableViewer.getTable(), "retencoes", SWT.NONE);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.retencoes));
    }
	
    
    private void createContainer() {
    	tableContainer = new RetencoesContainer(parent_shell, tableViewer, new RetencoesLabelProvider(tableLayout), tableLayout);
    	// Must follow `createLowerToolbar`, because it wires in the search widgets created there.
    	tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
    }
    

	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NULL);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
	    ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NULL);
	    button_novo = new ToolItem(toolbar, SWT.PUSH);
	    button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
	    button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
	    button_remover = new ToolItem(toolbar, SWT.PUSH);
	    button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
	    button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
	    button_duplicar = new ToolItem(toolbar, SWT.PUSH);
	    button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
	    button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	

	private void createLowerToolbar() {
		// Reuses the field, which afterwards refers to the lower toolbar composite. The upper one
		// stays alive as a child of the container.
		composite_toolbar = new Composite(composite_container, SWT.NULL);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);	
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar, SWT.NULL);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NULL);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}
	
	
	// Validator
    public void createValidator() {
		try {
			preferenceValidator = new RetencoesValidator(this);
			// Sets the toolbar state once at startup, before any selection change has happened.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
    		ExceptionHandler.error(e);
		}
	}

    
	// Toolbar
	private void addToolbarListeners() {
        // Dispatches by event source. The search button is not registered with this listener.
        SelectionListener selectionListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) { 
                if (e.getSource() == button_novo) {
                    actionNovo();
                } else if (e.getSource() == button_remover) {
                    actionRemover();
                } else if (e.getSource() == button_duplicar) {
                	actionDuplicar();
                } else if (e.getSource() == button_actualizar) {
                	actionActualizar();
                }
            }
        };
        
        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_duplicar.addSelectionListener(selectionListener);
        button_actualizar.addSelectionListener(selectionListener);
	}


    // Acoes
	public void actionNovo() {
		// The enabled state already reflects permission and selection, so a disabled item makes
		// the call a no-op.
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}
	

	public void actionRemover() {
		// Because of the short-circuit, the confirmation dialog appears only when remove is
		// enabled, and the record is removed only on a yes.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableContainer.removeObject();
		}
	}
	

	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			tableContainer.copyObject();
		}
	}
	
	
	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Reloads the table contents from the database through the container.
			tableContainer.resetTable();
		}
	}


    // Implementacoes
	public void setFocus() {}


	// Getters & Setters
	public RetencoesContainer getTableContainer() {
		return tableContainer;
	}

	
	public ToolItem getButton_novo() {
		return button_novo;
	}

	
	public ToolItem getButton_remover() {
		return button_remover;
	}
	

	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
	
}
