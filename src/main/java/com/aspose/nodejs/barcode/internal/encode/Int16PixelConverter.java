/*
 * Base for converters that store each pixel as two bytes, low byte first. Subclasses supply
 * toEncodedColor. The tile visitor reads one raster sample per pixel and passes it to writePixel.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public abstract class Int16PixelConverter extends ChunkedLoader {
    protected Int16PixelConverter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected abstract int toEncodedColor(int color);

    @Override
    protected void writePixel(int color, ByteCursor pixels) {
        // Little-endian order: 0x1234 is written as 0x34 and then 0x12.
        pixels.writeByte((byte) ((color >> 0) & 0xFF));
        pixels.writeByte((byte) ((color >> 8) & 0xFF));
    }

    @Override
    protected TileIterator.TileVisitor createTileVisitor() {
        return new TileIterator.TileVisitor() {
            @Override
            public void visit(RasterCursor samples, ByteCursor pixels) {
                // The cast keeps only the low 16 bits of the sample, and it sign-extends when the
                // value goes back to int. writePixel masks each byte, so the two bytes written are
                // still the original low 16 bits. The sample goes straight to writePixel without
                // passing through toEncodedColor.
                short srcColor = (short) samples.readSample();
                writePixel(srcColor, pixels);
            }
        };
    }
}
