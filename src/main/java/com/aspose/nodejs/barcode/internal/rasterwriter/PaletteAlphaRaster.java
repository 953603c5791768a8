/*
 * Resolves palette indices to packed ARGB ints, taking alpha from the metadata's palette alpha
 * table when transparency exists. It relies on the base writeRows for row reading and setRGB.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;
import com.aspose.nodejs.barcode.internal.metadata.Palette;

import java.awt.image.BufferedImage;

public class PaletteAlphaRaster extends RasterWriter {
    private boolean hasTransparency;
    private int[] alphaTable;

    public PaletteAlphaRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        if (hasTransparency) {
            this.alphaTable = source.getMetadata().getTransparency().getPaletteAlpha();
        }
    }

    @Override
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        // Unpacks the row first when needed, so that each sample holds one whole index.
        if (!qequelle.unpacked) {
            qequelle = qequelle.unpack();
        }
        boolean is8bit = qequelle.sampleType == ImageRow.SampleType.BYTE;
        Palette palette = source.getMetadata().getPalette();
        int[] rgb = new int[3];
        for (int i = 0; i < pix.length; i++) {
            // Byte samples are masked to 0..255, so a stored -1 reads as index 255.
            int indexedColor = is8bit ? qequelle.byteSamples[i] & 0xff : qequelle.samples[i];
            // Indices past the end of the palette become black rather than failing.
            if (indexedColor >= palette.getEntryCount()) {
                rgb[0] = rgb[1] = rgb[2] = 0;
            } else {
                palette.getEntryRgb(indexedColor, rgb);
            }
            int r = rgb[0];
            int g = rgb[1];
            int b = rgb[2];
            pix[i] = r << 16 | g << 8 | b;
            if (this.hasTransparency) {
                // Indices beyond the alpha table stay opaque; for example, index 3 with entry (10,
                // 20, 30) and a two-entry table gives 0xFF0A141E.
                int a = indexedColor < this.alphaTable.length ? this.alphaTable[indexedColor] : 0xff;
                pix[i] |= (a << 24);
            } else {
                pix[i] |= 0xff000000;
            }
        }
    }
}
