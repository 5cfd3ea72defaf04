/*
 * Backs the lines table of the emission view with the line collection of the document held in the
 * view's parameters, ignoring any query. updateTable is the central step: it runs the document
 * process over the table's objects, refreshes the viewer, rebuilds the VAT tab's table and
 * revalidates the cells. getNewObject supplies blank lines for the document's entity, and the
 * create, insert, remove, copy and edit hooks do nothing in this container.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.business.process.EntidadesdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class EntidadesEmissaoTab1Container extends TableLayoutContainer implements ITableLayoutContainer{

  private final EntidadesEmissaoView view;

  /**
   * @param view
   * @param viewer
   * @param contentProvider
   * @param labelProvider
   * @param tableLayout
   */
  public EntidadesEmissaoTab1Container(
      EntidadesEmissaoView view, 
      TableViewer viewer,
      IStructuredContentProvider contentProvider,
      ITableLabelProvider labelProvider,
      TableLayout tableLayout){

    super(viewer, labelProvider, tableLayout, false, false);
    // Set after super(...), so the view is still null while the superclass constructor runs, but
    // it is set before resetTable below.
    this.view = view;

    // prepara tabela
    resetTable();  

  }


  /**
   * Devolve um novo objecto.
   */
  @Override
  public Entidadesdocumentoslinhas getNewObject(){

    // Requires a document entity, since getEntidade() is dereferenced. The discount depends on the
    // document type: type 2 takes getDescontorecibo, and any other type (for example 1) takes
    // getDescontofactura.
    return new Entidadesdocumentoslinhas(view.getParameters().getEntidadesdocumentos().getEntidade(), 
        view.getTipodocumento().getTipodocumento()==2 ?
            view.getParameters().getEntidadesdocumentos().getEntidade().getDescontorecibo() : 
              view.getParameters().getEntidadesdocumentos().getEntidade().getDescontofactura());
  }


  @Override
  public void createObject(){}


  @Override
  public void insertObject(){}


  @Override
  public void postInsertObject() throws Exception{}


  @Override
  public void removeObject(){}


  @Override
  public void copyObject(){}


  @Override
  public void editObject(){}


  @Override
  public Collection<Object> retrieveObjects(QueryDefinition queryDefinition){
    // The queryDefinition is ignored. The cast goes through Collection<?> because Java will not
    // convert a Collection<Entidadesdocumentoslinhas> directly to Collection<Object>, and the cast
    // is unchecked.
    return (Collection<Object>) (Collection<?>) view.getParameters().getEntidadesdocumentos().getLinhasdocumento();
  }


  @Override
  public int getNumberOfObjects(){
    return view.getParameters().getEntidadesdocumentos().getLinhasdocumento().size();
  }


  /**
   * Processa os dados da tabela.
   */
  @Override
  public void updateTable(){
    // Order matters: the document is processed before the refresh so that the viewer and the VAT
    // table show the recomputed values. Any exception is reported and stops the remaining steps.
    try {

      // processa documento
      EntidadesdocumentosProcess.process(
          view.getParameters().getEntidadesdocumentos(), 
          getObjectCollection());

      // actualiza
      getViewer().refresh();
      view.getTab_ivas().getTableContainer().resetTable();
      getCellModifier().validateTable();

    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }

}
