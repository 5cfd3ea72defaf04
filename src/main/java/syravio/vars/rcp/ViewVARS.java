/*
 * Holds view id strings as constants, and each value equals its constant's name except in four
 * cases.
 */
package syravio.vars.rcp;

public class ViewVARS {
	
	public static final String ColibriView = "ColibriView";
	public static final String BrowserView = "BrowserView";
	public static final String ConsoleView = "ConsoleView";
	public static final String HelpView = "HelpView";
	public static final String TreeView = "TreeView";
	public static final String POSArtigosView = "POSArtigosView";
	public static final String POSDocumentosView = "POSDocumentosView";
	public static final String LicencasView = "LicencasView";
	public static final String FilterView = "FilterView";
	public static final String ReportView = "ReportView";
	
	public static final String ArtigosRegistoView = "ArtigosRegistoView";
	public static final String ArtigosEmissaoView = "ArtigosEmissaoView";
	public static final String ArtigosFicheiroView = "ArtigosFicheiroView";
	/**
	 * The constant name has a lowercase 'm', but the value "ArtigosMovimentosView" has a capital
	 * M. The same holds for ArtigosdocumentosView, EntidadesmovimentosView and
	 * EntidadesdocumentosView, so any string compared with these values must use the value's
	 * casing, not the name's.
	 */
	public static final String ArtigosmovimentosView = "ArtigosMovimentosView";
	public static final String ArtigosdocumentosView = "ArtigosDocumentosView";
	public static final String EntidadesRegistoView = "EntidadesRegistoView";
	public static final String EntidadesEmissaoView = "EntidadesEmissaoView";
	public static final String EntidadesFicheiroView = "EntidadesFicheiroView";
	public static final String EntidadesmovimentosView = "EntidadesMovimentosView";
	public static final String EntidadesdocumentosView = "EntidadesDocumentosView";
}
