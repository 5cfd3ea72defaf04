/*
 * Names the preference store keys and their INIT_ default values, and provides static readers that
 * look each value up in the Activator's preference store on every call. The readers therefore see
 * a change at once, unlike FileVARS.COUNTRY, which keeps the language read when that class loaded.
 */
package syravio.vars.rcp;

import syravio.Activator;

public class PreferenceVARS {
	
	public static final String PREFERENCE_confirmonexit = "CONFIRM_ON_EXIT";
	public static final String PREFERENCE_minimizetotray = "MINIMIZE_TO_TRAY";
	public static final String PREFERENCE_saveandrestore = "SAVE_AND_RESTORE";
	public static final String PREFERENCE_singleclickedit = "SINGLE_CLICK_EDIT";
	public static final String PREFERENCE_language = "LANGUAGE";
	public static final String PREFERENCE_licencecode = "LICENCE_CODE";
	public static final String PREFERENCE_licencesdatabase = "LICENCES_DATABASE";
	
	/**
	 * Only the four booleans and the language have an INIT_ value here; neither licence key has
	 * one.
	 */
	public static final boolean INIT_confirmonexit = false;
	public static final boolean INIT_minimizetotray = true;	
	public static final boolean INIT_saveandrestore = true;
	public static final boolean INIT_singleclickedit = false;
	public static final String INIT_language = "pt";

	public static boolean confirmonexit() {
		return Activator.getDefault().getPreferenceStore().getBoolean(PreferenceVARS.PREFERENCE_confirmonexit);
	}
	
	public static boolean minimizetotray() {		
		return Activator.getDefault().getPreferenceStore().getBoolean(PreferenceVARS.PREFERENCE_minimizetotray);
	}
	
	public static boolean saveandrestore() {
		return Activator.getDefault().getPreferenceStore().getBoolean(PreferenceVARS.PREFERENCE_saveandrestore);
	}
	
	public static final boolean singleclickedit() {
		return Activator.getDefault().getPreferenceStore().getBoolean(PreferenceVARS.PREFERENCE_singleclickedit);
	}
	
	/**
	 * An empty stored string yields "pt". That fallback is a literal kept separate from
	 * INIT_language, so moving the default means changing both.
	 */
	public static final String language() {
		String lang = Activator.getDefault().getPreferenceStore().getString(PreferenceVARS.PREFERENCE_language);
		return (lang.isEmpty())?"pt":lang;
	}
	
	public static final String licencecode() {
		return Activator.getDefault().getPreferenceStore().getString(PreferenceVARS.PREFERENCE_licencecode);
	}
}
