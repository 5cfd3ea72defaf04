/*
 * Builds names used for reflection on the model classes. Class names are fully qualified in the
 * package of Parametros. Accessor names are made of a set or get prefix, the field name passed
 * through StringUtils.capitalize, and, for text or boolean getters, a suffix.
 */
package syravio.dao.model;

import org.dma.utils.java.string.StringUtils;

import syravio.dao.model.classes.Parametros;

public final class ModelMethods {

	public static final String KEYFIELD_SEP  = ":"; //$NON-NLS-1$
	public static final int    KEYFIELD_SIZE = 32 * 2;

	public static final int SET          = 0;
	public static final int GET          = 1;
	public static final int GETTOTEXT    = 2;
	public static final int GETTOBOOLEAN = 3;

	private static String format( String fieldName ) {
		return StringUtils.capitalize( fieldName );
	}

	// -------------------------------------------------------------------------

	public static String getClass( String tableName ) {
		return new StringBuilder()
				.append( Parametros.class.getPackage().getName() )
				.append( "." )
				.append( format( tableName ) )
				.toString();
	}

	/**
	 * Any methodType other than the four constants returns null.
	 */
	public static String getMethod( int methodType, String fieldName ) {
		switch ( methodType ) {
		case SET:
			return new StringBuilder()
					.append( "set" )
					.append( format( fieldName ) )
					.toString();

		case GET:
			return new StringBuilder()
					.append( "get" )
					.append( format( fieldName ) )
					.toString();

		case GETTOTEXT:
			return new StringBuilder()
					.append( "get" )
					.append( format( fieldName ) )
					.append( "ToText" )
					.toString();

		case GETTOBOOLEAN:
			return new StringBuilder()
					.append( "get" )
					.append( format( fieldName ) )
					.append( "ToBoolean" )
					.toString();
		}
		return null;
	}

	/**
	 * A String field maps to the ToText getter, Binary and Boolean to the ToBoolean getter, and
	 * every other type to the plain getter. fieldtype must not be null, since equals is called on
	 * it.
	 */
	public static String getMethod( String fieldtype, String fieldname ) {
		if ( fieldtype.equals( "String" ) ) return getMethod( GETTOTEXT, fieldname );
		if ( fieldtype.equals( "Binary" ) || fieldtype.equals( "Boolean" ) ) return getMethod( GETTOBOOLEAN, fieldname );
		return getMethod( GET, fieldname );
	}
}
