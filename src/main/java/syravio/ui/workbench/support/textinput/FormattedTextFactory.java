/*
 * Builds Nebula FormattedText wrappers for numeric input, taking the edit and display patterns of
 * a field from DatabaseMap by table name and field path. Both public helpers delegate to
 * createNumberFormatter and differ only in the cell flag they pass.
 */
package syravio.ui.workbench.support.textinput;

import org.dma.utils.eclipse.Debug;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.nebula.widgets.formattedtext.NumberFormatter;
import org.eclipse.swt.widgets.Text;

import syravio.core.mappers.database.DatabaseMap;

public final class FormattedTextFactory 
{
    /**
     * @param text
     * @param tableName
     * @param fieldPath
     * @param cell
     */
    public static FormattedText createNumberFormatter(Text text,
            String tableName, String fieldPath, boolean cell) 
    {
        // The edit and display patterns are looked up separately for the same field, so the two
        // may differ, and both go to the NumberFormatter.
        String editPattern = DatabaseMap.getFieldPattern(tableName, fieldPath);
        String displayPattern = DatabaseMap.getDisplayPattern(tableName, fieldPath);
        
        Debug.info(fieldPath, "[" + editPattern + "]");
        FormattedText ftext = new FormattedText(text);
        // The cell flag is passed straight through to the formatter; createNumberFormattedText
        // sends false and createNumberFormattedCell sends true.
        ftext.setFormatter(new NumberFormatter(editPattern, displayPattern, cell));
        return ftext;
    }
    
    /**
     * @param text
     * @param tableName
     * @param fieldPath
     */
    public static FormattedText createNumberFormattedText(Text text,
            String tableName, String fieldPath) 
    {
        return FormattedTextFactory.createNumberFormatter(text, tableName, fieldPath, false);
    }
    
    /**
     * @param text
     * @param tableName
     * @param fieldPath
     */
    public static FormattedText createNumberFormattedCell(Text text,
            String tableName, String fieldPath) 
    {
        return FormattedTextFactory.createNumberFormatter(text, tableName, fieldPath, true);
    }
}
