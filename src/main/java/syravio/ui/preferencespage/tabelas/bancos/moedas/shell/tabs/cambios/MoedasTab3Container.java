/*
 * Supplies the exchange-rate table with rows read directly from the currency held by the shell's
 * MoedasContainer, keeping no list of its own. New rows are created already tied to that currency.
 * The create, insert, copy, edit and remove hooks do nothing, because line changes go through the
 * table editor and the shell's actionGravar takes the rows from here when saving.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Moedascambios;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class MoedasTab3Container extends TableLayoutContainer implements ITableLayoutContainer
{
	private final MoedasShell shell;
	
	public MoedasTab3Container(
			MoedasShell shell, 
			TableViewer viewer,
			IStructuredContentProvider contentProvider,
			ITableLabelProvider labelProvider,
			TableLayout tableLayout) {
		
		super(viewer, labelProvider, tableLayout, false, false);
		this.shell = shell;
		resetTable();
	}

	@Override
	public Moedascambios getNewObject() 
	{
		return new Moedascambios(shell.getTableContainer().getMoeda());
	}

	@Override
	public void createObject() 
	{
		// No createObject on this Container
	}

	@Override
	public void insertObject() throws Exception 
	{
		// No insertObject on this Container
	}

	@Override
	public void postInsertObject() throws Exception 
	{
		// No postInsertObject on this Container
	}
	
	@Override
	public void removeObject() 
	{
		// No removeObject on this Container
	}

	@Override
	public void copyObject() 
	{
		// No copyObject on this Container
	}

	@Override
	public void editObject() 
	{
		// No editObject on this Container
	}

	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		
		// The intermediate raw cast lets the typed collection be returned as Collection<Object>,
		// which a direct generic cast would reject at compile time.
		return (Collection<Object>) (Collection) shell.getTableContainer().getMoeda().getCambiosOrdered();
	}

	@Override
	public int getNumberOfObjects() {
		return shell.getTableContainer().getMoeda().getCambios().size();
	}

	@Override
	public void updateTable() {
		// The editor's postInsert, postModify and postRemove call this, so each change refreshes
		// the viewer and then revalidates the table.
		getViewer().refresh();
		getCellModifier().validateTable();
	}
}
