/*
 * Static helpers that treat an int as an unsigned 16-bit value in the range 0 to 65535. The
 * compare, isEqual, validate and format methods first pass their int arguments through checkRange,
 * which throws OverflowException outside that range. Parsing is delegated to UInt16Parser with no
 * range check here. Formatting goes to PointPair.format, using the current NumberFormatInfo unless
 * a provider is given.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;
import com.aspose.nodejs.barcode.internal.formatting.UInt16Parser;
import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;

@TypeAnnotation
public final class UInt16Utils {
    public static final int MAX_VALUE = 65535;
    public static final int MIN_VALUE = 0;

    /**
     * Both arguments are range-checked before comparing, so compare(70000, 1) throws
     * OverflowException instead of returning 1.
     */
    public static int compare(int i, int i2) {
        checkRange(i);
        checkRange(i2);
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }

    /**
     * Only i is range-checked. A null object returns 1, the object must otherwise be an exact
     * Integer or Short box, and its value is read through ObjectConverter.toUInt16.
     */
    public static int compare(int i, Object obj) {
        checkRange(i);
        if (obj == null) {
            return 1;
        }
        if (obj.getClass() != Integer.class && obj.getClass() != Short.class) {
            throw new ArgumentException("Object must be of type Int16");
        }
        int uInt16 = ObjectConverter.toUInt16(obj);
        if (i < uInt16) {
            return -1;
        }
        return i > uInt16 ? 1 : 0;
    }

    public static boolean isEqual(int i, int i2) {
        checkRange(i);
        checkRange(i2);
        return i == i2;
    }

    /**
     * An out-of-range i still throws, but null or a box of another type just returns false.
     */
    public static boolean isEqual(int i, Object obj) {
        checkRange(i);
        if (obj == null || !(obj.getClass() == Integer.class || obj.getClass() == Short.class)) {
            return false;
        }
        return ObjectConverter.toUInt16(obj) == i;
    }

    /**
     * Returns i unchanged when it lies within 0 to 65535, and otherwise throws OverflowException.
     */
    public static int validate(int i) {
        checkRange(i);
        return i;
    }

    public static int getTypeCode() {
        return 8;
    }

    public static int parse(String str) {
        return UInt16Parser.parse(str);
    }

    public static int parse(String str, int i) {
        return UInt16Parser.parse(str, i);
    }

    public static int parse(String str, FormatProvider formatProvider) {
        return UInt16Parser.parse(str, formatProvider);
    }

    public static int parse(String str, int i, FormatProvider formatProvider) {
        return UInt16Parser.parse(str, i, formatProvider);
    }

    /**
     * Catches every Exception, so any failure from parsing yields false and resets iArr[0] to 0.
     * The long-based tryParse helpers differ: they catch only specific exceptions and leave the
     * slot untouched.
     */
    public static boolean tryParse(String str, int i, FormatProvider formatProvider, int[] iArr) {
        try {
            iArr[0] = parse(str, i, formatProvider);
            return true;
        } catch (Exception unused) {
            iArr[0] = 0;
            return false;
        }
    }


    /**
     * Number style 7 with the current NumberFormatInfo.
     */
    public static boolean tryParse(String str, int[] iArr) {
        return tryParse(str, 7, NumberFormatInfo.getCurrentInfo(), iArr);
    }

    /**
     * Range-checked first, so format(-1) throws OverflowException rather than printing a negative
     * number.
     */
    public static String format(int i) {
        checkRange(i);
        return PointPair.format((String) null, i, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(int i, FormatProvider formatProvider) {
        checkRange(i);
        return PointPair.format((String) null, i, formatProvider);
    }

    public static String format(int i, String str) {
        checkRange(i);
        return PointPair.format(str, i, NumberFormatInfo.getCurrentInfo());
    }

    public static String format(int i, String str, FormatProvider formatProvider) {
        checkRange(i);
        return PointPair.format(str, i, formatProvider);
    }

    /**
     * The single range guard for this class; both 65536 and -1 fail it.
     */
    private static void checkRange(int i) {
        if (i > MAX_VALUE || i < 0) {
            throw new OverflowException();
        }
    }
}
