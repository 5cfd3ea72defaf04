/*
 * Supplies the cell text for the article movements table. Each column index is turned into a
 * layout entry, and ModelObjects formats the element's value for that entry within the layout's
 * table. No column shows an image.
 */
package syravio.ui.views.artigos.movimentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosMovimentosLabelProvider extends LabelProvider implements ITableLabelProvider {

	// -----------------------------------------------------------------------------------------------------------------
	// Variaveis
	// -----------------------------------------------------------------------------------------------------------------

	private TableLayout tableLayout;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public ArtigosMovimentosLabelProvider(final TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// LABELPROVIDER()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String getColumnText(final Object element, final int columnIndex) {
		// The column index picks the entry straight from the layout array. For example, column 2
		// uses getLayoutArray()[2]. An index outside the array throws
		// ArrayIndexOutOfBoundsException.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {
		// Returning null for every column means no cell shows an icon.
		return null;
	}

}
