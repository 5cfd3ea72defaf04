/*
 * Turns a Text into a fixed-width date entry box driven by a format pattern. An empty box is
 * filled with the pattern itself. A Verify listener cancels every native edit and reapplies it in
 * overwrite mode: deletions restore the pattern's characters, and typed characters are accepted
 * only if DateValidation still finds the whole text matching the format. When given a
 * DataBindingContext, it also binds the text to a bean property, converting with StringToDate and
 * DateToString on the same format; dispose undoes the listener and, if present, the binding.
 */
package syravio.ui.workbench.support.validators.bindings;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.timedate.DateValidation;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.DateToString;
import syravio.dao.model.converters.StringToDate;

public class DateValidationBinding {

	private Object obj;
	private final String property;
	private final String format;
	private final Text input;
	private Listener textInputListener;
	// DATA BINDING
	private DataBindingContext bindingContext;
	private IObservableValue observe_model;
	private ISWTObservableValue observe_text;
	private Binding bind;

	// ************************************************************************
	// CONSTRUCTOR
	// ************************************************************************

	public DateValidationBinding(DataBindingContext bindingContext, Object obj,
			String property, String format, Text input) {
		this.bindingContext = bindingContext;
		this.obj = obj;
		this.property = property;
		this.format = format;
		this.input = input;
		initialize();
	}

	/**
	 * With no context or bean, initialize skips the data-binding step and installs only the mask
	 * and the listener.
	 */
	public DateValidationBinding(String property, String format, Text input) {
		this.property = property;
		this.format = format;
		this.input = input;
		initialize();
	}

	// ************************************************************************
	// INITIALIZE
	// ************************************************************************

	private void initialize() {
		// The text is observed on SWT.Modify, so every change is pushed through StringToDate to
		// the bean, and bean values come back through DateToString.
		if (bindingContext != null) {
			observe_model = BeansObservables.observeValue(obj, property);
			observe_text = SWTObservables.observeText(input,
					SWT.Modify);
			UpdateValueStrategy conversor_string_date = new UpdateValueStrategy()
					.setConverter(new StringToDate(format));
			UpdateValueStrategy conversor_date_string = new UpdateValueStrategy()
					.setConverter(new DateToString(format));
			bind = bindingContext.bindValue(observe_text, observe_model,
					conversor_string_date, conversor_date_string);
		}
		// Runs after bindValue has copied the model value into the box, so a bound value is kept
		// and only a still-empty box gets the pattern as its mask.
		if (input.getText().length() == 0) {
			input.setText(format);
		}
		addTextInputListener();
	}

	// ************************************************************************
	// DISPOSE
	// ************************************************************************

	public void dispose() {
		// The binding and observables exist only when a context was given, so they are disposed
		// only then; the Verify listener is always removed.
		input.removeListener(SWT.Verify, textInputListener);
		if (bindingContext != null) {
			bind.dispose();
			observe_model.dispose();
			observe_text.dispose();
		}
	}

	// ************************************************************************
	// INPUT CONTROL
	// ************************************************************************

	private void addTextInputListener() {
		textInputListener = new Listener() {
			// Raised around each input.insert, so the Verify event that the insert itself fires
			// passes through instead of being cancelled and handled again.
			boolean ignore;

			public void handleEvent(Event event) {
				try {
					if (ignore) {
						return;
					}
					// The native edit is always cancelled; an accepted change is applied by the
					// insert calls below.
					event.doit = false;
					StringBuffer buffer = new StringBuffer(event.text);
					// On backspace the removed range is refilled from the pattern and the caret
					// goes to its start. For example, with pattern "dd/MM/yyyy" and text
					// "12/05/2020", deleting index 4 inserts format.charAt(4), "M", giving
					// "12/0M/2020".
					if (event.character == '\b') {
						for (int i = event.start; i < event.end; i++)
							buffer.append(format.charAt(i));
						input.setSelection(event.start,
								event.start + buffer.length());
						ignore = true;
						input.insert(buffer.toString());
						ignore = false;
						input.setSelection(event.start, event.start);
					} else {
						// Edits starting at or beyond the pattern length are dropped. If the
						// pattern has DateValidation's separator at the edit position, that
						// separator is prepended so it is rewritten in place. The typed text then
						// overwrites as many characters as it is long: typing "3" at index 3 of
						// "12/MM/yyyy" tests "12/3M/yyyy", which is applied only if isFormatValid
						// accepts it.
						if (event.start < format.length()) {
							char separator = DateValidation
									.getSeparator(format);
							if (format.charAt(event.start) == separator) {
								buffer.insert(0, separator);
							}
							StringBuffer date = new StringBuffer(input.getText());
							date.replace(event.start, event.start
									+ buffer.length(), buffer.toString());
							if (DateValidation.isFormatValid(date.toString(),
									format)) {
								input.setSelection(event.start, event.start
										+ buffer.length());
								ignore = true;
								input.insert(buffer.toString());
								ignore = false;
							}
						}
					}
					Debug.info("input", input.getText());
				} catch (Exception e) {
					// Any failure is logged and the edit stays cancelled.
					ExceptionHandler.error(e);
					event.doit = false;
				}
			}
		};
		input.addListener(SWT.Verify, textInputListener);
	}

	// ************************************************************************
	// GETTERS AND SETTERS
	// ************************************************************************

	public Object getObj() {
		return obj;
	}

	public String getFormat() {
		return format;
	}

	public Text getInput() {
		return input;
	}

	public String getProperty() {
		return property;
	}

	public boolean isDateValid() {
		// Judges the box's current text, mask characters included, against the stored pattern.
		return DateValidation.isDateValid(input.getText(), format);
	}
}
