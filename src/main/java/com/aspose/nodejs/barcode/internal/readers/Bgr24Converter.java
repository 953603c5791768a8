/*
 * Fills a lock buffer with three bytes per pixel in blue, green, red order. convertPixels unpacks
 * ARGB values from getRGB and drops alpha. readRaster, used when the bitmap's format equals the
 * lock flags, copies three consecutive data-buffer elements per pixel.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBuffer;

@Deprecated
public class Bgr24Converter extends BufferConverter {

    public Bgr24Converter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    @Override
    protected void convertPixels(int[] input, byte[] output) {
        for (int i = 0, y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Input rows are width values long because getRGB was called with scansize width.
                // Example: 0xFF102030 is written as 0x30, 0x20, 0x10.
                int argb = input[x + y * width];

                byte blue = (byte) (argb & 0xFF);
                byte green = (byte)((argb >> 8) & 0xFF);
                byte red = (byte)((argb >> 16) & 0xFF);

                output[i++] = blue;
                output[i++] = green;
                output[i++] = red;
            }
            // Skips the row padding so that the next row begins on a stride boundary.
            i += padding;
        }
    }

    @Override
    protected void readRaster(byte[] output) {
        DataBuffer buf = getDataBuffer2();

        int bufferIndex = computeOffset();
        int bufferSkip = computeRowSkip();

        for (int index = 0, y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Elements are copied in their stored order without reordering, unlike
                // convertPixels, which takes blue from the low byte.
                byte blue = (byte) buf.getElem(bufferIndex++);
                byte green = (byte) buf.getElem(bufferIndex++);
                byte red = (byte) buf.getElem(bufferIndex++);

                output[index++] = blue;
                output[index++] = green;
                output[index++] = red;
            }
            // Jumps over the image columns outside the region to reach the next row's first pixel.
            bufferIndex += bufferSkip;
            index += padding;
        }
    }
}
