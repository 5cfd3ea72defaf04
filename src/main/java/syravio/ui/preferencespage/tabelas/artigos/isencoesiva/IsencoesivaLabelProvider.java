package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

/**
 * <p>
 * IsencoesivaLabelProvider is the {@link LabelProvider}'s implementation for setting objects {@link String} labels and {@link Image} icons.
 */
public class IsencoesivaLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	/**
	 * Creates a new instance of IsencoesivaLabelProvider that implements {@link ITableLabelProvider}'s and {@link LabelProvider}.
	 *
	 * @param tableLayout the table layout
	 */
	public IsencoesivaLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	/**
	 * <p>
	 * Returns a {@link String} label for an {@link Object} and the <code>columnIndex</code> in the table layout's array.
	 */
	@Override
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex indexes the layout array, so the table columns must be created from that
		// same array in the same order.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	/**
	 * Returns no {@link Image} icon for any column.
	 */
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// Returning null means no icon is shown in any cell.
		return null;
	}

}
