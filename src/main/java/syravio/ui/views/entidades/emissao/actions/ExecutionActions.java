/*
 * Three small actions, each holding one EntidadesEmissaoView and forwarding run to a single view
 * or lines-tab call, with exceptions handed to ExceptionHandler.error.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class ExecutionActions {

	public static class Numerodocumento extends CustomAction {
		private final EntidadesEmissaoView view;

		public Numerodocumento(EntidadesEmissaoView view) {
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
		private final EntidadesEmissaoView view;

		public Seriedocumento(EntidadesEmissaoView view) {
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

	public static class Entidade extends CustomAction {
		private final EntidadesEmissaoView view;

		public Entidade(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run() {
			try {
				// A line is inserted only when the document already has an entity; with a null
				// entity, run does nothing.
				if (view.getParameters().getEntidadesdocumentos().getEntidade() != null)
					view.getTab_linhas().insertLine();
			} catch (Exception e) {
				ExceptionHandler.error(e);
		}
		}

		 

	}

	 

}
