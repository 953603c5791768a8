/*
 * Packs bit fields least significant bit first into a 16-bit buffer and writes each full word to
 * an OffsetStream as two bytes, low byte first. After the last writeBits, flush must run to emit
 * the remaining bits, zero-padded to a byte or a word.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public class BitWriter
{
    private final OffsetStream output;
    private int bitCount;
    private int bitBuffer;
    /**
     * Counts every byte that reaches the output, including those written by writeShort and flush.
     */
    private int byteCount;

    public BitWriter(OffsetStream output)
    {
        this.byteCount = 0;
        this.output = output;
        this.bitCount = 0;
    }

    /**
     * More than 8 pending bits emit two bytes, 1 to 8 emit one byte, and 0 emit nothing.
     */
    public void flush() {
        if (this.bitCount > 8)
            writeShort(this.bitBuffer);
        else if (this.bitCount > 0) {
            writeByte((byte)this.bitBuffer);
        }
        this.bitBuffer = 0;
        this.bitCount = 0;
    }

    public void writeBits(int value, int numOfBits) {
        if (numOfBits == 0) {
            return;
        }
        // When the new bits overflow the 16-bit word, the word is filled and written and the extra
        // bits are carried over. Example: bitCount 12 and 6 new bits put 4 bits in the word, carry
        // value >> 4, and leave bitCount at 2.
        if (this.bitCount > 16 - numOfBits) {
            this.bitBuffer = ((this.bitBuffer & 0xFFFF) + (value << this.bitCount) & 0xFFFF);
            writeShort(this.bitBuffer);

            // Keep the bits that did not fit into the written 16-bit word
            int remaining = value >> 16 - this.bitCount;
            // All carried bits are kept, up to 16.
            remaining &= 0xFFFF;
            this.bitBuffer = remaining;
            this.bitCount += numOfBits - 16;
        } else {
            this.bitBuffer = ((this.bitBuffer & 0xFFFF | value << this.bitCount) & 0xFFFF);
            this.bitCount += numOfBits;
        }
    }

    public void writeByte(byte b) {
        this.byteCount += 1;
        this.output.writeByte(b);
    }

    /**
     * Little-endian: the low byte goes first.
     */
    public void writeShort(int value) {
        value &= 65535;

        byte b = (byte)(value & 0xFF);
        writeByte(b);

        b = (byte)(value >> 8 & 0xFF);
        writeByte(b);
    }
}
