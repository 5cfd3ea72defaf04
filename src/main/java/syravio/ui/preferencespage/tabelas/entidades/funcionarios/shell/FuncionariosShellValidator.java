/*
 * Checks employee dialog fields per command and sets the dialog's buttons. For "Novo" and
 * "Duplicar" the code must not already exist; for "Novo" the confirmation must equal the password;
 * for "Editar" a mismatch matters only when the password differs from the stored one.
 * validateToolbar enables Gravar only when the shell's validation manager reports no error, and
 * always keeps Sair enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Funcionarios;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class FuncionariosShellValidator extends FieldValidator implements IFieldValidator
  {
    // OBJETOS
    private final FuncionariosShell shell;

    // CONSTRUTORES

    public FuncionariosShellValidator(String comando, FuncionariosShell shell)
      {
        // The superclass keeps the command, read below as comando.
        super(comando);
        this.shell = shell;
      }

    // VALIDATOR
    @Override
    public void validateInput()
      {
        // A failed lookup is reported and stops the remaining checks.
        try
          {
            // Codigo (Disponibilizar comando "Novo" ou "Duplicar")
            if (("Novo".equals(comando) || "Duplicar".equals(comando)) && DatabaseManager.existsFuncionarios(getProperty("codigo").getText()))
              getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);

            // Password (Disponibilizar comando "Novo")
            if ("Novo".equals(comando) && !getProperty("password2").getText().equals(getProperty("password").getText()))
              getProperty("password2").setError(LabelVARS.msgbar_erro_campoconteudo);

            // Password (Disponibilizar comando "Editar")
            if ("Editar".equals(comando))
              {
                // Carregar o funcionario
                Funcionarios funcionario_old = DatabaseManager.loadFuncionarios(getProperty("codigo").getText());
                // Se a password for alterada obriga a inserir a confirmacao
                if (!funcionario_old.getPassword().equals(getProperty("password").getText()) && !getProperty("password2").getText().equals(getProperty("password").getText()))
                  getProperty("password2").setError(LabelVARS.msgbar_erro_campoconteudo);
              }
          }
        catch (Exception e)
          {
            ExceptionHandler.error(e);
          }
      }

    @Override
    public void validateToolbar()
      {
        // Accoes
        boolean button_gravar = true;
        boolean button_sair = true;

        if (shell.getValidationManager().hasError())
          button_gravar = false;

        // Atualizar a toolbar
        shell.getButton_gravar().setEnabled(button_gravar);
        shell.getButton_sair().setEnabled(button_sair);
      }
  }
