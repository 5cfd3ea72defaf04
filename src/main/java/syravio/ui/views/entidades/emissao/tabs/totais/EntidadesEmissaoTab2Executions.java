/*
 * Holds the Enter-key action for the percdesconto field of EntidadesEmissaoTab2, which asks the
 * view's lines tab to update its table.
 */
package syravio.ui.views.entidades.emissao.tabs.totais;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class EntidadesEmissaoTab2Executions {

    public static class updateTotais extends CustomAction {

        private final EntidadesEmissaoView view;

        public updateTotais(EntidadesEmissaoView view) {
            this.view = view;
        }

        @Override
        public final void run() {
            try {
                // An exception from the table update is reported here instead of propagating out
                // of the key press.
                view.getTab_linhas().getTableContainer().updateTable();
            } catch (Exception e) {
                ExceptionHandler.error(e);
            }
        }
    }
}
