/*
 * Converts a BigDecimal to display text using the number pattern of the FormattedText widget it
 * was built with, so the bound text matches that widget's formatting. Null input and any failure
 * both yield an empty string, and failures are passed to ExceptionHandler.
 */
package syravio.dao.model.converters;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.dma.utils.eclipse.Debug;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.nebula.widgets.formattedtext.ITextFormatter;
import org.eclipse.nebula.widgets.formattedtext.NumberFormatter;

import syravio.core.ExceptionHandler;

public class BigDecimalToStringFormatted implements IConverter {

	private final FormattedText formattedtext;

	public BigDecimalToStringFormatted(FormattedText formatedtext) {
		this.formattedtext = formatedtext;
	}

	@Override
	public Object getFromType() {
		return BigDecimal.class;
	}

	@Override
	public Object getToType() {
		return String.class;
	}

	@Override
	public Object convert(Object fromObject) {
		String text = "";
		try {
			if (fromObject!=null) {
				ITextFormatter formatter = formattedtext.getFormatter();
				formatter.ignoreOnce();
				formatter.setValue(fromObject);
				// The cast assumes the widget's formatter is a NumberFormatter; any other
				// formatter throws here and the result stays empty.
				String pattern = ((NumberFormatter) formatter).displayPattern;
				Debug.info("pattern", pattern);
				text = new DecimalFormat(pattern).format(fromObject);
				Debug.info("text", text);
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return text;
	}

}
