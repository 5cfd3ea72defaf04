package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import syravio.SyraVio;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Moedas;

public class ArtigosRules
{

	/**
	 * Production cost is the sum of quantity times cost price of the composition lines, e.g. 2 x 1.50
	 * and 1 x 3.00 give 6.00. No lines give zero.
	 */
	public static void totais(Artigos artigo, Collection<Artigoscomposicao> composicao) throws Exception
	{
		BigDecimal custoproducao = BigDecimal.valueOf(0);

		for (Artigoscomposicao linha : composicao)
		custoproducao = custoproducao.add(linha.getQuantidade().multiply(linha.getPrecocusto()));

		artigo.setCustoproducao(custoproducao.setScale(SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
	}


	/**
	 * Updates cost and sale prices as the movement's document type asks. Component movements
	 * (production line other than 0) change nothing. Runs before stock, so the average cost weighs
	 * the stock held before the movement.
	 */
	public static void precos(Artigos artigo, Artigosmovimentos movimento) throws Exception
	{
		if (movimento.getNumerolinhaproducao().intValue() != 0) return;

		Moedas moeda = SyraVio.getParametros().getMoeda();
		int decimais = SyraVio.getParametros().getDecimaisprecos();
		// quantity in base units, e.g. 3 boxes of 12 give 36
		BigDecimal quantidade = movimento.getQuantidade().multiply(movimento.getFactor());

		// PRECOS DE CUSTO
		int custo = movimento.getTipodocumento().getActualizaprecoscusto();
		if (custo != 0 && quantidade.signum() != 0)
		{
			BigDecimal arredondamento = movimento.getTipodocumento().getArredondaprecoscusto() == 1 ? moeda.getArredondaprecoscusto() : null;
			// net unit cost, after the line discounts
			BigDecimal precocusto = movimento.getValorliquido().divide(quantidade, 10, RoundingMode.HALF_UP);

			if (custo == 1 || custo == 3) // ULTIMO PRECO DE COMPRA
			artigo.setPrecoupc(round(precocusto, arredondamento, decimais));

			if (custo == 2 || custo == 3) // PRECO DE CUSTO MEDIO
			{
				// weighted by the stock before the movement; a negative stock counts as none
				BigDecimal stock = artigo.getStockreal().max(BigDecimal.valueOf(0));
				BigDecimal stocktotal = stock.add(quantidade);
				BigDecimal precopcm = precocusto;
				if (stocktotal.signum() > 0)
				precopcm = stock.multiply(artigo.getPrecopcm()).add(quantidade.multiply(precocusto)).divide(stocktotal, 10, RoundingMode.HALF_UP);
				artigo.setPrecopcm(round(precopcm, arredondamento, decimais));
			}
		}

		// PRECOS DE VENDA
		int venda = movimento.getTipodocumento().getActualizaprecosvenda();
		if (venda != 0 && movimento.getFactor().signum() != 0)
		{
			BigDecimal arredondamento = movimento.getTipodocumento().getArredondaprecosvenda() == 1 ? moeda.getArredondaprecosvenda() : null;
			BigDecimal preco = movimento.getPreco();
			// "PRECO COM IVA": the document's price with VAT less the article's own VAT rate
			if (venda == 2 && movimento.getPrecoiva().signum() != 0 && artigo.getCodigoiva() != null)
			preco = movimento.getPrecoiva().multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(100).add(artigo.getCodigoiva().getTaxa()), 10, RoundingMode.HALF_UP);
			artigo.setPrecoupv(round(preco.divide(movimento.getFactor(), 10, RoundingMode.HALF_UP), arredondamento, decimais));
		}
	}


	/**
	 * Applies the movement's base-unit entradas and saidas to the stock its tipostock names: 0 real
	 * stock (and the entradas/saidas totals), 1 stock outside (saidas less entradas), 2 ordered
	 * (entradas) and reserved (saidas). sinal is 1 to apply and -1 to revert.
	 */
	public static void stock(Artigos artigo, Artigosmovimentos movimento, BigDecimal sinal) throws Exception
	{
		BigDecimal entradas = movimento.getEntradas().multiply(sinal);
		BigDecimal saidas = movimento.getSaidas().multiply(sinal);

		switch (movimento.getTipostock())
		{
			case 0: // STOCK REAL
			{
				artigo.setEntradas(artigo.getEntradas().add(entradas));
				artigo.setSaidas(artigo.getSaidas().add(saidas));
				artigo.setStockreal(artigo.getStockreal().add(entradas).subtract(saidas));
				break;
			}
			case 1: // STOCK EXTERIOR
			{
				artigo.setStockexterior(artigo.getStockexterior().add(saidas).subtract(entradas));
				break;
			}
			case 2: // STOCK ENCOMENDADO / RESERVADO
			{
				artigo.setStockencomendado(artigo.getStockencomendado().add(entradas));
				artigo.setStockreservado(artigo.getStockreservado().add(saidas));
				break;
			}
		}

		previsto(artigo);
	}


	/**
	 * A document loaded from an origin movement takes quantidade (base units) off the stock the
	 * origin left outside, ordered or reserved (sinal -1), or gives it back (sinal 1). Origins of
	 * real stock are final and change nothing.
	 */
	public static void stock(Artigos artigo, Artigosmovimentos movimentoorigem, BigDecimal quantidade, BigDecimal sinal) throws Exception
	{
		BigDecimal valor = quantidade.multiply(sinal);
		// 1 = SAIDA, 2 = ENTRADA
		boolean saida = movimentoorigem.getTipodocumento().getMovimentaartigos() == 1;

		switch (movimentoorigem.getTipostock())
		{
			case 1: // STOCK EXTERIOR
			{
				artigo.setStockexterior(saida ? artigo.getStockexterior().add(valor) : artigo.getStockexterior().subtract(valor));
				break;
			}
			case 2: // STOCK ENCOMENDADO / RESERVADO
			{
				if (saida) artigo.setStockreservado(artigo.getStockreservado().add(valor));
				else artigo.setStockencomendado(artigo.getStockencomendado().add(valor));
				break;
			}
		}

		previsto(artigo);
	}


	/**
	 * Forecast stock: real, less what is outside and reserved, plus what is ordered.
	 */
	private static void previsto(Artigos artigo)
	{
		artigo.setStockprevisto(artigo.getStockreal().subtract(artigo.getStockexterior()).add(artigo.getStockencomendado()).subtract(artigo.getStockreservado()));
	}


	/**
	 * Rounds to the nearest multiple of arredondamento when it is above zero (e.g. 0.05 turns 1.23
	 * into 1.25), then to decimais.
	 */
	private static BigDecimal round(BigDecimal valor, BigDecimal arredondamento, int decimais)
	{
		if (arredondamento != null && arredondamento.signum() > 0)
		valor = valor.divide(arredondamento, 0, RoundingMode.HALF_UP).multiply(arredondamento);
		return valor.setScale(decimais, RoundingMode.HALF_UP);
	}

}
