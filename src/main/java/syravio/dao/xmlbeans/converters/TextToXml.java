/*
 * Turns form-field text into values for XML bean setters: each method trims first (text must not
 * be null), and the four typed ones return null for blank input, so "  " gives null while " 12 "
 * gives 12.
 */
package syravio.dao.xmlbeans.converters;

import java.math.BigDecimal;
import java.util.Calendar;

import org.dma.utils.java.timedate.TimeDateUtils;

public class TextToXml {

	public static String getString(String text){
		return text.trim();
	}
	
	public static BigDecimal getBigDecimal(String text) throws Exception{
		return text.trim().length()==0 ? null : new BigDecimal(text.trim());
	}
	
	public static Double getDouble(String text) throws Exception{
		return text.trim().length()==0 ? null : new Double(text.trim());
	}
	
	public static Integer getInteger(String text) throws Exception{
		return text.trim().length()==0 ? null : new Integer(text.trim());
	}
	
	public static Calendar getCalendar(String text) throws Exception{
		// The blank check uses the trimmed text, but the date parser receives it untrimmed.
		return text.trim().length()==0 ? null : TimeDateUtils.getCalendar(text,TimeDateUtils.DEFAULT_DATE_FORMAT);	
	}
	
}
