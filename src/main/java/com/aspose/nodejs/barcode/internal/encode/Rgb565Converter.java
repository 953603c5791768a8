/*
 * Fills the raster from locked bytes that hold four 16-bit little-endian components per pixel. The
 * tile visitor reads them in red, green, blue, alpha order and writes four raster samples in blue,
 * green, red, alpha order. packRgb565 folds a high/low pair into one 8-bit component.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public abstract class Rgb565Converter extends EncodingPixelConverter {
    protected Rgb565Converter(Bitmap bitmap, LockRegion lock, BitmapData format) {
        super(bitmap, lock, format);
    }

    @Override
    protected TileIterator.TileVisitor createTileVisitor() {
        return new TileIterator.TileVisitor() {
            @Override
            public void visit(RasterCursor samples, ByteCursor pixels) {
                // Each pixel consumes 8 bytes: low then high byte for red, green, blue and alpha.
                // This is the same layout that Rgba64Converter writes.
                int lowerRed = pixels.readByte() & 0xFF;
                int higherRed = pixels.readByte() & 0xFF;
                int lowerGreen = pixels.readByte() & 0xFF;
                int higherGreen = pixels.readByte() & 0xFF;
                int lowerBlue = pixels.readByte() & 0xFF;
                int higherBlue = pixels.readByte() & 0xFF;
                int lowerAlpha = pixels.readByte() & 0xFF;
                int higherAlpha = pixels.readByte() & 0xFF;

                int red = (higherRed << 8) | lowerRed;
                int green = (higherGreen << 8) | lowerGreen;
                int blue = (higherBlue << 8) | lowerBlue;
                int alpha = (higherAlpha << 8) | lowerAlpha;
                // Samples are written in the reverse channel order, blue first and alpha last.
                samples.writeSample(blue);
                samples.writeSample(green);
                samples.writeSample(red);
                samples.writeSample(alpha);
            }
        };
    }

    protected int packRgb565(int rounded, int higher) {
        // The high part is scaled by 0xFF (255), not 256, before the low part is added.
        int result = higher * 0xFF + rounded;
        // Example: higher 1 and rounded 10 give 265, and 265 >> 5 = 8 is returned. Higher 40 and
        // rounded 0 give 10200, and 10200 >> 5 = 318 exceeds 255, so the value goes through
        // as8BitColorComponent instead.
        return (result >> 5) > 0xFF
                ? JavaImageHelper.as8BitColorComponent(result) & 0xFF
                : (result >> 5) & 0xFF;
    }
}
