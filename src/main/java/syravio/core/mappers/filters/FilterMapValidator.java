package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.vars.database.SyncVARS;
import syravio.vars.gui.LabelVARS;

/**Class responsible for the validation of a filter map
 * against the fields of a table.
 * 
 * @see FilterMap
 */
public class FilterMapValidator {
	/**
	 * These constants also index ERRORS, so their values and order must match the label array.
	 */
	private final static int
	ERROR_LINE = 0,
	ERROR_TABLE = 1,
	ERROR_FIELD = 2,
	ERROR_OPERAND = 3,
	ERROR_MATH_OPERATOR = 4,
	ERROR_LOGICAL_OPERATOR = 5;
	/**
	 * Indexed by the ERROR_ constants; a new constant needs its label at the same position.
	 */
	private static String[] ERRORS = {
		LabelVARS.msgbar_erro_filtrolinha,
		LabelVARS.msgbar_erro_filtrotabela,
		LabelVARS.msgbar_erro_filtrocampo,
		LabelVARS.msgbar_erro_filtrooperando,
		LabelVARS.msgbar_erro_filtrooperadormatematico,
		LabelVARS.msgbar_erro_filtrooperadorlogico
	};
	private final String tableName;
	private final FilterMap filterMap;
	//Cache of table fields
	private List<String> tableFields = new ArrayList<>();
	//Line number mapped to error flag
	private final Map<Integer,Integer> errorMap = new HashMap<>();
	
	/**Constructor taking the name of the table and the filter map to analyse.
	 * @param tableName
	 * @param filterMap
	 */
	public FilterMapValidator(String tableName, FilterMap filterMap) {
		this.tableName = tableName;
		this.filterMap = filterMap;
		// Table fields are loaded once here and reused by every later checkErrors call.
		tableFields = DatabaseMap.getTableLayout(tableName, "SETTAB", false);
	}
	
