/*
 * Maps each ARGB value to a two-byte sample for SampleConverter. convertSample rounds the average
 * of red, green and blue to an index from 0 to 255 and returns the Palette.PALETTE_EXTENDED entry
 * at that index.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.Palette;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

@Deprecated
public class GrayscaleConverter extends SampleConverter {
    public GrayscaleConverter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected int convertSample(int argb) {
        int a = (argb >> 24) & 0xFF;
        // Example: (10 + 20 + 31) / 3 = 20.33 rounds to index 20.
        int g = Math.round((((argb >> 16) & 0xFF) +
                ((argb >> 8) & 0xFF) +
                (argb & 0xFF)) / 3.0F);
        return Palette.PALETTE_EXTENDED[g];
    }
}
