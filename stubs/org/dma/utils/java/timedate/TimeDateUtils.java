// Stand-in for the maker's Java utility library: org.dma.utils.java.timedate.TimeDateUtils
package org.dma.utils.java.timedate;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time helpers. Parsing is strict: the text must be a real date in the format.
 */
public class TimeDateUtils {

	public static final String DEFAULT_DATE_FORMAT = "dd/MM/yyyy";
	public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss";
	/** Date format of the document check data. */
	public static final String CHECK_DATE_FORMAT = "yyyy-MM-dd";

	private static SimpleDateFormat formatter(String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		formatter.setLenient(false);
		return formatter;
	}

	/** The text as a date; throws ParseException when it is not one. */
	public static Date getDateParsed(String text, String format) throws ParseException {
		return formatter(format).parse(text);
	}

	/** The text as a date; throws IllegalArgumentException when it is not one. */
	public static Date getDate(String text, String format) {
		try {
			return getDateParsed(text, format);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Invalid date: " + text + " (" + format + ")", e);
		}
	}

	/** The text as a time; throws IllegalArgumentException when it is not one. */
	public static Time getTime(String text, String format) {
		return new Time(getDate(text, format).getTime());
	}

	public static String getDateFormatted(Date date, String format) {
		return formatter(format).format(date);
	}

	public static String getTimeFormatted(Time time, String format) {
		return formatter(format).format(time);
	}

	/** Now. */
	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

	/** The day at midnight; month counts from 0, as in Calendar. */
	public static Calendar getCalendar(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day);
		return calendar;
	}

	/** The text as a calendar; throws IllegalArgumentException when it is not a date. */
	public static Calendar getCalendar(String text, String format) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getDate(text, format));
		return calendar;
	}

	public static Date getDateFromCalendar(Calendar calendar) {
		return calendar.getTime();
	}

	/** The date plus a number of days. */
	public static Date add(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/** Today at midnight. */
	public static Date getCurrentDate() {
		return today().getTime();
	}

	/** Now, to the second. */
	public static Time getCurrentTime() {
		return new Time(System.currentTimeMillis() / 1000 * 1000);
	}

	/** Monday of this week. */
	public static Date getCurrentWeek1() {
		Calendar calendar = today();
		int shift = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		calendar.add(Calendar.DAY_OF_MONTH, -shift);
		return calendar.getTime();
	}

	/** Sunday of this week. */
	public static Date getCurrentWeek2() {
		return add(getCurrentWeek1(), 6);
	}

	/** First day of this month. */
	public static Date getCurrentMonth1() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/** Last day of this month. */
	public static Date getCurrentMonth2() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar.getTime();
	}

	/** 1 January of this year. */
	public static Date getCurrentYear1() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		return calendar.getTime();
	}

	/** 31 December of this year. */
	public static Date getCurrentYear2() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		return calendar.getTime();
	}

	private static Calendar today() {
		Calendar now = Calendar.getInstance();
		return getCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
	}

}
