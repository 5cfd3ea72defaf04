/*
 * Validation rules for the entity-type dialog. In create or duplicate mode it rejects a code that
 * already exists in the database. It flags a SAF-T choice that does not fit the chosen entity
 * type. validateToolbar enables save only when the shell's ValidationManager reports no error.
 */
package syravio.ui.preferencespage.parametros.entidades.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadestiposShellValidator extends FieldValidator implements IFieldValidator {

	private final EntidadestiposShell entidadestiposshell;


	public EntidadestiposShellValidator(String comando, EntidadestiposShell entidadestiposshell) {
		super(comando);
		this.entidadestiposshell = entidadestiposshell;
	}


	@Override
	public void validateInput() {
		try {
			// The database check runs only for new or duplicated records. When an existing record
			// is edited, its own code would always be found, so the check is skipped.
			if (("Novo".equals(comando) || "Duplicar".equals(comando)) && DatabaseManager.existsEntidadestipos(this.getProperty("codigo").getText())) {
				this.getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}

			// the chosen SAF-T entity type must match the entity type
			if (this.getProperty("saftentidade").getComboSelectedIndex() != 0) {
				// Index 0 means no SAF-T choice and skips this check. SAF-T index 1 needs type
				// index 0, and SAF-T index 2 needs type index 1. For example, SAF-T 2 with type 0
				// is flagged. Indexes above 2 are not checked.
				if ((this.getProperty("saftentidade").getComboSelectedIndex() == 1 && this.getProperty("tipoentidade").getComboSelectedIndex() != 0)
						|| (this.getProperty("saftentidade").getComboSelectedIndex() == 2 && this.getProperty("tipoentidade").getComboSelectedIndex() != 1)) {
					this.getProperty("saftentidade").setError(true);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		// The exit button is never disabled, so the dialog can always be left even when it has
		// errors.
		boolean button_sair = true;

		if (entidadestiposshell.getValidationManager().hasError()) {
			button_gravar = false;
		}

		entidadestiposshell.getButton_gravar().setEnabled(button_gravar);
		entidadestiposshell.getButton_sair().setEnabled(button_sair);
	}
}
