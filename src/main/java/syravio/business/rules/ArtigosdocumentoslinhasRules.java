package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;

import syravio.SyraVio;
import syravio.business.utils.ArtigosprecosUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosunidades;
import syravio.vars.database.DefaultVARS;

public class ArtigosdocumentoslinhasRules
{

	/**
	 * Fills the line from the article. Unit, warehouse, size and colour keep their values and take
	 * the defaults (parameters unit, DefaultVARS codes) only when empty; a zero quantity becomes 1.
	 * The price is the article's cost price in the line's unit.
	 */
	public static void linha(Artigosdocumentoslinhas linha, Artigos artigo) throws Exception
	{
		linha.setArtigo(artigo);
		linha.setDescricao(artigo.getDescricao());
		if (linha.getUnidademedida() == null) linha.setUnidademedida(SyraVio.getParametros().getUnidademedida());
		if (linha.getArmazem() == null) linha.setArmazem(DatabaseManager.loadArmazens(DefaultVARS.ARMAZEM));
		if (linha.getTamanho() == null) linha.setTamanho(DatabaseManager.loadTamanhos(DefaultVARS.TAMANHO));
		if (linha.getCor() == null) linha.setCor(DatabaseManager.loadCores(DefaultVARS.COR));
		if (linha.getQuantidade().signum() == 0) linha.setQuantidade(BigDecimal.valueOf(1));
		factor(linha, artigo);
	}


	/**
	 * Takes the factor of the article's record for the line's unit (1 without one) and prices the
	 * line at cost in that unit, e.g. 0.50 per unit and factor 12 give 6.00.
	 */
	public static void factor(Artigosdocumentoslinhas linha, Artigos artigo) throws Exception
	{
		BigDecimal factor = BigDecimal.valueOf(1);
		if (linha.getUnidademedida() != null)
		{
			Artigosunidades unidade = DatabaseManager.loadArtigosunidades(Artigosunidades.generateKey(artigo.getCodigo(), linha.getUnidademedida().getCodigo()));
			if (unidade != null) factor = unidade.getFactor();
		}
		linha.setFactor(factor);
		linha.setPreco(ArtigosprecosUtils.getPrecocusto(artigo).multiply(factor).setScale(SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
		valoriliquido(linha);
	}


	/**
	 * Price from the typed net value: value over quantity, e.g. 10.00 for 4 gives 2.50. A zero
	 * quantity leaves the price.
	 */
	public static void preco(Artigosdocumentoslinhas linha) throws Exception
	{
		if (linha.getQuantidade().signum() != 0)
		linha.setPreco(linha.getValoriliquido().divide(linha.getQuantidade(), SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
	}


	/**
	 * Net value is price times quantity.
	 */
	public static void valoriliquido(Artigosdocumentoslinhas linha) throws Exception
	{
		// kept at the scale of the column (18,6); the document total is rounded
		linha.setValoriliquido(linha.getPreco().multiply(linha.getQuantidade()).setScale(6, RoundingMode.HALF_UP));
	}

}
