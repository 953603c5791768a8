/*
 * Copies locked CMYK pixel rows, four bytes per pixel, into the bitmap in one of two ways:
 * fillRaster writes the bytes unchanged into the image's data buffer, while fillImage converts
 * each pixel to opaque RGB. Both methods walk the source row by row, reading width * 4 bytes and
 * then skipping padding bytes, so the source must hold height such rows.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * Writes 32 bit-per-pixel CMYK pixel data: cyan, magenta, yellow and black bytes per pixel.
 */
public class Cmyk32Converter extends AbstractPixelConverter {

    public Cmyk32Converter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        final java.awt.image.DataBuffer dataBuffer = getDataBuffer2();
        byte[] bmpBytes = rawBytes();
        int dataBufferOffset = computeOffset();
        // After each row the buffer index jumps by this skip, so the width * 4 elements written
        // plus the skip span one destination row.
        int stride = computeRowSkip();
        int sourceOffset = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width * 4; x++)
                dataBuffer.setElem(dataBufferOffset++, bmpBytes[sourceOffset++] & 0xFF);
            sourceOffset += padding;
            dataBufferOffset += stride;
        }
    }

    @Override
    protected void fillImage() {
        CmykColorSpace colorSpace = CmykColorSpace.getInstance();
        byte[] bmpBytes = rawBytes();
        int[] argb = new int[width * height];
        int sourceOffset = 0;
        int pixel = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each byte is scaled to a 0..1 fraction before conversion; for example, a byte of
                // 255 becomes 1.0 and a byte of 51 becomes 0.2.
                float[] rgb = colorSpace.toRGB(new float[]{
                        (bmpBytes[sourceOffset] & 0xFF) / 255f, (bmpBytes[sourceOffset + 1] & 0xFF) / 255f,
                        (bmpBytes[sourceOffset + 2] & 0xFF) / 255f, (bmpBytes[sourceOffset + 3] & 0xFF) / 255f});
                sourceOffset += 4;
                // Alpha is forced to 0xFF, and each RGB fraction is scaled back to 0..255 and
                // rounded before packing.
                argb[pixel++] = 0xFF000000 | Math.round(rgb[0] * 255) << 16 | Math.round(rgb[1] * 255) << 8 | Math.round(rgb[2] * 255);
            }
            sourceOffset += padding;
        }
        getImage().setRGB(startX, startY, width, height, argb, 0, width);
    }
}
