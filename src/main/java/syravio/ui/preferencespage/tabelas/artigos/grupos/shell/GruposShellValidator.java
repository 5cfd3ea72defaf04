package syravio.ui.preferencespage.tabelas.artigos.grupos.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * <p>
 * GruposShellValidator is a custom {@link FieldValidator} for the {@link GruposShell}.<br>
 * <br>
 * This custom validator will assert the existence of an already existing register.
 */
public class GruposShellValidator extends FieldValidator implements IFieldValidator {

	/**
	 * Gives access to the shell's ValidationManager and its buttons.
	 */
	private final GruposShell shell;

	/**
	 * Creates a new instance of GruposShellValidator for the {@link FieldValidator} operation defined on the {@link GruposShell}.
	 *
	 * @param comando the command operation from {@link GruposShell}
	 * @param shell the shell itself
	 */
	public GruposShellValidator(String comando, GruposShell shell) {
		super(comando);

		this.shell = shell;
	}

	/**
	 * <p>
	 * On validateInput it will be verified if the command/operation is <code>"Novo"</code> or <code>"Duplicar"</code>.<br>
	 * <br>
	 * If so, <code>DatabaseManager.existsGrupos(getProperty("codigo").getText())</code> will be tested.<br>
	 * If the register already exists, an error is set on the <code>codigo</code> property.
	 */
	@Override
	public void validateInput() {
		try {
			// Only creating or duplicating needs the duplicate check. An edited register already
			// exists under its own codigo.
			if ("Novo".equals(this.comando) || "Duplicar".equals(this.comando)) {
				// A codigo that already exists puts an error on the field, which makes
				// validateToolbar disable Gravar.
				if (DatabaseManager.existsGrupos(getProperty("codigo").getText()))
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * <p>
	 * On validateToolbar will take two operations to update the {@link GruposShell} buttons:
	 * <p><ol>
	 * <li><code>shell.getValidationManager().hasError()</code> if the <code>ValidationManager</code> has errors, then the boolean value for the <code>button_gravar.setEnabled()</code> will be false;
	 * <li>at the end, a global update will execute over the buttons.
	 * </ol>
	 */
	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		// Sair is never disabled, so the user can always leave even when there are errors.
		boolean button_sair = true;

		/**
		 * Começar a actualizar a leitura dos componentes participantes na validação
		 */
		if (this.shell.getValidationManager().hasError())
			button_gravar = false;

		/**
		 * Actualizar o estado dos botões
		 */
		this.shell.getButton_gravar().setEnabled(button_gravar);
		this.shell.getButton_sair().setEnabled(button_sair);
	}
}
