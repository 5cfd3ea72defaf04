/*
 * Migrates every stored report template: each one is written to one shared temp file, opened as a
 * BIRT design, and passed through the common parameter and layout update. Templates for table 5
 * also get three extra dataset columns. The design is then saved, named font sizes in the saved
 * XML are rewritten as point sizes, and close reads the file back into the template and stores it.
 * The temp file is created once and reused for every template, so each template must be closed
 * before the next is opened.
 */
package syravio.dao.database.updates.templates;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.design.BIRTColumnProperties;
import syravio.core.engines.birt.design.BIRTDesignUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.rcp.FileVARS;

public class TemplatesUpdate52to60 {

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

				if ( updates.open() ) {
					updates.execute();
					dataset( updates.getDesign(), updates.getTemplate().getTabela() );
					updates.saveDesign();

					// This works on the saved file text, so it must follow saveDesign; for
					// example, a property with value small becomes 7pt. close then reads this file
					// back, and writes over it only if the design still reports pending changes.
					FileUtils.replaceOcurrencesUTF8( tempFile, new String[][] { { "<property name=\"fontSize\">smaller</property>", "<property name=\"fontSize\">5pt</property>" },
							{ "<property name=\"fontSize\">small</property>", "<property name=\"fontSize\">7pt</property>" },
							{ "<property name=\"fontSize\">large</property>", "<property name=\"fontSize\">12pt</property>" } } );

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

	/**
	 * Returns true both when columns are added and when nothing applies, and any other tabela
	 * leaves the design untouched. The check on the first field keeps a second run from adding the
	 * columns twice.
	 */
	public static boolean dataset( ReportDesignHandle design, int tabela ) {
		try {
			if ( tabela == 5 ) {
				final String[] fields = new String[] { "isencaoiva.codigo", "isencaoiva.descricao", "isencaoiva.artigolegal" };

				final int dataSetIndex = 1;
				final String dataSetName = "entidadesdocumentoslinhas";
				final ScriptDataSetHandle dataSetHandle = BIRTDesignUtils.findDataset( design, BIRTDesignUtils.getScriptDataSetName( dataSetName, dataSetIndex ) );

				if ( !BIRTDesignUtils.existsDatasetColumn( dataSetHandle, dataSetName, fields[ 0 ], 0 ) ) {

					// If the last column is 10, the three fields take d2-11, d2-12 and d2-13, both
					// in the fetch script and in the column properties below.
					int rowNumber = BIRTDesignUtils.getLastDatasetColumn( dataSetHandle );
					rowNumber++; // next row number

					final String fetch = new StringBuilder()
							.append( "//TABLE: isencaoiva\n" )
							.append( "if( entidadesdocumentoslinhas.getIsencaoiva() != null ){\n" )
							.append( "row[\"d2-" ).append( String.valueOf( rowNumber   ) ).append( "\"] = entidadesdocumentoslinhas.getIsencaoiva().getCodigo();\n" )
							.append( "row[\"d2-" ).append( String.valueOf( rowNumber+1 ) ).append( "\"] = entidadesdocumentoslinhas.getIsencaoiva().getDescricao();\n" )
							.append( "row[\"d2-" ).append( String.valueOf( rowNumber+2 ) ).append( "\"] = entidadesdocumentoslinhas.getIsencaoiva().getArtigolegal();\n" )
							.append( "}\n" )
							.append( "return true" )
							.toString();

					BIRTColumnProperties properties;
					for ( int i = 0; i < fields.length; i ++ ) {
						properties = BIRTDesignUtils.newColumnProperties( dataSetName, fields[ i ], dataSetIndex, 0, rowNumber );
						BIRTDesignUtils.setColumnProperties( dataSetHandle, properties );
						rowNumber++;
					}

					// The new block is spliced in where the script returned true, and it ends with
					// its own return true, so the script still finishes the same way.
					dataSetHandle.setFetch( dataSetHandle.getFetch().replace( "return true", fetch ) );
					BIRTDesignUtils.createChachedMetaData( dataSetHandle );
				}
			}
			return true;
		}

		catch ( Exception e ) {
			ExceptionHandler.error( e );
		}

		return false;
	}
}
