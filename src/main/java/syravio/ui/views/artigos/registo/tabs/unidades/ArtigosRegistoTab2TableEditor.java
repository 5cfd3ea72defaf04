package syravio.ui.views.artigos.registo.tabs.unidades;

import java.util.Collection;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosunidades;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.validators.table.ITableValidator;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab2TableEditor extends TableEditor implements ITableEditorGrid, ITableEditorCell,
		ITableValidator {

	// VIEW
	private final ArtigosRegistoView view;

	/**
	 * This is the default constructor
	 * 
	 * @param view
	 * @param tableContainer
	 * @param orderfield
	 */
	public ArtigosRegistoTab2TableEditor(ArtigosRegistoView view, ArtigosRegistoTab2Container tableContainer,
			String orderfield) {
		super(tableContainer, orderfield);

		this.view = view;
	}

	@Override
	public void moveLineUp() {

		try {
			// Moves the selected rows by their indices, then refreshes so the new order and
			// validation show.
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
			// Create new object
			Object line = getTableContainer().getNewObject();

			// Insert object
			insertTableElement(line, tableend);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void removeLines() {

		try {
			// Remove elements
			removeTableElements(getTableContainer().getSelectionIndices());

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public Object getValueException(Object element, Object returnobject) {
		// Returns the value unchanged, so no cell reads get special treatment.
		return returnobject;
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
		// After refreshing, keyboard support starts editing the inserted line.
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
	public boolean isCellModifiable(Object element, String property) {

		// The numerolinha field, which the tab also passes as the order field, is never editable;
		// every other field is.
		if (getCurrentFieldPath().equals("numerolinha"))
			return false;

		return true;
	}

	@Override
	public void validateLine(Object element) {

		// Each element is cast to Artigosunidades, so the container must supply only that type.
		Artigosunidades linha = (Artigosunidades) element;

		// A reference unit must have factor 1
		if (linha.getNumerolinha().intValue() == 1 && linha.getFactor().doubleValue() != 1)
			getProperty("factor").setError(LabelVARS.msgbar_erro_campoconteudo);

		Collection<Artigosunidades> unidades = getTableObjectCollection();
		// Checks the row against every row in the table, skipping itself by line number; a match
		// on unit code flags unidademedida.codigo.
		for (Artigosunidades linha2 : unidades) {

			// lines may not repeat units
			if (linha.getNumerolinha() != linha2.getNumerolinha()
					&& linha.getUnidademedida().getCodigo().equals(linha2.getUnidademedida().getCodigo()))
				getProperty("unidademedida.codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		}
	}

	@Override
	public void validateToolbar() {
		// Buttons permissions
		boolean button_novalinha = SyraVio.hasPermission("artigosunidades", "Novalinha");
		// Each button starts from the user's permission for its operation on artigosunidades; the
		// checks below can only turn buttons off.
		boolean button_removerlinha = SyraVio.hasPermission("artigosunidades", "Removerlinha");
		boolean button_inserirlinha = SyraVio.hasPermission("artigosunidades", "Inserirlinha");

		// Get selected object
		Artigosunidades linha = (Artigosunidades) getTableContainer().getSelectedObject();

		// Local validations
		if (getValidationManager().getValidator(LabelVARS.artigos_tab2).hasError()) {
			// While the tab's validator reports an error, no new line can be added.
			button_novalinha = false;
			button_inserirlinha = false;
		}

		// Selection validations
		if (linha == null) {
			// Removing and inserting act on a selection, so both are off when no row is selected.
			button_removerlinha = false;
			button_inserirlinha = false;
		}

		// A reference unit may not be removed
		if (linha != null && linha.getNumerolinha().intValue() == 1) {
			button_removerlinha = false;
			button_inserirlinha = false;
		}

		// Buttons
		view.getTab_unidades().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_unidades().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_unidades().getButton_removerlinha().setEnabled(button_removerlinha);
	}
}
