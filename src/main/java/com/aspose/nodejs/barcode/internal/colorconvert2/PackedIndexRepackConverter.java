/*
 * Handles conversions where the source depth is a multiple of the destination depth, for example 8
 * to 4 bpp, so several source bytes fill one destination byte. It uses block 0 of the lookupTable
 * built by the inherited setup, where each source byte's single destination pixel sits in the top
 * bits. Each pixel is shifted down into its slot and ORed into pendingByte, and the byte is
 * written once all slots are filled.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class PackedIndexRepackConverter extends PackedIndexConverter {

    /**
     * This is a field, so a partly filled byte carries over to the next call unless the run ends
     * at the clip's right edge.
     */
    private byte pendingByte;

    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        // For example, 8 to 4 bpp with bitOffset 8 and sourceLen 3 gives byteCount 3, byteCount2
        // 3, packed 2, shiftStep 4 and startIndex (8 % 16)/8 = 1.
        int byteCount = (((sourceLen * this.sourceBitsPerPixel) + bitOffset) - 1) / 8;
        int byteCount2 = (byteCount - (bitOffset / 8)) + 1;
        int packed = this.sourceBitsPerPixel / this.destBitsPerPixel;
        int blockSize = packed * 8;
        int shiftStep = 8 / packed;
        int startIndex = (bitOffset % blockSize) / 8;
        // Whether this run ends on the last source byte of the clip area.
        boolean z2 = byteCount == (((this.clipRect.getRight() * this.sourceBitsPerPixel) - 1) / 8);
        for (int l = 0; l < sourceLineCount; l++) {
            int srcPos = sourceLineStart + (this.sourceLineSize * l);
            int dstPos = (l * destLineSize) + destLineStart;
            int dstByte = startIndex;
            for (int i = 0; i < byteCount2; i++) {
                byte srcByte = sourceData[srcPos];
                srcPos++;
                // In the example, the first byte lands in the low nibble and completes an output
                // byte at once. The next byte then fills the top nibble and the third byte fills
                // the low nibble.
                byte packedByte = (byte) ((this.lookupTable[srcByte & 255] & 255) >> (shiftStep * dstByte));
                this.pendingByte = (byte) ((this.pendingByte & 255) | (packedByte & 255));
                dstByte++;
                if (dstByte == packed) {
                    dstByte = 0;
                    int i2 = dstPos;
                    dstPos++;
                    dest[i2] = this.pendingByte;
                    this.pendingByte = 0;
                }
            }
            // A partial byte is flushed only at the clip's right edge; otherwise it waits in
            // pendingByte.
            if (z2 && dstByte > 0) {
                dest[dstPos] = this.pendingByte;
                this.pendingByte = 0;
            }
        }
    }
}
