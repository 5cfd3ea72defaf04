/*
 * Keeps the document-types toolbar in step with permissions, selection and row count, checking
 * again on every table selection change and whenever validateToolbar is called directly.
 */
package syravio.ui.preferencespage.parametros.documentos;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class DocumentostiposValidator {

	private final DocumentostiposPreference preference;
	
	
	public DocumentostiposValidator(DocumentostiposPreference preference) {
		this.preference = preference;
		addSelecctionChangedListener();
	}

	private void addSelecctionChangedListener() {
		// Needs the page's container to exist already, or getTableContainer returns null here.
		final TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}
	
	// toolbar
	public void validateToolbar() {
		try {
			boolean button_novo		= SyraVio.hasPermission("documentostipos","Novo");
			boolean button_remover	= SyraVio.hasPermission("documentostipos","Remover");
			boolean button_duplicar	= SyraVio.hasPermission("documentostipos","Duplicar");

			// With nothing selected, remove and duplicate are disabled whatever the permissions
			// allow.
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}
			// For example, with one stored row that is selected, duplicate follows its permission
			// but remove is forced off, so the last document type cannot be removed from the
			// toolbar.
			if (preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}

			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
}
