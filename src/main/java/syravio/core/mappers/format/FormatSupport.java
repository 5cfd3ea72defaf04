package syravio.core.mappers.format;

import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;

/**
 * Stores the field format rules promoted on fields at database mappers. Rules
 * for fields format are type, size, decimals, case, digits and letters.
 */
public class FormatSupport implements IFormatSupport {

    /** The size. */
    private int size = 0;

    /** The decimals. */
    private int decimals = 0;

    /** The string type. */
    private boolean stringType = false;

    /** The integer type. */
    private boolean integerType = false;

    /** The decimal type. */
    private boolean decimalType = false;

    /** The boolean type. */
    private boolean booleanType = false;

    /** The date type. */
    private boolean dateType = false;

    /** The time type. */
    private boolean timeType = false;

    /** The binary type. */
    private boolean binaryType = false;

    /** The set type. */
    private boolean setType = false;

    /** The table type. */
    private boolean tableType = false;

    /** The uppercase. */
    private boolean uppercase = false;

    /** The lowercase. */
    private boolean lowercase = false;

    /** The positive. */
    private boolean positive = false;

    /** The digits. */
    private boolean digits = false;

    /** The letters. */
    private boolean letters = false;

    /** The nospaces. */
    private boolean nospaces = false;

    /** The type. */
    private String type;

    /** The table. */
    private String table;

    /** The field format. */
    private final String[] fieldFormat;

