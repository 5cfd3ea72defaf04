package syravio.tests;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import syravio.SyraVio;
import syravio.core.checkups.ClassCheck;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.checkups.UserCheck;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.xml.empresas.EmpresaDocument.Empresa;

/**
 * A company on a fresh H2 file database, opened as LoginAction opens it after the licence check:
 * connection, then the persistence manager factory.
 */
public class TestCompany {

	public static Empresa open(String name) {
		File folder = new File(System.getProperty("java.io.tmpdir"), "colibri-tests");
		// the connection check leaves a connection open, so the database of an earlier test stays
		// open in H2 until it is shut down
		if (DatabaseManager.getPersistenceManagerFactory() != null) DatabaseManager.getPersistenceManagerFactory().close();
		try (Connection connection = DriverManager.getConnection("jdbc:h2:file:" + new File(folder, name) + ";IFEXISTS=TRUE", "sa", "")) {
			connection.createStatement().execute("SHUTDOWN");
		} catch (SQLException e) {
			// no such database
		}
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

	/** A fresh company taken through the rest of LoginAction.process() with the populated user admin. */
	public static Empresa login(String name) {
		Empresa empresa = open(name);
		UserCheck userCheck = new UserCheck();
		if (!new DatabaseCheck(null).check() || !userCheck.check("admin", "admin") || !SyraVio.initParametros()
				|| !ClassCheck.checkVARS() || !DatabaseMap.compile())
			throw new IllegalStateException("no login on " + name);
		SyraVio.initUtilizador(userCheck.getUtilizador());
		return empresa;
	}
}
