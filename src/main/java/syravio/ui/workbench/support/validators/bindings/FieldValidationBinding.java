/*
 * Pairs one form input control with its optional caption label and its validation state, so a
 * field validator can read values and record errors. The constructors pick the input source: a
 * plain control, a DateValidationBinding, a TimeValidationBinding, a RegexSupport or a
 * FormattedText. When a caption is given, they build a FieldError from its text. The typed readers
 * for text, numbers, combos, lists, checkboxes, dates and times return a neutral value (null, -1,
 * 0, 1 for combo counts, false or an empty array) when the control is of another kind or its
 * content does not parse. Listeners added through this class are remembered so dispose can detach
 * them.
 */
package syravio.ui.workbench.support.validators.bindings;

import java.math.BigDecimal;
import java.sql.Time;
import java.util.Date;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.field.FieldError;

public class FieldValidationBinding {

	// DATE
	private DateValidationBinding dateBinding;
	// TIME
	private TimeValidationBinding timeBinding;
	// FIELD
	private final String property;
	/**
	 * Caption control. When given, it must be a Label, because each constructor that takes it
	 * casts it to Label to name the FieldError.
	 */
	private Control informationContol;
	private final Control inputControl;
	private FormattedText formattedText;
	private RegexSupport regex;
	private int editRules;
	private boolean disabled = false;
	// ERROR
	private final FieldError error;
	// LISTENERS
	private Listener selectionListener;
	/**
	 * Only the most recently added listener of each kind is held here.
	 */
	private FocusListener focusListener;

	// ************************************************************************
	// CONSTRUCTOR
	// ************************************************************************

	public FieldValidationBinding(TimeValidationBinding timeBinding,
			Control informationContol, int editRules) {
		this.property = timeBinding.getProperty();
		this.informationContol = informationContol;
		this.inputControl = timeBinding.getInput();
		this.editRules = editRules;
		this.timeBinding = timeBinding;
		this.error = new FieldError((((Label) informationContol).getText()));
	}

	public FieldValidationBinding(DateValidationBinding dateBinding,
			Control informationContol, int editRules) {
		this.property = dateBinding.getProperty();
		this.informationContol = informationContol;
		this.inputControl = dateBinding.getInput();
		this.editRules = editRules;
		this.dateBinding = dateBinding;
		this.error = new FieldError((((Label) informationContol).getText()));
	}

	public FieldValidationBinding(String property,
			Control informationContol, Control inputContol,
			RegexSupport regex, int editRules) {
		this.property = property;
		this.informationContol = informationContol;
		this.inputControl = inputContol;
		this.regex = regex;
		this.editRules = editRules;
		this.error = new FieldError((((Label) informationContol).getText()));
	}

	/**
	 * The only constructor without a caption: FieldError gets its no-argument form, and
	 * getInformationControl returns null.
	 */
	public FieldValidationBinding(String property, Control inputContol,
			int editRules) {
		this.property = property;
		this.inputControl = inputContol;
		this.editRules = editRules;
		this.error = new FieldError();
	}
	
	public FieldValidationBinding(String property,
			Control informationContol, Control inputContol, int editRules) {
		this.property = property;
		this.informationContol = informationContol;
		this.inputControl = inputContol;
		this.editRules = editRules;
		this.error = new FieldError((((Label) informationContol).getText()));
	}

	public FieldValidationBinding(String property,
			Control informationContol, FormattedText formattedText,
			int editRules) {
		this.property = property;
		this.informationContol = informationContol;
		this.inputControl = formattedText.getControl();
		this.formattedText = formattedText;
		this.editRules = editRules;
		this.error = new FieldError((((Label) informationContol).getText()));
	}

	// ************************************************************************
	// DISPOSE
	// ************************************************************************

	public void dispose() {
		// Unlike ColumnValidationBinding, this does not dispose the date and time helpers; only
		// RegexSupport is disposed.
		inputControl.removeFocusListener(focusListener);
		inputControl.removeListener(SWT.Selection, selectionListener);
		if (regex != null) {
			regex.dispose();
		}
	}

	// ************************************************************************
	// INPUT CONTROL
	// ************************************************************************

