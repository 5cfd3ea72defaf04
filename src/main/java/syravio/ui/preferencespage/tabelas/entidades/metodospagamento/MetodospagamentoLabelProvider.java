/*
 * Turns each payment-method row into cell text, using the shared TableLayout to decide which field
 * each column shows.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class MetodospagamentoLabelProvider extends LabelProvider implements ITableLabelProvider
{
	// Class Variables
	private TableLayout tableLayout;
	
	
	// Class Constructor
	public MetodospagamentoLabelProvider(TableLayout tableLayout)
	{
		this.tableLayout = tableLayout;
	}
	
	
	// ITableLabelProvider Methods
	public String getColumnText(Object element, int columnIndex)
	{
		// columnIndex picks the layout entry; for example, column 1 shows the field named at index
		// 1 of the layout array, so the index must stay below the array length.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	public Image getColumnImage(Object element, int columnIndex)
	{
		// Cells carry no images.
		return null;
	}
}
