/*
 * Writes pixels as 64-bit RGBA. Four raster samples are read per pixel in blue, green, red, alpha
 * order. Each is stored as two bytes, low then high, in red, green, blue, alpha order.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public abstract class Rgba64Converter extends ComponentBytesConverter {
    protected Rgba64Converter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected TileIterator.TileVisitor createTileVisitor() {
        return new TileIterator.TileVisitor() {
            @Override
            public void visit(RasterCursor samples, ByteCursor pixels) {
                // Sample order from the raster is blue, green, red, alpha. The write order below
                // regroups them as red, green, blue, alpha.
                int blue = samples.readSample();
                int green = samples.readSample();
                int red = samples.readSample();
                int alpha = samples.readSample();

                // Only the low 16 bits of each sample are kept. For example, red 0x1234 is written
                // as 0x34 and then 0x12.
                pixels.writeByte((byte) (red & 0xFF));
                pixels.writeByte((byte) ((red >> 8) & 0xFF));

                pixels.writeByte((byte) (green & 0xFF));
                pixels.writeByte((byte) ((green >> 8) & 0xFF));

                pixels.writeByte((byte) (blue & 0xFF));
                pixels.writeByte((byte) ((blue >> 8) & 0xFF));

                pixels.writeByte((byte) (alpha & 0xFF));
                pixels.writeByte((byte) ((alpha >> 8) & 0xFF));
            }
        };
    }
}
