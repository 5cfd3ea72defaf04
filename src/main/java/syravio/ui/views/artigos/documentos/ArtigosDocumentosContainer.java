package syravio.ui.views.artigos.documentos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

/**
 * Table of article documents whose layout comes from TableLayout. Of the object operations, only
 * editing has an effect here; it opens ArtigosEmissaoView.
 */
public class ArtigosDocumentosContainer extends TableLayoutContainer implements ITableLayoutContainer
{
  /**
   * Construtor da classe
   * 
   * @param viewer
   * @param labelProvider
   * @param tableLayout
   */
  public ArtigosDocumentosContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout)
  {
    super(viewer, labelProvider, tableLayout, true,true);
    
    resetTable();
  }

  
  /**
   * Retorna um novo objecto
   */
  @Override
  public Artigosdocumentos getNewObject()
  {
    // dummy
    return null;
  }
   
  
  /**
   * Cria um novo objecto e exibe-o na tabela
   */
  @Override
  public void createObject()
  {
    // dummy
  }
  
  
  /**
   * Insere um novo objecto
   */
  @Override
  public void insertObject() throws Exception
  {
    // Dummy
  }
  
 
  /**
   * Método evocado após a inserção dos dados
   */
  @Override
  public void postInsertObject() throws Exception
  {
    // Dummy  
  }
  
  
  /**
   * Remove um objecto
   */
  @Override
  public void removeObject()
  {
    // Dummy  
  }
  
  
  /**
   * Copia um objecto
   */
  @Override
  public void copyObject()
  {
    // dummy
  }
  
  
  /**
   * Edita o objecto seleccionado
   */
  @Override
  public void editObject()
  {  
    try
    {
      // Without the "Editar" permission on "artigosdocumentos" nothing happens and no message is
      // shown.
      if(SyraVio.hasPermission("artigosdocumentos","Editar"))
      {
        // The document is loaded again by the key built from its type code, series and number
        // before being passed to the view. With no selection the call throws and the error is
        // reported.
        Artigosdocumentos documento = (Artigosdocumentos) getSelectedObject();
        
        // Edita o documento
        new OpenViewAction("ArtigosEmissaoView",DatabaseManager.loadArtigosdocumentos(Artigosdocumentos.generateKey(documento.getTipodocumento().getCodigo(),documento.getSeriedocumento().getSerie(),documento.getNumerodocumento())),"Editar").run();
      }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }  
  
  
  /**
   * Retorna o número de objectos existentes na tabela
   */
  @Override
  public int getNumberOfObjects()
  {
    // The count comes from DatabaseManager, not from the rows currently shown.
    return DatabaseManager.getNumberOfArtigosdocumentos();
  }

  
  /**
   * Retorna uma colleçcao com os objectos respectivos
   */
  @Override
  public Collection<Object> retrieveObjects(QueryDefinition queryDefinition)
  {
    return (Collection<Object>) (Collection) DatabaseManager.getArtigosdocumentosCollection(queryDefinition);
  }
  
  
  /**
   * Refresca a tabela e os dados nas views dependentes
   */
  @Override
  public void updateTable()
  {
    // Refreshes this table first, then the article file and movement views, so all three show the
    // same data.
    refreshTable();
    
    // Actualiza o ficheiro de artigos
    ViewHelper.refreshView("ArtigosFicheiroView");
    
    // Actualiza os movimentos dos artigos
    ViewHelper.refreshView("ArtigosMovimentosView");
  }
}
