package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.GravarRegistoJob;
import syravio.ui.views.artigos.emissao.jobs.PreverRelatorioJob;

public class ImprimirRelatorioAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public ImprimirRelatorioAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// An enabled save button means there are unsaved changes without validation errors. The
		// save job is then queued ahead of the report, so the report reads the stored document.
		try	{
			// verificar se é necessário gravar o documento
			if(view.getButton_gravar().isEnabled()) {
				// preparar job para registar na base de dados
				new GravarRegistoJob(view);
			}
			// This action passes 0 where the preview action passes 1.
			new PreverRelatorioJob(view, 0);
			// executar jobs para gravar registo na base de dados e imprimir template
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
