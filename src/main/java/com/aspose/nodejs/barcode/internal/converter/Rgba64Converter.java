/*
 * Writes 64-bit source pixels of four 16-bit little-endian channels stored as blue, green, red,
 * alpha, eight bytes per pixel. fillRaster keeps the full 16-bit values but writes them in red,
 * green, blue, alpha order. fillImage narrows the color channels with
 * JavaImageHelper.as8BitColorComponent and derives an 8-bit alpha from its own formula before
 * packing ARGB for setRGB.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.BufferedImage;

/**
 * Writes 64 bit-per-pixel RGBA pixel data.
 */
@Deprecated()
public class Rgba64Converter extends AbstractPixelConverter {
    public Rgba64Converter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        final java.awt.image.DataBuffer dataBuffer = getDataBuffer2();

        byte[] bmpBytes = rawBytes();
        int dataBufferOffset = computeOffset();
        int stride = computeRowSkip();

        int sourceOffset = 0;
        int blue, green, red, alpha;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                blue = (bmpBytes[sourceOffset + 1] & 0x000000FF) << 8;
                blue |= bmpBytes[sourceOffset] & 0x000000FF;

                green = (bmpBytes[sourceOffset + 3] & 0x000000FF) << 8;
                green |= bmpBytes[sourceOffset + 2] & 0x000000FF;

                red = (bmpBytes[sourceOffset + 5] & 0x000000FF) << 8;
                red |= bmpBytes[sourceOffset + 4] & 0x000000FF;


                alpha = (bmpBytes[sourceOffset + 7] & 0x000000FF) << 8;
                alpha |= bmpBytes[sourceOffset + 6] & 0x000000FF;

                // The destination order is red, green, blue, alpha, whereas the source stores blue
                // first.
                dataBuffer.setElem(dataBufferOffset++, red);
                dataBuffer.setElem(dataBufferOffset++, green);
                dataBuffer.setElem(dataBufferOffset++, blue);
                dataBuffer.setElem(dataBufferOffset++, alpha);

                // Advances past the whole pixel only after all eight byte offsets have been read.
                sourceOffset += 8;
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
        int blue, green, red, alpha, rgb;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                blue = (bmpBytes[sourceOffset + 1] & 0x000000FF) << 8;
                blue |= bmpBytes[sourceOffset] & 0x000000FF;
                blue = JavaImageHelper.as8BitColorComponent(blue) & 0x000000FF;

                green = (bmpBytes[sourceOffset + 3] & 0x000000FF) << 8;
                green |= bmpBytes[sourceOffset + 2] & 0x000000FF;
                green = JavaImageHelper.as8BitColorComponent(green) & 0x000000FF;

                red = (bmpBytes[sourceOffset + 5] & 0x000000FF) << 8;
                red |= bmpBytes[sourceOffset + 4] & 0x000000FF;
                red = JavaImageHelper.as8BitColorComponent(red) & 0x000000FF;

                alpha = (bmpBytes[sourceOffset + 6] & 0x000000FF);
                // The high byte is multiplied by 255, so bytes 0x00 and 0x10 give 16 × 255 = 4080.
                alpha += (bmpBytes[sourceOffset + 7] & 0x000000FF) * 255;

                // Scale the wide alpha value down to 8 bits
                if ((alpha >> 5) > 255) {
                    alpha = JavaImageHelper.as8BitColorComponent(alpha) & 0x000000FF;
                }
                else {
                    alpha >>= 5;
                }

                // Both branches leave alpha within 0 to 255, so it fits the top byte without
                // further masking.
                rgb = alpha << 24 | blue | green << 8 | red << 16;
                image.setRGB(startX + x, startY + y, rgb);
                sourceOffset += 8;
            }

            // Skips the row's padding bytes; setRGB positions pixels by coordinate, so no
            // destination stride is kept.
            sourceOffset += padding;
        }
    }
}
