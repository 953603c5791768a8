/*
 * Registers named integer values for a zlib header's compression-method field, Deflate 8 and
 * Reserved 15, which are the cases ZlibDecoder distinguishes.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class CompressionMethod extends EnumBase
{
    public static final int DEFLATE = 8;
    public static final int RESERVED = 15;
    static
    {
    register(new SimpleEnumInfo(CompressionMethod.class, Integer.class) {
    {
    addValue("Deflate", 8L);
    addValue("Reserved", 15L);
    }

});
    }

    private CompressionMethod()
    {
    }
}
