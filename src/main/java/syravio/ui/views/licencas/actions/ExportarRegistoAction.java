/*
 * Writes the selected licence to a file in encrypted form. run takes the selection from the view's
 * table container and casts it to LicencaDocument.Licenca. LicenceManager turns the licence into a
 * string, and its bytes are offered for saving under a name built from the licence id and code,
 * with the rcplicence extension. With no selection it shows an error dialog instead, and
 * exceptions, including a failed cast, go to ExceptionHandler.
 */
package syravio.ui.views.licencas.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.java.file.FileExport;
import org.eclipse.swt.widgets.Display;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.views.licencas.LicencasView;
import syravio.vars.gui.LabelVARS;
import syravio.xml.licencas.LicencaDocument;

/**
 * Exporta uma licenca do formato XML para o formato "encrypted"
 */
public class ExportarRegistoAction extends CustomAction
{
	/*============================================================================================
	 * DOMINIOS
	 *==========================================================================================*/
	private final LicencasView view;
	
	/*============================================================================================
	 * ACAO
	 *==========================================================================================*/
	public ExportarRegistoAction(LicencasView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		try
		{
			LicencaDocument.Licenca lic = (LicencaDocument.Licenca) view.getTableContainer().getSelectedObject();
			if (lic != null)
			{
				// For example, id 12 and code ABC give 12-ABC, which is offered as
				// 12-ABC.rcplicence.
				String filename = Integer.toString(lic.getLicencaid()) +"-"+ lic.getCodigo();
				String licenca = LicenceManager.generateEncryptedLicence(lic);
				
				new FileExport("*.rcplicence").saveFile(Display.getDefault().getActiveShell(), licenca.getBytes(), filename +"."+ "rcplicence");
			}
			else
				DialogHandler.error(LabelVARS.msgwin_erro_BDligacao);
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
}
