/*
 * Produces two bytes per pixel. SampleConverter passes each ARGB value to convertSample, which
 * packs it with PixelFormatConverter.toArgb1555, and then writes the low byte first.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

@Deprecated
public class Argb32Converter extends SampleConverter {
    public Argb32Converter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected int convertSample(int argb) {
        return PixelFormatConverter.toArgb1555(argb);
    }
}
