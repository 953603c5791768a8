/*
 * Interleaves four planar channels into a BufferedImage's byte raster, four bytes per pixel with
 * no row padding. Every sample is inverted, so a value v becomes 255 - v.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class InvertedCmykWriter extends PixelWriter {
    public InvertedCmykWriter(int width, int height, BufferedImage image)
    {
        super(width, height, image);
    }
    @Override
    protected void writeRows(byte buffer[][], int strideSize)
    {
        int bufferOffset = 0;
        int outputOffset = 0;

        byte[] data = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();

        for (int y = 0; y < height; y++)
        {

            for (int x = 0; x < width; x++)
            {

                // The subtraction sees the signed byte and the mask restores the range. For
                // example, unsigned 200 is read as -56, 255 - (-56) is 311, and 311 & 0xFF is 55.
                data[outputOffset++] = (byte)((255 - (buffer[0][bufferOffset]) & 0xFF));
                data[outputOffset++] = (byte)((255 - (buffer[1][bufferOffset]) & 0xFF));
                data[outputOffset++] = (byte)((255 - (buffer[2][bufferOffset]) & 0xFF));
                data[outputOffset++] = (byte)((255 - (buffer[3][bufferOffset]) & 0xFF));
                bufferOffset += 1;
            }
            // Skips the row padding, for example 3 samples when stride is 8 and width is 5.
            bufferOffset += strideSize - width;
        }
    }
}
