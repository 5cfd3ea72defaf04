/*
 * Table editor for the deliveries grid of the document emission view. It creates and removes lines
 * through the inherited TableEditor and refreshes the container after each insert, change or
 * removal. When that column is edited, it fills a line's description from its payment method. It
 * also enables the tab's three toolbar buttons from permissions, job state, the current selection
 * and whether the document has an entity.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.validators.table.ITableValidator;
import syravio.vars.gui.LayoutVARS;

public class EntidadesEmissaoTab9TableEditor extends TableEditor implements ITableEditorGrid, ITableEditorCell, ITableValidator {
	/**
	 * The owning view supplies the job state, the document parameters and the tab whose buttons
	 * validateToolbar toggles.
	 */
	private final EntidadesEmissaoView view;

	public EntidadesEmissaoTab9TableEditor(EntidadesEmissaoView view, EntidadesEmissaoTab9Container tableContainer, String orderfield) {
		super(tableContainer, orderfield);
		this.view = view;
	}

	public void moveLineUp() {
	}

	public void moveLineDown() {
	}

	/**
	 * Builds a blank element from the container and hands it, with the tableend flag unchanged, to
	 * insertTableElement; failures are reported through ExceptionHandler rather than rethrown.
	 */
	public void insertLine(boolean tableend) {
		try {
			Object line = getTableContainer().getNewObject();
			insertTableElement(line, tableend);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void removeLines() {
		try {
			removeTableElements(getTableContainer().getSelectionIndices());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public Object getValueException(Object element, Object retobject) {
		return retobject;
	}

	public void modifyException(Object element, Object previousvalue, Object value) {
	}

	/**
	 * Only an edit of the field at index 1 of LayoutVARS.entidadesdocumentosentregas overwrites
	 * the line's descricao with the description of its getMetodopagamento value; every edit,
	 * matching or not, then refreshes the table.
	 */
	public void postModify(Object element, Object previousvalue, Object value) {
		if (getCurrentFieldPath().equals(LayoutVARS.entidadesdocumentosentregas[1])) {
			Entidadesdocumentosentregas linha = (Entidadesdocumentosentregas) element;
			linha.setDescricao(linha.getMetodopagamento().getDescricao());
		}
		getTableContainer().updateTable();
	}

	public void postInsert(Object element) {
		getTableContainer().updateTable();
		// The refresh comes first, so the new line is shown before keyboard editing starts on it.
		getKeyboardSupport().editLine();
	}

	public void postRemove(Object element) {
		getTableContainer().updateTable();
	}

	public void postEdition(Object element) {
	}

	/**
	 * Decides by the current field path and ignores the property argument: the field at index 0 is
	 * read-only and all others are editable.
	 */
	public boolean isCellModifiable(Object element, String property) {
		if (getCurrentFieldPath().equals(LayoutVARS.entidadesdocumentosentregas[0]))
			return false;
		else
			return true;
	}

	public void validateLine(Object element) {
	}

	/**
	 * Example: all three permissions granted, no job running, nothing selected and the document
	 * has an entity leaves only button_novalinha enabled; a running job disables all three
	 * whatever the permissions.
	 */
	public void validateToolbar() {
		boolean button_novalinha = SyraVio.hasPermission("entidadesdocumentosentregas", "Novalinha");
		boolean button_removerlinha = SyraVio.hasPermission("entidadesdocumentosentregas", "Removerlinha");
		boolean button_inserirlinha = SyraVio.hasPermission("entidadesdocumentosentregas", "Inserirlinha");
		if (view.isJobRunning()) {
			button_novalinha = false;
			button_removerlinha = false;
			button_inserirlinha = false;
		} else {
			Entidadesdocumentosentregas linha = (Entidadesdocumentosentregas) getTableContainer().getSelectedObject();
			if (linha == null) {
				button_removerlinha = false;
				button_inserirlinha = false;
			}
			if (view.getParameters().getEntidadesdocumentos().getEntidade() == null) {
				button_novalinha = false;
				button_inserirlinha = false;
			}
		}
		view.getTab_entregas().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_entregas().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_entregas().getButton_removerlinha().setEnabled(button_removerlinha);
	}
}
