/*
 * Supplies table cell text for Retencoes rows. For each column it takes the property name at that
 * index in the table layout array, and ModelObjects then turns the element's value for that
 * property into text. No column shows an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class RetencoesLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	// Atributos
	private TableLayout tableLayout;


	// Construtor
	public RetencoesLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	
	// Provider
	public String getColumnText(Object element, int columnIndex) {
		// `columnIndex` must be within the layout array; a column without an entry throws
		// ArrayIndexOutOfBoundsException.
		return ModelObjects.getObjectText(
				tableLayout.getTableName(), 
				tableLayout.getLayoutArray()[columnIndex], 
				element);
	}

	
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
