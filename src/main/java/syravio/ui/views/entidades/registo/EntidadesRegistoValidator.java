/*
 * Validates fields and sets toolbar buttons for the entity registration view, based on the command
 * string held by FieldValidator. validateInput flags the number field when a new or duplicated
 * record's key already exists. validateToolbar sets the button states from the view's validation
 * result and the command.
 */
package syravio.ui.views.entidades.registo;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoValidator extends FieldValidator implements IFieldValidator {
	private final EntidadesRegistoView view;

	public EntidadesRegistoValidator(String comando, EntidadesRegistoView view) {
		super(comando);
		this.view = view;
	}

	@Override
	public void validateInput() {
		try {
			// The key is built from the view's entity type code and the entered number; the
			// existence check is skipped for "Editar", so an edited record is never flagged
			// against its own stored key.
			if (("Novo".equals(comando) || "Duplicar".equals(comando)) && (DatabaseManager.existsEntidades(Entidades.generateKey(view.getParameters().getTipoentidade().getCodigo(), getProperty("numero").getIntegerValue()))))
				getProperty("numero").setError(LabelVARS.msgbar_erro_campoexiste);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		try {
			boolean button_gravar = true;
			boolean button_proximo = true;
			boolean button_anterior = true;
			if (view.getValidationManager().hasError())
				button_gravar = false;
			// Under "Novo" previous and next are disabled whatever the errors; under any command,
			// save is disabled only when the validation manager reports an error.
			if ("Novo".equals(comando)) {
				button_proximo = false;
				button_anterior = false;
			}
			view.getButton_gravar().setEnabled(button_gravar);
			view.getButton_anterior().setEnabled(button_anterior);
			view.getButton_proximo().setEnabled(button_proximo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
