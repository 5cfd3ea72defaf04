// Stand-in for the maker's Java utility library: org.dma.utils.java.security.MD5Password
package org.dma.utils.java.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of passwords for storing and comparing.
 */
public class MD5Password {

	/** MD5 of the password's UTF-8 bytes, as 32 lower case hex digits. */
	public static String encondePassword(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder result = new StringBuilder();
			for (byte b : digest) result.append(String.format("%02x", b & 0xff));
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

}
