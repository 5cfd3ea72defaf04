package syravio.vars.database;

public class FilterVARS {
	/**
	 * Every name here is also a field of FetchplanVARS, so getField returns its plan.
	 */
	public static final String[] TABLES = new String[]{"artigos", "artigosmovimentos", "artigosdocumentos", "entidades", "entidadesmovimentos", "entidadesdocumentos"};
}
