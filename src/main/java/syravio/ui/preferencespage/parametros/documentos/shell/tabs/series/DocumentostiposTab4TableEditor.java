/*
 * Edits series rows: insert, remove and move up or down call the TableEditor base methods with the
 * container's selection, and any exception goes to ExceptionHandler. Each modify, insert or remove
 * is followed by the container's updateTable, and after an insert the new line opens for editing.
 * validateLine marks a series code used twice, and validateToolbar enables the tab's four buttons
 * from permissions, validator errors and selection; the tab's action methods check that state.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import java.util.Collection;
import java.util.Iterator;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentosseries;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.support.validators.table.ITableValidator;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab4TableEditor extends TableEditor implements ITableEditorGrid,ITableEditorCell,ITableValidator {

	private final DocumentostiposShell		shell;
	
	public DocumentostiposTab4TableEditor(DocumentostiposShell shell,TableLayoutContainer tableContainer,String orderfield) {
		super(tableContainer,orderfield);
		this.shell=shell;
	}

	@Override
	public void moveLineUp() {
		try {
			// updateTable follows the move so the viewer and validation reflect the new order.
			moveElementsUp(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}		
	}

	@Override
	public void moveLineDown() {
		try {
			moveElementsDown(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}		
	}

	@Override
	public void insertLine(boolean tableend) {
		try {
			Object line=getTableContainer().getNewObject();
			// The tab passes tableend as true, so toolbar inserts add the new series at the end of
			// the table.
			insertTableElement(line,tableend);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}		
	}

	@Override
	public void removeLines() {
		try {
			removeTableElements(getTableContainer().getSelectionIndices());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public Object getValueException(Object element, Object retobject) {
		// Returns the value the base class computed, unchanged.
		return retobject;
	}

	@Override
	public void modifyException(Object element, Object previousvalue, Object value) {
	}


	@Override
	public void postModify(Object element, Object previousvalue, Object value) {
		getTableContainer().updateTable();
	}

	@Override
	public void postInsert(Object element) {
		getTableContainer().updateTable();
		// Editing starts only after updateTable, so the new row is already in the viewer.
		getKeyboardSupport().editLine();
	}

	@Override
	public void postRemove(Object element) {
		getTableContainer().updateTable();
	}
	
	@Override
	public void postEdition(Object element) {
	}
	
	@Override
	public boolean isCellModifiable(Object element,String property) {
		return true;
	}

	@Override
	public void validateLine(Object element) {
		Documentosseries linha=(Documentosseries)element;
		Collection<Documentosseries> series=getTableObjectCollection();
		Iterator<Documentosseries> iterator= series.iterator();
		Documentosseries linha2;
		while (iterator.hasNext()) {
			linha2=iterator.next();
			if (linha.getNumerolinha()!=linha2.getNumerolinha() && linha.getSerie().equals(linha2.getSerie())) {
				getProperty("serie").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		}
	}

	@Override
	public void validateToolbar() {
		
		// Insert and remove start from the user's permissions; the moves start enabled.
		boolean button_novalinha=SyraVio.hasPermission("documentosseries","Novalinha");
		boolean button_removerlinha=SyraVio.hasPermission("documentosseries","Removerlinha");
		boolean button_movercima = true;
		boolean button_moverbaixo = true;
		
		Documentosseries linha=(Documentosseries)getTableContainer().getSelectedObject();
		
		// A validation error disables insert and the moves but leaves remove, so a faulty row can
		// still be deleted.
		if (getValidationManager().getValidator(LabelVARS.documentostipos_tab4).hasError()) {
			button_novalinha=false;
			button_movercima=false;
			button_moverbaixo=false;
		}
		
		// With no row selected there is nothing to remove or move; insert keeps its earlier state.
		if (linha==null) {
			button_removerlinha=false;
			button_movercima=false;
			button_moverbaixo=false;
		}
		
		// Set buttons properties		
		shell.getTab_series().getButton_novalinha().setEnabled(button_novalinha);
		// The buttons are reached through the shell's series tab, so that tab must exist before
		// this runs.
		shell.getTab_series().getButton_removerlinha().setEnabled(button_removerlinha);
		shell.getTab_series().getButton_movercima().setEnabled(button_movercima);
		shell.getTab_series().getButton_moverbaixo().setEnabled(button_moverbaixo);
		
	}

}
