/*
 * Builds the countries preferences page: an operations toolbar, a single-selection table and a
 * search bar, stacked in one grid column in that creation order. The table's TableLayout feeds
 * both PaisesLabelProvider and PaisesContainer, and the search widgets are handed to the
 * container. PaisesValidator enables or disables the New, Remove and Duplicate items from user
 * permissions and the current selection. Toolbar clicks run the public action methods, and each
 * one checks that its item is enabled before calling the container, which does the database work
 * and opens the edit shells.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises;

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

public class PaisesPreference extends PreferencePage implements IChangeablePreferencePage {

	// ---------------------------------------------------------------------
	// Variaveis
	// ---------------------------------------------------------------------
	
	private Composite composite_container;
	private Composite composite_toolbar;
	private Composite composite_tabela;

	private TableViewer tableViewer;
	private TableLayout tableLayout;
	
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	
	private Combo combo_pesquisar;
	private Text text_pesquisar;

	private Button button_pesquisar;
	private Button button_actualizar;
	
	private PaisesContainer tableContainer;
	private PaisesValidator preferenceValidator;

	private Shell parent_shell;

	// ---------------------------------------------------------------------
	// Construtor
	// ---------------------------------------------------------------------
	
	public PaisesPreference(String id){
		super(id);
		// Hides the standard Restore Defaults and Apply buttons, since records are written by the
		// container's own operations.
		super.noDefaultAndApplyButton();
	}
	
	// ---------------------------------------------------------------------
	// Metodos
	// ---------------------------------------------------------------------
	
	@Override
	public Control createContents(Composite parent){
		// The steps below must run in this order. The table and search widgets have to exist
		// before createContainer uses them, the container before the validator reads its viewer,
		// and the buttons before listeners are attached.
		try{
			// Obter acesso à shell
			parent_shell = parent.getShell();
			// Titulo
			setTitle(LabelVARS.menu_tabelas_entidades_paises);
			// Criar composites
			createComposite(parent);
			// Criar barra de operacoes
			createUpperToolbar();
			// Criar tabela
			createTable();		
			// Criar barra de pesquisa
			createLowerToolbar();
			// Iniciar tabela
			createContainer();
			// Iniciar validador
			createValidator();
			// Adicionar listeners da toolbar
			addToolbarListeners();
		}catch (Exception e){
			// A failure partway through is only reported, and the page keeps whatever widgets were
			// already built.
			ExceptionHandler.error(e);
		}
		
		return composite_container;
	}	

	private void createComposite(Composite composite){
		composite_container = new Composite(composite,SWT.NULL);
		composite_container.setLayout(new GridLayout());
		// Fills and grabs in both directions, so the content takes all the space the dialog gives
		// it.
		composite_container.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
	}
	
	private void createTable(){
		composite_tabela = new Composite(composite_container,SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL,SWT.FILL,true,true);
		// A zero height hint keeps the number of rows from raising the page's preferred height.
		// With vertical grab, the table still fills the space between the two toolbars.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		tableViewer = new TableViewer(composite_tabela,SWT.BORDER|SWT.FULL_SELECTION|SWT.SINGLE);
		// No comparator, so rows keep the order in which the container supplies them.
		tableViewer.setComparator(null);
		// PaisesLabelProvider passes the name paises to ModelObjects as the table name. The
		// columns built from LayoutVARS.paises form the layout array that it indexes.
		tableLayout = new TableLayout(tableViewer.getTable(),"paises",SWT.NONE);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.paises));
	}
	
	private void createContainer(){
		tableContainer = new PaisesContainer(parent_shell,tableViewer,new PaisesLabelProvider(tableLayout),tableLayout);
		tableContainer.initPesquisa(combo_pesquisar,text_pesquisar,button_pesquisar);
	}
	
	private void createUpperToolbar(){
		// createLowerToolbar reassigns composite_toolbar, so after setup this field refers to the
		// search bar.
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
		composite_toolbar.setLayout(new RowLayout());
	
		ToolBar toolbar = new ToolBar(composite_toolbar,SWT.NONE);
		
		button_novo = new ToolItem(toolbar,SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		
		button_remover = new ToolItem(toolbar,SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
		
		button_duplicar = new ToolItem(toolbar,SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	
	private void createLowerToolbar(){
		// Criar composite
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
		composite_toolbar.setLayout(new RowLayout());

		// Combo
		combo_pesquisar = new Combo(composite_toolbar,SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		
		text_pesquisar = new Text(composite_toolbar,SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		
		// This class adds no listener to the search button; the combo, text and button go to the
		// container's initPesquisa in createContainer.
		button_pesquisar = new Button(composite_toolbar,SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		button_actualizar = new Button(composite_toolbar,SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}
	
	public void createValidator(){
		try{
			// The validator's constructor registers on the container's viewer, which is why
			// createContainer must already have run. validateToolbar then sets the first enabled
			// state before any selection event.
			preferenceValidator = new PaisesValidator(this);
			preferenceValidator.validateToolbar();
		}catch (Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void setFocus(){
		
	}
	
	private void addToolbarListeners(){
		// ---------------------------------------------------------------------
		SelectionListener selectionListener = new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e){
			
				// Novo
				if(e.getSource() == button_novo)
					actionNovo();
				// Remover
				else if(e.getSource() == button_remover)
					actionRemover();
				// Duplicar
				else if(e.getSource() == button_duplicar)
					actionDuplicar();
				// Actualizar
				else if(e.getSource() == button_actualizar)
					actionActualizar();
			
			}
		};
		// ---------------------------------------------------------------------
		
		// Adicionar listeners
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	public void actionNovo(){
		// Checking isEnabled keeps these public actions bound by the state the validator set, even
		// when they are called from outside the toolbar.
		if(button_novo.isEnabled())
			tableContainer.createObject();
	}
	
	public void actionRemover(){
		// Removal runs only after the user confirms the question dialog.
		if(button_remover.isEnabled())
			if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject();
	}
	
	public void actionDuplicar(){
		if(button_duplicar.isEnabled())
			tableContainer.copyObject();
	}
	
	public void actionActualizar(){
		// The validator does not manage the refresh button.
		if(button_actualizar.isEnabled())
			tableContainer.resetTable();
	}
	
	// ---------------------------------------------------------------------
	// Acesso à tabela
	// ---------------------------------------------------------------------

	@Override
	public PaisesContainer getTableContainer(){
		// Null until createContents reaches createContainer. PaisesValidator reads the viewer and
		// the selection through this getter.
		return tableContainer;
	}
	
	// ---------------------------------------------------------------------
	// Acesso aos botões
	// ---------------------------------------------------------------------

	public ToolItem getButton_novo(){
		// PaisesValidator uses these getters to set each item's enabled state.
		return button_novo;
	}

	public ToolItem getButton_remover(){
		return button_remover;
	}

	public ToolItem getButton_duplicar(){
		return button_duplicar;
	}
	
}