	/**Return true if errors are found in the filter map.
	 * @return true if errors exist
	 */
	public boolean checkErrors() {
		// Clearing first means the result reflects only this run, not earlier ones.
		errorMap.clear();
		try {
			filterMap.toMap();
			// Incremented for every field, erroneous or not, so the keys in errorMap are
			// zero-based positions in getTableFields order.
			int line = 0;
			Iterator<String> iterator = filterMap.getTableFields().iterator();
			while(iterator.hasNext()) {
				int error = checkField(iterator.next());
				if(error != -1) {
					errorMap.put(line,error);
				}
				line++;
			}
		} catch(Exception e) {
			// If an exception interrupts the loop, errors recorded so far are kept and still
			// decide the result.
			ExceptionHandler.error(e);
		}
		if(errorMap.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**Verify errors in the filter map for the specified field.
	 * <br>Method returns the corresponding error flag.
	 * @param fieldPath
	 * @return error flag or `-1`
	 * 
	 * @see #ERROR_LINE
	 * @see #ERROR_TABLE
	 * @see #ERROR_FIELD
	 * @see #ERROR_OPERAND
	 * @see #ERROR_MATH_OPERATOR
	 * @see #ERROR_LOGICAL_OPERATOR
	 */
	private int checkField(String fieldPath) {
		// Checks stop at the first failure, so a field gets at most one error flag.
		try {
			FilterFieldMap filtersFieldMap = filterMap.getFieldMap(fieldPath);
			List<String> mathOperators = filtersFieldMap.getMathOperators();
			List<FilterOperandMap> operands = filtersFieldMap.getOperands();
			List<String> logicalOperators = filtersFieldMap.getLogicalOperators();
			//Error existing field in table
			//Erro campo inválido
			if(!tableFields.contains(fieldPath)) {
				return ERROR_FIELD;
			}
			//Error max logical operators
			//Demasiados operadores lógicos
			if(logicalOperators.size() > FilterMap.MAX_LOGICAL_OPERATORS) {
				return ERROR_LOGICAL_OPERATOR;
			}
			//Error number of data (mathematical comparisons) vs. existing logical operators
			//Erro dados de operadores matemáticos
			if(mathOperators.size() != logicalOperators.size()+1) {
				return ERROR_MATH_OPERATOR;
			}
			//Verify existence of logical operators
			for(int i = 0; i < logicalOperators.size(); i++) {
				// Operators must match an entry of SyncVARS.LOGICAL_OPERATORS exactly.
				if(ArrayUtils.toList(SyncVARS.LOGICAL_OPERATORS).indexOf(logicalOperators.get(i)) == -1) {
					return ERROR_LOGICAL_OPERATOR;
				}
			}
			//Verify existence of math operators in field
			for(int i = 0; i < mathOperators.size(); i++) {
				// The allowed math operators depend on the field type; see
				// FilterUtils.getMathOperators.
				if(ArrayUtils.toList(FilterUtils.getMathOperators(tableName, fieldPath)).indexOf(mathOperators.get(i)) == -1) {
					return ERROR_MATH_OPERATOR;
				}
			}
			//Validate operands in field
			for(int i = 0; i < operands.size(); i++) {
				String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
				String operand = operands.get(i).getOperand();
				Integer operandType = operands.get(i).getType();
				//Check type of operand
				if(operandType != null) {
					// A null type skips validation of that operand, and types other than 0, 1 and
					// 2 pass unchecked.
					switch(operandType) {
						//Value
						case 0:
							//Check empty operand
							if(operand.length() == 0) {
								return ERROR_OPERAND;
							}
							//Check numeric in integer
							if("Integer".equals(fieldType) && !StringUtils.isNumeric(operand)) {
								return ERROR_OPERAND;
							}
							//Check decimal in floats
							if(("Decimal".equals(fieldType) || "Float".equals(fieldType)) && !StringUtils.isDecimal(operand)) {
								return ERROR_OPERAND;
							}
							//Check logical in boolean or binary
							if(("Boolean".equals(fieldType) || "Binary".equals(fieldType)) && !StringUtils.isLogical(operand)) {
								return ERROR_OPERAND;
							}
							break;
						//Variable
						case 1:
							//Check valid variable of the same type as the field
							int index = ArrayUtils.indexOf(ArrayUtils.subArray(FilterMap.VARS_ARRAY,0),operand);
							if(index == -1 || !Objects.equals(fieldType, FilterMap.VARS_ARRAY[index][1])) {
								return ERROR_OPERAND;
							}
							break;
						//Field
						case 2:
							//Check field in array and the same type as field analysed
							if(operand.equals(fieldPath) ||
									!tableFields.contains(operand) ||
									!Objects.equals(DatabaseMap.getFieldType(tableName, operand), fieldType)) {
								return ERROR_OPERAND;
							}
							break;
						default: break;
					}
				}
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
			// A check that fails marks the line as erroneous.
			return ERROR_LINE;
		}
		return -1;
	}
	
	/**Return the messages of all errors found,
	 * separated by `; `.
	 * 
	 * @return list of errors
	 */
	@Override
	public String toString() {
		// HashMap key order is not guaranteed to be line order, so messages may come out of
		// sequence.
		Iterator<Integer> iteratorLine = errorMap.keySet().iterator();
		String error = "";
		while (iteratorLine.hasNext()) {
			Integer linha = iteratorLine.next();
			// Separates each message from the previous one, so no separator is added before the
			// first message.
			error = StringUtils.addIfNotEmpy(error,"; ");
			error += ERRORS[errorMap.get(linha)];
		}
		return error;
	}
	
	/**Returns true if map has errors.
	 * @see #checkErrors()
	 * 
	 * @return true if errors exist
	 */
	public boolean hasErrors(){
		// Reflects the last checkErrors call and is false before the first one.
		if (errorMap.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**Returns the loaded map with errors.
	 * @return error map
	 */
	public Map<Integer,Integer> getErrorMap() {
		// Returns the live map, which the next checkErrors call clears and refills.
		return errorMap;
	}
}
