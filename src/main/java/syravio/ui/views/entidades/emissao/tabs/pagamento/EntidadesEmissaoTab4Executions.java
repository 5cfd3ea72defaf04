/*
 * Groups CustomAction subclasses that keep dependent fields of the document-issuing view in step;
 * each run calls update methods on the view's payment and shipping tabs. Each run wraps its calls
 * in one try/catch, so an exception in an early update skips the later ones and is reported
 * through ExceptionHandler. EntidadesEmissaoTab4.registerExecutions attaches Moeda and
 * Condicaopagamento to combos.
 */
package syravio.ui.views.entidades.emissao.tabs.pagamento;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class EntidadesEmissaoTab4Executions {

	public static class Moeda extends CustomAction {

		private final EntidadesEmissaoView view;
		
		public Moeda(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run(){
			try{
				view.getTab_pagamento().updateCambio();
			}
			catch(Exception e){
				ExceptionHandler.error(e);
			}					
		}
	}	

	public static class Datacriacao extends CustomAction {	
		
		private final EntidadesEmissaoView view;
		
		public Datacriacao(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run(){
			try{
				// Updates the auxiliary date first, then repeats the Dataauxiliar chain, so the
				// due, loading and unloading dates are recomputed after it.
				view.updateDataauxiliar();
				view.getTab_pagamento().updateDatavencimento();
				view.getTab_expedicao().updateDatacarga();
				view.getTab_expedicao().updateDatadescarga();
			}
			catch(Exception e){
				ExceptionHandler.error(e);
			}					
		}
	}	
	
	public static class Dataauxiliar extends CustomAction {	
		
		private final EntidadesEmissaoView view;
		
		public Dataauxiliar(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run(){
			try{
				view.getTab_pagamento().updateDatavencimento();
				view.getTab_expedicao().updateDatacarga();
				view.getTab_expedicao().updateDatadescarga();
			}
			catch(Exception e){
				ExceptionHandler.error(e);
			}					
		}
	}
	
	public static class Condicaopagamento extends CustomAction {

		private final EntidadesEmissaoView view;
		
		public Condicaopagamento(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run(){
			try{
				view.getTab_pagamento().updateDatavencimento();
			}
			catch(Exception e){
				ExceptionHandler.error(e);
			}					
		}
	}
}
