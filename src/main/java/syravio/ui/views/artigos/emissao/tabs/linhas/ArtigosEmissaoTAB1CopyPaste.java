/*
 * Copies the selected document lines to the clipboard, and pastes clipboard articles as new lines
 * through a ColarRegistoJob run by JobManager. execute collects the clipboard contents and, for
 * articles, builds lines in the shared linhas field. postExecute then inserts those lines into the
 * table editor, so execute must run before it.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import java.util.ArrayList;
import java.util.Collection;

import org.dma.utils.eclipse.ClipboardManager;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.dao.database.paste.ArtigosPaste;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Layouts;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.ColarRegistoJob;

public final class ArtigosEmissaoTAB1CopyPaste implements ICopyPasteSupport {

	private final ArtigosEmissaoView view;
	private Collection<Artigosdocumentoslinhas> linhas = new ArrayList<Artigosdocumentoslinhas>();

	public ArtigosEmissaoTAB1CopyPaste(ArtigosEmissaoView view) {
		this.view = view;
	}

	@Override
	public void executeCopy() {
		view.getTab_linhas().getTableContainer().transferSelectionToClipboard();
	}

	@Override
	public void executePaste() {
		new ColarRegistoJob(view);
		JobManager.execute(view);
	}

	@Override
	public void execute() {
		Collection<Object> clipboard = ClipboardManager.getCollection(ClipboardManager.getObjectClass());
		Debug.info("clipboard", clipboard.size());

		// Clearing first means a paste with no usable articles inserts nothing, instead of
		// inserting the lines left from the previous paste again.
		linhas.clear(); // limpar campo

		if (ClipboardManager.hasObject(Artigos.class)) { // artigos
			Layouts layout = view.getTipodocumento().getLayout();
			// Articles become lines only when the document type's layout has an article code
			// column; otherwise linhas stays empty.
			if (layout.getLayout().contains("artigo.codigo")) {
				linhas = ArtigosPaste.getCollection(
						view.getParameters().getArtigosdocumentos(), clipboard);
			}
		}
	}

	@Override
	public void postExecute() {
		if (linhas.size() > 0) {
			// A single pasted article goes through the single-line insert, which then starts
			// editing that line. Several lines are inserted as one batch with no editing
			// afterwards.
			if (ClipboardManager.hasObject(Artigos.class)
					&& linhas.size() == 1) {
				view.getTab_linhas().getTableEditor().insert(linhas.iterator().next());
			} else {
				view.getTab_linhas().getTableEditor().insert(linhas, false);
			}
		}
	}

}
