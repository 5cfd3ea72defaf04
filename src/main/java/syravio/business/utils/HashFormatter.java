/*
 * Formats document fields for the signed message: dates as yyyy-MM-dd, the entry timestamp as
 * date, T, then time, and the invoice number as code, space, series, slash, number.
 */
package syravio.business.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HashFormatter
{

	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String TIME_FORMAT = "HH:mm:ss";
	

	public static String getInvoiceDate(Date date)
	{
		return new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	public static String getSystemEntryDate(Date date, Time time)
	{
		return getInvoiceDate(date) + "T" + new SimpleDateFormat(TIME_FORMAT).format(time);
	}

	public static String getInvoiceNo(String codigo, String serie, Integer numero)
	{
		return codigo + " " + serie + "/" + numero;
	}

	public static BigDecimal getGrossTotal(BigDecimal total)
	{
		// Rounds half-even to two places, e.g. 10.125 becomes 10.12 and 10.135 becomes 10.14.
		return total.setScale(2, RoundingMode.HALF_EVEN);
	}
}
