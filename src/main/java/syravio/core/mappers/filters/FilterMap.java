/*
 * Parses a per-table filter text into an ordered map from field path to FilterFieldMap, and writes
 * the map back out as text. Lines are split on ";" and elements on ","; the first element names
 * the field, and the rest alternate parenthesised conditions with logical operators, as in
 * "total,(>=#month1),&,(<=#month2)". toMap fills filterMap from the text, and toString regenerates
 * the text and stores it. In between, compact, process and buildReadable work on the map. Both the
 * text and the map are held state, so after editing the map call toString, and after changing the
 * text call rebuild, to keep the two in step.
 */
package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;

public class FilterMap {
	
	public static final int NOERROR			 = -1;
	public static int MAX_LOGICAL_OPERATORS = 1;
	/**
	 * Computed once at class initialisation from MAX_LOGICAL_OPERATORS, which is not final; with
	 * the default of 1 it is 1*3+3 = 6, and later changes to MAX_LOGICAL_OPERATORS do not update
	 * it.
	 */
	public static int MAX_INTERFACE_COLUMNS = MAX_LOGICAL_OPERATORS*3+3;

	// cond[0] = início, cond[1] = fim
	public final static String[][] CONDITION_DELIMITER = {{"(",")"},
														  {"\\(","\\)"}};
	public final static String VALUE_DELIMITER = "'";
	public final static String ELEMENT_SEP = ",";
	public final static String LINE_SEP = ";";
	public static String MARKER_HIDE = "*";
	public static String MARKER_COMMENT = "//";
	/**
	 * The second entry is the first one escaped for use in a regular expression, like the second
	 * pair in CONDITION_DELIMITER.
	 */
	public static String[] SEARCH_WILLCARD = {"*","\\*"};
	
	/**
	 * Operand kinds set by toMap: quoted text is a value, text starting with VAR_PREFIX is a
	 * variable, and anything else is a field.
	 */
	public static final int TYPE_VALUE = 0;
	public static final int TYPE_VAR   = 1;
	public static final int TYPE_FIELD = 2;
	
	public static final String VAR_PREFIX = "#";
	
	public static final String VAR_SYSTEM_DATE = "#date";
	public static final String VAR_SYSTEM_TIME = "#time";
	public static final String VAR_CURR_WEEK1  = "#week1";
	public static final String VAR_CURR_WEEK2  = "#week2";
	public static final String VAR_CURR_MONTH1  = "#month1";
	public static final String VAR_CURR_MONTH2  = "#month2";
	public static final String VAR_CURR_3MONTH1  = "#3month1";
	public static final String VAR_CURR_3MONTH2  = "#3month2";
	public static final String VAR_CURR_6MONTH1  = "#6month1";
	public static final String VAR_CURR_6MONTH2  = "#6month2";
	public static final String VAR_CURR_YEAR1  = "#year1";
	public static final String VAR_CURR_YEAR2  = "#year2";
	/**
	 * Pairs each system variable with the name of the type it yields, which is "Date" for all but
	 * #time.
	 */
	public static final String[][] VARS_ARRAY = 
	{
		{VAR_SYSTEM_DATE,"Date"},
		{VAR_SYSTEM_TIME,"Time"}, // TIME
		{VAR_CURR_WEEK1,"Date"},
		{VAR_CURR_WEEK2,"Date"},
		{VAR_CURR_MONTH1,"Date"},
		{VAR_CURR_MONTH2,"Date"},
		
		{VAR_CURR_3MONTH1,"Date"},
		{VAR_CURR_3MONTH2,"Date"},
		{VAR_CURR_6MONTH1,"Date"},
		{VAR_CURR_6MONTH2,"Date"},
		{VAR_CURR_YEAR1,"Date"},
		{VAR_CURR_YEAR2,"Date"}
	};
	
