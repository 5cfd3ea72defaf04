package syravio.core.checkups;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.updates.UpdatesManager;
import syravio.vars.gui.LabelVARS;

/**
 * UpdatesCheck
 */
public class UpdatesCheck extends ErrorHandler {
	
	//VARIABLES
	private final Shell shell;
	private final UserCheck userCheck;
	
	/**
	 * UpdatesCheck
	 * @param Shell shell
	 * @param UserCheck userCheck
	 */
	public UpdatesCheck(Shell shell, UserCheck userCheck) {
		this.shell = shell;
		this.userCheck = userCheck;
	}
	
	/**
	 * check
	 * @param String user
	 * @return boolean
	 */
	public boolean check(String user) {
		Debug.info();
		try {
			//INITIALIZE
			UpdatesManager updatesManager = new UpdatesManager(shell);
			//PROCESS - UPDATE VERSION
			if(updatesManager.initialize() == 0) {
				if(!userCheck.getUtilizador().isGestor()) addError(LabelVARS.msgwin_erro_loginrequergestor);
				else if(!updatesManager.confirm()) addError(LabelVARS.msgwin_info_operacaocancelada);
				else if(!updatesManager.execute()) addError(updatesManager.getResultString());
				else {
					DialogHandler.information(updatesManager.getResultString());
					//UPDATE PARAMETROS AND REBUILD UTILIZADOR
					SyraVio.initParametros();
					userCheck.setUtilizador(DatabaseManager.loadUtilizador(user));
				}
			}
			//CHECK CERTIFICATION PARAMETRO
			if(!hasErrors()) {
				if(SyraVio.getParametros().getCertificacao() == null) {
					addError(LabelVARS.parametros + ": " + LabelVARS.msgwin_erro_BDregistoinconsistente);
				} else if(LicenceManager.isLicencaCERT() && SyraVio.getParametros().getCertificacao().intValue() != 1) {
					Debug.warning("BASE DE DADOS CERTIFICADA");
					SyraVio.getParametros().setCertificacao(1);
					DatabaseManager.storeParametros(SyraVio.getParametros());
				}
			}
		} catch (Exception exception) {
			addError(LabelVARS.msgwin_erro_interno);
			ExceptionHandler.error(exception);
		}
		return !hasErrors();
	}
	
	/**
	 * dispose
	 */
	public void dispose() {}
}
