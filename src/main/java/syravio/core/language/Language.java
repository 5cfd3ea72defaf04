/*
 * Loads the label ResourceBundle for one language and keeps it, the locale and the language code
 * in static state shared by every caller. initialize must run before getLabel. It tries the stored
 * preference, then the JVM user language, and keeps the first bundle that loads, writing that code
 * to the preference store under "LANGUAGE". Selectable languages come from scanning two-letter
 * folders under the language folder, and saveLanguage and getLanguageIndex turn those display
 * entries back into codes.
 */
package syravio.core.language;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.file.FolderUtils;

import syravio.Activator;
import syravio.core.ExceptionHandler;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.PreferenceVARS;

/**
 * <h1>{@link Language}</h1> <h3>core.language</h3>
 * <p>
 * Multi language suport
 * </p>
 */

public class Language {

	/**
	 * Prefix of every bundle base name; getResource is only meaningful after initialize sets it.
	 */
	private static String bundlename;
	private static Locale locale;
	private static ResourceBundle labels;
	private static String lang;

	public static void initialize(String bundlename) throws Exception {
		Language.bundlename = bundlename;
		// Order of preference: the stored language first, then the JVM's user.language.
		String[] langArray = { PreferenceVARS.language(),
				System.getProperty("user.language") };

		// Stops at the first bundle that loads; if none does, labels and lang keep their previous
		// values.
		for (int i = 0; i < langArray.length; i++)
			if (loadBundle(langArray[i]))
				break;

		DialogHandler.setMessages(LabelVARS.msgwin_erro,
				LabelVARS.msgwin_info, LabelVARS.msgwin_pergunta,
				LabelVARS.msgwin_pergunta);

		// Diagnostic printout runs only once some locale has been applied.
		if (locale != null)
			debug();
	}

	private static boolean loadBundle(String lang) {
		try {
			Debug.info(lang);
			// A missing bundle throws here, so the language is neither stored nor applied and
			// false is returned.
			labels = ResourceBundle.getBundle(getResource(lang));
			setPreferenceStoreLanguage(lang);
			// Sets both the stored and the JVM default locale to English, whichever lang was
			// loaded.
			applyLocale(new Locale("en"));
			Language.lang = lang;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void applyLocale() {
		applyLocale(locale);
	}

	/**
	 * Locale.setDefault changes the default for the whole JVM, not just this class.
	 */
	public static void applyLocale(Locale locale) {
		Language.locale = locale;
		Locale.setDefault(locale);
	}

	public static String getResource(String lang) {
		// For bundlename "x" and lang "pt" this yields "x.pt.Labels".
		return bundlename + "." + lang + "." + "Labels";
	}

	/**
	 * Takes a display entry such as "pt - Portugues" and stores only its code, "pt".
	 */
	public static void saveLanguage(String language) {
		Debug.info();
		setPreferenceStoreLanguage(getLanguageCode(language));
	}

	public static String getLabel(String labelName) throws Exception {
		// Throws if no bundle is loaded yet or the key is absent; Labels.getLabel catches both and
		// returns the key.
		return labels.getString(labelName);
	}

	public static String[] getAvailableLanguages() {
		Collection<String> languages = new ArrayList<String>();

		try {
			File folders[] = FolderUtils.getDirectories(new File(
					FileVARS.LANGUAGE_FOLDER));

			for (int i = 0; i < folders.length; i++) {
				String country = folders[i].getName();
				// Only two-letter folder names count as language codes.
				if (country.length() == 2) {
					String language = getLanguage(country);
					if (language != null)
						languages.add(language);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return CollectionUtils.toArray(languages);
	}

	private static String getLanguage(String country) {
		try {
			String text = FileUtils.readTextFileFirstLine(getLanguageFolder(country) + "Labels" + "." + "properties");
			// The first line "name=Portugues" in folder "pt" gives "pt - Portugues"; a missing
			// file or a line without "=" throws, so the folder is skipped.
			return country + " " + "-" + " " + text.split("=")[1];
		} catch (Exception e) {}
		
		return null;
	}

	private static String getLanguageCode(String language) {
		// Inverse of getLanguage's format: text before the first "-", trimmed.
		return language.split("-")[0].trim();
	}

	public static String getLanguageFolder(String country) {
		return FileVARS.LANGUAGE_FOLDER + country + "/";
	}

	/**
	 * Returns 0 when no entry matches the current code, so the first item becomes the default
	 * selection.
	 */
	public static int getLanguageIndex(String[] items) {
		for (int i = 0; i < items.length; i++)
			if (getLanguageCode(items[i]).equals(lang))
				return i;
		return 0;
	}

	public static String getLang() {
		return lang;
	}

	public static Locale getLocale() {
		return locale;
	}

	public static ResourceBundle getLabels() {
		return labels;
	}

	private static void setPreferenceStoreLanguage(String lang) {
		Activator.getDefault().getPreferenceStore()
				.setValue("LANGUAGE", lang);
	}

	/**
	 * Prints the JVM's available language and country codes and where the current locale's values
	 * fall among them.
	 */
	private static void debug() {
		Collection<String> languages = new ArrayList<String>();
		Collection<String> countries = new ArrayList<String>();
		Locale[] locales = Locale.getAvailableLocales();

		for (int i = 0; i < locales.length; i++) {
			if (!locales[i].getLanguage().isEmpty())
				languages.add(locales[i].getLanguage());
			if (!locales[i].getCountry().isEmpty())
				countries.add(locales[i].getCountry());
		}

		System.out.println("AVAILABLE languages: " + languages);
		int languageIndex = ArrayUtils.contains(
				CollectionUtils.toArray(languages), locale.getLanguage());
		System.out
				.println("DEFINED language: " + locale.getLanguage() + " ("
						+ languageIndex + ")");
		System.out.println("AVAILABLE countries: " + countries);
		int countryIndex = ArrayUtils.contains(
				CollectionUtils.toArray(countries), locale.getCountry()
						.toUpperCase());
		System.out.println("DEFINED country: " + locale.getCountry() + " ("
				+ countryIndex + ")");
	}

}
