package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.GravarRegistoJob;

public class GravarRegistoAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public GravarRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The job constructor only prepares the save. Nothing is written until JobManager.execute
		// runs the jobs queued for this view.
		try	{
			// preparar job para registar na base de dados
			new GravarRegistoJob(view);
			// executar jobs para gravar registo na base de dados
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
