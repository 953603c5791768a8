/*
 * Registers three named integer values, Gif 0, GifLinear 1 and Tiff 2, and the private constructor
 * blocks instances.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class ImageCompressionType extends EnumBase
{
    public static final int GIF = 0;

    public static final int GIF_LINEAR = 1;

    public static final int TIFF = 2;

    static
    {
    register(new SimpleEnumInfo(ImageCompressionType.class, Integer.class) {
    {
    addValue("Gif", 0L);
    addValue("GifLinear", 1L);
    addValue("Tiff", 2L);
    }

});
    }

    private ImageCompressionType()
    {
    }
}
