/*
 * Copies one planar channel into a BufferedImage's byte raster, either as one block or row by row
 * when the plane's rows are padded.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class SingleChannelWriter extends PixelWriter
{
    public SingleChannelWriter(int width, int height, BufferedImage image)
    {
        super(width, height, image);
    }
    @Override
    protected void writeRows(byte[][] buffer, int strideSize)
    {


        // outputIndex is the read position in buffer[0], and arrayIndex is the write position in
        // the raster.
        int outputIndex = 0;
        int arrayIndex = 0;
        byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        // The block copy moves data.length bytes, so buffer[0] must be at least as long as the
        // raster's array.
        if (strideSize == width)
            // rows are contiguous, so copy the whole plane at once
            System.arraycopy(buffer[0], 0, data, 0, data.length);
        else
            for (int y = 0; y < height; y++)
            {
                System.arraycopy(buffer[0], outputIndex, data, arrayIndex, width);
                outputIndex += width;
                // Together with the line above, this advances by strideSize per row, for example
                // 8, while only width bytes (say 5) are copied.
                outputIndex += strideSize - width;
                arrayIndex += width;
            }
    }
}
