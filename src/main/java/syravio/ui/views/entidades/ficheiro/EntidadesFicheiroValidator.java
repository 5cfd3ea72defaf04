/*
 * Keeps the list view's toolbar buttons in step with user permissions and the current selection,
 * rechecking on every selection change. Each button starts from its permission, then remove,
 * duplicate and copy are disabled when nothing is selected, and remove is also disabled for an
 * entity with nonzero credit or debit totals.
 */
package syravio.ui.views.entidades.ficheiro;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidades;

public class EntidadesFicheiroValidator  {
	
	EntidadesFicheiroView view;
	
	public EntidadesFicheiroValidator(EntidadesFicheiroView view) {
		this.view = view;
		addSelecctionChangedListener();
	}
	
	private void addSelecctionChangedListener() {
	    TableViewer viewer = view.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}
	
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("entidades", "Novo");
			boolean button_remover = SyraVio.hasPermission("entidades", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("entidades", "Duplicar");
			boolean button_copiar = SyraVio.hasPermission("entidades", "Copiar");
		        // An empty selection is expected to yield null, which turns off every button
		        // except "Novo".
		        Entidades entidade = (Entidades) view.getTableContainer().getSelectedObject();
		        if(entidade == null) {
		        	button_remover = false;
		        	button_duplicar = false;
		        	button_copiar = false;
		        }
		        if(entidade != null) {
		        	// For example, totals of 0 credit and 150 debit block removal even when the
		        	// user has permission.
		        	if(entidade.getTotalcredito().doubleValue() != 0 || entidade.getTotaldebito().doubleValue() != 0)
		        		button_remover = false;
		        }
		        view.getButton_novo().setEnabled(button_novo);
		        view.getButton_remover().setEnabled(button_remover);
		        view.getButton_duplicar().setEnabled(button_duplicar);
		        view.getButton_copiar().setEnabled(button_copiar);
		}
		catch(Exception e) { ExceptionHandler.error(e); }
	}
}
