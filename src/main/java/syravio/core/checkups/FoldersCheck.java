package syravio.core.checkups;

import java.io.File;

import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.file.FolderUtils;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;

/**
 * FoldersCheck
 */
public final class FoldersCheck {
	
	//VARIABLES
	public static final String[] folders = new String[] {
		FileVARS.SYSTEM_FOLDER, FileVARS.PLUGIN_FOLDER, FileVARS.DATABASE_FOLDER,
		FileVARS.LICENCE_FOLDER, FileVARS.IMAGES_FOLDER, FileVARS.ICONS_FOLDER,
		FileVARS.LANGUAGE_FOLDER, FileVARS.COUNTRY_FOLDER, FileVARS.POPULATE_FOLDER,
		FileVARS.TABELAS_FOLDER, FileVARS.TEMPLATE_FOLDER
	};
	
	/**
	 * check
	 * @return boolean
	 */
	public static boolean check() {
		try {
			//INITIALIZE
			ErrorHandler error = new ErrorHandler();
			FolderUtils.createFolder(FileVARS.SYSTEM_FOLDER);
			//PROCESS
			for(int i=0; i<folders.length; i++) {
				if(!new File(folders[i]).exists()) error.addError("Folder not found: " + folders[i]);
			}
			error.printErrors();
			return !error.hasErrors();
		} catch (Exception exception) { ExceptionHandler.error(exception); }
		return false;
	}
}
