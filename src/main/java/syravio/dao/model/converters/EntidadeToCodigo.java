/*
 * Converts an Entidades record back to its code text through getNumeroToText, the reverse
 * direction of CodigoToEntidade.
 */
package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.IConverter;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidades;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class EntidadeToCodigo implements IConverter {
	@SuppressWarnings("unused")
	private final EntidadesEmissaoView view;

	public EntidadeToCodigo(EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public Object getFromType() {
		return Entidades.class;
	}

	@Override
	public Object getToType() {
		return String.class;
	}

	@Override
	public Object convert(Object fromObject) {
		try {
			// Null stays null; any exception from getNumeroToText is reported to ExceptionHandler
			// and also returns null.
			if (fromObject==null) return null;
			return ((Entidades) fromObject).getNumeroToText();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

}
