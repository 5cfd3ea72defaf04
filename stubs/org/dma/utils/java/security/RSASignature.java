// Stand-in for the maker's Java utility library: org.dma.utils.java.security.RSASignature
package org.dma.utils.java.security;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA keys (DER: PKCS#8 private, X.509 public) and SHA1withRSA signatures of UTF-8 text.
 * Keys that cannot be read or decoded give null.
 */
public class RSASignature {

	public static PrivateKey decodePrivateKey(byte[] encoded) {
		try {
			return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
		} catch (Exception e) {
			return null;
		}
	}

	private static PublicKey decodePublicKey(byte[] encoded) {
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
		} catch (Exception e) {
			return null;
		}
	}

	public static PrivateKey loadAndDecodePrivateKey(String filename) {
		try {
			return decodePrivateKey(Files.readAllBytes(Paths.get(filename)));
		} catch (Exception e) {
			return null;
		}
	}

	public static PublicKey loadAndDecodePublicKey(String filename) {
		try {
			return decodePublicKey(Files.readAllBytes(Paths.get(filename)));
		} catch (Exception e) {
			return null;
		}
	}

	/** The signature; throws IllegalStateException when it cannot be made (e.g. no key). */
	public static byte[] SHA1withRSASignature(PrivateKey privateKey, String message) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(privateKey);
			signature.update(message.getBytes(StandardCharsets.UTF_8));
			return signature.sign();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** True when the signature is valid; throws IllegalStateException when it cannot be checked. */
	public static boolean SHA1withRSASignatureVerify(PublicKey publicKey, byte[] signatureBytes, String message) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(publicKey);
			signature.update(message.getBytes(StandardCharsets.UTF_8));
			return signature.verify(signatureBytes);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

}
