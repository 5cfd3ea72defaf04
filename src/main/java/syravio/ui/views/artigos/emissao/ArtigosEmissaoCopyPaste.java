/*
 * Supplies the emission view's copy-paste support. Each of its two operations only calls
 * Debug.info.
 */
package syravio.ui.views.artigos.emissao;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;

public final class ArtigosEmissaoCopyPaste implements ICopyPasteSupport {
	public ArtigosEmissaoView view;

	public ArtigosEmissaoCopyPaste(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	public void executeCopy() {
		Debug.info();
    }
	
	public void executePaste() {
		Debug.info();
    }
}
