/*
 * Builds the bank-accounts preference page: an upper toolbar with new, remove and duplicate items,
 * the record table, and a lower search bar with a refresh button. createContents builds these in a
 * fixed order, then hands the viewer, label provider and search controls to a
 * ContasbancariasContainer that carries out the record operations. A ContasbancariasValidator
 * enables or disables the toolbar items from permissions and the current selection. Each of the
 * four action methods acts only when its item is enabled, so the validator's state gates every
 * operation started through them.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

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

public class ContasbancariasPreference extends PreferencePage implements IChangeablePreferencePage {

	/* ---------------------------------------------------- */
	/* Fields */
	/* ---------------------------------------------------- */

	private Composite								composite_container;
	/**
	 * Used for both toolbars; after createContents it refers to the lower one.
	 */
	private Composite								composite_toolbar;
	private Composite								composite_tabela;

	private TableViewer							tableViewer;
	/**
	 * The same layout is shared by the label provider and the container, so both work from one
	 * column order.
	 */
	private TableLayout 						tableLayout;		
	
	private ToolItem								button_novo;
	private ToolItem								button_remover;
	private ToolItem								button_duplicar;

	private Combo										combo_pesquisar;	
	private Text										text_pesquisar;
	private Button									button_pesquisar;
	private Button									button_actualizar;	

	/**
	 * Assigned in createContents and null until then, so getTableContainer returns null before the
	 * page is built.
	 */
	private ContasbancariasContainer tableContainer;
	private ContasbancariasValidator preferenceValidator;	
	/**
	 * Taken from the parent composite so the shells the container opens are parented to the
	 * preferences window.
	 */
	private Shell										parent_shell;	

	/* ---------------------------------------------------- */
	/* Constructor */
	/* ---------------------------------------------------- */

	public ContasbancariasPreference (String title) {
		super (title);
		super.noDefaultAndApplyButton();
	}

	/* ---------------------------------------------------- */
	/* PreferencePage methods */
	/* ---------------------------------------------------- */	
	
	public Control createContents (Composite parent) {

		try {
			// Captured first because createContainer passes it on to the container.
			parent_shell = parent.getShell ();

			setTitle ( LabelVARS.menu_tabelas_bancos_contasbancarias);
			
			// The steps depend on each other. The table and the lower toolbar must exist before
			// createContainer, which needs the viewer, the layout and the search controls. The
			// validator reads the viewer through the container. Listeners are added last so no
			// action can run without a container. The GridLayout also stacks controls in this
			// order, which places the table between the two toolbars.
			createComposite (parent);
			createUpperToolbar ();
			createTable ();
			createLowerToolbar ();
			createContainer ();
			createValidator ();
			addToolbarListeners ();
		}
		catch (Exception e) {
			// A failure part-way is reported, and whatever was built so far is still returned.
			ExceptionHandler.error (e);
		}
		
		return composite_container;
	}	

	/* ---------------------------------------------------- */
	/* SWT Control construction methods */
	/* ---------------------------------------------------- */	
	
	private void createComposite (Composite composite) {

		composite_container = new Composite (composite, SWT.NONE);
		composite_container.setLayout (new GridLayout ());
		composite_container.setLayoutData (new GridData (SWT.FILL, SWT.FILL, true, true));
	}

	private void createTable() {
		
		composite_tabela = new Composite (composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData (SWT.FILL, SWT.FILL, true, true);
		// A zero height hint stops the table's preferred height from sizing the page. Because it
		// grabs vertical space, the table still expands into whatever the toolbars leave.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData (gd_composite_tabela);
		composite_tabela.setLayout (new FillLayout ());

		tableViewer = new TableViewer (composite_tabela, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		// With no comparator, rows show in the order the container supplies them.
		tableViewer.setComparator(null);
		
		tableLayout = new TableLayout (tableViewer.getTable(), "contasbancarias", 0);
		// Columns are created from the LayoutVARS entry for this table, converted to a string by
		// LayoutUtils.
		tableLayout.createColumns(LayoutUtils.toString (LayoutVARS.contasbancarias));
	}

	private void createContainer () {
		
		tableContainer = new ContasbancariasContainer (parent_shell, tableViewer,
				new ContasbancariasLabelProvider (tableLayout), tableLayout);
			
		// The search controls must already exist, which is why createLowerToolbar runs before
		// createContainer.
		tableContainer.initPesquisa (combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	private void createUpperToolbar () {
		
		composite_toolbar = new Composite (composite_container, SWT.NONE);
		composite_toolbar.setLayoutData (new GridData (SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout (new RowLayout ());
		
		ToolBar toolbar = new ToolBar (composite_toolbar, SWT.NONE);
		
		button_novo = new ToolItem (toolbar, SWT.PUSH);
		button_novo.setToolTipText (ArrayUtils.toString (LabelVARS.operacao_novoregisto));
		button_novo.setImage (ColibriGUI.getImage (IconVARS.TOOLBAR_NOVO));
		
		button_remover = new ToolItem (toolbar, SWT.PUSH);
		button_remover.setToolTipText (ArrayUtils.toString (LabelVARS.operacao_removerregisto));
		button_remover.setImage (ColibriGUI.getImage (IconVARS.TOOLBAR_REMOVER));		
		
		button_duplicar = new ToolItem (toolbar, SWT.PUSH);
		button_duplicar.setToolTipText (LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage (ColibriGUI.getImage (IconVARS.TOOLBAR_DUPLICAR));
	}
		
	private void createLowerToolbar () {
		
		composite_toolbar = new Composite (composite_container, SWT.NONE);
		composite_toolbar.setLayoutData (new GridData (SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout (new RowLayout ());

		// Read-only, so the user can pick only the listed entries and cannot type free text.
		combo_pesquisar = new Combo (composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text (composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData ();
		// Fixed width of 100 pixels for the search text inside the RowLayout.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData (rd_text_pesquisar);

		// This button gets no listener in addToolbarListeners; it is only handed to the container
		// through initPesquisa.
		button_pesquisar = new Button (composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText (LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage (ColibriGUI.getImage (IconVARS.TOOLBAR_PESQUISAR));

		button_actualizar = new Button (composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText (ArrayUtils.toString (LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage (ColibriGUI.getImage (IconVARS.TOOLBAR_ACTUALIZAR));
	}

	public void createValidator () {
		
		try {
			preferenceValidator = new ContasbancariasValidator (this);
			// Run once immediately so the items start in the correct state before any selection
			// change fires.
			preferenceValidator.validateToolbar ();
		}
		catch (Exception e) {
			ExceptionHandler.error (e);
		}		
	}
	
	private void addToolbarListeners () {
		
		// One listener is shared by four controls and dispatches on the identity of the event
		// source.
		SelectionListener selectionListener = new SelectionAdapter () {

			@Override
			public void widgetSelected (SelectionEvent e) {
				if (e.getSource () == button_novo) {
					actionNovo ();
				}
				else if (e.getSource () == button_remover) {
					actionRemover ();
				}
				else if (e.getSource() == button_duplicar) {
					actionDuplicar ();
				}	
				else if (e.getSource () == button_actualizar) {
					actionActualizar ();
				}				
			}
		};	
		
		button_novo.addSelectionListener (selectionListener);
		button_remover.addSelectionListener (selectionListener);
		button_duplicar.addSelectionListener (selectionListener);
		button_actualizar.addSelectionListener (selectionListener);		
	}	
	
	
	/* ---------------------------------------------------- */
	/* Toolbar action methods */
	/* ---------------------------------------------------- */		

	public void actionNovo () {
		
		// Checking isEnabled means a direct call still obeys the validator's permission and
		// selection rules.
		if (button_novo.isEnabled())
			tableContainer.createObject ();
	}	
	
	public void actionRemover () {
		
		// Asks for confirmation first; if the user declines, the record stays.
		if (button_remover.isEnabled())
			if (DialogHandler.question (LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject ();
	}		
	
	public void actionDuplicar () {
		
		if (button_duplicar.isEnabled())
			tableContainer.copyObject ();
	}	
	
	public void actionActualizar () {
		
		// Refresh delegates to the container's resetTable.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable ();
	}
	
	/* ---------------------------------------------------- */
	/* IChangeablePreferencePage methods */
	/* ---------------------------------------------------- */	
	
	@Override
	public void setFocus () {
	}	
	
	@Override
	public ContasbancariasContainer getTableContainer () {
		// Returns null until createContents has run; the validator depends on this being set.
		return tableContainer;
	}
	
	/* ---------------------------------------------------- */
	/* Getters e Setters */
	/* ---------------------------------------------------- */		

	public ToolItem getButton_novo () {
		return button_novo;
	}
	
	public ToolItem getButton_remover () {
		return button_remover;
	}	
	
	public ToolItem getButton_duplicar () {
		return button_duplicar;
	}	
}
