/*
 * Keeps the view's copy toolbar action enabled only when the user holds the "Copiar" permission
 * and a row is selected. It listens to selection changes on the container's table viewer and runs
 * the check again on each change.
 */
package syravio.ui.views.entidades.documentos;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentos;

public class EntidadesDocumentosValidator {

	private final EntidadesDocumentosView view;
	
	/**
	 * The view must already have a table container, because the listener is attached to its viewer
	 * here; the view builds this object only after createContainer.
	 */
	public EntidadesDocumentosValidator(EntidadesDocumentosView view) {
		this.view = view;
		addSelecctionChangedListener();
	}

	// Listeners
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
			// The permission is checked on every call, and a missing selection then overrides a
			// granted permission.
			boolean button_copiar = SyraVio.hasPermission("entidadesdocumentos", "Copiar");
			
			Entidadesdocumentos documento = (Entidadesdocumentos)view.getTableContainer().getSelectedObject();
			
			if (documento == null)
				button_copiar = false;
			
			// The button stays disabled only until the next selection change or the next call from
			// the view.
			view.getButton_copiar().setEnabled(button_copiar);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
