/*
 * Connects the licence table to the XML store and to the licence edit shell. createObject and
 * editObject place a licence in the shared licenca field and open a LicencasShell in "Novo" or
 * "Editar" mode. The shell reaches that object through getLicenca and setLicenca, then calls back
 * insertObject to save it. Every save and delete goes through LicencasXml, and then refreshTable
 * reloads the rows from retrieveObjects.
 */
package syravio.ui.views.licencas;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.shells.licencas.LicencasShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.viewer.ITableViewerContainer;
import syravio.ui.workbench.support.containers.tables.viewer.TableViewerContainer;
import syravio.xml.licencas.LicencaDocument;

public class LicencasContainer extends TableViewerContainer implements ITableViewerContainer
{
	/**
	 * Both the parent of each LicencasShell opened here and the shell that OpenShell opens it
	 * with.
	 */
	private final Shell parent_shell;
	
	/**
	 * Licence being created or edited, shared with the open shell; insertObject saves whatever
	 * this holds, so createObject or editObject must set it first.
	 */
	private LicencaDocument.Licenca licenca;

	// ----------
	public LicencasContainer(
							Shell parent_shell,
							TableViewer viewer,
							ITableLabelProvider provider
						)
	{
		super(viewer, provider);
		this.parent_shell = parent_shell;
	}

	// ---------------------------------------------------------------------------------------------
	// Funcoes basicas
	// ---------------------------------------------------------------------------------------------
		
	// ----------
	public LicencaDocument.Licenca getNewObject()
	{
		Debug.info();

		// Assigns the field as well as returning the new instance, so callers and the shell see
		// the same empty licence.
		return licenca = LicencaDocument.Licenca.Factory.newInstance();
	}
        
	// ----------
	public void createObject()
	{
		try
		{
			Debug.info();

			// Instancia um objeto vazio
			licenca = getNewObject();
			
			// Chama a Shell em modo "Novo" para cadastrar
			LicencasShell shell = new LicencasShell(parent_shell, this, "Novo");

			new OpenShell(shell).with(parent_shell);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	// ----------
	public void insertObject(String command)
	{
		try
		{
			Debug.info();

			// Se estiver editando pega o indice da linha do objeto editado 
			// na lista, caso contrario informa -1
			int index = -1;
			// With "Editar" the selected table row index is passed, so the save targets that row;
			// any other command keeps -1, as in "Novo".
			if(command == "Editar")
				index = getViewer().getTable().getSelectionIndex();

			// Saves the field, not a parameter, so it relies on the object set up before the shell
			// opened.
			LicencasXml.save(licenca, index);
			
		    refreshTable();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	// ----------
	public void removeObject()
	{
		try
		{
			Debug.info();
				
			// Local variable that shadows the field; the delete uses the selected object together
			// with the same selected row index.
			LicencaDocument.Licenca licenca = (LicencaDocument.Licenca)getSelectedObject();
			
			LicencasXml.delete(licenca, getViewer().getTable().getSelectionIndex());
			
			refreshTable();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	// ----------
	public void editObject()
	{
		try
		{
			Debug.info();

			// Recupera o objeto selecionado na lista
			licenca = (LicencaDocument.Licenca)getSelectedObject();
				
			// Chama a Shell em modo "Editar"
			LicencasShell shell = new LicencasShell(parent_shell, this, "Editar");
			
			new OpenShell(shell).with(parent_shell);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	// ----------
	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects()
	{
		// Raw cast so the XML collection can be returned as Collection<Object>; the unchecked
		// warning is suppressed above.
		return (Collection) LicencasXml.getCollection();
	}

	// ---------------------------------------------------------------------------------------------
	// Funcoes especializadas de licencas
	// ---------------------------------------------------------------------------------------------
	
	public int getNextLincencaId()
	{
		// Id for a new licence comes from the XML store, not from the table rows.
		return LicencasXml.getNextId();
	}

	// ---------------------------------------------------------------------------------------------
	// Getters & Setters
	// ---------------------------------------------------------------------------------------------
	
	// ----------
	public LicencaDocument.Licenca getLicenca()
	{
		return licenca;
	}

	// ----------
	public void setLicenca(LicencaDocument.Licenca licenca)
	{
		this.licenca = licenca;
	}	
}
