package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import syravio.SyraVio;
import syravio.business.utils.ArtigosdocumentosUtils;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

public class ArtigosdocumentosRules
{

	/**
	 * Total is the sum of the lines' net values, rounded to the currency step when the document
	 * type rounds totals (e.g. step 0.05 turns 10.12 into 10.10), then to the total decimals.
	 */
	public static void totais(Artigosdocumentos documento, Collection<Artigosdocumentoslinhas> linhas) throws Exception
	{
		BigDecimal total = BigDecimal.valueOf(0);

		for (Artigosdocumentoslinhas linha : linhas)
		total = total.add(linha.getValoriliquido());

		BigDecimal arredondamento = ArtigosdocumentosUtils.getArredondatotais(documento);
		if (arredondamento.signum() > 0)
		total = total.divide(arredondamento, 0, RoundingMode.HALF_UP).multiply(arredondamento);

		documento.setTotal(total.setScale(SyraVio.getParametros().getDecimaistotais(), RoundingMode.HALF_UP));
	}

}
