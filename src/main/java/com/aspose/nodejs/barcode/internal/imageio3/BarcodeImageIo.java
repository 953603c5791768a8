/*
 * Converts between barcode bitmaps and encoded images. readImage first tries the format decoders
 * and keeps the result only when it is a TIFF whose photometric value is 5 and that has no ink
 * names, copying its pixels into a Bitmap; otherwise it rewinds the stream and lets Bitmap read
 * it. writeImage packs each pixel as CMYK into a single TIFF frame, encodes it and copies the
 * bytes to the output.
 */
package com.aspose.nodejs.barcode.internal.imageio3;

import com.aspose.nodejs.barcode.internal.metering.ElapsedReporter;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.exception.InvalidDataException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.render.CmykColor;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.tiff2.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiff2.TiffImage;

import java.io.IOException;
import java.util.Arrays;

public class BarcodeImageIo {
    public static Bitmap readImage(final ColorProfile profile) throws IOException {
        final Canvas[] temp = new Canvas[1];
        if (!tryDecodeInto(profile, temp)) {
            // Decoding may have moved the stream, so it is reset to the start before Bitmap reads
            // it; any canvas left in temp is ignored.
            profile.setPosition(0L);
            return new Bitmap(profile);
        }
        return toBitMatrix(temp[0]);
    }
    
    public static void writeImage(final Bitmap barcode, final ColorProfile output) {
        final int width = barcode.getWidth2();
        final int height = barcode.getHeight2();
        final TiffOptions options = new TiffOptions(12);
        final TiffFrame frame = new TiffFrame(options, width, height);
        final RasterImage image = new TiffImage(frame);
        final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CmykColor[] pixels = new com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CmykColor[width * height];
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                final CmykColor color = new CmykColor(barcode.getPixel(x, y));
                // Each pixel goes through the internal CmykColor and is rebuilt as the codec's
                // CmykColor, with each channel masked to 0..255.
                pixels[y * width + x] = com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CmykColor.fromCmyk(color.getCyan() & 0xFF, color.getMagenta() & 0xFF, color.getYellow() & 0xFF, color.getBlack() & 0xFF);
            }
        }
        // All pixels are written in one call over the whole bitmap area before the array is
        // cleared.
        image.setColorRegion(image.getBitmapData(), pixels);
        Arrays.fill(pixels, null);
        Object w = null;
        // 先写一次以得到编码后的长度
        final ColorProfile sizing = new ByteStream();
        image.save(sizing);
        final byte[] data = new byte[(int)sizing.getLength()];
        final ColorProfile r = new ByteStream(data);
        image.save(r);
        r.dispose();
        new ElapsedReporter(r).reportElapsed();
        output.write(data, 0, data.length);
    }
    
    private static Bitmap toBitMatrix(final Canvas raster) {
        if (!(raster instanceof TiffImage)) {
            throw new InvalidDataException();
        }
        final TiffImage tiff = (TiffImage)raster;
        final int width = tiff.getWidth();
        final int height = tiff.getHeight();
        final Bitmap matrix = new Bitmap(width, height);
        // Pixels come back as packed ints in row-major order, hence index x + width*y even though
        // the loops run column by column.
        final int[] data = tiff.getPixelRegion(tiff.getBitmapData());
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                matrix.setPixel(x, y, Color2.fromInt(data[x + width * y]));
            }
        }
        return matrix;
    }
    
    /**
     * Returns true only for the TIFF case readImage can convert; any exception gives false. dst[0]
     * may still hold a decoded non-TIFF canvas when false is returned.
     */
    private static boolean tryDecodeInto(final ColorProfile profile, final Canvas[] dst) {
        try {
            final MultiDecoder decoder = new MultiDecoder();
            dst[0] = decoder.decodeStream(profile);
            if (!(dst[0] instanceof TiffImage)) {
                return false;
            }
            final TiffImage image = (TiffImage)dst[0];
            final TiffOptions opts = image.getActiveTiffFrame().getOptions();
            return opts.getPhotometric() == 5 && opts.getInkNames() == null;
        }
        catch (Exception e) {
            return false;
        }
    }
}
