/*
 * Interleaves three planar channels into a BufferedImage's byte raster in plane order 0, 1, 2,
 * while BgrWriter reverses that order.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class PlanarRgbWriter extends PixelWriter {
    public PlanarRgbWriter(int width, int height, BufferedImage image)
    {
        super(width, height, image);
    }
    @Override
    protected void writeRows(byte buffer[][], int strideSize)
    {
        int bufferOffset = 0;
        int outputOffset = 0;

        // Needs a DataBufferByte with at least width * height * 3 bytes; output rows carry no
        // padding.
        byte[] data = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                data[outputOffset++] = buffer[0][bufferOffset];
                data[outputOffset++] = buffer[1][bufferOffset];
                data[outputOffset++] = buffer[2][bufferOffset];
                bufferOffset += 1;
            }
            // Jumps from the last pixel sample to the start of the next row, for example skipping
            // 3 samples when stride is 8 and width is 5.
            bufferOffset += strideSize - width;
        }
    }

}
