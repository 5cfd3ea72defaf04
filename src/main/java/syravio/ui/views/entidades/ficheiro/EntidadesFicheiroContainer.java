/*
 * Lists and manages the entidades of one entity type in an SWT table, fetching, numbering and
 * deleting records through DatabaseManager. The type given to the constructor scopes every count,
 * query, new number and removal key. Remove, copy and edit act on the selected row; copy and edit
 * open "EntidadesRegistoView" with a duplicated or reloaded record. Errors in these actions go to
 * ExceptionHandler instead of propagating.
 */
package syravio.ui.views.entidades.ficheiro;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

/**
 * This class contains all code for the SWT TableViewer widget
 */
public class EntidadesFicheiroContainer extends TableLayoutContainer implements ITableLayoutContainer {
  
  /**
   * Set only after the super constructor returns, so anything that constructor triggers sees null
   * here, which retrieveObjects answers with an empty list.
   */
  private final Entidadestipos tipoentidade;

  public EntidadesFicheiroContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout layout, Entidadestipos tipoentidade) {
    super(viewer, labelProvider, layout, true, true);
    this.tipoentidade = tipoentidade;
    resetTable();
  }
  
  public Entidades getNewObject() {
	Entidades entidade = new Entidades(tipoentidade);
	// The number is reserved per type code and is only assigned to the new object here, not saved.
	entidade.setNumero(DatabaseManager.getNextNumeroEntidades(tipoentidade.getCodigo()));
	return entidade;
  }
  
  public void createObject() {
  }
  
  public void insertObject() throws Exception {
  }
  
  public void postInsertObject() throws Exception {
  }
  
  public void removeObject() {
      try {
    	  Entidades entidade = (Entidades) getSelectedObject();
          // The key combines the type code with the selected number, and any errors from the
          // removal result are shown before the table is refreshed.
          DatabaseManager.removeEntidades(
        		  Entidades.generateKey(tipoentidade.getCodigo(), entidade.getNumero())).showErrors();
          updateTable();
      }
      catch(Exception e){ ExceptionHandler.error(e); }
  }
  
  public void copyObject() {
      try {
    	  Entidades entidade = (Entidades) getSelectedObject();
    	  // The copy key uses the selected record's own type code, and the duplicate opens in
    	  // "Duplicar" mode rather than being saved here.
    	  new OpenViewAction(
    			  "EntidadesRegistoView",
    			  DatabaseManager.copyEntidades(Entidades.generateKey(entidade.getTipoentidade().getCodigo(), entidade.getNumero())),    			  
    			  "Duplicar").run();
      }
      catch(Exception e){ ExceptionHandler.error(e); }	  
  }
  
  public void editObject() {
      try {
      // Without the "Editar" permission the call silently does nothing.
      if(SyraVio.hasPermission("entidades", "Editar")) {
  	      Entidades entidade = (Entidades) getSelectedObject();
  	      new OpenViewAction(
     			  "EntidadesRegistoView",
     			  DatabaseManager.loadEntidades(entidade.getKey()),
    			  "Editar").run();  
      }
      }
      catch(Exception e){ ExceptionHandler.error(e); }	  
  }
  

  public int getNumberOfObjects() {
    return DatabaseManager.getNumberOfEntidades(tipoentidade.getCodigo());
  }
  
  public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) { 
    Collection entidades = new ArrayList();
    // With no type, the database is not queried and an empty list is returned.
    if(tipoentidade != null) {       
      // Existing rules on the type code are dropped first, so a user filter can't select another
      // type; this changes the caller's QueryDefinition in place.
      queryDefinition.getFilterMap().removeFieldRules("tipoentidade.codigo").addFieldRule("tipoentidade.codigo", "=", new FilterOperandMap(tipoentidade.getCodigo(), Integer.valueOf(0)));
      entidades = DatabaseManager.getEntidadesCollection(queryDefinition);
    }   
    return entidades;
  }
  
  public void updateTable() {
	  refreshTable();
  }
}
