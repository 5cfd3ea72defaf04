package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import syravio.SyraVio;
import syravio.business.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentosRulesRecibos
{

	/**
	 * Recomputes every line, then the totals: the settled values less the deductions give the gross
	 * total, the final discounts (deductions likewise taken off) give the discount total, and total
	 * = gross - discount, e.g. invoices 100 + 50, a credit note of 30 and 2% give 120.00 - 2.40 =
	 * 117.60. A receipt has no VAT table, articles, services or withholding.
	 */
	public static void totais(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception
	{
		int decimais = SyraVio.getParametros().getDecimaistotais();
		BigDecimal totaliliquido = BigDecimal.valueOf(0);
		BigDecimal totaldesconto = BigDecimal.valueOf(0);
		BigDecimal totaldeducoes = BigDecimal.valueOf(0);

		// ACUMULA LINHAS
		for (Entidadesdocumentoslinhas linha : linhas)
		{
			EntidadesdocumentoslinhasRules.valores(documento, linha);
			if (EntidadesdocumentoslinhasRules.isDeducao(documento, linha))
			{
				totaliliquido = totaliliquido.subtract(linha.getValoriliquidoiva());
				totaldesconto = totaldesconto.subtract(linha.getValordesconto());
				totaldeducoes = totaldeducoes.add(linha.getDeducao());
			}
			else
			{
				totaliliquido = totaliliquido.add(linha.getValoriliquidoiva());
				totaldesconto = totaldesconto.add(linha.getValordesconto());
			}
		}

		totaliliquido = totaliliquido.setScale(decimais, RoundingMode.HALF_UP);
		totaldesconto = totaldesconto.setScale(decimais, RoundingMode.HALF_UP);

		documento.getTabelaiva().clear();
		documento.setTotalartigos(BigDecimal.valueOf(0));
		documento.setTotalservicos(BigDecimal.valueOf(0));
		documento.setTotalprodutos(BigDecimal.valueOf(0));
		documento.setTotalretencoes(BigDecimal.valueOf(0));
		documento.setTotaldeducoes(totaldeducoes.setScale(decimais, RoundingMode.HALF_UP));
		documento.setTotaliliquido(totaliliquido);
		documento.setTotaldesconto(totaldesconto);
		documento.setTotaliva(BigDecimal.valueOf(0));
		documento.setTotal(EntidadesdocumentosRulesFacturas.round(totaliliquido.subtract(totaldesconto), EntidadesdocumentosUtils.getArredondatotais(documento), decimais));
		documento.setTotalentregue(EntidadesdocumentosRulesFacturas.totalentregue(documento));
	}

}
