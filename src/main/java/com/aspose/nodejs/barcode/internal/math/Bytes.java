package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.formatting.ByteParser;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;

// <summary>
// Represents an 8-bit unsigned integer.
// </summary>
@TypeAnnotation
public final class Bytes {
    // <summary>
    // Represents the smallest possible value of a byte.
    // </summary>
    public static final int MIN_VALUE = 0;

    // <summary>
    // Represents the largest possible value of a byte. This field is constant.
    // </summary>
    public static final int MAX_VALUE = 255;

    /**
     * Both sides are masked to 0 to 255, so (byte) -1 orders as 255, above every other value.
     */
    public static int compare(byte x, byte y) {
        if ((x & 0xFF) < (y & 0xFF)) {
            return -1;
        } else if ((x & 0xFF) > (y & 0xFF)) {
            return 1;
        } else {
            return 0;
        }
    }

    // <summary>Compares this instance to a specified object and returns an indication of their relative values.</summary>
    // <param name="obj">An object to compare, or a null reference.</param>
    // <returns>
    // <para>A signed number indicating the relative values of this instance and value,</para>
    // <para>Less than zero: This instance is less than value.</para>
    // <para>Zero: This instance is equivalent to value.</para>
    // <para>Greater than zero: This instance is greater than value.</para>
    // <para>-or-</para>
    // <para>value is null.</para>
    // </returns>
    // <exception cref="ArgumentException">Thrown when obj is not of type byte.</exception>
    public static int compareTo(byte thisValue, Object obj) {
        // null orders below every byte, so the result is 1.
        if (obj == null) {
            return 1;
        }

        // Only an exact Byte is accepted; other boxed numbers throw even when their value would
        // fit in a byte.
        if (obj.getClass() != Byte.class) {
            throw new ArgumentException("Object must be of type Byte");
        }

        // The value comes back signed and is masked below, so -128 compares as 128.
        byte b = ObjectConverter.toSByte(obj);

        if ((thisValue & 0xFF) < (b & 0xFF)) {
            return -1;
        } else if ((thisValue & 0xFF) > (b & 0xFF)) {
            return 1;
        } else {
            return 0;
        }
    }

    // <summary>Returns a value indicating whether this instance is equal to a specified value.</summary>
    // <param name="value">A value to compare with this instance.</param>
    // <returns>true if value is equal to the value of this instance; otherwise, false.</returns>
    static public boolean equal(byte thisValue, byte value) {
        // This compares the unsigned 0 to 255 values of both bytes.
        return ((int) thisValue & 0xFF) == ((int) value & 0xFF);
    }

    // <summary>Returns a value indicating whether this instance is equal to a specified object.</summary>
    // <param name="obj">An object to compare with this instance.</param>
    // <returns>true if obj is a byte and its value is equal to the value of this instance; otherwise, false.</returns>
    static public boolean equalsObject(byte thisValue, Object obj) {
        // null and non-Byte objects are unequal, and nothing is thrown.
        if (obj != null && obj.getClass() == Byte.class) {
            return ((int) ObjectConverter.toSByte(obj) & 0xFF) == ((int) thisValue & 0xFF);
        } else {
            return false;
        }
    }

    // <summary>Returns the hash code for this instance.</summary>
    // <returns>The 32-bit signed integer hash code.</returns>
    public static int toInt(byte thisValue) {
        // The hash code is the unsigned value, so (byte) 0x80 gives 128, not -128.
        return (int) thisValue & 0xFF;
    }

    // <summary>Returns the type code of this instance.</summary>
    // <returns>An TypeCode value.</returns>
    public static int getTypeCode() {
        return 6;
    }

    // <summary>Converts the string representation to its byte equivalent.</summary>
    // <param name="str">A string that contains a number to convert.</param>
    // <returns>A byte.</returns>
    public static byte parse(String str) {
        return ByteParser.parse(str);
    }

    // <summary>Converts the string representation to its byte equivalent.</summary>
    // <param name="str">A string that contains a number to convert.</param>
    // <param name="style">The number style value that indicates the style elements that can be present in str.</param>
    // <returns>A byte.</returns>
    public static byte parse(String str, int style) {
        return ByteParser.parse(str, style);
    }

