/*
 * Writes 64-bit source pixels of four 16-bit little-endian channels stored as blue, green, red,
 * alpha. fillRaster copies the full 16-bit values in red, green, blue, alpha order. fillImage
 * builds one 8-bit color per pixel: for each channel it packs the two alpha bytes with that
 * channel's two bytes and asks JavaImageHelper.getColorFrom64PArgb for the value. If that call
 * throws IllegalStateException, it narrows the channel itself and scales it by 255 over the alpha
 * from readAlpha.
 */
package com.aspose.nodejs.barcode.internal.converter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.BufferedImage;

/**  Writes 64 bit-per-pixel RGBA unpremultiplied pixel data. */
public class Rgba64UnpremultipliedConverter extends AbstractPixelConverter
{

    /**
     Initializes a new instance of the {@link Rgba64UnpremultipliedConverter} class.
     
     @param bitmap
     An image to paint.
     @param bmpData
     The rectangle of pixel data.
     */
    public Rgba64UnpremultipliedConverter(Bitmap bitmap, LockRegion bmpData, BitmapData source)
    {
        super(bitmap, bmpData, source);
    }

    protected void fillRaster()
    {
        final java.awt.image.DataBuffer dataBuffer = getDataBuffer2();

        byte[] bmpBytes = rawBytes();
        int dataBufferOffset = computeOffset();
        int stride = computeRowSkip();

        int sourceOffset = 0;
        int red, green, blue, alpha;

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                blue = (bmpBytes[sourceOffset + 1] & 0x000000FF) << 8;
                blue |= bmpBytes[sourceOffset] & 0x000000FF;

                green = (bmpBytes[sourceOffset + 3] & 0x000000FF) << 8;
                green |= bmpBytes[sourceOffset + 2] & 0x000000FF;

                red = (bmpBytes[sourceOffset + 5] & 0x000000FF) << 8;
                red |= bmpBytes[sourceOffset + 4] & 0x000000FF;


                alpha = (bmpBytes[sourceOffset + 7] & 0x000000FF) << 8;
                alpha |= bmpBytes[sourceOffset + 6] & 0x000000FF;

                // The destination order is red, green, blue, alpha, while the source stores blue
                // first.
                dataBuffer.setElem(dataBufferOffset++, red);
                dataBuffer.setElem(dataBufferOffset++, green);
                dataBuffer.setElem(dataBufferOffset++, blue);
                dataBuffer.setElem(dataBufferOffset++, alpha);

                sourceOffset += 8;
            }

            sourceOffset += padding;
            dataBufferOffset += stride;
        }
    }

    protected void fillImage()
    {
        final BufferedImage image = getImage();

        byte[] bmpBytes = rawBytes();
        int sourceOffset = 0;

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {

                // Computed up front so that the fallback branch of every channel divides by the
                // same alpha.
                int a = readAlpha(bmpBytes, sourceOffset);
                int alpha;
                int r;

                try {
                    // The packed int holds alpha bytes 7 and 6 in its upper half and red bytes 5
                    // and 4 in its lower half, so bytes 0x80, 0x00, 0x12, 0x34 give 0x80001234.
                    int color64 = JavaImageHelper.getColorFrom64PArgb(
                            (((bmpBytes[sourceOffset + 7] & 0xFF) << 24)
                                    | ((bmpBytes[sourceOffset + 6] & 0xFF) << 16)
                                    | ((bmpBytes[sourceOffset + 5] & 0xFF) << 8)
                                    | (bmpBytes[sourceOffset + 4] & 0xFF)));

                    // Only the red call supplies alpha, taken from bits 8 to 15 of the result; the
                    // green and blue calls use just the low byte.
                    alpha = color64 >> 8 & 0xFF;
                    r = color64 & 0xFF;
                }
                catch (IllegalStateException ex) {
                    // In the fallback, with a = 128 and a narrowed red of 64, red becomes 64 × 255
                    // / 128 = 127 after integer division; with a = 0 the narrowed value is kept as
                    // it is.
                    alpha = a;
                    r = JavaImageHelper.as8BitColorComponent(
                            (bmpBytes[sourceOffset + 5] & 0xFF) << 8
                                    | bmpBytes[sourceOffset + 4] & 0xFF
                                    ) & 0xFF;

                    if (a != 0)
                    {
                        r = (r * 255) / a;
                    }
                }

                int g;
                try {
                    g = JavaImageHelper.getColorFrom64PArgb(
                            (((bmpBytes[sourceOffset + 7] & 0xFF) << 24)
                                    | ((bmpBytes[sourceOffset + 6] & 0xFF) << 16)
                                    | ((bmpBytes[sourceOffset + 3] & 0xFF) << 8)
                                    | (bmpBytes[sourceOffset + 2]) & 0xFF)) & 0xFF;
                }
                catch (IllegalStateException ex) {
                    // A fallback here replaces the alpha chosen for red with readAlpha's value, so
                    // the final alpha depends on which calls threw.
                    alpha = a;
                    g = JavaImageHelper.as8BitColorComponent(
                            (bmpBytes[sourceOffset + 3] & 0xFF) << 8
                                    | bmpBytes[sourceOffset + 2] & 0xFF
                                    ) & 0xFF;

                    if (a != 0)
                    {
                        g = (g * 255) / a;
                    }
                }

                int b;
                try {
                    b = JavaImageHelper.getColorFrom64PArgb(
                            (((bmpBytes[sourceOffset + 7] & 0xFF) << 24)
                                    | ((bmpBytes[sourceOffset + 6] & 0xFF) << 16)
                                    | ((bmpBytes[sourceOffset + 1] & 0xFF) << 8)
                                    | (bmpBytes[sourceOffset + 0]) & 0xFF)) & 0xFF;
                }
                catch (IllegalStateException ex) {
                    // Same replacement as for green; alpha is defined on every path because the
                    // red step assigns it in both try and catch.
                    alpha = a;
                    b = JavaImageHelper.as8BitColorComponent(
                            (bmpBytes[sourceOffset + 1] & 0xFF) << 8
                                    | bmpBytes[sourceOffset + 0] & 0xFF
                                    ) & 0xFF;
                    if (a != 0)
                    {
                        b = (b * 255) / a;
                    }
                }

                int carray = (alpha << 24 | r << 16 | g << 8| b);

                image.setRGB(this.startX + x, startY + y, carray);
                // Moves to the next eight-byte pixel only after all three channel reads.
                sourceOffset += 8;
            }

            sourceOffset += padding;
        }
    }

    /**
     * Uses the same 8-bit alpha formula as Rgba64Converter: the high byte is weighted by 255, and
     * the result is either shifted right by 5 or narrowed by the helper when the shifted value
     * exceeds 255.
     */
    private int readAlpha(byte[] bmpBytes, int sourceOffset)
    {
        int a = (bmpBytes[sourceOffset + 6] & 0xFF);
        a += (bmpBytes[sourceOffset + 7] & 0xFF) * 255;

        // Bytes 0x00, 0x04 give 1020, and 1020 >> 5 = 31, so a is 31.
        if ((a >> 5) > 255)
        {
            a = JavaImageHelper.as8BitColorComponent(a) & 0xFF;
        }
        else
        {
            a >>= 5;
        }
        return a;
    }
}
