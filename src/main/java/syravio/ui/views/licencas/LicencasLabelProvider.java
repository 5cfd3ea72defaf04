/*
 * Supplies the text for the six licence table columns from each LicencaDocument.Licenca: id,
 * formatted date, holder name, holder NIF, type and certification. It shows no images.
 */
package syravio.ui.views.licencas;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.core.ExceptionHandler;
import syravio.xml.licencas.LicencaDocument;

public class LicencasLabelProvider extends LabelProvider implements ITableLabelProvider 
{
	// ----------
	public String getColumnText(Object element, int columnIndex)
	{
		String result = "";

		try
		{				
			LicencaDocument.Licenca licenca = (LicencaDocument.Licenca)element;

			// Only indexes 0 to 5 set text; any other column index leaves the empty string.
			switch (columnIndex)
			{
				case 0: 
					result = Integer.toString(licenca.getLicencaid()); 
					break;
				case 1: 
					result = TimeDateUtils.getDateFormatted(licenca.getData().getTime(), TimeDateUtils.DEFAULT_DATE_FORMAT); 
					break;
				case 2: 
					result = licenca.getTitular().getNome(); 					
					break;
				case 3: 
					result = licenca.getTitular().getNif(); 					
					break;
				case 4: 
					result = licenca.getTipo(); 
					break;
				case 5: 
					result = licenca.getCertificacao(); 
					break;
			}
		}
		catch (Exception e)
		{		
		    // Any failure, such as a cast error or a missing holder or date, is reported and the
		    // cell shows "", because result is set only after its value is computed.
		    ExceptionHandler.error (e);
		}

		return result;
	}
	
	// ----------
	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}
}
