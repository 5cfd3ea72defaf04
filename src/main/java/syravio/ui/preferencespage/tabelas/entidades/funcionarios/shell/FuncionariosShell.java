/*
 * A modal dialog for entering or editing one employee record taken from the table container. The
 * constructor builds the labelled fields and the Gravar/Sair buttons, binds code, name, password
 * and type two-way to the container's bean, and registers each field with a
 * FuncionariosShellValidator inside a ValidationManager, which runs a first validation
 * immediately. The validator enables Gravar only while no field has an error. Saving hands the
 * same bean back to the container, inserts it and disposes the shell. The command string selects
 * which checks run and whether the confirmation password is prefilled.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Funcionarios;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToPassword;
import syravio.ui.preferencespage.tabelas.entidades.funcionarios.FuncionariosContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class FuncionariosShell extends CustomShell
  {
    // GUI

    private Composite composite_container;
    private Composite composite_botoes;

    private Label label_codigo;
    private Text text_codigo;
    private Label label_nome;
    private Text text_nome;
    private Label label_password;
    private Text text_password;
    /**
     * Reuses the main password caption (see the label text set below), so both password rows show
     * the same label.
     */
    private Label label_password2;
    /**
     * Confirmation field; it is never bound to the bean, so its content only reaches the validator
     * through the "password2" property registered in createValidator.
     */
    private Text text_password2;
    private Label label_tipo;
    private Combo combo_tipo;
    private ComboViewer comboviewer_tipo;

    private Button button_sair;
    private Button button_gravar;

    // DATABINDING
    private final DataBindingContext bindingContext = new DataBindingContext();

    // VALIDATOR
    private final ValidationManager validationManager = new ValidationManager();
    /**
     * Built in createValidator, which runs after the bindings and initializeData, so its first
     * pass sees the filled fields.
     */
    private FuncionariosShellValidator validator;

    // SUPPORT
    private TraverseSupport traverseSupport;

    // OBJECTS
    private final FuncionariosContainer tableContainer;
    /**
     * The bindings write keystrokes into this object as they happen, before Gravar is pressed; the
     * same instance is handed back to the container on save.
     */
    private final Funcionarios funcionario;

    /**
     * Command name compared against "Editar" here and passed to the validator, where "Novo",
     * "Duplicar" and "Editar" pick the checks.
     */
    private final String comando;

    // CONSTRUCTORS

    public FuncionariosShell(Shell parent_shell, FuncionariosContainer tableContainer, String comando)
      {
        // PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
        super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);

        // Instantiate Objects
        this.tableContainer = tableContainer;
        // Fetched once, so every binding and the save step work on this single instance.
        this.funcionario = tableContainer.getFuncionario();

        this.comando = comando;

        // SWT
        createContents();
        // Layout and pack come after createContents so the preferred size is computed from the
        // widgets already created and their width hints.
        setLayout(new GridLayout());
        pack();
      }

    // INITIALIZERS

    protected void createContents()
      {
        // Any failure while building is reported and swallowed, so the constructor still sets the
        // layout and packs whatever widgets were created.
        try
          {
            // Shell
            this.setText(LabelVARS.menu_tabelas_entidades_funcionarios);
            this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

            // Controls
            createComposite();
            // Widgets must exist before the bindings, which observe them directly.
            createButtons();

            // Initializers
            createBindings();
            // Runs after the bindings so the prefilled confirmation text is not touched by them,
            // and before the validator so the first validation sees it.
            initializeData();
            // Validation runs at the end of creation, so the save button starts enabled or
            // disabled according to the initial field contents.
            createValidator();

            // Listeners
            createShellListeners();
            addButtonsListeners();
            addKeysListeners();
          }
        catch (Exception e)
          {
            ExceptionHandler.error(e);
          }
      }

    // CONTROLS

    private void createComposite()
      {
        // SWT Composite Container
        {
          composite_container = new Composite(this, SWT.NONE);

          // Two columns: each row is a right-aligned label followed by its control.
          SWTFactory.newGridLayout(composite_container, 2);
          {
            // Label Codigo
            {
              label_codigo = new Label(composite_container, SWT.NONE);
              label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
              label_codigo.setText(LabelVARS.funcionarios_codigo);
            }
            // Text Codigo
            {
              text_codigo = new Text(composite_container, SWT.BORDER);

              GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
              gd_text_codigo.widthHint = 100;
              text_codigo.setLayoutData(gd_text_codigo);
            }
            // Label Nome
            {
              label_nome = new Label(composite_container, SWT.NONE);
              label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
              label_nome.setText(LabelVARS.funcionarios_nome);
            }
            // Text Nome
            {
              text_nome = new Text(composite_container, SWT.BORDER);

              GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
              gd_text_nome.widthHint = 300;
              text_nome.setLayoutData(gd_text_nome);
            }
            // Label Password
            {
              label_password = new Label(composite_container, SWT.NONE);
              label_password.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
              label_password.setText(LabelVARS.funcionarios_password);
            }
            // Text Password
            {
              text_password = new Text(composite_container, SWT.BORDER);
              // Masks typed characters; the bound value is still the plain text passed to the
              // converter.
              text_password.setEchoChar('*');

              GridData gd_text_password = new GridData(SWT.LEFT, SWT.CENTER, true, false);
              gd_text_password.widthHint = 300;
              text_password.setLayoutData(gd_text_password);
            }
            // Label Password 2
            {
              label_password2 = new Label(composite_container, SWT.NONE);
              label_password2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
              label_password2.setText(LabelVARS.funcionarios_password);
            }
            // Text Password 2
            {
              text_password2 = new Text(composite_container, SWT.BORDER);
              text_password2.setEchoChar('*');

              GridData gd_text_password2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
              gd_text_password2.widthHint = 300;
              text_password2.setLayoutData(gd_text_password2);
            }
            // Label Tipos
            {
              label_tipo = new Label(composite_container, SWT.NONE);
              label_tipo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
              label_tipo.setText(LabelVARS.funcionarios_tipo);
            }
            // Combo Tipos
            {
              // READ_ONLY limits the choice to the items of ComboVARS.funcionarios_tipo, the same
              // array given to both tipo converters.
              combo_tipo = new Combo(composite_container, SWT.READ_ONLY);
              combo_tipo.setItems(ComboVARS.funcionarios_tipo);

              combo_tipo.setVisibleItemCount(20);
              // The viewer wraps the combo so its single selection can be observed for binding.
              comboviewer_tipo = SWTFactory.newComboViewer(combo_tipo);
            }
          }
        }
      }

    private void createButtons()
      {
        // SWT Composite Buttons
        {
          composite_botoes = new Composite(this, SWT.NONE);

          composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
          SWTFactory.newGridLayout(composite_botoes, 2);
          {
            // Button Gravar
            {
              button_gravar = new Button(composite_botoes, SWT.NONE);

              // Fixed 80 by 30 size hint for both buttons.
              button_gravar.setLayoutData(new GridData(80, 30));
              button_gravar.setText(LabelVARS.botao_gravar[1]);
            }
            // Button Sair
            {
              button_sair = new Button(composite_botoes, SWT.NONE);

              button_sair.setLayoutData(new GridData(80, 30));
              button_sair.setText(LabelVARS.botao_sair);
            }
          }
        }
      }

    // INITIALIZERS

    private void createBindings()
      {
        // Only runtime exceptions are caught; they are reported and later bindings in this block
        // are skipped.
        try
          {
            // MODEL
            // CODIGO
            IObservableValue observe_model_codigo = BeansObservables.observeValue(funcionario, "codigo");
            // TEXT
            ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
            // NOME
            IObservableValue observe_model_nome = BeansObservables.observeValue(funcionario, "nome");
            // TEXT
            ISWTObservableValue observe_text_nome = SWTObservables.observeText(text_nome, SWT.Modify);
            // PASSWORD
            IObservableValue observe_model_password = BeansObservables.observeValue(funcionario, "password");
            // TEXT
            ISWTObservableValue observe_text_password = SWTObservables.observeText(text_password, SWT.Modify);
            // TIPOS - MODEL
            IObservableValue observe_model_tipo = BeansObservables.observeValue(Realm.getDefault(), funcionario, "tipo");
            // TIPOS - COMBO
            IObservableValue observe_combo_tipo = ViewersObservables.observeSingleSelection(comboviewer_tipo);

            // TIPOS CONVERTERS
            UpdateValueStrategy conversor_tipo_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.funcionarios_tipo));
            // Both directions use the same item array, so the combo text and the bean's integer
            // tipo are mapped through one list.
            UpdateValueStrategy conversor_tipo_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.funcionarios_tipo));

            // PASSWORD CONVERTER
            UpdateValueStrategy conversor_text_password = new UpdateValueStrategy().setConverter(new StringToPassword());

            // BINDING
            bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
            bindingContext.bindValue(observe_text_nome, observe_model_nome);
            // Only the text-to-model direction goes through StringToPassword; passing null gives
            // the model-to-text direction the default strategy.
            bindingContext.bindValue(observe_text_password, observe_model_password, conversor_text_password, null);
            // The combo selection goes to the bean through ComboToInteger, and the bean's value
            // comes back to the combo through IntegerToCombo.
            bindingContext.bindValue(observe_combo_tipo, observe_model_tipo, conversor_tipo_combo_int, conversor_tipo_int_combo);
          }
        catch (RuntimeException e)
          {
            ExceptionHandler.error(e);
          }
      }

    // VALIDATOR

    public void createValidator()
      {
        // The validator receives the command so validateInput can choose checks per command, and a
        // back reference for toolbar updates.
        validator = new FuncionariosShellValidator(comando, this);

        // REGISTAR OS CAMPOS A VALIDAR
        // Registar o campo (Codigo, Label, Control, Bloqueante)
        validator.registerValidator("funcionarios", "codigo", label_codigo, text_codigo, 18);
        // Registar o campo (Nome, Label, Control, Bloqueante)
        validator.registerValidator("funcionarios", "nome", label_nome, text_nome, 4);
        // Registar o campo (Password, Label, Control, Bloqueante)
        validator.registerValidator("funcionarios", "password", label_password, text_password, 4);
        // Registar o campo (Password, Password2, Label, Control, Bloqueante)
        validator.registerValidator("funcionarios", "password", "password2", label_password2, text_password2, 0);
        // Registar o campo (Tipo, Label, Control, Bloqueante)
        validator.registerValidator("funcionarios", "tipo", label_tipo, combo_tipo, 4);

        // ADICIONAR O VALIDATOR AO VALIDATION MANAGER
        validationManager.registerValidator(getText(), validator);

        // EFETUAR A PRIMEIRA VALIDACAO
        validationManager.processValidators();
      }

    // LISTENERS

    private void addKeysListeners()
      {
        // Adds traversal handling to each input control in form order, code through type.
        traverseSupport = new TraverseSupport();

        traverseSupport.addTraverseSupport(text_codigo);
        traverseSupport.addTraverseSupport(text_nome);
        traverseSupport.addTraverseSupport(text_password);
        traverseSupport.addTraverseSupport(text_password2);
        traverseSupport.addTraverseSupport(combo_tipo);
      }

    /**
     * One listener serves both buttons, telling them apart by event source.
     */
    private void addButtonsListeners()
      {
        // INSTANCIAR SELECTION LISTENER
        SelectionListener selectionListener = new SelectionAdapter()
          {
            @Override
            public void widgetSelected(SelectionEvent e)
              {
                // Button Gravar
                if (e.getSource() == button_gravar)
                  actionGravar();
                // Button Sair
                else
                  dispose();
              }
          };

        // AJUSTAR OS LISTENERS
        button_gravar.addSelectionListener(selectionListener);
        button_sair.addSelectionListener(selectionListener);
      }

    private void createShellListeners()
      {
        // INSTANCIAR SHELL LISTENER
        ShellAdapter shellListener = new ShellAdapter()
          {
            @Override
            public void shellActivated(ShellEvent e)
              {
              }

            @Override
            public void shellDeactivated(ShellEvent e)
              {
              }

            @Override
            public void shellClosed(ShellEvent e)
              {
              }
          };

        // INSTANCIAR DISPOSE LISTENER
        DisposeListener disposeListener = new DisposeListener()
          {
            // Fires on every disposal path: successful save, Sair or the window close box.
            @Override
            public void widgetDisposed(DisposeEvent e)
              {
                // Limpar a Statusbar
                ColibriGUI.getStatusbar().clearMessage();
              }
          };

        // AJUSTAR OS LISTENERS
        addShellListener(shellListener);
        // The dispose listener clears the status bar message when the dialog goes away.
        addDisposeListener(disposeListener);
      }

    // ACTIONS

    public void actionGravar()
      {
        try
          {
            // actionGravar is public, so it checks the button state rather than trusting the
            // caller; while validation reports an error Gravar is disabled and nothing is saved.
            if (button_gravar.isEnabled())
              {
                // Actualizar o container
                tableContainer.setFuncionario(funcionario);
                // Actualiza a BD
                tableContainer.insertObject();
                // Saida
                this.dispose();
              }
          }
        catch (Exception e)
          {
            // On a failed insert the error is reported and the shell stays open, since dispose is
            // skipped.
            ExceptionHandler.error(e);
          }
      }

    // OTHERS

    public void initializeData()
      {
        // When editing, the stored password is copied into the confirmation field so both fields
        // match at the first validation and the user need not retype it unless the password
        // changes.
        if ("Editar".equals(comando))
          text_password2.setText(funcionario.getPassword());
      }

    // GETTERS
    public ValidationManager getValidationManager()
      {
        // Read by the validator to learn whether any registered field has an error.
        return validationManager;
      }

    public Button getButton_gravar()
      {
        // Enabled or disabled by the validator's validateToolbar.
        return button_gravar;
      }

    public Button getButton_sair()
      {
        return button_sair;
      }
  }
