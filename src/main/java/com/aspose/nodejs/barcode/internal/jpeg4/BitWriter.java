/*
 * Packs variable-length codes into a 32-bit accumulator, most significant bit first, and sends
 * whole bytes to the JpegWriter2. The byte after each 0xFF gets only 7 data bits, so its top bit
 * is a stuffed zero. writeBits and writeOnes add bits, flushBytes drains them, and finish pads the
 * last byte and checks that nothing is left. As a DecoderListener it only passes processBlock rows
 * to the RowListener that init stored for that component, so init must run first.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;

/**
 Writes compressed bits; after a 0xFF byte only 7 bits go into the next byte.
*/
public class BitWriter implements DecoderListener {
    /**
     * Pending bits sit left-aligned in the low 32 bits of the long, and bit 31 is the next one to
     * emit.
     */
    private long bitBuffer;
    /**
     * Counts the unused low bits: 32 means empty, and the value goes negative inside writeBits
     * when a value does not fit.
     */
    private int freeBits;
    private boolean lastByteFF;

    private JpegWriter2 output;
    private int bytesWritten;
    private RowListener[] scans;


    public BitWriter(JpegWriter2 output) {
        this.output = output;
        this.freeBits = 32;
        this.bitBuffer = 0;
        this.lastByteFF = false;
        this.bytesWritten = 0;
    }

    @Override
    public final void init(RowListener[] scans) {
        this.scans = scans;
    }

    @Override
    public final void processBlock(int component, byte[] buffer, int width, int height, int scanWidth) {
        this.scans[component].writeRows(buffer, width, height, scanWidth);
    }


    @Override
    public final void processBlockInverse(int component, byte[] buffer, int width, int height, int scanWidth) {
    }


    @Override
    public final void finish() {
        // The first flush emits any partial byte padded with zeros, which can push freeBits past
        // 32; the zero write then removes the excess, e.g. 30 becomes 38 and 6 zero bits bring it
        // back to 32. After a final 0xFF, 7 zero bits are written and flushed so that a stuffed
        // zero byte follows it.
        flushBytes();
        if (lastByteFF)
            writeBits(0, (this.freeBits - 1) % 8);
        else
            writeBits(0, (this.freeBits) % 8);

        flushBytes();

        TraceLog.assertTrueWithMessage(freeBits == 32, "The number of free bits must be equal to 32 after all bits in the scan has been encoded.");
    }

    public final void writeOnes(int count) {
        // Sets the low count bits, e.g. count 3 writes 111; count must stay below 32.
        writeBits((1 << count) - 1, count);
    }

    public final void writeBits(int value, int length) {
        TraceLog.assertTrueWithMessage(length < 32 && length >= 0, "The number of bits must be in range [0, 32).");

        int mask = (1 << length) - 1;
        TraceLog.assertTrueWithMessage((value | mask) == mask, "Not used bits must be set to zero.");

        this.freeBits -= length;
        if (this.freeBits >= 0)
            this.bitBuffer = (this.bitBuffer | ((((value & 0xffffffffL) & 0xffffffffL) << (this.freeBits & 31)))) & 0xffffffffL;
        else {
            // The value does not fit, so its top part fills the free low bits and up to four bytes
            // are flushed. The later shift then adds the rest, and masking to 32 bits drops the
            // part already emitted. E.g. with 4 free bits, the 6 bits 101101 put 1011 now and 01
            // after the flush.
            this.bitBuffer = (this.bitBuffer | ((((value & 0xffffffffL) & 0xffffffffL) >> -this.freeBits))) & 0xffffffffL;
            flushBytes();

            // Stuffed bytes carry only 7 bits, so four flushed bytes may free just 28 bits and a
            // second round can be needed.
            if (this.freeBits < 0) {
                this.bitBuffer = (this.bitBuffer | ((((value & 0xffffffffL) & 0xffffffffL) >> -this.freeBits))) & 0xffffffffL;
                flushBytes();
            }
            TraceLog.assertTrueWithMessage(this.freeBits >= 0, "The number of free bits must be equal to or greater than zero.");
            this.bitBuffer = (this.bitBuffer | ((((value & 0xffffffffL) & 0xffffffffL) << (this.freeBits & 31)))) & 0xffffffffL;
        }
    }

    public final void flushBytes() {
        // Emits at most four bytes per call from the top of the buffer, including a last partial
        // byte padded with zeros.
        for (int i = 0; i < 4 && this.freeBits < 32; ++i) {
            byte value;
            if (lastByteFF) {
                // After a 0xFF only bits 31 to 25 form the byte, so its top bit is zero.
                value = (byte) (((int) ((this.bitBuffer & 0xffffffffL) >> 25) & 0xffffffffL) & 0xff & 0xffffffffL);
                output.writeByte(value);
                this.bitBuffer = (((this.bitBuffer & 0xffffffffL) << 7) & 0xffffffffL);
                this.freeBits += 7;
            } else {
                value = (byte) (((int) ((this.bitBuffer & 0xffffffffL) >> 24) & 0xffffffffL) & 0xff & 0xffffffffL);
                output.writeByte(value);
                this.bitBuffer = (((this.bitBuffer & 0xffffffffL) << 8) & 0xffffffffL);
                this.freeBits += 8;
            }

            lastByteFF = (value & 0xff) == 0xff;
            ++bytesWritten;
        }
    }

    public final int getByteCount() {
        // Counts only whole pending bytes, e.g. freeBits 12 leaves 20 bits and adds 2.
        return bytesWritten + (32 - freeBits) / 8;
    }
}
