/*
 * Supplies cell text for the lines table from its TableLayout. Column i shows the field named at
 * position i of the layout array, formatted by ModelObjects for the layout's table, and no images
 * are returned.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class EntidadesEmissaoTab1LabelProvider extends LabelProvider implements ITableLabelProvider{

	private TableLayout tableLayout;


	/**
	 * Construtor.
	 */
	public EntidadesEmissaoTab1LabelProvider(TableLayout tablelayout){
    super();
		this.tableLayout = tablelayout;
	}


	@Override
	public String getColumnText(Object element, int columnIndex){

    // columnIndex must fall within the layout array, so the viewer's columns must match the
    // layout.
    return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);

	}


  @Override
  public Image getColumnImage(Object element, int columnIndex){
    return null;
  }
}
