/*
 * Keeps the movements view's copy button in step with the selection: the constructor attaches a
 * selection listener to the table viewer, and every selection change calls validateToolbar.
 */
package syravio.ui.views.entidades.movimentos;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesMovimentosValidator {

	private final EntidadesMovimentosView view;

	public EntidadesMovimentosValidator(EntidadesMovimentosView view) {
		this.view = view;
		addSelecctionChangedListener();
	}

	private void addSelecctionChangedListener() {
		TableViewer viewer = view.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}

	public void validateToolbar() {
		try {
			{
				// copiar
				boolean button_copiar = SyraVio.hasPermission("entidadesmovimentos", "Copiar");
				Entidadesmovimentos movimento = (Entidadesmovimentos) view.getTableContainer().getSelectedObject();
				// The button is enabled only when the user holds Copiar on entidadesmovimentos and
				// a movement is selected. For example, with permission but an empty selection, it
				// is disabled.
				if (movimento == null) {
					button_copiar = false;
				}
				view.getButton_copiar().setEnabled(button_copiar);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
