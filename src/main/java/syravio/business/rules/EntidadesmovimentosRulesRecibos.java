package syravio.business.rules;

import java.math.BigDecimal;

import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesmovimentosRulesRecibos
{

	/**
	 * Sets debit or credit from the document type; the other side stays zero. Any value other than
	 * 1 or 2 leaves both at zero.
	 */
	public static void valores(Entidadesmovimentos movimento) throws Exception
	{
		// INICIALIZA VALORES
		BigDecimal valordebito = BigDecimal.valueOf(0);
		BigDecimal valorcredito = BigDecimal.valueOf(0);

		// CONSOANTE MOVIMENTA ENTIDADES

		switch (movimento.getTipodocumento().getMovimentaentidades())
		{
			case 1: // A CONTA DA ENTIDADE
			{
				// Discount is added back to the total, e.g. total 90 and discount 10 give 100.
				valordebito = movimento.getTotal().add(movimento.getTotaldesconto());
				break;
			}
			case 2: // A CONTA DO NOSSO ESTABELECIMENTO
			{
				valorcredito = movimento.getTotal().add(movimento.getTotaldesconto());
				break;
			}
			default: // NAO MOVIMENTA ENTIDADES
			{
				break;
			}
		}

		// ESTABELECE VALORES
		movimento.setValordebito(valordebito);
		movimento.setValorcredito(valorcredito);
	}

}
