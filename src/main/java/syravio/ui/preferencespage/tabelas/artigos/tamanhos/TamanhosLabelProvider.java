/*
 * Supplies the text of each cell in the sizes table and returns no images.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class TamanhosLabelProvider extends LabelProvider implements ITableLabelProvider {

	// Variáveis de classe
	private TableLayout tableLayout;

	/**
	 * Construtor da classe
	 */
	public TamanhosLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	@Override
	public String getColumnText(Object element, int columnIndex) {
		// The column index picks a field name from the layout array, and ModelObjects formats that
		// field of the row object for the named table. An index beyond the array throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
