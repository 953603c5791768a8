/*
 * Copies four-byte-per-pixel data from the image's byte buffer into the locked buffer, either in
 * one block or row by row for a sub-region. The tile path is unsupported: createTileVisitor
 * throws. Per-pixel writing comes from ArgbEncoder.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBufferByte;

public class Rgb32Converter extends ArgbEncoder {
    public Rgb32Converter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected void copyPixels(byte[] buffer) {
        byte[] srcData = ((DataBufferByte) getDataBuffer2()).getData();
        // The full-frame test compares only the origin and size. When it passes, the whole source
        // array is copied in one call.
        boolean fullFrame = startX == 0 && startY == 0 && width == getImage().getWidth() && height == getImage().getHeight();
        if (fullFrame) {
            System.arraycopy(srcData, 0, buffer, 0, srcData.length);
        } else {
            int srcLineLen = getImage().getWidth() * 4;
            int dstLineLen = width * 4;
            // Example: with image width 20, startX 5 and startY 1, srcLineLen is 80 and srcOffset
            // is 20 + 80 = 100.
            int srcOffset = startX * 4 + startY * srcLineLen;
            int dstOffset = 0;
            for (int y = 0; y < height; y++) {
                System.arraycopy(srcData, srcOffset, buffer, dstOffset, dstLineLen);
                srcOffset += srcLineLen;
                // The destination offset advances by row length plus padding, so padding bytes are
                // skipped.
                dstOffset += padding + dstLineLen;
            }
        }
    }

    @Override
    protected TileIterator.TileVisitor createTileVisitor() {
        throw new InvalidOperationException("This method must not be called!");
    }
}
