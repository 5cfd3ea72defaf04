/*
 * Renders values read from XML beans as form-field text, turning every null into an empty string
 * so an unset element shows as a blank field rather than "null".
 */
package syravio.dao.xmlbeans.converters;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.dma.utils.java.timedate.TimeDateUtils;

public class XmlToText {
	
	public static String getString(String string){
		return string==null ? "" : string;
	}
	
	public static String getBigDecimal(BigDecimal value) throws Exception{
		return value==null ? "" : value.toString();
	}
	
	public static String getDouble(Double value) throws Exception{
		return value==null ? "" : value.toString();
	}
	
	public static String getInteger(Integer value) throws Exception{
		return value==null ? "" : value.toString();
	}
	
	/**
	 * Formats with the same default date format that TextToXml.getCalendar parses with.
	 */
	public static String getDate(Date data) throws Exception{
		return data==null ? "" : TimeDateUtils.getDateFormatted(data,TimeDateUtils.DEFAULT_DATE_FORMAT);
	}
	
	/**
	 * Converts through getTime(), so the output has the same format as the Date overload.
	 */
	public static String getDate(Calendar data) throws Exception{
		return data==null ? "" : TimeDateUtils.getDateFormatted(data.getTime(),TimeDateUtils.DEFAULT_DATE_FORMAT);
	}

}
