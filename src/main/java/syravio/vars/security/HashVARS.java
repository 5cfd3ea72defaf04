package syravio.vars.security;

/**
 * Document signing (HashManager, HashGenerator).
 */
public class HashVARS {

	/**
	 * Positions (0-based) of the signature characters printed on documents: the 1st, 11th, 21st
	 * and 31st.
	 */
	public static final int[] HASH_CONTROL_INDICES = new int[] {0, 10, 20, 30};

	/**
	 * Index into RSA_PRIVATE_KEYS of the key documents are signed with.
	 */
	public static final int RSA_KEY_VERSION = 0;

	/**
	 * RSA private keys (1024 bits), each the Base64 text of its PKCS#8 DER encoding, one line, as
	 * HashManager passes it to EncodingUtils.BASE64Decode and RSASignature.decodePrivateKey.
	 * Key 0 was generated for this project.
	 */
	public static final String[] RSA_PRIVATE_KEYS = new String[] {
		"MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBANgmDYYc0AEklaum3ZDy2MuLTD90" +
		"NjX4BUb+w9d7UwjuiWeeCOWiGROxk0nSwbC8FptYe8CwqsZ+n0k6pzkSnF9IijU2yYocwc5HCrzl" +
		"Ayw2SKemzIFhRbupVtPqvlRs9C/DNIuBAflnUCK9XDX3hR0tDecphy9xAbV3KzKTBThDAgMBAAEC" +
		"gYEAkkSl8DR9OdjFA+SmmRkNRihcj7AXo0vUXme2pZIJ7chl6V2TTbn02FPZhSJ++hc+AR/OluW2" +
		"mx5Csi5jzQZgFAd7GgaVtJGm5WnuDbjMV0td8sDxPYgQbH8cE/8ujcA1odj00BA17fH7ebNkfmvK" +
		"/2qoPSa7wNol8K0+qB7VhHkCQQD8e8r7WbPeux50HJk/mg5dMXCfoT1sGBirXD1nelpMLD/wnaF+" +
		"u0/MUz50MG6DnsiXuOTPeO7zuRVEMhPJzJxHAkEA2yi2CX7id1ZqLlVbgyI+GZ5wO6tChMXMsdCG" +
		"HKQEwaNeTA9cXZ5TtnHZHHlmz0NGvMJwBwgnIzlV8SMT5ANOJQJBAPNPiMi4JTJbOHnEpZo5J+Z/" +
		"In1ysPJeNkfM2A/ERQhrDCMghOTQNZI+Fk157sZAWiZ8M2QMspmEnw3dBFzQJTkCQAqlv7JWZ8pE" +
		"eIQnwXptf3bfK7S6bVDmCzvYVauujEycE0i+tk4WExsaDOJFQ6luK1GgYLD2xHABqRs+CQla38EC" +
		"QQCo2o7UX8HQT/eCNpw+qFkeWQzoKpVEyl79eF1ty+iZQ0J30mNr3RsEyDDLOCUTX5DBk5SpmPb7" +
		"0huYFuOg2zJD"
	};
}
