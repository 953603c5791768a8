/*
 * Fills a lock buffer with four bytes per pixel in blue, green, red, alpha order. convertPixels
 * takes the ARGB values from getRGB. readRaster, used when the bitmap's format equals the lock
 * flags, reads the data buffer directly. For a TYPE_BYTE buffer it reads four elements per pixel,
 * and for any other buffer type it reads one packed ARGB element.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBuffer;

@Deprecated
public class Bgra32Converter extends BufferConverter {

    public Bgra32Converter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected void convertPixels(int[] input, byte[] output) {
        for (int j = 0, y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example: 0x80112233 is written as 0x33, 0x22, 0x11, 0x80.
                int argb = input[x + y * width];

                byte alpha = (byte) ((argb >> 24) & 0xFF);
                byte red = (byte) ((argb >> 16) & 0xFF);
                byte green = (byte) ((argb >> 8) & 0xFF);
                byte blue = (byte) (argb & 0xFF);

                output[j++] = blue;
                output[j++] = green;
                output[j++] = red;
                output[j++] = alpha;
            }
            j += padding;
        }
    }

    @Override
    protected void readRaster(byte[] output) {
        DataBuffer buf = getDataBuffer2();
        // The buffer type decides how many elements make up one pixel, which must agree with the n
        // used by computeOffset and computeRowSkip.
        boolean unpack = buf.getDataType() == DataBuffer.TYPE_BYTE;

        int index = computeOffset();
        int step = computeRowSkip();

        int j, y, x, argb;
        byte alpha, red, green, blue;

        for (j = 0, y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                if (unpack) {
                    // Byte elements are read as alpha, blue, green, red. For example, 0xFF, 0x10,
                    // 0x20, 0x30 are written as 0x10, 0x20, 0x30, 0xFF.
                    alpha = (byte) (buf.getElem(index++));
                    blue = (byte) (buf.getElem(index++));
                    green = (byte) (buf.getElem(index++));
                    red = (byte) (buf.getElem(index++));
                } else {
                    // A packed element is split the same way as in convertPixels.
                    argb = buf.getElem(index++);
                    alpha = (byte) ((argb >> 24) & 0xFF);
                    red = (byte) ((argb >> 16) & 0xFF);
                    green = (byte) ((argb >> 8) & 0xFF);
                    blue = (byte) (argb & 0xFF);
                }

                output[j++] = blue;
                output[j++] = green;
                output[j++] = red;
                output[j++] = alpha;
            }
            index += step;
            // Both cursors move per row: index skips the image columns outside the region, and j
            // skips the output padding.
            j += padding;
        }
    }
}
