// Stand-in for the maker's Java utility library: org.dma.utils.java.security.CheckDigits
package org.dma.utils.java.security;

/**
 * Check digits of identification numbers.
 */
public class CheckDigits {

	/**
	 * Portuguese tax number (NIF): 9 digits, the last being 11 minus the sum of the first eight
	 * weighted 9 down to 2, modulo 11 (10 and 11 give 0).
	 */
	public static boolean checkNIF(String nif) {
		if (nif == null || !nif.matches("\\d{9}")) return false;
		int sum = 0;
		for (int i = 0; i < 8; i++) sum += (nif.charAt(i) - '0') * (9 - i);
		int check = 11 - sum % 11;
		if (check >= 10) check = 0;
		return check == nif.charAt(8) - '0';
	}

}
