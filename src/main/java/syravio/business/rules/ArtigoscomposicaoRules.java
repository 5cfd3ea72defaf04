package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import syravio.SyraVio;
import syravio.business.utils.ArtigosprecosUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Unidadesmedida;

public class ArtigoscomposicaoRules
{

	/**
	 * Fills the line from the component: description, the default unit of the parameters when the
	 * line has none, quantity 1 when it is zero, and the cost price in the line's unit.
	 */
	public static void linha(Artigoscomposicao linha, Artigos componente) throws Exception
	{
		linha.setComponente(componente);
		linha.setDescricao(componente.getDescricao());
		if (linha.getUnidademedida() == null) linha.setUnidademedida(SyraVio.getParametros().getUnidademedida());
		if (linha.getQuantidade().signum() == 0) linha.setQuantidade(BigDecimal.valueOf(1));
		factor(linha, componente);
	}


	/**
	 * Cost price of the component times the factor of the line's unit, e.g. 0.50 per unit in a
	 * box of 12 gives 6.00. A line without a component (the table editor calls this on a unit
	 * change whatever the component) is left alone.
	 */
	public static void factor(Artigoscomposicao linha, Artigos componente) throws Exception
	{
		if (componente == null) return;
		BigDecimal precocusto = ArtigosprecosUtils.getPrecocusto(componente).multiply(getFactor(componente, linha.getUnidademedida()));
		linha.setPrecocusto(precocusto.setScale(SyraVio.getParametros().getDecimaisprecos(), RoundingMode.HALF_UP));
	}


	/**
	 * Takes the current cost price of every line's component again; lines without a component are
	 * left alone.
	 */
	public static void precos(Collection<Artigoscomposicao> linhas) throws Exception
	{
		for (Artigoscomposicao linha : linhas)
		if (linha.getComponente() != null) factor(linha, linha.getComponente());
	}


	/**
	 * Factor of the article's unit record, 1 when there is none.
	 */
	private static BigDecimal getFactor(Artigos artigo, Unidadesmedida unidademedida)
	{
		if (unidademedida == null) return BigDecimal.valueOf(1);
		Artigosunidades unidade = DatabaseManager.loadArtigosunidades(Artigosunidades.generateKey(artigo.getCodigo(), unidademedida.getCodigo()));
		return unidade == null ? BigDecimal.valueOf(1) : unidade.getFactor();
	}

}
