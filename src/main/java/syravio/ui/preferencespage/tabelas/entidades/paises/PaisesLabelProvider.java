/*
 * Turns each Paises row into cell text for the countries table. A column index is mapped to a
 * field key through the shared TableLayout, and the text comes from ModelObjects.getObjectText; no
 * column shows an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

/**
 * Provider contendo metodos para converter as propriedades de uma classe em texto
 * 
 */
public class PaisesLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	// ---------------------------------------------------------------------
	// Variables
	// ---------------------------------------------------------------------	
	
	/**
	 * Objecto com a informacao do gestor de tabelas correspondente
	 */
	private TableLayout tableLayout;
	
	// ---------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------	
	
	public PaisesLabelProvider(TableLayout tableLayout){
		this.tableLayout = tableLayout;
	}
	
	// ---------------------------------------------------------------------
	// Methods
	// ---------------------------------------------------------------------

	@Override
	public String getColumnText(Object element,int columnIndex){
		// Column n reads entry n of the layout array, so the table's columns must follow that
		// array. An index past its end throws ArrayIndexOutOfBoundsException.
		return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex],element);
	}

	@Override
	public Image getColumnImage(Object element,int columnIndex){
		// Null tells JFace the cell has no image.
		return null;
	}
}
