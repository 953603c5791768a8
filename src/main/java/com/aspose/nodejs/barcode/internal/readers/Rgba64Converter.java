/*
 * Writes eight bytes per pixel: blue, green and red as 16-bit values low byte first, then two
 * bytes derived from alpha. convertPixels widens the getRGB components through toShortBytes.
 * readRaster, used when the bitmap's format equals the lock flags, reads four 16-bit elements per
 * pixel and writes the third, second, first and then the fourth, each low byte first.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64Converter extends ByteToShortConverter {
    protected Rgba64Converter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected void convertPixels(int[] input, byte[] output) {

        final int ALPHA_MASK = 0xFF;

        int k = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = input[x + y * width];

                int a = (argb >> 24) & 0xFF;
                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;

                // Color order is blue, green, red, the reverse of their positions in the ARGB
                // value.
                for(byte val: toShortBytes((byte)b)) {
                    output[k++] = val;
                }
                for(byte val: toShortBytes((byte)g)) {
                    output[k++] = val;
                }
                for(byte val: toShortBytes((byte)r)) {
                    output[k++] = val;
                }

                int n0 = ((a & ALPHA_MASK) << 5);
                output[k++] = (byte) (n0 % (ALPHA_MASK));
                output[k++] = (byte) ((n0 / ALPHA_MASK) & ALPHA_MASK);

            }
            k += padding;
        }
    }

    @Override
    protected void readRaster(byte[] output) {

        DataBuffer buf = getDataBuffer2();

        int step = computeRowSkip();
        int index = computeOffset();

        for (int k = 0,  y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int val1 = buf.getElem(index++);
                int val2 = buf.getElem(index++);
                int val3 = buf.getElem(index++);
                int val4 = buf.getElem(index++);

                // Example: elements 0x0102, 0x0304, 0x0506 and 0x0708 are written as 06 05 04 03
                // 02 01 08 07.
                output[k++] = (byte) (val3 & 0xFF);
                output[k++] = (byte) ((val3 >> 8) & 0xFF);
                output[k++] = (byte) (val2 & 0xFF);
                output[k++] = (byte) ((val2 >> 8) & 0xFF);
                output[k++] = (byte) (val1 & 0xFF);
                output[k++] = (byte) ((val1 >> 8) & 0xFF);
                output[k++] = (byte) (val4 & 0xFF);
                output[k++] = (byte) ((val4 >> 8) & 0xFF);
            }
            // index skips the image columns outside the region, while k skips the output padding.
            index += step;
            k += padding;
        }
    }
}
