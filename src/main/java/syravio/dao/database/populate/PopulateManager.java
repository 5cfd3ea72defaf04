/*
 * Runs the database initialization steps inside a progress dialog and reports whether they
 * succeeded. Seven populate steps are registered with their labels, and the dialog runs them. Its
 * return code is mapped to errors kept by the inherited ErrorHandler: -1 means an internal error
 * and 0 means cancelled. The result is true only when no error has been recorded.
 */
package syravio.dao.database.populate;

import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.eclipse.ui.ProgressSupport;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.populate.internal.EmpresaPopulate;
import syravio.dao.database.populate.internal.ParametrosPopulate;
import syravio.dao.database.populate.internal.TemplatesPopulate;
import syravio.dao.database.populate.internal.UtilizadoresPopulate;
import syravio.dao.database.populate.internal.UtilizadoresiconesPopulate;
import syravio.vars.gui.LabelVARS;

public class PopulateManager extends ErrorHandler {
	
	private final Shell shell;
	
	public PopulateManager(Shell shell) {
		this.shell = shell;
	}
	
	public boolean execute() {
		try {
			ProgressSupport progressmonitordialog = new ProgressSupport(shell, LabelVARS.msgwin_info_BDinicializacao);
			progressmonitordialog.add(TemplatesPopulate.class, "populate", LabelVARS.templates);
			progressmonitordialog.add(ExternalPopulate.class, "populate", LabelVARS.menu_tabelas);
			// SpecificPopulate loads the EUR currency and expects it to exist. It is registered
			// after ExternalPopulate, which stores currencies from the CSV files.
			progressmonitordialog.add(SpecificPopulate.class, "populate", LabelVARS.menu_tabelas);
			progressmonitordialog.add(UtilizadoresPopulate.class, "populate", LabelVARS.utilizadores);
			progressmonitordialog.add(UtilizadoresiconesPopulate.class, "populate", LabelVARS.utilizadoresicones);
			progressmonitordialog.add(EmpresaPopulate.class, "populate", LabelVARS.empresa);
			progressmonitordialog.add(ParametrosPopulate.class, "populate", LabelVARS.parametros);

			// -1 = erro, 0 = cancelado
			switch (progressmonitordialog.run()) {
				case -1:
					addError(LabelVARS.msgwin_erro_interno);
					break;
				case 0:
					addError(LabelVARS.msgwin_info_operacaocancelada);
					break;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
		return !hasErrors();
	}

}
