/*
 * Backs the payment-methods table. It gives the inherited table code the record count and query
 * results, and it opens MetodospagamentoShell for the new, duplicate and edit actions. Each of
 * those actions first stores the record to work on in the metodopagamento field. insertObject
 * later stores whatever that field holds and refreshes the table, so one of those actions, or
 * setMetodopagamento, must set the field before insertObject runs. Removal skips the dialog and
 * deletes the selected row by its code.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Metodospagamento;
import syravio.ui.preferencespage.tabelas.entidades.metodospagamento.shell.MetodospagamentoShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class MetodospagamentoContainer extends TableLayoutContainer implements ITableLayoutContainer
{
	// Class Variables
	private final Shell parent_shell;
	/**
	 * Record the open dialog works on. createObject, copyObject, editObject or setMetodopagamento
	 * set it, and insertObject stores it.
	 */
	private Metodospagamento metodopagamento;
	
	
	// Class Constructors
	public MetodospagamentoContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout)
	{
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		// Runs as the last step of construction; it is the same call the refresh button makes
		// through actionActualizar.
		resetTable();
	}
	
	
	// ITableLayoutContainer Methods
	public Metodospagamento getNewObject()
	{
		Metodospagamento metodopagamento = new Metodospagamento();
		// Every new record is initialised here before any dialog receives it.
		metodopagamento.init();
		return metodopagamento;
   }
   public void createObject()
   {
	   try
		{
			// The field is set before the shell opens, because the shell is given this container
			// and insertObject stores this field.
			metodopagamento = getNewObject();
			MetodospagamentoShell shell = new MetodospagamentoShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
   }
   public void insertObject() throws Exception
   {
   	try
		{
			DatabaseManager.storeMetodospagamento(metodopagamento);
			refreshTable();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
			// Rethrown after reporting so the caller sees the failure; the table is refreshed only
			// when the store succeeds.
			throw e;
		}
   }
   public void postInsertObject() throws Exception
   {
   }
   public void removeObject()
   {
   	try
		{
   		// With nothing selected the cast yields null and getCodigo throws, so the catch below
   		// reports it. The validator normally disables the remove button in that case.
   		Metodospagamento metodospagamento= (Metodospagamento) getSelectedObject();
			DatabaseManager.removeMetodospagamento(metodospagamento.getCodigo());
			refreshTable();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
   }
   public void copyObject()
   {
   	Metodospagamento metodopagamento = (Metodospagamento) getSelectedObject();
   	String codigo = metodopagamento.getCodigo();
   	// The record is reloaded by its code and then cloned, so the dialog gets a copy built from the
   	// stored record rather than the table row.
   	this.metodopagamento = DatabaseManager.loadMetodospagamento(codigo).cloneCopy();
   	MetodospagamentoShell shell = new MetodospagamentoShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
   }
   public void editObject()
   {
   	// Without the Editar permission the call does nothing and shows no message.
   	if (SyraVio.hasPermission("metodospagamento", "Editar"))
   	{
   		Metodospagamento metodopagamento = (Metodospagamento) getSelectedObject();
   		String codigo = metodopagamento.getCodigo();
   		// The record is loaded again by its code rather than taken from the table row, so the
   		// dialog starts from the stored state.
   		this.metodopagamento = DatabaseManager.loadMetodospagamento(codigo);
   		MetodospagamentoShell shell = new MetodospagamentoShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
   	}
   }
   public void updateTable()
   {
   }
   public int getNumberOfObjects()
   {
   	return DatabaseManager.getNumberOfMetodospagamento();
   }
   @SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition)
   {
   	// Generics are invariant, so the typed collection is widened through Collection<?> before it
   	// can be cast to Collection<Object>.
   	return (Collection<Object>) (Collection<?>) DatabaseManager.getMetodospagamentoCollection(queryDefinition);
   }
   
   // Gets & Sets
   public Metodospagamento getMetodopagamento()
	{
		return metodopagamento;
	}
	public void setMetodopagamento(Metodospagamento metodopagamento)
	{
		this.metodopagamento = metodopagamento;
	}
}
