/*
 * Supplies the BigDecimal for binding by reading the FormattedText widget's own parsed value; the
 * incoming string is not used, so the widget, not the text, decides the result.
 */
package syravio.dao.model.converters;

import java.math.BigDecimal;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;

public class StringToBigDecimalFormatted implements IConverter {

	private final FormattedText formattedtext;

	public StringToBigDecimalFormatted(FormattedText formatedtext) {
		this.formattedtext = formatedtext;
	}

	@Override
	public Object getFromType() {
		return String.class;
	}

	@Override
	public Object getToType() {
		return BigDecimal.class;
	}

	@Override
	public Object convert(Object fromObject) {
		return formattedtext.getValue();
	}

}
