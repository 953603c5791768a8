package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.pixelformats.Argb1555Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.GrayScale16Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Rgb555Converter;
import com.aspose.nodejs.barcode.internal.encode.Rgb565Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Indexed1Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Rgb24Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Default32Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Rgb32Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Rgb32ByteConverter;
import com.aspose.nodejs.barcode.internal.pixelformats.CustomColorSpace32Converter;
import com.aspose.nodejs.barcode.internal.converter.Rgb48Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Indexed4Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Argb64Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.PArgb64Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.Indexed8Converter;
import com.aspose.nodejs.barcode.internal.pixelformats.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.colorspaces.CustomColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * Picks the pixel-format converter for a locked region. A new converter is built on every call,
 * and nothing is cached.
 */
public class ConverterFactory {

    /**
     * The choice depends on the region's pixel format, not on the bitmap's own format. Some
     * branches also look at the bitmap's raster or color model, so both must be set up before this
     * is called.
     */
    public PixelFormatConverter create(Bitmap image, LockRegion region, BitmapData dstData) {
        switch (region.getPixelFormat()) {
        // These three codes share one path. The converter class depends only on the backing
        // buffer's data type.
        case 139273:
        case 2498570:
        case 925707:
            // data type 0 is a byte-backed raster
            if (image.getSupportedFormats().getRaster().getDataBuffer().getDataType() == 0) {
                return new Rgb32ByteConverter(image, region, dstData);
            } else {
                return new Rgb32Converter(image, region, dstData);
            }
        case 196865:
            return new Indexed1Converter(image, region, dstData);
        case 8207:
            // Code 8207 splits on the color space of the bitmap's color model. Any other color
            // space falls through to the default 32-bit converter.
            if (image.getSupportedFormats().getColorModel().getColorSpace() instanceof CustomColorSpace) {
                return new CustomColorSpace32Converter(image, region, dstData);
            } else {
                return new Default32Converter(image, region, dstData);
            }
        case 135173:
            return new Rgb555Converter(image, region, dstData);
        case 135174:
            return new Rgb565Converter(image, region, dstData);
        case 397319:
            return new Argb1555Converter(image, region, dstData);
        case 137224:
            return new Rgb24Converter(image, region, dstData);
        case 1060876:
            return new Rgb48Converter(image, region, dstData);
        case 198659:
            return new Indexed8Converter(image, region, dstData);
        case 1851406:
            return new PArgb64Converter(image, region, dstData);
        case 3424269:
            return new Argb64Converter(image, region, dstData);
        case 1052676:
            return new GrayScale16Converter(image, region, dstData);
        case 197634:
            return new Indexed4Converter(image, region, dstData);
        default:
            // Any pixel format code not listed above is rejected, and no converter is returned.
            throw new ArgumentException("Parameter is not valid");
        }
    }

}
