/*
 * Re-packs palette-indexed pixels from one bit depth to another through a precomputed table. setup
 * builds lookupTable with one 256-byte block for each destination byte that a source byte
 * produces, so the entry at b * 256 + v is destination byte b for source byte v. How a source
 * index becomes a destination index depends on destByteCount. A value of 1 maps through the index
 * lists, 0 keeps the index, and any other value uses mapIndexes on the palettes. convertLine reads
 * each source byte and copies entries from the blocks it needs.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PackedIndexConverter extends ColorConverter {
    // One block of this size per destination byte produced from a source byte.
    protected byte[] lookupTable;

    private static final int TABLE_SIZE = 256;

    /**
     * This is at least 1. For example, 2 bpp to 4 bpp gives 4 / 2 = 2 destination bytes per source
     * byte.
     */
    private int destBytesPerSourceByte;

    /**
     * This is 8 / destBytesPerSourceByte, which is 4 in the 2 to 4 bpp example.
     */
    private int sourceBitsPerDestByte;

    @Override
    protected void setup() {
        // Both index lists must be present, even for the branches that do not read them.
        if (this.sourceIndexes == null) {
            throw new ArgumentNullException("SourcePalette");
        } else if (this.destIndexes == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        } else {
            int sic = TypeUtil.convertToInt(MathHelper.pow(2.0d, (double) this.sourceBitsPerPixel), 14);
            int inPixelsInByte = 8 / this.sourceBitsPerPixel;
            int indexMask = sic - 1;
            int dic = TypeUtil.convertToInt(MathHelper.pow(2.0d, (double) this.destBitsPerPixel), 14);
            int destIndexMask = dic - 1;
            int destPixelsInByte = 8 / this.destBitsPerPixel;
            this.destBytesPerSourceByte = inPixelsInByte / destPixelsInByte;
            int destPixelsInByte2 = destPixelsInByte;
            // When the destination is denser, for example 4 bpp to 1 bpp where 2 / 8 = 0, a source
            // byte fills only part of a destination byte. Its pixels are then packed into the top
            // bits of a single table byte.
            if (this.destBytesPerSourceByte == 0) {
                this.destBytesPerSourceByte = 1;
                destPixelsInByte2 = inPixelsInByte;
            }
            this.sourceBitsPerDestByte = 8 / this.destBytesPerSourceByte;
            this.lookupTable = new byte[TABLE_SIZE * this.destBytesPerSourceByte];
            if (this.destByteCount == 1) {
                // Each source index is looked up in the padded source index list, and the value
                // found is passed to colorAt of an IndexedPixels built on destIndexes.
                IndexedPixels dstConverter = new IndexedPixels(this.destIndexes);
                int[] palIndexes = padIndexes(this.sourceIndexes, this.sourceBitsPerPixel).toArray();
                for (int i = 0; i < TABLE_SIZE; i++) {
                    // j shifts the current source pixel down to the low bits, and k2 places the
                    // destination pixel; both start at the top pixel and move down.
                    int j = 8 - this.sourceBitsPerPixel;
                    int k = 0;
                    int offset = 0;
                    while (k < inPixelsInByte) {
                        byte packedByte = 0;
                        int k2 = 8 - this.destBitsPerPixel;
                        for (int l = 0; l < destPixelsInByte2; l++) {
                            int destIndex = dstConverter.colorAt(palIndexes[(i >> j) & indexMask]);
                            // A mapped index too large for the dest depth becomes flags.
                            if (destIndex > destIndexMask) {
                                destIndex = this.flags;
                            }
                            // Bits shifted above 8 are dropped, so the flags substitution above
                            // has to happen first.
                            packedByte = (byte) ((packedByte & 255) | ((byte) (destIndex << k2) & 255));
                            j -= this.sourceBitsPerPixel;
                            k2 -= this.destBitsPerPixel;
                        }
                        // Successive destination bytes for the same source byte go to successive
                        // 256-byte blocks.
                        this.lookupTable[i + offset] = packedByte;
                        k += destPixelsInByte2;
                        offset += TABLE_SIZE;
                    }
                }
            } else if (this.destByteCount == 0) {
                // For example, 2 bpp to 4 bpp with i = 0xE4 (pixels 3, 2, 1, 0) gives 0x32 in
                // block 0 and 0x10 in block 1.
                for (int i2 = 0; i2 < TABLE_SIZE; i2++) {
                    int j2 = 8 - this.sourceBitsPerPixel;
                    int k3 = 0;
                    int offset2 = 0;
                    while (k3 < inPixelsInByte) {
                        byte packedByte2 = 0;
                        int k4 = 8 - this.destBitsPerPixel;
                        for (int l2 = 0; l2 < destPixelsInByte2; l2++) {
                            int sourceIndex = (i2 >> j2) & indexMask;
                            int destIndex = sourceIndex;
                            // Source index values pass through unchanged unless they exceed the
                            // dest mask. For example, 8 bpp to 4 bpp turns 200 into flags.
                            if (sourceIndex > destIndexMask) {
                                destIndex = this.flags;
                            }
                            packedByte2 = (byte) ((packedByte2 & 255) | ((byte) (destIndex << k4) & 255));
                            j2 -= this.sourceBitsPerPixel;
                            k4 -= this.destBitsPerPixel;
                        }
                        this.lookupTable[i2 + offset2] = packedByte2;
                        k3 += destPixelsInByte2;
                        offset2 += TABLE_SIZE;
                    }
                }
            } else {
                // The result is indexed by source index and gets both index counts. Unlike the
                // other branches, no flags substitution happens here.
                byte[] mappedPalette = mapIndexes(this.indexedConverter, this.sourcePalette, this.destPalette, sic, dic);
                for (int i3 = 0; i3 < TABLE_SIZE; i3++) {
                    int j3 = 8 - this.sourceBitsPerPixel;
                    int k5 = 0;
                    int offset3 = 0;
                    while (k5 < inPixelsInByte) {
                        byte packedByte3 = 0;
                        int k6 = 8 - this.destBitsPerPixel;
                        for (int l3 = 0; l3 < destPixelsInByte2; l3++) {
                            packedByte3 = (byte) ((packedByte3 & 255) | ((byte) ((mappedPalette[(i3 >> j3) & indexMask] & 255) << k6) & 255));
                            j3 -= this.sourceBitsPerPixel;
                            k6 -= this.destBitsPerPixel;
                        }
                        this.lookupTable[i3 + offset3] = packedByte3;
                        k5 += destPixelsInByte2;
                        offset3 += TABLE_SIZE;
                    }
                }
            }
        }
    }

    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        // For example, 2 bpp to 4 bpp with bitOffset 4 and sourceLen 5 gives sourceBits 10 and
        // byteCount2 2. It also gives destOffsetBegin 1, destByteCount2 = 27/8 - 1 + 1 = 3 and
        // startIdx = (4/4) % 2 = 1.
        int sourceBits = sourceLen * this.sourceBitsPerPixel;
        int byteCount2 = (((bitOffset + sourceBits) - 1) / 8) - (bitOffset / 8) + 1;
        int destOffsetBegin = (bitOffset * this.destBytesPerSourceByte) / 8;
        int destByteCount2 = ((((sourceBits + bitOffset) * this.destBytesPerSourceByte) - 1) / 8) - destOffsetBegin + 1;
        int startIdx = (bitOffset / this.sourceBitsPerDestByte) % this.destBytesPerSourceByte;
        for (int l = 0; l < sourceLineCount; l++) {
            int srcIndex = sourceLineStart + (this.sourceLineSize * l);
            int destOffset = (l * destLineSize) + destLineStart;
            int destBlockOffsetStart = startIdx * TABLE_SIZE;
            int cursor = 0;
            int blockIdx = startIdx;
            for (int offset = 0; offset < byteCount2; offset++) {
                byte packedByte = sourceData[srcIndex];
                srcIndex++;
                // In the example, the first source byte starts at block 1 and yields min(2, 1) = 1
                // byte. The second byte yields min(2, 3 - 1) = 2, for 3 bytes in total.
                int count = MathHelper.min(MathHelper.min(this.destBytesPerSourceByte, this.destBytesPerSourceByte - blockIdx), destByteCount2 - cursor);
                for (int i = 0; i < count; i++) {
                    byte dstData = this.lookupTable[destBlockOffsetStart + (packedByte & 255)];
                    dest[destOffset + cursor] = dstData;
                    cursor++;
                    destBlockOffsetStart += TABLE_SIZE;
                }
                // Only the first source byte can start partway through its blocks; every later
                // byte starts at block 0.
                destBlockOffsetStart = 0;
                blockIdx = 0;
            }
        }
    }
}
