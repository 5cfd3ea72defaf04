/*
 * Checks how the parts of the signed invoice message are formatted: date, entry date and time,
 * document number and gross total.
 */
package syravio.business.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Time;
import java.util.GregorianCalendar;

import org.junit.Test;

public class HashFormatterTest {

	@Test
	public void formatsTheFieldsOfTheSignedMessage() {
		// Calendar months count from zero, so month 4 prints as 05.
		GregorianCalendar date = new GregorianCalendar(2011, 4, 9);
		assertEquals("2011-05-09", HashFormatter.getInvoiceDate(date.getTime()));
		assertEquals("2011-05-09T14:03:07", HashFormatter.getSystemEntryDate(date.getTime(), Time.valueOf("14:03:07")));
		assertEquals("FT A/12", HashFormatter.getInvoiceNo("FT", "A", 12));
		// 10.125 becomes 10.12, so the half is not rounded up.
		assertEquals(new BigDecimal("10.12"), HashFormatter.getGrossTotal(new BigDecimal("10.125")));
	}
}
