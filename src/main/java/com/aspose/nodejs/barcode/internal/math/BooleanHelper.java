package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;

/*
    Boolean structure
*/
// <summary>Represents a BooleanHelper value (true or false).</summary>
@TypeAnnotation
public final class BooleanHelper {
    // <summary>Represents the "False" value as a String.</summary>
    public static final String FALSE_STRING = "False";

    // <summary>Represents the "True" value as a String.</summary>
    public static final String TRUE_STRING = "True";

    /**
     * false orders before true: compare(false, true) is -1 and compare(true, false) is 1.
     */
    public static int compare(boolean x, boolean y) {
        return x == y ? 0 : x == false ? -1 : 1;
    }


    // <summary>Compares this instance to a specified object and returns an indication of their relative values.</summary>
    // <param name="obj">An object to compare, or a null reference.</param>
    // <returns>
    // <para>A signed number indicating the relative values of this instance and value,</para>
    // <para>Less than zero: This instance is false and value is true.</para>
    // <para>Zero: This instance is equivalent to value.</para>
    // <para>Greater than zero: This instance is true and value is false, or value is null.</para>
    // </returns>
    // <exception cref="ArgumentException">Thrown when obj is not a Boolean.</exception>
    public static int compareTo(boolean thisValue, Object obj) {
        // null orders below either boolean, so comparing any value with null gives 1.
        if (obj == null) {
            return 1;
        }
        // Only an exact Boolean is accepted; any other type throws, whereas equalsObject returns
        // false for it.
        if (obj.getClass() != Boolean.class) {
            throw new ArgumentException("Object is not a Boolean.");
        }
        boolean b = ObjectConverter.toBoolean(obj);

        if (thisValue && !b) {
            return 1;
        } else {
            return thisValue == b ? 0 : -1;
        }
    }


    // <summary>Returns a value indicating whether this instance is equal to a specified value.</summary>
    // <param name="value">A value to compare with this instance.</param>
    // <returns>true if value equals the value of this instance; otherwise, false.</returns>
    static public boolean equal(boolean thisValue, boolean value) {
        return thisValue == value;
    }

    // <summary>Returns a value indicating whether this instance is equal to a specified  object.</summary>
    // <param name="obj">An object to compare with this instance of BooleanHelper.</param>
    // <returns>true if obj is a Boolean and equals the value of this instance; otherwise, false.</returns>
    static public boolean equalsObject(boolean thisValue, Object obj) {
        // null and non-Boolean objects are simply unequal, and nothing is thrown.
        if (obj != null && obj.getClass() == Boolean.class) {
            return ObjectConverter.toBoolean(obj) == thisValue;
        } else {
            return false;
        }
    }

    // <summary>Returns the hashcode for this instance.</summary>
    // <returns>A 32-bit signed integer hash code.</returns>
    public static int toInt(boolean thisValue) {
        // This serves as the hash code: 1 for true, 0 for false.
        return thisValue ? 1 : 0;
    }


    public static int getTypeCode() {
        return 3;
    }


    // <summary>Converts the String representation of a logical value to its BooleanHelper equivalent.</summary>
    // <param name="value">The String containing TrueString or FalseString to convert.</param>
    // <returns>true if value equals TrueString; false if value equals FalseString.</returns>
    // <exception cref="ArgumentNullException">Thrown when value is null.</exception>
    // <exception cref="InvalidFormatException">Thrown when value does equals neither TrueString nor FalseString.</exception>
    public static boolean parse(String str) {
        if (null == str) {
            throw new ArgumentNullException("value");
        }
        // Surrounding whitespace is trimmed, and both names are compared under the invariant
        // culture so the current locale has no effect. Any other text throws
        // InvalidFormatException.
        String val = StringUtil.trim(str);
        if (StringUtil.compareCulture(val, TRUE_STRING, true, CultureInfo.getInvariantCulture()) == 0) {
            return true;
        } else if (StringUtil.compareCulture(val, FALSE_STRING, true, CultureInfo.getInvariantCulture()) == 0) {
            return false;
        }
        throw new InvalidFormatException("Value is not equivalent to either TrueString or FalseString.");
    }

    // <summary>Tries to convert the String representation of a logical value to its BooleanHelper equivalent.</summary>
    // <param name="value">The String containing TrueString or FalseString to convert.</param>
    // <param name="result">On return, contains true if <paramref name="value"/> equals TrueString; false if <paramref name="value"/> equals FalseString, or false if the conversion fails. The conversion fails if it is null, or is not equivalent to the String value of either the TrueString or FalseString field. Any value originally supplied in result will be overwritten.</param>
    // <returns>true if <paramref name="value"/> was converted successfully; otherwise, false.</returns>
    public static boolean tryParse(String str, boolean result[]) {
        // result is cleared first, so every failing path leaves it false.
        result[0] = false;
        if (null == str) {
            return false;
        }

        String val = StringUtil.trim(str);
        try {
            result[0] = parse(val);
            return true;
        } catch (InvalidFormatException ex) {
            return false;
        }
    }

    // <summary>
    // Converts the numeric value of the current BooleanHelper object to its equivalent String representation.
    // </summary>
    // <returns>The BooleanHelper constant, TrueString or FalseString.</returns>
    public static String toBooleanString(boolean thisValue) {
        // The output is exactly TRUE_STRING or FALSE_STRING, which parse accepts back.
        return !thisValue ? FALSE_STRING : TRUE_STRING;
    }

    // <summary>
    // Converts the value of the boolean to its equivalent String representation; the provider is ignored.
    // </summary>
    // <param name="provider">An object that supplies culture-specific formatting information.</param>
    // <returns>The BooleanHelper constant, TrueString or FalseString.</returns>
    public static String toBooleanString(boolean thisValue, FormatProvider provider) {
        // The provider is ignored, so the output matches the one-argument overload.
        return toBooleanString(thisValue);
    }
}
