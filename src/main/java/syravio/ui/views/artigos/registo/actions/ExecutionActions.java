package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

/**
 * Field actions for the article record: UpdatePrecosIVA recomputes the prices for the IVA code and
 * UpdatePercLucro the profit percentages for the cost type; errors are reported, not rethrown.
 */
public class ExecutionActions {
	
	public static class UpdatePrecosIVA extends CustomAction {
		private final ArtigosRegistoView view;
		
		public UpdatePrecosIVA(ArtigosRegistoView view) {
			this.view = view;
		}
		
		@Override
		public final void run() {
			try {
				view.getTab_precos().updatePrecosIVA();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
	
	public static class UpdatePercLucro extends CustomAction {
		private final ArtigosRegistoView view;
		
		public UpdatePercLucro(ArtigosRegistoView view) {
			this.view = view;
		}
		
		@Override
		public final void run() {
			try {
				view.getTab_precos().updatePercLucro();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
}
