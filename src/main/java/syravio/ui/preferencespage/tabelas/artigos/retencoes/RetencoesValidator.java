/*
 * Keeps the toolbar buttons of the retencoes table in step with the user's permissions and the
 * current table selection. The constructor attaches a listener to the preference's table viewer,
 * so each selection change re-runs validateToolbar. That method enables Novo from permission
 * alone, and enables Remover and Duplicar only when they are permitted and a row is selected.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class RetencoesValidator {

	private final RetencoesPreference preference;

	/**********************************************************************************/

	public RetencoesValidator(final RetencoesPreference preference) {
		this.preference = preference;
		// The constructor only registers the listener and does not compute the buttons, so the
		// initial state comes from an explicit validateToolbar call.
		addSelecctionChangedListener(); // INICIALIZA O VALIDATOR DA TABELA
	}

	/**********************************************************************************/

	private void addSelecctionChangedListener() {
		// INICIALIZA O VALIDATOR DA PREFERENCIA
		TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}

	/**********************************************************************************/

	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("retencoes", "Novo");
			boolean button_remover = SyraVio.hasPermission("retencoes", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("retencoes", "Duplicar");
			// With no selected row, Remover and Duplicar are forced off even when permitted,
			// because both act on the selected object.
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**********************************************************************************/

}
