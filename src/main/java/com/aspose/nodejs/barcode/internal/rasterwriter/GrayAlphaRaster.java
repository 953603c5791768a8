/*
 * Turns gray-plus-alpha samples into four-byte pixels, with the gray value repeated in three color
 * bytes. writeRows reads sample rows with readRow and writes them directly into the byte buffer.
 * decodeRow produces the same pixels as packed ints.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class GrayAlphaRaster extends RasterWriter {
    public GrayAlphaRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
    }

    @Override
    @Deprecated
    protected void decodeRow(ImageRow qequelle, int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            // Steps by the source's channel count, reading gray then alpha; for example, gray 0x80
            // with alpha 0xFF packs to 0xFF808080. Values above 255 would spill into the
            // neighboring byte.
            int px = i * source.imageInfo.channels;
            int g = qequelle.samples[px];
            int a = qequelle.samples[px + 1];
            pixels[i] = (a << 24) | (g << 16) | (g << 8) | g;
        }
    }

    @Override
    public void writeRows() {
        int height = source.imageInfo.height;
        for (int y = 0; y < height; y++) {
            ImageRow line = source.readRow(y);
            writeRowBytes(line, image);
        }
    }

    @Override
    protected void writeRowBytes(ImageRow qequelle, BufferedImage image) {
        byte[] destPixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        int lineIndex = qequelle.getRowIndex();
        int width = source.imageInfo.width;
        int dstOffset = lineIndex * (width * 4);
        for (int i = 0; i < width; i++) {
            // Assumes exactly two samples per pixel here, unlike decodeRow; the byte casts keep
            // only the low 8 bits, so 0x1A3 becomes 0xA3.
            int srcIndex = i * 2;
            int dstIndex = dstOffset + (i * 4);
            int g = qequelle.samples[srcIndex];
            destPixels[dstIndex + 0] = (byte) qequelle.samples[srcIndex + 1]; // alpha
            destPixels[dstIndex + 1] = (byte) g; // b
            destPixels[dstIndex + 2] = (byte) g; // g
            destPixels[dstIndex + 3] = (byte) g; // r
        }
    }
}
