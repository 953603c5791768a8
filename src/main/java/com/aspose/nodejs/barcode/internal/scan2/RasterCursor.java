/*
 * Walks the raw data elements of a region of a BufferedImage row by row, reading or writing one
 * element per call. The offsets assume that each image row holds image width times
 * elements-per-pixel entries, stored back to back.
 */
package com.aspose.nodejs.barcode.internal.scan2;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

public class RasterCursor {
    private int originX;
    private int originY;
    private int regionWidth;
    private int regionHeight;
    private BufferedImage image;
    private Raster raster;
    private DataBuffer dataBuffer;
    private int position;
    private int rowSkip;

    public RasterCursor(int originX, int originY, int regionWidth, int regionHeight, BufferedImage image) {
        this.originX = originX;
        this.originY = originY;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.image = image;

        this.raster = this.image.getRaster();
        this.dataBuffer = this.raster.getDataBuffer();
        this.position = computeStart();
        this.rowSkip = computeRowSkip();
    }

    private int computeStart()
    {
        // Example: origin (2, 3) in a 100-pixel-wide image with 3 elements per pixel starts at (2
        // + 300) * 3 = 906.
        return (originX + originY * image.getWidth()) * raster.getNumDataElements();
    }

    private int computeRowSkip()
    {
        // After a region row, this skips the pixels outside the region: an image 100 wide, a
        // region 40 wide and 3 elements per pixel give 180.
        return (image.getWidth() - regionWidth) * raster.getNumDataElements();
    }

    public void writeSample(int sample)
    {
        dataBuffer.setElem(position++, sample);
    }

    public int readSample()
    {
        return dataBuffer.getElem(position++);
    }

    public void skipRow()
    {
        position += rowSkip;
    }
}
