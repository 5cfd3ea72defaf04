/*
 * Writes the companies list and the licences list to test files, reads them back, and checks
 * order, fields and ids. It then deletes each test file and calls loadDatabase with no argument.
 * EmpresasXml and LicencasXml are used only through static calls, each acting on the file last
 * given to loadDatabase.
 */
package syravio.dao.xmlbeans;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import syravio.core.security.LicenceManager;
import syravio.vars.rcp.FileVARS;
import syravio.xml.empresas.EmpresaDocument.Empresa;
import syravio.xml.licencas.LicencaDocument.Licenca;

public class XmlListsTest {

	@Test
	public void companiesListIsWrittenAndReadBack() {
		EmpresasXml.loadDatabase(new File(FileVARS.SYSTEM_FOLDER + "EmpresasTest.xml"));
		for (String nome : new String[] {"Alfa", "Beta"}) {
			Empresa empresa = Empresa.Factory.newInstance();
			empresa.setNome(nome);
			empresa.addNewDbcolibri().setDriver("H2");
			empresa.getDbcolibri().setDatabase("/tmp/" + nome);
			// With -1 each company is expected at the end, as the read-back finds Alfa first and
			// Beta second.
			EmpresasXml.save(empresa, -1);
		}
		// Reloading from the file just written makes the checks below read what was saved.
		EmpresasXml.loadDatabase(EmpresasXml.getDatabase());
		Empresa[] empresas = EmpresasXml.getArray();
		assertEquals(2, empresas.length);
		assertEquals("Beta", empresas[1].getNome());
		assertEquals("/tmp/Alfa", empresas[0].getDbcolibri().getDatabase());
		// Deleting index 0 removes Alfa and leaves Beta first.
		EmpresasXml.delete(empresas[0], 0);
		assertEquals("Beta", EmpresasXml.getArray()[0].getNome());
		// The test file is removed and the list is loaded again without an argument.
		EmpresasXml.getDatabase().delete();
		EmpresasXml.loadDatabase();
	}

	@Test
	public void licencesListIsWrittenAndReadBack() {
		LicencasXml.loadDatabase(new File(FileVARS.SYSTEM_FOLDER + "LicencasTest.xml"));
		for (String nome : new String[] {"Alfa", "Beta"}) {
			Licenca licenca = Licenca.Factory.newInstance();
			// getNextId gives 1 and then 2 as each licence is saved, and 3 once both are in.
			licenca.setLicencaid(LicencasXml.getNextId());
			licenca.setTipo("PRO");
			licenca.addNewTitular().setNome(nome);
			LicencasXml.save(licenca, -1);
		}
		Licenca[] licencas = LicencasXml.getCollection().toArray(new Licenca[0]);
		assertEquals(2, licencas.length);
		assertEquals(2, licencas[1].getLicencaid());
		assertEquals("Beta", licencas[1].getTitular().getNome());
		assertEquals(3, LicencasXml.getNextId());
		LicencasXml.getDatabase().delete();
		LicencasXml.loadDatabase();
		// the generation of licences stays protected
		assertEquals("", LicenceManager.generatePlaintextLicence());
	}
}
