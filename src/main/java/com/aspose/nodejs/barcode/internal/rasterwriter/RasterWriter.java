/*
 * Base for the writers that fill a BufferedImage from a decoded source row by row. Its default
 * writeRows reuses one int array of image width, asks decodeRow to fill it, then stores it with
 * setRGB. Subclasses that override writeRows use writeRowBytes instead, whose default throws
 * NotImplementedException.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

import java.awt.image.BufferedImage;

abstract public class RasterWriter {
    protected SegmentPair source;
    protected BufferedImage image;

    protected RasterWriter(SegmentPair source, BufferedImage image) {
        this.source = source;
        this.image = image;
    }

    public void writeRows() {
        int width = source.imageInfo.width;
        int height = source.imageInfo.height;
        // Reused for every row, so decodeRow must overwrite every element each time.
        int[] pix = new int[source.imageInfo.width];
        for (int y = 0; y < height; y++) {
            ImageRow line = source.readRow(y);
            decodeRow(line, pix);
            // With a height of one row, the scansize argument never comes into play.
            image.setRGB(0, y, width, 1, pix, 0, 1);
        }
    }

    protected abstract void decodeRow(ImageRow qequelle, int[] pix);

    protected void writeRowBytes(ImageRow qequelle, BufferedImage image) {
        throw new NotImplementedException();
    }
}
