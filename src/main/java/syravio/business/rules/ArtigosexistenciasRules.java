package syravio.business.rules;

import java.math.BigDecimal;
import java.util.Collection;

import syravio.dao.model.classes.Armazens;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosmovimentos;

public class ArtigosexistenciasRules
{

	/**
	 * Applies the movement to the stock of one warehouse (sinal 1 applies, -1 reverts). A transfer
	 * (main movement of a type with movimentaartigos 3) takes its saidas out of the source and puts
	 * its entradas into the destination, and moves nothing when both are the same warehouse. Any
	 * other movement counts only in its own warehouse. The warehouse is recognised by reference, as
	 * the persistence passes the movement's own armazem and armazemdestino.
	 */
	public static void stock(Artigosexistencias existencias, Artigosmovimentos movimento, Armazens armazem, BigDecimal sinal) throws Exception
	{
		boolean origem = armazem == movimento.getArmazem();
		boolean destino = armazem == movimento.getArmazemdestino();
		boolean transferencia = movimento.getTipodocumento().getMovimentaartigos() == 3 && movimento.getNumerolinhaproducao().intValue() == 0;

		if (transferencia)
		{
			if (origem && destino) return;
			if (origem) existencias.setSaidas(existencias.getSaidas().add(movimento.getSaidas().multiply(sinal)));
			else if (destino) existencias.setEntradas(existencias.getEntradas().add(movimento.getEntradas().multiply(sinal)));
		}
		else if (origem)
		{
			existencias.setEntradas(existencias.getEntradas().add(movimento.getEntradas().multiply(sinal)));
			existencias.setSaidas(existencias.getSaidas().add(movimento.getSaidas().multiply(sinal)));
		}

		existencias.setStock(existencias.getEntradas().subtract(existencias.getSaidas()));
	}


	/**
	 * Recomputes every record's stock as entradas less saidas.
	 */
	public static void optimize(Collection<Artigosexistencias> existencias) throws Exception
	{
		for (Artigosexistencias existencia : existencias)
		existencia.setStock(existencia.getEntradas().subtract(existencia.getSaidas()));
	}

}
