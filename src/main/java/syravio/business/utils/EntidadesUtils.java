/*
 * Checks a NIF's check digit, on its digits only, for entities with no country or country code PT.
 * Other countries and a null entity pass.
 */
package syravio.business.utils;

import org.dma.utils.java.security.CheckDigits;
import org.dma.utils.java.string.StringUtils;

import syravio.dao.model.classes.Entidades;

public final class EntidadesUtils
{
	public static boolean isNIFValid(Entidades entidade, String NIF)
	{
		// SE FOR NACIONAL VERIFICA O DIGITO CONTROLO
		if (entidade != null && (entidade.getPais() == null || entidade.getPais().getCodigo().equals("PT"))) return CheckDigits.checkNIF(StringUtils.numbers(NIF));

		// CASO CONTRARIO
		return true;
	}
}
