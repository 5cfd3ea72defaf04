/*
 * Adds keyboard and mouse navigation to a TableViewer's cell editors. startSupport registers key,
 * traverse and mouse listeners on the table and key and traverse listeners on each non-null cell
 * editor control, passing this object so they can call back into the edit methods. It must run
 * after the viewer has its cell editors, because it keeps a snapshot of that array. The edit
 * methods try columns in turn until one opens an editor, sharing a cancel flag that getNextColumn
 * sets when it wraps past the last column.
 */
package syravio.ui.workbench.support.containers.tables.editor;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.tables.editor.listeners.CellEditorKeyListener;
import syravio.ui.workbench.support.containers.tables.editor.listeners.CellEditorTraverseListener;
import syravio.ui.workbench.support.containers.tables.editor.listeners.DoubleClickMouseListener;
import syravio.ui.workbench.support.containers.tables.editor.listeners.SingleClickMouseListener;
import syravio.ui.workbench.support.containers.tables.editor.listeners.TableKeyListener;
import syravio.ui.workbench.support.containers.tables.editor.listeners.TableTraverseListener;

public class TableKeyboardSupport {

	private final TableViewer tableViewer;

	private CellEditor[] cellEditors;
	
	/**
	 * Set by getNextColumn on wrap, cleared by editColumnOrNextPossible.
	 */
	private boolean cancel = false;


	public TableKeyboardSupport(TableViewer tableviewer) {
		tableViewer = tableviewer;
	}


	public void startSupport() {	

		try {

			getTable().addKeyListener(new TableKeyListener(this));
			getTable().addTraverseListener(new TableTraverseListener(this));
			getTable().addListener(SWT.MouseDown, new SingleClickMouseListener(this));
			getTable().addListener(SWT.MouseDoubleClick, new DoubleClickMouseListener(this));

			cellEditors = tableViewer.getCellEditors();
			for (int index = 0; index < cellEditors.length; index++) {
				CellEditor editor = cellEditors[index];
				if (editor == null) continue;
				// Each editor's listeners also receive its column index.
				editor.getControl().addKeyListener(new CellEditorKeyListener(this, editor, index));
				editor.getControl().addTraverseListener(new CellEditorTraverseListener(this, editor, index));
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}



	/**
	 * Starts the forward search at column 0.
	 */
	public void editLine() {
		editColumnOrNextPossible(0);
	}


	/**
	 * Tries to edit the selected element at column, then each following column, stopping at the
	 * first editor that opens. The forward search does not wrap: with 4 columns, starting at 2 and
	 * no editor at 2 or 3, getNextColumn sets cancel, so column 0 is opened once and cancelled at
	 * once. A cancel flag left set by an earlier getNextColumn call ends the search after its
	 * first attempt.
	 */
	public void editColumnOrNextPossible(int column) {
		try {
			Object selectedElement = getSelectedElement();
			if (selectedElement == null) {
				return;
			}

			int currentColumn = column;

			do {
				Debug.info("### currentColumn ###", currentColumn);
				tableViewer.getTable().setFocus();
				tableViewer.editElement(selectedElement, currentColumn);
				CellEditor editor = cellEditors[currentColumn];
				if (editor != null && editor.getControl() instanceof Text) {
					((Text) editor.getControl()).selectAll();
				}
				
				// set when the previous step wrapped past the last column
				if (cancel) {
					tableViewer.cancelEditing();
					cancel = false;
					return;
				}				
				
				if (tableViewer.isCellEditorActive()) {
					return;
				}

				currentColumn = getNextColumn(currentColumn);									

			} while ( currentColumn != column );    
			// Reached when the search came back to the start column, e.g. when starting at 0; the
			// flag set on the wrap is cleared here.
			cancel = false;

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	/**
	 * Same search run backwards, and it does wrap: with 3 columns, starting at 0 it tries 0, 2, 1
	 * and then stops.
	 */
	public void editColumnOrPreviousPossible(int column) {
		try {
			Object selectedElement = getSelectedElement();
			if ( selectedElement == null ) {
				return;
			}

			int currentColumn = column;

			do {
				tableViewer.getTable().setFocus();        
				tableViewer.editElement(selectedElement, currentColumn);
				CellEditor editor = cellEditors[currentColumn];
				
				if (editor != null && editor.getControl() instanceof Text) {
					((Text) editor.getControl()).selectAll();
				}
								
				if (tableViewer.isCellEditorActive()) {
					return;
				}

				currentColumn = getPreviousColumn(currentColumn);

			} while ( currentColumn != column );	

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public int getPreviousColumn(int column) {
		return (column <= 0)? getTable().getColumnCount()-1 : column - 1;
	}


	/**
	 * Wrapping from the last column to 0 also sets cancel.
	 */
	public int getNextColumn(int column) {
		if (column >= getTable().getColumnCount() - 1) {
			cancel = true;
			return 0;
		} else {
			return column + 1;
		}
	}


	/**
	 * First selected element, or null for a null or empty selection.
	 */
	public Object getSelectedElement() {
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		if (selection == null) {
			return null;
		}
		return selection.getFirstElement();
	}


	/**
	 * Highest column index with a non-null editor, read fresh from the viewer; -1 when there is
	 * none.
	 */
	public int getLastEditableColumn() {
		int lastcolumn = -1;
		int column;
		try {
			for ( column = 0; column < tableViewer.getTable().getColumnCount(); column++) {
				if (tableViewer.getCellEditors()[column] != null) {
					lastcolumn = column;
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return lastcolumn;
	}


	public TableViewer getTableViewer() {
		return tableViewer;
	}

	protected Table getTable() {
		return tableViewer.getTable();
	}

}
