/*
 * Removes the selected licence record once the user confirms in a question dialog; if the user
 * declines, the table stays as it was. The container's removeObject decides which row goes. Unlike
 * the other licence actions, run has no try block, so any exception passes on to its caller.
 */
package syravio.ui.views.licencas.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.ui.views.licencas.LicencasView;
import syravio.vars.gui.LabelVARS;

/**
 * Remove o registo seleccionado
 */
public class RemoverRegistoAction extends CustomAction
{
	/*============================================================================================
	 * DOMINIOS
	 *==========================================================================================*/
	private final LicencasView view;
	
	/*============================================================================================
	 * ACAO
	 *==========================================================================================*/
	public RemoverRegistoAction(LicencasView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			view.getTableContainer().removeObject();
	}
}
