// Stand-in for the maker's utility library: org.dma.utils.apache.codec.BlowfishCipher
package org.dma.utils.apache.codec;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish (ECB, PKCS5 padding) with a key made from the UTF-8 bytes of a code; the
 * cryptogram is Base64 text.
 */
public class BlowfishCipher {

	private static final String TRANSFORMATION = "Blowfish/ECB/PKCS5Padding";

	private final SecretKeySpec key;

	public BlowfishCipher(String code) {
		this.key = new SecretKeySpec(code.getBytes(StandardCharsets.UTF_8), "Blowfish");
	}

	/** The cryptogram of the text, or null when it cannot be made. */
	public String encrypt(String plaintext) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return EncodingUtils.BASE64Encode(cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8)), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/** The text of the cryptogram, or null when it does not decrypt with this key. */
	public String decrypt(String cryptogram) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(EncodingUtils.BASE64Decode(cryptogram.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

}
