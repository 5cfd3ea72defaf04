/*
 * Backs the countries table of a preferences page by listing Paises records through
 * DatabaseManager and driving the edit shell for new, duplicated and edited entries. createObject,
 * copyObject and editObject each put a record into the pais field, then open a PaisesShell that is
 * given this container and a mode label. insertObject later stores whatever pais holds at that
 * moment and refreshes the table. Removal works on the table selection and leaves pais untouched.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Paises;
import syravio.ui.preferencespage.tabelas.entidades.paises.shell.PaisesShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class PaisesContainer extends TableLayoutContainer implements ITableLayoutContainer {
	
	// ---------------------------------------------------------------------
	// Variables
	// ---------------------------------------------------------------------

	/**
	 * Shell a partir da qual as shells de edicao sao abertas
	 */
	private final Shell parent_shell;
	
	/**
	 * Objecto com a representação em memória do pais
	 */
	private Paises pais;
	
	// ---------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------

	public PaisesContainer(Shell parent_shell,TableViewer viewer,ITableLabelProvider labelProvider,TableLayout tableLayout){
		super(viewer,labelProvider,tableLayout,false,true);
		this.parent_shell = parent_shell;
		// Runs last, once parent_shell is assigned; the page's refresh button calls the same
		// inherited resetTable.
		resetTable();
	}
	
	// ---------------------------------------------------------------------
	// Accessors
	// ---------------------------------------------------------------------

	@Override
	public Paises getNewObject(){
		Paises pais = new Paises();
		// Every new record goes through init before it is handed out.
		pais.init();
		return pais;
	}
	
	// ---------------------------------------------------------------------
	// Methods
	// ---------------------------------------------------------------------
	
	@Override
	public void createObject(){
		try{
			// Criar objecto em memória
			pais = getNewObject();			
			// Abrir shell
			PaisesShell shell = new PaisesShell(parent_shell,this,"Novo");
			new OpenShell(shell).with(parent_shell);
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void insertObject() throws Exception {
		// Failures are reported here and rethrown, so a caller sees them through the
		// throws clause.
		try{			
			DatabaseManager.storePaises(pais);
			refreshTable();
		}
		catch (Exception e){
			ExceptionHandler.error(e);
			throw e;
		}
	}
	
	@Override
	public void postInsertObject() throws Exception {
		
	}
	
	@Override
	public void removeObject(){
		try{
			// A local variable, so removal uses the current selection and leaves the pais field as
			// it was. If getSelectedObject returns null, the NullPointerException from getCodigo
			// is caught below and reported.
			Paises pais = (Paises)getSelectedObject();
			DatabaseManager.removePaises(pais.getCodigo());
			refreshTable();
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void copyObject(){
		String codigo = ((Paises)getSelectedObject()).getCodigo();
		// Reloads the selected record by its code and keeps the result of cloneCopy for the
		// Duplicar shell. Nothing here is caught, so any failure reaches the caller.
		pais = DatabaseManager.loadPaises(codigo).cloneCopy();
		PaisesShell shell = new PaisesShell(parent_shell,this,"Duplicar");
		new OpenShell(shell).with(parent_shell);
	}
	
	@Override
	public void editObject(){
		// Without the paises/Editar permission the call does nothing and shows no message.
		if(SyraVio.hasPermission("paises","Editar")){
			String codigo = ((Paises)getSelectedObject()).getCodigo();
			pais = DatabaseManager.loadPaises(codigo);
			PaisesShell shell = new PaisesShell(parent_shell,this,"Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}
	
	@Override
	public int getNumberOfObjects(){
		return DatabaseManager.getNumberOfPaises();
	}
	
	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition){
		// The double cast through the raw Collection is needed because Collection<Paises> cannot
		// be cast straight to Collection<Object>. The conversion is unchecked.
		return (Collection<Object>) (Collection) DatabaseManager.getPaisesCollection(queryDefinition);
	}

	@Override
	public void updateTable(){
		
	}
	
	// ---------------------------------------------------------------------
	// Accessors
	// ---------------------------------------------------------------------

	public Paises getPais(){
		return pais;
	}

	/**
	 * Replaces the record that a following insertObject will store.
	 */
	public void setPais(Paises pais){
		this.pais = pais;
	}
	
}
