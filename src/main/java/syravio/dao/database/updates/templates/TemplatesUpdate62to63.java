/*
 * Runs the shared parameter and layout update on every stored template, reusing one temp file and
 * storing each design back through close. Unlike TemplatesUpdate52to60, it adds no dataset columns
 * and rewrites no font sizes.
 */
package syravio.dao.database.updates.templates;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.rcp.FileVARS;

public class TemplatesUpdate62to63 {

	public static boolean update() {
		try {
			Debug.info();

			// create temp file
			final String tempFile = FileUtils.createTempFile( FileVARS.TEMPLATE_FILE_PARAMETERS );

			// Ler a tabela Templates
			for ( Templates template : DatabaseManager.getTemplatesCollection() ) {
				final String codigo = template.getCodigo();

				Debug.info( "codigo", codigo );
				final TemplatesUpdates updates = new TemplatesUpdates( codigo, tempFile );

				// Templates that fail to open are skipped and keep their stored bytes.
				if ( updates.open() ) {
					updates.execute();
					updates.close();
				}
			}

			// delete temp file
			FileUtils.deleteFile( tempFile );
			return true;
		}

		catch ( Exception e ) {
			ExceptionHandler.error( e );
		}

		return false;
	}
}
