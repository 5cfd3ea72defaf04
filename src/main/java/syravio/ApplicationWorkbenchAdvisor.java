/*
 * Workbench advisor driving the application's life cycle. initialize applies the saved locale, the
 * save/restore preference, the workbench setup and the key bindings. postStartup starts the
 * ColibriGUI layer and expands its tree, and preShutdown decides whether the workbench may close.
 * Each window gets an ApplicationWorkbenchWindowAdvisor and opens on the ColibriPerspective
 * perspective.
 */
package syravio;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import syravio.core.ExceptionHandler;
import syravio.core.language.Language;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	public String getInitialWindowPerspectiveId() {
		return "ColibriPerspective";
	}

	@Override
	public void initialize(IWorkbenchConfigurer configurer) {
		super.initialize(configurer);
		Debug.info();
		// apply saved locale
		Language.applyLocale();
		// activate data save/restore
		configurer.setSaveAndRestore(PreferenceVARS.saveandrestore());
		// configure workbench
		WorkbenchHelper.configureWorkbench();
		// activate key bindings
		WorkbenchHelper.activateKeyBindings();
	}

	public void preStartup() {
		Debug.info();
	}

	public void postStartup() {
		Debug.info();
		// GUI initializations
		ColibriGUI.start();
		// post-start init
		ColibriGUI.getTree().expand(); 
	}

	/**
	 * Returns false to veto shutdown when jobs are still queued after cancellation, or when
	 * confirmonexit is set and the user declines the question. Otherwise it stops ColibriGUI and
	 * returns true. If anything throws, ExceptionHandler reports it and true is still returned, so
	 * the workbench closes anyway.
	 */
	public final boolean preShutdown() {
		try {
			Debug.info();
			// cancel all pending jobs
			JobManager.cancelJobs();
			// cannot shutdown with jobs running
			if (JobManager.getQueuedJobs() > 0) return false;
			// confirmation before shutdown
			if (PreferenceVARS.confirmonexit()
			&&  !DialogHandler.question(LabelVARS.msgwin_pergunta_operacaoconfirmar)) return false;
			// GUI cleanup
			ColibriGUI.stop();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return true;
	}
}
