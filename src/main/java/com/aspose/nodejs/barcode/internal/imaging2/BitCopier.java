package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Copies bit sequences in byte arrays.
 *
 */
public class BitCopier {
    /**
     * Copy bit sequence of a specified length.
     */
    public static void copyBits(byte[] src, int srcBitOffset, byte[] dst, int dstBitOffset, int bitCount) {
        for (; bitCount > 0; ) {
            int nextBitnum = srcBitOffset % 8; // Bit offset for the next chunk
            byte nextByte = src[srcBitOffset / 8]; // First byte of the chunk
            // A chunk never crosses a source byte. From source bit 13 (byte 1, bit 5), at most 3
            // bits are taken.
            int chunkSize = MathHelper.min(8 - nextBitnum, bitCount); // Get the next chunk length

            int dstBitnum = dstBitOffset % 8; // Bit offset within the first destination byte
            byte dstByte = dst[dstBitOffset / 8];
            // A chunk may cross a destination byte. With the destination at bit 6, 2 bits go here
            // and the last one goes into the next byte.
            int firstChunkSize = MathHelper.min(8 - dstBitnum, chunkSize);

            byte[] dByte = new byte[1];
            dByte[0] = dstByte;
            copyBitsChunk(nextByte, nextBitnum, dByte, dstBitnum, firstChunkSize);
            dst[dstBitOffset / 8] = dByte[0];

            dstBitOffset += firstChunkSize;

            // The rest of the chunk goes into the next destination byte.
            if (chunkSize > firstChunkSize) {
                dByte[0] = dst[dstBitOffset / 8];
                copyBitsChunk(nextByte, nextBitnum + firstChunkSize, dByte, dstBitOffset % 8,
                        chunkSize - firstChunkSize);
                dst[dstBitOffset / 8] = dByte[0];
                dstBitOffset += chunkSize - firstChunkSize;
            }

            bitCount -= chunkSize;
            srcBitOffset += chunkSize;
        }
    }

    /**
     * Copy a chunk of bits into a single destination byte.
     * The assumption is that <c>destBitOffset + bitCount &lt;= 8</c>.
     */
    private static void copyBitsChunk(byte source, int sourceBitOffset, byte[] destination, int destBitOffset,
                                      int bitCount) {
        // Clear the target bits in the destination and merge in the aligned source bits.
        destination[0] = (byte) (((destination[0]) & 0xFF)
                & (~((((((((long) 0xFF >> (8 - bitCount)))) << (32 - bitCount)) >> 24)
                >> destBitOffset)))
                | (byte) (((((((source & (long) 0xFF) >> (8 - sourceBitOffset - bitCount)))) << (32
                - bitCount)) & 0xFFFFFFFFL) >> 24 >> destBitOffset));
    }
}
