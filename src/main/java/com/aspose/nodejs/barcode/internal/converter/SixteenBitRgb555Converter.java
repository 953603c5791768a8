/*
 * Decodes each 16-bit little-endian sample as RGB 555 on the image path, using the row reading
 * shared through AbstractSixteenBitConverter.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * Writes 16 bit-per-pixel RGB pixel data.
 *
 */
@Deprecated()
public class SixteenBitRgb555Converter extends AbstractSixteenBitConverter {

    public SixteenBitRgb555Converter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected int convertSample(int sample) {
        // The returned int goes straight to setRGB, so it must be a packed ARGB color.
        return PixelFormatConverter.fromRgb555(sample);
    }
}
