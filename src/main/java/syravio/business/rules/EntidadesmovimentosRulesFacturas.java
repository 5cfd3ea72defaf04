package syravio.business.rules;

import java.math.BigDecimal;

import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesmovimentosRulesFacturas
{

	/**
	 * The total goes to debit (movimentaentidades 1) or credit (2), with sinalsaldo the sign of
	 * debit less credit, and is all pending. The articles' value counts as invoiced for types 1 and
	 * 3 and as returned for type 4 (credit / return).
	 */
	public static void valores(Entidadesmovimentos movimento, BigDecimal totalartigos) throws Exception
	{
		// INICIALIZA VALORES
		BigDecimal valordebito = BigDecimal.valueOf(0);
		BigDecimal valorcredito = BigDecimal.valueOf(0);
		BigDecimal valorfacturado = BigDecimal.valueOf(0);
		BigDecimal valordevolvido = BigDecimal.valueOf(0);

		// CONSOANTE MOVIMENTA ENTIDADES
		switch (movimento.getTipodocumento().getMovimentaentidades())
		{
			case 1: // DEBITO
			{
				valordebito = movimento.getTotal();
				break;
			}
			case 2: // CREDITO
			{
				valorcredito = movimento.getTotal();
				break;
			}
		}

		// CONSOANTE TIPO DE DOCUMENTO
		switch (movimento.getTipodocumento().getTipodocumento())
		{
			case 1: // NORMAL
			case 3: // VENDA A DINHEIRO
			{
				valorfacturado = totalartigos;
				break;
			}
			case 4: // CREDITO / DEVOLUCAO
			{
				valordevolvido = totalartigos;
				break;
			}
		}

		// ESTABELECE VALORES
		movimento.setValordebito(valordebito);
		movimento.setValorcredito(valorcredito);
		movimento.setSinalsaldo(BigDecimal.valueOf(valordebito.subtract(valorcredito).signum()));
		movimento.setValorfacturado(valorfacturado);
		movimento.setValordevolvido(valordevolvido);
		movimento.setValorpendente(movimento.getTotal());
		movimento.setValorjustificado(BigDecimal.valueOf(0));
	}

}
