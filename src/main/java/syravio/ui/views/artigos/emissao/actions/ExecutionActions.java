/*
 * Groups two actions fired by the emission view's document fields. Numerodocumento makes the view
 * call updateDocumento, and Seriedocumento makes it call updateNumerodocumento. Each reports
 * failures through ExceptionHandler instead of throwing.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

public class ExecutionActions {
	
	public static class Numerodocumento extends CustomAction {
		private final ArtigosEmissaoView view;
		
		public Numerodocumento(ArtigosEmissaoView view) {
			this.view = view;
		}
		
		@Override
		public final void run() {
			try {
				view.updateDocumento();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
	
	public static class Seriedocumento extends CustomAction {
		private final ArtigosEmissaoView view;
		
		public Seriedocumento(ArtigosEmissaoView view) {
			this.view = view;
		}
		
		@Override
		public final void run() {
			try {
				view.updateNumerodocumento();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
}
