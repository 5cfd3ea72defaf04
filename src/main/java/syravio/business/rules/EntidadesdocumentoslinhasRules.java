package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;

import syravio.SyraVio;
import syravio.business.utils.ArtigosprecosUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.vars.database.DefaultVARS;

public class EntidadesdocumentoslinhasRules
{

	private static final BigDecimal CEM = BigDecimal.valueOf(100);

	/**
	 * Fills the line from the article. Unit (e.g. one found by bar code), warehouse, size and colour
	 * keep their values and take the defaults only when empty; a zero quantity becomes 1. The VAT
	 * code is the article's when the entity uses the article's VAT (tipoiva 0), else the entity's.
	 */
	public static void linha(Entidadesdocumentoslinhas linha, Artigos artigo, Entidades entidade) throws Exception
	{
		linha.setArtigo(artigo);
		linha.setDescricao(artigo.getDescricao());
		if (linha.getUnidademedida() == null) linha.setUnidademedida(SyraVio.getParametros().getUnidademedida());
		if (linha.getArmazem() == null) linha.setArmazem(DatabaseManager.loadArmazens(DefaultVARS.ARMAZEM));
		if (linha.getTamanho() == null) linha.setTamanho(DatabaseManager.loadTamanhos(DefaultVARS.TAMANHO));
		if (linha.getCor() == null) linha.setCor(DatabaseManager.loadCores(DefaultVARS.COR));
		if (linha.getQuantidade().signum() == 0) linha.setQuantidade(BigDecimal.valueOf(1));
		if (entidade.getTipoiva() == 0 && artigo.getCodigoiva() != null) linha.setCodigoiva(artigo.getCodigoiva());
		else linha.setCodigoiva(entidade.getCodigoiva());
		factor(linha, artigo, entidade);
	}


