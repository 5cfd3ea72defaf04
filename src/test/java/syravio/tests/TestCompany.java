package syravio.tests;

import java.io.File;

import syravio.SyraVio;
import syravio.dao.database.connection.ConnectionManager;
import syravio.xml.empresas.EmpresaDocument.Empresa;

/**
 * A company on a fresh H2 file database, opened as LoginAction opens it after the licence check:
 * connection, then the persistence manager factory.
 */
public class TestCompany {

	public static Empresa open(String name) {
		File folder = new File(System.getProperty("java.io.tmpdir"), "colibri-tests");
		for (File file : folder.listFiles() == null ? new File[0] : folder.listFiles())
			if (file.getName().startsWith(name + ".")) file.delete();
		Empresa empresa = Empresa.Factory.newInstance();
		empresa.setNome(name);
		empresa.addNewDbcolibri().setDriver("H2");
		empresa.getDbcolibri().setHost("");
		empresa.getDbcolibri().setDatabase(new File(folder, name).getAbsolutePath());
		empresa.getDbcolibri().setUtilizador("sa");
		empresa.getDbcolibri().setPassword("");
		if (!ConnectionManager.checkConnection(empresa) || !SyraVio.initDBManager(empresa))
			throw new IllegalStateException("no database for " + name);
		return empresa;
	}
}
