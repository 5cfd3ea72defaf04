/*
 * Builds the entity movement for a document and changes the open values of the earlier movements
 * that the document's lines reference. store acts only when the document type moves entities. It
 * then creates one movement, fills its values through the rules chosen by the type's
 * tipodocumento, links it to the document and its source documents, and applies the lines to the
 * sources with sign +1. delete finds the existing movement by its key and applies the lines with
 * sign -1. Both return a list with zero or one movement, ready for EntidadesPersistence.store or
 * delete.
 */
package syravio.dao.database.persistence;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

import syravio.business.rules.EntidadesmovimentosRules;
import syravio.business.rules.EntidadesmovimentosRulesFacturas;
import syravio.business.rules.EntidadesmovimentosRulesRecibos;
import syravio.dao.JDOPersistenceManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesmovimentosPersistence {

	private final PersistenceManager pm;

	public EntidadesmovimentosPersistence(PersistenceManager pm) {
		this.pm = pm;
	}

	/**
	 * The new movement is not made persistent here. Only the changed source movements are
	 * persisted, inside processLinks.
	 */
	public Collection<Entidadesmovimentos> store(Entidadesdocumentos documento) throws Exception {
		Collection<Entidadesmovimentos> movimentos = new ArrayList();
		if (documento.getTipodocumento().getMovimentaentidades().intValue() != 0) {
			Entidadesmovimentos movimento = new Entidadesmovimentos(documento);
			// When tipodocumento is 2, values come from EntidadesmovimentosRulesRecibos with the
			// movement alone. Every other type uses EntidadesmovimentosRulesFacturas with the
			// document's article total.
			if (documento.getTipodocumento().getTipodocumento().intValue() == 2) {
				EntidadesmovimentosRulesRecibos.valores(movimento);
			} else {
				EntidadesmovimentosRulesFacturas.valores(movimento, documento.getTotalartigos());
			}
			// createLinks sets the document's movement and attaches each source document to the
			// new movement. processLinks then moves the source values with sign +1.
			createLinks(documento, movimento);
			movimentos.add(movimento);
			processLinks(documento, BigDecimal.valueOf(1));
		}
		return movimentos;
	}

	public Collection<Entidadesmovimentos> delete(Entidadesdocumentos documento) throws Exception {
		Collection<Entidadesmovimentos> movimentos = new ArrayList();
		// The key combines the type code, the series and the document number. When no movement is
		// found, the list stays empty and the source values are left unchanged.
		Entidadesmovimentos movimento = JDOPersistenceManager.load(pm, Entidadesmovimentos.class,
				Entidadesmovimentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(),documento.getNumerodocumento()));
		if (movimento != null) {
			movimentos.add(movimento);
			processLinks(documento, BigDecimal.valueOf(-1));
		}
		return movimentos;
	}

	// ------------------------------------------------------------------
	// Operacoes internas
	// ------------------------------------------------------------------

	private void createLinks(Entidadesdocumentos documento, Entidadesmovimentos movimento) throws Exception {
		// Ligar o documento ao movimento
		documento.setMovimentoentidades(movimento);
		// Ligar os documentos de origem ao movimento
		Iterator<Entidadesdocumentoslinhas> iterator = documento.getLinhasdocumento().iterator();
		while (iterator.hasNext()) {
			Entidadesdocumentoslinhas linha = iterator.next();
			// Only a source movement is needed to attach the source document. A source line is not
			// required, unlike the price recalculation in processLinks.
			if (linha.getMovimentoorigem() != null) {
				Entidadesmovimentos movimentoorigem = JDOPersistenceManager.load(pm, Entidadesmovimentos.class, linha.getMovimentoorigem().getKey());
				movimento.addDocumentosorigem(movimentoorigem.getDocumento());
			}
		}
	}

	private void processLinks(Entidadesdocumentos documento, BigDecimal sinal) throws Exception {
		// Alterar saldos dos documentos de origem
		Iterator<Entidadesdocumentoslinhas> iterator = documento.getLinhasdocumento().iterator();
		while (iterator.hasNext()) {
			Entidadesdocumentoslinhas linha = iterator.next();
			if (linha.getMovimentoorigem() != null) {
				// The default amount is the line's own valoriliquidoiva. When the line also has a
				// source line and an article movement, it is replaced by the source line's price
				// times this line's quantity. For example, a source price of 2.50 and a quantity
				// of 6 give 15.00.
				BigDecimal valoriliquido = linha.getValoriliquidoiva();
				if ((linha.getLinhaorigem() != null) && (linha.getMovimentoartigos() != null)) {
					Entidadesdocumentoslinhas linhaorigem = JDOPersistenceManager.load(pm, Entidadesdocumentoslinhas.class, linha.getLinhaorigem().getKey());
					valoriliquido = linhaorigem.getPreco().multiply(linha.getQuantidade());
				}
				Entidadesmovimentos movimentoorigem = JDOPersistenceManager.load(pm, Entidadesmovimentos.class, linha.getMovimentoorigem().getKey());
				EntidadesmovimentosRules.valores(movimentoorigem, valoriliquido, sinal);
				// Each changed source movement is handed to the manager right after it is updated,
				// so the change is stored with the transaction.
				pm.makePersistent(movimentoorigem);
			}
		}
		
	}
}
