package syravio.core.mappers.format;

/**
 * Rules for field formatting supported at fields mapping. This interface is
 * implemented by classes that support field format rules.
 */
public interface IFormatSupport {

    /** Separator among format qualifiers. */
    public static final String SEP = ":";

    // Field format qualifiers
    
    /** The Constant TYPE. */
    public static final String TYPE = "T" + SEP;
    
    /** The Constant SIZE. */
    public static final String SIZE = "S" + SEP;
    
    /** The Constant DECIMALS. */
    public static final String DECIMALS = "D" + SEP;
    
    /** The Constant UPPERCASE. */
    public static final String UPPERCASE = "u#";
    
    /** The Constant LOWERCASE. */
    public static final String LOWERCASE = "l#";
    
    /** The Constant POSITIVE. */
    public static final String POSITIVE = "+#";
    
    /** The Constant DIGITS. */
    public static final String DIGITS = "d#";
    
    /** The Constant LETTERS. */
    public static final String LETTERS = "w#";
    
    /** The Constant NOSPACES. */
    public static final String NOSPACES = "X#";

    // Field unique keys supported
    
    /** The Constant KEY. */
    public static final String KEY = "K$";
    
    /** The Constant INDEX. */
    public static final String INDEX = "I$";
    
    /** The Constant LOCAL. */
    public static final String LOCAL = "L$";
    
    /** The Constant EXCLUDE. */
    public static final String EXCLUDE = "X$";

    // Field types supported
    
    /** The Constant STRING. */
    public static final String STRING = "String";
    
    /** The Constant INTEGER. */
    public static final String INTEGER = "Integer";
    
    /** The Constant DECIMAL. */
    public static final String DECIMAL = "Decimal";
    
    /** The Constant FLOAT. */
    public static final String FLOAT = "Float";
    
    /** The Constant BOOLEAN. */
    public static final String BOOLEAN = "Boolean";
    
    /** The Constant DATE. */
    public static final String DATE = "Date";
    
    /** The Constant TIME. */
    public static final String TIME = "Time";
    
    /** The Constant BINARY. */
    public static final String BINARY = "Binary";

    // Field format types supported
    
    /** The Constant LONGSTRING. */
    public static final String LONGSTRING = STRING;
    
    /** The Constant COMBO. */
    public static final String COMBO = INTEGER;

    // Field set supported
    
    /** The Constant SET. */
    public static final String SET = "SET";
    
    /** The Constant TABLE. */
    public static final String TABLE = "TAB";
}