	public String getText() {
		// Only Text and Combo expose text; other controls give null.
		if (inputControl instanceof Text) {
			return ((Text) inputControl).getText();
		} else if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getText();
		} else {
			return null;
		}
	}

	/**
	 * -1 for controls without text, which keeps it distinct from an empty field's 0.
	 */
	public int getTextLength() {
		if (inputControl instanceof Text) {
			return ((Text) inputControl).getText().length();
		} else if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getText().length();
		} else {
			return -1;
		}
	}

	/**
	 * The raw text is parsed without trimming: "7" gives 7, while "" or "7a" give null.
	 */
	public Integer getIntegerValue() {
		try {
			if (inputControl instanceof Text) {
				return new Integer(((Text) inputControl).getText());
			} else if (inputControl instanceof Combo) {
				return new Integer(((Combo) inputControl).getText());
			} else {
				return null;
			}
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public BigDecimal getBigDecimalValue() {
		try {
			if (inputControl instanceof Text) {
				// Uses java.math.BigDecimal here, unlike the ICU class in ColumnValidationBinding;
				// "1.50" parses, while "1,50" yields null.
				return new BigDecimal(((Text) inputControl).getText());
			} else if (inputControl instanceof Combo) {
				return new BigDecimal(((Combo) inputControl).getText());
			} else {
				return null;
			}
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// COMBO

	public int getComboItemCount() {
		// Non-combo controls report 1 item, so an empty-list check never fires for them.
		if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getItemCount();
		} else {
			return 1;
		}
	}

	public int getComboSelectedIndex() {
		// -1 both for other controls and for a combo with nothing selected.
		if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getSelectionIndex();
		} else {
			return -1;
		}
	}

	public void setComboSelectedIndex(int index) {
		if (inputControl instanceof Combo) {
			((Combo) inputControl).select(index);
		}
	}

	// LIST

	public int getListItemCount() {
		// Any non-List control reports 0 here, whereas the combo count reports 1.
		if (inputControl instanceof List) {
			return ((List) inputControl).getItemCount();
		} else {
			return 0;
		}
	}

	public int getListSelectionCount() {
		if (inputControl instanceof List) {
			return ((List) inputControl).getSelectionCount();
		} else {
			return 0;
		}
	}

	public int[] getListSelectionIndices() {
		if (inputControl instanceof List) {
			return ((List) inputControl).getSelectionIndices();
		} else {
			return new int[0];
		}
	}

	public String[] getListSelection() {
		if (inputControl instanceof List) {
			return ((List) inputControl).getSelection();
		} else {
			return new String[0];
		}
	}

	public void setListSelection(int[] indices) {
		// The array must not be null. An empty array clears the selection with deselectAll; a
		// non-empty one goes to List.setSelection, which replaces the current selection.
		if (indices.length > 0) {
			if (inputControl instanceof List) {
				((List) inputControl).setSelection(indices);
			}
		} else {
			if (inputControl instanceof List) {
				((List) inputControl).deselectAll();
			}
		}
	}

	public boolean ListSelectionContainsValue(String text) {
		// Exact, case-sensitive match against the selected item strings; always false for non-List
		// controls, whose selection is empty.
		String[] selection = getListSelection();
		for (int i = 0; i < selection.length; i++) {
			if (selection[i].equals(text)) {
				return true;
			}
		}
		return false;
	}

	// CHECKBOX

	public boolean getSelection() {
		// False both for an unchecked button and for any non-Button control.
		if (inputControl instanceof Button) {
			return ((Button) inputControl).getSelection();
		} else {
			return false;
		}
	}

	public void setFormattedtextValue(Object value) {
		// Requires the FormattedText constructor, since the other constructors leave formattedText
		// null.
		formattedText.setValue(value);
	}

	// DATE TIMER

	public DateTime getDate_Datetime() {
		if (inputControl instanceof DateTime) {
			return (DateTime) inputControl;
		} else {
			return null;
		}
	}

	public Date getDate() {
		try {
			// Parses only when a date binding exists and reports the text valid; the cast to Text
			// holds because DateValidationBinding inputs are Text. A parse failure is logged and
			// gives null, as does a missing or invalid binding.
			if (dateBinding != null && dateBinding.isDateValid()) {
				return TimeDateUtils.getDateParsed(((Text) inputControl)
						.getText(), dateBinding.getFormat());
			} else {
				return null;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return null;
		}
	}

	public boolean isDateValid() {
		// False when there is no date binding, so a plain field never counts as a valid date.
		if (dateBinding != null) {
			return dateBinding.isDateValid();
		} else {
			return false;
		}
	}

	// TIME TIMER

	public Time getTime() {
		try {
			// Follows the same path as getDate, using the time binding's format and reading the
			// input as a Text; failures are logged and give null.
			if (timeBinding != null && timeBinding.isTimeValid()) {
				return TimeDateUtils.getTime(((Text) inputControl).getText(),
						timeBinding.getFormat());
			} else {
				return null;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return null;
		}
	}

	public boolean isTimeValid() {
		if (timeBinding != null) {
			return timeBinding.isTimeValid();
		} else {
			return false;
		}
	}

	// ************************************************************************
	// ERRORS
	// ************************************************************************

	public String getErrorMessage() {
		return error.getErrorMessage();
	}

	public void setErrorMessage(String message) {
		error.setErrorMessage(message);
	}

	public boolean hasError() {
		return error.hasError();
	}

	public void setError(boolean error) {
		this.error.setError(error);
	}

	public void setError(String message) {
		setError(true);
		setErrorMessage(message);
	}

	public void clearError() {
		setError(false);
	}

	// ************************************************************************
	// ADD LISTENERS
	// ************************************************************************

	public void addFocusListener(FocusListener focusListener) {
		// Replaces the remembered listener without detaching the old one from the control, so
		// dispose removes only the last one added.
		this.focusListener = focusListener;
		inputControl.addFocusListener(focusListener);
	}

	public void addSelectionListener(Listener selectionListener) {
		// The listener is remembered even when the control is not a Combo, Button or List, in
		// which case nothing is attached.
		this.selectionListener = selectionListener;
		if (inputControl instanceof Combo) {
			((Combo) inputControl).addListener(SWT.Selection, selectionListener);
		} else if (inputControl instanceof Button) {
			((Button) inputControl).addListener(SWT.Selection, selectionListener);
		} else if (inputControl instanceof List) {
			((List) inputControl).addListener(SWT.Selection, selectionListener);
		}
	}

	// ************************************************************************
	// GETTERS AND SETTERS
	// ************************************************************************

	public String getProperty() {
		return property;
	}

	public Control getInformationControl() {
		return informationContol;
	}

	public Control getInputControl() {
		return inputControl;
	}

	public FormattedText getFormattedText() {
		return formattedText;
	}

	public RegexSupport getRegex() {
		return regex;
	}

	public DateValidationBinding getDateBinding() {
		return dateBinding;
	}

	public TimeValidationBinding getTimeBinding() {
		return timeBinding;
	}

	public int getEditRules() {
		return editRules;
	}

	public void setEditRules(int editRules) {
		this.editRules = editRules;
	}

	/**
	 * Defaults to false and is only stored; no method in this class consults it when reading
	 * values or errors.
	 */
	public boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
