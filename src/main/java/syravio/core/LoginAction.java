package syravio.core;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.checkups.ClassCheck;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.checkups.UpdatesCheck;
import syravio.core.checkups.UserCheck;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.security.LicenceManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

/**
 * Class LoginAction
 */
public class LoginAction extends CustomAction {
	
	//VARIABLES
	private final EmpresaDocument.Empresa empresa;
	private final String user;
	private final String password;
	private final Shell shell;
	private final ErrorHandler error = new ErrorHandler();

	/**
	 * LoginAction
	 * @param EmpresaDocument.Empresa empresa
	 * @param String user
	 * @param String password
	 * @param Shell shell
	 */
	public LoginAction(EmpresaDocument.Empresa empresa, String user, String password, Shell shell) {
		this.empresa = empresa;
		this.user = user;
		this.password = password;
		this.shell = shell;
	}
	
	/**
	 * process
	 * @return boolean
	 */
	public boolean process() {
		Debug.info();
		//CHECKUPS
		UserCheck userCheck = new UserCheck();
		DatabaseCheck databaseCheck = new DatabaseCheck(shell);
		UpdatesCheck updatesCheck = new UpdatesCheck(shell, userCheck);
		//PROCESS
		try {
			if(LicenceManager.getLicenca() == null) error.addError(LabelVARS.msgwin_erro_licencainvalida);
			else if(!ConnectionManager.checkConnection(empresa)) error.addError(LabelVARS.msgwin_erro_BDligacao);
			else if(!SyraVio.initDBManager(empresa)) error.addError(LabelVARS.msgwin_erro_BDpersistencia);
			else if(!databaseCheck.check()) error.addError(databaseCheck.getMessageArray());
			else if(!userCheck.check(user, password)) error.addError(userCheck.getMessageArray());
			else if(!SyraVio.initParametros()) error.addError(LabelVARS.msgwin_erro_interno);
			else if(!ClassCheck.checkVARS()) error.addError(LabelVARS.msgwin_erro_interno);
			else if(!DatabaseMap.compile()) error.addError(LabelVARS.msgwin_erro_interno);
			else if(!updatesCheck.check(user)) error.addError(updatesCheck.getMessageArray());
			else SyraVio.initUtilizador(userCheck.getUtilizador());
		} catch (Exception exception) {
			error.addError(LabelVARS.msgwin_erro_interno);
			ExceptionHandler.error(exception);
		}
		error.showErrors();
		return !error.hasErrors();
	}
}
