/*
 * Static helpers for long values: comparison, equality, hashing, parsing and formatting.
 * Comparison converts both operands to BigInteger through toBigInteger, which reads negative longs
 * as unsigned, so ordering is unsigned while equality is plain bit equality. Parsing delegates to
 * Int64Parser and formatting to PointPair.formatInt64, using the current NumberFormatInfo when no
 * provider is passed. tryParse turns the parser's SystemException2 and OverflowException into a
 * false result.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.formatting.Int64Parser;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;

import java.math.BigInteger;

@TypeAnnotation
public final class Int64Utils {
    public static final long MINUS_ONE = -1;
    public static final long ZERO = 0;

    /**
     * Compares as unsigned 64-bit values: -1 becomes 2^64 - 1 in toBigInteger, so compare(-1, 0)
     * returns 1.
     */
    public static int compare(long j, long j2) {
        return toBigInteger(j).compareTo(toBigInteger(j2));
    }

    /**
     * A null object returns 1. Only an exact Long box is accepted, and any other type, including
     * Integer, throws ArgumentException.
     */
    public static int compare(long j, Object obj) {
        if (obj == null) {
            return 1;
        }
        if (obj.getClass() == Long.class) {
            return compare(j, ObjectConverter.toUInt64(obj));
        }
        throw new ArgumentException("Object must be of type Int64");
    }

    public static boolean isEqual(long j, long j2) {
        return j == j2;
    }

    /**
     * Returns false rather than throwing for null or for any type other than an exact Long.
     */
    public static boolean isEqual(long j, Object obj) {
        if (obj == null || obj.getClass() != Long.class) {
            return false;
        }
        return ObjectConverter.toUInt64(obj) == j;
    }

    /**
     * Folds the high 32 bits onto the low 32 with XOR, the same result as Long.hashCode. For
     * 0x0000000100000002 it gives 2 ^ 1 = 3.
     */
    public static int hash(long j) {
        return ((int) j) ^ ((int) (j >> 32));
    }

    public static int getTypeCode() {
        return 12;
    }

    /**
     * On success the parsed value goes into jArr[0]. On failure jArr[0] is left as it was, and
     * exceptions other than SystemException2 and OverflowException still propagate.
     */
    public static boolean tryParse(String str, int i, FormatProvider formatProvider, long[] jArr) {
        try {
            jArr[0] = parse(str, i, formatProvider);
            return true;
        } catch (SystemException2 unused) {
            return false;
        } catch (OverflowException unused2) {
            return false;
        }
    }


    /**
     * Uses number style 7 and the current NumberFormatInfo.
     */
    public static boolean tryParse(String str, long[] jArr) {
        return tryParse(str, 7, NumberFormatInfo.getCurrentInfo(), jArr);
    }

    public static long parse(String str) {
        return Int64Parser.parse(str);
    }

    public static long parse(String str, FormatProvider formatProvider) {
        return Int64Parser.parse(str, formatProvider);
    }

    public static long parse(String str, int i) {
        return Int64Parser.parse(str, i);
    }

    public static long parse(String str, int i, FormatProvider formatProvider) {
        return Int64Parser.parse(str, i, formatProvider);
    }

    /**
     * A null format string leaves the choice of default format to PointPair.formatInt64.
     */
    public static String format(long j) {
        return PointPair.formatInt64((String) null, j, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(long j, FormatProvider formatProvider) {
        return PointPair.formatInt64((String) null, j, formatProvider);
    }

    public static String format(long j, String str) {
        return PointPair.formatInt64(str, j, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(long j, String str, FormatProvider formatProvider) {
        return PointPair.formatInt64(str, j, formatProvider);
    }

    /**
     * A negative j is mapped to 2^64 + j, computed as 2^63 plus the magnitude of Long.MIN_VALUE -
     * j. For j = -1 that is 2^63 + (2^63 - 1) = 2^64 - 1, and for Long.MIN_VALUE it is 2^63.
     */
    public static BigInteger toBigInteger(long j) {
        return j >= 0 ? BigInteger.valueOf(j) : BigInteger.valueOf(Long.MAX_VALUE).add(BigInteger.ONE).add(BigInteger.valueOf(Long.MIN_VALUE - j).abs());
    }
}
