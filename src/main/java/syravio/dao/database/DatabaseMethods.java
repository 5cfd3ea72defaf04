/*
 * Builds accessor method names from a table name. The capitalized table name gets a prefix, and
 * for collections and arrays also a suffix, chosen by one of four integer method-type constants.
 */
package syravio.dao.database;

import org.dma.utils.java.string.StringUtils;

public final class DatabaseMethods {
	
	public static final int LOAD = 0;
	public static final int EXISTS = 1;
	public static final int GETCOLLECTION = 2;
	public static final int GETARRAY = 3;
	
	
	/**
	 * format
	 */
	private static String format(String tablename) {
		return StringUtils.capitalize(tablename);		
	}
		
	
	/**
	 * getMethod
	 * 
	 * @return the method name, or null for an unknown method type
	 */
	public static String getMethod(int methodType,String tableName) {
		// Stays null for any other methodType, such as 4, so callers must handle null rather than
		// an exception.
		String code = null;
		switch (methodType) {
			case LOAD: code = "load"+format(tableName);
					    	 break;
			case EXISTS: code = "exists"+format(tableName);
					    	 break;
			case GETCOLLECTION: 
						code = "get"+format(tableName)+"Collection";
					    	 break;
			case GETARRAY: 
						code = "get"+format(tableName)+"Array";
							 break;
		}
		return code;
	}	
}
