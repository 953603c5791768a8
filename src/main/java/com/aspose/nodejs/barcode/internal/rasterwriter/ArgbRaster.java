/*
 * Supplies only decodeRow, so the base writeRows reads each row as samples and stores it with
 * setRGB; each pixel is turned into a packed ARGB int by PixelConverter.getArgb, indexed by pixel
 * position.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.PixelConverter;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;

import java.awt.image.BufferedImage;

public class ArgbRaster extends RasterWriter {
    public ArgbRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
    }

    @Override
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        for (int i = 0; i < pix.length; i++) {
            pix[i] = PixelConverter.getArgb(qequelle, i);
        }
    }
}
