/*
 * Formats an enum value by format letter: "G" and "F" use EnumBase.toString for names, "D" gives
 * the decimal and "X" gives hex through Int64Utils. A null or empty format means "G". The
 * remaining static helpers forward one primitive each to numeric utility classes.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.reflection.TypeAnnotation;

@TypeAnnotation
public final class EnumFormatter {

    public static String toName(Class<?> enumClass, long bits) {
        return EnumBase.toString(enumClass, bits);
    }

    public static String format(Class<?> enumClass, long bits, String format) {
        // A null or empty format falls back to the name format.
        if (format == null || format.length() == 0) {
            format = "G";
        }

        if (StringUtil.compareMode(format, "G", (short) 5) == 0) {
            return toName(enumClass, bits);
        }
        if (StringUtil.compareMode(format, "D", (short) 5) == 0) {
            return Int64Utils.format(bits);
        }
        if (StringUtil.compareMode(format, "X", (short) 5) == 0) {
            // The format string is passed on unchanged to Int64Utils.
            return Int64Utils.format(bits, format);
        }
        if (StringUtil.compareMode(format, "F", (short) 5) == 0) {
            // Flag lists come out only when the class was registered with a FlagEnumInfo, since
            // "F" shares this path with "G".
            return toName(enumClass, bits);
        } else {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("Invalid Enum Format Specification");
        }
    }

    @Deprecated
    public String format(Class<?> enumClass, long bits, FormatProvider formatProvider) {
        // The provider is ignored, and the output is always the name form.
        return toName(enumClass, bits);
    }

    @Deprecated
    public String format(Class<?> enumClass, long bits, String format, FormatProvider formatProvider) {
        return format(enumClass, bits, format);
    }

    public static int hexDigits(byte don) {
        return ByteHelper.hashOf(don);
    }

    public static int digitCount(byte don) {
        return Bytes.toInt(don);
    }

    public static int hexDigits(short don) {
        return Int16Parser.hashOf(don);
    }

    public static int hexDigits(int don) {
        return UInt16Utils.validate(don);
    }

    public static int digitCount(int don) {
        return IntFormatter.hashOf(don);
    }

    public static int hexDigits(long don) {
        return UInt32Utils.toInt(don);
    }

    public static int digitCount(long don) {
        return Int64Utils.hash(don);
    }

    public static int digitCount2(long don) {
        return Int64Utils.hash(don);
    }

    public static boolean isSameEnumValue(Class<?> aEnum1, long aValue1, Class<?> aEnum2, long aValue2) {
        // Yields true only when both classes are non-null, equal and of enum kind and the two
        // values match, so equal values of different enums give false.
        return (aEnum1 == null || aEnum2 == null) || !aEnum1.equals(aEnum2) || !com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(aEnum1).isEnumKind() ? false : aValue1 == aValue2;
    }
}
