/*
 * Hooks a table editor calls to adjust displayed or set values, react after edits, inserts and
 * removals, and decide which cells are editable.
 */
package syravio.ui.workbench.support.containers.tables.editor;

public interface ITableEditorCell {

    Object getValueException( Object obj, Object value );
	
    void modifyException( Object obj, Object previousvalue, Object newvalue );
	
	void postModify( Object obj, Object previousvalue, Object newvalue );

	void postEdition( Object obj );
	
	void postInsert( Object obj );

	void postRemove( Object obj );

	boolean isCellModifiable( Object obj, String property );
}
