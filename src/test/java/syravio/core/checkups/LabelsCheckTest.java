/*
 * Checks that LabelsCheck accepts the shipped Portuguese label file and refuses a language whose
 * file lacks one label. The second test writes a copy of the shipped file, minus its msgwin_erro
 * line, into a folder for language zz and selects that language. restore runs after each test: it
 * selects pt again, re-initializes, and deletes that file and folder.
 */
package syravio.core.checkups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import syravio.core.language.Language;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;

public class LabelsCheckTest {

	private final File folder = new File(FileVARS.LANGUAGE_FOLDER + "zz");

	@After
	public void restore() throws Exception {
		Language.saveLanguage("pt - Português");
		Language.initialize(FileVARS.LANGUAGE_BUNDLE);
		// The file is deleted first, since a directory is removed only when empty.
		new File(folder, "Labels.properties").delete();
		folder.delete();
	}

	@Test
	public void shippedLanguageFileHoldsEveryLabel() throws Exception {
		Language.initialize(FileVARS.LANGUAGE_BUNDLE);
		assertEquals("pt", Language.getLang());
		assertTrue(LabelsCheck.check());
		// After initialize and the check, the label field holds the shipped text.
		assertEquals("Erro", LabelVARS.msgwin_erro);
	}

	@Test
	public void languageFileWithoutALabelIsRefused() throws Exception {
		List<String> lines = Files.readAllLines(new File(FileVARS.COUNTRY_FOLDER + "Labels.properties").toPath(), StandardCharsets.UTF_8);
		// Only the one line defining msgwin_erro is dropped, so every other label is still
		// present.
		lines.removeIf(line -> line.startsWith("msgwin_erro="));
		folder.mkdirs();
		Files.write(new File(folder, "Labels.properties").toPath(), lines, StandardCharsets.UTF_8);
		Language.saveLanguage("zz - Teste");
		Language.initialize(FileVARS.LANGUAGE_BUNDLE);
		assertEquals("zz", Language.getLang());
		assertFalse(LabelsCheck.check());
	}
}
