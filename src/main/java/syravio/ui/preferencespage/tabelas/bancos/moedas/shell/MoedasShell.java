/*
 * Shows a modal dialog for editing one currency held by a MoedasContainer, with three tabs above
 * Gravar and Sair buttons. The constructor builds the tabs first, then the buttons, then registers
 * a MoedasShellValidator with the shell's ValidationManager. The exchange-rate tab has already
 * registered its own table editor there while it was being built. The validators switch the
 * buttons on or off, and actionGravar acts only when Gravar is enabled: it copies the
 * exchange-rate rows from that tab's table into the container, hands the currency back and inserts
 * it. Disposing the shell, by any path, clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell;

import org.dma.utils.eclipse.widgets.CustomShell;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedas;
import syravio.ui.preferencespage.tabelas.bancos.moedas.MoedasContainer;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios.MoedasTab3;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.geral.MoedasTab1;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.valores.MoedasTab2;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class MoedasShell extends CustomShell implements ITabFolderView {

	// Layout Variables (SWT)
	private TabFolder tabFolder;
	private Composite composite_botoes;
	private Button button_gravar;
	private Button button_sair;
	
	// Tabs
	private MoedasTab1 tab_geral;
	private MoedasTab2 tab_valores;
	private MoedasTab3 tab_cambios;
	
	// Validator
	private final ValidationManager validationManager = new ValidationManager();
	private MoedasShellValidator validator;
	
	private final MoedasContainer tableContainer;
	/**
	 * Taken once from the container at construction and written back to it by actionGravar just
	 * before insertObject.
	 */
	private final Moedas moeda;
	/**
	 * Given to the validator when it is created; a later setCommand changes only what getCommand
	 * returns.
	 */
	private String comando;

	/**
	 * Create the shell
	 */
	public MoedasShell(Shell parent_shell, MoedasContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this one is open; with only CLOSE
		// and TITLE, the shell has a title bar and close box but cannot be resized.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		this.moeda = tableContainer.getMoeda();
		this.comando = comando;
		// The contents are built before the layout is set, and pack then sizes the shell to fit
		// the tabs and buttons.
		createContents();
		setLayout(new GridLayout());
		pack();
	}

	protected void createContents() {
		try
		{
			// SHELL
			setText(LabelVARS.menu_tabelas_bancos_moedas);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// Layout Variables
			createTabs();
			// The buttons must exist before createValidator runs, because
			// MoedasShellValidator.validateToolbar enables and disables them through the getters.
			createButtons();
	
			// Input Initialization
			initializeData();
			
			// Create Validator
			createValidator();
			
			// Listeners
			createShellListeners();
			addButtonsListeners();
		}
		catch (Exception e)
		{
			// Any failure here is reported, not thrown, and the remaining steps are skipped, so
			// the shell can be left partly built.
			ExceptionHandler.error(e);
		}
	}
	
	private void initializeData() {
		// No input initialization
	}

	private void createTabs() 
	{
		// Layout Variables
		tabFolder = new TabFolder(this, SWT.NONE);
		
		// Popular Tabs
		tab_geral = new MoedasTab1(tabFolder, this);
		tab_valores = new MoedasTab2(tabFolder, this);
		tab_cambios = new MoedasTab3(tabFolder, this);
	}
	
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	private void createValidator() {
		try
		{
			// The validator is registered under the shell title, so setText in createContents must
			// run first; processValidators then runs with both the shell and exchange-rate
			// validators registered.
			this.validator = new MoedasShellValidator(this.comando, this);
			validationManager.registerValidator(this.getText(), this.validator);
			validationManager.processValidators();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// Any other source is the Sair button, the only other widget this listener is
				// attached to.
				if (e.getSource() == button_gravar) 
				{
					actionGravar();
				} 
				else 
				{
					dispose();
				}
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {

			public void shellActivated(ShellEvent e) {
			}

			public void shellDeactivated(ShellEvent e) {
			}

			public void shellClosed(ShellEvent e) {
			}
		};

		DisposeListener disposeListener = new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				// Runs on every dispose, whether from Sair, a successful save or the window's
				// close box.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	public void actionGravar() {

		try
		{
			// Checking the enabled state keeps direct calls to actionGravar subject to the same
			// validation that greys out the button.
			if (button_gravar.isEnabled())
			{
				// Actualiza Lista de Câmbios Válidos
				tableContainer.setCambios(tab_cambios.getTableContainer().getObjectCollection());
				tableContainer.setMoeda(moeda);
				tableContainer.insertObject();
				// If setCambios or insertObject throws, dispose is skipped and the shell stays
				// open with the error reported.
				dispose();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * @return the tabFolder
	 */
	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}

	/**
	 * @return the validationManager
	 */
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	/**
	 * @return the command
	 */
	public String getCommand() {
		return comando;
	}

	/**
	 * @param comando the command to set
	 */
	public void setCommand(String comando) {
		this.comando = comando;
	}

	/**
	 * @return the tableContainer
	 */
	public MoedasContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * @return the tab_geral
	 */
	public MoedasTab1 getTab_geral() {
		return tab_geral;
	}

	/**
	 * @return the tab_valores
	 */
	public MoedasTab2 getTab_valores() {
		return tab_valores;
	}

	/**
	 * @return the tab_cambios
	 */
	public MoedasTab3 getTab_cambios() {
		return tab_cambios;
	}

	/**
	 * @return the button_gravar
	 */
	public Button getButton_gravar() {
		return button_gravar;
	}

	/**
	 * @return the button_sair
	 */
	public Button getButton_sair() {
		return button_sair;
	}
}
