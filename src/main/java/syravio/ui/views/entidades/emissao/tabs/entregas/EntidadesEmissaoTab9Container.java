/*
 * Container for the deliveries table, with no storage of its own. retrieveObjects and
 * getNumberOfObjects read the payment deliveries collection of the document held by the view's
 * parameters. getNewObject builds and initialises a new row. The create, insert, remove, copy and
 * edit hooks are all empty. updateTable refreshes the viewer and then validates the table through
 * the cell modifier.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

/**
 * container da tabela
 */
public class EntidadesEmissaoTab9Container
    extends TableLayoutContainer
    implements ITableLayoutContainer {

  // Variaveis de objecto
  private final EntidadesEmissaoView view;

  // *****************************************************************************
  // Construtor
  // *****************************************************************************
  public EntidadesEmissaoTab9Container(final EntidadesEmissaoView view, final TableViewer viewer, final IStructuredContentProvider contentProvider,
      final ITableLabelProvider labelProvider, final TableLayout tableLayout) {
    // The content provider argument is not passed to super; the two false flags are passed as they
    // are.
    super(viewer, labelProvider, tableLayout, false, false);
    this.view = view;
    // view is assigned first, so any call that resetTable makes into retrieveObjects or
    // getNumberOfObjects can reach the document.
    resetTable();
  }

  // *****************************************************************************
  // Interface ITableLayoutContainer
  // *****************************************************************************
  @Override
  public Entidadesdocumentosentregas getNewObject() {
    // init is called before the row is returned, so the caller gets a row that is already
    // initialised.
    final Entidadesdocumentosentregas linha = new Entidadesdocumentosentregas();
    linha.init();
    return linha;
  }

  @Override
  public void createObject() {
    // nada a fazer
  }

  @Override
  public void insertObject() {
    // nada a fazer
  }

  @Override
  public void postInsertObject() throws Exception {
    // nada a fazer
  }

  @Override
  public void removeObject() {
    // nada a fazer
  }

  @Override
  public void copyObject() {
    // nada a fazer
  }

  @Override
  public void editObject() {
    // nada a fazer
  }

  @Override
  public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition) {
    // Retirar a lista de linhas do modelo existente
    return (Collection<Object>) (Collection) view.getParameters().getEntidadesdocumentos().getEntregaspagamento();
  }

  @Override
  public int getNumberOfObjects() {
    // Counted from the same collection that retrieveObjects returns, so the count and the rows
    // agree.
    return view.getParameters().getEntidadesdocumentos().getEntregaspagamento().size();
  }

  /**
   * Refresh runs first, so validateTable checks the rows as they are now shown.
   */
  @Override
  public void updateTable() {
    // actualizar o modelo da tabela
    getViewer().refresh();

    // validar a tabela
    getCellModifier().validateTable();
  }

}