    // <summary>Converts the string representation to its byte equivalent using the specified format information.</summary>
    // <param name="str">A string that contains a number to convert.</param>
    // <param name="provider">An object that provides culture-specific formatting information.</param>
    // <returns>A byte.</returns>
    public static byte parse(String str, FormatProvider provider) {
        return ByteParser.parse(str, provider);
    }

    // <summary>Converts the string representation to its byte equivalent using the specified style and culture-specific format information.</summary>
    // <param name="str">A string that contains a number to convert.</param>
    // <param name="style">The number style value that indicates the style elements that can be present in str.</param>
    // <param name="provider">An object that provides culture-specific formatting information.</param>
    // <returns>A byte.</returns>
    public static byte parse(String str, int style, FormatProvider provider) {
        return ByteParser.parse(str, style, provider);
    }

    // <summary>
    // Converts the numeric value of the current byte object to its equivalent string representation
    // using the current number format information.
    // </summary>
    // <returns>A string that contains the value of the current byte object.</returns>
    public static String toByteString(byte thisValue) {
        // With no format string, the value is formatted using the current culture's number format.
        return PointPair.format(null, thisValue, NumberFormatInfo.getCurrentInfo());
    }

    // <summary>
    // Converts the numeric value of the current byte object to its equivalent string representation
    // using the specified culture-specific information.
    // </summary>
    // <param name="provider">An object that supplies culture-specific formatting information.</param>
    // <returns>A string that contains the value of the current byte object, formatted for the supplied format provider.</returns>
    public static String toByteString(byte thisValue, FormatProvider provider) {
        return PointPair.format(null, thisValue, provider);
    }

    // <summary>
    // Converts the numeric value of the current byte object to its equivalent string representation
    // using specified format information.
    // </summary>
    // <param name="format">A format specifier.</param>
    // <returns>A string representation of the value of the current byte object in the specified format specifier.
    // The value is formatted using <see cref="NumberFormatInfo.getCurrentInfo()"/>.</returns>
    public static String toByteString(byte thisValue, String format) {
        // The format string is applied with the current culture's number format.
        return PointPair.format(format, thisValue, NumberFormatInfo.getCurrentInfo());
    }

    // <summary>
    // Converts the numeric value of the current byte object to its equivalent string representation
    // using the specified format and culture-specific format information.
    // </summary>
    // <param name="format">A numeric format string.</param>
    // <param name="provider">An object that supplies culture-specific formatting information.</param>
    // <returns>The string representation of the value of the current byte object, formatted as specified by the format
    // and provider parameters.</returns>
    public static String toByteString(byte thisValue, String format, FormatProvider provider) {
        return PointPair.format(format, thisValue, provider);
    }

    // <summary>Converts the string representation to its byte equivalent
    // using the specified style and culture-specific format information.
    // A return value indicates whether the conversion succeeded or failed.</summary>
    // <param name="str">A string that contains a number to convert.</param>
    // <param name="style">The number style value that indicates the style elements that can be present in str.</param>
    // <param name="provider">An object that provides culture-specific formatting information.</param>
    // <remarks>
    // <para>If the conversion succeeds, the result contains a valid byte value, if the conversion fails
    // the result is zero.
    // This method does not throw an exception if the conversion fails.</para>
    // </remarks>
    // <returns>true if str was converted successfully; otherwise, false.</returns>
    public static boolean tryParse(String str, int style, FormatProvider provider, byte result[]) {
        // Any exception from parsing counts as failure, whatever its type or cause, and false is
        // returned instead of the exception propagating.
        try {
            result[0] = parse(str, style, provider);
        } catch (Exception ex) {
            // result is reset to 0, so no earlier value survives a failure.
            result[0] = 0;
            return false;
        }
        return true;
    }

    public static boolean tryParse(String str, byte result[]) {
        // This uses the current culture and the fixed style passed here. Failures follow the
        // four-argument overload, leaving 0 and returning false.
        return Bytes.tryParse(str, 7, NumberFormatInfo.getCurrentInfo(), result);
    }
}
