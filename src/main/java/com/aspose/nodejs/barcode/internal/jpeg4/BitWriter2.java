/*
 * Packs bit codes most-significant-bit first into bytes for a JpegWriter2 and writes a zero byte
 * after every 0xFF. Up to seven pending bits wait in bitBuffer between writeBits calls, and flush
 * pads and emits them.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class BitWriter2 {
    private final JpegWriter2 output;
    private int bitBuffer;
    private int bitCount;

    public BitWriter2(JpegWriter2 output) {
        this.output = output;
        bitCount = 0;
        bitBuffer = 0;
    }

    public final JpegWriter2 getOutput() {
        return output;
    }

    public final void writeBits(int value, int bitCount) {
        if (bitCount == 0) {
            throw new SystemException2("Attempt to write 0 bits");
        }

        // Masking keeps the low bitCount bits, and the shift places them just below the pending
        // bits so that bits 23..16 form the next byte. For example, 3 pending bits plus 5 new ones
        // shift by 16 and fill one byte.
        value &= (1 << bitCount) - 1;
        value <<= 24 - (this.bitCount + bitCount);
        value |= bitBuffer;
        bitCount += this.bitCount;

        while (bitCount >= 8) {
            int ch = (value >> 16) & 0xff;
            writeByte((byte) ch);
            // A 0xFF byte in entropy-coded data is followed by a stuffed zero byte
            if (ch == 255) {
                writeByte((byte) 0);
            }
            value <<= 8;
            bitCount -= 8;
        }

        bitBuffer = value;
        this.bitCount = bitCount;
    }

    public final void writeByte(byte b) {
        output.writeByte(b);
    }

    public final void flush() {
        // Seven 1-bits complete any partial byte, and the reset then drops the leftover padding
        // bits.
        writeBits(127, 7);
        bitBuffer = 0;
        bitCount = 0;
    }
}
