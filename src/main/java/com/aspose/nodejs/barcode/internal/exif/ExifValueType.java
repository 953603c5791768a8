package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Value type of the <see cref="ExifValue"/>.
/// </summary>
public final class ExifValueType extends EnumBase {

    /// <summary>
    /// 8-bit unsigned integer.
    /// </summary>
    public static final int BYTE = 1;

    /// <summary>
    /// 8-bit byte containing one 7-bit ASCII code.
    /// </summary>
    public static final int ASCII = 2;

    /// <summary>
    /// 16-bit (2 -byte) unsigned integer.
    /// </summary>
    public static final int SHORT = 3;

    /// <summary>
    /// 32-bit (4 -byte) unsigned integer.
    /// </summary>
    public static final int LONG = 4;

    /// <summary>
    /// Two LONGs. The first LONG is the numerator and the second LONG expresses the denominator.
    /// </summary>
    public static final int RATIONAL = 5;

    /// <summary>
    /// Two LONGs per entry.
    /// </summary>
    public static final int LONG_RANGE = 6;

    /// <summary>
    /// An array of value by 1 byte by size of count.
    /// </summary>
    public static final int UNDEFINED = 7;

    /// <summary>
    /// Four 4-byte integers per entry.
    /// </summary>
    public static final int RATIONAL_RANGE = 8;

    static {
        // Maps each code to a registered name for EnumBase. Codes 6 and 8 have no size in
        // ExifReader, so it reads them as one byte per element.
        register(new SimpleEnumInfo(ExifValueType.class, Integer.class) {{
            this.addValue("ValueTypeAscii", ASCII);
            this.addValue("ValueTypeByte", BYTE);
            this.addValue("ValueTypeLong", LONG);
            this.addValue("ValueTypeLongRange", LONG_RANGE);
            this.addValue("ValueTypeRational", RATIONAL);
            this.addValue("ValueTypeRationalRange", RATIONAL_RANGE);
            this.addValue("ValueTypeShort", SHORT);
            this.addValue("ValueTypeUndefined", UNDEFINED);

        }});
    }
}
