/*
 * Signs text with an RSA private key and returns the signature as Base64. The constructor decodes
 * the key once, from the Base64 entry of HashVARS.RSA_PRIVATE_KEYS selected by RSA_KEY_VERSION,
 * and sign reuses that key with SHA1withRSA on each call. opensslKeysTest is a separate check: it
 * loads a key pair and a message from a folder, then signs and verifies the message. It also
 * verifies a signature produced outside Java and writes the Java signature back in raw and Base64
 * form.
 */
package syravio.core.security;

import java.io.File;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.dma.utils.apache.codec.EncodingUtils;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.security.RSASignature;

import syravio.core.ExceptionHandler;
import syravio.vars.security.HashVARS;

public class HashManager
{
	/**
	 * Private Key
	 */
	private final PrivateKey privateKey;	
	
	/**
	 * constructor
	 */
	public HashManager()
	{
		Debug.info();
		
		// The array index is RSA_KEY_VERSION, so changing that constant switches which stored key
		// every later signature uses.
		privateKey = RSASignature.decodePrivateKey(EncodingUtils.BASE64Decode(HashVARS.RSA_PRIVATE_KEYS[HashVARS.RSA_KEY_VERSION]));
	}
	
	/**
	 * sign string
	 * @param text
	 * @return
	 */
	public String sign(String text)
	{
		// sign
		byte[] signatureBytes = RSASignature.SHA1withRSASignature(privateKey, text);
		// 64-base encode 
		return EncodingUtils.BASE64Encode(signatureBytes, 0);
	}
	
	/**
	 * encode private key
	 * @param filePath
	 * @return
	 */
	public String encodePrivateKey(String filePath)
	{
		try
		{
			throw new Exception("Protected resource access");
		}
		catch (Exception error)
		{ExceptionHandler.error(error);}
		return null;
	}
	
	/**
	 * openssl keys test
	 * @param filePath
	 */
	public void opensslKeysTest(String filePath)
	{
		try
		{
			// The folder must hold these three files. Paths are built by appending each name to
			// filePath with a backslash separator, and the list is logged before loading.
			String[] keysFiles = {filePath + "\\ChavePrivada.der", filePath + "\\ChavePublica.der", filePath + "\\message.txt"};
			Debug.info("EXPECTING", ArrayUtils.toList(keysFiles));
			
			// private key
			PrivateKey privateKey = RSASignature.loadAndDecodePrivateKey(keysFiles[0]);
			Debug.info("privateKey", privateKey);
			
			// public key
			PublicKey publicKey = RSASignature.loadAndDecodePublicKey(keysFiles[1]);
			Debug.info("publicKey", publicKey);
			
			// message
			String message = FileUtils.readTextFile(keysFiles[2]);
			Debug.info("message", message);

			// sign
			byte[] signatureBytes = RSASignature.SHA1withRSASignature(privateKey, message);
			Debug.info("signatureBytes", ArrayUtils.toHexString(signatureBytes));

			// 64-base encode 
			String signature64 = EncodingUtils.BASE64Encode(signatureBytes, 0);
			Debug.info("signature64", signature64);
			
			// verify java signature
			boolean verify = RSASignature.SHA1withRSASignatureVerify(publicKey, signatureBytes, message);
			Debug.info("verify java", verify);
			
			// verify openSSL signature
			byte[] signatureBytes2 = FileUtils.readBytesStream(new File(filePath + "\\signature.bin"));
			// signature.bin is checked with the same key and message, showing whether a signature
			// made outside Java over this text verifies here.
			verify = RSASignature.SHA1withRSASignatureVerify(publicKey, signatureBytes2, message);
			Debug.info("verify openSSL", verify);
			
			// save signatures
			FileUtils.writeBytesStream(signatureBytes, filePath + "\\signature_java.bin");
			FileUtils.writeTextFile(signature64, filePath + "\\signature_java.txt");
		}
		catch (Exception error)
		{ExceptionHandler.error(error);}	
	}
	
	/*
	 * accessors
	 */
	public PrivateKey getPrivateKey()
	{return this.privateKey;}
}
