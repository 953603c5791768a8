/*
 * Copies four-byte-per-pixel CMYK data from the image's byte buffer into the locked buffer, either
 * in one block for a full frame or row by row for a sub-region. writePixel turns an ARGB int into
 * four CMYK bytes through the CMYK color space. The tile path is unsupported: createTileVisitor
 * throws. toEncodedColor passes colors through unchanged so writePixel receives the raw ARGB
 * value.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.TileIterator;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykConverter extends ChunkedLoader {
    private static final int CHANNELS = 4;
    private ColorSpace colorSpace;

    {
        // Instance initializers run after the superclass constructor returns, so colorSpace is
        // still null during the superclass constructor.
        colorSpace = CmykColorSpace.getInstance();
    }

    public CmykConverter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected void copyPixels(byte[] buffer) {
        byte[] srcData = ((DataBufferByte) getDataBuffer2()).getData();
        BufferedImage image = getImage();

        // A single copy is possible only when the region covers the whole image and rows carry no
        // padding. In that case the destination buffer must hold at least srcData.length bytes.
        boolean fullFrame = startX == 0 && startY == 0 && width == image.getWidth() && height == image.getHeight() && padding == 0;
        if (fullFrame) {
            System.arraycopy(srcData, 0, buffer, 0, srcData.length);
        } else {
            int srcLineLen = image.getWidth() * CHANNELS;
            int dstLineLen = width * CHANNELS;
            // Example: with image width 100, startX 10 and startY 2, srcLineLen is 400 and
            // srcOffset is 40 + 800 = 840.
            int srcOffset = startX * CHANNELS + startY * srcLineLen;
            int dstOffset = 0;
            for (int y = 0; y < height; y++) {
                System.arraycopy(srcData, srcOffset, buffer, dstOffset, dstLineLen);
                srcOffset += srcLineLen;
                // Padding bytes after each destination row are skipped and not written.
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
        // Channels are scaled to the 0..1 range that ColorSpace.fromRGB expects. Alpha is dropped.
        float red = ((color >> 16) & 0xFF) / 255f;
        float green = ((color >> 8) & 0xFF) / 255f;
        float blue = (color & 0xFF) / 255f;
        float[] cmyk = colorSpace.fromRGB(new float[] {red, green, blue});

        // Each component is scaled back to 0..255 and truncated by the cast. For example, 0.5
        // becomes 127.5, which is stored as 127.
        pixels.writeByte((byte) (cmyk[0] * 255));
        pixels.writeByte((byte) (cmyk[1] * 255));
        pixels.writeByte((byte) (cmyk[2] * 255));
        pixels.writeByte((byte) (cmyk[3] * 255));
    }

    @Override
    protected int toEncodedColor(int argbColor) {
        return argbColor;
    }
}
