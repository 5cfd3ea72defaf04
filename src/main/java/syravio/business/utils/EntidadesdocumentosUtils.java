package syravio.business.utils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.numeric.Numerals;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Isencoesiva;
import syravio.dao.model.classes.Moedas;
import syravio.vars.GlobalVARS;
import syravio.vars.model.SizeVARS;

public class EntidadesdocumentosUtils
{

	public static String buildExtenso(Moedas moeda, BigDecimal total)
	{
		// INICIALIZACOES
		Numerals numerals = new Numerals(SizeVARS.entidadesdocumentos_total[1], new String[][] { { moeda.getInteirosingular(), moeda.getInteiroplural() }, { moeda.getDecimaissingular(), moeda.getDecimaisplural() } });
		return StringUtils.capitalize(numerals.toString(total));
	}


	/**
	 * Constroi a observação do documento consoante as isenções associadas nas linhas.
	 * 
	 * @param documento	- Documento de vendas
	 * @param linhas	- Conjunto de linhas do documento
	 * @return Observações do documento
	 */
	public static String buildObs(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas)
	{
		// INICIALIZACOES
		String obs = documento.getObs();

		// Any error is reported, and the observation is returned with whatever was appended before
		// it.
		try
		{
			// PROCURA ISENCOES DE IVA
			Collection<Isencoesiva> isencoes = getIsencoes(linhas);
			Debug.info("isencoes", isencoes.size());

			// CRIA LINHAS OBSERVACAO
			Iterator<Isencoesiva> iterator = isencoes.iterator();
			while (iterator.hasNext())
			{
				Isencoesiva isencao = iterator.next();
				// The separator is added only when text already exists, so the first entry has no
				// leading line break.
				obs = StringUtils.addIfNotEmpy(obs, GlobalVARS.SYSTEM_LINE_SEP);
				obs += isencao.getCodigo() + "=" + isencao.getDescricao();
				// Each exemption adds "codigo=descricao", plus "; artigolegal" when that field is
				// not empty.
				if (!isencao.getArtigolegal().isEmpty()) obs += "; " + isencao.getArtigolegal();
			}

		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		// DEVOLVE OBSERVACOES
		return obs;
	}


	/**
	 * Procura isenções de IVA no array de linhas do documento
	 * 
	 * @param linhas	- Conjunto de linhas do documento
	 * @return Conjunto de isenções de IVA no documento
	 */
	public static Collection<Isencoesiva> getIsencoes(Collection<Entidadesdocumentoslinhas> linhas)
	{
		try
		{
			// INICIALIZACOES
			Map<String, Isencoesiva> isencoes = new TreeMap<String, Isencoesiva>();

			// PERCORRE LINHAS DO DOCUMENTO
			Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();
			while (iterator.hasNext())
			{
				Entidadesdocumentoslinhas linha = iterator.next();

				// SE TIVER QUANTIDADE
				if (linha.getQuantidade().doubleValue() != 0)
				{
					// SE FOR ISENCAO DE IVA
					if (linha.getCodigoiva().getTipotaxa() == 3 && !"0".equals(linha.getIsencaoiva().getCodigo()))
					{
						// ADICIONA ISENCAO SE NAO JA FOI ADICIONADA
						Debug.info("### NOVA ISENCAO ###", linha.getIsencaoiva().getCodigo());
						// For a repeated code, the first line's exemption object is kept.
						if (!isencoes.containsKey(linha.getIsencaoiva().getCodigo())) isencoes.put(linha.getIsencaoiva().getCodigo(), linha.getIsencaoiva());
					}
				}
			}

			// DEVOLVE ISENCOES
			return isencoes.values();

		}
		catch (Exception e)
		{
			// Any error returns null rather than an empty collection.
			ExceptionHandler.error(e);
		}

		// NÃO DEVOLVE NADA
		return null;
	}


	/**
	 * An empty table gives zero. An error returns the sum accumulated up to that point.
	 */
	public static BigDecimal getTotaliva(Collection<Entidadesdocumentosivas> tabelaiva)
	{
		// INICIALIZACOES
		BigDecimal totaliva = BigDecimal.valueOf(0);

		try
		{
			// ACUMULA TOTALIVAS
			for (Entidadesdocumentosivas linha : tabelaiva)
			totaliva = totaliva.add(linha.getTotal());
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		// DEVOLVE TOTAL DE IVA
		return totaliva;
	}


	/**
	 * Clients use the creation date and suppliers the auxiliary date. Other types, or an error,
	 * return null.
	 */
	public static Date getData(Entidadesdocumentos documento, Entidadestipos tipoentidade)
	{
		// INICIALIZACOES
		Date data = null;

		try
		{
			switch (tipoentidade.getTipoentidade())
			{
				case 0: // CLIENTES
				{
					data = documento.getDatacriacao();
					break;
				}
				case 1: // FORNECEDORES
				{
					data = documento.getDataauxiliar();
					break;
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		// DEVOLVE DATA
		return data;
	}

	/**
	 * Same rule as the article-document variant, but it reads rounding from the document's own
	 * currency.
	 */
	public static BigDecimal getArredondatotais(Entidadesdocumentos documento)
	{
		BigDecimal arredondamento = BigDecimal.valueOf(0);

		if (documento.getTipodocumento().getArredondatotais() == 1)
		arredondamento = documento.getMoeda().getArredondatotais();

		return arredondamento;
	}

}
