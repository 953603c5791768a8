/*
 * Converts gray samples to packed ARGB ints through a bit-depth lookup table, leaving row
 * iteration and setRGB to the base writeRows. A sample equal to the metadata's transparent gray
 * becomes 0, which is fully transparent black. Every other sample becomes opaque gray; for
 * example, a table value of 0x7F gives 0xFF7F7F7F.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;
import com.aspose.nodejs.barcode.internal.imagetype.ImageTypeFactory;

import java.awt.image.BufferedImage;

public class IndexedGrayRaster extends RasterWriter {
    private byte[] grayTable;
    private boolean hasTransparency = false;
    private int transparentIndex = 0;

    public IndexedGrayRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
        this.grayTable = ImageTypeFactory.getGrayTable(source.imageInfo.bitDepth);
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        if (hasTransparency)
            this.transparentIndex = source.getMetadata().getTransparency().getGrayValue();
    }

    @Override
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        for (int i = 0; i < pix.length; ++i) {
            // Raw samples index grayTable, so each must be below its length.
            int v = qequelle.samples[i];
            int g = grayTable[v] & 0xff;
            if (this.hasTransparency && v == this.transparentIndex) {
                pix[i] = 0;
            } else {
                pix[i] = 0xFF000000 | g << 16 | g << 8 | g;
            }
        }
    }
}
