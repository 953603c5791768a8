/*
 * Chooses the FormatProvider implementation for a locked region from its lock flags value and
 * returns a new instance on each call. Most codes map to one class each. The 32 bpp CMYK code also
 * checks the bitmap's color space, and the three 32 bpp RGB and ARGB codes share a branch that
 * checks the raster's data buffer type. Any other code is rejected.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.encode.RedChannelConverter;
import com.aspose.nodejs.barcode.internal.encode.PackedEncoder;
import com.aspose.nodejs.barcode.internal.encode.ArgbEncoder;
import com.aspose.nodejs.barcode.internal.encode.BitonalConverter;
import com.aspose.nodejs.barcode.internal.encode.CmykConverter;
import com.aspose.nodejs.barcode.internal.encode.FormatProvider;
import com.aspose.nodejs.barcode.internal.encode.GrayscaleConverter;
import com.aspose.nodejs.barcode.internal.encode.IndexedColorRasterWriter;
import com.aspose.nodejs.barcode.internal.encode.FourBitPixelEncoder;
import com.aspose.nodejs.barcode.internal.encode.PaletteEncoder;
import com.aspose.nodejs.barcode.internal.encode.Rgb24Converter;
import com.aspose.nodejs.barcode.internal.encode.Rgb48Encoder;
import com.aspose.nodejs.barcode.internal.encode.GreenChannelConverter;
import com.aspose.nodejs.barcode.internal.encode.BlueChannelConverter;
import com.aspose.nodejs.barcode.internal.encode.RgbaEncoder;
import com.aspose.nodejs.barcode.internal.encode.YcckEncoder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBuffer;

/**
 * Creates pixel readers.
 *
 */
public class PixelReaderFactory {

    /**
     * Creates a new pixel reader
     *
     * @param bitmap   The bitmap.
     * @param bmpData  Bitmap data.
     * @return a new pixel reader
     */
    public FormatProvider createReader(Bitmap bitmap, LockRegion bmpData) {
        // Every case except default assigns this before its break, so it is set when the switch
        // ends.
        FormatProvider converter;
        switch (bmpData.getLockFlags()) {
            case 8207: // 32 bpp CMYK
                // A bitmap whose color model uses CmykColorSpace gets YcckEncoder; any other color
                // space gets CmykConverter.
                if (bitmap.getBufferedImage().getColorModel().getColorSpace() instanceof CmykColorSpace) {
                    converter = new YcckEncoder(bitmap, bmpData);
                } else {
                    converter = new CmykConverter(bitmap, bmpData);
                }
                break;
            // Each remaining single-code case builds one class from the same bitmap and bmpData
            // arguments.
            case 135173: // 16 bpp RGB 555
                converter = new GreenChannelConverter(bitmap, bmpData);
                break;
            case 135174: // 16 bpp RGB 565
                converter = new BlueChannelConverter(bitmap, bmpData);
                break;
            case 137224: // 24 bpp RGB
                converter = new Rgb24Converter(bitmap, bmpData);
                break;
            // These three codes fall through to one branch, so all three share the same choice of
            // writer.
            case 139273: // 32 bpp RGB
            case 925707: // 32 bpp premultiplied ARGB
            case 2498570: // 32 bpp ARGB
                // A byte-typed data buffer gets RgbaEncoder; any other data type, such as an int
                // buffer, gets ArgbEncoder.
                if (bitmap.getBufferedImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE) {
                    converter = new RgbaEncoder(bitmap, bmpData);
                } else {
                    converter = new ArgbEncoder(bitmap, bmpData);
                }
                break;
            case 196865: // 1 bpp indexed
                converter = new BitonalConverter(bitmap, bmpData);
                break;
            case 197634: // 4 bpp indexed
                converter = new FourBitPixelEncoder(bitmap, bmpData);
                break;
            case 198659: // 8 bpp indexed
                converter = new IndexedColorRasterWriter(bitmap, bmpData);
                break;
            case 397319: // 16 bpp ARGB 1555
                converter = new RedChannelConverter(bitmap, bmpData);
                break;
            case 1052676: // 16 bpp grayscale
                converter = new GrayscaleConverter(bitmap, bmpData);
                break;
            case 1060876: // 48 bpp RGB
                converter = new Rgb48Encoder(bitmap, bmpData);
                break;
            case 1851406: // 64 bpp premultiplied ARGB
                converter = new PaletteEncoder(bitmap, bmpData);
                break;
            case 3424269: // 64 bpp ARGB
                converter = new PackedEncoder(bitmap, bmpData);
                break;
            // Any lock flags value not listed above, including zero, raises ArgumentException
            // instead of returning null.
            default:
                throw new ArgumentException("Parameter is not valid");
        }

        // Never null, because each path either assigns converter or throws.
        return converter;
    }
}
