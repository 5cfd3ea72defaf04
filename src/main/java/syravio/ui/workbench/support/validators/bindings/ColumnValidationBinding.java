/*
 * Wraps one table-column editor control for validation. It holds the column's property name, the
 * control, at most one input helper and a ColumnError; the helper is a date binding, a time
 * binding, regex support or a FormattedText, chosen by the constructor. The reader methods turn
 * the control's text into strings, lengths or numbers and return a neutral value instead of
 * failing when the control is of another type or the text does not parse. The error methods work
 * through the ColumnError, and dispose releases whichever helper the constructor stored.
 */
package syravio.ui.workbench.support.validators.bindings;

import com.ibm.icu.math.BigDecimal;

import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.table.ColumnError;

public class ColumnValidationBinding {

	// DATE
	private DateValidationBinding dateBinding;
	// TIME
	private TimeValidationBinding timeBinding;
	// FIELD
	private final String property;
	/**
	 * Fixed at construction: the date and time constructors take it from the helper binding, and
	 * the formatted-text constructor takes it from FormattedText.getControl().
	 */
	private final Control inputControl;
	private FormattedText formattedText;
	private RegexSupport regex;
	private String label;
	// ERROR
	private final ColumnError error = new ColumnError();

	// ************************************************************************
	// CONSTRUCTOR
	// ************************************************************************

	public ColumnValidationBinding(TimeValidationBinding timeBinding,
			String label) {
		this.property = timeBinding.getProperty();
		this.inputControl = timeBinding.getInput();
		this.timeBinding = timeBinding;
		this.label = label;
	}

	public ColumnValidationBinding(DateValidationBinding dateBinding,
			String label) {
		this.property = dateBinding.getProperty();
		this.inputControl = dateBinding.getInput();
		this.dateBinding = dateBinding;
		this.label = label;
	}

	public ColumnValidationBinding(String property, Control inputContol,
			RegexSupport regex, String label) {
		this.property = property;
		this.inputControl = inputContol;
		this.regex = regex;
		this.label = label;
	}

	/**
	 * The FormattedText is kept so setFormattedtextValue can write through it, while the readers
	 * see only its underlying control.
	 */
	public ColumnValidationBinding(String property,
			FormattedText formattedText, String label) {
		this.property = property;
		this.inputControl = formattedText.getControl();
		this.formattedText = formattedText;
	}

	// ************************************************************************
	// DISPOSE
	// ************************************************************************

	public void dispose() {
		// Each helper is disposed only if the constructor set it; the control and the ColumnError
		// are left alone.
		if (timeBinding != null) {
			timeBinding.dispose();
		}
		if (dateBinding != null) {
			dateBinding.dispose();
		}
		if (regex != null) {
			regex.dispose();
		}
	}

	// ************************************************************************
	// INPUT CONTROL METHODS
	// ************************************************************************

	public String getText() {
		// Only Text and Combo expose text here; any other control yields null, which callers must
		// handle.
		if (inputControl instanceof Text) {
			return ((Text) inputControl).getText();
		} else if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getText();
		} else {
			return null;
		}
	}

	/**
	 * -1 marks a control without text, so it can be told apart from an empty field, which gives 0.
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
	 * Parses the raw text without trimming: "12" gives 12, while "", " 12" or "1.5" throw
	 * NumberFormatException and give null, the same result as a non-text control.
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

	/**
	 * Uses ICU's com.ibm.icu.math.BigDecimal rather than java.math; unparsable text such as "" or
	 * "abc" yields null.
	 */
	public BigDecimal getBigDecimalValue() {
		try {
			if (inputControl instanceof Text) {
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
		// Non-combo controls report 1 item, so a check for an empty item list never fires for
		// them.
		if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getItemCount();
		} else {
			return 1;
		}
	}

	/**
	 * SWT also returns -1 for a combo with nothing selected, so callers cannot tell that case from
	 * a non-combo control.
	 */
	public int getComboSelectedIndex() {
		if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getSelectionIndex();
		} else {
			return -1;
		}
	}

	/**
	 * Does nothing for controls other than Combo.
	 */
	public void setComboSelectedIndex(int index) {
		if (inputControl instanceof Combo) {
			((Combo) inputControl).select(index);
		}
	}

	public void setFormattedtextValue(Object value) {
		// Does nothing unless the FormattedText constructor was used.
		if (formattedText != null) {
			((FormattedText) formattedText).setValue(value);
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

	/**
	 * Sets the flag first and then stores the message.
	 */
	public void setError(String message) {
		setError(true);
		setErrorMessage(message);
	}

	/**
	 * Joins the two parts with one space; for example, ("Qty", "is required") becomes "Qty is
	 * required".
	 */
	public void setError(String field, String message) {
		setError(field + " " + message);
	}

	/**
	 * Only passes false to the flag; no message is changed here.
	 */
	public void clearError() {
		setError(false);
	}

	// ************************************************************************
	// GETTERS AND SETTERS
	// ************************************************************************

	public String getProperty() {
		return property;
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
}
