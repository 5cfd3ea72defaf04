package syravio.core.mappers.filters;

import java.util.List;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.classes.Utilizadoresfiltros;
import syravio.vars.GlobalVARS;
import syravio.vars.database.FilterVARS;
import syravio.vars.database.ParamsVARS;
import syravio.vars.database.SyncVARS;
import syravio.vars.gui.LayoutVARS;

/**Class with `static` methods responsible for general utilities used in filters process.
 */
public class FilterUtils {
	
	/**Store in database a filter associated to the current user.
	 * <br>If a filter exists for the user and code, only its filter is replaced.
	 * 
	 * @param pesquisa search table
	 * @param filtro filter
	 */
	public static void storeUserFilter(Pesquisas pesquisa, String filtro) {
		// Any failure is logged, and nothing is stored.
		try {
			//Current logged user
			Utilizadores utilizadores = SyraVio.getUtilizador();
			//Load user search filter
			Utilizadoresfiltros utf = DatabaseManager.loadUtilizadoresfiltros(Utilizadoresfiltros.generateKey(utilizadores.getUser(),pesquisa.getCodigo()));
			//Check is search is new and create entry
			if(utf == null) {
				// A new entry takes description and table from the search. An existing entry only
				// has its filter replaced.
				utf = new Utilizadoresfiltros();	//Create a new one for this user
				utf.setUser(utilizadores);
				utf.setCodigo(pesquisa.getCodigo());
				utf.setDescricao(pesquisa.getDescricao());
				utf.setTabela(pesquisa.getTabela());
				utf.setFiltro(filtro);
			}else{
				utf.setFiltro(filtro);
			}
			//Store on database user search
			DatabaseManager.storeUtilizadoresfiltros(utf);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**Load a filter for the current user and code.
	 * @param codigo
	 * @return search filter
	 */
	private static String loadUserFilter(String codigo) {
		try {
			//Load user query filter
			Utilizadoresfiltros utf = DatabaseManager.loadUtilizadoresfiltros(Utilizadoresfiltros.generateKey(SyraVio.getUtilizador().getUser(),codigo));
			// Returns an empty string both when no entry exists and after an error, so
			// getUserFilter falls back to the search filter.
			if(utf == null){
				return "";
			}
			return utf.getFiltro();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return "";
	}
	
	/**Return the filter model for a search.
	 * <br>Method checks first if user has filter search.
	 * <br>If returns empty then checks the search filter from database.
	 * <br>If returns empty again, then the default filter is created.
	 * 
	 * @param codigo
	 * @return filter model
	 */
	public static String getUserFilter(String codigo) {
		String filtro = loadUserFilter(codigo);
		// An empty user filter falls back to the search's own filter, or to the default one.
		if(filtro.length() == 0) {
			filtro = getPesquisasFilter(codigo);
		}
		return filtro;
	}
	
	/**Returns filter in database for search with code.
	 * <br>If returns empty then the default filter is created.
	 * @param codigo
	 * @return search filter
	 */
	public static String getPesquisasFilter(String codigo) {
		//Load search
		Pesquisas pesquisa = DatabaseManager.loadPesquisas(codigo);
		//Get filter from search
		String filtro = pesquisa.getFiltroToText();
		//When a search hasn't any user defined filter, adds a default one
		if(filtro.length() == 0) {
			//Generate default filter
			filtro = getDefaultFilter(FilterVARS.TABLES[pesquisa.getTabela()]);
		}
		return filtro;
	}
	
	/**Return the default filter built from the ordered table layout.
	 * @param tableName
	 * @return default filter
	 */
	public static String getDefaultFilter(String tableName) {
		// The default filter lists every layout field of the table.
		List<String> tableFields = ArrayUtils.toList(LayoutVARS.getField(tableName));
		// orderLayout reorders the list in place: plain fields, then TAB, then SET.
		LayoutUtils.orderLayout(tableName, tableFields);
		FilterMap filterMap = new FilterMap(tableName, tableFields);
		return filterMap.getFilter();
	}
	
	/**Trims a line. This process involves removing spaces at the
	 * beginning and ending of the lines.
	 * @param filtro filter lines
	 * @return cleaned filter lines
	 */
	public static String getCleanFilter(String filtro) {
		// Null yields an empty string so callers can split the result directly.
		if(filtro == null) {
			return "";
		}
		// Each segment between ';' is trimmed and rejoined, e.g. " a ; b " gives "a;b".
		String[] filterLines = ArrayUtils.trim(filtro.split(";"));
		return ArrayUtils.concat(filterLines,";");
	}
	
	/**Adds a system line separator to filter lines for displaying.
	 * 
	 * @param filtro filter lines
	 * @return edited filter lines
	 */
	public static String getEditableFilter(String filtro) {
		filtro = getCleanFilter(filtro);
		// Cleaned first, then a line separator follows each ';', e.g. "a;b" becomes "a;", a line
		// break, then "b".
		String[] filterLines = filtro.split(";");
		return ArrayUtils.concat(filterLines,";"+GlobalVARS.SYSTEM_LINE_SEP);
	}
	
	/**Return table fields from a filter.
	 * @param tableName
	 * @param filtro
	 * @return table fields
	 */
	public static String[] getTableFields(String tableName, String filtro) {
		try {
			FilterMap filterMap = new FilterMap(tableName,filtro);
			return filterMap.getTableFieldsArray();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		// Null signals a parse failure, so callers must check for it.
		return null;
	}
	
	/**Return mathematical operator labels.
	 * <br>Depending on type of selected field, method returns the matching
	 * row of `MATH_OPERATORS_LABELS`.
	 * 
	 * @param tableName table
	 * @param fieldPath field to test
	 * @return mathematical operator labels
	 * 
	 * @see syravio.vars.database.SyncVARS
	 */
	public static String[] getMathOperatorsLabels(String tableName, String fieldPath) {
		try {
			// Row 0 is the fallback for types not listed. Row 1 is for numbers, row 2 for date and
			// time, row 3 for boolean and binary. getMathOperators picks the same row, so labels
			// and operators align by position.
			String[] array = SyncVARS.MATH_OPERATORS_LABELS[0];
			String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
			if(fieldType.equals("Boolean") || fieldType.equals("Binary")) {
				array = SyncVARS.MATH_OPERATORS_LABELS[3];
			} else if(fieldType.equals("Date") || fieldType.equals("Time")) {
				array = SyncVARS.MATH_OPERATORS_LABELS[2];
			} else if(fieldType.equals("Decimal") || fieldType.equals("Float") || fieldType.equals("Integer")) {
				array = SyncVARS.MATH_OPERATORS_LABELS[1];
			}
			return array;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}
	
	//Return mathematical operators matching the type of the field
	public static String[] getMathOperators(String tableName, String fieldPath) {
		try {
			// Same row selection as getMathOperatorsLabels, which keeps operators and labels
			// aligned by index.
			String[] array = SyncVARS.MATH_OPERATORS[0];
			String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
			if(fieldType.equals("Boolean") || fieldType.equals("Binary")) {
				array = SyncVARS.MATH_OPERATORS[3];
			} else if(fieldType.equals("Date") || fieldType.equals("Time")) {
				array = SyncVARS.MATH_OPERATORS[2];
			} else if(fieldType.equals("Decimal") || fieldType.equals("Float") || fieldType.equals("Integer")) {
				array = SyncVARS.MATH_OPERATORS[1];
			}
			return array;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	//Return the label of a mathematical operator, or the first label if not found
	public static String getMathOperatorLabel(String operator) {
		try {
			// Only row 0 is searched, and an unknown operator maps to the first label.
			int index = ArrayUtils.indexOrFirst(SyncVARS.MATH_OPERATORS[0],operator);
			return SyncVARS.MATH_OPERATORS_LABELS[0][index];
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}
	
	/**Return the label of a logical operator
	 * from `syravio.vars.database.SyncVARS`.
	 * @param operator logical operator selected
	 * @return logical operator label
	 * 
	 * @see syravio.vars.database.SyncVARS
	 */
	public static String getLogicalOperatorLabel(String operator) {
		try {
			// An unknown operator falls back to the first logical operator label.
			int index = ArrayUtils.indexOrFirst(SyncVARS.LOGICAL_OPERATORS,operator);
			return SyncVARS.LOGICAL_OPERATORS_LABELS[index];
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}
	
	/**Process VARs to actual data to be introduced in comparison.
	 * <br>Method log errors.
	 * @param operand - variable to process
	 * @return processed operand
	 */
	public static String processVAR(String operand) {
		// Unrecognised variable names, and failures, leave the value as an empty string.
		String value = "";
		try {
			if(operand.equals("#date")) {
				value = TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentDate(),ParamsVARS.DATE_FORMAT);
			}else if(operand.equals("#time")) {
				value = TimeDateUtils.getTimeFormatted(TimeDateUtils.getCurrentTime(),ParamsVARS.TIME_FORMAT);
			}else if(operand.equals("#week1")) {
				value = TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentWeek1(),ParamsVARS.DATE_FORMAT);
			}else if(operand.equals("#week2")) {
				value = TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentWeek2(),ParamsVARS.DATE_FORMAT);
			}else if(operand.equals("#month1")) {
				value = TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentMonth1(),ParamsVARS.DATE_FORMAT);
			}else if(operand.equals("#month2")) {
				value = TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentMonth2(),ParamsVARS.DATE_FORMAT);
			}else if(operand.equals("#year1")) {
				value = TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentYear1(),ParamsVARS.DATE_FORMAT);
			}else if(operand.equals("#year2")) {
				value = TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentYear2(),ParamsVARS.DATE_FORMAT);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return value;
	}
}
