/*
 * Writes three-byte pixels in two ways: as packed ints with a single transparent color, or
 * directly as bytes into the image's byte buffer. The constructor packs the metadata's transparent
 * RGB once so decodeRow can compare whole ints. writeRows reads raw row bytes, and writeRowBytes
 * copies them with their byte order reversed.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.PixelConverter;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrRaster extends RasterWriter {
    private boolean hasTransparency;
    private int transparentRgb = 0;

    public BgrRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        if (hasTransparency) {
            int[] rgb = source.getMetadata().getTransparency().getRgb();
            // Packs the three components into 0xRRGGBB form; for example, {255, 0, 128} becomes
            // 0xFF0080.
            this.transparentRgb = (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
        }
    }

    @Override
    @Deprecated
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        for (int i = 0; i < pix.length; i++) {
            pix[i] = PixelConverter.getRgbFromBytes(qequelle, i);
            // Only pixels that differ from the transparent color get alpha forced to 0xff; a match
            // keeps whatever top byte getRgbFromBytes returned.
            if (!this.hasTransparency || (pix[i] != this.transparentRgb)) {
                pix[i] |= 0xff000000;
            }
        }
    }

    @Override
    public void writeRows() {
        int height = source.imageInfo.height;
        ImageRow line;
        for (int y = 0; y < height; y++) {
            line = source.readRowBytes(y);
            writeRowBytes(line, this.image);
        }
    }

    @Override
    protected void writeRowBytes(ImageRow qequelle, BufferedImage image) {
        byte[] destPixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        int lineIndex = qequelle.getRowIndex();
        int width = source.imageInfo.width;
        // The destination has three bytes per pixel and no alpha, so the transparent color takes
        // no part here; for example, width 8, row 2 starts at offset 48.
        int dstOffset = lineIndex * (width * 3);
        byte[] lineBytes = qequelle.getBytes();
        for (int x = 0; x < width; x++) {
            int srcIndex = x * 3;
            int dstIndex = dstOffset + srcIndex;
            byte b = lineBytes[srcIndex];
            byte g = lineBytes[srcIndex + 1];
            byte r = lineBytes[srcIndex + 2];
            // Source byte 2 goes to offset 0 and source byte 0 to offset 2, reversing each triple.
            destPixels[dstIndex + 0] = r;
            destPixels[dstIndex + 1] = g;
            destPixels[dstIndex + 2] = b;
        }
    }

}
