/*
 * Supplies the text shown in each cell of the entity-types table: the column index picks a field
 * name from the table layout's layout array, and ModelObjects turns that field of the row object
 * into text under the layout's table name.
 */
package syravio.ui.preferencespage.parametros.entidades;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

/**
 * Label provider da tabela de tipos de entidades.
 */
public class EntidadestiposLabelProvider extends LabelProvider implements ITableLabelProvider
{
    /* Tabela de layout */
    private TableLayout tableLayout;

    /**
     * Construtor
     */
    public EntidadestiposLabelProvider(final TableLayout tableLayout)
    {
	// Tabela de layout
	this.tableLayout = tableLayout;
    }

    /**
     * Texto.
     */
    public String getColumnText(final Object element, final int columnIndex)
    {
	// Coluna
	return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }

    /**
     * Imagem.
     */
    public Image getColumnImage(final Object element, final int columnIndex)
    {
	// No column shows an icon, so every cell is drawn without an image.
	return null;
    }
}
