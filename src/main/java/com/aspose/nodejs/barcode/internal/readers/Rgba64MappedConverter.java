/*
 * Writes eight bytes per pixel in the same order as Rgba64Converter. convertPixels, however, takes
 * each color channel from JavaImageHelper.getMap8to64p(), indexed by the component and the pixel's
 * alpha, and writes each table value high byte first. readRaster, used when the bitmap's format
 * equals the lock flags, reads four 16-bit elements per pixel and writes the third, second, first
 * and then the fourth, each low byte first.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64MappedConverter extends ByteToShortConverter {
    protected Rgba64MappedConverter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected void convertPixels(int[] input, byte[] output) {
        final int COLOR_MASK = 0xFF;

        int k = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = input[x + y * width];

                int a = (argb >> 24) & 0xFF;
                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;

                // Table lookup keyed by color component and alpha
                int color = JavaImageHelper.getMap8to64p()[((b & COLOR_MASK) << 8) | a];
                // Table values are written high byte first, the opposite of toShortBytes. Example:
                // 0x1234 is written as 0x12, 0x34.
                int leftByte = (color >> 8) & COLOR_MASK;
                int rightByte = color & COLOR_MASK;

                output[k++] = (byte)leftByte;
                output[k++] = (byte)rightByte;

                // The index is (component << 8) | alpha, with both parts from 0 to 255, so it
                // ranges from 0 to 65535 and the table needs that many entries. Example: green
                // 0x80 with alpha 0xFF gives index 0x80FF.
                color = JavaImageHelper.getMap8to64p()[
                        (g << 8) | a];
                leftByte = (color >> 8) & COLOR_MASK;
                rightByte = color & COLOR_MASK;

                output[k++] = (byte)leftByte;
                output[k++] = (byte)rightByte;

                color = JavaImageHelper.getMap8to64p()[
                        (r << 8) | a];
                leftByte = (color >> 8) & COLOR_MASK;
                rightByte = color & COLOR_MASK;

                output[k++] = (byte)leftByte;
                output[k++] = (byte)rightByte;

                // The last two bytes of each pixel come from the alpha value alone.
                int n0 = ((a & COLOR_MASK) << 5);

                output[k++] = (byte) (n0 % (COLOR_MASK));
                output[k++] = (byte) ((n0 / COLOR_MASK) & COLOR_MASK);
            }

            k += padding;
        }
    }

    @Override
    protected void readRaster(byte[] output) {
        DataBuffer buf = getDataBuffer2();

        int step = computeRowSkip();
        int index = computeOffset();

        for (int n = 0, y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int val1 = buf.getElem(index++);
                int val2 = buf.getElem(index++);
                int val3 = buf.getElem(index++);
                int val4 = buf.getElem(index++);

                // The raster path writes elements low byte first, unlike the table path in
                // convertPixels.
                output[n++] = (byte) (val3 & 0xFF);
                output[n++] = (byte) ((val3 >> 8) & 0xFF);
                output[n++] = (byte) (val2 & 0xFF);
                output[n++] = (byte) ((val2 >> 8) & 0xFF);
                output[n++] = (byte) (val1 & 0xFF);
                output[n++] = (byte) ((val1 >> 8) & 0xFF);
                output[n++] = (byte) (val4 & 0xFF);
                output[n++] = (byte) ((val4 >> 8) & 0xFF);
            }
            index += step;
            n += padding;
        }
    }
}
