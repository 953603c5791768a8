/*
 * Reads bit fields from an OffsetStream one byte at a time, least significant bit first, and also
 * offers byte-aligned reads that drop any partly used byte. A bitPosition of -1 or 8 means the
 * buffered byte is used up, so the next readBits fetches a fresh byte.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.EndOfStreamException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public class BitReader
{
    /**
     * BIT_MASKS[n - 1] keeps the low n bits; 255 does not fit a signed byte, so each use masks
     * with 0xFF to restore it.
     */
    private static final byte[] BIT_MASKS = { 1, 3, 7, 15, 31, 63, 127, (byte)255 };
    private int bitPosition;
    private int bitBuffer;
    private final OffsetStream input;

    public BitReader(OffsetStream bitmap)
    {
        this.input = bitmap;
        this.bitPosition = -1;
    }

    public int readBytes(byte[] buf, int start, int size)
    {
        // Byte reads discard leftover bits, so the next readBits starts on a new byte.
        reset();
        return this.input.readInto(buf, start, size);
    }

    /**
     * A field that crosses a byte boundary is built with the earlier bits low. Example: at
     * bitPosition 5, reading 6 bits takes the 3 remaining bits of this byte into bits 0 to 2, then
     * the low 3 bits of the next byte shifted left by 3.
     */
    public int readBits(int numOfBits)
    {
        int read = 0;
        int offset = 0;
        while (numOfBits > 0) {
            if ((this.bitPosition < 0) || (8 <= this.bitPosition)) {
                this.bitBuffer = this.input.readByte();
                this.bitPosition = 0;
                // A -1 from readByte is treated as end of input and raises EndOfStreamException.
                if (this.bitBuffer == -1) {
                    throw new EndOfStreamException();
                }
            }

            int bitsToRead;
            if (this.bitPosition + numOfBits - 8 > 0) {
                bitsToRead = 8 - this.bitPosition;
            } else {
                bitsToRead = numOfBits;
            }

            int bits = this.bitBuffer;

            bits &= BIT_MASKS[(bitsToRead - 1)] & 0xFF;
            bits <<= offset;
            read |= bits;
            offset += bitsToRead;

            numOfBits -= bitsToRead;
            this.bitPosition += bitsToRead;

            // A fully used byte is not shifted, because the next pass reloads bitBuffer anyway.
            if (this.bitPosition < 8)
                this.bitBuffer >>= bitsToRead;
        }
        return read;
    }

    public void reset() {
        this.bitPosition = -1;
    }
}
