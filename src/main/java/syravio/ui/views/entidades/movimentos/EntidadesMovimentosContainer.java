/*
 * Table container for the movements of one entity type. Rows come from DatabaseManager filtered to
 * that type's code. Editing opens the movement's document in the emission view, and updateTable
 * refreshes this table along with the related article and entity views. getNewObject returns null
 * and creating, inserting, removing and copying do nothing, so this container only lists and
 * edits.
 */
package syravio.ui.views.entidades.movimentos;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class EntidadesMovimentosContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Entidadestipos tipoentidade;

	public EntidadesMovimentosContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout layout, Entidadestipos tipoentidade) {
		super(viewer, labelProvider, layout, true, true);
		this.tipoentidade = tipoentidade;
		// tipoentidade is assigned before resetTable, so any overridden method reached from it
		// already sees the type.
		resetTable();
	}

	@Override
	public Entidadesmovimentos getNewObject() {
		return null;
	}

	@Override
	public void createObject() {
	}

	@Override
	public void insertObject() throws Exception {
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
		try {
			// Without the Editar permission on entidadesmovimentos nothing happens. Otherwise the
			// movement's key loads its document, which opens in EntidadesEmissaoView for editing.
			if (SyraVio.hasPermission("entidadesmovimentos", "Editar")) {
				Entidadesmovimentos movimento = (Entidadesmovimentos) getSelectedObject();
				new OpenViewAction("EntidadesEmissaoView", DatabaseManager.loadEntidadesdocumentos(movimento.getKey()), "Editar").run();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfEntidadesmovimentos(tipoentidade.getCodigo());
	}

	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		Collection entidades = new ArrayList();
		if (tipoentidade != null) {
			// Any existing rule on tipoentidade.codigo is dropped before the equality rule is
			// added, so a user filter cannot pull in movements of other types. With no type, the
			// empty list is returned.
			queryDefinition.getFilterMap().removeFieldRules("tipoentidade.codigo").addFieldRule("tipoentidade.codigo", "=", new FilterOperandMap(tipoentidade.getCodigo(), 0));
			entidades = DatabaseManager.getEntidadesmovimentosCollection(queryDefinition);
		}
		return entidades;
	}

	@Override
	public void updateTable() {
		refreshTable();
		ViewHelper.refreshView("ArtigosFicheiroView");
		ViewHelper.refreshView("ArtigosMovimentosView");
		// The two entity views are addressed by the type's code as text as well as by their view
		// id.
		ViewHelper.refreshView("EntidadesFicheiroView", tipoentidade.getCodigoToText());
		ViewHelper.refreshView("EntidadesMovimentosView", tipoentidade.getCodigoToText());
	}

}
