/*
 * Keeps the families toolbar in step with permissions and the table: validateToolbar runs once
 * from FamiliasPreference and again on every selection change of the container's viewer, through
 * the listener the constructor registers.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class FamiliasValidator {

	private final FamiliasPreference preference;

	public FamiliasValidator(FamiliasPreference preference) {
		this.preference = preference;
		// The preference's container must already exist, because the listener is attached to its
		// viewer.
		addSelecctionChangedListener();
	}

	private void addSelecctionChangedListener() {
		TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}

		});
	}

	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("familias", "Novo");
			boolean button_remover = SyraVio.hasPermission("familias", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("familias", "Duplicar");

			//-> Verifica se a tabela tem registos seleccionados
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}

			//-> Impede a remoção do último registo
			if (preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}

			//Actualiza os botões
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
