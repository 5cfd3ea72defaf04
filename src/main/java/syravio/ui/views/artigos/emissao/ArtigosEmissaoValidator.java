/*
 * Decides which toolbar buttons of the emission view are enabled. Permissions on
 * 'artigosdocumentos' set the starting state, and every later rule can only switch a button off,
 * never on. A running job disables all nine buttons, previous and next included. Each call then
 * sets all nine buttons from their flags, so no earlier state carries over.
 */
package syravio.ui.views.artigos.emissao;

import org.dma.utils.eclipse.ClipboardManager;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosEmissaoValidator extends FieldValidator implements IFieldValidator {
	private final ArtigosEmissaoView view;
	
	public ArtigosEmissaoValidator(String comando, ArtigosEmissaoView view) {
		super(comando);
		this.view = view;
	}

	@Override
	public void validateToolbar() {
		try {
    		boolean button_novo = SyraVio.hasPermission("artigosdocumentos", "Novo");
    		boolean button_gravar = SyraVio.hasPermission("artigosdocumentos", "Gravar");
    		boolean button_remover = SyraVio.hasPermission("artigosdocumentos", "Remover");
        	boolean button_duplicar = SyraVio.hasPermission("artigosdocumentos", "Duplicar");
        	boolean button_colar = SyraVio.hasPermission("artigosdocumentos", "Colar");
        	boolean button_imprimir = SyraVio.hasPermission("artigosdocumentos", "Imprimir");
        	boolean button_prever = SyraVio.hasPermission("artigosdocumentos", "Prever");
        	// Navigation needs no permission and is blocked only while a job runs.
        	boolean button_anterior = true;
    		boolean button_proximo = true;
    		if(view.isJobRunning()) {
        		button_novo = false;
            	button_gravar = false;
            	button_remover = false;
            	button_duplicar = false;
            	button_colar = false;
            	button_imprimir = false;
            	button_prever = false;
            	button_anterior = false;
        		button_proximo = false;
    		} else {
    			// Remove and duplicate are offered only for the command 'Editar'; after 'Novo' or
    			// 'Duplicar' both stay off.
    			if(!"Editar".equals(view.getParameters().getComando())) {
            		button_remover = false;
            		button_duplicar = false;
            	}
    			view.getParameters().getComando();
            	// Validation errors block saving and both report outputs. Example: an edited,
            	// dirty document with a field error and full permissions ends with new, remove,
            	// duplicate, previous and next on. Save, print and preview are off, and paste is
            	// on only if the clipboard holds an object.
            	if(view.getValidationManager().hasError()) {
            		button_gravar = false;
            		button_imprimir = false;
            		button_prever = false;
            	}
            	// Saving also needs unsaved changes, while a clean document can still be printed
            	// or previewed.
            	if(!view.isDirty()) {
            		button_gravar = false;
            	}
            	// sem linhas não há relatório
            	if(view.getTab_linhas().getTableContainer().getSize() == 0) {
            		button_imprimir = false;
            		button_prever = false;
            	}
            	// clipboard
            	if(!ClipboardManager.hasObject()) {
            		button_colar = false;
            	}
            }
        	view.getButton_novo().setEnabled(button_novo);
        	view.getButton_gravar().setEnabled(button_gravar);
        	view.getButton_remover().setEnabled(button_remover);
        	view.getButton_duplicar().setEnabled(button_duplicar);
        	view.getButton_colar().setEnabled(button_colar);
        	view.getButton_imprimir().setEnabled(button_imprimir);
        	view.getButton_prever().setEnabled(button_prever);
        	view.getButton_anterior().setEnabled(button_anterior);
            view.getButton_proximo().setEnabled(button_proximo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateInput() { }
}
