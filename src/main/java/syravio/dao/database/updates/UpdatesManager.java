/*
 * Compares the stored database version with a fixed ordered list and, when the stored version is
 * behind, runs each pending step up to the last listed version. initialize must run first, because
 * it sets versionIndex, which confirm and execute both read. execute records a result code, and
 * getResultString turns that code into a message. Each step is a pair of classes found by name,
 * one for data and one for templates, passed to a progress runner with the method name update.
 */
package syravio.dao.database.updates;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.ui.ProgressSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.core.checkups.VersionCheck;
import syravio.dao.database.updates.database.DatabaseUpdates;
import syravio.dao.database.updates.templates.TemplatesUpdates;
import syravio.vars.gui.LabelVARS;

public class UpdatesManager {
	
	/**
	 * Ordered from oldest to newest. The last entry is the target version, and each pair of
	 * adjacent entries names one step's classes.
	 */
	private final String[] versions = new String[] { "50", "51", "52", "60", "61", "62", "63" };
	
	public static final int STATUS_UPTODATE = -1;
	public static final int STATUS_NEEDSUPDATE = 0;
	public static final int STATUS_ERROR = 1;

	public static final int UPDATE_EXCEPTION = -1;
	public static final int UPDATE_CANCELED = 0;
	public static final int UPDATE_SUCCESS = 1;
	public static final int UPDATE_ERROR = 2;

	private final Shell shell;

	/**
	 * Position of the stored version in versions, or -1 if the version is not listed or could not
	 * be read.
	 */
	private int versionIndex;
	private String className = "";
	/**
	 * Holds one of the UPDATE_ codes. Before execute runs it is 0, which getResultString reports
	 * as cancelled.
	 */
	private int result;
	
	public UpdatesManager(Shell shell) throws Exception {
		Debug.info();
		this.shell = shell;
	}
	
	public int initialize() {
		Debug.info();
		
		int status = STATUS_UPTODATE;
		versionIndex = getVersionIndex();
		// Example: a stored version of 63 gives index 6, the last entry, so it is up to date. A
		// version of 52 gives index 2 and needs an update.
		if (versionIndex == -1) {
			status = STATUS_ERROR;
		} else if (versionIndex < (versions.length - 1)) {
			status = STATUS_NEEDSUPDATE;
		}
		return status;
	}

	public boolean confirm() {
		return DialogHandler.confirm(LabelVARS.msgwin_pergunta_BDactualizar + "\n" + "v" + versions[versionIndex]);
	}

	public boolean execute() {
		Debug.info();
		try {
			result = UPDATE_ERROR;
			ProgressSupport progressSupport   = new ProgressSupport(shell, LabelVARS.msgwin_info_BDactualizacao);	
	
			// Starting from index 2 (version 52), this adds the steps 52to60, 60to61, 61to62 and
			// 62to63, two classes per step, in that order.
			for (int i = versionIndex; i < (versions.length - 1); i++) {
				String sufix = versions[i] + "to" + versions[i + 1];
				try {
					className = DatabaseUpdates.class.getPackage().getName() + ".DatabaseUpdate" + sufix;
					progressSupport.add(Class.forName(className), "update", className);
					className = TemplatesUpdates.class.getPackage().getName() + ".TemplatesUpdate" + sufix;
					progressSupport.add(Class.forName(className), "update", className);	
				} catch (ClassNotFoundException exception) {
					ExceptionHandler.error(exception);
				}
			}
			
			progressSupport.debug();
			// run() returns -1 on exception, 0 when canceled, 1 when executed
			switch (progressSupport.run()) {
			case -1:
				result = UPDATE_EXCEPTION;
				break;
			case 0:
				result = UPDATE_CANCELED;
				break;
			case 1:
				// The version is written only after all steps have run. If that write fails,
				// result stays UPDATE_ERROR.
				if (DatabaseUpdates.updateDatabaseVersion()) {
					result = UPDATE_SUCCESS;
				}
				break;
			}
			// The runner's last class replaces the name built in the loop, so the error message
			// from getResultString names that class.
			className = progressSupport.getLastClass();
		} catch (Exception e) {
			result = UPDATE_EXCEPTION;
			ExceptionHandler.error(e);
		}
		
		if (result == UPDATE_SUCCESS) {
			return true;
		} 
		return false;
	}
	
	private int getVersionIndex() {
		int index = -1;
		try {
			String version = VersionCheck.getDatabaseVersion();
			index = ArrayUtils.toList(versions).indexOf(version);
		} catch (Exception e) {	}
		return index;
	}
	
	public String getResultString() {
		String resultString;
		switch (result) {
		case UPDATE_EXCEPTION:
			resultString = LabelVARS.msgwin_erro_interno;
			break;
		case UPDATE_CANCELED:
			resultString = LabelVARS.msgwin_info_BDactualizacaocancelada;
			break;						
		case UPDATE_SUCCESS:
			resultString = LabelVARS.msgwin_info_BDsucessoactualizacao + "\n" + "v" + versions[versions.length - 1];
			break;
		default:
			resultString = LabelVARS.msgwin_erro_BDactualizacao + "\n" + className;
			break;
		}
		return resultString;
	}


}
