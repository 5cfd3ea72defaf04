/*
 * Keeps the report parameters of a BIRT design in step with a fixed catalogue, and supplies their
 * runtime values. Each report type is a row index into parameters, which lists the parameter names
 * that type uses. parameter_types maps every name to an application field type, which
 * getParameterType turns into a BIRT parameter type. An instance wraps one design handle, and
 * update removes design parameters missing from the row, adds the row's missing ones, then
 * corrects data types, in that order. getParameterMap needs no design: it fills a name-to-value
 * map with company, project and per-report values, keeping only names in the chosen row.
 */
package syravio.core.engines.birt.design;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ScalarParameterHandle;
import org.eclipse.birt.report.model.api.SlotHandle;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTParameters;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Empresa;
import syravio.vars.database.SyncVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.model.TypeVARS;

@SuppressWarnings("all")
public class BIRTDesignParameters {

	/**
	 * Parameter names come from LabelVARS, so the same strings name the design parameters, fill
	 * the catalogue arrays and key the runtime map.
	 */
	public final static String empresa_nome = LabelVARS.empresa_nome;
	public final static String empresa_morada = LabelVARS.empresa_morada;
	public final static String empresa_localidade = LabelVARS.empresa_localidade;
	public final static String empresa_codigopostal = LabelVARS.empresa_codigopostal;
	public final static String empresa_nif = LabelVARS.empresa_nif;
	public final static String empresa_telefone = LabelVARS.empresa_telefone;
	public final static String empresa_telefone2 = LabelVARS.empresa_telefone2;
	public final static String empresa_telemovel = LabelVARS.empresa_telemovel;
	public final static String empresa_fax = LabelVARS.empresa_fax;
	public final static String empresa_url = LabelVARS.empresa_url;
	public final static String empresa_email = LabelVARS.empresa_email;
	public final static String empresa_capitalsocial = LabelVARS.empresa_capitalsocial;
	public final static String empresa_conservatoria = LabelVARS.empresa_conservatoria;

	public final static String report_nomeprojecto = LabelVARS.birt_report_nomeprojecto;
	public final static String report_versaoprojecto = LabelVARS.birt_report_versaoprojecto;
	public final static String report_licenca = LabelVARS.birt_report_licenca;
	public final static String report_vias = LabelVARS.birt_report_vias;
	public final static String report_titulo = LabelVARS.birt_report_titulo;
	public final static String report_entidade = LabelVARS.birt_report_entidade;
	public final static String report_filtro = LabelVARS.birt_report_filtro;
	public final static String report_mensagem = LabelVARS.birt_report_mensagem;
	public final static String report_datacriacao = LabelVARS.birt_report_datacriacao;
	public final static String report_datainicial = LabelVARS.birt_report_datainicial;
	public final static String report_datafinal = LabelVARS.birt_report_datafinal;
	public final static String report_total = LabelVARS.birt_report_total;

	/**
	 * Pairs each parameter name with a field type; getParameterType finds a name in the first
	 * column and reads the type from the second.
	 */
	public final static String[][] parameter_types = new String[][]{ //
		{empresa_nome, TypeVARS.empresa_nome[0]},//
		{empresa_morada, TypeVARS.empresa_morada[0]},//
		{empresa_localidade, TypeVARS.empresa_localidade[0]},//
		{empresa_codigopostal, TypeVARS.codigospostais_codigo[0]},//
		{empresa_nif, TypeVARS.empresa_nif[0]},//
		{empresa_telefone, TypeVARS.empresa_telefone[0]},//
		{empresa_telefone2, TypeVARS.empresa_telefone2[0]},//
		{empresa_telemovel, TypeVARS.empresa_telemovel[0]},//
		{empresa_fax, TypeVARS.empresa_fax[0]},//
		{empresa_url, TypeVARS.empresa_url[0]},//
		{empresa_email, TypeVARS.empresa_email[0]},//
		{empresa_capitalsocial, TypeVARS.empresa_capitalsocial[0]},//
		{empresa_conservatoria, TypeVARS.empresa_conservatoria[0]},//
		{report_nomeprojecto, "String"},//
		{report_versaoprojecto, "String"},//
		{report_licenca, "String"},//
		{report_vias, "String"},//
		{report_titulo, "String"},//
		{report_entidade, "String"},//
		{report_filtro, "String"},//
		{report_mensagem, "String"},//
		{report_datacriacao, "String"},//
		{report_datainicial, "Date"},//
		{report_datafinal, "Date"},//
		{report_total, "String"},//
	};

