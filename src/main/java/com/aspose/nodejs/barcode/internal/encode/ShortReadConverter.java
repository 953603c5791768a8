/*
 * Fills the raster from locked bytes holding one 16-bit little-endian value per pixel. The tile
 * visitor writes that value as a single raster sample. Overriding readValue also makes
 * PixelConverter's raster-conversion path read two bytes per pixel.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

abstract class ShortReadConverter extends EncodingPixelConverter {
    protected ShortReadConverter(Bitmap bitmap, LockRegion levelRegion, BitmapData format) {
        super(bitmap, levelRegion, format);
    }

    @Override
    protected TileIterator.TileVisitor createTileVisitor() {
        return new TileIterator.TileVisitor() {
            @Override
            public void visit(RasterCursor samples, ByteCursor pixels) {
                // Each pixel consumes two bytes from the locked buffer and produces one raster
                // sample.
                samples.writeSample(readValue(pixels));
            }
        };
    }

    @Override
    protected int readValue(final ByteCursor pixels) {
        int lower = pixels.readByte();
        int higher = pixels.readByte();
        // Masking stops negative bytes from sign-extending. Bytes 0x34 then 0x12 give 0x1234, and
        // 0xFF then 0xFF give 65535 rather than -1.
        return ((higher & 0xFF) << 8) | (lower & 0xFF);
    }
}
