/*
 * Pastes articles from the clipboard into the composition table: they are turned into composition
 * lines of the current article and handed to the tab's table editor. Copy does nothing.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import java.util.Collection;

import org.dma.utils.eclipse.ClipboardManager;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;

import syravio.dao.database.paste.ArtigosPaste;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public final class ArtigosRegistoTab4CopyPaste implements ICopyPasteSupport {

	public ArtigosRegistoView view;

	public ArtigosRegistoTab4CopyPaste(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public void executeCopy() {
	}

	@Override
	public void executePaste() {
		// Obter itens no clipboard...
		Collection<Object> clipboard = ClipboardManager.getCollection(Artigos.class);
		// The clipboard size is logged before the check below.
		Debug.info("clipboard", clipboard.size());
		// Verificar se tem conteúdo para colar...
		if (ClipboardManager.hasObject(Artigos.class)) {
			// ArtigosPaste turns the copied articles into composition lines owned by the current
			// article.
			Collection<Artigoscomposicao> linhas = ArtigosPaste.getCollection(view
					.getParameters().getArtigo(), clipboard);
			// The choice follows the clipboard size: one item goes through the single insert,
			// which also opens the line for editing; several are inserted in one batch with no
			// line opened.
			if (clipboard.size() == 1) {
				// Colar na tabela...
				view.getTab_composicao().getTableEditor()
						.insert((Artigoscomposicao) linhas.iterator().next());
			} else {
				view.getTab_composicao().getTableEditor().insert(linhas, false);
			}
		}
	}

}
