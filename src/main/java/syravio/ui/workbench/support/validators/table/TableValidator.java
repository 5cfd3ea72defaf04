/*
 * Builds one validation binding per table column and keeps the bindings in a map keyed by column
 * property, so the table's cells can be checked and their errors gathered. initCellValidator must
 * run first: it takes the cell editors, container and layout from a TableEditor and then calls
 * registerAll. registerAll walks the layout's column list and lets registerValidator choose a
 * number, date, time or pattern binding from each column's field type. The same map then answers
 * hasError, getErrorMessage and clearErrors, and unregisterAll disposes every binding. Failures
 * while building a binding go to ExceptionHandler instead of being thrown.
 */
package syravio.ui.workbench.support.validators.table;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.IValidationManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.ColumnValidationBinding;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;

/**
 * Classe que deve ser subclassificada por todos os editores de tabela que
 * devem ter suporte a validadores em suas células.
 * Dessa forma, os validadores são sincronizados com as linhas da tabela.
 * 
 */
public abstract class TableValidator implements ITableValidator,
		IValidationManager {

	/**
	 * Indexed in step with the layout's property, type, format and label arrays; a null entry
	 * marks a column with no editor.
	 */
	private CellEditor[] cellEditors;

	private TableLayoutContainer tableContainer;

	private TableLayout tableLayout;

	private ValidationManager validationManager;

	/**
	 * Holds one binding per property; the first one registered for a property is the one kept.
	 */
	private final Map<String, ColumnValidationBinding> validatorMap = new HashMap<String, ColumnValidationBinding>();

	public TableValidator() {
	}

	/**
	 * The three fields must be set before registerAll, which reads tableLayout and cellEditors.
	 * Calling this again on a validator that already has bindings keeps the old bindings and only
	 * logs a warning for each repeated property.
	 */
	public void initCellValidator(final TableEditor tableEditor) {
		this.cellEditors = tableEditor.getCellEditors();
		this.tableContainer = tableEditor.getTableContainer();
		this.tableLayout = tableEditor.getTableContainer()
				.getTablelayout();

		this.registerAll();
	}

	private void register(final String property,
			final ColumnValidationBinding binding) {

		try {
			// A second binding for the same property is not stored; it is only logged, so the map
			// keeps the first.
			if (!this.validatorMap.containsKey(property)) {
				this.validatorMap.put(property, binding);
				Debug.info(property, this.validatorMap.keySet());
			} else {
				Debug.warning("VALIDATOR ALREADY REGISTERED", property);
			}
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void registerValidator(final int index) {

		try {
			// Columns without a cell editor get no binding, so they never take part in hasError or
			// getErrorMessage.
			if (this.cellEditors[index] == null) return;
			/* vars */
			final String property = this.tableLayout
					.getLayoutArray()[index];
			final String fieldType = this.tableLayout
					.getFieldTypes()[index];
			final String[] fieldFormat = this.tableLayout
					.getFieldFormat()[index];
			final String label = this.tableLayout
					.getFieldLabels()[index];

			// Type names are compared exactly, so any other spelling, such as lower case
			// "decimal", falls through to the pattern branch.
			if (fieldType.equals("Decimal") || fieldType.equals("Integer")) {
				/* formatar bind/valid a célula */
				final FormattedText formattedtext = FormattedTextFactory
						.createNumberFormattedCell(
								(Text) this.cellEditors[index].getControl(),
								this.tableLayout.getTableName(), property);

				final ColumnValidationBinding binding = new ColumnValidationBinding(
						property, formattedtext, label);

				this.register(property, binding);
				this.tableContainer.getViewer().refresh();

			} else if (fieldType.equals("Date")) {
				/* validar a célula */
				final DateValidationBinding dateBinding = new DateValidationBinding(
						property, ParamsVARS.DATE_FORMAT,
						(Text) this.cellEditors[index].getControl());

				/* bind the validator */
				final ColumnValidationBinding binding = new ColumnValidationBinding(
						dateBinding, label);

				/* register the validator */
				this.register(property, binding);

			} else if (fieldType.equals("Time")) {
				/* validar a célula */
				final TimeValidationBinding timeBinding = new TimeValidationBinding(
						property, ParamsVARS.TIME_FORMAT, (Text) this.cellEditors[index]
								.getControl());

				/* bind the validator */
				final ColumnValidationBinding binding = new ColumnValidationBinding(
						timeBinding, label);

				/* register the validator */
				this.register(property, binding);

			} else {
				/* criar a classe de validação */
				final RegexSupport regex = new RegexSupport(
						this.cellEditors[index].getControl(), fieldFormat);

				/* bind the validator */
				final ColumnValidationBinding binding = new ColumnValidationBinding(
						property, this.cellEditors[index].getControl(), regex,
						label);

				/* register the validator */
				this.register(property, binding);
			}

		} catch (final Exception e) {
			// Catching here, per column, lets registerAll go on with the next column when one
			// fails, for example when an index is past the end of the field type array.
			ExceptionHandler.error(e);
		}
	}

	public void registerAll() {

		try {
			final String[] layoutarray = this.tableLayout
					.getLayoutArray();

			// The column count comes from the layout array alone; cellEditors and the other layout
			// arrays are expected to be at least as long.
			for (int i = 0; i < layoutarray.length; i++) {
				this.registerValidator(i);
			}

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Returns null when the property has no binding.
	 */
	public ColumnValidationBinding getProperty(final String property) {
		return this.validatorMap.get(property);
	}

	public void unregisterValidator(final String property) {

		if (this.validatorMap.containsKey(property)) {
			Debug.info(property, this.validatorMap.keySet());

			final ColumnValidationBinding binding = this.validatorMap
					.get(property);

			// Disposed before it is removed, after which getProperty returns null for this
			// property.
			binding.dispose();

			this.validatorMap.remove(property);
		}
	}

	public void unregisterAll() {
		Debug.info("UNREGISTERING", this.validatorMap.size());

		// Taking a fresh first key on each pass avoids removing entries while iterating the key
		// set, which HashMap rejects with ConcurrentModificationException. The loop ends because
		// each pass removes the key it found.
		while (this.validatorMap.size() > 0) {
			final String property = this.validatorMap.keySet().iterator()
					.next();
			this.unregisterValidator(property);
		}
	}

	/* métodos de validação */

	public void clearErrors() {
		final Iterator<String> iterator = this.validatorMap.keySet().iterator();

		while (iterator.hasNext()) {
			final String property = iterator.next();

			final ColumnValidationBinding validator = this.validatorMap
					.get(property);

			validator.clearError();
		}
	}

	public void showErrorsOnStatusBar() {
		// Posts whatever getErrorMessage builds, with no hasError check first.
		ColibriGUI.getStatusbar().postError(this.getErrorMessage());
	}

	@Override
	public boolean hasError() {
		final Iterator<String> iterator = this.validatorMap.keySet().iterator();
		while (iterator.hasNext()) {
			final String property = iterator.next();

			final ColumnValidationBinding validator = this.validatorMap
					.get(property);

			// Stops at the first column in error; an empty map gives false.
			if (validator.hasError()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getErrorMessage() {
		String errorMessage = "";

		final Iterator<String> iterator = this.validatorMap.keySet().iterator();
		// Messages follow HashMap order, not column order. Before each new message,
		// StringUtils.addIfNotEmpy is applied to the text gathered so far with "; ".
		while (iterator.hasNext()) {
			final String property = iterator.next();

			final ColumnValidationBinding validator = this.validatorMap
					.get(property);

			if (validator.hasError()) {
				errorMessage = StringUtils.addIfNotEmpy(errorMessage, "; ");
				errorMessage += validator.getErrorMessage();
			}
		}

		return errorMessage;
	}

	@Override
	public void setValidationManager(final ValidationManager validationManager) {
		// Only stored here; getValidationManager hands it back unchanged.
		this.validationManager = validationManager;
	}

	public ValidationManager getValidationManager() {
		return this.validationManager;
	}

	public Collection getTableObjectCollection() {
		// Needs initCellValidator first, because tableContainer is null until then.
		return this.tableContainer.getObjectCollection();
	}
}
