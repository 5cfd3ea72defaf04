/*
 * Creates a new licence record by handing the work to the view's table container, whose
 * createObject decides what the record holds and how it appears. The action relies on the view
 * having built its container, and any exception is passed to ExceptionHandler.
 */
package syravio.ui.views.licencas.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.licencas.LicencasView;

/**
 * Novo registo
 */
public class NovoRegistoAction extends CustomAction
{
	/*============================================================================================
	 * DOMINIOS
	 *==========================================================================================*/
	private final LicencasView view;
	
	/*============================================================================================
	 * ACAO
	 *==========================================================================================*/
	public NovoRegistoAction(LicencasView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		try
		{
			view.getTableContainer().createObject();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
}
