/*
 * Validates the general tab's fields: it reports a duplicate código when a document type is
 * created or duplicated. While the first tabela entry is chosen, it also disables the entity-type,
 * document-type and SAF-T-type combos and resets each one to index 0. The shell argument is
 * accepted but not stored.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab1Validator extends FieldValidator implements IFieldValidator {

	public DocumentostiposTab1Validator(DocumentostiposShell shell, String comando) {
		super(comando);
	}
	
	@Override
	public void validateInput() {
		try {
			// comando comes from the FieldValidator superclass; the existence check runs only for
			// "Novo" and "Duplicar", so other commands never check the código.
			if(("Novo".equals(comando) || "Duplicar".equals(comando)) && DatabaseManager.existsDocumentostipos(getProperty("codigo").getText()))
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			
			//quando a primeira tabela esta selecionada desabilita tipoentidade, tipodocumento e tipodocumentosaft
			if(getProperty("tabela").getComboSelectedIndex() == 0) {
				getProperty("tipoentidade").setDisabled(true);
				getProperty("tipoentidade").setComboSelectedIndex(0);
				getProperty("tipodocumento").setDisabled(true);
				getProperty("tipodocumento").setComboSelectedIndex(0);
				getProperty("tipodocumentosaft").setDisabled(true);
				getProperty("tipodocumentosaft").setComboSelectedIndex(0);
			}
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	};
	
	@Override
	public void validateToolbar() {}
}
