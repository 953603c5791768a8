/*
 * Static helpers that hold an unsigned 32-bit value in a long, in the range 0 to 4294967295. The
 * compare, isEqual and toInt methods check their long arguments with checkRange, which throws
 * OverflowException outside that range. Parsing goes to UInt32Parser and formatting to
 * PointPair.format, using the current NumberFormatInfo when no provider is given. tryParse reports
 * failure as false instead of throwing.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.formatting.UInt32Parser;
import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;

@TypeAnnotation
public final class UInt32Utils {
    public static final long MAX_VALUE = 4294967295L;
    public static final long MIN_VALUE = 0;

    /**
     * Both values are range-checked first, so compare(-1, 0) throws OverflowException rather than
     * returning -1.
     */
    public static int compare(long j, long j2) {
        checkRange(j);
        checkRange(j2);
        if (j < j2) {
            return -1;
        }
        return j > j2 ? 1 : 0;
    }

    /**
     * Only j is range-checked. A null object returns 1, the object must otherwise be an exact Long
     * or Integer box, and its value is read through ObjectConverter.toUInt32.
     */
    public static int compare(long j, Object obj) {
        checkRange(j);
        if (obj == null) {
            return 1;
        }
        if (obj.getClass() != Long.class && obj.getClass() != Integer.class) {
            throw new ArgumentException("Object must be of type UInt32");
        }
        long uInt32 = ObjectConverter.toUInt32(obj);
        if (j < uInt32) {
            return -1;
        }
        return j > uInt32 ? 1 : 0;
    }

    public static boolean isEqual(long j, long j2) {
        checkRange(j);
        checkRange(j2);
        return j == j2;
    }

    /**
     * An out-of-range j still throws, while null or an unsupported box type returns false.
     */
    public static boolean isEqual(long j, Object obj) {
        checkRange(j);
        if (obj == null || !(obj.getClass() == Long.class || obj.getClass() == Integer.class)) {
            return false;
        }
        return ObjectConverter.toUInt32(obj) == j;
    }

    /**
     * Keeps the low 32 bits, so values above Integer.MAX_VALUE come out negative: 4294967295
     * becomes -1 and 2147483648 becomes Integer.MIN_VALUE.
     */
    public static int toInt(long j) {
        checkRange(j);
        return (int) j;
    }

    public static int getTypeCode() {
        return 10;
    }

    /**
     * Writes jArr[0] only on success. A SystemException2 or OverflowException leaves the slot
     * unchanged and returns false; other exceptions propagate.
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
     * Number style 7 with the current NumberFormatInfo.
     */
    public static boolean tryParse(String str, long[] jArr) {
        return tryParse(str, 7, NumberFormatInfo.getCurrentInfo(), jArr);
    }

    public static long parse(String str) {
        return UInt32Parser.parse(str);
    }

    public static long parse(String str, FormatProvider formatProvider) {
        return UInt32Parser.parse(str, formatProvider);
    }

    public static long parse(String str, int i) {
        return UInt32Parser.parse(str, i);
    }

    public static long parse(String str, int i, FormatProvider formatProvider) {
        return UInt32Parser.parse(str, i, formatProvider);
    }

    /**
     * The value is passed to PointPair.format as given, with a null format string and the current
     * NumberFormatInfo.
     */
    public static String format(long j) {
        return PointPair.format((String) null, j, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(long j, FormatProvider formatProvider) {
        return PointPair.format((String) null, j, formatProvider);
    }

    public static String format(long j, String str) {
        return PointPair.format(str, j, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(long j, String str, FormatProvider formatProvider) {
        return PointPair.format(str, j, formatProvider);
    }

    /**
     * Rejects negatives and anything above 2^32 - 1, such as 4294967296.
     */
    private static void checkRange(long j) {
        if (j > MAX_VALUE || j < 0) {
            throw new OverflowException();
        }
    }
}
