package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 * Defines the styles permitted in numeric strings that are passed to some numeric parsing methods.
 */
@TypeAnnotation
@ApiAnnotation
public final class NumberStyles extends EnumBase {
    /**
     * Indicates that no style elements, such as leading or trailing white space,
     * thousands separators, or a decimal separator, can be present in the
     * parsed string. The parsed string must consist only of integral digits.
     * 
     * @value
     */
    public static final int none = 0;
    /**
     * Indicates that leading white space can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowLeadingWhite = 1;
    /**
     * Indicates that trailing white space can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowTrailingWhite = 2;
    /**
     * Indicates that leading sign can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowLeadingSign = 4;
    /**
     * Indicates that trailing sign can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowTrailingSign = 8;
    /**
     * Indicates that parentheses can be present in the parsed string. Parentheses represent negative number.
     * 
     * @value
     */
    public static final int allowParentheses = 16;
    /**
     * Indicates that decimal point can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowDecimalPoint = 32;
    /**
     * Indicates that thousands separator can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowThousands = 64;
    /**
     * Indicates that exponential notation can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowExponent = 128;
    /**
     * Indicates that a currency symbol can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowCurrencySymbol = 256;
    /**
     * Indicates that a hexadecimal number can be present in the parsed string.
     * 
     * @value
     */
    public static final int allowHexSpecifier = 512;
    /**
     * Indicates that a default integer number style can be present in the parsed string. Default integer number style include: AllowLeadingWhite |  AllowTrailingWhite | AllowLeadingSign.
     * 
     * @value
     */
    public static final int integer = 7;
    /**
     * Indicates that a default hexadecimal number style can be present in the parsed string. Default hexadecimal number style include:     AllowLeadingWhite     | AllowTrailingWhite      | AllowHexSpecifier
     * 
     * @value
     */
    public static final int hexNumber = 515;
    /**
     * Indicates that a default number style can be present in the parsed string. Default number style include:     AllowLeadingWhite     | AllowTrailingWhite      | AllowLeadingSign      | AllowTrailingSign      | AllowDecimalPoint     | AllowThousands
     * 
     * @value
     */
    public static final int number = 111;
    /**
     * Indicates that a default floating-point number style can be present in the parsed string. Default floating-point number style include:    AllowLeadingWhite     | AllowTrailingWhite      | AllowLeadingSign      | AllowDecimalPoint     | AllowExponent
     * 
     * @value
     */
    public static final int floatStyle = 167;
    /**
     * Indicates that a default currency number style can be present in the parsed string. Default currency number style include:    AllowLeadingWhite     | AllowTrailingWhite      | AllowLeadingSign      | AllowTrailingSign      | AllowParentheses     | AllowDecimalPoint    | AllowThousands     | AllowCurrencySymbol
     * 
     * @value
     */
    public static final int currency = 383;
    /**
     * Indicates that all styles except AllowHexSpecifier can be present in the parsed string.
     * 
     * @value
     */
    public static final int any = 511;

    static {
        // Registers each name with its value as a flag enum. Each value here must match the public
        // constant of the same meaning above. The names differ from the field names: each starts
        // with a capital letter, and floatStyle is registered as "Float".
        EnumBase.register(new EnumBase.FlagEnumInfo(NumberStyles.class, Integer.class) {
            {
                // None is 0 and sets no bits; the ten single flags that follow are distinct powers
                // of two from 1 to 512.
                addValue("None", 0L);
                addValue("AllowLeadingWhite", 1L);
                addValue("AllowTrailingWhite", 2L);
                addValue("AllowLeadingSign", 4L);
                addValue("AllowTrailingSign", 8L);
                addValue("AllowParentheses", 16L);
                addValue("AllowDecimalPoint", 32L);
                addValue("AllowThousands", 64L);
                addValue("AllowExponent", 128L);
                addValue("AllowCurrencySymbol", 256L);
                addValue("AllowHexSpecifier", 512L);
                // Each combined entry must equal the OR of its parts: Integer 7 = 1|2|4, HexNumber
                // 515 = 1|2|512, Number 111 = 1|2|4|8|32|64.
                addValue("Integer", 7L);
                addValue("HexNumber", 515L);
                addValue("Number", 111L);
                // Float 167 = 1|2|4|32|128, Currency 383 = 1|2|4|8|16|32|64|256, and Any 511 sets
                // every bit from 1 to 256 but leaves out 512, the hex specifier.
                addValue("Float", 167L);
                addValue("Currency", 383L);
                addValue("Any", 511L);
            }
        });
    }
}
