/*
 * Supplies the price table's rows straight from the article held in the view parameters.
 * retrieveObjects and getNumberOfObjects both read that article's price collection, and
 * getNewObject builds a price line bound to the same article. The create, insert, remove, copy and
 * edit hooks do nothing here, so lines are added and removed through the table editor. updateTable
 * redraws the viewer and then revalidates every row through the cell modifier.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Artigosprecos;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class ArtigosRegistoTab3Container extends TableLayoutContainer implements ITableLayoutContainer {

  private final ArtigosRegistoView view;

	public ArtigosRegistoTab3Container(final ArtigosRegistoView view, final TableViewer viewer, final IStructuredContentProvider contentProvider,
			final ITableLabelProvider labelProvider, final TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, false);
    // Assigned only after super(...) returns, so nothing the superclass constructor calls back can
    // read view yet.
    this.view = view;
		resetTable();
	}

  /**
   * Método que retorna um objecto novo.
   *
   * @return Objecto.
   */
  @Override
  public Artigosprecos getNewObject() {
    // A new line is tied to the current article when created; it is not added to the table here.
    return new Artigosprecos(view.getParameters().getArtigo());
  }

  @Override
  public void createObject() {
  }

  @Override
  public void insertObject() {
  }

  @Override
  public void postInsertObject() throws Exception {
  }

  @Override
  public void removeObject() {
  }

  @Override
  public void copyObject() {
  }

  @Override
  public void editObject() {
  }

	/**
     * Método que retorna a colecção de objectos do tipo.
     *
     * @param queryDefinition Define a query à base de dados.
     * @return Collection com os preços do artigo
     */
    @Override
    @SuppressWarnings("unchecked")
    public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition) {
      // The query definition is not used; the double cast only widens the article's own price
      // collection to Collection<Object>.
      return (Collection<Object>)(Collection<?>)view.getParameters().getArtigo().getPrecos();
    }

    @Override
    public int getNumberOfObjects() {
      return view.getParameters().getArtigo().getPrecos().size();
    }

    /**
     * Método que actualiza a tabela.
     */
    @Override
    public void updateTable() {
        getViewer().refresh();
        getCellModifier().validateTable();
    }
}
