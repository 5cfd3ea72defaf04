package syravio.core.security;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.dma.utils.apache.codec.BlowfishCipher;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.ObjectUtils;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.string.StringUtils;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.core.ExceptionHandler;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.security.LicenceVARS;
import syravio.xml.licencas.LicencaDocument;

public class LicenceManager
{ 
	/**
	 * licence
	 */
	private static LicencaDocument.Licenca licenca;
	
	/**
	 * licence file
	 */
	private static File file = new File(FileVARS.LICENCE_FOLDER + "Colibri" + "." + "rcplicence");
	
	/**
	 * load licence
	 */
	public static boolean loadLicence(String filePath, String code)
	{
		file = new File(filePath);
		return loadLicence(code);
	}
	
	/**
	 * load licence
	 * @param code
	 * @return true is loaded, false if invalid
	 */
	public static boolean loadLicence(String code)
	{
		try
		{
			licenca = null;
			// licence file does not exist
			if (!file.exists())
			{Debug.info("INVALID FILE", file);}
			else
			// licence code needed
			if (code == null || code.isEmpty())
			{Debug.info("INVALID CODE");}
			else
			{
				// read cryptogram
				String cryptogram = new String(FileUtils.readBytesStream(file));
				
				// decrypt with code
				BlowfishCipher blowfishCipher = new BlowfishCipher(code);
				String plaintext = blowfishCipher.decrypt(cryptogram);
				
				// could not decrypt, invalid code
				if (plaintext == null)
				{Debug.info("INVALID LICENCE");}
				else
				{
					// parse plaintext
					LicencaDocument licencaDocument = LicencaDocument.Factory.parse(plaintext);
					licenca = licencaDocument.getLicenca();
					
					Debug.info("OK!");
				}
			}
		}
		catch (Exception error)
		{ExceptionHandler.error(error);}
		
		// licence loaded
		if (licenca != null)
		{return true;}
		else
		// licence could not be loaded
		{return false;}
	}
	
	/**
	 * generate encrypted licence
	 * @param licenca
	 * @throws Exception
	 */
	public static String generateEncryptedLicence(LicencaDocument.Licenca licenca) throws Exception
	{
		// blowfish cipher
		BlowfishCipher blowfishCipher = new BlowfishCipher(licenca.getCodigo());
		return generateEncryptedLicence(blowfishCipher);
	}
	
	/**
	 * generate encrypted licence
	 * @param blowfishCipher
	 * @return
	 */
	public static String generateEncryptedLicence(BlowfishCipher blowfishCipher)
	{
		String plaintext = generatePlaintextLicence();
		// returns cryptogram
		return blowfishCipher.encrypt(plaintext);
	}
	
	/**
	 * generate plaintext licence
	 * @return
	 */
	public static String generatePlaintextLicence()
	{
		String plaintext = "";
		try
		{
			throw new Exception("Protected resource access");
		}
		catch (Exception error)
		{ExceptionHandler.error(error);}
		return plaintext;
	}
	
	/**
	 * get hash value
	 * @param licenca
	 * @return
	 */
	private static String getHashValue(LicencaDocument.Licenca licenca)
	{
		int hashValue = 
			licenca.getLicencaid() +
			StringUtils.hashCode(licenca.getCertificacao()) +
			StringUtils.hashCode(licenca.getTipo()) +
			StringUtils.hashCode(licenca.getParceiro()) +
			licenca.getValidade() +
			StringUtils.hashCode(licenca.getCodigo()) +
			StringUtils.hashCode(licenca.getTitular().getNome()) +
			StringUtils.hashCode(licenca.getTitular().getMorada()) +
			StringUtils.hashCode(licenca.getTitular().getCodigopostal()) +
			StringUtils.hashCode(licenca.getTitular().getNif()) +
			StringUtils.hashCode(licenca.getTitular().getTelefone()) +
			StringUtils.hashCode(licenca.getTitular().getFax()) +
			StringUtils.hashCode(licenca.getTitular().getEmail());
		return Integer.toString(hashValue);
	}
	
	/**
	 * is hash valid
	 * @param licenca
	 * @return
	 */
	private static boolean isHashValid(LicencaDocument.Licenca licenca)
	{
		String hashValue = getHashValue(licenca);
		
		return ObjectUtils.equals(hashValue, licenca.getChecksum());
	}

	/*
	 * accessors
	 */
	public static File getFile()
	{return file;}
	public static LicencaDocument.Licenca getLicenca()
	{return licenca;}
	
	/*
	 * licence type
	 */
	public static boolean isLicencaCERT()
	{
		if (licenca != null && licenca.getCertificacao().equals("SIM"))
		{return true;}
		return false;
	}
	public static boolean isLicencaDEMO()
	{
		if (licenca != null && licenca.getTipo().equals("DEMO"))
		{return true;}
		return false;
	}
	public static boolean isLicencaPRO()
	{
		if ((licenca != null && licenca.getTipo().equals("PRO")) ||
			isLicencaDEMO())
		{return true;}
		return false;
	}
	
	/**
	 * beta expired
	 * @return
	 */
	public static boolean isBetaExpired()
	{
		if (new Date().before(TimeDateUtils.getDate("31/12/2011", TimeDateUtils.DEFAULT_DATE_FORMAT)))
		{return false;}
		return true;
	}
	
	/**
	 * demo expired
	 * @return
	 */
	public static boolean isDemoExpired()
	{
		// not demo licence is not expired
		if (!isLicencaDEMO() ||
			// still within demo validity range
			new Date().before(TimeDateUtils.add(TimeDateUtils.getDateFromCalendar(licenca.getData()), licenca.getValidade())))
		{return false;}
		return true;
	}
	
	/**
	 * get licence type
	 * @return
	 */
	public static String getTipoLicenca()
	{
		String tipo = "";
		if (licenca != null)
		{
			tipo = licenca.getTipo();
			// if demo expired
			if (isDemoExpired())
			{tipo += " ***EXPIRADA***";}
		}
		
		return tipo;
	}
	
	/**
	 * get project version
	 * @return
	 */
	public static String getVersaoProjecto()
	{
		String versao = LabelVARS.login_versao + " " + "RCP 6.4.8";
		// beta version
		versao += " BETA 1";
		
		// beta expired
		if (isBetaExpired())
		{versao += " ***EXPIRADA***";}
		
		return versao;
	}
	
	/**
	 * get licence display string
	 * @return
	 */
	public static String getLicencaString()
	{
		return "***VERSAO DE DESENVOLVIMENTO - NAO EXPORTAR***";
	}
	
	/**
	 * get Colibri URL
	 * @return
	 */
	public static String getColibriURL()
	{
		// default version
		int licenceVersion = 1;
		
		if (isLicencaPRO())
		{licenceVersion = 0;}
		
		String url = FileVARS.BROWSER_APP_URL_PREFIX + FileVARS.BROWSER_APP_URL_SUFFIX[licenceVersion];
		
		return url;
	}
	
	/**
	 * get parceiro URL
	 * @return
	 */
	public static String getParceiroURL()
	{
		String url = "";
		
		List<String> parceiros = ArrayUtils.toList(ArrayUtils.subArray(LicenceVARS.PARCEIROS, 0));
		String NIF = licenca.getParceiro();
		
		Debug.info("NIF", NIF);
		int index = parceiros.indexOf(NIF);
		if (index != -1)
		{url = LicenceVARS.PARCEIROS[index][2];}
		
		return url;
	}
}
