/*
 * Line actions for a grid: move up or down, insert, remove.
 */
package syravio.ui.workbench.support.containers.tables.editor;

public interface ITableEditorGrid {

    void moveLineUp();

    void moveLineDown();

    void insertLine( boolean tableend );

    void removeLines();
}
