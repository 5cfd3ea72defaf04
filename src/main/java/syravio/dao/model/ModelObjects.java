/*
 * Reads and writes model fields by reflection, using dotted field paths resolved through
 * DatabaseMap metadata. getObjectValue walks the path one segment at a time, following single
 * references and picking one element out of collections. setObjectValue converts text to the
 * field's type or, for a two-segment path, loads the referenced record by key. getFormatedObject
 * turns a value back into display text with the same patterns, and getObjectText chains a read and
 * a format. Failures go to ExceptionHandler and yield null, an empty string or no change.
 */
package syravio.dao.model;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Time;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseMethods;
import syravio.vars.database.ParamsVARS;

public final class ModelObjects {

	// -------------------------------------------------------------------------

	public static Object getObjectValue( String tableName, String fieldPath, Object obj ) {
		Object value = null;

		try {
			if ( obj != null ) {
				final FieldPathMap fieldPathMap = new FieldPathMap( fieldPath );

				if ( fieldPathMap.getLength() == 1 ) {
					final String fieldType = DatabaseMap.getFieldType( tableName, fieldPath );
					// A single-segment path calls the getter chosen by field type, so String
					// fields come back in ToText form and Boolean or Binary fields in ToBoolean
					// form.
					final Method getMethod = obj.getClass().getDeclaredMethod( ModelMethods.getMethod( fieldType, fieldPath ) );
					value = getMethod.invoke( obj );
				}

				else {
					// Longer paths read the root field first, then resolve the remaining path
					// against the child table.
					final Method getMethod = obj.getClass().getDeclaredMethod( ModelMethods.getMethod( ModelMethods.GET, fieldPathMap.getRootField() ) );
					final Object obj2 = getMethod.invoke( obj );

					final String rootTable = DatabaseMap.getChildTable( tableName, fieldPathMap.getRootField() );
					final String rootFieldtype = DatabaseMap.getFieldType( tableName, fieldPathMap.getRootField() );

					if ( rootFieldtype.equals( "TAB" ) ) {
						value = getObjectValue( rootTable, fieldPathMap.getTailPath(), obj2 );
					}

					else
						if ( rootFieldtype.equals( "SET" ) && obj2 != null ) {

							Collection<Object> col = new ArrayList<Object>();
							// Anything that is not a Collection only triggers a warning and leaves
							// col empty, so the result stays null.
							if ( obj2 instanceof Collection<?> ) col = ( Collection<Object> ) obj2;
							else if ( obj2 instanceof List<?> ) col = ( List<Object> ) obj2;
							else if ( obj2 instanceof Set<?> ) col = ( Set<Object> ) obj2;
							else Debug.warning( "COLLECTION NOT SUPPORTED", obj2.getClass() );

							// get tableindex value
							final Iterator<Object> iterator = col.iterator();

							// With an index field, every element is scanned and each one whose
							// Integer index equals the path's set index overwrites value, so the
							// last match wins. Without one, only the first element is used.
							final String tableIndex = DatabaseMap.getTableIndex( rootTable );
							if ( tableIndex != null ) {
								final String stringGetMethod = ModelMethods.getMethod( ModelMethods.GET, tableIndex );

								while ( iterator.hasNext() ) {
									final Object line = iterator.next();

									// method
									final Method getMethod2 = line.getClass().getDeclaredMethod( stringGetMethod );

									// filter
									final Integer getobj2 = ( Integer ) getMethod2.invoke( line );

									if ( getobj2 != null && getobj2.intValue() == fieldPathMap.getSetIndex() ) {
										value = getObjectValue( rootTable, fieldPathMap.getTailPath(), line );
									}
								}
							}

							else {
								if ( iterator.hasNext() ) {
									final Object line = iterator.next();
									value = getObjectValue( rootTable, fieldPathMap.getTailPath(), line );
								}
							}
						}
				}
			}
		}

		catch ( Exception e ) {
			ExceptionHandler.error( e );
		}

		return value;
	}

	// -------------------------------------------------------------------------

