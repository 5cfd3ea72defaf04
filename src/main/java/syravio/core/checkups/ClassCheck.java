package syravio.core.checkups;

import org.dma.utils.java.ClassAccess;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseSchema;
import syravio.vars.gui.LabelVARS;
import syravio.vars.model.DatabaseVARS;
import syravio.vars.model.SizeVARS;
import syravio.vars.model.TableVARS;
import syravio.vars.model.TypeVARS;

/**
 * Class ClassCheck
 */
public final class ClassCheck extends ClassAccess {
	
	/**
	 * checkVARS
	 * @return boolean
	 */
	public static boolean checkVARS() {
		try {
			//INITIALIZE
			Class[] classes = {TableVARS.class, TypeVARS.class, SizeVARS.class, LabelVARS.class};
			boolean result = true;
			//PROCESS
			for(int i=0; i<classes.length; i++) {
				if(!checkClass(classes[i])) result = false;
			}
			return result;
		} catch (Exception exception) { ExceptionHandler.error(exception); }
		return false;
	}
	
	/**
	 * checkClass
	 * @param Class cl
	 * @return boolean
	 */
	private static boolean checkClass(Class cl) {
		try {
			//CLEAR
			getError().clear();
			System.out.print("CHEKING CLASS: " + cl.getCanonicalName());
			//PROCESS
			String[] fields;
			for(int j=0; j<DatabaseSchema.database.length; j++) {
				fields = (String[]) getField(DatabaseVARS.class, DatabaseSchema.database[j]);
				for(int k=0; k<fields.length; k++) {
					getField(cl, DatabaseSchema.database[j] + "_" + fields[k]);
				}
			}
			System.out.println();
			getError().printErrors();
			return !getError().hasErrors();
		} catch (Exception exception) { ExceptionHandler.error(exception); }
		return false;
	}
}
