/*
 * Keeps the layouts page's new, remove and duplicate items enabled only when they are allowed. The
 * constructor hooks the table viewer's selection, so every selection change reruns
 * validateToolbar. That method starts from the user's permissions, then narrows them by selection
 * and record count.
 */
package syravio.ui.preferencespage.parametros.layouts;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class LayoutsValidator {

	private final LayoutsPreference preference;

	public LayoutsValidator(LayoutsPreference preference) {
		this.preference = preference;
		// The page's container must already exist, because the listener is attached to its viewer
		// here.
		addSelecctionChangedListener();
	}

	/**
	 * addSelecctionChangedListener
	 */
	private void addSelecctionChangedListener() {

		// ° ADICIONAR "SELECTIONCHANGEDLISTENER" PARA
		// ° VALIDAR A JANELA PRINCIPAL
		TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Any change in selection, including clearing it, re-evaluates all three buttons.
				validateToolbar();
			}
		});
	}

	/**
	 * validateToolbar
	 */
	public void validateToolbar() {

		try {

			boolean button_novo = SyraVio.hasPermission("layouts", "Novo");
			boolean button_remover = SyraVio.hasPermission("layouts", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("layouts", "Duplicar");

			// ° VERIFICA SE EXISTE ALGUM LAYOUT SELECCIONADO
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}

			// ° VERIFICA SE EXISTE APENAS UM LAYOUT
			if (preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}

			// ° ACTIVA/DESACTIVAR BOTÕES
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
