/*
 * Defines the Photoshop color mode codes as byte constants and registers the same values with
 * EnumBase under display names, using Byte as the underlying type. The codes are not contiguous: 5
 * and 6 are not defined here, so 4 (Cmyk) is followed by 7 (MultiChannel).
 */
package com.aspose.nodejs.barcode.internal.photoshop;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// Color mode enum
/// 
public final class PhotoshopColorMode extends EnumBase {
    /// BitMap
    public static final byte bitmap = 0;

    /// Grayscale
    public static final byte grayScale = 1;

    /// Indexed
    public static final byte indexedColor = 2;

    /// RGB
    public static final byte rgb = 3;

    /// CMYK
    public static final byte cmyk = 4;

    /// MultiChannel
    public static final byte multiChannel = 7;

    /// Duotone
    public static final byte duotone = 8;

    /// Lab
    public static final byte labColor = 9;

    /**
     * Runs once when the class is loaded, so registration is done before any constant-to-name
     * handling through EnumBase.
     */
    static
    {
        // An anonymous subclass whose instance initializer block adds the entries, so the
        // registered info is filled in before register receives it.
        register(new EnumBase.SimpleEnumInfo(PhotoshopColorMode.class, Byte.class) {
            {
                // Each registered number must equal the byte constant of the same meaning above;
                // changing one without the other makes them disagree.
                addValue("Bitmap", 0L);
                addValue("GrayScale", 1L);
                addValue("IndexedColor", 2L);
                addValue("Rgb", 3L);
                addValue("Cmyk", 4L);
                addValue("MultiChannel", 7L);
                addValue("Duotone", 8L);
                addValue("LabColor", 9L);
            }
        });
    }

    /**
     * No instances are created; only the static constants and the registration are used.
     */
    private PhotoshopColorMode() {}
}
