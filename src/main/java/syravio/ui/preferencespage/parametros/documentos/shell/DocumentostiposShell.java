/*
 * Builds a modal window with four tabs and save/exit buttons for editing the Documentostipos held
 * by a DocumentostiposContainer. The constructor keeps the container, its current Documentostipos
 * and the command string, then createContents builds the tabs, buttons, validator and listeners in
 * a fixed order. Saving copies the chosen layout, the chosen templates and the series-tab
 * collection into the object and container, inserts it, and closes the window. Disposal, by any
 * route, releases the general tab's combos and clears the status bar.
 */
package syravio.ui.preferencespage.parametros.documentos.shell;

import java.util.ArrayList;
import java.util.Collection;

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
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.parametros.documentos.DocumentostiposContainer;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral.DocumentostiposTab1;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao.DocumentostiposTab2;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.series.DocumentostiposTab4;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores.DocumentostiposTab3;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposShell extends CustomShell implements ITabFolderView
{

	//Widgets Essenciais
	private TabFolder tabFolder;
	private Composite composite_botoes;
	private Button button_gravar;
	private Button button_sair;
	private DocumentostiposTab1 tab_geral;
	private DocumentostiposTab2	tab_movimentacao;
	private DocumentostiposTab3 tab_valores;
	private DocumentostiposTab4 tab_series;
	
	/* Variavel para armazenar componentes validados */
	private final ValidationManager validationManager = new ValidationManager();

	/* Padronizador de Verificação dos Campos */
	private DocumentostiposShellValidator validator;

	/* Input do Formulario */
	private final DocumentostiposContainer tableContainer;
	/**
	 * Taken from the container once, at construction; actionGravar changes this same object and
	 * hands it back to the container.
	 */
	final private Documentostipos tipodocumento;
	
	//Vars
	private String comando;	
	
	public DocumentostiposShell(Shell parent_shell, DocumentostiposContainer tableContainer, String comando) 
	{
		// SHELL_TRIM gives the title bar, resize and close; PRIMARY_MODAL blocks input to the
		// parent shell while this one is open.
		super(parent_shell, SWT.SHELL_TRIM | SWT.PRIMARY_MODAL);
		
		this.tableContainer = tableContainer;
		this.tipodocumento = tableContainer.getTipodocumento();		
		this.comando=comando;

		createContents();
		
		setLayout(new GridLayout());
		// Pack to the content's preferred size, then make that size the minimum so the user cannot
		// shrink the window below its packed layout.
		pack();
		setMinimumSize(getSize().x, getSize().y);
	}	
	
	/**
	 * Order matters: setText must run before createValidator, which registers under the title, and
	 * createButtons must run before it because the validator reaches the buttons through this
	 * shell's getters. An exception in any step is reported and the remaining steps are skipped.
	 */
	protected void createContents() 
	{
		try 
		{
			this.setText(LabelVARS.menu_parametros_documentos);
			this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			createTabs();
			createButtons();
			registerCombos();
			initializeData();
			createValidator();
			createShellListeners();
			addButtonsListeners();
		}
		catch (Exception e) 
		{
			ExceptionHandler.error(e);
		}
	}

	private void initializeData() 
	{
	}

	private void createTabs() 
	{
		tabFolder = new TabFolder(this, SWT.NULL);
		// Fills and takes the spare space in the shell's one-column grid; the button row below
		// stays its own size.
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		tabFolder.pack();
		
		//Cria Abas
		tab_geral = new DocumentostiposTab1(tabFolder,this);
		tab_movimentacao = new DocumentostiposTab2(tabFolder,this);
		tab_valores = new DocumentostiposTab3(tabFolder,this);
		tab_series = new DocumentostiposTab4(tabFolder,this);
		
	}

	private void createButtons() 
	{
		composite_botoes = new Composite(this,SWT.NULL);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,false));
		// Two columns so the save and exit buttons sit side by side, each with an 80 by 30 size
		// hint.
		SWTFactory.newGridLayout(composite_botoes, 2);
		{
			button_gravar = new Button(composite_botoes, SWT.NULL);
			button_gravar.setLayoutData(new GridData(80,30));
			button_gravar.setText(LabelVARS.botao_gravar[1]);
		
			button_sair = new Button(composite_botoes, SWT.NULL);
			button_sair.setLayoutData(new GridData(80,30));
			button_sair.setText(LabelVARS.botao_sair);	
		}
	}

	private void registerCombos() 
	{
	}
	
	/**
	 * Only the general tab has combos to release; called from the dispose listener.
	 */
	private void disposeCombos() 
	{
    	//Libera todos os Combos do Cache 
		tab_geral.disposeCombos();
        	
	}	

	private void createValidator() 
	{
		try 
		{
			validator = new DocumentostiposShellValidator(comando, this);
			// The shell title is the key under which the validator is registered.
			validationManager.registerValidator(this.getText(), validator);
			validationManager.processValidators();
		}
		catch (Exception e) 
		{
			ExceptionHandler.error(e);
		}
	}

	private void addButtonsListeners() 
	{
		// One listener serves both buttons: an event from button_gravar saves, any other source
		// closes the window without saving.
		SelectionListener selectionListener = new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				if (e.getSource() == button_gravar) 
				{
					actionGravar();
				}
				else 
					dispose();
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	private void createShellListeners() 
	{
		ShellAdapter shellListener = new ShellAdapter() 
		{
			public void shellDeactivated(ShellEvent e) 
			{
			}
			public void shellActivated(ShellEvent e) 
			{
			}
			public void shellClosed(ShellEvent e) 
			{
			}
		};
		
		// Runs however the window goes away: after a save, from the exit button or from the
		// window's close box.
		DisposeListener disposeListener = new DisposeListener() 
		{
			public void widgetDisposed(DisposeEvent e) 
			{
				disposeCombos();
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		
		this.addShellListener(shellListener);
		this.addDisposeListener(disposeListener);
	}

	//METODOS AUXILIARES
	@SuppressWarnings("unchecked")
	public void actionGravar()
	{
		try 
		{
			// A disabled save button means the validator found an error, so the public method does
			// nothing then.
			if (button_gravar.isEnabled())
			{
				{
					Collection<Templates> templates;
					
					/* Aba Geral - Layout */
					
					List list_layouts = tab_geral.getList_layout();					
					// Only the first selected layout is used; with no selection the index fails,
					// the error is reported below and the window stays open.
					Layouts layout = (Layouts) list_layouts.getData(list_layouts.getSelection()[0]);
					tipodocumento.setLayout(layout);
					
					// A fresh collection of every selected template, looked up by item text; for
					// example two selected items give two Templates, none gives an empty
					// collection.
					templates = new ArrayList<Templates>();
					List	list_templates = tab_geral.getList_template();
					for (int i=0; i < list_templates.getSelection().length; i++)
						templates.add((Templates) list_templates.getData(list_templates.getSelection()[i].toString()));
					tipodocumento.setTemplate(templates);
					
					/* Aba Series */
					tableContainer.setSeries(tab_series.getTableContainer().getObjectCollection());					
					
					
				}
				// The container gets the object, then insert and post-insert run; dispose comes
				// last, so a failure leaves the window open with its data.
				tableContainer.setTipodocumento(tipodocumento);
				tableContainer.insertObject();		//Adiciona o objeto na Collection
				tableContainer.postInsertObject();
				this.dispose();
			}
		}
		catch (Exception e) 
		{
			ExceptionHandler.error(e);
		}
	}
	
	/* *************************************************************** */
	/* Getters and Setters */
	/* *************************************************************** */
	
	public TabFolder getTabFolder() 
	{
		return tabFolder;
	}

	public ValidationManager getValidationManager() 
	{
		return validationManager;
	}
	
	public String getCommand()
	{
		return comando;
	}

	/**
	 * Only the field changes; the validator keeps the command it was built with.
	 */
	public void setCommand(String comando) 
	{
		this.comando = comando;
	}

	public DocumentostiposContainer getTableContainer()
	{
		return tableContainer;
	}

	public DocumentostiposTab1 getTab_geral()
	{
		return tab_geral;
	}

	public DocumentostiposTab2 getTab_movimentacao()
	{
		return tab_movimentacao;
	}

	public DocumentostiposTab3 getTab_valores()
	{
		return tab_valores;
	}

	public DocumentostiposTab4 getTab_series()
	{
		return tab_series;
	}

	public Button getButton_gravar()
	{
		return button_gravar;
	}

	public Button getButton_sair()
	{
		return button_sair;
	}
	
}
