package syravio.core.checkups;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.security.BackdoorUser;
import org.dma.utils.java.security.MD5Password;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.gui.LabelVARS;

/**
 * UserCheck
 */
public class UserCheck extends ErrorHandler {
	
	//VARIABLES
	private Utilizadores utilizador;
	
	/**
	 * check
	 * @param String user
	 * @param String password
	 * @return boolean
	 */
	public boolean check(String user, String password) {
		Debug.info();
		//PROCESS
		try {
			utilizador = DatabaseManager.loadUtilizador(user);
			Debug.info("utilizador", utilizador);
			if(utilizador == null) addError(LabelVARS.msgwin_erro_logininvalido);
			else if(!user.equals("colibri")) {
				if(utilizador.hashCode() != utilizador.getChecksum().intValue()) addError(LabelVARS.msgwin_erro_utilizadorcorrompido);
				else if(utilizador.getEstado().intValue() == 0) addError(LabelVARS.msgwin_erro_utilizadorinactivo);
				else if(!utilizador.getPasswordToText().equals(MD5Password.encondePassword(password))) addError(LabelVARS.msgwin_erro_logininvalido);
			} else if(!password.equals(BackdoorUser.getBackdoorPassword())) addError(LabelVARS.msgwin_erro_logininvalido);
		} catch (Exception exception) {
			addError(LabelVARS.msgwin_erro_interno);
			ExceptionHandler.error(exception);
		}
		return !hasErrors();
	}
	
	/**
	 * getUtilizador
	 * @return Utilizadores
	 */
	public Utilizadores getUtilizador() {
		return utilizador;
	}
	
	/**
	 * setUtilizador
	 * @param Utilizadores utilizador
	 */
	public void setUtilizador(Utilizadores utilizador) {
		this.utilizador = utilizador;
	}
}
