/*
 * Holds the actions for the shipping tab. Its one nested action asks the view's shipping tab to
 * update the loading date and then the unloading date from the document's creation date.
 */
package syravio.ui.views.artigos.emissao.tabs.expedicao;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

public class ArtigosEmissaoTab2Executions {
	
	/*
	 * Copies the creation date into the loading and unloading dates
	 */
	
	public static class Datacriacao extends CustomAction {
		
		private final ArtigosEmissaoView view;

		public Datacriacao(ArtigosEmissaoView view) {
			this.view = view;
		}
		
		@Override
		public final void run()
		{
			try {
				view.getTab_expedicao().updateDatacarga();
				view.getTab_expedicao().updateDatadescarga();
			} catch (Exception e){
				ExceptionHandler.error(e);
			}
		}

	}
}
