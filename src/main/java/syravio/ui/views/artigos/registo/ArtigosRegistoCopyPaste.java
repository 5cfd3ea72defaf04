/*
 * Copy-paste support for the article registration view, where copy and paste only emit a debug log
 * entry.
 */
package syravio.ui.views.artigos.registo;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;

public final class ArtigosRegistoCopyPaste  implements ICopyPasteSupport {

    public ArtigosRegistoView view;
    
    public ArtigosRegistoCopyPaste (ArtigosRegistoView view) {
        this.view = view;
    }
    public void executeCopy() {
        Debug.info();
    }
    public void executePaste() {
        Debug.info();
    }
     
}
