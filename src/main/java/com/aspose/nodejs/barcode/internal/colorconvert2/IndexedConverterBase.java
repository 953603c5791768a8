/*
 * Base for converters that widen packed palette indexes into direct-color pixels through a
 * 256-entry table. setup derives the bit arithmetic from the source and destination depths. On the
 * first convertLine, the subclass's buildEntries receives the padded source color table and
 * returns, for every possible source byte, the destination bytes of all pixels packed in that
 * byte. Each line is then converted by copying the needed part of each source byte's entry.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class IndexedConverterBase extends ColorConverter {
    /**
     * Destination bytes per pixel.
     */
    protected int destGroupBytes;
    protected int pixelRatio;
    /**
     * Number of source pixels packed in one byte.
     */
    protected int groupPixels;
    protected int indexMask;
    private byte[][] lookupTable;

    @Override
    protected void setup() {
        if (this.sourceIndexes == null) {
            throw new ArgumentNullException("SourcePalette");
        }
        // For example, 4 bits per pixel gives indexMask 15 and groupPixels 2, and a 32-bit
        // destination gives destGroupBytes 4.
        this.indexMask = TypeUtil.convertToInt(MathHelper.pow(2.0d, (double) this.sourceBitsPerPixel), 14) - 1;
        this.groupPixels = 8 / this.sourceBitsPerPixel;
        this.pixelRatio = this.destBitsPerPixel / this.sourceBitsPerPixel;
        this.destGroupBytes = this.destBitsPerPixel / 8;
    }

    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        // The table is built once, on the first call, and kept for the life of the converter.
        if (this.lookupTable == null) {
            this.lookupTable = buildEntries(padIndexes(this.sourceIndexes, this.sourceBitsPerPixel).toArray());
        }
        for (int l = 0; l < sourceLineCount; l++) {
            // For example, at 4 bpp with bitOffset 4 and sourceLen 3, lastPixel = 16 and byteIdx =
            // (15/8 - 4/8) + 1 = 2 bytes to read. entryOffset skips one pixel, so only the second
            // pixel of the first byte is copied.
            int lastPixel = bitOffset + (sourceLen * this.sourceBitsPerPixel);
            int byteIdx = (((lastPixel - 1) / 8) - (bitOffset / 8)) + 1;
            int entryIdx = bitOffset;
            int entryOffset = (bitOffset % 8) / this.sourceBitsPerPixel * this.destGroupBytes;
            int destIdx = 0;
            for (int idx = 0; idx < byteIdx; idx++) {
                // Bytes are read from the line start onward; bitOffset only decides which pixels
                // of the first byte are used.
                byte[] entry = this.lookupTable[sourceData[idx + (this.sourceLineSize * l) + sourceLineStart] & 255];
                // This counts the pixels up to the next byte boundary or lastPixel, whichever
                // comes first. In the example, the first byte yields (8 - 4)/4 = 1 pixel and the
                // second yields (16 - 8)/4 = 2.
                int pixelCount = (MathHelper.min(((entryIdx + 8) / 8) * 8, lastPixel) - entryIdx) / this.sourceBitsPerPixel;
                int byteCount = pixelCount * this.destGroupBytes;
                ArrayCopy.copy(entry, entryOffset, dest, destLineStart + destIdx, byteCount);
                entryIdx += pixelCount * this.sourceBitsPerPixel;
                // Only the first byte can start in the middle of its entry.
                entryOffset = 0;
                destIdx += byteCount;
            }
            destLineStart += destLineSize;
        }
    }

    protected abstract byte[][] buildEntries(int[] sourceColorTable);
}
