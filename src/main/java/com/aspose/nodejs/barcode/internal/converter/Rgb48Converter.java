/*
 * Writes 48-bit source pixels made of three 16-bit little-endian channels in blue, green, red
 * order, six bytes per pixel. fillRaster keeps the full 16-bit values and writes them in that same
 * order, one element per channel. fillImage narrows each channel to 8 bits with
 * JavaImageHelper.as8BitColorComponent, keeps the low byte of the result and writes an opaque ARGB
 * color with setRGB.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.BufferedImage;

/**
 * Writes 48 bit-per-pixel RGB pixel data.
 *
 */
@Deprecated()
public class Rgb48Converter extends AbstractPixelConverter {

    public Rgb48Converter(Bitmap bitmap, LockRegion bmpData, BitmapData source) {
        super(bitmap, bmpData, source);
    }

    @Override
    protected void fillRaster() {
        final java.awt.image.DataBuffer dataBuffer = getDataBuffer2();

        byte[] bmpBytes = rawBytes();
        int dataBufferOffset = computeOffset();
        int stride = computeRowSkip();

        int sourceOffset = 0;
        int blue, green, red;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Offsets are read relative to sourceOffset, so bytes 0x00, 0x01 give a blue of
                // 0x0100.
                blue = (bmpBytes[sourceOffset + 1] & 0x000000FF) << 8;
                blue |= bmpBytes[sourceOffset] & 0x000000FF;

                green = (bmpBytes[sourceOffset + 3] & 0x000000FF) << 8;
                green |= bmpBytes[sourceOffset + 2] & 0x000000FF;

                red = (bmpBytes[sourceOffset + 5] & 0x000000FF) << 8;
                red |= bmpBytes[sourceOffset + 4] & 0x000000FF;

                dataBuffer.setElem(dataBufferOffset++, blue);
                dataBuffer.setElem(dataBufferOffset++, green);
                dataBuffer.setElem(dataBufferOffset++, red);
                // sourceOffset advances only after all three channels are read, which keeps the +1
                // to +5 offsets inside the current pixel.
                sourceOffset += 6;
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
                blue = (bmpBytes[sourceOffset + 1] & 0x000000FF) << 8;
                blue |= bmpBytes[sourceOffset] & 0x000000FF;
                blue = JavaImageHelper.as8BitColorComponent(blue) & 0x000000FF;

                green = (bmpBytes[sourceOffset + 3] & 0x000000FF) << 8;
                green |= bmpBytes[sourceOffset + 2] & 0x000000FF;
                green = JavaImageHelper.as8BitColorComponent(green) & 0x000000FF;

                red = (bmpBytes[sourceOffset + 5] & 0x000000FF) << 8;
                red |= bmpBytes[sourceOffset + 4] & 0x000000FF;
                red = JavaImageHelper.as8BitColorComponent(red) & 0x000000FF;

                // Alpha is fixed at 0xFF for every pixel.
                rgb = 0xFF000000 | blue | green << 8 | red << 16;
                image.setRGB(startX + x, startY + y, rgb);
                sourceOffset += 6;
            }

            // padding skips the trailing bytes of each row; no destination stride is needed
            // because setRGB addresses pixels by coordinate.
            sourceOffset += padding;
        }
    }
}
