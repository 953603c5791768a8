package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * This class provides conversion from 16 bit-per-pixel Grayscale to RGB32.
 * This operation is not supported.
 *
 */
@Deprecated()
public class GrayscaleToRgbUnsupported extends AbstractSixteenBitConverter {

    /**
     * Initializes a new instance of the {@link GrayscaleToRgbUnsupported} class.
     *
     * @param bitmap   An image to paint.
     * @param bmpData  The rectangle of pixel data.
     */
    public GrayscaleToRgbUnsupported(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected int convertSample(int sample) {
        // Always throws, so fillImage fails on the first pixel of any non-empty region. The raster
        // path never calls this and still copies the grayscale samples.
        throw new UnsupportedOperationException("Operation converting Grayscale to RGB is not supported");
    }
}
