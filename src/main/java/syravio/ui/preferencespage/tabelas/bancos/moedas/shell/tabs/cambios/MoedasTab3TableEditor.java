/*
 * Handles line editing in the exchange-rate table: it moves, inserts and removes rows through the
 * inherited TableEditor helpers, then refreshes the container so the view and validation follow
 * each change. As a table validator, it also decides which toolbar buttons of the exchange-rate
 * tab are enabled, based on user permissions, the selection and the validator registered under the
 * second tab's label.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedascambios;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorCell;
import syravio.ui.workbench.support.containers.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.validators.table.ITableValidator;
import syravio.vars.gui.LabelVARS;

public class MoedasTab3TableEditor extends TableEditor implements ITableEditorGrid, ITableEditorCell, ITableValidator
{
	private final MoedasShell shell;
	
	public MoedasTab3TableEditor(
			MoedasShell shell,
			MoedasTab3Container tableContainer, 
			String orderfield) {

		super(tableContainer, orderfield);
		this.shell = shell;
	}

	/**
	 * Desloca a linha seleccionada para cima
	 */
	@Override
	public void moveLineUp() {
		try
		{
			moveElementsUp(getTableContainer().getSelectionIndices());			
			getTableContainer().updateTable();
		}
		catch (Exception ex)
		{
			ExceptionHandler.error(ex);
		}
	}
	
	/**
	 * Desloca a linha seleccionada para baixo
	 */
	@Override
	public void moveLineDown() {
		try
		{
			moveElementsDown(getTableContainer().getSelectionIndices());			
			getTableContainer().updateTable();
		}
		catch (Exception ex)
		{
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Insere uma liha vazia (branco) na tabela
	 */
	@Override
	public void insertLine(boolean tableend)
	{
		try
		{
			// The container builds the row already linked to the currency being edited.
			Object line = getTableContainer().getNewObject();
			insertTableElement(line, tableend);
		}
		catch (Exception ex)
		{
			ExceptionHandler.error(ex);
		}
	}

	@Override
	public void removeLines() {
		try
		{
			removeTableElements(getTableContainer().getSelectionIndices());
		}
		catch (Exception ex)
		{
			ExceptionHandler.error(ex);
		}
	}
	
	@Override
	public Object getValueException(Object element, Object retobject)
	{
		// Values read for editing are passed through unchanged.
		return retobject;
	}
	
	@Override
	public void modifyException(Object element, Object previousvalue, Object value) {
	}

	@Override
	public void postModify(Object element, Object previousvalue, Object value) 
	{
		getTableContainer().updateTable();
	}

	@Override
	public void postInsert(Object element)
	{
		getTableContainer().updateTable();
		// After an insert, the new line is redrawn and editing starts on it at once.
		getKeyboardSupport().editLine();
	}

	@Override
	public void postRemove(Object element)
	{
		getTableContainer().updateTable();		
	}

	@Override
	public void postEdition(Object element)
	{
	}

	@Override
	public boolean isCellModifiable(Object element, String property)
	{
		// Every cell of every row is editable.
		return true;
	}

	@Override
	public void validateLine(Object element) 
	{
		// No validation on this Table
	}

	@Override
	public void validateToolbar() {
		
		boolean button_novalinha = SyraVio.hasPermission("moedascambios", "Novalinha");
		boolean button_removerlinha = SyraVio.hasPermission("moedascambios", "Removerlinha");

		Moedascambios linha = (Moedascambios) getTableContainer().getSelectedObject();
		
		// New lines are blocked while the validator registered under the second tab's label
		// reports an error.
		if (getValidationManager().getValidator(LabelVARS.moedas_tab2).hasError()) button_novalinha = false;
		
		// Removal also needs a selected row, on top of the permission.
		if (linha == null) button_removerlinha = false;
		
		// Example: a user with both permissions, no row selected and no error in the second tab
		// gets Novalinha enabled and Removerlinha disabled.
		shell.getTab_cambios().getButton_novalinha().setEnabled(button_novalinha);
		shell.getTab_cambios().getButton_removerlinha().setEnabled(button_removerlinha);
	}
}
