package syravio.ui.preferencespage.parametros.layouts.shell;

import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Sets the dialog's button states. This keeps the preconditions that the action methods rely on.
 */
public class LayoutsShellValidator extends FieldValidator implements IFieldValidator {

	private final LayoutsShell shell;

	public LayoutsShellValidator(final String comando, final LayoutsShell layoutsshell) {

		super(comando);
		shell = layoutsshell;
	}

	//************************************************************************
	// MÉTODOS DE VALIDAÇÃO
	//************************************************************************ 

	@Override
	public void validateInput() {

		// Code uniqueness is checked only for Novo and Duplicar, so editing keeps its own code.
		// The layout must hold 1 to 99 fields.
		try{
			//Verificar se o código a inserir ou a duplicar já existe
			if (	("Novo".equals(comando) || "Duplicar".equals(comando)) && 
					DatabaseManager.existsLayouts(getProperty("codigo").getText()))
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			
			//Verificar se o layout está vazio
			if (getProperty("layout").getListItemCount() == 0)
				getProperty("layout").setError(LabelVARS.msgbar_erro_campovazio);
			
			//Verificar se o layout tem mais de 99 campos
			if (getProperty("layout").getListItemCount() > 99)
				getProperty("layout").setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		//Controlo de erros	
		catch (Exception e) {ExceptionHandler.error(e);}
	}

	@Override
	public void validateToolbar() {
			
		//Flags para os botões
		boolean button_adicionar_flag = true;
		boolean button_remover_flag = true;
		boolean button_cima_flag = true;
		boolean button_baixo_flag = true;
		boolean button_gravar_flag = true;
		boolean button_sair_flag = true;
		
		//Verificar se existem erros de validação
		if (shell.getValidationManager().hasError()) button_gravar_flag = false;
		
		//Validar botão adicionar
		if (shell.getList_camposdisponiveis().getSelectionIndex() == -1)
			button_adicionar_flag = false;
		
		//Validar botão remover
		if (shell.getList_camposseleccionados().getSelectionIndex() == -1)
			button_remover_flag = false;
		
		//Validar botão em cima
		if (ArrayUtils.smaller(shell.getList_camposseleccionados().getSelectionIndices()) <= 0)
			button_cima_flag = false;
		
		//Validar botão em baixo
		if (	(shell.getList_camposseleccionados().getSelectionIndex() == -1) 
				|| (ArrayUtils.bigger(
						shell.getList_camposseleccionados().getSelectionIndices()) 
								>= shell.getList_camposseleccionados().getItemCount() - 1)) 
			button_baixo_flag = false;
		
		//Modificar estados dos botões
		shell.getButton_adicionar().setEnabled(button_adicionar_flag);
		shell.getButton_remover().setEnabled(button_remover_flag);
		// Cima needs a smallest selected index of at least 1. Baixo needs a selection whose
		// largest index is before the last item.
		shell.getButton_cima().setEnabled(button_cima_flag);
		shell.getButton_baixo().setEnabled(button_baixo_flag);
		shell.getButton_gravar().setEnabled(button_gravar_flag);
		// Sair is never disabled.
		shell.getButton_sair().setEnabled(button_sair_flag);
	}
	
}
