package syravio.core.mappers.filters;

import java.util.Calendar;
import java.util.Date;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.vars.database.ParamsVARS;

/**Class to represent a single operand of a filter entry,
 * holding its value as text and its type.
 * 
 * @see FilterFieldMap
 */
public class FilterOperandMap {
	
	/** Operand data, stored as text */
	private String operand;
	/** Type of operand.
	 * <br>
	 * <br>0 = value
	 * <br>1 = variable
	 * <br>2 = field
	 */
	private Integer type;
	/**
	 * No constructor sets this, so it stays null until setConverted is called.
	 */
	private String converted;
	
	/**Constructor using operand as `String` and type as `Integer`.
	 * @param operand
	 * @param type
	 */
	public FilterOperandMap(String operand, Integer type) {
		this.operand = operand;
		this.type = type;
	}
	
	/**Constructor using operand as `Integer` and type as `Integer`.
	 * @param operand
	 * @param type
	 */
	public FilterOperandMap(Integer operand, Integer type) {
		// A null Integer throws NullPointerException from toString.
		setOperand(operand);
		this.type = type;
	}
	
	/**Constructor using operand as `Date` and type as `Integer`.
	 * @param operand
	 * @param type
	 */
	public FilterOperandMap(Date operand, Integer type) {
		setOperand(operand);
		this.type = type;
	}
	
	/**Constructor using operand as `Calendar` and type as `Integer`.
	 * @param operand
	 * @param type
	 */
	public FilterOperandMap(Calendar operand, Integer type) {
		setOperand(operand);
		this.type = type;
	}
	
	/**Returns the operand as text.
	 * @return operand
	 */
	public String getOperand() {
		return operand;
	}

	//Set operand as Text String
	public void setOperand(String operand) {
		this.operand = operand;
	}

	//Transform Integer to String and set operand
	public void setOperand(Integer operand) {
		this.operand = operand.toString();
	}

	//Transform Date to String with specific format and set operand.
	public void setOperand(Date operand) {
		// Uses the same ParamsVARS.DATE_FORMAT as FilterUtils.processVAR, so stored dates and
		// resolved date variables share one text form.
		this.operand = TimeDateUtils.getDateFormatted(operand,ParamsVARS.DATE_FORMAT);
	}
	
	//Transform Calendar to Date and set operand
	public void setOperand(Calendar operand) {
		// Goes through the Date overload so Calendar operands get the same date format.
		setOperand(TimeDateUtils.getDateFromCalendar(operand));
	}

	/**Return type of operand.
	 * @return type
	 */
	public Integer getType() {
		return type;
	}

	/**Sets the type of this operand.
	 * @param type
	 */
	public void setType(Integer type) {
		this.type = type;
	}
	
	/**Return the converted operand value.
	 * 
	 * @return converted value as String
	 */
	public String getConverted() {
		return converted;
	}

	/**Set the converted operand value.
	 * @param converted operand as String
	 */
	public void setConverted(String converted) {
		this.converted = converted;
	}

}
