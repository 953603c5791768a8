/*
 * Base for converters that write two bytes per pixel. convertPixels passes each getRGB value
 * through the subclass's convertSample and writes bits 0 to 15 of the result, low byte first.
 * readRaster, used when the bitmap's format equals the lock flags, takes one data-buffer element
 * per pixel and writes its low 16 bits the same way.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBuffer;

@Deprecated
public abstract class SampleConverter extends BufferConverter {

    protected SampleConverter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    protected abstract int convertSample(int argb);

    @Override
    protected void convertPixels(int[] input, byte[] output) {
        for (int n = 0, y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = input[x + y * width];
                int color = convertSample(argb);

                // Example: a sample of 0x7C1F is written as 0x1F, 0x7C; any bits above 15 are
                // dropped.
                output[n++] = (byte)((color >> 0) & 0xFF);
                output[n++] = (byte)((color >> 8) & 0xFF);
            }
            n += padding;
        }
    }

    @Override
    protected void readRaster(byte[] output) {
        DataBuffer buf = getDataBuffer2();

        int n = computeOffset();
        // n starts at the region's first element, and k is the number of elements to skip between
        // rows, both from RasterConverter.
        int k = computeRowSkip();

        for (int i = 0, y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = buf.getElem(n++);

                output[i++] = (byte)((color >> 0) & 0xFF);
                output[i++] = (byte)((color >> 8) & 0xFF);
            }
            n += k;
            i += padding;
        }
    }
}
