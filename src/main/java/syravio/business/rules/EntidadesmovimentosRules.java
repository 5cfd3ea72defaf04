package syravio.business.rules;

import java.math.BigDecimal;

import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesmovimentosRules
{

	/**
	 * A later document settles valor of the origin movement (sinal 1) or gives it back (sinal -1):
	 * justified goes up and pending down by the same amount, e.g. pending 100, valor 40 and sinal 1
	 * give justified 40 and pending 60.
	 */
	public static void valores(Entidadesmovimentos movimentoorigem, BigDecimal valor, BigDecimal sinal) throws Exception
	{
		BigDecimal valor2 = valor.multiply(sinal);
		movimentoorigem.setValorjustificado(movimentoorigem.getValorjustificado().add(valor2));
		movimentoorigem.setValorpendente(movimentoorigem.getValorpendente().subtract(valor2));
	}

}
