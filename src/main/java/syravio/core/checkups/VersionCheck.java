package syravio.core.checkups;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.file.FileUtils;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;

/**
 * VersionCheck
 */
public final class VersionCheck {
	
	/**
	 * getDatabaseVersion
	 * @return String
	 */
	public static String getDatabaseVersion() {
		//INITIALIZE
		String versionString = null;
		//PROCESS
		try {
			Parametros parametros = DatabaseManager.loadParametros(0);
			String version = parametros.getVersion();
			Debug.info("version", version);
			if(!version.isEmpty()) {
				String[] array = getVersionArray(version);
				versionString = array[0] + array[1];
			} else versionString = "50";
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		Debug.info("versionString", versionString);
		return versionString;
	}
	
	/**
	 * getVersionArray
	 * @param String version
	 * @return String[]
	 */
	public static String[] getVersionArray(String version) {
		String[] array = version.replace("RCP", "").trim().split("\\.");
		Debug.info(version, ArrayUtils.toList(array));
		return array;
	}
	
	/**
	 * isLatestVersion
	 * @return Boolean
	 */
	public static Boolean isLatestVersion() {
		//INITIALIZE
		try {
			String[][] versionsArray = new String[2][];
			//CURRENT VERSION
			versionsArray[0] = getVersionArray("RCP 6.4.8");
			//LATEST VERSION
			versionsArray[1] = getVersionArray(FileUtils.readURLTextStream("http://updates.example/versao.txt"));
			//COMPARE
			for(int i=0; i<versionsArray[0].length; i++) {
				int current = Integer.valueOf(versionsArray[0][i]);
				int latest = Integer.valueOf(versionsArray[1][i]);
				if(current > latest) return true;
				if(current < latest) return false;
			}
		} catch (Exception e) { return null; }
		return true;
	}
}