	public static final String NOT_EQUAL_OPERATOR  	 = "!=";
	public static final String BIGGER_EQUAL_OPERATOR = ">=";
	public static final String SMALLER_EQUAL_OPERATOR= "<=";
	public static final String STARTS_WITH_OPERATOR  = "*=";
	public static final String ENDS_WITH_OPERATOR    = "=*";
	public static final String CONTAINS_OPERATOR     = "%";
	public static final String EQUALS_TO_OPERATOR  	 = "=";
	public static final String BIGGER_THAN_OPERATOR  = ">";
	public static final String SMALLER_THAN_OPERATOR = "<";
	/**
	 * The two-character operators come before the one-character ones they start with, so a search
	 * that returns the first prefix match reads ">=5" as ">=" rather than ">", and "=*x" as "=*"
	 * rather than "=".
	 */
	public static final String[] ORDERED_MATH_OPERATORS = {NOT_EQUAL_OPERATOR,
														   BIGGER_EQUAL_OPERATOR,
														   SMALLER_EQUAL_OPERATOR,
														   STARTS_WITH_OPERATOR,
														   ENDS_WITH_OPERATOR,
														   CONTAINS_OPERATOR,
														   EQUALS_TO_OPERATOR,
														   BIGGER_THAN_OPERATOR,
														   SMALLER_THAN_OPERATOR};
	
	/**
	 * createFrom and the addFieldRule forms without a logical operator argument join rules with
	 * OPERATOR_AND.
	 */
	public static final String OPERATOR_AND = "&";
	public static final String OPERATOR_OR  = "||";
	
	public final String tableName;
	/**
	 * Insertion-ordered, so toString writes fields in the order they were parsed or added;
	 * replacing an existing key keeps its place.
	 */
	public final Map<String,FilterFieldMap> filterMap = new LinkedHashMap<String,FilterFieldMap>();
	/**
	 * Null after the table-name-only constructor, so setFilter must come before toMap or rebuild.
	 */
	private String filter;
	
	
	
	/* *******************************************************************************
	 * 
	 *   	CONSTRUCTORS
	 * 
	 * *******************************************************************************/
	public FilterMap(String tableName, String filter)
	{
		// Parsing runs at once, so the map is ready when construction finishes.
		this.filter = FilterUtils.getCleanFilter(filter);		// limpa o filtro
		this.tableName = tableName;
		toMap();
	}
	
	public FilterMap(String tableName, List<String> tableFields)
	{
		this.tableName = tableName;
		// toString is called for its side effect of storing the generated text in filter, for
		// example "a,(=),&,(=)" for each field.
		createFrom(tableFields).toString();
	}
	
	public FilterMap(String tableName)
	{
		this.tableName =  tableName;
	}

	
	/* *******************************************************************************
	 * 
	 *   	MAKE METHODS
	 * 
	 * *******************************************************************************/
	public String rebuild()
	{
		// Reparses the stored text and writes it back, so the text comes out in the normalised
		// form that toString produces.
		return toMap().toString();
	}
	
