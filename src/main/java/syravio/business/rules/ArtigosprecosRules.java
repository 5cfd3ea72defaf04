package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import syravio.SyraVio;
import syravio.dao.model.classes.Artigosprecos;

public class ArtigosprecosRules
{

	/**
	 * Price with VAT of every line: price without VAT plus the article's VAT rate, e.g. 10.00 at
	 * 23% gives 12.30. An article without a VAT code gets the price unchanged.
	 */
	public static void precosIva(Collection<Artigosprecos> precos) throws Exception
	{
		int decimais = SyraVio.getParametros().getDecimaisprecos();

		for (Artigosprecos preco : precos)
		{
			BigDecimal taxa = preco.getArtigo().getCodigoiva() == null ? BigDecimal.valueOf(0) : preco.getArtigo().getCodigoiva().getTaxa();
			preco.setPrecoiva(preco.getPrecopvp().multiply(BigDecimal.valueOf(100).add(taxa)).divide(BigDecimal.valueOf(100), decimais, RoundingMode.HALF_UP));
		}
	}


	/**
	 * Profit percentage of every line over the cost price, e.g. cost 8.00 and price 10.00 give 25%.
	 * A zero cost gives zero.
	 */
	public static void percLucro(Collection<Artigosprecos> precos, BigDecimal precocusto) throws Exception
	{
		for (Artigosprecos preco : precos)
		{
			BigDecimal perclucro = BigDecimal.valueOf(0);
			if (precocusto.signum() != 0)
			perclucro = preco.getPrecopvp().subtract(precocusto).multiply(BigDecimal.valueOf(100)).divide(precocusto, 2, RoundingMode.HALF_UP);
			preco.setPerclucro(perclucro);
		}
	}

}
