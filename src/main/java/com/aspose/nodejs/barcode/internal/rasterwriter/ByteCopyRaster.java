/*
 * Copies each source row verbatim into the image's byte buffer, with no per-pixel conversion.
 * writeRows first takes the source out of unpacked mode. It then reads every row as bytes and
 * writes it at rowIndex * bytesPerRow.
 */
package com.aspose.nodejs.barcode.internal.rasterwriter;

import com.aspose.nodejs.barcode.internal.decoder.ImageRow;
import com.aspose.nodejs.barcode.internal.decoder.SegmentPair;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class ByteCopyRaster extends RasterWriter {
    private boolean hasTransparency;
    private int[] transparentColors;

    public ByteCopyRaster(SegmentPair source, BufferedImage image) {
        super(source, image);
        // Records whether the metadata carries transparency and, if so, its palette alpha values.
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        if (this.hasTransparency) {
            this.transparentColors = source.getMetadata().getTransparency().getPaletteAlpha();
        }
    }

    @Override
    @Deprecated
    protected void decodeRow(ImageRow qequelle, int[] pix) {
    }

    @Override
    public void writeRows() {
        int height = source.imageInfo.height;
        ImageRow line;
        // Must run before the first readRowBytes so that every row arrives in the same
        // non-unpacked layout; the source stays in that mode afterwards.
        source.setUnpackedMode(false);
        for (int y = 0; y < height; y++) {
            line = source.readRowBytes(y);
            writeRowBytes(line, this.image);
        }
    }

    @Override
    protected void writeRowBytes(ImageRow qequelle, BufferedImage image) {
        byte[] destPixels = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        int lineIndex = qequelle.getRowIndex();
        int bytesPerLine = source.imageInfo.bytesPerRow;
        int dstOffset = lineIndex * bytesPerLine;
        // Copies exactly bytesPerRow bytes; the destination's row stride must equal bytesPerRow
        // and the row must hold at least that many bytes, or arraycopy throws
        // IndexOutOfBoundsException. For example, with bytesPerRow 12, row 3 lands at offset 36.
        System.arraycopy(qequelle.getBytes(), 0, destPixels, dstOffset, bytesPerLine);
    }
}
