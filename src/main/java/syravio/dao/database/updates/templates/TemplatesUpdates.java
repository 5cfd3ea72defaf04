/*
 * Wraps one stored template for editing as a BIRT design. open writes the template bytes to a file
 * and opens them, execute adjusts parameters and layout, and close saves, reads the file back into
 * the template and stores it in the database. Calls must go open, then execute or other edits,
 * then close. design stays null until open succeeds, so every other method needs a successful open
 * first.
 */
package syravio.dao.database.updates.templates;

import java.io.IOException;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.file.FileParameters;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SessionHandle;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.design.BIRTDesignParameters;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.database.FilterVARS;

public class TemplatesUpdates {
	private final String filename;
	private final Templates template;
	private ReportDesignHandle design;

	/**
	 * Creates a separate temp file for this instance instead of sharing one.
	 */
	public TemplatesUpdates( String codigo, FileParameters parameters ) {
		this( codigo, FileUtils.createTempFile( parameters ) );
	}

	public TemplatesUpdates( String codigo, String filename ) {
		this.filename = filename;
		this.template = DatabaseManager.loadTemplates( codigo, true );
	}

	public boolean open() {
		try {
			// A template that writes no bytes makes open return false without opening a design,
			// and a design that fails to load is reported and also returns false.
			if ( FileUtils.writeBytesStream( template.getTemplate(), filename ) > 0 ) {
				final SessionHandle session = new DesignEngine( new DesignConfig() ).newSessionHandle( null );
				design = session.openDesign( filename );
				return true;
			}
		}

		catch ( DesignFileException e ) {
			ExceptionHandler.error( e );
		}

		return false;
	}

	/**
	 * Order matters: the design is saved and closed before the file is read, so the stored bytes
	 * include every pending change. Failures are only printed, and the database keeps its old
	 * bytes if storeTemplates is not reached.
	 */
	public void close() {
		try {
			saveDesign();
			design.close();
			template.setTemplate( FileUtils.readBytesStream( filename ) );
			DatabaseManager.storeTemplates( template );
		}

		catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public void saveDesign() {
		try {
			if ( design.needsSave() ) {
				Debug.info( "SAVING..." );
				design.saveAs( filename );
			}
		}

		catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	public void execute() {
		try {
			updateParameters();
			updateLayout();
		}

		catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public void updateParameters() {
		try {
			final BIRTDesignParameters parameters = new BIRTDesignParameters( design );
			parameters.update( template.getTipo() );
		}

		catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public void updateLayout() {
		try {
			// Only an empty layout is filled, so an existing layout is kept. The default comes
			// from the DatabaseMap layout of the table at index tabela in FilterVARS.TABLES.
			if ( template.getLayout().isEmpty() ) {
				final String layout = LayoutUtils.toString( CollectionUtils.toArray( DatabaseMap.getTableLayout( FilterVARS.TABLES[ template.getTabela() ], "TABBinary", false ) ) );
				template.setLayout( layout );
			}
		}

		catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public String getFilename() {
		return filename;
	}

	public Templates getTemplate() {
		return template;
	}

	public ReportDesignHandle getDesign() {
		return design;
	}
}
