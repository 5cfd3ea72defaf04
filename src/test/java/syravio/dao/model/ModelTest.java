/*
 * Checks the persistence model at two levels. The first test uses the field metadata compiled by
 * ClassCheck and DatabaseMap to set a price from text. The second test does a raw JDO round trip
 * on a freshly created schema, bypassing the DatabaseManager store methods. It stores an article
 * that references a new family, queries it by the family's code, deletes it and checks that the
 * family row remains.
 */
package syravio.dao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Collection;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.junit.Test;

import syravio.core.checkups.ClassCheck;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseSchema;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Familias;
import syravio.tests.TestCompany;

public class ModelTest {

	@Test
	public void metadataCoversEveryField() {
		assertTrue(ClassCheck.checkVARS());
		assertTrue(DatabaseMap.compile());
		// a price typed with a fraction, in the field's display pattern
		Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas();
		ModelObjects.setObjectValue("entidadesdocumentoslinhas", "preco", linha, "0.10");
		// assertEquals on BigDecimal also compares scale, so the text 0.10 must come out as 0.1
		// with one decimal place.
		assertEquals(new BigDecimal("0.1"), linha.getPreco());
	}

	@Test
	public void schemaIsCreatedAndRowsWithReferencesAreStored() {
		// Only open, no login: DatabaseSchema.create builds the tables itself.
		TestCompany.open("model");
		assertTrue(DatabaseSchema.create());
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		try {
			pm.currentTransaction().begin();
			Artigos artigo = new Artigos();
			artigo.setCodigo("A1");
			artigo.setDescricao("Parafuso");
			artigo.setFamilia(new Familias("F1", "Ferragens"));
			// The new Familias is reached through the article and stored with it in the same
			// commit.
			pm.makePersistent(artigo);
			pm.currentTransaction().commit();

			pm.currentTransaction().begin();
			// The filter follows the reference to the family and compares its code with the
			// declared parameter.
			Query query = pm.newQuery(Artigos.class, "familia.codigo == codigo");
			query.declareParameters("String codigo");
			Collection<?> artigos = (Collection<?>) query.execute("F1");
			assertEquals(1, artigos.size());
			assertEquals("Ferragens", ((Artigos) artigos.iterator().next()).getFamilia().getDescricao());
			pm.deletePersistent(pm.getObjectById(Artigos.class, "A1"));
			pm.currentTransaction().commit();

			pm.currentTransaction().begin();
			assertEquals(0, ((Collection<?>) query.execute("F1")).size());
			// Deleting the article leaves its family behind, so one Familias row remains.
			assertEquals(1, ((Collection<?>) pm.newQuery(Familias.class).execute()).size());
			pm.currentTransaction().commit();
		} finally {
			// An assertion that fails inside a transaction leaves it active; it is rolled back
			// before the manager is closed.
			if (pm.currentTransaction().isActive()) pm.currentTransaction().rollback();
			DatabaseManager.closePersistenceManager(pm);
		}
	}
}
