/*
 * Checks the input of a TemplatesShell and sets its toolbar buttons, with the command string given
 * to the constructor deciding which input checks run. validateInput marks errors on the "codigo"
 * and "layout" properties. validateToolbar reads the shell's validation manager and its two field
 * lists to enable or disable each button.
 */
package syravio.ui.preferencespage.parametros.templates.shell;

import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class TemplatesShellValidator extends FieldValidator implements IFieldValidator {
	private final TemplatesShell shell;

	public TemplatesShellValidator(final String comando, final TemplatesShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
		try {
			// The duplicate-code lookup runs only for "Novo" and "Duplicar"; for any other command
			// the code is not checked against the database.
			if (("Novo".equals(comando)) || "Duplicar".equals(comando))
				if (DatabaseManager.existsTemplates(getProperty("codigo").getText()))
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			// An empty layout list is marked as an error whatever the command is.
			if (getProperty("layout").getListItemCount() == 0)
				getProperty("layout").setError(LabelVARS.msgbar_erro_campovazio);
		} catch (final Exception e) {
			// Failures are reported and not rethrown, so a lookup that throws leaves both fields
			// without an error mark.
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		// Inicia botões activos
		boolean button_adicionar = true;
		boolean button_remover = true;
		boolean button_cima = true;
		boolean button_baixo = true;
		boolean button_gravar = true;
		// Exit stays enabled in every case this method handles.
		boolean button_sair = true;
		// Verifica a existência de erros por parte do gestor de validações
		if (shell.getValidationManager().hasError())
			button_gravar = false;
		if (shell.getList_camposdisponiveis().getSelectionIndex() == -1)
			button_adicionar = false;
		// Verifica se existe ou não alguma coluna seleccionada
		if ((shell.getList_camposseleccionados().getSelectionIndex() == -1))
			button_remover = false;
		// Move-up is off when ArrayUtils.smaller of the selected indices is 0 or less.
		if (ArrayUtils.smaller(shell.getList_camposseleccionados().getSelectionIndices()) <= 0)
			button_cima = false;
		// Move-down is off when nothing is selected, or when ArrayUtils.bigger of the selected
		// indices reaches the last row; with 5 items that bound is 5 - 1 = 4.
		if ((shell.getList_camposseleccionados().getSelectionIndex() == -1)
				|| (ArrayUtils.bigger(shell.getList_camposseleccionados().getSelectionIndices()) >= shell
						.getList_camposseleccionados().getItemCount() - 1))
			button_baixo = false;
		// Activa/Desactiva botões com base nas alterações anteriores
		shell.getButton_adicionar().setEnabled(button_adicionar);
		shell.getButton_remover().setEnabled(button_remover);
		shell.getButton_cima().setEnabled(button_cima);
		shell.getButton_baixo().setEnabled(button_baixo);
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
