/*
 * Picks the totals rounding value for an Artigosdocumentos document from the globally configured
 * currency.
 */
package syravio.business.utils;

import java.math.BigDecimal;

import syravio.SyraVio;
import syravio.dao.model.classes.Artigosdocumentos;

public class ArtigosdocumentosUtils
{
	public static BigDecimal getArredondatotais(Artigosdocumentos documento)
	{
		BigDecimal arredondamento = BigDecimal.valueOf(0);

		// Any flag value other than 1 keeps the zero default.
		if (documento.getTipodocumento().getArredondatotais() == 1)
		arredondamento = SyraVio.getParametros().getMoeda().getArredondatotais();

		return arredondamento;
	}
}
