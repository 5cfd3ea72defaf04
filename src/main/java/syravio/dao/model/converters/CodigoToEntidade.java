/*
 * Turns a typed code into an Entidades record, loaded through DatabaseManager by a key built from
 * the configured entity type and the numeric code. A record that is found is also pasted into the
 * given document with the stored command, so each conversion changes that document.
 */
package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.IConverter;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.paste.EntidadesPaste;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;

public class CodigoToEntidade implements IConverter {
	private final String tipoentidade;
	private final Entidadesdocumentos documento;
	private final String comando;

	public CodigoToEntidade(String tipoentidade, Entidadesdocumentos documento, String comando) {
		this.tipoentidade = tipoentidade;
		this.documento = documento;
		this.comando = comando;
	}

	@Override
	public Object getFromType() {
		return String.class;
	}

	@Override
	public Object getToType() {
		return Entidades.class;
	}

	@Override
	public Object convert(Object fromObject) {
		Entidades entidade = null;
		try {
			// Empty text returns null without a lookup; non-numeric text makes Integer.valueOf
			// throw, which is reported and also yields null.
			if (((String) fromObject).length()>0) {
				entidade = DatabaseManager.loadEntidades(Entidades.generateKey(tipoentidade, Integer.valueOf((String) fromObject)), 1);
				if (entidade!=null) {
					EntidadesPaste.entidadesdocumentos(documento, entidade, comando);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return entidade;
	}

}
