/*
 * Backs the movement-types table. It reads rows and counts through DatabaseManager and opens a
 * TiposmovimentoShell dialog for new, duplicate and edit actions. The field tipomovimento is the
 * state these steps share: createObject, copyObject and editObject set it before the dialog opens,
 * and insertObject stores whatever it holds at that point and then refreshes the table. Removal
 * works on the selected row directly.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Tiposmovimento;
import syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.shell.TiposmovimentoShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class TiposmovimentoContainer extends TableLayoutContainer implements ITableLayoutContainer {

	//REFERENCIA PARA A JANELA PAI *NECESSARIA PARA OS DIALOGOS SHELL
	private final Shell parent_shell;
	
	//OBJECTO INERENTE AO FORM
	private Tiposmovimento tipomovimento;
	
	public TiposmovimentoContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout,false,true);
		this.parent_shell=parent_shell;;
		// Loads the rows as soon as the container exists, the same call the page's refresh button
		// makes.
		resetTable();
	}
	
	@Override
	public Tiposmovimento getNewObject(){
		Tiposmovimento tipomovimento=new Tiposmovimento();
		tipomovimento.init();
		return tipomovimento;		
	}
	
	@Override
	public void createObject(){
		try{
			// Set before the dialog opens, so a later insertObject stores this new object.
			this.tipomovimento=this.getNewObject();
			TiposmovimentoShell shell=new TiposmovimentoShell(parent_shell,this,"Novo");			
			new OpenShell(shell).with(parent_shell);
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void insertObject() throws Exception{
		try {
			// Exceptions are reported here and rethrown, so callers see them through the
			// throws clause.
			DatabaseManager.storeTiposmovimento(tipomovimento);
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}
	
	@Override
	public void postInsertObject() throws Exception{
	}
	
	@Override
	public void removeObject(){
		try {
			// With no row selected the cast gives null and getCodigo throws, which the catch below
			// reports; only the row's code is passed for deletion.
			Tiposmovimento tipomovimento=(Tiposmovimento)this.getSelectedObject();
			DatabaseManager.removeTiposmovimento(tipomovimento.getCodigo());
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void copyObject()
	{		
		String codigo=((Tiposmovimento)this.getSelectedObject()).getCodigo();
		// Reloads the stored record by code and keeps the result of cloneCopy, which the Duplicar
		// dialog then works on.
		this.tipomovimento=(DatabaseManager.loadTiposmovimento(codigo)).cloneCopy();
		TiposmovimentoShell shell=new TiposmovimentoShell(parent_shell,this,"Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	@Override
	public void editObject(){
		// Without the Editar permission the call does nothing and no message is shown.
		if(SyraVio.hasPermission("tiposmovimento", "Editar")){
			String codigo=((Tiposmovimento)this.getSelectedObject()).getCodigo();
			this.tipomovimento=DatabaseManager.loadTiposmovimento(codigo);
			TiposmovimentoShell shell=new TiposmovimentoShell(parent_shell,this,"Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}
	
	@Override
	public int getNumberOfObjects(){
		return DatabaseManager.getNumberOfTiposmovimento();
	}
	
	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// Java generics are invariant, so the typed collection is widened through Collection<?>
		// before the unchecked cast to Collection<Object>.
		return (Collection<Object>)(Collection<?>)DatabaseManager.getTiposmovimentoCollection(queryDefinition);
	}

	@Override
	public void updateTable() {}	
	
	public Tiposmovimento getTipomovimento() {
		return tipomovimento;
	}

	public void setTipomovimento(Tiposmovimento tipomovimento) {
		this.tipomovimento = tipomovimento;
	}
}
