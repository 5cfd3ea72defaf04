package syravio.ui.preferencespage.parametros.utilizadores.shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class UtilizadoresShellValidator extends FieldValidator implements IFieldValidator {
	
	private final UtilizadoresShell shell;
	
	/**
	 * Construtor
	 * @param comando 
	 * @param shell 
	 */
	public UtilizadoresShellValidator(String comando, UtilizadoresShell shell) {
		super(comando);
		this.shell = shell;
	}
	
	/**
	 * Método que faz a validação de todos os campos da Shell
	 */
	@Override
	public void validateInput() {
		try {
			// Password
			if (getProperty("password").getText().trim().length() == 0) {
				getProperty("password").setError(LabelVARS.msgbar_erro_campovazio);
			}
			
			// Verifica se já existe esta user (em caso de novo)
			if ("Novo".equals(comando) || "Duplicar".equals(comando)) {
				if (DatabaseManager.existsUtilizador(getProperty("user").getText())) {
					getProperty("user").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}
			
			// Password 2
			if ("Novo".equals(comando)) {
				if (!getProperty("password2").getText().equals(getProperty("password").getText())) {
					getProperty("password2").setError(LabelVARS.msgbar_erro_campoconteudo);
				}
			}
			if ("Editar".equals(comando)) {
				// The stored password is reloaded on every pass. Confirmation is required only
				// when the typed password differs from it.
				if (!DatabaseManager.loadUtilizador(getProperty("user").getText()).getPasswordToText().equals(getProperty("password").getText())) {
					if (!getProperty("password2").getText().equals(getProperty("password").getText())) {
						getProperty("password2").setError(LabelVARS.msgbar_erro_campoconteudo);
	
					}
				}
			}

			// Apenas os utilizadores admin e colibri podem alterar o tipo de utilizador
			// Não é possivel alterar o admin "Tipo" e "Estado"
			if (getProperty("user").getText().equals("admin") || !(SyraVio.getUtilizador().getUser().equals("admin") || 
					   SyraVio.getUtilizador().getUser().equals("colibri"))) {
				// Nothing in this method re-enables these fields once they are disabled.
				getProperty("tipo").setDisabled(true);
				getProperty("estado").setDisabled(true);
			}
			// Activa as listas das 'Tabelas' e permissoes de acordo com o tipo de utilizador
			if (getProperty("tipo").getComboSelectedIndex() == 0) {
				shell.getList_tabelas().setEnabled(false);
				shell.getList_permissoes().setEnabled(false);
			} else {
				shell.getList_tabelas().setEnabled(true);
				shell.getList_permissoes().setEnabled(true);
			}

			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void validateToolbar() {
		// Estado natural da janela deve ser 'Gravar = Activo' e 'Sair = activo'
		boolean button_gravar = true;
		// Sair is always enabled, so the window can be closed even while there are errors.
		boolean button_sair = true;
		
		// Percorre a lista de campos à procura de erros
		if (shell.getValidationManager().hasError())
			button_gravar = false;
		
		// Actualiza a toolbar com os botões activos
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