    /**
     * Instantiates a new format support.
     * 
     * @param fieldFormat
     *            the field format
     */
    public FormatSupport(String[] fieldFormat) {
        // The array is kept, not copied. Each entry holds one qualifier, for example {"T:Decimal",
        // "S:10", "D:2", "+#"}.
        this.fieldFormat = fieldFormat;

        // Initialize variables
        String type = STRING;
        int i = 0;

        try {
            // A failure in any entry ends parsing there. The remaining entries are skipped, and
            // this.type stays null because it is assigned only after the loop.
            while (fieldFormat.length > i) {
                if (fieldFormat[i].startsWith(TYPE)) {
                    // The text after the first ':' is taken. "T:" with nothing after it throws
                    // ArrayIndexOutOfBoundsException.
                    type = fieldFormat[i].split(SEP)[1].trim();

                    // An unknown type is reported inside setType and sets no flag. Parsing
                    // continues and the unknown name still ends up as the type.
                    setType(type);

                    // SET and TAB types carry their table after '='
                    if (setType || tableType) {
                        // For example, "SET=Colors" gives type "SET" and table "Colors". Without
                        // '=', split[1] throws.
                        String[] split = type.split("=");
                        type = split[0].trim();
                        table = split[1].trim();
                    }

                } else if (fieldFormat[i].startsWith(SIZE)) { // Size
                    size = Integer.parseInt(fieldFormat[i].split(SEP)[1].trim());
                } else if (fieldFormat[i].startsWith(DECIMALS)) { // Decimals
                    decimals = Integer.parseInt(fieldFormat[i].split(SEP)[1].trim());
                }

                // These flags are reassigned on every entry rather than accumulated, so only the
                // modifiers in the last entry remain. {"+#", "S:5"} ends with positive false.
                uppercase = fieldFormat[i].contains(UPPERCASE);
                lowercase = fieldFormat[i].contains(LOWERCASE);
                positive = fieldFormat[i].contains(POSITIVE);
                digits = fieldFormat[i].contains(DIGITS);
                letters = fieldFormat[i].contains(LETTERS);
                nospaces = fieldFormat[i].contains(NOSPACES);

                i++;
            }
            // With no TYPE entry the type stays STRING, but no type flag is set.
            this.type = type;

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Sets the type supported by field.
     * 
     * @param type
     *            the new type
     */
    private void setType(String type) {
        try {
            // Basic types must match exactly. SET and TAB only need to be a prefix, because their
            // text also carries "=table".
            if (type.equals(STRING)) {
                stringType = true;
            } else if (type.equals(INTEGER)) {
                integerType = true;
            } else if (type.equals(DECIMAL)) {
                decimalType = true;
            } else if (type.equals(BOOLEAN)) {
                booleanType = true;
            } else if (type.equals(DATE)) {
                dateType = true;
            } else if (type.equals(TIME)) {
                timeType = true;
            } else if (type.equals(BINARY)) {
                binaryType = true;
            } else if (type.startsWith(SET)) {
                setType = true;
            } else if (type.startsWith(TABLE)) {
                tableType = true;
            } else {
                throw new Exception("FIELD TYPE NOT SUPPORTED: " + type);
            }

        } catch (Exception e) {
            // The error is reported and not rethrown, so the constructor keeps parsing.
            ExceptionHandler.error(e);
        }
    }

    /**
     * Builds the number pattern based on the specified size.
     * 
     * @return the string
     */
    public String buildPattern() {

        String pattern = "";

        try {
            // The integer part is fixed
            for (int i = size; i > 1; i--) {
                pattern += '#';
                if (i % 3 == 1) {
                    pattern += ',';
                }
            }
            pattern += "0";

            // Add the decimal number length
            if (decimals > 0) {
                pattern += "." + StringUtils.replicate("0", decimals);
            }

            // Prefix a '-' to the pattern if the number value can be negative
            if (!positive) {
                pattern = '-' + pattern;
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }

        return pattern;
    }

    /**
     * Gets the size.
     * 
     * @return the size
     */
    public int getSize() {
        return size;
    }

    /**
     * Gets the decimals.
     * 
     * @return the decimals
     */
    public int getDecimals() {
        return decimals;
    }

    /**
     * Checks if is uppercase.
     * 
     * @return true, if is uppercase
     */
    public boolean isUppercase() {
        return uppercase;
    }

    /**
     * Checks if is lowercase.
     * 
     * @return true, if is lowercase
     */
    public boolean isLowercase() {
        return lowercase;
    }

    /**
     * Checks if is positive.
     * 
     * @return true, if is positive
     */
    public boolean isPositive() {
        return positive;
    }

    /**
     * Checks if is digits.
     * 
     * @return true, if is digits
     */
    public boolean isDigits() {
        return digits;
    }

    /**
     * Checks if is letters.
     * 
     * @return true, if is letters
     */
    public boolean isLetters() {
        return letters;
    }

    /**
     * Checks if is nospaces.
     * 
     * @return true, if is nospaces
     */
    public boolean isNospaces() {
        return nospaces;
    }

    /**
     * Checks if is string type.
     * 
     * @return true, if is string type
     */
    public boolean isStringType() {
        return stringType;
    }

    /**
     * Checks if is integer type.
     * 
     * @return true, if is integer type
     */
    public boolean isIntegerType() {
        return integerType;
    }

    /**
     * Checks if is decimal type.
     * 
     * @return true, if is decimal type
     */
    public boolean isDecimalType() {
        return decimalType;
    }

    /**
     * Checks if is boolean type.
     * 
     * @return true, if is boolean type
     */
    public boolean isBooleanType() {
        return booleanType;
    }

    /**
     * Checks if is date type.
     * 
     * @return true, if is date type
     */
    public boolean isDateType() {
        return dateType;
    }

    /**
     * Checks if is time type.
     * 
     * @return true, if is time type
     */
    public boolean isTimeType() {
        return timeType;
    }

    /**
     * Checks if is binary type.
     * 
     * @return true, if is binary type
     */
    public boolean isBinaryType() {
        return binaryType;
    }

    /**
     * Checks if is table type.
     * 
     * @return true, if is table type
     */
    public boolean isTableType() {
        return tableType;
    }

    /**
     * Checks if is sets the type.
     * 
     * @return true, if is sets the type
     */
    public boolean isSetType() {
        return setType;
    }

    /**
     * Gets the type.
     * 
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the table.
     * 
     * @return the table
     */
    public String getTable() {
        return table;
    }
}
