/*
 * Applies or reverses the effect of article movements on the article itself. store reloads each
 * movement's article by code, updates prices, updates stock with sign +1, updates warehouse
 * records through the inherited methods and adjusts the origin link with sign -1. delete uses the
 * opposite signs and leaves prices untouched.
 */
package syravio.dao.database.persistence;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

import syravio.business.rules.ArtigosRules;
import syravio.dao.JDOPersistenceManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosmovimentos;

public class ArtigosPersistence extends ArtigosexistenciasPersistence
{
	public ArtigosPersistence(PersistenceManager pm) 
	{
		super(pm);
	}
	
	public void store(Collection<Artigosmovimentos> movimentos) throws Exception
	{
		Iterator<Artigosmovimentos> iterator = movimentos.iterator();
		while (iterator.hasNext()) {
		
			Artigosmovimentos movimento = iterator.next();
			Artigos artigo = (Artigos) JDOPersistenceManager.load(pm, Artigos.class, movimento.getArtigo().getCodigo());
			ArtigosRules.precos(artigo, movimento);
			// Stock gets +1 while the linked origin gets -1; delete below mirrors both signs.
			ArtigosRules.stock(artigo, movimento, BigDecimal.valueOf(1));
			storeExistencias(artigo, movimento);
			processLinks(artigo, movimento, BigDecimal.valueOf(-1));
			artigo.debug();
		}
	}
	
	public void delete(Collection<Artigosmovimentos> movimentos) throws Exception
	{	
		Iterator<Artigosmovimentos> iterator = movimentos.iterator();
		while (iterator.hasNext()) {
			
			Artigosmovimentos movimento = iterator.next();
			Artigos artigo = (Artigos) JDOPersistenceManager.load(pm, Artigos.class, movimento.getArtigo().getCodigo());
			ArtigosRules.stock(artigo, movimento, BigDecimal.valueOf(-1));
			deleteExistencias(artigo, movimento);
			processLinks(artigo, movimento, BigDecimal.valueOf(1));
			artigo.debug();
		}
	}	
	
	private void processLinks(Artigos artigo, Artigosmovimentos movimento, BigDecimal sinal) throws Exception
	{
		if (movimento.getNumerolinhaproducao().intValue() == 0 && movimento.getLinhadocumentoentidades() != null && movimento.getLinhadocumentoentidades().getLinhaorigem() != null && movimento.getLinhadocumentoentidades().getMovimentoartigos() != null) {
			
			Artigosmovimentos movimentoorigem = (Artigosmovimentos) JDOPersistenceManager.load(pm, Artigosmovimentos.class,
					Artigosmovimentos.generateKey(movimento.getLinhadocumentoentidades().getLinhaorigem().getKey(), movimento.getNumerolinhaproducao()));
			ArtigosRules.stock(artigo, movimentoorigem, movimento.getQuantidade().multiply(movimento.getFactor()), sinal);
		}
	}
}