	public FilterMap toMap()
	{
		try
		{
			// Clearing first makes the map reflect only the current text.
			clearMap();
			String[] filterLines = ArrayUtils.trim(filter.split(LINE_SEP));
			for ( int lineIndex = 0; lineIndex < filterLines.length; lineIndex++ )
				if ( filterLines[lineIndex].length() > 0 ) 
			{
				String operand;
				String currentLine = filterLines[lineIndex];
				// operandsValue is taken before the line is altered; quoted operands later take
				// their text from it in order, through operandIndex.
				String[] operandsValue = StringUtils.splitInside(currentLine,VALUE_DELIMITER);
				currentLine = StringUtils.removeInside(currentLine,VALUE_DELIMITER);
				String[] splitedLine = ArrayUtils.trim(currentLine.split(ELEMENT_SEP));
				// A field already in the map keeps its first line, and later lines for the same
				// field are skipped.
				if ( splitedLine.length > 0 && !filterMap.containsKey(splitedLine[0]) ) 
				{
					String condition, mathOperator;
					List<String> mathOperators = new ArrayList<String>();
					List<String> logicalOperators = new ArrayList<String>();
					List<FilterOperandMap> operands = new ArrayList<FilterOperandMap>();
					// After the field path, even positions hold conditions and odd positions hold
					// logical operators.
					String[] operators = ArrayUtils.trim(ArrayUtils.tailArray(splitedLine));
					int operandIndex = 0;
					for ( int operatorIndex = 0; operatorIndex < operators.length; operatorIndex++ )
					{
						if ( operatorIndex%2==0 )
						{
							condition = StringUtils.remove(operators[operatorIndex],CONDITION_DELIMITER[0]);
							mathOperator = "";
							// With no known operator prefix the rule keeps an empty operator, and
							// the whole condition becomes the operand.
							int index = StringUtils.startsWith(condition, ORDERED_MATH_OPERATORS);
							if ( index != -1 ) mathOperator = ORDERED_MATH_OPERATORS[index]; // operador matematico
							mathOperators.add(mathOperator);
							operand = condition.replace(mathOperator,"");
							// An empty operand, as in "(=)", adds an operator with no operand, so
							// operands can end up shorter than mathOperators.
							if ( operand.length() > 0 )
							{
								// Needs both quotes and a captured value left at operandIndex;
								// otherwise the text falls through to the variable or field cases.
								if ( operand.startsWith(VALUE_DELIMITER) && operand.endsWith(VALUE_DELIMITER) && operandsValue.length > operandIndex )
								{
									operands.add(new FilterOperandMap(operandsValue[operandIndex],TYPE_VALUE));
									operandIndex++;
								}
								else
								if ( operand.startsWith(VAR_PREFIX) )
									operands.add(new FilterOperandMap(operand,TYPE_VAR));
								else
									operands.add(new FilterOperandMap(operand,TYPE_FIELD));
							}
						}
						else
						{
							logicalOperators.add(operators[operatorIndex]); 
						}
					}
					// For "total,(>=#month1),&,(<=#month2)" this stores operators [">=","<="], the
					// variable operands "#month1" and "#month2", and the logical operators ["&"].
					filterMap.put(splitedLine[0],new FilterFieldMap(mathOperators,operands,logicalOperators));
				}
			}
			debug();
		}
		catch(Exception e)
		{
			// The exception goes to ExceptionHandler.error, the map keeps the entries put before
			// the failure, and the method still returns this.
			ExceptionHandler.error(e);
		}
		return this;
	}
	
	
	@Override
	public String toString()
	{
		// Overwrites the stored text, so calling toString also changes what getFilter returns.
		filter="";
		try
		{
			Iterator<String> iterator = filterMap.keySet().iterator();
			while(iterator.hasNext())
			{
				String fieldPath = iterator.next();
				FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
				List<String> mathOperators = filterFieldMap.getMathOperators();
				List<FilterOperandMap> operands = filterFieldMap.getOperands();
				List<String> logicalOperators = filterFieldMap.getLogicalOperators();
				// Puts LINE_SEP between field lines.
				filter = StringUtils.addIfNotEmpy(filter,LINE_SEP);
				filter += fieldPath + ELEMENT_SEP;
				for ( int index = 0; index < mathOperators.size(); index++ )
				{
					filter += CONDITION_DELIMITER[0][0] + mathOperators.get(index);
					// A rule without an operand is written as just its operator, for example
					// "(=)".
					if ( operands.size() >= index+1 )
					{
						// Values are written back inside quotes, while variables and field names
						// are written bare.
						if ( operands.get(index).getType() == TYPE_VALUE )
							filter += VALUE_DELIMITER + operands.get(index).getOperand() + VALUE_DELIMITER;
						else
							filter += operands.get(index).getOperand();
					}
					filter += CONDITION_DELIMITER[0][1];
					// Logical operator index joins this rule to the next one; nothing follows the
					// last rule that has no logical operator.
					if ( index < logicalOperators.size() )
						  filter += ELEMENT_SEP+logicalOperators.get(index)+ELEMENT_SEP;
				}
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
		Debug.info(filter);
		return filter;
	}
	

	/* *******************************************************************************
	 * 
	 *   	PROCESSORS
	 * 
	 * *******************************************************************************/
	
	public FilterMap compact()
	{
		Debug.info();
		try
		{
			// The fields are copied to an array because the loop removes and re-adds map entries.
			// Each re-added field moves to the end, so walking forwards keeps the field order.
			String[] tableFields = getTableFieldsArray();
			for ( int i = 0; i < tableFields.length; i++ )
			{
				String fieldPath = tableFields[i];
				FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
				// Removing the field first means the first re-added rule creates a fresh
				// FilterFieldMap with new lists, and a field with no operands is dropped entirely.
				removeFieldRules(fieldPath);
				
				List<FilterOperandMap> operands = filterFieldMap.getOperands();
				List<String> mathOperators = filterFieldMap.getMathOperators();
				List<String> logicalOperators = filterFieldMap.getLogicalOperators();
				
				// Only as many rules as there are operands are rebuilt, each operand paired with
				// the operator at the same index; createFrom's ["=","="] with no operands
				// therefore leaves nothing.
				for ( int index = 0; index < operands.size(); index++ )
				{
					// Rule 0 starts the field again, and each later rule joins the previous one
					// through logical operator index-1.
					if ( index == 0 )
						addFieldRule(fieldPath,mathOperators.get(index),operands.get(index));
					else
						addFieldRule(fieldPath,mathOperators.get(index),operands.get(index),logicalOperators.get(index-1));
				}
			}
			debug();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
		return this;
	}
	
	public FilterMap process()
	{
		Debug.info();
		try
		{
			Iterator<String> iterator = filterMap.keySet().iterator();
			while(iterator.hasNext())
			{
				String fieldPath = iterator.next();
				FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
				List<FilterOperandMap> operands = filterFieldMap.getOperands();
				for ( int index = 0; index < operands.size(); index++ )
				{
					// Operands that are not variables keep their own text as the converted form.
					String convertedOperand = operands.get(index).getOperand();
					switch(operands.get(index).getType())
					{
						case TYPE_VAR:
						{
							// Variables such as "#date" are resolved by FilterUtils.processVAR.
							convertedOperand = FilterUtils.processVAR(operands.get(index).getOperand());
							break;
						}
					}
					operands.get(index).setConverted(convertedOperand);
				}
				filterMap.get(fieldPath).setOperands(operands);
			}
			
			debug();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
		return this;
	}
	
	public String buildReadable()
	{
		// Local variable, so the stored filter text is left untouched.
		String filter = "";
		try
		{
			// Fills in each operand's converted text, which the loop below reads.
			process();
			
			Iterator<String> iterator = filterMap.keySet().iterator();
			while(iterator.hasNext())
			{
				String fieldPath = iterator.next();
				FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
				List<String> mathOperators = filterFieldMap.getMathOperators();
				List<FilterOperandMap> operands = filterFieldMap.getOperands();
				List<String> logicalOperators = filterFieldMap.getLogicalOperators();

				// Fields without operands are left out of the readable text.
				if ( operands.size() > 0 )
					filter = StringUtils.addIfNotEmpy(filter,", ") + DatabaseMap.getFieldPathLabel(tableName,fieldPath) + " ";
				for ( int index = 0; index < operands.size(); index++ )
				{
					// Logical operator index-1 joins this rule to the previous one and is shown by
					// its label.
					if ( index > 0 )
						filter += " "+FilterUtils.getLogicalOperatorLabel(logicalOperators.get(index-1))+" ";
					
					filter += CONDITION_DELIMITER[0][0] + FilterUtils.getMathOperatorLabel(mathOperators.get(index)) + CONDITION_DELIMITER[0][1] + " ";
					
					String operand = operands.get(index).getConverted();
					
					switch(operands.get(index).getType())
					{
						case FilterMap.TYPE_VALUE:
						{
							// the stored value is the index of the combo item
							String[] comboItems = DatabaseMap.getFieldCombo(tableName,fieldPath);
							// A non-numeric or out-of-range stored value throws here, and the text
							// built so far is returned.
							if (  comboItems != null )
								operand = comboItems[Integer.valueOf(operands.get(index).getOperand())];
							break;
						}
					}
					
					filter += operand;
					
				}
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
		return filter;
	}

	
	/* *******************************************************************************
	 * 
	 *   	FIELD MAP METHODS
	 * 
	 * *******************************************************************************/

	public void createFrom(String fieldPath)
	{
		List<String> mathOperators = new ArrayList<String>();
		List<FilterOperandMap> operands = new ArrayList<FilterOperandMap>();
		List<String> logicalOperators = new ArrayList<String>();
		mathOperators.add(EQUALS_TO_OPERATOR); // A primeira operação deve ser sempre igual a (field=...)
		// Adds MAX_LOGICAL_OPERATORS more "=" rules, each joined by "&"; with the default of 1 the
		// field gets ["=","="] and ["&"] and no operands.
		for ( int i = 0; i < MAX_LOGICAL_OPERATORS; i++ )
		{
			mathOperators.add(EQUALS_TO_OPERATOR);
			logicalOperators.add(OPERATOR_AND);
		}
		// Replaces any rules the field already had.
		filterMap.put(fieldPath,new FilterFieldMap(mathOperators,operands,logicalOperators));
	}
	
	public FilterMap createFrom(List<String> tableFields)
	{
		for ( int fieldIndex = 0; fieldIndex < tableFields.size(); fieldIndex++ )
		{
			createFrom(tableFields.get(fieldIndex));
		}
		debug();
		return this;
	}
	
	public FilterMap mergeFrom(String filtro)
	{
		// Parses the text into a separate map and copies its fields in; fields already here are
		// replaced in place and new ones are appended.
		FilterMap parsedMap = new FilterMap(tableName,filtro);
		Iterator<String> iterator = parsedMap.getTableFields().iterator();
		while(iterator.hasNext())
		{
			String fieldPath = iterator.next();
			// The new FilterFieldMap takes the parsed map's lists as they are rather than copying
			// them.
			filterMap.put(fieldPath,new FilterFieldMap(parsedMap.getFieldMap(fieldPath).getMathOperators(),
							                           parsedMap.getFieldMap(fieldPath).getOperands(),
							                           parsedMap.getFieldMap(fieldPath).getLogicalOperators()));
		}
		debug();
		return this;
	}
	
	public FilterMap updateFrom(String filtro)
	{
		FilterMap parsedMap = new FilterMap(tableName,filtro);
		Iterator<String> iterator = parsedMap.getTableFields().iterator();
		while(iterator.hasNext())
		{
			String fieldPath = iterator.next();
			// Unlike mergeFrom, fields not already in this map are ignored.
			if ( filterMap.containsKey(fieldPath) )
				filterMap.put(fieldPath,new FilterFieldMap(parsedMap.getFieldMap(fieldPath).getMathOperators(),
				                           				   parsedMap.getFieldMap(fieldPath).getOperands(),
				                           				   parsedMap.getFieldMap(fieldPath).getLogicalOperators()));
			debug();
		}
		return this;
	}
	
	/**
	 * The field must already be in the map; this adds an operator and a logical operator but no
	 * operand.
	 */
	public FilterMap addFieldRule(String fieldPath, String mathOperator, String logicalOperator)
	{
		filterMap.get(fieldPath).addMathOperator(mathOperator);
		filterMap.get(fieldPath).addLogicalOperator(logicalOperator);
		return this;
	}
	
	/**
	 * The field must already be in the map.
	 */
	public FilterMap addFieldRule(String fieldPath, String mathOperator, FilterOperandMap operands, String logicalOperator)
	{
		filterMap.get(fieldPath).addMathOperator(mathOperator);
		filterMap.get(fieldPath).addOperand(operands);
		filterMap.get(fieldPath).addLogicalOperator(logicalOperator);
		return this;
	}
	
	public FilterMap addFieldRule(String fieldPath, String mathOperator)
	{
		// A new field starts with just this rule and no logical operator, while an existing field
		// gets the rule appended with OPERATOR_AND.
		if ( filterMap.containsKey(fieldPath) )
		{
			addFieldRule(fieldPath,mathOperator,OPERATOR_AND);
		}
		else
			filterMap.put(fieldPath, new FilterFieldMap(mathOperator));
		return this;
	}
	
	public FilterMap addFieldRule(String fieldPath, String mathOperator, FilterOperandMap operands)
	{
		if ( filterMap.containsKey(fieldPath) )
		{
			addFieldRule(fieldPath,mathOperator,operands,OPERATOR_AND);
		}
		else
			filterMap.put(fieldPath,new FilterFieldMap(mathOperator,operands));
		return this;
	}
	
	public FilterMap removeFieldRules(String fieldPath)
	{
		filterMap.remove(fieldPath);
		return this;
	}
	
	public FilterMap removeFirstOperand(String fieldPath)
	{
		// With more than one rule, the first operator, operand and logical operator are dropped
		// together so the lists stay aligned; with one rule or none the field is removed. The
		// field must be present.
		if ( getFieldMap(fieldPath).getMathOperators().size() > 1 )
		{
			getFieldMap(fieldPath).getMathOperators().remove(0);
			if ( getFieldMap(fieldPath).getOperands().size() > 0 )
				getFieldMap(fieldPath).getOperands().remove(0);
			if ( getFieldMap(fieldPath).getLogicalOperators().size() > 0 )
				getFieldMap(fieldPath).getLogicalOperators().remove(0);
		}
		else
			removeFieldRules(fieldPath);
		return this;
	}
	
	public int containsRule(String fieldPath, String mathOperator)
	{
		// Returns the index of the first rule that uses the operator, or -1 when the field or the
		// operator is absent.
		if ( filterMap.containsKey(fieldPath) )
		{
			FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
			List<String> mathOperators = filterFieldMap.getMathOperators();
			for ( int i = 0; i < mathOperators.size(); i++ )
				if ( mathOperators.get(i).equals(mathOperator) )
					return i;
			return -1;
		}
		else
			return -1;
	}
	
	public void clearMap()
	{
		filterMap.clear();
	}
	
	public void clearAll()
	{
		// Empties both the map and the stored text, whereas clearMap leaves the text as it is.
		clearMap();
		filter = "";
	}
	

	/* *******************************************************************************
	 * 
	 *   	SUPPORT METHODS
	 * 
	 * *******************************************************************************/

	public void debug()
	{
		// Prints to standard output, and only when Debug is on.
		if ( !Debug.isOn() ) return;
		
		System.out.println();
		System.out.println("### " + tableName + " ###");
		System.out.println();
		Iterator<String> iterator = filterMap.keySet().iterator();
		while(iterator.hasNext())
		{
			String fieldPath = iterator.next();
			System.out.println("Field: " + fieldPath);
			FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
			
			System.out.println("\tMath Operators: " + filterFieldMap.getMathOperators());
			System.out.println("\tLogical Operators: " + filterFieldMap.getLogicalOperators());
			
			List<FilterOperandMap> operands = filterFieldMap.getOperands();
			for ( int i = 0; i < operands.size(); i++ ) 
			{
				System.out.println("\tOperand " + i + ": " + operands.get(i).getOperand() + " (Type: " + operands.get(i).getType() + ", Converted: " + operands.get(i).getConverted() + ")");
			}
			System.out.println();
		}
	}
	
	/* *******************************************************************************
	 * 
	 *   	GETTERS AND SETTERS
	 * 
	 * *******************************************************************************/
	
	public String getTableName() {
		return tableName;
	}

	public String getFilter() {
		return filter;
	}
	
	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	public Collection<String> getTableFields()
	{
		// A live view of the map's keys, so it changes with the map.
		return filterMap.keySet();
	}
	
	public String[] getTableFieldsArray()
	{
		return CollectionUtils.toArray(filterMap.keySet());
	}
	
	public FilterFieldMap getFieldMap(String fieldPath)
	{
		return filterMap.get(fieldPath);
	}
	
}
