/*
 * Encodes each pixel as a 16-bit gray value from Palette.grayLevels, chosen by the rounded average
 * of its red, green and blue channels.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.Palette;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public class GrayscaleConverter extends Int16PixelConverter {
    public GrayscaleConverter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected int toEncodedColor(int argbColor) {
        int red = (argbColor >> 16) & 0xFF;
        int green = (argbColor >> 8) & 0xFF;
        int blue = (argbColor & 0xFF);
        // The rounded average falls in 0..255, so grayLevels must hold at least 256 entries. For
        // example, (10, 20, 31) averages about 20.33 and selects index 20.
        int intensity = Math.round((red + green + blue) / 3.0f);
        return Palette.grayLevels[intensity];
    }
}
