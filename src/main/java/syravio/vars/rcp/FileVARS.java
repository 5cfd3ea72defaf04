/*
 * Builds folder paths, file names, extensions and web addresses once, when the class loads, by
 * joining strings in declaration order, so each constant may use only those declared above it.
 * Loading the class calls PreferenceVARS.language() and Activator.pathResolver, so the class must
 * not be first touched before the Activator can answer those calls. COUNTRY is read only at that
 * moment: a language changed later in the preferences reaches none of the paths built here.
 */
package syravio.vars.rcp;

import org.dma.utils.java.file.FileParameters;

import syravio.Activator;

public class FileVARS {	

	//DIRECTORIES
	public static final String COUNTRY = PreferenceVARS.language();
	public static final String LANGUAGE_BUNDLE = "language";
	
	/**
	 * Lies under the JVM's java.io.tmpdir folder plus a fixed subfolder. It is the folder passed
	 * to both FileParameters constants below.
	 */
	public static final String SYSTEM_FOLDER = System.getProperty("java.io.tmpdir")+"/"+"colibri/";
	/**
	 * Every folder ending in '/' below starts from this plugin root; for example, DATABASE_FOLDER
	 * is PLUGIN_FOLDER plus "database/".
	 */
	public static final String PLUGIN_FOLDER = Activator.pathResolver("/")+"/";
	public static final String DATABASE_FOLDER = PLUGIN_FOLDER+"database/";
	
	//VERSION
	public static final String VERSION_URL = "http://dl.dropbox.com/u/0000000/App/versao.txt"; 

	//WWW
	public static final String BROWSER_BASE_URL = "http://www.vendor-site.example";
	public static final String BROWSER_FORUM_URL = "http://www.vendor-site.example/forum/forum-app";
	public static final String BROWSER_HELP_URL = "http://www.vendor-site.example/versao6/"+COUNTRY+"/"+"help/";
	/**
	 * Meant to be joined with an entry of BROWSER_APP_URL_SUFFIX. With COUNTRY "pt", the prefix
	 * plus index 0 ends in "/pt/app-pro/", and plus index 1 ends in "/pt/app-free/".
	 */
	public static final String BROWSER_APP_URL_PREFIX = "http://www.vendor-site.example/versao6/"+COUNTRY+"/"+"app-";
	public static final String[] BROWSER_APP_URL_SUFFIX = new String[] {"pro/","free/"};
	
	//LICENCE
	public static final String LICENCE_FOLDER = PLUGIN_FOLDER+"licence/";
	public static final String LICENCE_FILENAME = "Colibri";
	public static final String LICENCE_EXT = "rcplicence";
	/**
	 * Uses the filter pattern form: "*." plus the extension gives "*.rcplicence". The other
	 * _EXT_ALL constants follow the same rule, except IMAGES_EXT_ALL, which lists six patterns
	 * joined by ';'.
	 */
	public static final String LICENCE_EXT_ALL = "*."+LICENCE_EXT;
	
	//IMAGES
	public static final String IMAGES_FOLDER = PLUGIN_FOLDER+"images/";
	public static final String IMAGES_EXT_JPG = "jpg";
	public static final String IMAGES_EXT_ALL = "*.jpg;*.jpeg;*.gif;*.ico;*.png;*.bmp";
	
	//ICONS
	public static final String ICONS_FOLDER = PLUGIN_FOLDER+"icons/";
	public static final String ICONS_FILENAME = "Icone";
	public static final String ICONS_EXT = "png";
	/**
	 * A single shared FileParameters instance built from "Icone", "png" and SYSTEM_FOLDER.
	 * TEMPLATE_FILE_PARAMETERS is built the same way from "Template", "rptdesign" and
	 * SYSTEM_FOLDER.
	 */
	public static final FileParameters ICONS_FILE_PARAMETERS = new FileParameters(ICONS_FILENAME, ICONS_EXT,SYSTEM_FOLDER);
	public static final String ICONS_PERSPECTIVE_FOLDER = ICONS_FOLDER+"perspective/";
	public static final String ICONS_COOLBAR_FOLDER = ICONS_FOLDER+"coolbar/";
	public static final String ICONS_TOOLBAR_FOLDER = ICONS_FOLDER+"toolbar/";
	public static final String ICONS_MSGBAR_FOLDER = ICONS_FOLDER+"msgbar/";
	public static final String ICONS_BIRT_FOLDER = ICONS_FOLDER+"birt/";
	
	//LISTA LICENCAS
	public static final String LICENCAS_FILENAME = "Licencas";
	public static final String LICENCAS_EXT =  "xml";
	public static final String LICENCAS_EXT_ALL = "*."+LICENCAS_EXT;

	//LISTA EMPRESAS
	public static final String EMPRESAS_FILENAME = "Empresas";
	public static final String EMPRESAS_EXT =  "xml";
	public static final String EMPRESAS_EXT_ALL = "*."+EMPRESAS_EXT;
	
	//LANGUAGE VARS
	public static final String LANGUAGE_FOLDER = PLUGIN_FOLDER+"language"+"/"; 
	public static final String COUNTRY_FOLDER = LANGUAGE_FOLDER+COUNTRY+"/"; 
	public static final String LANGUAGE_FILENAME = "Labels"; 
	public static final String LANGUAGE_EXT = "properties"; 
	
	//AVISOS
	public static final String AVISO_FILENAME_CERTIFICACAO = "Certificacao"; 
	public static final String AVISO_FILENAME_BETA = "Beta"; 
	public static final String AVISO_FILE_EXT = "properties"; 
	
	//ACORDO
	public static final String ACORDO_FILENAME = "Acordo"; 
	public static final String ACORDO_EXT = "properties"; 
	
	//REPORTS
	public static final String REPORT_FILENAME = "Relatorio";
	public static final String REPORT_EXT_PDF = "pdf";
	public static final String REPORT_EXT_XLS = "xls";
	public static final String REPORT_EXT_PPT = "ppt";
	public static final String REPORT_EXT_DOC = "doc";

	//TEMPLATES
	public static final String POPULATE_FOLDER = PLUGIN_FOLDER+"populate/";
	/**
	 * With COUNTRY "pt", TABELAS_FOLDER is PLUGIN_FOLDER plus "populate/pt/tabelas/", and
	 * TEMPLATE_FOLDER is the same path ending in "templates/".
	 */
	public static final String TABELAS_FOLDER = POPULATE_FOLDER+COUNTRY+"/"+"tabelas/";
	public static final String TABELAS_EXT = "csv";
	
	public static final String TEMPLATE_FOLDER = POPULATE_FOLDER+COUNTRY+"/"+"templates/";
	public static final String TEMPLATE_FILENAME = "Template";
	public static final String TEMPLATE_EXT = "rptdesign"; // .rptdesign file extension
	public static final String TEMPLATE_EXT_ALL = "*."+TEMPLATE_EXT;
	public static final FileParameters TEMPLATE_FILE_PARAMETERS = new FileParameters(TEMPLATE_FILENAME, TEMPLATE_EXT,SYSTEM_FOLDER);
		
	//FETCH
	public static final String FETCH_EXT = "rptfetch"; // .rptfetch file extension
	public static final String FETCH_EXT_ALL = "*."+FETCH_EXT;
	
	//FILTER 
	public static final String FILTER_EXT = "rcpfilter"; // .rcpfilter file extension
	public static final String FILTER_EXT_ALL = "*."+FILTER_EXT;
}
