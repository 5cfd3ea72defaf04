// Stand-in for the maker's utility library: org.dma.utils.itext.PdfUtils
// Hands on to iText 2.1.7 (com.lowagie.text), the PDF library the BIRT PDF emitter also uses.
package org.dma.utils.itext;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

/**
 * PDF helpers.
 */
public class PdfUtils {

	/** Writes all pages of the files, in list order, into one PDF; null entries are skipped. */
	public static void merge(List<String> files, String filename) throws Exception {
		Document document = new Document();
		try (OutputStream output = new FileOutputStream(filename)) {
			PdfCopy copy = new PdfCopy(document, output);
			document.open();
			for (String file : files) {
				if (file == null) continue;
				PdfReader reader = new PdfReader(file);
				for (int page = 1; page <= reader.getNumberOfPages(); page++)
					copy.addPage(copy.getImportedPage(reader, page));
				copy.freeReader(reader);
				reader.close();
			}
			document.close();
		}
	}

	/** Adds document-level JavaScript (run when the PDF is opened) to the file, in place. */
	public static void addJavaScript(String filename, String script) throws Exception {
		PdfReader reader = new PdfReader(Files.readAllBytes(Paths.get(filename)));
		try (OutputStream output = new FileOutputStream(filename)) {
			PdfStamper stamper = new PdfStamper(reader, output);
			stamper.addJavaScript(script);
			stamper.close();
		}
		reader.close();
	}

}
