package syravio.tests;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.eclipse.core.runtime.Platform;

import syravio.SyraVio;
import syravio.core.checkups.ClassCheck;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.checkups.UpdatesCheck;
import syravio.core.checkups.UserCheck;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.model.classes.Templates;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.xml.empresas.EmpresaDocument.Empresa;

/**
 * A company on a fresh H2 file database, opened as LoginAction opens it after the licence check:
 * connection, then the persistence manager factory; login runs the rest of its steps.
 */
public class TestCompany {

	public static Empresa open(String name) {
		// in this run's workspace, so that runs from other checkouts don't share the files
		File folder = new File(Platform.getInstanceLocation().getURL().getFile(), "databases");
		// the database of an earlier test may stay open in H2 until it is shut down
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

	/**
	 * Opens the company and runs LoginAction's steps after its licence check, with the user the
	 * populate creates.
	 */
	public static Empresa login(String name) {
		Empresa empresa = open(name);
		UserCheck userCheck = new UserCheck();
		if (!new DatabaseCheck(null).check()) throw new IllegalStateException("database check");
		if (!userCheck.check("admin", "admin")) throw new IllegalStateException("user check");
		if (!SyraVio.initParametros()) throw new IllegalStateException("parametros");
		if (!ClassCheck.checkVARS() || !DatabaseMap.compile()) throw new IllegalStateException("class check");
		if (!new UpdatesCheck(null, userCheck).check("admin")) throw new IllegalStateException("updates");
		SyraVio.initUtilizador(userCheck.getUtilizador());
		return empresa;
	}

	/** A template of the table, as the templates page adds it (without a design). */
	public static void template(String codigo, int tabela) {
		if (DatabaseManager.existsTemplates(codigo)) return;
		Templates template = new Templates();
		template.init();
		template.setCodigo(codigo);
		template.setDescricao("Modelo " + codigo);
		template.setTabela(tabela);
		DatabaseManager.storeTemplates(template);
		ComboManager.update("templates");
	}
}
