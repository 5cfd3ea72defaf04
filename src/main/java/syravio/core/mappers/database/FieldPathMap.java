/*
 * Splits a dotted field path with an optional ":N" set suffix into its parts once, at
 * construction, and exposes them through getters. For "a.b.c:2" it gives set index 2, root "a",
 * last "c", head "a.b" and tail "b.c". With any segment count other than three, the head is the
 * root and the tail is the last segment, so "a.b" gives head "a" and tail "b".
 */
package syravio.core.mappers.database;

import syravio.core.ExceptionHandler;

public class FieldPathMap {

	private String fieldPath;
	private String[] splitedPath;
	private String headPath; 
	private String tailPath;
	private String rootField; 
	private String lastField;
	/**
	 * Stays 1 unless the path carries exactly one ":" suffix.
	 */
	private int    setIndex = 1;
	private int    length;
	
	/* *******************************************************************************
	 * 
	 *   	CONSTRUCTORS
	 * 
	 * *******************************************************************************/
	public FieldPathMap(String fieldPath)
	{
		try
		{
			String[] splitedSet = fieldPath.split(":");
			// With more than one colon the split has more than two parts, and the whole text,
			// colons included, is then split on dots.
			if ( splitedSet.length == 2 )
			{	
				fieldPath = splitedSet[0];
				setIndex = Integer.parseInt(splitedSet[1]);
			}
			
			this.splitedPath = fieldPath.split("\\.");
			this.length = splitedPath.length;
			this.rootField = splitedPath[0];
			this.lastField = splitedPath[length-1];
			if ( length == 3 )
			{
				this.headPath = rootField + "." + splitedPath[1];
				this.tailPath = splitedPath[1] + "." + lastField;
			}
			else
			{
				this.headPath = rootField;
				this.tailPath = lastField;
			}
			// Assigned last, so if parsing throws (for example on a non-numeric suffix) the error
			// goes to ExceptionHandler.error and getFieldPath returns null.
			this.fieldPath = fieldPath;
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/* *******************************************************************************
	 * 
	 *   	GETTERS AND SETTERS
	 * 
	 * *******************************************************************************/
	public String getFieldPath() {
		return fieldPath;
	}
	public String[] getSplitedPath() {
		return splitedPath;
	}
	public String getHeadPath() {
		return headPath;
	}
	public String getTailPath() {
		return tailPath;
	}
	public String getRootField() {
		return rootField;
	}
	public String getLastField() {
		return lastField;
	}
	public int getSetIndex() {
		return setIndex;
	}
	public int getLength() {
		return length;
	}
	
}
