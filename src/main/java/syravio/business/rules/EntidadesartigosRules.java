package syravio.business.rules;

import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesartigos;

public class EntidadesartigosRules
{

	/**
	 * Adds the movement's quantity (in its unit) to the entity's record, and keeps the price and
	 * discounts of the latest movement: an older movement does not replace them.
	 */
	public static void artigo(Entidadesartigos artigo, Artigosmovimentos movimento) throws Exception
	{
		artigo.setQuantidade(artigo.getQuantidade().add(movimento.getQuantidade()));

		if (!movimento.getDatacriacao().before(artigo.getDatacriacao()))
		{
			artigo.setDatacriacao(movimento.getDatacriacao());
			artigo.setPreco(movimento.getPreco());
			artigo.setPercdesconto(movimento.getPercdesconto());
			artigo.setPercdesconto2(movimento.getPercdesconto2());
		}
	}

}
