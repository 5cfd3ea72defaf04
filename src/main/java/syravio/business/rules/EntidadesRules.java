package syravio.business.rules;

import java.math.BigDecimal;

import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesRules
{

	/**
	 * Applies the movement's debit and credit (sinal 1 applies, -1 reverts). A real-balance movement
	 * (tiposaldo 0) adds to the debit and credit totals and to the real balance (debit less credit);
	 * a forecast one (tiposaldo 1) adds to the pending balance. Forecast = real + pending.
	 */
	public static void saldo(Entidades entidade, Entidadesmovimentos movimento, BigDecimal sinal) throws Exception
	{
		BigDecimal debito = movimento.getValordebito().multiply(sinal);
		BigDecimal credito = movimento.getValorcredito().multiply(sinal);

		switch (movimento.getTiposaldo())
		{
			case 0: // SALDO REAL
			{
				entidade.setTotaldebito(entidade.getTotaldebito().add(debito));
				entidade.setTotalcredito(entidade.getTotalcredito().add(credito));
				entidade.setSaldoreal(entidade.getSaldoreal().add(debito).subtract(credito));
				break;
			}
			case 1: // SALDO PREVISTO
			{
				entidade.setSaldopendente(entidade.getSaldopendente().add(debito).subtract(credito));
				break;
			}
		}

		previsto(entidade);
	}


	/**
	 * A document loaded from a forecast movement (an order, a delivery note) takes valor off the
	 * pending balance that movement left (sinal -1), in the movement's direction (sinalsaldo), or
	 * gives it back (sinal 1). Real-balance origins change nothing.
	 */
	public static void saldo(Entidades entidade, Entidadesmovimentos movimentoorigem, BigDecimal valor, BigDecimal sinal) throws Exception
	{
		if (movimentoorigem.getTiposaldo() == 1)
		entidade.setSaldopendente(entidade.getSaldopendente().add(valor.multiply(movimentoorigem.getSinalsaldo()).multiply(sinal)));

		previsto(entidade);
	}


	private static void previsto(Entidades entidade)
	{
		entidade.setSaldoprevisto(entidade.getSaldoreal().add(entidade.getSaldopendente()));
	}

}
