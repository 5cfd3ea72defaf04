/**
 * Build step: runs the DataNucleus 2.x enhancer (JDO) on the class files given. The 2.x enhancer
 * reads only "1.x" Java versions, so java.version is set to one while it caches the major version.
 */
public class Enhance {

	public static void main(String[] args) throws Exception {
		String version = System.getProperty("java.version");
		System.setProperty("java.version", "1.17.0");
		org.datanucleus.util.JavaUtils.getJREMajorVersion();
		System.setProperty("java.version", version);
		java.io.File[] files = new java.io.File(args[0]).listFiles((dir, name) -> name.endsWith(".class"));
		String[] enhancer = new String[files.length + 2];
		enhancer[0] = "-api";
		enhancer[1] = "JDO";
		for (int i = 0; i < files.length; i++) enhancer[i + 2] = files[i].getPath();
		org.datanucleus.enhancer.DataNucleusEnhancer.main(enhancer);
	}
}
