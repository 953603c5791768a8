/*
 * Produces two bytes per pixel. SampleConverter passes each ARGB value to convertSample, which
 * packs it with PixelFormatConverter.toRgb555, and then writes the low byte first.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

@Deprecated
public class Argb15Converter extends SampleConverter {
    protected Argb15Converter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected int convertSample(int argb) {
        return PixelFormatConverter.toRgb555(argb);
    }
}
