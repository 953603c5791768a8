/*
 * Picks the pixel converter for a locked bitmap region by switching on the region's lock flags,
 * with one exact integer per supported layout. Each case builds its converter from the same three
 * arguments: the source bitmap, the region and the destination bitmap data. Callers therefore get
 * an AbstractPixelConverter whichever layout matched, and any flag value not listed is rejected
 * with an ArgumentException.
 */
package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.converter.AbstractPixelConverter;
import com.aspose.nodejs.barcode.internal.converter.Argb32Converter;
import com.aspose.nodejs.barcode.internal.converter.Cmyk32Converter;
import com.aspose.nodejs.barcode.internal.converter.FourBitIndexedConverter;
import com.aspose.nodejs.barcode.internal.converter.GrayscaleToRgbUnsupported;
import com.aspose.nodejs.barcode.internal.converter.Indexed8Converter;
import com.aspose.nodejs.barcode.internal.converter.OneBitIndexedConverter;
import com.aspose.nodejs.barcode.internal.converter.Rgb24Converter;
import com.aspose.nodejs.barcode.internal.converter.Rgb48Converter;
import com.aspose.nodejs.barcode.internal.converter.Rgba64Converter;
import com.aspose.nodejs.barcode.internal.converter.Rgba64UnpremultipliedConverter;
import com.aspose.nodejs.barcode.internal.converter.SixteenBitRgb555Converter;
import com.aspose.nodejs.barcode.internal.converter.SixteenBitRgb565Converter;
import com.aspose.nodejs.barcode.internal.converter.SixteenBitRgbConverter;
import com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * Holds no state, so one instance can serve any number of create calls.
 */
public class ConverterFactory {

    /**
     * Returns a new converter on each call, with nothing cached, so two calls with the same region
     * yield two separate objects. The converter receives image, region and dstData unchanged, and
     * the choice depends only on region.getLockFlags(), plus properties of the image's
     * BufferedImage in two of the cases.
     */
    public AbstractPixelConverter create(Bitmap image, LockRegion region, BitmapData dstData) {
        // Matching is exact on the whole flag value, not on individual bits, so a value that
        // differs from a case label in any bit falls through to the default.
        switch (region.getLockFlags()) {
        // These three flag values all lead to Argb32Converter.
        case 139273:
        case 2498570:
        case 925707:
            // data type 0 is a byte-backed raster
            if (image.getBufferedImage().getRaster().getDataBuffer().getDataType() == 0) {
                return new Argb32Converter(image, region, dstData);
            } else {
                return new Argb32Converter(image, region, dstData);
            }
        case 196865:
            return new OneBitIndexedConverter(image, region, dstData);
        case 8207:
            if (image.getBufferedImage().getColorModel().getColorSpace() instanceof CmykColorSpace) {
                return new Cmyk32Converter(image, region, dstData);
            } else {
                return new Cmyk32Converter(image, region, dstData);
            }
        case 135173:
            return new SixteenBitRgb555Converter(image, region, dstData);
        case 135174:
            return new SixteenBitRgb565Converter(image, region, dstData);
        case 397319:
            return new SixteenBitRgbConverter(image, region, dstData);
        case 137224:
            return new Rgb24Converter(image, region, dstData);
        case 1060876:
            return new Rgb48Converter(image, region, dstData);
        case 198659:
            return new Indexed8Converter(image, region, dstData);
        case 1851406:
            return new Rgba64Converter(image, region, dstData);
        case 3424269:
            return new Rgba64UnpremultipliedConverter(image, region, dstData);
        case 1052676:
            // This case still returns a converter instead of throwing, so whatever happens for
            // this layout happens inside GrayscaleToRgbUnsupported.
            return new GrayscaleToRgbUnsupported(image, region, dstData);
        case 197634:
            return new FourBitIndexedConverter(image, region, dstData);
        // Any flag value without a case ends here, so supporting a new layout needs both a
        // converter class and a case label above.
        default:
            throw new ArgumentException("Parameter is not valid");
        }
    }

}