	public static void setObjectValue( String tableName, String fieldPath, Object obj, String value ) {
		try {
			if ( obj != null ) {

				final FieldPathMap fieldPathMap = new FieldPathMap( fieldPath );
				if ( fieldPathMap.getLength() == 1 ) {
					Class parameterType = null;
					Object valueToSet = null;

					final String fieldType = DatabaseMap.getFieldType( tableName, fieldPath );

					if ( fieldType.equals( "Date" ) ) {
						parameterType = Date.class;
						valueToSet = TimeDateUtils.getDate( value, ParamsVARS.DATE_FORMAT );
					}

					else if ( fieldType.equals( "Time" ) ) {
						parameterType = Time.class;
						valueToSet = TimeDateUtils.getTime( value, ParamsVARS.TIME_FORMAT );
					}

					else if ( fieldType.equals( "Integer" ) ) {
						parameterType = Integer.class;
						final String pattern = DatabaseMap.getDisplayPattern( tableName, fieldPath );
						// The display pattern parses grouped text: with #,##0 under a locale whose
						// grouping separator is a comma, 1,234 becomes 1234, and intValue drops
						// any fraction.
						valueToSet = new Integer( new DecimalFormat( pattern ).parse( value ).intValue() );
					}

					else if ( fieldType.equals( "Decimal" ) ) {
						parameterType = BigDecimal.class;
						final String pattern = DatabaseMap.getDisplayPattern( tableName, fieldPath );
						// The parsed Number goes through its own toString, so the BigDecimal takes
						// that decimal text.
						valueToSet = new BigDecimal( new DecimalFormat( pattern ).parse( value ).toString() );
					}

					else if ( fieldType.equals( "Boolean" ) || fieldType.equals( "Binary" ) ) {}

					else {
						parameterType = String.class;
						valueToSet = value.toString();
					}

					final Method setMethod = obj.getClass().getDeclaredMethod( ModelMethods.getMethod( ModelMethods.SET, fieldPath ), parameterType );
					setMethod.invoke( obj, valueToSet );
				}

				else {
					final String rootTable = DatabaseMap.getChildTable( tableName, fieldPathMap.getRootField() );

					// A two-segment path treats value as the key of the referenced record. The
					// record is loaded through the DatabaseManager method that DatabaseMethods
					// names for the child table, and it replaces the reference itself, not a field
					// of it.
					if ( fieldPathMap.getLength() == 2 ) {
						final Method loadMethod = DatabaseManager.class.getDeclaredMethod( DatabaseMethods.getMethod( 0, rootTable ), String.class );
						final Object objToSet = loadMethod.invoke( DatabaseManager.class, value );
						Debug.info( "objToSet", objToSet );

						final Method getMethod = obj.getClass().getDeclaredMethod( ModelMethods.getMethod( ModelMethods.GET, fieldPathMap.getRootField() ) );

						// The setter is looked up with the getter's return type, so it matches the
						// declared reference type.
						final Method setMethod = obj.getClass().getDeclaredMethod( ModelMethods.getMethod( ModelMethods.SET, fieldPathMap.getRootField() ), getMethod.getReturnType() );
						setMethod.invoke( obj, objToSet );
					}

					else {
						// Paths of three or more segments descend into the referenced object and
						// recurse, and a null reference makes the recursive call do nothing.
						final Method getMethod = obj.getClass().getDeclaredMethod( ModelMethods.getMethod( ModelMethods.GET, fieldPathMap.getRootField() ) );
						final Object obj2 = getMethod.invoke( obj );

						setObjectValue( rootTable, fieldPathMap.getTailPath(), obj2, value );
					}
				}
			}
		}

		catch ( Exception e ) {
			ExceptionHandler.error( e );
		}
	}

	// -------------------------------------------------------------------------

	public static String getFormatedObject( String tableName, String fieldPath, Object value ) {
		try {
			// A null value formats as an empty string before any metadata lookup.
			if ( value == null ) return "";

			final String fieldType = DatabaseMap.getFieldType( tableName, fieldPath );
			final String[] fieldCombo = DatabaseMap.getFieldCombo( tableName, fieldPath );

			if ( fieldCombo != null ) {
				// A combo list swaps the value for a label: false picks entry 0 and true picks
				// entry 1. An Integer value is the index itself, so 2 picks the third label.
				if ( fieldType.equals( "Boolean" ) || fieldType.equals( "Binary" ) ) return fieldCombo[ ( ( Boolean ) value ).booleanValue() ? 1 : 0 ];
				return fieldCombo[ ( ( Integer ) value ).intValue() ];
			}

			else
				if ( fieldType.equals( "Date" ) ) return TimeDateUtils.getDateFormatted( ( Date ) value, ParamsVARS.DATE_FORMAT );

				else
					if ( fieldType.equals( "Time" ) ) return TimeDateUtils.getTimeFormatted( ( Time ) value, ParamsVARS.TIME_FORMAT );

					else
						if ( fieldType.equals( "Integer" ) ) {
							final String pattern = DatabaseMap.getDisplayPattern( tableName, fieldPath );
							return new DecimalFormat( pattern ).format( value );
						}

						else
							if ( fieldType.equals( "Decimal" ) ) {
								final String pattern = DatabaseMap.getDisplayPattern( tableName, fieldPath );
								return new DecimalFormat( pattern ).format( value );
							}

							else return value.toString();
		}

		catch ( Exception e ) {
			ExceptionHandler.error( e );
		}
		return "";
	}

	/**
	 * Both inner calls handle their own exceptions, so this returns the formatted text or an empty
	 * string.
	 */
	public static String getObjectText( String tableName, String fieldPath, Object obj ) {
		try {
			return getFormatedObject( tableName, fieldPath, getObjectValue( tableName, fieldPath, obj ) );
		}

		catch ( Exception e ) {
			ExceptionHandler.error( e );
		}
		return "";
	}
}
