/*
 * Resolves an article's price for an entity. Clients (type 0) get the price stored for their price
 * list, looked up in the database, and fall back to the article's own getPrecoupv price when none
 * is stored or it is zero. Suppliers (type 1) get a cost price chosen by the article's cost type
 * and, for ordinary articles, by the global cost setting.
 */
package syravio.business.utils;

import java.math.BigDecimal;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Entidades;

public final class ArtigosprecosUtils
{
	public static BigDecimal getPreco(Artigos artigo, Entidades entidade) throws Exception
	{
		BigDecimal preco = BigDecimal.valueOf(0);

		// CONSOANTE TIPO DE ENTIDADE
		switch (entidade.getTipoentidade().getTipoentidade())
		{
			case 0: // CLIENTES
			{
				Artigosprecos preco2 = DatabaseManager.loadArtigosprecos(artigo.getCodigo(), entidade.getPrecario().getCodigo());
				if (preco2 != null) preco = preco2.getPrecopvp();
				// The comparison is numeric, so a stored 0.00 also falls back to getPrecoupv.
				if (preco.doubleValue() == 0) preco = artigo.getPrecoupv();
				break;
			}
			case 1: // FORNECEDORES
			{
				preco = getPrecocusto(artigo);
				break;
			}
		}

		// Entity types other than 0 and 1, and unmatched cost settings in getPrecocusto, return
		// the initial zero.
		return preco;
	}


	public static BigDecimal getPrecocusto(Artigos artigo)
	{
		BigDecimal preco = BigDecimal.valueOf(0);

		// CONSOANTE TIPO DE CUSTO
		switch (artigo.getTipocusto())
		{
			case 0: // ARTIGO COMUM
			{
				// CONSOANTE TIPO DE CUSTO NOS PARAMETROS
				switch (SyraVio.getParametros().getPrecocusto())
				{
					case 0: // PRECO MEDIO
					{
						preco = artigo.getPrecopcm();
						break;
					}
					case 1: // ULTIMO PRECO
					{
						preco = artigo.getPrecoupc();
						break;
					}
				}
				break;
			}
			case 1: // ARTIGO COM PRODUCAO
			{
				preco = artigo.getCustoproducao();
				break;
			}
		}

		// DEVOLVE RESULTADO
		return preco;
	}

}
