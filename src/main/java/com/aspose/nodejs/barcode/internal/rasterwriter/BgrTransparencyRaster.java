/*
 * Expands three-byte source pixels into four-byte destination pixels, setting an opaque alpha byte
 * except where the pixel equals the metadata's transparent color. The constructor keeps that color
 * in two forms. A packed int serves the int path in decodeRow, and three bytes serve the
 * byte-level comparison in writeRowBytes. writeRows drives writeRowBytes row by row from
 * readRowBytes.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.PixelConverter;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrTransparencyRaster extends RasterWriter {
    private boolean hasTransparency;
    private int transparentRgb = 0;
    private byte[] transparentBytes;

    public BgrTransparencyRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        if (hasTransparency) {
            int[] rgb = source.getMetadata().getTransparency().getRgb();
            this.transparentRgb = (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
            // Stored as signed bytes so they compare directly with source bytes: a component of
            // 200 becomes -56 and still matches a source byte of -56.
            this.transparentBytes = new byte[3];
            this.transparentBytes[0] = (byte) rgb[0];
            this.transparentBytes[1] = (byte) rgb[1];
            this.transparentBytes[2] = (byte) rgb[2];
        }
    }

    @Override
    @Deprecated
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        for (int i = 0; i < pix.length; i++) {
            pix[i] = PixelConverter.getRgbFromBytes(qequelle, i);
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
        int dstOffset = lineIndex * (width * 4);
        byte[] lineBytes = qequelle.getBytes();
        for (int x = 0; x < width; x++) {
            int srcIndex = x * 3;
            // The source advances three bytes per pixel and the destination four; for example,
            // width 5, row 1, pixel 2 reads from index 6 and writes from index 28.
            int dstIndex = dstOffset + (x * 4);
            byte b = lineBytes[srcIndex];
            byte g = lineBytes[srcIndex + 1];
            byte r = lineBytes[srcIndex + 2];
            // Source byte k is compared with component k of the transparent color; on a match the
            // alpha byte is not written and keeps whatever the buffer already held.
            if (!this.hasTransparency || (b != this.transparentBytes[0] || g != this.transparentBytes[1] || r != this.transparentBytes[2])) {
                destPixels[dstIndex + 0] = (byte) 255; // alpha
            }
            // Color bytes go to offsets 1 to 3 in reverse of their source order.
            destPixels[dstIndex + 1] = r;
            destPixels[dstIndex + 2] = g;
            destPixels[dstIndex + 3] = b;
        }
    }

}
