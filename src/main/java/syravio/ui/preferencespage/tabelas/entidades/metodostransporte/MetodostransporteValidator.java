/*
 * Turns the three toolbar buttons of the transport-method preference page on or off, based on
 * permission checks and on the table's current selection and row count. The constructor attaches a
 * selection listener to the table viewer, so every selection change runs validateToolbar again.
 * The preference object supplies both the table container and the buttons. A permission can grant
 * a button; the selection and row-count rules can only take one away.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class MetodostransporteValidator {

    private final MetodostransportePreference preference;

    public MetodostransporteValidator(final MetodostransportePreference preference) {
        this.preference = preference;
        // The preference must already expose its table container and viewer at construction time,
        // because the listener is attached here.
        this.addSelecctionChangedListener();
    }

    private void addSelecctionChangedListener() {
        final TableViewer viewer = this.preference.getTableContainer().getViewer();
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                MetodostransporteValidator.this.validateToolbar();
            }
        });
    }

    public void validateToolbar() {
        try {
            boolean button_novo      = SyraVio.hasPermission("metodostransporte", "Novo");
            boolean button_remover   = SyraVio.hasPermission("metodostransporte", "Remover");
            boolean button_duplicar  = SyraVio.hasPermission("metodostransporte", "Duplicar");

            // With no selection, removing or duplicating has no target, so both are switched off
            // even when permitted.
            if (this.preference.getTableContainer().getSelectedObject() == null) {
                button_remover  = false;
                button_duplicar = false;
            }

            // A table holding exactly one object cannot lose it. For example, with one selected
            // row and every permission, remover becomes false while duplicar stays true.
            if (this.preference.getTableContainer().getNumberOfObjects() == 1) {
                button_remover = false;
            }

            this.preference.getButton_novo().setEnabled(button_novo);
            this.preference.getButton_remover().setEnabled(button_remover);
            this.preference.getButton_duplicar().setEnabled(button_duplicar);

        } catch (Exception e) {
            // A failure, such as a button not yet created, is reported here and leaves the buttons
            // in their previous state.
            ExceptionHandler.error(e);
        }
    }

}
