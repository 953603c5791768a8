/*
 * Supplies the bit-level machinery shared by Huffman decoders. It keeps an int shift register
 * refilled byte by byte from the entropy reader, with byte unstuffing and marker detection. It
 * decodes symbols through a lookahead table with a bit-by-bit fallback, sign-extends amplitudes
 * and handles restart markers. Subclasses keep the current BitState in bitState and pass it
 * wrapped in a one-element array, so each helper updates it in place.
 */
package com.aspose.nodejs.barcode.internal.jpeg2;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.jpeg.EntropyReader;
import com.aspose.nodejs.barcode.internal.jpeg.EntryHolder;
import com.aspose.nodejs.barcode.internal.jpeg.FrameContext;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;

public abstract class HuffmanDecoderBase {
    /**
     * Entry n is 1 - 2^n, and entry n of powersOfTwo is 2^(n-1); extend uses both for categories 0
     * to 15.
     */
    private static final int[] negativeMasks = new int[]{0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047, -4095, -8191, -16383, -32767};
    private static final int[] powersOfTwo = new int[]{0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384};
    protected static final int maxBits = 32;
    protected static final int bufferTarget = 25;
    protected final EntropyReader input;
    protected int[] dcPredictors;
    protected FrameContext scanInfo;
    protected int restartCounter;
    protected BitState bitState = new BitState();
    /**
     * Set when a marker leaves too few bits for a request and zero padding is used;
     * resetAfterMarker clears it when no marker remains pending.
     */
    protected boolean exhausted = false;

    protected HuffmanDecoderBase(FrameContext info) {
        this.scanInfo = info;
        this.input = info.getReader();
        this.dcPredictors = new int[Limits.MAX_COMPONENTS];
    }

    public FrameContext getScanInfo() {
        return this.scanInfo;
    }

    public boolean decodeSymbol(HuffmanTable table, int[] result, BitState[] state) {
        int nextBits = 0;
        boolean overflow = false;
        // Below LOOKAHEAD_BITS bits, the buffer is refilled; if a marker still leaves too few, the
        // lookup table is skipped and decoding starts from a 1-bit prefix.
        if (state[0].bitCount < Limits.LOOKAHEAD_BITS) {
            if (!fillBits(state, 0)) {
                result[0] = -1;
                return false;
            }
            if (state[0].bitCount < Limits.LOOKAHEAD_BITS) {
                nextBits = 1;
                overflow = true;
            }
        }
        if (!overflow) {
            // Reads the next LOOKAHEAD_BITS bits without consuming them, to index the lookahead
            // tables.
            int lookIndex = peekBits(Limits.LOOKAHEAD_BITS, state[0].copy());
            int look;
            // A non-zero entry is the length of a code that fits in the lookahead window, and only
            // that many bits are consumed.
            if ((look = table.getLookaheadBits()[lookIndex]) != 0) {
                int[] __copy = new int[]{state[0].bitCount};
                decrementBy(look, __copy);
                state[0].bitCount = __copy[0];
                result[0] = table.getLookaheadValue()[lookIndex];
                return true;
            }
            nextBits = Limits.LOOKAHEAD_BITS + 1;
        }
        result[0] = decodeTable(state, table, nextBits);
        return result[0] >= 0;
    }

    protected int decodeTable(BitState[] state, HuffmanTable table, int bitCount) {
        int nextBits = bitCount;
        if (!ensureBits(nextBits, state)) return -1;
        int code;
        int shifted;
        // Grows the code one bit at a time until it is no greater than maxCode for its length,
        // then maps it to a symbol through valOffset.
        for (code = readBits(nextBits, state); code > table.getMaxCode()[nextBits]; code = shifted | readBits(1, state), ++nextBits) {
            shifted = code << 1;
            if (!ensureBits(1, state)) return -1;
        }
        // A code longer than 16 bits is read as symbol 0.
        if (nextBits > 16) return 0;
        return table.getHuffValues()[code + table.getValOffset()[nextBits]] & 0xff;
    }

    public abstract boolean decodeBlock(EntryHolder destination);

    public abstract void restart();

    protected static int throwUnsupported(HuffmanTable table) {
        throw new NotImplementedException();
    }

    protected boolean fillBits(BitState[] state, int count) {
        boolean forcefill = false;
        if (this.input.getPendingMarker() == 0) {
            // Tops up to at least 25 bits; since at most 24 are held before the last byte, the
            // register never holds more than 32 valid bits.
            while (state[0].bitCount < bufferTarget) {
                int[] c = new int[]{0};
                input.readByte(c);
                int value = c[0];
                if (value == 255) {
                    // skip 0xFF fill bytes; a non-zero byte after them is a marker
                    do {
                        c[0] = value;
                        input.readByte(c);
                        value = c[0];
                    } while (value == 255);
                    // FF 00 is a stuffed data byte 0xFF; FF followed by any other non-zero byte is
                    // a marker, which is saved and stops the refill.
                    if (value != 0) {
                        this.input.setPendingMarker(value);
                        forcefill = true;
                        break;
                    }
                    value = 255;
                }
                state[0].bits = state[0].bits << 8 | value;
                state[0].bitCount += 8;
            }
        } else forcefill = true;
        // Applies only when a marker blocks the refill and the caller needs more bits than remain:
        // zero bits are shifted in up to 25 so that reads can continue.
        if (forcefill && count > state[0].bitCount) {
            if (!this.exhausted)
                this.exhausted = true;
            state[0].bits <<= bufferTarget - state[0].bitCount;
            state[0].bitCount = bufferTarget;
        }
        return true;
    }

    protected static int extend(int value, int bitCount) {
        // Values below 2^(n-1) are negative; for n = 3, value 2 gives -5 while value 5 stays 5.
        if (value < powersOfTwo[bitCount]) value += negativeMasks[bitCount];
        return value;
    }

    protected boolean ensureBits(int needed, BitState[] state) {
        if (state[0].bitCount >= needed) return true;
        return this.fillBits(state, needed);
    }

    protected static int readBits(int bitCount, BitState[] state) {
        state[0].bitCount -= bitCount;
        // Consumes bits from the top of the valid region; a count of 0 returns 0.
        return (state[0].bits >> state[0].bitCount) & ((1 << bitCount) - 1);
    }

    protected static int peekBits(int bitCount, BitState state) {
        return (state.bits >> (state.bitCount - bitCount)) & ((1 << bitCount) - 1);
    }

    protected static void decrementBy(int count, int[] value) {
        value[0] -= count;
    }

    protected void flushBits() {
        // The count of whole unread bytes is passed to addFill, and then all buffered bits are
        // discarded.
        this.input.addFill(this.bitState.bitCount / 8);
        this.bitState.bitCount = 0;
    }

    protected void resetAfterMarker() {
        this.flushBits();
        // Throws when the reader cannot resync at the restart marker; otherwise the predictors and
        // the countdown start over.
        if (!this.input.resyncRestart())
            throw new SystemException2("Invalid jpeg marker");
        for (int i1 = 0; i1 < this.dcPredictors.length; i1++)
            this.dcPredictors[i1] = 0;
        this.restartCounter = this.scanInfo.getRestartInterval();
        if (this.input.getPendingMarker() == 0)
            this.exhausted = false;
    }
}
