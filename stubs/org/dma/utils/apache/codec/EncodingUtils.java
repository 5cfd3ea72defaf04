// Stand-in for the maker's utility library: org.dma.utils.apache.codec.EncodingUtils
package org.dma.utils.apache.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 with the JDK codec.
 */
public class EncodingUtils {

	/** Base64 text; lineLength 0 gives one line, otherwise lines of that length (a multiple of 4). */
	public static String BASE64Encode(byte[] bytes, int lineLength) {
		if (lineLength <= 0) return Base64.getEncoder().encodeToString(bytes);
		return Base64.getMimeEncoder(lineLength, "\r\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(bytes);
	}

	/** The bytes of Base64 text; line breaks are ignored. */
	public static byte[] BASE64Decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

}
