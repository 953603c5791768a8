/*
 * Writes six bytes per pixel, made of three 16-bit channels in blue, green, red order, each low
 * byte first. convertPixels widens each 8-bit component of the getRGB value through toShortBytes
 * and drops alpha. readRaster, used when the bitmap's format equals the lock flags, reads three
 * 16-bit elements per pixel from the data buffer and splits them itself.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgb48Converter extends ByteToShortConverter {

    public Rgb48Converter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected void convertPixels(int[] input, byte[] output) {
        int k = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = input[x + y * width];

                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;

                // toShortBytes always returns two bytes, so k advances six bytes per pixel before
                // the row padding is added.
                for(byte val: toShortBytes((byte)b)) {
                    output[k++] = val;
                }
                for(byte val: toShortBytes((byte)g)) {
                    output[k++] = val;
                }
                for(byte val: toShortBytes((byte)r)) {
                    output[k++] = val;
                }
            }
            k += padding;
        }
    }

    @Override
    protected void readRaster(byte[] output) {
        DataBuffer buf = getDataBuffer2();

        // Both values count buffer elements rather than bytes, and three elements make up one
        // pixel.
        int step = computeRowSkip();
        int index = computeOffset();
        int k = 0;
        for (int y = 0; y < height; y++) {

            for (int x = 0; x < width; x++) {
                // Three 16-bit elements per pixel, red, green, blue in the buffer, are written blue,
                // green, red, each low byte first. Example: 0x1234 gives 0x34, 0x12.
                int val1 = buf.getElem(index++);
                int val2 = buf.getElem(index++);
                int val3 = buf.getElem(index++);

                output[k++] = (byte) (val3 & 0xFF);
                output[k++] = (byte) ((val3 >> 8) & 0xFF);
                output[k++] = (byte) (val2 & 0xFF);
                output[k++] = (byte) ((val2 >> 8) & 0xFF);
                output[k++] = (byte) (val1 & 0xFF);
                output[k++] = (byte) ((val1 >> 8) & 0xFF);
            }
            // index skips the image columns outside the region, while k skips the output padding.
            index += step;
            k += padding;
        }
    }
}
