/*
 * Shows a modal dialog for editing one Unidadesmedida bean taken from the UnidadesmedidaContainer.
 * The constructor builds one label and text row per bean property, binds each text to the property
 * of the same name, and registers a UnidadesmedidaShellValidator over the same fields. The
 * validator calls back into this shell through the getters to enable or disable the buttons.
 * Gravar hands the bean back to the container, calls insertObject and then closes the dialog. Sair
 * only closes it.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.UnidadesmedidaContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class UnidadesmedidaShell extends CustomShell
{
	// Widgets
	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;

	private Text text_descricao;
	private Label label_descricao;

	private Text text_variavel1;
	private Label label_variavel1;

	private Text text_variavel2;
	private Label label_variavel2;

	private Text text_variavel3;
	private Label label_variavel3;

	private Text text_variavel4;
	private Label label_variavel4;

	private Text text_formula;
	private Label label_formula;

	private Button button_sair;
	private Button button_gravar;
	
    // Data Binding
    private final DataBindingContext bindingContext = new DataBindingContext();
	
	// Validation
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Built in createValidator from comando and this shell. It is the only validator registered
	 * with validationManager.
	 */
	private UnidadesmedidaShellValidator validator;

	private TraverseSupport traverseSupport;

    // Detalhes
	private final UnidadesmedidaContainer tableContainer;
	/**
	 * This is the container's own object, not a copy, so the bindings write each keystroke
	 * straight into the bean the container holds.
	 */
	private final Unidadesmedida unidademedida;
	/**
	 * Passed to the validator. Only the values "Novo" and "Duplicar" turn on its check for an
	 * existing codigo.
	 */
	private final String comando;
	
	// Create the shell
	public UnidadesmedidaShell(final Shell parent_shell, final UnidadesmedidaContainer tableContainer, final String comando)
	{
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open. TITLE and
		// CLOSE give a title bar and close box only, with no resize, minimize or maximize.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		
		// Argumentos
		this.tableContainer = tableContainer;
		// Must be set before createContents runs, because createBindings observes this bean. A
		// null bean would fail there, and ExceptionHandler would report it.
		unidademedida = tableContainer.getUnidademedida();
		this.comando = comando;
		
		// Criar ShellGUI
		createContents();

		// Inicializacoes
		setLayout(new GridLayout());
		// Sizes the shell to the preferred size of its children, which the text widthHints mostly
		// decide. It runs after setLayout so the single-column GridLayout stacks the field grid
		// above the button row.
		pack();
	}	
	
	// Criacao dos widgets
	protected void createContents()
	{
		// Any exception while building the dialog is reported through ExceptionHandler and not
		// rethrown. The shell can then be left with only the widgets created before the failure.
		try
		{
			// Opcoes do shell
			setText(LabelVARS.menu_tabelas_artigos_unidadesmedida);
            // The title set here is also the key under which createValidator registers the
            // validator, so setText has to run before createValidator.
            setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));		
            
            // Criar o composite
            createComposite();
            
            // Criar os botoes
            createButtons();
            
            // Criar bindings
            createBindings();
            
            // Validacao
            createValidator();
            
            // Shell Listeners
            createShellListeners();
            
            // Widgets listeners
            addKeysListeners();
            addButtonsListeners();
		}
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
	}

    // createComposite
	private void createComposite()
	{
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);	
	
		// --------------------------------------------
		
		// Codigo
		label_codigo = new Label(composite_container, SWT.NONE);
		// Labels are right-aligned and take no extra space. Each text grabs the spare width but
		// stays left-aligned at its widthHint, so the label column lines up against the fields.
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.unidadesmedida_codigo);
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The 100-pixel hint is the preferred width that pack uses. Description and formula get
		// 300 because they are expected to be longer.
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		// --------------------------------------------

		// Descricao
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.unidadesmedida_descricao);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		// --------------------------------------------
		
		// Variavel1
		label_variavel1 = new Label(composite_container, SWT.NONE);
		label_variavel1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel1.setText(LabelVARS.unidadesmedida_variavel1);
		
		text_variavel1 = new Text(composite_container, SWT.BORDER);
		GridData gd_text_variavel1 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel1.widthHint = 100;
		text_variavel1.setLayoutData(gd_text_variavel1);
		
		// --------------------------------------------
		
		// Variavel2
		label_variavel2 = new Label(composite_container, SWT.NONE);
		label_variavel2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel2.setText(LabelVARS.unidadesmedida_variavel2);
		
		text_variavel2 = new Text(composite_container, SWT.BORDER);
		GridData gd_text_variavel2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel2.widthHint = 100;
		text_variavel2.setLayoutData(gd_text_variavel2);
		
		// --------------------------------------------
		
		// Variavel3
		label_variavel3 = new Label(composite_container, SWT.NONE);
		label_variavel3.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel3.setText(LabelVARS.unidadesmedida_variavel3);
		
		text_variavel3 = new Text(composite_container, SWT.BORDER);
		GridData gd_text_variavel3 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel3.widthHint = 100;
		text_variavel3.setLayoutData(gd_text_variavel3);

		// --------------------------------------------
		
		// Variavel4
		label_variavel4 = new Label(composite_container, SWT.NONE);
		label_variavel4.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel4.setText(LabelVARS.unidadesmedida_variavel4);
		
		text_variavel4 = new Text(composite_container, SWT.BORDER);
		GridData gd_text_variavel4 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel4.widthHint = 100;
		text_variavel4.setLayoutData(gd_text_variavel4);

		// --------------------------------------------
		
		// Formula
		label_formula = new Label(composite_container, SWT.NONE);
		label_formula.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_formula.setText(LabelVARS.unidadesmedida_formula);
		
		text_formula = new Text(composite_container, SWT.BORDER);
		GridData gd_text_formula = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_formula.widthHint = 300;
		text_formula.setLayoutData(gd_text_formula);
	}
	
	// createButtons
	private void createButtons()
	{
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligns the button row under the field grid in the shell's single column.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
		
		// --------------------------------------------
		button_gravar = new Button(composite_botoes, SWT.NONE);
		// Fixed 80 by 30 hints give both buttons the same size whatever their label text.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	// createBindings
	private void createBindings()
	{
		try
		{
            // The property is looked up by name through the bean's getter and setter. The string
            // must match a bean property, otherwise the failure lands in the catch below and none
            // of the bindings are created.
            IObservableValue observe_model_codigo = BeansObservables.observeValue(unidademedida, "codigo");
            // SWT.Modify makes the observable fire on every keystroke, so the bean changes while
            // the user types, not when focus leaves the field.
            ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);

            IObservableValue observe_model_descricao = BeansObservables.observeValue(unidademedida, "descricao");
            ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
            
            IObservableValue observe_model_variavel1 = BeansObservables.observeValue(unidademedida, "variavel1");
            ISWTObservableValue observe_text_variavel1 = SWTObservables.observeText(text_variavel1, SWT.Modify);
            
            IObservableValue observe_model_variavel2 = BeansObservables.observeValue(unidademedida, "variavel2");
            ISWTObservableValue observe_text_variavel2 = SWTObservables.observeText(text_variavel2, SWT.Modify);
            
            IObservableValue observe_model_variavel3 = BeansObservables.observeValue(unidademedida, "variavel3");
            ISWTObservableValue observe_text_variavel3 = SWTObservables.observeText(text_variavel3, SWT.Modify);
            
            IObservableValue observe_model_variavel4 = BeansObservables.observeValue(unidademedida, "variavel4");
            ISWTObservableValue observe_text_variavel4 = SWTObservables.observeText(text_variavel4, SWT.Modify);
            
            IObservableValue observe_model_formula = BeansObservables.observeValue(unidademedida, "formula");
            ISWTObservableValue observe_text_formula = SWTObservables.observeText(text_formula, SWT.Modify);

            // Data Binding Mechanism
            bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
            bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
            bindingContext.bindValue(observe_text_variavel1, observe_model_variavel1);
            bindingContext.bindValue(observe_text_variavel2, observe_model_variavel2);
            bindingContext.bindValue(observe_text_variavel3, observe_model_variavel3);
            bindingContext.bindValue(observe_text_variavel4, observe_model_variavel4);
            bindingContext.bindValue(observe_text_formula, observe_model_formula);
            
		}
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
	}
	
	// createValidator
	public void createValidator()
	{
		// Created after the widgets and buttons because the validator works on the labels and
		// texts registered here. Its validateToolbar also enables the buttons through this shell's
		// getters, so those must already exist.
		validator = new UnidadesmedidaShellValidator(comando, this);
		// Each field is registered under the same property name used in createBindings. The
		// trailing numbers are passed through as they stand.
		validator.registerValidator("unidadesmedida", "codigo", label_codigo, text_codigo, 18);
		validator.registerValidator("unidadesmedida", "descricao", label_descricao, text_descricao, 4);
		validator.registerValidator("unidadesmedida", "variavel1", label_variavel1, text_variavel1, 0);
		validator.registerValidator("unidadesmedida", "variavel2", label_variavel2, text_variavel2, 0);
		validator.registerValidator("unidadesmedida", "variavel3", label_variavel3, text_variavel3, 0);
		validator.registerValidator("unidadesmedida", "variavel4", label_variavel4, text_variavel4, 0);
		validator.registerValidator("unidadesmedida", "formula", label_formula, text_formula, 0);

		// Registered under getText(), the title set in createContents.
		validationManager.registerValidator(getText(), validator);

		// Runs the registered validators once, before any user edit, so the initial field values
		// are checked as soon as the dialog opens.
		validationManager.processValidators();
	}

	// Keys Support
	private void addKeysListeners()
	{
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseSupport(text_codigo);
        traverseSupport.addTraverseSupport(text_descricao);
        traverseSupport.addTraverseSupport(text_variavel1);
        traverseSupport.addTraverseSupport(text_variavel2);
        traverseSupport.addTraverseSupport(text_variavel3);
        traverseSupport.addTraverseSupport(text_variavel4);
        traverseSupport.addTraverseSupport(text_formula);
	}
	
	// Widgets Listeners
	private void addButtonsListeners()
	{
		// One listener serves both buttons and tells them apart by the event source. Any source
		// other than Gravar is treated as Sair and just disposes the shell.
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(final SelectionEvent e)
			{
				if (e.getSource() == button_gravar)
					actionGravar();
				else
					dispose();
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	// Shell Listeners
	private void createShellListeners()
	{
		ShellAdapter shellListener = new ShellAdapter()
		{
            public void shellActivated(ShellEvent e)
            {
            }
            
            public void shellDeactivated(ShellEvent e)
            {
            }
            
			public void shellClosed(ShellEvent e)
			{
			}
		};
		
		// Dispose
		DisposeListener disposeListener = new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				// Clears the workbench status bar whenever the shell is disposed, whether through
				// Sair, after a successful Gravar, or through the close box.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		// Criar Listeners
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}
	
	// actionGravar
	public void actionGravar()
	{
		try
		{
			// actionGravar is public, so it can be called without a button click. This guard makes
			// it do nothing while validateToolbar has disabled Gravar because of a validation
			// error.
			if (button_gravar.isEnabled())
			{
				// Hands back the same bean obtained in the constructor. The bindings have already
				// written the typed values into it.
				tableContainer.setUnidademedida(unidademedida);
				// If insertObject throws, dispose is skipped, so the dialog stays open with the
				// user's input after ExceptionHandler reports the error.
				tableContainer.insertObject();
				dispose();
			}
		}
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
	}

    // getters
    public ValidationManager getValidationManager()
    {
        // Read by UnidadesmedidaShellValidator.validateToolbar to decide whether Gravar may be
        // enabled.
        return validationManager;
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
