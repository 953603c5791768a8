/*
 * Maps gray samples through a lookup table to 8-bit gray and writes them as opaque four-byte
 * pixels, except for samples equal to the metadata's transparent gray value. Those get alpha 0.
 * Whether their color bytes keep the gray or are cleared depends on the header bit depth being 16.
 * writeRows reads sample rows and writes bytes directly; decodeRow gives the same result as packed
 * ints.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;
import com.aspose.nodejs.barcode.internal.imagetype.ImageTypeFactory;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class GrayTransparencyRaster extends RasterWriter {
    /**
     * Indexed by raw sample value, so every sample must be smaller than the length of the table
     * built for imageInfo.bitDepth.
     */
    private byte[] grayTable;
    private boolean hasTransparency = false;
    private int transparentIndex = 0;
    private boolean isSixteenBit = false;
    private int bitDepth;

    public GrayTransparencyRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
        this.grayTable = ImageTypeFactory.getGrayTable(source.imageInfo.bitDepth);
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        if (hasTransparency)
            this.transparentIndex = source.getMetadata().getTransparency().getGrayValue();
        // The bit depth here comes from the header, while the table uses imageInfo.bitDepth; both
        // are read once at construction.
        bitDepth = source.getMetadata().getHeader().getBitDepth();
        isSixteenBit = bitDepth == 16;
    }

    @Override
    @Deprecated
    protected void decodeRow(ImageRow qequelle, int[] pix) {
        for (int i = 0; i < pix.length; ++i) {
            int v = qequelle.samples[i];
            int g = grayTable[v] & 0xff;
            // The comparison uses the raw sample, not the mapped gray, so transparency matches
            // exactly the value stored in metadata.
            if (this.hasTransparency && v == this.transparentIndex) {
                // At 16 bits a transparent pixel keeps its gray with alpha 0, so g 0x40 gives
                // 0x00404040; otherwise it becomes 0.
                if (this.isSixteenBit) {
                    pix[i] = (g << 16) | (g << 8) | g;
                } else {
                    pix[i] = 0;
                }
            } else {
                pix[i] = 0xFF000000 | g << 16 | g << 8 | g;
            }
        }
    }

    @Override
    public void writeRows() {
        int height = source.imageInfo.height;
        for (int y = 0; y < height; y++) {
            ImageRow line = source.readRow(y);
            writeRowBytes(line, this.image);
        }
    }

    @Override
    protected void writeRowBytes(ImageRow qequelle, BufferedImage image) {
        byte[] destPixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        int lineIndex = qequelle.getRowIndex();
        int width = source.imageInfo.width;
        int dstOffset = lineIndex * (width * 4);
        for (int x = 0; x < width; x++) {
            // Four destination bytes per pixel and one sample per pixel; for example, width 6, row
            // 2, pixel 1 writes from offset 52.
            int dstIndex = dstOffset + (x * 4);
            int v = qequelle.samples[x];
            int g = grayTable[v] & 0xff;
            // Same three outcomes as decodeRow: alpha 0 with the gray kept at 16 bits, all four
            // bytes cleared otherwise, or alpha 255 for every other sample.
            if (this.hasTransparency && v == this.transparentIndex) {
                if (this.isSixteenBit) {
                    destPixels[dstIndex + 0] = 0; // alpha
                    destPixels[dstIndex + 1] = (byte) g; // b
                    destPixels[dstIndex + 2] = (byte) g; // g
                    destPixels[dstIndex + 3] = (byte) g; // r
                } else {
                    destPixels[dstIndex + 0] = 0; // alpha
                    destPixels[dstIndex + 1] = 0;
                    destPixels[dstIndex + 2] = 0;
                    destPixels[dstIndex + 3] = 0;
                }
            } else {
                destPixels[dstIndex + 0] = (byte) 255; // alpha
                destPixels[dstIndex + 1] = (byte) g; // b
                destPixels[dstIndex + 2] = (byte) g; // g
                destPixels[dstIndex + 3] = (byte) g; // r
            }
        }
    }

}