	/**
	 * One row per report type, indexed by the reportType argument used throughout; a row's order
	 * is the order in which createNewParameters adds missing parameters. Only row 2 holds the two
	 * Date parameters, and only row 0 holds vias, creation date, total, share capital and registry
	 * office.
	 */
	public final static String[][] parameters = new String[][]{ //
		{empresa_nome,//
			empresa_morada,//
			empresa_localidade,//
			empresa_codigopostal,//
			empresa_nif,//
			empresa_telefone,//
			empresa_telefone2,//
			empresa_telemovel,//
			empresa_fax,//
			empresa_url,//
			empresa_email,//
			empresa_capitalsocial,//
			empresa_conservatoria,//
			report_nomeprojecto,//
			report_versaoprojecto,//
			report_licenca,//
			report_vias,//
			report_titulo,//
			report_entidade,//
			report_mensagem,//
			report_datacriacao,//
			report_total},//
		{empresa_nome,//
			empresa_morada,//
			empresa_localidade,//
			empresa_codigopostal,//
			empresa_nif,//
			empresa_telefone,//
			empresa_telefone2,//
			empresa_telemovel,//
			empresa_fax,//
			empresa_url,//
			empresa_email,//
			report_nomeprojecto,//
			report_versaoprojecto,//
			report_licenca,//
			report_titulo,//
			report_entidade,//
			report_filtro,//
			report_mensagem},//
		{empresa_nome,//
			empresa_morada,//
			empresa_localidade,//
			empresa_codigopostal,//
			empresa_nif,//
			empresa_telefone,//
			empresa_telefone2,//
			empresa_telemovel,//
			empresa_fax,//
			empresa_url,//
			empresa_email,//
			report_nomeprojecto,//
			report_versaoprojecto,//
			report_licenca,//
			report_titulo,//
			report_entidade,//
			report_filtro,//
			report_mensagem,//
			report_datainicial,//
			report_datafinal},//
	};

	private final ReportDesignHandle design;
	private final ElementFactory factory;

	/**
	 * The element factory is read once here and reused for every parameter this instance creates.
	 */
	public BIRTDesignParameters(ReportDesignHandle design) throws Exception {
		this.design = design;
		factory = design.getElementFactory();
	}

	private void createParameter(final int reportType, final int parameterIndex) throws Exception {
		// criar parametro
		final String parameterName = getParameterName(reportType, parameterIndex);
		final ScalarParameterHandle sph = factory.newScalarParameter(parameterName);
		// New parameters are static-valued and not required, and their data type is resolved
		// through getParameterType for the same row and index.
		sph.setValueType("static"); // Static or dynamic value
		sph.setDataType(getParameterType(reportType, parameterIndex)); // Property type
		sph.setIsRequired(false);
		// adicionar parametro ao report desenhado
		Debug.info("ADDING <" + parameterName + ">");
		// Appends to the design's parameter slot; nothing is saved to disk here, only the
		// in-memory design handle changes.
		design.getParameters().add(sph);
	}

	/**
	 * Walks the parameter slot and drops each parameter whose name equals parameterName.
	 */
	private void removeParameter(final int reportType, final String parameterName) throws Exception {
		// aceder aos parametros
		final SlotHandle sh = design.getParameters();
		for(final Iterator<ScalarParameterHandle> it = sh.iterator(); it.hasNext();){
			final ScalarParameterHandle sph = it.next();
			if(sph.getName().equals(parameterName)){
				Debug.info("DROPING <" + parameterName + ">");
				design.getParameters().dropAndClear(sph);
			}
		}
	}

