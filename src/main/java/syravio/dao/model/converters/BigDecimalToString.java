/*
 * Converts a BigDecimal model value to its plain decimal string for data binding, and turns null
 * into an empty string.
 */
package syravio.dao.model.converters;

import java.math.BigDecimal;

import org.eclipse.core.databinding.conversion.IConverter;

public class BigDecimalToString implements IConverter {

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
		return fromObject == null ? "" : ((BigDecimal)fromObject).toString();
	}
}
