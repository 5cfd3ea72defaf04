package syravio.core.checkups;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseSchema;
import syravio.dao.database.populate.PopulateManager;
import syravio.vars.gui.LabelVARS;

/**
 * DatabaseCheck
 */
public class DatabaseCheck extends ErrorHandler {
	
	//VARIABLES
	private final Shell shell;

	/**
	 * DatabaseCheck
	 * @param Shell shell
	 */
	public DatabaseCheck(Shell shell) {
		this.shell = shell;
	}
	
	/**
	 * check
	 * @return boolean
	 */
	public boolean check() {
		Debug.info();
		//PROCESS
		try {
			Debug.info("getTablesArray", DatabaseSchema.getTablesArray().length);
			if(DatabaseManager.loadParametros(0) == null) {
				PopulateManager databasePopulate = new PopulateManager(shell);
				if(!DatabaseSchema.create()) addError(LabelVARS.msgwin_erro_BDcriacao);
				else if(!databasePopulate.execute()) addError(databasePopulate.getMessageArray());
			}
		} catch (Exception exception) {
			addError(LabelVARS.msgwin_erro_interno);
			ExceptionHandler.error(exception);
		}
		return !hasErrors();
	}
}
