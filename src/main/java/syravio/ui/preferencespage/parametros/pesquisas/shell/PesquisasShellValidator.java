/*
 * Validates the search dialog's fields and decides which of its buttons are enabled. validateInput
 * adds errors: for a new or duplicated record the code must not already exist, and the filter must
 * hold between 1 and 99 items. validateToolbar starts with every button enabled and turns some
 * off, using the shell's validation errors and the current selections in its two lists.
 */
package syravio.ui.preferencespage.parametros.pesquisas.shell;

import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class PesquisasShellValidator extends FieldValidator implements IFieldValidator {

	private final PesquisasShell shell;

	public PesquisasShellValidator(String comando, PesquisasShell pesquisasshell) {
		super(comando);
		this.shell = pesquisasshell;
	}

	@Override
	public void validateInput() {
		try {
			// Only new and duplicated records need a unique code; editing keeps the existing one.
			if ("Novo".equals(comando) || "Duplicar".equals(comando)) {
				if (DatabaseManager.existsPesquisas(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}
			// The two filter checks share one message and together require 1 to 99 items.
			if (getProperty("filtro").getListItemCount() == 0) {
				getProperty("filtro").setError(LabelVARS.msgbar_erro_campovazio);
			}
			if (getProperty("filtro").getListItemCount() > 99) {
				getProperty("filtro").setError(LabelVARS.msgbar_erro_campovazio);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		// ASSUME POSITIVO E EVENTUALMENTE DESACTIVA
		boolean button_adicionar = true;
		boolean button_remover = true;
		boolean button_cima = true;
		boolean button_baixo = true;
		boolean button_gravar = true;
		boolean button_sair = true;
		// BOTOES GRAVAR
		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}
		// ADICIONAR REMOVER
		if (shell.getList_camposdisponiveis().getSelectionIndex() == -1) {
			button_adicionar = false;
		}
		if (shell.getList_camposseleccionados().getSelectionIndex() == -1) {
			button_remover = false;
		}
		// MOVER CIMA BAIXO
		// CASO NENHUM SELECCIONADO OU ITEM[0] SELECCIONADO
		if (ArrayUtils.smaller(shell.getList_camposseleccionados().getSelectionIndices()) <= 0) {
			button_cima = false;
		}
		// BAIXO SEMPRE A NAO SER QUE ESTEJA O ULTIMO SELECCIONADO
		if ((shell.getList_camposseleccionados().getSelectionIndex() == -1)
				|| (ArrayUtils.bigger(shell.getList_camposseleccionados().getSelectionIndices()) >= shell
						.getList_camposseleccionados().getItemCount() - 1)) {
			button_baixo = false;
		}
		// ACTIVA/DESACTIVA BOTOES
		shell.getButton_adicionar().setEnabled(button_adicionar);
		shell.getButton_remover().setEnabled(button_remover);
		shell.getButton_cima().setEnabled(button_cima);
		shell.getButton_baixo().setEnabled(button_baixo);
		shell.getButton_gravar().setEnabled(button_gravar);
		// Sair is never disabled, so the dialog can always be closed.
		shell.getButton_sair().setEnabled(button_sair);
	}

}
