package syravio.ui.workbench.support.containers.tables.viewer;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

import syravio.core.ExceptionHandler;

/**
 * Table whose rows all come at once from retrieveObjects, for small lists kept outside the
 * database. Double click or Enter on a selected row runs editObject.
 */
public abstract class TableViewerContainer implements ITableViewerContainer {

	private final TableViewer viewer;
	/**
	 * The viewer holds this same list, so it is filled in place and never reassigned.
	 */
	private final Collection<Object> objectCollection = new ArrayList<Object>();

	/**
	 * The rows are loaded here, so retrieveObjects must not depend on subclass fields.
	 */
	public TableViewerContainer(TableViewer viewer, ITableLabelProvider labelProvider) {
		this.viewer = viewer;
		try {
			viewer.setLabelProvider(labelProvider);
			viewer.setContentProvider(new ArrayContentProvider());
			viewer.setInput(objectCollection);
			addTableDoubleClickListener();
			addTableEnterKeyListener();
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addTableDoubleClickListener() {
		viewer.getTable().addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				if (getSelectedObject() != null) {
					editObject();
				}
			}
		});
	}

	private void addTableEnterKeyListener() {
		viewer.getTable().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if ((e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) && getSelectedObject() != null) {
					editObject();
				}
			}
		});
	}

	/**
	 * Reloads every row. A null collection leaves the table empty.
	 */
	public void refreshTable() {
		try {
			objectCollection.clear();
			Collection<Object> objects = retrieveObjects();
			if (objects != null) {
				objectCollection.addAll(objects);
			}
			viewer.refresh();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/**
	 * The first selected row, or null.
	 */
	public Object getSelectedObject() {
		return ((StructuredSelection) viewer.getSelection()).getFirstElement();
	}

	public int getSize() {
		return objectCollection.size();
	}
}
