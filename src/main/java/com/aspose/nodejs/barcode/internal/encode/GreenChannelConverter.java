/*
 * Encodes each pixel as a 16-bit RGB555 value through PixelFormatConverter. The two-byte write
 * comes from Int16PixelConverter.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public class GreenChannelConverter extends Int16PixelConverter {
    public GreenChannelConverter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected int toEncodedColor(int argbColor) {
        return PixelFormatConverter.toRgb555(argbColor);
    }
}
