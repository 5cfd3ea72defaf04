/*
 * Keeps the page's new, remove and duplicate toolbar items in step with the user's permissions and
 * the table selection. The constructor attaches a listener to the viewer it gets through the
 * page's container, so the page must build its container before creating the validator.
 * validateToolbar then recomputes all three states on every selection change, and the page also
 * calls it once directly.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Contasbancarias;

public class ContasbancariasValidator {

	/* ---------------------------------------------------- */
	/* Variáveis */
	/* ---------------------------------------------------- */		
	
	private final ContasbancariasPreference preference;

	/* ---------------------------------------------------- */
	/* Construtor */
	/* ---------------------------------------------------- */		
	
	public ContasbancariasValidator (ContasbancariasPreference preference) {
		
		this.preference = preference;
		
		addSelecctionChangedListener ();
	}

	private void addSelecctionChangedListener () {
		
		TableViewer viewer = preference.getTableContainer().getViewer();
		
		viewer.addSelectionChangedListener (new ISelectionChangedListener() {

			@Override
			public void selectionChanged (SelectionChangedEvent event) {
				validateToolbar ();
			}		
		});				
	}	
	
	/* ---------------------------------------------------- */
	/* Métodos de validação de botões */
	/* ---------------------------------------------------- */

	public void validateToolbar () {
		
		try {
			// Each flag starts from the user's permission, and the selection can then only narrow
			// it.
			boolean button_novo = SyraVio.hasPermission("contasbancarias", "Novo");					
			boolean button_remover = SyraVio.hasPermission("contasbancarias", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("contasbancarias", "Duplicar");
			
			Contasbancarias contabancaria = (Contasbancarias) preference.getTableContainer().getSelectedObject();
			
			// With all three permissions and no selection, only new stays enabled. Selecting the
			// row whose codigo is "101" enables duplicate but keeps remove disabled, and any other
			// row enables all three.
			if (contabancaria == null) {
				button_remover = false;
				button_duplicar = false;	
			}
			// The null test comes first so getCodigo is only called on a real selection.
			if (contabancaria!=null && contabancaria.getCodigo().equals("101")) {				
				button_remover = false;
			}
			
			preference.getButton_novo ().setEnabled(button_novo);
			preference.getButton_remover ().setEnabled(button_remover);
			preference.getButton_duplicar ().setEnabled(button_duplicar);
		}
		catch (Exception e) {
			// An exception before the setEnabled calls leaves the items in their previous state.
			ExceptionHandler.error (e);
		}
	}
}
