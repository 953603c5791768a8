/*
 * Declares image format identifiers as bit flags and registers their names with EnumBase as a
 * flags enumeration.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 * The values are distinct powers of two, so formats combine with bitwise OR and are tested with
 * AND. For example, BMP | PNG is 2 + 16 = 18, and (18 & PNG) != 0. UNDEFINED is 0, meaning no bit
 * is set. The private constructor leaves the class as a holder of constants only.
 */
@TypeAnnotation
public final class ImageFormat extends EnumBase {
    public static final long UNDEFINED = 0;
    public static final long CUSTOM = 1;
    public static final long BMP = 2;
    public static final long GIF = 4;
    public static final long JPEG = 8;
    public static final long PNG = 16;
    public static final long TIFF = 32;
    public static final long PSD = 64;
    public static final long DXF = 128;
    public static final long DWG = 256;

    static {
        // Runs once, when the class is initialised. It pairs each display name with its constant,
        // for example "Png" with 16.
        EnumBase.register(new EnumBase.FlagEnumInfo(ImageFormat.class, Long.class) {
            {
                addValue("Undefined", UNDEFINED);
                addValue("Custom", CUSTOM);
                addValue("Bmp", BMP);
                addValue("Gif", GIF);
                addValue("Jpeg", JPEG);
                addValue("Png", PNG);
                addValue("Tiff", TIFF);
                addValue("Psd", PSD);
                addValue("Dxf", DXF);
                addValue("Dwg", DWG);
            }
        });
    }

    private ImageFormat() {
    }
}
