package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;

import syravio.SyraVio;
import syravio.dao.model.classes.Artigosmovimentos;

public class ArtigosmovimentosRules
{

	/**
	 * Sets entradas and saidas, in base units (quantity times factor), from the document type's
	 * movimentaartigos: 1 out, 2 in, 3 transfer (both). Other values leave both at zero.
	 */
	public static void quantidades(Artigosmovimentos movimento) throws Exception
	{
		valores(movimento, movimento.getTipodocumento().getMovimentaartigos());
	}


	/**
	 * Production component: movimentaproducao 1 takes the components out, 2 puts them in. The
	 * pending quantity is the component's own quantity.
	 */
	public static void quantidades(Artigosmovimentos movimento, Integer movimentaproducao) throws Exception
	{
		valores(movimento, movimentaproducao.intValue());
		movimento.setQuantidadependente(movimento.getQuantidade());
	}


	/**
	 * Pending quantity of an origin movement, in its line units, changes by quantidade times sinal;
	 * e.g. pending 10, quantidade 4, sinal -1 gives 6.
	 */
	public static void quantidades(Artigosmovimentos movimentoorigem, BigDecimal quantidade, BigDecimal sinal) throws Exception
	{
		movimentoorigem.setQuantidadependente(movimentoorigem.getQuantidadependente().add(quantidade.multiply(sinal)));
	}


	private static void valores(Artigosmovimentos movimento, int tipo)
	{
		BigDecimal quantidade = movimento.getQuantidade().multiply(movimento.getFactor()).setScale(SyraVio.getParametros().getDecimaisquantidades(), RoundingMode.HALF_UP);
		BigDecimal entradas = BigDecimal.valueOf(0);
		BigDecimal saidas = BigDecimal.valueOf(0);

		switch (tipo)
		{
			case 1: // SAIDA
			{
				saidas = quantidade;
				break;
			}
			case 2: // ENTRADA
			{
				entradas = quantidade;
				break;
			}
			case 3: // TRANSFERENCIA
			{
				entradas = quantidade;
				saidas = quantidade;
				break;
			}
		}

		movimento.setEntradas(entradas);
		movimento.setSaidas(saidas);
	}

}
