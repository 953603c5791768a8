/*
 * Maps palette-indexed pixels to other indexes at the same bit depth with a single 256-byte table.
 * setup fills indexMap so that entry i is source byte i with every packed index replaced, and
 * convertLine translates each source byte through it. Both index lists must be set. When
 * destByteCount is 2 the replacement comes from mapIndexes on the palettes. Otherwise each index
 * goes through the padded source index list and colorAt of an IndexedPixels built on destIndexes.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class PaletteLookupConverter extends ColorConverter {
    private static final int PALETTE_SIZE = 256;

    private byte[] indexMap;

    @Override
    protected void setup() {
        if (this.sourceIndexes == null) {
            throw new ArgumentNullException("SourcePalette");
        } else if (this.destIndexes == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        } else {
            this.indexMap = new byte[PALETTE_SIZE];
            int indexCount = TypeUtil.convertToInt(MathHelper.pow(2.0d, (double) this.sourceBitsPerPixel), 14);
            Object mappedPalette = null;
            int inPixelsInByte = 8 / this.sourceBitsPerPixel;
            int indexMask = indexCount - 1;
            // This local flags is only the largest index that fits, which is indexMask. The
            // substitute value used below is the field this.flags.
            int flags = indexMask;
            if (this.destByteCount == 2) {
                // Both counts are indexCount because the source and destination share one bit
                // depth here.
                byte[] mappedPalette2 = mapIndexes(this.indexedConverter, this.sourcePalette, this.destPalette, indexCount, indexCount);
                for (int i = 0; i < PALETTE_SIZE; i++) {
                    byte packedByte = 0;
                    int offset = 8 - this.sourceBitsPerPixel;
                    for (int j = 0; j < inPixelsInByte; j++) {
                        // Each mapped index is put back at the shift it was read from. For
                        // example, at 4 bpp the byte 0x12 becomes (map[1] << 4) | map[2].
                        packedByte = (byte) (((byte) ((mappedPalette2[(i >> offset) & indexMask] & 255) << offset) & 255) | (packedByte & 255));
                        offset -= this.sourceBitsPerPixel;
                    }
                    this.indexMap[i] = packedByte;
                }
                // The return skips the index-list path below.
                return;
            }
            int[] palIndexes = padIndexes(this.sourceIndexes, this.sourceBitsPerPixel).toArray();
            IndexedPixels dstConverter = new IndexedPixels(this.destIndexes);
            for (int i2 = 0; i2 < PALETTE_SIZE; i2++) {
                byte packedByte2 = 0;
                int j2 = 8 - this.sourceBitsPerPixel;
                for (int offset2 = 0; offset2 < inPixelsInByte; offset2++) {
                    int destIndex = dstConverter.colorAt(palIndexes[(i2 >> j2) & indexMask]);
                    // An index beyond the mask cannot fit the bit field and becomes flags.
                    // For example, at 4 bpp index 20 is above 15.
                    if (destIndex > flags) {
                        destIndex = this.flags;
                    }
                    packedByte2 = (byte) ((packedByte2 & 255) | ((byte) (destIndex << j2) & 255));
                    j2 -= this.sourceBitsPerPixel;
                }
                this.indexMap[i2] = packedByte2;
            }
        }
    }

    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        // With equal depths each source byte maps to exactly one destination byte. For example, 4
        // bpp with bitOffset 4 and sourceLen 3 gives (16 - 1)/8 - 0 + 1 = 2 bytes.
        int byteCount = (((((sourceLen * this.sourceBitsPerPixel) + bitOffset) - 1) / 8) - (bitOffset / 8)) + 1;
        for (int l = 0; l < sourceLineCount; l++) {
            int srcPos = sourceLineStart + (this.sourceLineSize * l);
            int dstPos = (l * destLineSize) + destLineStart;
            for (int idx = 0; idx < byteCount; idx++) {
                // Whole bytes are replaced, so pixels that share a byte with the run but lie
                // outside it are mapped as well.
                dest[dstPos + idx] = this.indexMap[sourceData[srcPos + idx] & 255];
            }
        }
    }
}
