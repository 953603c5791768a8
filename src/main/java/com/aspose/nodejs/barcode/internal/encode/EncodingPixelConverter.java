/*
 * Base for converters that fill the raster from the locked bytes by walking tiles. encode pairs a
 * RasterCursor over the image region with a pixel cursor over the encoded byte array. It then lets
 * TileIterator drive the visitor that each subclass supplies. transform is the identity, so the
 * raster-conversion path in PixelConverter writes values unchanged.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RasterCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public abstract class EncodingPixelConverter extends PixelConverter {
    protected EncodingPixelConverter(Bitmap bitmap, LockRegion lock, BitmapData format) {
        super(bitmap, lock, format);
    }

    protected abstract TileIterator.TileVisitor createTileVisitor();

    @Override
    protected void encode() {
        // Both cursors and the iterator share the same startX, startY, width and height, so they
        // walk the same region in step.
        RasterCursor source = new RasterCursor(startX, startY, width, height, getImage());
        ByteCursor pixels = createPixelBuffer(getEncodedBytes());
        TileIterator encoder = new TileIterator(startX, startY, width, height, source, pixels);
        encoder.visitTiles(createTileVisitor());
    }

    @Override
    protected int transform(int value) {
        return value;
    }
}
