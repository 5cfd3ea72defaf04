/*
 * Applies an entity's movements to its own balance and to the balances of the source movements
 * that its document lines point to, and reverses both on delete. store walks the movements,
 * applies each to the entity with sign +1 and to its sources with sign -1, then passes the article
 * movements to the inherited storeArtigos. delete runs the same loop with the two signs swapped
 * and leaves article records alone. Source movements are reloaded by key through the persistence
 * manager held by the superclass.
 */
package syravio.dao.database.persistence;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

import syravio.business.rules.EntidadesRules;
import syravio.dao.JDOPersistenceManager;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesPersistence extends EntidadesartigosPersistence {
	
	public EntidadesPersistence(PersistenceManager pm) {
		super(pm);
	}
	
	/**
	 * The entity side and the source side always get opposite signs. This keeps the entity's
	 * balance change and its sources' balance change in step, and delete undoes the pair by
	 * swapping the signs.
	 */
	public void store(Entidades entidade, Collection<Entidadesmovimentos> movimentos,Collection <Artigosmovimentos> artigosMovimentos) throws Exception {
		Iterator<Entidadesmovimentos> iterator = movimentos.iterator();
		while (iterator.hasNext()) {
			Entidadesmovimentos movimento = iterator.next();
			//Actualizar saldo da entidade
			EntidadesRules.saldo(entidade, movimento, BigDecimal.valueOf(1));
			//Actualizar movimentos de origem
			processLinks(entidade, movimento, BigDecimal.valueOf(-1));
		}
		
		
		storeArtigos(entidade, artigosMovimentos);
	}
	
	/**
	 * Unlike store, this does not touch article movements: deleteArtigos is never called here.
	 */
	public void delete(Entidades entidade, Collection<Entidadesmovimentos> movimentos) throws Exception {
		Iterator<Entidadesmovimentos> iterator = movimentos.iterator();
		while (iterator.hasNext()) {
			Entidadesmovimentos movimento = iterator.next();
			//Remover valores do movimento pelos dados da entidade
			EntidadesRules.saldo(entidade, movimento, BigDecimal.valueOf(-1));
			//Remover valores do movimentos de origem
			processLinks(entidade, movimento, BigDecimal.valueOf(1));
		}
	}
	
	// ------------------------------------------------------------------
	// Operacoes internas
	// ------------------------------------------------------------------
	
	private void processLinks(Entidades entidade, Entidadesmovimentos movimento, BigDecimal sinal) throws Exception {
		// The lines come from the movement's own document, so every movement passed in must have a
		// document with its lines loaded.
		Iterator<Entidadesdocumentoslinhas> iterator = movimento.getDocumento().getLinhasdocumento().iterator();
		while (iterator.hasNext()) {
			Entidadesdocumentoslinhas linha = iterator.next();
			// A line counts only when it has both a source movement and a source line. Its amount
			// is the source line's price times this line's quantity. For example, price 12.50 and
			// quantity 4 give 50.00, which is passed to saldo with the given sign.
			if ((linha.getMovimentoorigem() != null) && (linha.getLinhaorigem() != null)) {
				Entidadesmovimentos movimentoorigem = JDOPersistenceManager.load(pm, Entidadesmovimentos.class, linha.getMovimentoorigem().getKey());
				EntidadesRules.saldo(entidade, movimentoorigem, linha.getLinhaorigem().getPreco().multiply(linha.getQuantidade()), sinal);
			}
		}
	}
	
}
