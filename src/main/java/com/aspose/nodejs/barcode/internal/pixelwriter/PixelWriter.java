/*
 * Base class for writers that copy decoded planar channel data into a BufferedImage's raster. Each
 * writer reads buffer[channel][sample], where every row holds strideSize samples and only the
 * first width are pixels.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

import java.awt.image.BufferedImage;

public abstract class PixelWriter {
    final public int width;
    final public int height;
    protected final BufferedImage image;
    protected PixelWriter(int width, int height, BufferedImage image)
    {
        this.width = width;
        this.height = height;
        this.image = image;
    }
    public void write(byte[][] buffer, int strideSize)
    {
        writeRows(buffer, strideSize);
    }

    protected abstract void writeRows(byte[][] buffer, int strideSize);
}
