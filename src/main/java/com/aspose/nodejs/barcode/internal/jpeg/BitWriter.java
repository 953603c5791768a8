/*
 * Packs bit codes most significant bit first into bytes on a JpegOutputStream and inserts a zero
 * byte after every 255 byte it emits. bitBuffer holds the pending bits left-aligned below bit 24,
 * and bitCount holds their number, which is below 8 after each call. flush pads the last partial
 * byte with one-bits and then clears that state.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class BitWriter {

    public JpegOutputStream getOutput() {
        return this.output;
    }

    private final JpegOutputStream output;
    private int bitCount;
    private int bitBuffer;

    public BitWriter(JpegOutputStream output) {
        this.output = output;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }
    /**
     * Example: with 3 bits pending, writing value 5 in 4 bits masks it to 0101, sets n to 7 and
     * shifts it left by 17 to sit right after the pending bits. n stays below 8, so nothing is
     * emitted yet. numBits plus the pending count must not exceed 24, so the shift count stays
     * non-negative.
     */
    public void writeBits(int value, int numBits) {
        if (numBits == 0) throw new SystemException2("Attempt to write 0 bits");

        int val = value;
        int n = this.bitCount;
        val &= (1 << numBits) - 1;
        n += numBits;
        val <<= 24 - n;
        val |= this.bitBuffer;

        for (; n >= 8; n -= 8) {
            // Bits 16 to 23 form the next complete output byte. The shift by 8 afterwards moves
            // the following byte into that position.
            int b = (val >> 16) & 255;
            this.writeByte((byte) b);

            // A data byte of 255 is followed by a stuffed 0, so a reader does not take it as the
            // start of a marker.
            if (b == 255) {
                this.writeByte((byte) 0);
            }

            val <<= 8;
        }

        this.bitBuffer = val;
        this.bitCount = n;
    }

    public void writeByte(byte value) {
        this.output.writeByte(value);
    }

    public void flush() {
        // Seven one-bits complete any partial byte. With 3 bits pending, n reaches 10, one byte is
        // emitted and the 2 surplus bits are dropped by the reset below. With no bits pending,
        // nothing is written.
        this.writeBits(127, 7);
        this.bitBuffer = 0;
        this.bitCount = 0;
    }
}
