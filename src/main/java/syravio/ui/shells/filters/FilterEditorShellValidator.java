/*
 * Sets the enabled state of the filter editor's controls: validateToolbar, run at the end of each
 * updateTextEditor, keeps import and export on and turns save on only while the shell's
 * FilterMapValidator reports no errors; validateInput does nothing.
 */
package syravio.ui.shells.filters;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class FilterEditorShellValidator extends FieldValidator implements IFieldValidator {

	// Variáveis com classes ###################################################################

	private final FilterEditorShell shell;
	
	/*--------------------------------------------------------------------------*\
	| CONSTRUTOR
	\*--------------------------------------------------------------------------*/
	
	public FilterEditorShellValidator(String comando, FilterEditorShell shell) {
		// comando goes to the FieldValidator base unchanged.
		super(comando);
		this.shell = shell;
	}
	
	/*--------------------------------------------------------------------------*\
	| MÉTODOS PRINCIPAIS
	\*--------------------------------------------------------------------------*/

	/**
	 * Sem validacao no Input
	 */
	@Override
	public void validateInput() {}
	
	/**
	 * Valida os botões da toolbar
	 */
	@Override
	public void validateToolbar() {
		boolean button_importar = true;
		boolean button_exportar = true;
		boolean button_gravar = true;
		
		// A disabled save button also stops actionGravar, which checks isEnabled before saving.
		if (shell.getFilterMapValidator().hasErrors())
			button_gravar = false;
		
		shell.getButton_importar().setEnabled(button_importar);
		shell.getButton_exportar().setEnabled(button_exportar);
		shell.getButton_gravarar().setEnabled(button_gravar);
	}
	
}
