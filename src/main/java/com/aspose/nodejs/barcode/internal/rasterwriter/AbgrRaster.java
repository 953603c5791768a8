/*
 * Copies four-byte pixels from the source's raw row bytes straight into the image's byte buffer,
 * reversing the byte order of each pixel. writeRows fetches each row with readRowBytes and hands
 * it to writeRowBytes, which bypasses setRGB. decodeRow keeps the int-per-pixel path through
 * PixelConverter.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.PixelConverter;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class AbgrRaster extends RasterWriter {
    public AbgrRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
    }

    @Override
    @Deprecated
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        for (int i = 0; i < pix.length; i++) {
            pix[i] = PixelConverter.getArgbFromBytes(qequelle, i);
        }
    }

    @Override
    public void writeRows() {
        int height = source.imageInfo.height;
        for (int y = 0; y < height; y++) {
            ImageRow line = source.readRowBytes(y);
            writeRowBytes(line, image);
        }
    }

    @Override
    protected void writeRowBytes(ImageRow qequelle, BufferedImage image) {
        // The image must be backed by a DataBufferByte or the cast fails; rows are assumed packed
        // at width * 4 bytes with no padding.
        byte[] destPixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        int lineIndex = qequelle.getRowIndex();
        int width = source.imageInfo.width;
        // Example: width 10, row 2, pixel 3 gives dstOffset 80, srcIndex 12 and dstIndex 92.
        int dstOffset = lineIndex * (width * 4);
        byte[] lineBytes = qequelle.getBytes();
        for (int x = 0; x < width; x++) {
            int srcIndex = x * 4;
            int dstIndex = dstOffset + srcIndex;
            byte b = lineBytes[srcIndex];
            byte g = lineBytes[srcIndex + 1];
            byte r = lineBytes[srcIndex + 2];
            byte a = lineBytes[srcIndex + 3];
            // Source byte 3 lands at offset 0 and source byte 0 at offset 3, so each four-byte
            // group is written in reverse.
            destPixels[dstIndex + 0] = a; // alpha
            destPixels[dstIndex + 1] = r;
            destPixels[dstIndex + 2] = g;
            destPixels[dstIndex + 3] = b;
        }
    }
}
