/*
 * Loads, saves, removes, counts and steps through article records (Artigos) with JDO. Each public
 * method gets its own persistence manager from DatabaseManager, runs one transaction, and in a
 * finally block rolls back anything still active and closes the manager. Records handed to callers
 * are detached or transient copies, so they stay usable after the manager closes and must go back
 * through a store method to be written. The full store validates with ArtigosCheck, checks the key
 * through existsArtigos, and replaces the four dependent collections before persisting. Store and
 * remove failures are logged through ExceptionHandler and returned as messages in an ErrorHandler,
 * not thrown.
 */
package syravio.dao.database.manager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.query.QueryMap;
import syravio.dao.JDOHelper;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.consistency.ArtigosCheck;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.vars.gui.LabelVARS;

/**
 * Interface "Artigos" com as classes de
 * mapeamento que definem o comportamento objecto/relacional Java/BD.
 *
 */
public class ArtigosManager {

  /**
   * Reads one article by primary key, limiting how deep related objects are fetched, and returns a
   * detached copy that can be used after the manager closes; a missing code gives null instead of
   * an exception.
   */
  public Artigos loadArtigos( String codigo, int fetchDepth ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      pm.getFetchPlan().setMaxFetchDepth( fetchDepth );
      Artigos artigos = (Artigos) pm.getObjectById( Artigos.class, codigo );
      // Detaching must happen before commit and close, while the object is still managed; the copy
      // holds the fields and relations reached within fetchDepth.
      artigos = (Artigos) pm.detachCopy( artigos );
      tx.commit();
      return artigos;
     }
    catch( JDOFatalInternalException e ) { // registo nao existe
      return null;
    }
    catch( JDOObjectNotFoundException e ) { // registo nao existe
      return null;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  /**
   * Default depth 2, which also brings in the objects the article refers to directly, such as its
   * collections.
   */
  public Artigos loadArtigos( String codigo ) {
    return loadArtigos( codigo, 2 );
  }

  /**
   * Re-reads every article in the given collection by its code alone, in iteration order, inside
   * one transaction; the other fields of the input objects are ignored. Empty input gives an empty
   * list. A missing code is not caught here, so its exception reaches the caller and no partial
   * list is returned.
   */
  public Collection<Artigos> loadCollectionArtigos( Collection<Artigos> artigos ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      pm.getFetchPlan().setMaxFetchDepth( 2 );
      Collection<Artigos> artigos2 = new ArrayList<Artigos>();
      Iterator<Artigos> iterator = artigos.iterator();
      while( iterator.hasNext() ) {
        Artigos artigo = (Artigos) pm.getObjectById( Artigos.class, iterator.next().getCodigo() );
        artigos2.add( (Artigos) pm.detachCopy( artigo ) );
      }
      tx.commit();
      return artigos2;
     }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  /**
   * Persists the article as given, with no consistency or duplicate-key checks; the returned
   * ErrorHandler has no errors on success.
   */
  public ErrorHandler storeArtigos( Artigos artigos ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    // Set before begin so it applies to the reads of this transaction.
    tx.setOption( "transaction.serializeReadObjects", true );
    ErrorHandler error = new ErrorHandler();
    try {
      tx.begin();
      pm.makePersistent( artigos );
      tx.commit();
    }
    catch( javax.jdo.JDOOptimisticVerificationException e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistoinconsistente );
      return error;
    }
    catch( javax.jdo.JDODataStoreException e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistobloqueado );
      return error;
    }
    catch( Exception e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistogravar );
      return error;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
    return error;
  }

  /**
   * Saves an article together with its units, prices, composition and stock lists. The edited flag
   * says whether the caller is updating an existing record (true) or inserting a new one (false).
   */
  public ErrorHandler storeArtigos( Artigos artigos, Collection<Artigosunidades> unidades, Collection<Artigosprecos> precos, Collection<Artigoscomposicao> composicao, Collection<Artigosexistencias> existencias, boolean edited ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    tx.setOption( "transaction.serializeReadObjects", true );
    ErrorHandler error = new ErrorHandler();
    try {
      JDOHelper.debug( artigos );
      tx.begin();
      // verificar integridade
      error = ArtigosCheck.consistency( artigos );
      // Returning inside try still runs the finally block, which rolls back the transaction just
      // begun.
      if( error.hasErrors() ) return error;
      // nao permitir registos com chaves duplicadas
      boolean exists = existsArtigos( artigos.getCodigo() );
      // Rejects a mismatch between intent and database: edited=true for a code that is not stored
      // (update of nothing), or edited=false for a code that already exists (duplicate insert).
      // Example: edited=false with an existing code gives exists=true, so the inconsistent-record
      // message is returned and nothing is written.
      if( (edited && !exists) || (!edited && exists) ) {
        error.addError( LabelVARS.msgwin_erro_BDregistoinconsistente );
        return error;
      }
      // definir campos das colunas nao mapeadas
      if( edited && exists ) {
        // On an update, the collections currently on the article are deleted, then replaced by
        // copies made with cloneCopy from the lists the caller passed. A new record takes those
        // lists as they are.
        pm.deletePersistentAll( artigos.getUnidades() );
        pm.deletePersistentAll( artigos.getPrecos() );
        pm.deletePersistentAll( artigos.getComposicao() );
        pm.deletePersistentAll( artigos.getExistencias() );
        artigos.setUnidades( Artigosunidades.cloneCopy( unidades ) );
        artigos.setPrecos( Artigosprecos.cloneCopy( precos ) );
        artigos.setComposicao( Artigoscomposicao.cloneCopy( composicao ) );
        artigos.setExistencias( Artigosexistencias.cloneCopy( existencias ) );
      }
      else{
        artigos.setUnidades( unidades );
        artigos.setPrecos( precos );
        artigos.setComposicao( composicao );
        artigos.setExistencias( existencias );
      }
      // The result of makePersistent is kept because JDO may return a different instance from the
      // one passed, for example when attaching a detached object.
      artigos = (Artigos) pm.makePersistent( artigos );
      JDOHelper.debug( artigos );
      tx.commit();
      JDOHelper.debug( artigos );
    }
    catch( javax.jdo.JDOOptimisticVerificationException e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistoinconsistente );
      return error;
    }
    catch( javax.jdo.JDODataStoreException e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistobloqueado );
      return error;
    }
    catch( Exception e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistogravar );
      return error;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
    return error;
  }

  /**
   * Deletes the article and its four dependent collections in one transaction, so either all of
   * them go or none. A code with no record makes getObjectById throw JDOObjectNotFoundException, a
   * subclass of JDODataStoreException, so that case comes back with the locked-record message.
   */
  public ErrorHandler removeArtigos( String codigo ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    tx.setOption( "transaction.serializeReadObjects", true );
    ErrorHandler error = new ErrorHandler();
    try {
      tx.begin();
      Artigos artigos = (Artigos) pm.getObjectById( Artigos.class, codigo );
      // The children are deleted explicitly before the parent; nothing in this method cascades
      // them.
      pm.deletePersistentAll( artigos.getUnidades() );
      pm.deletePersistentAll( artigos.getPrecos() );
      pm.deletePersistentAll( artigos.getComposicao() );
      pm.deletePersistentAll( artigos.getExistencias() );
      pm.deletePersistent( artigos );
      tx.commit();
    }
    catch( javax.jdo.JDOOptimisticVerificationException e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistoinconsistente );
      return error;
    }
    catch( javax.jdo.JDODataStoreException e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistobloqueado );
      return error;
    }
    catch( Exception e ) {
      ExceptionHandler.error( e );
      error.addError( LabelVARS.msgwin_erro_BDregistoremover );
      return error;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
    return error;
  }

  /**
   * Builds an unsaved copy of a stored article to start a new one. Stock records are removed, both
   * dates are set to today, and every quantity and price total (entries, exits, the five stock
   * figures, and the three unit prices) is reset to zero. The caller still has to set a new code
   * and store the copy.
   */
  public Artigos copyArtigos( String codigo ) throws Exception {
    Artigos artigos =  loadArtigos( codigo ).cloneCopy();
    artigos.removeExistencias();
    artigos.setDatacriacao( TimeDateUtils.getCurrentDate() );
    artigos.setDataalteracao( TimeDateUtils.getCurrentDate() );
    artigos.setEntradas( BigDecimal.valueOf( 0 ) );
    artigos.setSaidas( BigDecimal.valueOf( 0 ) );
    artigos.setStockreal( BigDecimal.valueOf( 0 ) );
    artigos.setStockexterior( BigDecimal.valueOf( 0 ) );
    artigos.setStockreservado( BigDecimal.valueOf( 0 ) );
    artigos.setStockencomendado( BigDecimal.valueOf( 0 ) );
    artigos.setStockprevisto( BigDecimal.valueOf( 0 ) );
    artigos.setPrecoupc( BigDecimal.valueOf( 0 ) );
    artigos.setPrecoupv( BigDecimal.valueOf( 0 ) );
    artigos.setPrecopcm( BigDecimal.valueOf( 0 ) );
    return artigos;
  }

  /**
   * Looks up the code by primary key without loading a copy; JDOObjectNotFoundException means no
   * record.
   */
  public boolean existsArtigos( String codigo ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      Artigos artigos = (Artigos) pm.getObjectById( Artigos.class, codigo );
      tx.commit();
      return artigos!=null ? true : false;
    }
    catch( JDOObjectNotFoundException e ) { // registo nao existe
      return false;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  public boolean existsNextArtigo( String codigo ) {
    if( getNextArtigo( codigo )!=null ) return true;
    return false;
  }

  public boolean existsPreviousArtigo( String codigo ) {
    if( getPreviousArtigo( codigo )!=null ) return true;
    return false;
  }

  /**
   * Counts articles with a count(this) aggregate, so no records are loaded; the long result is
   * narrowed to int.
   */
  public int getNumberOfArtigos() {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      Query query = pm.newQuery( Artigos.class );
      query.setResult( "count(this)" );
      Long nobjects = (Long) query.execute();
      query.closeAll();
      tx.commit();
      return (int) nobjects.longValue();
    }
    finally {
     if( tx.isActive() ) tx.rollback();
     DatabaseManager.closePersistenceManager( pm );
    }
  }

  /**
   * Finds the smallest code greater than the given one, then loads that article with loadArtigos
   * in a second persistence manager. Example: with stored codes A01, A02 and A05, the input A02
   * selects A05. The order is the datastore's string order, not a numeric one.
   */
  public Artigos getNextArtigo( String codigo ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    String codigo2 = null;
    try {
      tx.begin();
      // The parameter name is QueryMap.MEMVAR[0] followed by codigo, and the same name must appear
      // in the filter and in the declaration.
      String memvar_codigo = QueryMap.MEMVAR[0] + "codigo";
      Query query = pm.newQuery( Artigos.class, "codigo>" + memvar_codigo );
      query.declareParameters( "String " + memvar_codigo );
      query.setResult( "min(codigo)" );
      codigo2 = (String) query.execute( codigo );
      query.closeAll();
      tx.commit();
    }
    finally {
     if( tx.isActive() ) tx.rollback();
     DatabaseManager.closePersistenceManager( pm );
    }
    return loadArtigos( codigo2 );
  }

  /**
   * Mirror of getNextArtigo: takes the largest code smaller than the given one, so with A01, A02
   * and A05, the input A05 selects A02.
   */
  public Artigos getPreviousArtigo( String codigo ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    String codigo2 = null;
    try {
      tx.begin();
      String memvar_codigo = QueryMap.MEMVAR[0] + "codigo";
      Query query = pm.newQuery( Artigos.class, "codigo<" + memvar_codigo );
      query.declareParameters( "String " + memvar_codigo );
      query.setResult( "max(codigo)" );
      codigo2 = (String) query.execute( codigo);
      query.closeAll();
      tx.commit();
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
    return loadArtigos( codigo2 );
  }

  @SuppressWarnings( "unchecked" )
  public Collection<Artigos> getArtigosCollection() {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      Query query = pm.newQuery( Artigos.class );
      query.setOrdering( "codigo ascending");
      Collection<Artigos> artigos = (Collection<Artigos>) query.execute();
      artigos = pm.detachCopyAll( artigos );
      query.closeAll();
      tx.commit();
      return artigos;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  @SuppressWarnings( "unchecked" )
  public Collection<Artigos> getArtigosCollection( QueryDefinition queryDefinition ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      PreparedQuery pquery = queryDefinition.prepareQuery( pm, true );
      Collection<Artigos> artigos = (Collection<Artigos>) pquery.getJDOQuery().executeWithMap( pquery.getArgumentsMap() );
      pm.makeTransientAll( artigos, true );
      tx.commit();
      return artigos;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

}
