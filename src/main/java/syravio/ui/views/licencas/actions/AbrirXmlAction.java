/*
 * Lets the user pick an XML file and loads it as the licence database. run opens a file dialog
 * filtered to *.xml on the active shell. When a file comes back, it loads it, refreshes the table
 * through the view's container and resets the part name to the new path. When no file comes back,
 * nothing changes, and any exception goes to ExceptionHandler.
 */
package syravio.ui.views.licencas.actions;

import java.io.File;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.java.file.FileImport;
import org.eclipse.swt.widgets.Display;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.views.licencas.LicencasView;

/**
 * Abre XML externos para a base de dados
 */
public class AbrirXmlAction extends CustomAction
{
	/*============================================================================================
	 * DOMINIOS
	 *==========================================================================================*/
	private final LicencasView view;
	
	/*============================================================================================
	 * ACAO
	 *==========================================================================================*/
	public AbrirXmlAction(LicencasView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		try
		{
			File file = new FileImport("*.xml").openFile(Display.getDefault().getActiveShell());
			if (file != null)
			{
				// Loading comes first, so the refresh shows the new records and setTitle reads the
				// new path.
				LicencasXml.loadDatabase(file);
				view.getTableContainer().refreshTable();
				
				view.setTitle();
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
}
