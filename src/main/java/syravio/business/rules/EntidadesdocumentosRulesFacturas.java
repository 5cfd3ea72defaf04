package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import syravio.SyraVio;
import syravio.business.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentosRulesFacturas
{

	private static final BigDecimal CEM = BigDecimal.valueOf(100);

	/**
	 * Recomputes every line, then the totals. The document's discount (percdesconto) comes off the
	 * lines' net values, e.g. net 200.00 with 5% gives 190.00. The VAT table has one row per VAT
	 * code, in code order: the discounted base and its VAT, rounded to the currency's VAT step.
	 * total = gross - discounts + VAT; the withholding is shown apart (totalretencoes). The articles'
	 * total is the gross value of the lines with an article. Totals have the parameters' total
	 * decimals, and total the currency's step when the document type rounds totals.
	 */
	public static void totais(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas) throws Exception
	{
		int decimais = SyraVio.getParametros().getDecimaistotais();
		BigDecimal percdesconto = documento.getPercdesconto() == null ? BigDecimal.valueOf(0) : documento.getPercdesconto();
		// part left after the document's discount
		BigDecimal factor = CEM.subtract(percdesconto).divide(CEM);

		BigDecimal totalartigos = BigDecimal.valueOf(0);
		BigDecimal totaliliquido = BigDecimal.valueOf(0);
		BigDecimal totalliquido = BigDecimal.valueOf(0);
		BigDecimal totalservicos = BigDecimal.valueOf(0);
		BigDecimal totalprodutos = BigDecimal.valueOf(0);
		BigDecimal totalretencoes = BigDecimal.valueOf(0);
		BigDecimal totaldeducoes = BigDecimal.valueOf(0);
		Map<String, BigDecimal> bases = new TreeMap<String, BigDecimal>();
		Map<String, Codigosiva> codigos = new TreeMap<String, Codigosiva>();

		// ACUMULA LINHAS
		for (Entidadesdocumentoslinhas linha : linhas)
		{
			EntidadesdocumentoslinhasRules.valores(documento, linha);
			if (linha.getArtigo() != null) totalartigos = totalartigos.add(linha.getValoriliquido());
			totaliliquido = totaliliquido.add(linha.getValoriliquido());
			totalliquido = totalliquido.add(linha.getValorliquido());
			totalservicos = totalservicos.add(linha.getValorservicos());
			totalprodutos = totalprodutos.add(linha.getValorprodutos());
			totalretencoes = totalretencoes.add(linha.getValorretencao());
			totaldeducoes = totaldeducoes.add(linha.getDeducao());
			if (linha.getCodigoiva() != null)
			{
				String codigo = linha.getCodigoiva().getCodigo();
				BigDecimal base = bases.containsKey(codigo) ? bases.get(codigo) : BigDecimal.valueOf(0);
				bases.put(codigo, base.add(linha.getValorliquido()));
				codigos.put(codigo, linha.getCodigoiva());
			}
		}

		// TABELA DE IVA
		BigDecimal arredondaiva = documento.getMoeda() == null ? null : documento.getMoeda().getArredondaiva();
		documento.getTabelaiva().clear();
		int numerolinha = 1;
		for (String codigo : bases.keySet())
		{
			Codigosiva codigoiva = codigos.get(codigo);
			BigDecimal valorbase = bases.get(codigo).multiply(factor).setScale(decimais, RoundingMode.HALF_UP);
			Entidadesdocumentosivas iva = new Entidadesdocumentosivas();
			iva.init();
			iva.setDocumento(documento);
			iva.setNumerolinha(numerolinha++);
			iva.setCodigoiva(codigoiva);
			iva.setValorbase(valorbase);
			iva.setTaxa(codigoiva.getTaxa());
			iva.setTotal(round(valorbase.multiply(codigoiva.getTaxa()).divide(CEM), arredondaiva, decimais));
			documento.getTabelaiva().add(iva);
		}

		// TOTAIS
		BigDecimal totaldesconto = totaliliquido.subtract(totalliquido.multiply(factor));
		BigDecimal totaliva = EntidadesdocumentosUtils.getTotaliva(documento.getTabelaiva());
		totaliliquido = totaliliquido.setScale(decimais, RoundingMode.HALF_UP);
		totaldesconto = totaldesconto.setScale(decimais, RoundingMode.HALF_UP);

		documento.setTotalartigos(totalartigos.setScale(decimais, RoundingMode.HALF_UP));
		documento.setTotalservicos(totalservicos.multiply(factor).setScale(decimais, RoundingMode.HALF_UP));
		documento.setTotalprodutos(totalprodutos.multiply(factor).setScale(decimais, RoundingMode.HALF_UP));
		documento.setTotalretencoes(totalretencoes.multiply(factor).setScale(decimais, RoundingMode.HALF_UP));
		documento.setTotaldeducoes(totaldeducoes.setScale(decimais, RoundingMode.HALF_UP));
		documento.setTotaliliquido(totaliliquido);
		documento.setTotaldesconto(totaldesconto);
		documento.setTotaliva(totaliva);
		documento.setTotal(round(totaliliquido.subtract(totaldesconto).add(totaliva), EntidadesdocumentosUtils.getArredondatotais(documento), decimais));
		documento.setTotalentregue(totalentregue(documento));
	}


	/**
	 * Sum of the payment deliveries.
	 */
	static BigDecimal totalentregue(Entidadesdocumentos documento)
	{
		BigDecimal total = BigDecimal.valueOf(0);
		for (Entidadesdocumentosentregas entrega : documento.getEntregaspagamento())
		total = total.add(entrega.getValor());
		return total.setScale(SyraVio.getParametros().getDecimaistotais(), RoundingMode.HALF_UP);
	}


	/**
	 * Rounds to the nearest multiple of arredondamento when it is above zero, then to decimais.
	 */
	static BigDecimal round(BigDecimal valor, BigDecimal arredondamento, int decimais)
	{
		if (arredondamento != null && arredondamento.signum() > 0)
		valor = valor.divide(arredondamento, 0, RoundingMode.HALF_UP).multiply(arredondamento);
		return valor.setScale(decimais, RoundingMode.HALF_UP);
	}

}
