/*
 * Interface for values that convert themselves to the runtime's primitive, decimal, date and
 * string types, each method reading culture details from a FormatProvider.
 */
package com.aspose.nodejs.barcode.internal.math;

/**
 * A value that converts itself to the runtime's base types, reading culture details from the
 * provider.
 */
public interface Convertible {

    boolean toBoolean(FormatProvider provider);

    char toChar(FormatProvider provider);

    byte toSByte(FormatProvider provider);

    byte toByte(FormatProvider provider);

    short toInt16(FormatProvider provider);

    /**
     * Unsigned results use the next wider signed Java type: 16-bit as int and 32-bit as long.
     * toUInt64 also returns long, and toSByte and toByte both return Java's signed byte.
     */
    int toUInt16(FormatProvider provider);

    int toInt32(FormatProvider provider);

    long toUInt32(FormatProvider provider);

    long toInt64(FormatProvider provider);

    long toUInt64(FormatProvider provider);

    float toSingle(FormatProvider provider);

    double toDouble(FormatProvider provider);

    DecimalValue toDecimal(FormatProvider provider);

    DateTime toDateTime(FormatProvider provider);

    String toStringValue(FormatProvider provider);
}
