package syravio.core.checkups;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.dma.utils.java.ClassAccess;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.core.language.Language;
import syravio.vars.gui.LabelVARS;

/**
 * Class LabelsCheck
 */
public final class LabelsCheck extends ClassAccess {
	
	/**
	 * check
	 * @return boolean
	 */
	public static boolean check() {
		boolean check1 = checkClass(Language.getLabels());
		boolean check2 = checkFile(Language.getResource(Language.getLang()));
		if(check1 && check2) return true;
		return false;
	}
	
	/**
	 * checkClass
	 * @param ResourceBundle labels
	 * @return boolean
	 */
	private static boolean checkClass(ResourceBundle labels) {
		try {
			//CLEAR
			getError().clear();
			//INITIALIZE
			String resource = LabelVARS.class.getName();
			String labelName;
			for(Iterator<String> iterator = labels.keySet().iterator(); iterator.hasNext(); ) {
				labelName = iterator.next();
				if(!labelName.startsWith("//") && (getField(LabelVARS.class, labelName) == null))
					error(resource, labelName);
			}
			return !getError().hasErrors();
		} catch (Exception exception) { ExceptionHandler.error(exception); }
		return false;
	}
	
	/**
	 * checkFile
	 * @param String resource
	 * @return boolean
	 */
	private static boolean checkFile(String resource) {
		boolean result = true;
		try {
			//PROPERTIES FILE
			Field[] fields = LabelVARS.class.getDeclaredFields();
			String labelName;
			for(int i=0; i<fields.length; i++) {
				labelName = fields[i].getName();
				if(Labels.getLabel(labelName).equals(labelName)) {
					error(resource, labelName);
					result = false;
				}
			}
			return result;
		} catch (Exception exception) { ExceptionHandler.error(exception); }
		return result;
	}
	
	/**
	 * error
	 * @param String resource
	 * @param String labelName
	 */
	private static void error(String resource, String labelName) {
		System.out.println("<" + labelName + ">" + " NOT FOUND" + " on " + resource);
	}	
}