	/**
	 * Sets the new data type on each parameter named parameterName, logging the old and new type
	 * first.
	 */
	private void changeParameterType(final String parameterName, final String parameterType) throws Exception {
		// aceder aos parametros
		final SlotHandle sh = design.getParameters();
		for(final Iterator<ScalarParameterHandle> it = sh.iterator(); it.hasNext();){
			final ScalarParameterHandle sph = it.next();
			if(sph.getName().equals(parameterName)){
				Debug.info("CHANGING <" + parameterName + "> from <" + sph.getDataType() + "> to <" + parameterType + ">");
				sph.setDataType(parameterType);
			}
		}
	}

	/**
	 * Gathers the names already in the design, then creates each name in the report type's row
	 * that is absent, so a second run adds nothing.
	 */
	public void createNewParameters(final int reportType) throws Exception {
		final List<ScalarParameterHandle> sphList = design.getAllParameters();
		final Collection<String> designParametersList = new ArrayList<String>();
		for(int i = 0; i < sphList.size(); i++)
			designParametersList.add(sphList.get(i).getName());

		for(int i = 0; i < parameters[reportType].length; i++)
			if(!designParametersList.contains(getParameterName(reportType, i))) createParameter(reportType, i);
	}

	/**
	 * Deletes each design parameter whose name is not in the report type's row, including any
	 * parameter this catalogue does not know.
	 */
	public void removeOldParameters(final int reportType) throws Exception {
		final List<ScalarParameterHandle> sphList = design.getAllParameters();
		// Names are captured into an array before any drop, so the loop below walks a snapshot
		// taken up front rather than the slot being changed.
		final String[] designParameters = new String[sphList.size()];
		for(int i = 0; i < sphList.size(); i++)
			designParameters[i] = sphList.get(i).getName();

		final List<String> parametersList = ArrayUtils.toList(parameters[reportType]);
		Debug.info("parametersList", parametersList);

		for(int i = 0; i < designParameters.length; i++)
			if(!parametersList.contains(designParameters[i])) removeParameter(reportType, designParameters[i]);
	}

	/**
	 * Compares each design parameter's data type with the catalogue type for its name, and
	 * rewrites it where they differ.
	 */
	public void changeParameterTypes(final int reportType) throws Exception {
		final List<ScalarParameterHandle> sphList = design.getAllParameters();
		for(int i = 0; i < sphList.size(); i++){
			final String parameterName = sphList.get(i).getName();
			// A name absent from the row gives index -1, so this pass depends on
			// removeOldParameters having run first, as update does.
			final int parameterIndex = BIRTDesignParameters.getParameterIndex(reportType, parameterName);
			final String parameterType = BIRTDesignParameters.getParameterType(reportType, parameterIndex);
			if(!sphList.get(i).getDataType().equals(parameterType)) changeParameterType(parameterName, parameterType);
		}
	}

	/**
	 * Removal first leaves only catalogued names for changeParameterTypes to resolve; parameters
	 * created in between already carry the catalogue type.
	 */
	public void update(final int reportType) throws Exception {
		removeOldParameters(reportType);
		createNewParameters(reportType);
		changeParameterTypes(reportType);
	}

