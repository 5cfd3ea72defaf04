// Stand-in for the maker's Java utility library: org.dma.utils.java.numeric.BusinessRules
package org.dma.utils.java.numeric;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Price rules with percentages.
 */
public class BusinessRules {

	private static final BigDecimal CEM = new BigDecimal(100);

	/** value plus percentage: 100 with 23 gives 123. */
	public static BigDecimal getValorAcrescido(BigDecimal value, BigDecimal percentage) {
		return value.add(value.multiply(percentage).divide(CEM, MathContext.DECIMAL64));
	}

	/** value less the percentage that was added to it: 123 with 23 gives 100. */
	public static BigDecimal getValorDeduzido(BigDecimal value, BigDecimal percentage) {
		return value.multiply(CEM).divide(CEM.add(percentage), MathContext.DECIMAL64);
	}

	/** Profit over cost in percent: price 150 on cost 100 gives 50; a zero cost gives 0. */
	public static BigDecimal getPercentagemLucro(BigDecimal price, BigDecimal cost) {
		if (cost.signum() == 0) return BigDecimal.ZERO;
		return price.subtract(cost).multiply(CEM).divide(cost, MathContext.DECIMAL64);
	}

}
