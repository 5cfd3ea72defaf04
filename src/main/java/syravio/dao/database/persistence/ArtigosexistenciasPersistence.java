/*
 * Keeps an article's per-warehouse stock records in step with a stock movement. For both the
 * source and the destination warehouse, it looks for the record whose key matches the movement's
 * article, warehouse, serial number, colour and size. If none matches, it creates and attaches
 * one. The movement is then applied through ArtigosexistenciasRules with sign +1 on store and -1
 * on delete. The PersistenceManager is kept here for subclasses.
 */
package syravio.dao.database.persistence;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

import org.dma.utils.java.ObjectUtils;

import syravio.business.rules.ArtigosexistenciasRules;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Armazens;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosmovimentos;

public class ArtigosexistenciasPersistence
{
	protected final PersistenceManager pm;
	
	public ArtigosexistenciasPersistence(PersistenceManager pm) 
	{
		this.pm = pm;
	}
	
	public void storeExistencias(Artigos artigo, Artigosmovimentos movimento) throws Exception
	{
		stock(artigo, movimento, movimento.getArmazem(), BigDecimal.valueOf(1));
		stock(artigo, movimento, movimento.getArmazemdestino(), BigDecimal.valueOf(1));
	}
	
	public void deleteExistencias(Artigos artigo, Artigosmovimentos movimento) throws Exception
	{
		stock(artigo, movimento, movimento.getArmazem(), BigDecimal.valueOf(-1));
		stock(artigo, movimento, movimento.getArmazemdestino(), BigDecimal.valueOf(-1));
	}

	private void stock(Artigos artigo, Artigosmovimentos movimento, Armazens armazem, BigDecimal sinal) throws Exception
	{
		// Only movements with tipostock 0 touch stock records, and a null warehouse, such as an
		// absent destination, is skipped.
		if (movimento.getTipostock().intValue() == 0 && armazem != null) {
			
			Artigosexistencias existencias = this.exists(artigo.getExistencias(), 
					movimento.getArtigo().getCodigo(), armazem.getCodigo(), 
					movimento.getNumeroserie(), movimento.getCor().getCodigo(), movimento.getTamanho().getCodigo());	

			if (existencias == null) {
				
				// A new record is built from the movement, assigned this warehouse and added to
				// the article before the rules apply the quantity.
				existencias = new Artigosexistencias(movimento);
				existencias.setArmazem(armazem);
				artigo.addExistencias(existencias);
			}		
		
			ArtigosexistenciasRules.stock(existencias, movimento, armazem, sinal);
		}
	}
	
	/**
	 * Searches linearly by the generated key. It returns null when nothing matches or when key
	 * generation or iteration throws; in either case the caller then creates a new record.
	 */
	private Artigosexistencias exists(Collection<Artigosexistencias> existencias, String artigo, String armazem, String numeroserie, String cor, String tamanho)
	{
		try {
			
			String key = Artigosexistencias.generateKey(artigo, armazem, numeroserie, cor, tamanho);
			
			Iterator<Artigosexistencias> iterator = existencias.iterator();
			while (iterator.hasNext()) {
				
				Artigosexistencias existencia = iterator.next();
				if (ObjectUtils.equals(key, existencia.getKey()))
					return existencia;
			}
			
		} catch (Exception e) {
			
			ExceptionHandler.error(e);
		}
		
		return null;
	}
}