	/**
	 * Builds the runtime value map for one report type; count picks the copies label, and the
	 * BIRTParameters object supplies title, entity, filter, message, dates and total. Every value
	 * is computed before filtering, so a failing getter for any entry, even one the report type
	 * does not use, is reported through ExceptionHandler and yields an empty map.
	 */
	public static Map<String, Object> getParameterMap(BIRTParameters parameters, final int reportType, final int count) {
		final Map<String, Object> parameterMap = new HashMap<String, Object>();
		try{
			Debug.info("reportType", Integer.valueOf(reportType));

			// *******************************************************************************************/
			// Parametros Empresa
			// *******************************************************************************************/
			final Empresa empresa = DatabaseManager.loadEmpresa(0);
			// The postal code is rendered as code and description joined by one space, and the two
			// query dates become java.sql.Date from their millisecond times. Vias takes the entry
			// after count, so count 0 reads element 1 of documentostipos_vias.
			final Object[][] values = new Object[][]{ //
				{empresa_nome, empresa.getNome()},//
					{empresa_morada, empresa.getMorada()},//
					{empresa_localidade, empresa.getLocalidade()},//
					{empresa_codigopostal, empresa.getCodigopostal().getCodigo() + " " + empresa.getCodigopostal().getDescricao()},//
					{empresa_nif, empresa.getNif()},//
					{empresa_telefone, empresa.getTelefone()},//
					{empresa_telefone2, empresa.getTelefone2()},//
					{empresa_telemovel, empresa.getTelemovel()},//
					{empresa_fax, empresa.getFax()},//
					{empresa_url, empresa.getUrl()},//
					{empresa_email, empresa.getEmail()},//
					{empresa_capitalsocial, empresa.getCapitalsocial()},//
					{empresa_conservatoria, empresa.getConservatoria()},//
					// *******************************************************************************************/
					// Parametros Projecto
					// *******************************************************************************************/
					{report_nomeprojecto, LabelVARS.nomeprojecto},//
					{report_versaoprojecto, LicenceManager.getVersaoProjecto()},//
					{report_licenca, LicenceManager.getLicencaString()},//
					{report_vias, ComboVARS.documentostipos_vias[count + 1]},//
					{report_titulo, parameters.getTitulo()},//
					{report_entidade, parameters.getEntidade()},//
					{report_filtro, parameters.getFiltro()},//
					{report_mensagem, parameters.getMensagem()},//
					{report_datacriacao, parameters.getDatacriacao()},//
					{report_datainicial, new Date(parameters.getDatasQuery()[0].getTime())},//
					{report_datafinal, new Date(parameters.getDatasQuery()[1].getTime())},//
					{report_total, parameters.getTotal().toString()},//
			};
			for(int i = 0; i < values.length; i++){
				final String parameterName = (String) values[i][0];
				final int parameterIndex = getParameterIndex(reportType, parameterName);
				// Only names found in the report type's row go into the map; for row 0 the filter
				// and both dates are dropped.
				if(parameterIndex != -1){
					parameterMap.put(parameterName, values[i][1]);
					Debug.info(parameterName, values[i][1]);
				}
			}

			return parameterMap;
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return parameterMap;
	}

	// *******************************************************************************************/
	// Utilitarios
	// *******************************************************************************************/
	public static String getParameterName(final int reportType, final int parameterIndex) {
		// Throws for a report type or index outside the catalogue; getParameterIndex and
		// getParameterType catch such errors.
		return BIRTDesignParameters.parameters[reportType][parameterIndex];
	}

	/**
	 * Linear search of the report type's row: returns the position, or -1 when the name is absent
	 * or after reporting an error such as an unknown report type.
	 */
	public static int getParameterIndex(final int reportType, final String parameterName) {
		try{
			for(int i = 0; i < parameters[reportType].length; i++)
				if(getParameterName(reportType, i).equals(parameterName)) return i;
			return -1;
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return -1;
	}

	/**
	 * Two lookups: the parameter's name is found in the first column of parameter_types to get its
	 * field type, and that type's position in SyncVARS.FIELD_TYPES selects the entry at the same
	 * position in SyncVARS.BIRT_PARAM_TYPES. For example, report_datainicial resolves to "Date",
	 * then to what BIRT_PARAM_TYPES holds at the index of "Date". Errors, such as an index of -1,
	 * are reported and give null.
	 */
	public static String getParameterType(final int reportType, final int parameterIndex) {
		try{
			// obter indice do parametro
			final int index = ArrayUtils.indexOrFirst(ArrayUtils.subArray(parameter_types, 0), getParameterName(reportType, parameterIndex));
			// obter tipo do parametro
			final String fieldType = parameter_types[index][1];
			// converter tipo do parametro pra string BIRT
			return SyncVARS.BIRT_PARAM_TYPES[ArrayUtils.indexOrFirst(SyncVARS.FIELD_TYPES, fieldType)];
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return null;
	}

	/**
	 * Same field-type lookup as getParameterType, but it reads the parallel SyncVARS.BIRT_TYPES
	 * array; BIRTDesignUtils uses it for data set column types.
	 */
	public static String convertToBirtType(final String fieldType) {
		return SyncVARS.BIRT_TYPES[ArrayUtils.indexOrFirst(SyncVARS.FIELD_TYPES, fieldType)];
	}

	// ****************************************************************/
	// getset
	// ****************************************************************/
	public ReportDesignHandle getDesign() {
		return design;
	}

	public ElementFactory getFactory() {
		return factory;
	}

}
