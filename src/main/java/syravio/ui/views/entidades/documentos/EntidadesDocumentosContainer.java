/*
 * Supplies the document table for one entity type, whose type is fixed at construction and held in
 * tipoentidade. The view builds this container in its createContainer method and hands it a
 * TableViewer, a label provider and a TableLayout. Row counts and row retrieval both go through
 * DatabaseManager, and retrieval forces a filter on the entity type code. Editing opens the
 * document in EntidadesEmissaoView. After a change, updateTable refreshes this table and the
 * related article and entity views.
 */
package syravio.ui.views.entidades.documentos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class EntidadesDocumentosContainer extends TableLayoutContainer implements ITableLayoutContainer {
	
	/**
	 * The entity type whose documents are listed; its code limits both the count and every query,
	 * and its text form picks which entity views get refreshed.
	 */
	private final Entidadestipos tipoentidade;
	
	public EntidadesDocumentosContainer(TableViewer tableViewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Entidadestipos tipoentidade) {
		super(tableViewer, labelProvider, tableLayout, true, true);
		this.tipoentidade = tipoentidade;
		// tipoentidade is assigned before resetTable, since this class's counting and retrieval
		// read it.
		resetTable();
	}

	// ITableLayoutContainer
	@Override
	public Entidadesdocumentos getNewObject() {
		return null;
	}
	
	// ITableLayoutContainer
	@Override
	public void createObject() {		
	}

	// ITableLayoutContainer
	@Override
	public void insertObject() throws Exception {
	}

	@Override
	public void postInsertObject() throws Exception {
	}

	// ITableLayoutContainer
	@Override
	public void removeObject() {		
	}
	
	// ITableLayoutContainer
	@Override
	public void copyObject() {		
	}

	// ITableLayoutContainer 
	@Override
	public void editObject() {
		try {				
			// Without the "Editar" permission for "entidadesdocumentos" the method does nothing
			// and shows no message.
			if (SyraVio.hasPermission("entidadesdocumentos", "Editar")) {
				
				// With no selection documento is null, so getKey throws a NullPointerException,
				// which the catch below hands to ExceptionHandler.
				Entidadesdocumentos documento = (Entidadesdocumentos)getSelectedObject();
				
				// The document is reloaded by key so the editor view receives a fresh database
				// copy rather than the row object held by the table.
				new OpenViewAction("EntidadesEmissaoView", DatabaseManager.loadEntidadesdocumentos(documento.getKey()), "Editar").run(); 
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ITableLayoutContainer
	@Override
	public int getNumberOfObjects() {		
		return DatabaseManager.getNumberOfEntidadesdocumentos(tipoentidade.getCodigo());
	}
	
	// ITableLayoutContainer
	@SuppressWarnings("unchecked")
	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {		
		// Any existing rules on tipoentidade.codigo are removed before the equality rule is added,
		// so a saved or user filter can neither widen the rows to other entity types nor stack a
		// second, conflicting rule; for example, a filter asking for code 2 in a container for
		// code 1 still returns only code 1.
		queryDefinition.getFilterMap().removeFieldRules("tipoentidade.codigo").addFieldRule("tipoentidade.codigo", "=", new FilterOperandMap(tipoentidade.getCodigo(), 0));
		// The cast goes through Collection<?> because generics are invariant, and a Collection of
		// Entidadesdocumentos cannot be cast straight to Collection<Object>.
		return (Collection<Object>)(Collection<?>)DatabaseManager.getEntidadesdocumentosCollection(queryDefinition);
	}
	
	// ITableLayoutContainer
	@Override
	public void updateTable() {
		// The entity views are refreshed with the type code as text, so only the views for this
		// entity type are targeted, while the article views are refreshed without one.
		refreshTable();
		ViewHelper.refreshView("ArtigosFicheiroView");
		ViewHelper.refreshView("ArtigosMovimentosView");
		ViewHelper.refreshView("EntidadesFicheiroView", tipoentidade.getCodigoToText());
		ViewHelper.refreshView("EntidadesMovimentosView", tipoentidade.getCodigoToText());
	}
}
