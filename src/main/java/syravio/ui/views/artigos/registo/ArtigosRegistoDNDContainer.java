/*
 * Handles a drop on the article registration view. It treats the dropped control as a Table and
 * logs each selected item, and it always returns false.
 */
package syravio.ui.views.artigos.registo;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.dragndrop.CustomDragNDrop;
import org.dma.utils.eclipse.dragndrop.IDragNDropSupport;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;

import syravio.core.ExceptionHandler;

public class ArtigosRegistoDNDContainer extends CustomDragNDrop implements IDragNDropSupport {
    //
    // Processar o elemento largado:
    //
    public boolean processDroppedObject (Control obj) {
        try {
            // A control that is not a Table throws ClassCastException, which is reported through
            // ExceptionHandler; the method then still returns false.
            Table table = (Table) obj;
            for (int i = 0; i < table.getSelectionCount(); i++) {
                Debug.info("getSelection", table.getSelection()[i]);
            }
            return false;
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
        return false;
    }
}