	/**
	 * Takes the factor of the article's record for the line's unit (1 without one) and the price
	 * in that unit. An entity with its own prices (tipopreco 1) takes price and discounts from its
	 * record for the article and unit; otherwise, or without a record, the price is the article's
	 * price for the entity (ArtigosprecosUtils.getPreco) times the factor.
	 */
	public static void factor(Entidadesdocumentoslinhas linha, Artigos artigo, Entidades entidade) throws Exception
	{
		BigDecimal factor = BigDecimal.valueOf(1);
		Entidadesartigos entidadeartigo = null;
		if (linha.getUnidademedida() != null)
		{
			Artigosunidades unidade = DatabaseManager.loadArtigosunidades(Artigosunidades.generateKey(artigo.getCodigo(), linha.getUnidademedida().getCodigo()));
			if (unidade != null) factor = unidade.getFactor();
			if (entidade.getTipopreco() == 1)
			entidadeartigo = DatabaseManager.loadEntidadesartigos(Entidadesartigos.generateKey(entidade.getTipoentidade().getCodigo(), entidade.getNumero(), artigo.getCodigo(), linha.getUnidademedida().getCodigo()));
		}
		linha.setFactor(factor);

		if (entidadeartigo != null)
		{
			linha.setPreco(entidadeartigo.getPreco());
			linha.setPercdesconto(entidadeartigo.getPercdesconto());
			linha.setPercdesconto2(entidadeartigo.getPercdesconto2());
		}
		else linha.setPreco(ArtigosprecosUtils.getPreco(artigo, entidade).multiply(factor).setScale(SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
	}


	/**
	 * Price from the typed value without VAT over the quantity; a zero quantity leaves it.
	 */
	public static void preco(Entidadesdocumentoslinhas linha) throws Exception
	{
		if (linha.getQuantidade().signum() != 0)
		linha.setPreco(linha.getValoriliquido().divide(linha.getQuantidade(), SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
	}


	/**
	 * Price from the typed price with VAT, e.g. 12.30 at 23% gives 10.00.
	 */
	public static void precoIva(Entidadesdocumentoslinhas linha) throws Exception
	{
		linha.setPreco(semIva(linha, linha.getPrecoiva()).setScale(SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
	}


	/**
	 * Price from the typed value with VAT over the quantity; a zero quantity leaves it.
	 */
	public static void precoValorIva(Entidadesdocumentoslinhas linha) throws Exception
	{
		if (linha.getQuantidade().signum() != 0)
		linha.setPreco(semIva(linha, linha.getValoriliquidoiva()).divide(linha.getQuantidade(), SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
	}


	/**
	 * Computes the line's values. Receipts (tipodocumento 2) start from the settled value with VAT
	 * (valoriliquidoiva): the final discount comes off it, and a line whose origin movement goes the
	 * same way as the receipt (a credit note in a client's receipt) is a deduction. Other documents
	 * start from price and quantity: value, price and value with VAT, the three discounts in chain
	 * (10% and 5% give 14.5%), net value, VAT, services (article type 1) or products, and the
	 * withholding of the article's rate when the document's entity withholds (retencao 1). Line
	 * values keep the scale of their columns (6); totals are rounded by the document rules.
	 */
	public static void valores(Entidadesdocumentos documento, Entidadesdocumentoslinhas linha) throws Exception
	{
		if (documento.getTipodocumento().getTipodocumento() == 2)
		{
			BigDecimal valordesconto = linha.getValoriliquidoiva().multiply(linha.getPercdescontofinal()).divide(CEM);
			BigDecimal valorliquido = linha.getValoriliquidoiva().subtract(valordesconto);
			linha.setValordesconto(escala(valordesconto));
			linha.setValorliquido(escala(valorliquido));
			linha.setDeducao(isDeducao(documento, linha) ? escala(valorliquido) : BigDecimal.valueOf(0));
			return;
		}

		BigDecimal taxa = linha.getCodigoiva() == null ? BigDecimal.valueOf(0) : linha.getCodigoiva().getTaxa();
		BigDecimal valoriliquido = linha.getPreco().multiply(linha.getQuantidade());

		// DESCONTOS EM CADEIA
		BigDecimal factor = BigDecimal.valueOf(1);
		factor = factor.multiply(CEM.subtract(linha.getPercdesconto())).divide(CEM);
		factor = factor.multiply(CEM.subtract(linha.getPercdesconto2())).divide(CEM);
		factor = factor.multiply(CEM.subtract(linha.getPercdescontofinal())).divide(CEM);
		BigDecimal valorliquido = valoriliquido.multiply(factor);

		// RETENCAO NA FONTE
		BigDecimal valorretencao = BigDecimal.valueOf(0);
		if (documento.getEntidade() != null && documento.getEntidade().getRetencao() == 1 && linha.getArtigo() != null && linha.getArtigo().getRetencao() != null)
		valorretencao = valorliquido.multiply(linha.getArtigo().getRetencao().getTaxa()).divide(CEM);

		boolean servico = linha.getArtigo() != null && linha.getArtigo().getTipo() == 1;

		linha.setValoriliquido(escala(valoriliquido));
		linha.setPrecoiva(comIva(linha.getPreco(), taxa).setScale(SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
		linha.setValoriliquidoiva(escala(comIva(valoriliquido, taxa)));
		linha.setValordesconto(escala(valoriliquido.subtract(valorliquido)));
		linha.setValorliquido(escala(valorliquido));
		linha.setValoriva(escala(valorliquido.multiply(taxa).divide(CEM)));
		linha.setValorservicos(servico ? escala(valorliquido) : BigDecimal.valueOf(0));
		linha.setValorprodutos(servico ? BigDecimal.valueOf(0) : escala(valorliquido));
		linha.setValorretencao(escala(valorretencao));
		linha.setDeducao(BigDecimal.valueOf(0));
	}


	/**
	 * A receipt line is a deduction when its origin movement's balance sign (sinalsaldo) is the
	 * receipt's own: debit (movimentaentidades 1) is +1, credit (2) is -1.
	 */
	public static boolean isDeducao(Entidadesdocumentos documento, Entidadesdocumentoslinhas linha)
	{
		int sinal = 0;
		switch (documento.getTipodocumento().getMovimentaentidades())
		{
			case 1: sinal = 1; break;
			case 2: sinal = -1; break;
		}
		return sinal != 0 && linha.getMovimentoorigem() != null && linha.getMovimentoorigem().getSinalsaldo().signum() == sinal;
	}


	private static BigDecimal comIva(BigDecimal valor, BigDecimal taxa)
	{
		return valor.multiply(CEM.add(taxa)).divide(CEM);
	}


	private static BigDecimal semIva(Entidadesdocumentoslinhas linha, BigDecimal valor)
	{
		BigDecimal taxa = linha.getCodigoiva() == null ? BigDecimal.valueOf(0) : linha.getCodigoiva().getTaxa();
		return valor.multiply(CEM).divide(CEM.add(taxa), 10, RoundingMode.HALF_UP);
	}


	private static BigDecimal escala(BigDecimal valor)
	{
		return valor.setScale(6, RoundingMode.HALF_UP);
	}

}
