package syravio.ui.preferencespage.parametros.pesquisas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class PesquisasLabelProvider extends LabelProvider implements ITableLabelProvider {

	// Vars
	private final TableLayout tableLayout;
	
	public PesquisasLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// The column index selects a field name from the layout array, so column 2 shows the field
		// named at getLayoutArray()[2] for this row's element.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an image.
		return null;
	}
}
