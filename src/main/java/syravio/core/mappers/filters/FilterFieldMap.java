/*
 * Holds the rules for one filtered field as three parallel lists: math operators, operands, and
 * the logical operators that join consecutive rules. Logical operator i links rule i to rule i+1,
 * so a field with n rules has n-1 logical operators. Operands can be fewer than math operators
 * when a rule has no value yet, so FilterMap checks operand counts before indexing them.
 */
package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.List;

public class FilterFieldMap {
	
	private List<String> mathOperators = new ArrayList<String>();
	private List<String> logicalOperators = new ArrayList<String>();
	private List<FilterOperandMap> operands = new ArrayList<FilterOperandMap>();
	
	/* *******************************************************************************
	 * 
	 *   	CONSTRUCTORS
	 * 
	 * *******************************************************************************/
	public FilterFieldMap(List<String> mathOperators, List<FilterOperandMap> operands, List<String> logicalOperators)
	{
		// Keeps the given lists themselves rather than copies, so later edits through either
		// holder show in both.
		this.mathOperators = mathOperators;
		this.operands = operands;
		this.logicalOperators = logicalOperators;
	}
	
	/**
	 * The single-rule constructors append to the empty lists created when the fields are
	 * initialised.
	 */
	public FilterFieldMap(String mathOperator, FilterOperandMap operand)
	{
		addMathOperator(mathOperator);
		addOperand(operand);
	}
	
	/**
	 * Leaves operands empty, giving a rule that has an operator but no value.
	 */
	public FilterFieldMap(String mathOperator)
	{
		addMathOperator(mathOperator);
	}
	
	public void addMathOperator(String mathOperator)
	{
		mathOperators.add(mathOperator);
	}
	
	public void addLogicalOperator(String logicalOperator)
	{
		logicalOperators.add(logicalOperator);
	}
	
	public void addOperand(FilterOperandMap operand)
	{
		operands.add(operand);
	}
	
	/* *******************************************************************************
	 * 
	 *   	GETTERS AND SETTERS
	 * 
	 * *******************************************************************************/
	public List<String> getMathOperators() {
		return mathOperators;
	}

	public void setMathOperators(List<String> mathOperators) {
		this.mathOperators = mathOperators;
	}

	public List<String> getLogicalOperators() {
		return logicalOperators;
	}

	public void setLogicalOperators(List<String> logicalOperators) {
		this.logicalOperators = logicalOperators;
	}

	public List<FilterOperandMap> getOperands() {
		return operands;
	}

	public void setOperands(List<FilterOperandMap> operands) {
		this.operands = operands;
	}
	
}
