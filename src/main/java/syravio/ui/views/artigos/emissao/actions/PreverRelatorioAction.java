package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.GravarRegistoJob;
import syravio.ui.views.artigos.emissao.jobs.PreverRelatorioJob;

public class PreverRelatorioAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public PreverRelatorioAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// An enabled save button means there are unsaved changes without validation errors. The
		// save job is then queued before the preview, so both run in one execute.
		try {
			// verificar se é necessário gravar o documento
			if(view.getButton_gravar().isEnabled()) {
				// preparar job para registar na base de dados
				new GravarRegistoJob(view);
			}
			// This action passes 1 where the print action passes 0.
			new PreverRelatorioJob(view, 1);
			// executar jobs para gravar registo na base de dados e prever template
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
