/*
 * Writes 24-bit source pixels stored as three bytes each. fillRaster copies the three bytes
 * unchanged and in source order into consecutive data buffer elements, skipping padding in the
 * source and computeRowSkip elements in the destination after each row. fillImage reads the bytes
 * as blue, green, red and writes an opaque ARGB color through setRGB.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.BufferedImage;

/**
 * Writes 24 bit-per-pixel RGB pixel data.
 *
 */
@Deprecated()
public class Rgb24Converter extends AbstractPixelConverter {

    public Rgb24Converter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        final java.awt.image.DataBuffer dataBuffer = getDataBuffer2();

        byte[] bmpBytes = rawBytes();
        int dataBufferOffset = computeOffset();
        int stride = computeRowSkip();

        int sourceOffset = 0;
        int sample;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sample = bmpBytes[sourceOffset++] & 0x000000FF;
                // No reordering happens here, so the raster receives the bytes in their stored
                // order.
                dataBuffer.setElem(dataBufferOffset++, sample);
                sample = bmpBytes[sourceOffset++] & 0x000000FF;
                dataBuffer.setElem(dataBufferOffset++, sample);
                sample = bmpBytes[sourceOffset++] & 0x000000FF;
                dataBuffer.setElem(dataBufferOffset++, sample);
            }
            sourceOffset += padding;
            dataBufferOffset += stride;
        }
    }

    @Override
    protected void fillImage() {
        final BufferedImage image = getImage();

        byte[] bmpBytes = rawBytes();
        int sourceOffset = 0;
        int blue, green, red, rgb;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                blue  = bmpBytes[sourceOffset++] & 0x000000FF; // B
                green = bmpBytes[sourceOffset++] & 0x000000FF; // G
                red   = bmpBytes[sourceOffset++] & 0x000000FF; // R

                // Alpha is forced to 0xFF, so bytes 0x11, 0x22, 0x33 become 0xFF332211.
                rgb = 0xFF000000 | red << 16 | green << 8 | blue;

                image.setRGB(startX + x, startY + y, rgb);
            }
            // Skips the row's trailing padding bytes so that the next row starts at its first
            // pixel.
            sourceOffset += padding;
        }
    }
}
