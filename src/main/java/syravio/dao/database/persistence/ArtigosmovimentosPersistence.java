/*
 * Builds and finds the article movements of a document. The store overloads act only when the
 * document type moves articles. They create one movement per line that has an article, add
 * component movements when the type also moves production, and return the list. The delete
 * overloads query the movements stored for the document's type, series and number. For entity
 * documents, each line is linked to its movement. The origin movements also have their quantities
 * adjusted: with sign -1 on store and +1 on delete.
 */
package syravio.dao.database.persistence;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import syravio.business.rules.ArtigosmovimentosRules;
import syravio.dao.JDOPersistenceManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class ArtigosmovimentosPersistence
{
	private final PersistenceManager pm;

	public ArtigosmovimentosPersistence(PersistenceManager pm)
	{
		this.pm = pm;
	}

	@SuppressWarnings("unchecked")
	public Collection<Artigosmovimentos> store(Artigosdocumentos documento) throws Exception 
	{
		Collection<Artigosmovimentos> movimentos = new ArrayList<Artigosmovimentos>();
		
		if (documento.getTipodocumento().getMovimentaartigos().intValue() != 0) {
		
			Iterator<Artigosdocumentoslinhas> iterator = documento.getLinhasdocumento().iterator();
			while (iterator.hasNext()) {
				
				Artigosdocumentoslinhas linha = iterator.next();
				
				if (linha.getArtigo() != null) {
					
					
					Artigosmovimentos movimento = new Artigosmovimentos(linha);
					// processProducao runs before ArtigosmovimentosRules.quantidades, so component
					// quantities are based on the quantity taken from the line. The main movement
					// is added ahead of its components.
					Collection<Artigosmovimentos> movimentos2 = processProducao(movimento);
					ArtigosmovimentosRules.quantidades(movimento);
					movimentos.add(movimento);
					movimentos.addAll(movimentos2);
				}
			}
		}
		
		return movimentos;
	}

	@SuppressWarnings("unchecked")
	public Collection<Artigosmovimentos> store(Entidadesdocumentos documento) throws Exception 
	{
		Collection<Artigosmovimentos> movimentos = new ArrayList<Artigosmovimentos>();
		
		if (documento.getTipodocumento().getMovimentaartigos().intValue() != 0) {
		
			Iterator<Entidadesdocumentoslinhas> iterator = documento.getLinhasdocumento().iterator();
			while (iterator.hasNext()) {
				
				Entidadesdocumentoslinhas linha = iterator.next();
				
				if (linha.getArtigo() != null) {
					
					Artigosmovimentos movimento = new Artigosmovimentos(linha);
					Collection<Artigosmovimentos> movimentos2 = processProducao(movimento);
					ArtigosmovimentosRules.quantidades(movimento);
					// The line keeps a reference to its new movement; processLinks requires this
					// link to be non-null before it adjusts an origin movement.
					createLinks(linha, movimento);
					movimentos.add(movimento);
					movimentos.addAll(movimentos2);
				}
			}
			
			// Origin adjustment runs once, after all lines are converted, with sign -1.
			processLinks(movimentos, BigDecimal.valueOf(-1));
		}
		
		return movimentos;
	}

	public Collection<Artigosmovimentos> delete(Artigosdocumentos documento) throws Exception 
	{
		// Movements are matched by document type code, series and number. Nothing is deleted in
		// this method; it only returns the matching movements.
		Query query = pm.newQuery(Artigosmovimentos.class, "tipodocumento.codigo==pCodigo && " +
														   "seriedocumento.serie==pSerie && " +
														   "numerodocumento=="+documento.getNumerodocumento());
		query.declareParameters("String pCodigo, String pSerie");
		Collection<Artigosmovimentos> movimentos = (Collection<Artigosmovimentos>) query.execute(
				documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie());
		return movimentos;
	}

	public Collection<Artigosmovimentos> delete(Entidadesdocumentos documento) throws Exception 
	{
		Query query = pm.newQuery(Artigosmovimentos.class, "tipodocumento.codigo==pCodigo && " +
														   "seriedocumento.serie==pSerie && " +
														   "numerodocumento=="+documento.getNumerodocumento());
		query.declareParameters("String pCodigo, String pSerie");
		Collection<Artigosmovimentos> movimentos = (Collection<Artigosmovimentos>) query.execute(
				documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie());
		
		// Before returning, the origin movements of these movements are adjusted with sign +1,
		// undoing the store-time adjustment.
		processLinks(movimentos, BigDecimal.valueOf(1));

		return movimentos;
	}

	private void createLinks(Entidadesdocumentoslinhas linha, Artigosmovimentos movimento) throws Exception
	{
		linha.setMovimentoartigos(movimento);
	}

	private void processLinks(Collection<Artigosmovimentos> movimentos, BigDecimal sinal) throws Exception
	{
		Iterator<Artigosmovimentos> iterator = movimentos.iterator();
		
		while (iterator.hasNext()) {
			
			Artigosmovimentos movimento = iterator.next();
			
			if (movimento.getNumerolinhaproducao().intValue() == 0 && movimento.getLinhadocumentoentidades() != null && 
					movimento.getLinhadocumentoentidades().getLinhaorigem() != null && movimento.getLinhadocumentoentidades().getMovimentoartigos() != null) {
				
				Artigosmovimentos movimentoorigem = (Artigosmovimentos) JDOPersistenceManager.load(pm, Artigosmovimentos.class,
						Artigosmovimentos.generateKey(movimento.getLinhadocumentoentidades().getLinhaorigem().getKey(), movimento.getNumerolinhaproducao()));
				ArtigosmovimentosRules.quantidades(movimentoorigem, movimento.getQuantidade(), sinal);
				pm.makePersistent(movimentoorigem);
			}
		}
	}
	
	private Collection<Artigosmovimentos> processProducao(Artigosmovimentos movimento) throws Exception
	{
		Collection<Artigosmovimentos> movimentos = new ArrayList<Artigosmovimentos>();
		
		// Only document types with a non-zero movimentaproducao expand a movement into its
		// article's composition. A missing article yields no components.
		if (movimento.getTipodocumento().getMovimentaproducao().intValue() != 0) {
			
			Artigos artigo = (Artigos) JDOPersistenceManager.load(pm, Artigos.class, movimento.getArtigo().getCodigo());
			
			if (artigo != null) {
				
				Iterator<Artigoscomposicao> iterator = artigo.getComposicao().iterator();
				
				while (iterator.hasNext()) {
					
					Artigoscomposicao linha = iterator.next();
					// Each component movement is a copy of the main movement with stock type 0 and
					// the component's article, unit and cost. Its quantity is the component
					// quantity times the main quantity: 2 per unit on a 5-unit line gives 10,
					// valued at 10 times cost.
					Artigosmovimentos movimento2 = (Artigosmovimentos) movimento.cloneCopy();
					movimento2.setTipostock(0);
					movimento2.setArtigo(linha.getComponente());
					movimento2.setDescricao(linha.getDescricao());
					movimento2.setUnidademedida(linha.getUnidademedida());
					movimento2.setPreco(linha.getPrecocusto());
					movimento2.setFactor(BigDecimal.valueOf(1));
					movimento2.setQuantidade(linha.getQuantidade().multiply(movimento.getQuantidade()));
					movimento2.setValoriliquido(movimento2.getQuantidade().multiply(movimento2.getPreco()));
					movimento2.setNumeroserie("0");
					// Storing the composition line number marks the copy as a component movement.
					// processLinks only handles movements where this number is 0.
					movimento2.setNumerolinhaproducao(linha.getNumerolinha());
					movimento2.setKey();
					
					// The factor set to 1 above stays unless an Artigosunidades record exists for
					// this component and unit, in which case its factor replaces it.
					Artigosunidades unidade = (Artigosunidades) JDOPersistenceManager.load(pm, Artigosunidades.class, 
							Artigosunidades.generateKey(linha.getComponente().getCodigo(), linha.getUnidademedida().getCodigo()));
					if (unidade != null)
						movimento2.setFactor(unidade.getFactor());
					
					// Quantities are finalised using the document type's movimentaproducao value.
					ArtigosmovimentosRules.quantidades(movimento2, movimento.getTipodocumento().getMovimentaproducao());
					
					movimentos.add(movimento2);
				}
			}
		}

		return movimentos;
	}
}
