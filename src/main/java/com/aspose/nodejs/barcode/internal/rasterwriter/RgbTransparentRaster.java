/*
 * Builds packed ARGB ints from sample rows via PixelConverter.getRgb and relies on the base
 * writeRows to store them with setRGB. The constructor packs the metadata's transparent RGB into
 * 0xRRGGBB so that decodeRow can compare whole ints.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.PixelConverter;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;

import java.awt.image.BufferedImage;

public class RgbTransparentRaster extends RasterWriter {
    private boolean hasTransparency;
    private int transparentRgb = 0;

    public RgbTransparentRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        if (hasTransparency) {
            int[] rgb = source.getMetadata().getTransparency().getRgb();
            this.transparentRgb = (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
        }
    }

    @Override
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        for (int i = 0; i < pix.length; i++) {
            pix[i] = PixelConverter.getRgb(qequelle, i);
            // Only non-matching pixels get alpha forced to 0xff; with transparent 0x102030, every
            // other color becomes opaque, while a match keeps whatever top byte getRgb returned.
            if (!this.hasTransparency || (pix[i] != this.transparentRgb)) {
                pix[i] |= 0xff000000;
            }
        }
    }
}
