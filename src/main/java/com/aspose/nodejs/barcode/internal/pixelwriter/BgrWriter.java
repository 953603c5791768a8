/*
 * Interleaves three planar channels into a BufferedImage's byte raster in reverse plane order, so
 * plane 2 comes first in every pixel.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrWriter extends PixelWriter {
    public BgrWriter(int width, int height, BufferedImage image)
    {
        super(width, height, image);
    }
    @Override
    protected void writeRows(byte buffer[][], int strideSize)
    {
        int bufferOffset = 0;
        int outputOffset = 0;

        // Needs a DataBufferByte with room for width * height * 3 bytes; output rows are packed
        // with no padding.
        byte[] data = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();

        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                data[outputOffset++] = buffer[2][bufferOffset];
                data[outputOffset++] = buffer[1][bufferOffset];
                data[outputOffset++] = buffer[0][bufferOffset];
                bufferOffset += 1;
            }
            // Skips the row padding in the planes; for example stride 8 with width 5 skips 3
            // samples.
            bufferOffset += strideSize - width;
        }

    }
}
