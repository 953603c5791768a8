/*
 * Implements ValueConverter by forwarding each value to the matching ObjectConverter method. Every
 * typed method throws ArgumentNullException on null before it converts, while the two general
 * convertTo methods pass values, including null, straight to ObjectConverter.toType.
 */
package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.Internal;

public class ObjectValueConverter implements ValueConverter {
    /**
     * Converts to a target type given as a TypeBase; there is no null check here, so
     * ObjectConverter.toType decides what happens to null.
     */
    public Object convertTo(Object value, TypeBase newType) {
        return ObjectConverter.toType(value, newType);
    }

    /**
     * Same as convertTo, but the target type is given as an int code that ObjectConverter.toType
     * reads.
     */
    public Object convertToIndexed(Object value, int newType) {
        return ObjectConverter.toType(value, newType);
    }

    public boolean toBoolean(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toBoolean(value);

    }

    /**
     * Goes through ObjectConverter.toByte. toByteLenient is the variant that uses toSByte.
     */
    public byte toByte(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toByte(value);

    }

    public char toChar(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toChar(value);

    }

    /**
     * Although named toEnum, it converts with ObjectConverter.toDateTime and returns a DateTime.
     */
    public DateTime toEnum(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toDateTime(value);
    }

    public DecimalValue toDecimal(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toDecimal(value);
    }

    public double toDouble(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toDouble(value);
    }

    /**
     * toShort, toInt and toLong use ObjectConverter's 16-, 32- and 64-bit signed conversions in
     * that order.
     */
    public short toShort(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toInt16(value);
    }

    public int toInt(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toInt32(value);
    }

    public long toLong(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toInt64(value);
    }

    public float toFloat(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toSingle(value);
    }

    /**
     * Converts with ObjectConverter.asString after the shared null check.
     */
    public String toText(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.asString(value);
    }

    /**
     * Same null rule as the other methods, but converts through ObjectConverter.toSByte.
     */
    @Internal(enabled = false)
    public byte toByteLenient(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toSByte(value);
    }

    @Internal(enabled = false)
    public int toIntLenient(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toUInt16(value);
    }

    @Internal(enabled = false)
    public long toLongLenient(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toUInt32(value);
    }

    @Internal(enabled = false)
    public long toUnsignedLong(Object value) {
        if (value == null)
            throw new ArgumentNullException("value is null.");
        return ObjectConverter.toUInt64(value);
    }
}
