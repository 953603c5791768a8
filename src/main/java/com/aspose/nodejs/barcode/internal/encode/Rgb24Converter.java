/*
 * Copies three-byte-per-pixel data from the image's byte buffer into the locked buffer, either in
 * one block for a full frame or row by row for a sub-region. writePixel stores an ARGB int as
 * three bytes in blue, green, red order. The tile path is unsupported: createTileVisitor throws.
 * toEncodedColor passes colors through unchanged.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Converter extends ChunkedLoader {
    private static final int BYTES_PER_PIXEL = 3;

    public Rgb24Converter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected void copyPixels(byte[] buffer) {
        byte[] srcData = ((DataBufferByte) getDataBuffer2()).getData();
        BufferedImage image = getImage();

        // A single copy is possible only when the region covers the whole image and rows have no
        // padding. The destination must then hold at least srcData.length bytes.
        boolean fullFrame = startX == 0 && startY == 0 && width == image.getWidth() && height == image.getHeight() && padding == 0;
        if (fullFrame) {
            System.arraycopy(srcData, 0, buffer, 0, srcData.length);
        } else {
            int srcLineLen = image.getWidth() * BYTES_PER_PIXEL;
            int dstLineLen = width * BYTES_PER_PIXEL;
            // Example: with image width 50, startX 4 and startY 3, srcLineLen is 150 and srcOffset
            // is 12 + 450 = 462.
            int srcOffset = startX * BYTES_PER_PIXEL + startY * srcLineLen;
            int dstOffset = 0;
            for (int y = 0; y < height; y++) {
                System.arraycopy(srcData, srcOffset, buffer, dstOffset, dstLineLen);
                srcOffset += srcLineLen;
                // The destination skips `padding` bytes after each copied row.
                dstOffset += padding + dstLineLen;
            }
        }
    }

    @Override
    protected TileIterator.TileVisitor createTileVisitor() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writePixel(int color, ByteCursor pixels) {
        byte red = (byte) ((color >> 16) & 0xFF);
        byte green = (byte) ((color >> 8) & 0xFF);
        byte blue = (byte) (color & 0xFF);

        // Bytes go out in blue, green, red order, and alpha is not stored. For example, 0xFF112233
        // is written as 0x33, 0x22, 0x11.
        pixels.writeByte(blue);
        pixels.writeByte(green);
        pixels.writeByte(red);
    }

    @Override
    protected int toEncodedColor(int argbColor) {
        return argbColor;
    }
}
