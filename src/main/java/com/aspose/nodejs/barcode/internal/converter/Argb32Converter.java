/*
 * Writes 32-bit source pixels stored as blue, green, red, alpha bytes. fillRaster picks its layout
 * from the data buffer type: a byte buffer receives four elements per pixel in alpha, blue, green,
 * red order, and any other buffer receives one packed ARGB int per pixel. fillImage always packs
 * ARGB and writes it with setRGB at the region's start offset.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

/**
 * Writes 32 bit-per-pixel ARGB pixel data.
 *
 */
@Deprecated()
public class Argb32Converter extends AbstractPixelConverter {

    public Argb32Converter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        final java.awt.image.DataBuffer dataBuffer = getDataBuffer2();
        // Decided once per call, since the buffer type fixes how many elements each pixel
        // occupies.
        boolean isByte = dataBuffer.getDataType() == DataBuffer.TYPE_BYTE;

        byte[] bmpBytes = rawBytes();
        int dataBufferOffset = computeOffset();
        int stride = computeRowSkip();

        int sourceOffset = 0;
        int blue, green, red, alpha;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                blue = bmpBytes[sourceOffset++] & 0x000000FF;
                green = bmpBytes[sourceOffset++] & 0x000000FF;
                red = bmpBytes[sourceOffset++] & 0x000000FF;
                alpha = bmpBytes[sourceOffset++] & 0x000000FF;

                if (isByte) {
                    dataBuffer.setElem(dataBufferOffset++, alpha); // alpha
                    dataBuffer.setElem(dataBufferOffset++, blue); // blue
                    dataBuffer.setElem(dataBufferOffset++, green); // green
                    dataBuffer.setElem(dataBufferOffset++, red); // red
                } else {
                    // Bytes 0x10, 0x20, 0x30, 0x80 pack to 0x80302010; an alpha of 128 or more
                    // sets the sign bit of the int.
                    int rgb =  alpha << 24 | red << 16 | green << 8 | blue;

                    dataBuffer.setElem(dataBufferOffset++, rgb);
                }
            }

            // padding skips the source bytes at the end of each row, and stride moves the
            // destination offset to the first element of the next row.
            sourceOffset += padding;
            dataBufferOffset += stride;
        }
    }

    @Override
    protected void fillImage() {
        final BufferedImage image = getImage();

        byte[] bmpBytes = rawBytes();
        int sourceOffset = 0;
        int blue, green, red, alpha, rgb;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                blue = bmpBytes[sourceOffset++] & 0x000000FF;
                green = bmpBytes[sourceOffset++] & 0x000000FF;
                red = bmpBytes[sourceOffset++] & 0x000000FF;
                alpha = bmpBytes[sourceOffset++] & 0x000000FF;

                // 32 bpp RGB carries no alpha, so the pixel is made opaque
                if (getLockFlags() == 139273) {
                    alpha = 255;
                }

                rgb = alpha << 24
                        | red << 16
                        | green << 8
                        | blue;

                // Coordinates are offset by startX and startY, so the block lands at the locked
                // region's position.
                image.setRGB(startX + x, startY + y, rgb);
            }

            sourceOffset += padding;
        }
    }
}
