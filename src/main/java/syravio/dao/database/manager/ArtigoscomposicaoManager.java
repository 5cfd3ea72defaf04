/*
 * Loads, saves, removes, counts and lists article-composition records (Artigoscomposicao) by their
 * String key through JDO. Each method gets its own persistence manager from DatabaseManager, uses
 * one transaction, and in a finally block rolls back anything still active and closes the manager.
 * Returned records are detached or transient so they can be used after closing. Unlike
 * ArtigosManager, store and remove catch nothing, so their failures reach the caller as JDO
 * exceptions after rollback.
 */
package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigoscomposicao;

/**
 * Interface "Artigoscomposicao" com as classes de
 * mapeamento que definem o comportamento objecto/relacional Java/BD.
 *
 */
public class ArtigoscomposicaoManager {

  /**
   * Returns a detached copy of the record, or null when the key is not found.
   */
  public Artigoscomposicao loadArtigoscomposicao( String key ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      Artigoscomposicao artigoscomposicao = (Artigoscomposicao) pm.getObjectById( Artigoscomposicao.class, key );
      artigoscomposicao = (Artigoscomposicao) pm.detachCopy( artigoscomposicao );
      tx.commit();
      return artigoscomposicao;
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
   * Writes the record as given, with no validation. An exception rolls back and propagates to the
   * caller.
   */
  public void storeArtigoscomposicao( Artigoscomposicao artigoscomposicao ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    // Set before begin so the option covers this transaction's reads.
    tx.setOption( "transaction.serializeReadObjects", true );
    try {
      tx.begin();
      pm.makePersistent( artigoscomposicao );
      tx.commit();
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  /**
   * Deletes by key. A missing key makes getObjectById throw, and that exception reaches the
   * caller.
   */
  public void removeArtigoscomposicao( String key ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    tx.setOption( "transaction.serializeReadObjects", true );
    try {
      tx.begin();
      Artigoscomposicao artigoscomposicao = (Artigoscomposicao) pm.getObjectById( Artigoscomposicao.class, key );
      pm.deletePersistent( artigoscomposicao );
      tx.commit();
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  /**
   * Reports whether the key exists; a lookup that throws JDOObjectNotFoundException gives false.
   */
  public boolean existsArtigoscomposicao( String key ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      Artigoscomposicao artigoscomposicao = (Artigoscomposicao) pm.getObjectById( Artigoscomposicao.class, key );
      tx.commit();
      return artigoscomposicao!=null ? true : false;
    }
    catch( JDOObjectNotFoundException e ) { // registo nao existe
      return false;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  /**
   * Counts records with a count(this) aggregate, without loading them; the long is narrowed to
   * int.
   */
  public int getNumberOfArtigoscomposicao() {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      Query query = pm.newQuery( Artigoscomposicao.class );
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

  @SuppressWarnings( "unchecked" )
  public Collection<Artigoscomposicao> getArtigoscomposicaoCollection() {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      Query query = pm.newQuery( Artigoscomposicao.class );
      query.setOrdering( "artigo ascending");
      Collection<Artigoscomposicao> artigoscomposicao = (Collection<Artigoscomposicao>) query.execute();
      artigoscomposicao = pm.detachCopyAll( artigoscomposicao );
      query.closeAll();
      tx.commit();
      return artigoscomposicao;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

  @SuppressWarnings( "unchecked" )
  public Collection<Artigoscomposicao> getArtigoscomposicaoCollection( QueryDefinition queryDefinition ) {
    PersistenceManager pm = DatabaseManager.getPersistenceManager();
    JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
    try {
      tx.begin();
      PreparedQuery pquery = queryDefinition.prepareQuery( pm, true );
      Collection<Artigoscomposicao> artigoscomposicao = (Collection<Artigoscomposicao>) pquery.getJDOQuery().executeWithMap( pquery.getArgumentsMap() );
      pm.makeTransientAll( artigoscomposicao, true );
      tx.commit();
      return artigoscomposicao;
    }
    finally {
      if( tx.isActive() ) tx.rollback();
      DatabaseManager.closePersistenceManager( pm );
    }
  }

}
