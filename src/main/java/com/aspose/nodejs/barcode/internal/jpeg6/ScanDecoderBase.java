/*
 * Supplies the bit-level reading that scan decoders share: a 32-bit buffer refilled byte by byte
 * from the marker reader, bit extraction, Huffman symbol decoding, and sign extension of
 * coefficient bits. Symbols are decoded through an 8-bit lookahead table, with a walk over code
 * lengths for longer codes. Subclasses pass the decode state as a one-element BitState array so
 * these helpers can advance it in place. The DC predictors live here across calls.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public abstract class ScanDecoderBase {
    /**
     * Entry n is -(2^n - 1), which extendSign adds when the top bit of the n bits is zero.
     */
    private static final int[] extendOffsets;
    /**
     * Entry n is 2^(n-1), the smallest n-bit value that stays positive.
     */
    private static final int[] rangeThresholds = new int[]{0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384};
    protected static final int bufferBits = 32;
    /**
     * Refilling stops once 25 or more bits are held, so adding one more byte never overflows the
     * 32-bit buffer (at most 24 + 8).
     */
    protected static final int refillThreshold = 25;
    protected final MarkerReader source;
    /**
     * One running DC value per component index, all cleared by a restart.
     */
    protected int[] dcPredictors;
    protected JpegDecoderState context;

    static {
        int[] arrs = new int[16];
        arrs[1] = -1;
        arrs[2] = -3;
        arrs[3] = -7;
        arrs[4] = -15;
        arrs[5] = -31;
        arrs[6] = -63;
        arrs[7] = -127;
        arrs[8] = -255;
        arrs[9] = -511;
        arrs[10] = -1023;
        arrs[11] = -2047;
        arrs[12] = -4095;
        arrs[13] = -8191;
        arrs[14] = -16383;
        arrs[15] = -32767;
        extendOffsets = arrs;
    }

    protected ScanDecoderBase(JpegDecoderState context) {
        this.context = context;
        this.source = context.getStream();
        this.dcPredictors = new int[10];
    }

    public final JpegDecoderState getContext() {
        return context;
    }

    public abstract int decodeBlocks(short[][] data);

    public abstract void beginScan();

    protected static int unsupportedDecode(HuffmanTable table) {
        throw new NotImplementedException();
    }

    // Turns the raw magnitude bits of a coefficient into a signed value
    protected static int extendSign(int value, int bits) {
        // For bits = 3, values 0 to 3 map to -7 to -4, and values 4 to 7 stay as they are. With
        // bits = 0 the threshold is 0, so the value comes back unchanged.
        return value < rangeThresholds[bits] ? value + extendOffsets[bits] : value;
    }

    /**
     * The unread bits are the low bitCount bits of bits, and the caller must make sure count does
     * not exceed bitCount. With the 8 bits 10110110 held and count 3, bitCount drops to 5 and 101
     * = 5 is returned.
     */
    protected static int readBits(int count, BitState[] state) {
        state[0].bitCount -= count;
        int temp = state[0].bits >> state[0].bitCount;
        return temp & (1 << count) - 1;
    }

    /**
     * Same extraction as readBits, but nothing is consumed.
     */
    protected static int peekBits(int count, BitState state) {
        int temp = state.bitCount - count;
        temp = state.bits >> temp;
        return temp & (1 << count) - 1;
    }

    // Tries the 8-bit lookup table first and falls back to walking the code lengths
    public final boolean decodeHuffman(HuffmanTable t, int[] intResult, BitState[] bitState) {
        int symbol;
        int bitCount = 0;
        boolean result = false;
        // If a refill still leaves fewer than 8 bits, the table lookup is skipped and the walk
        // starts from 1-bit codes.
        if (bitState[0].bitCount < 8) {
            if (fillBits(bitState, 0)) {
                if (bitState[0].bitCount < 8) {
                    bitCount = 1;
                    result = true;
                }
            } else {
                intResult[0] = -1;
                return false;
            }
        }
        if (!result) {
            int pos = bitState[0].bitCount - 8;
            // The next 8 bits index the lookahead table. A nonzero length means the code fits in 8
            // bits, so only that many bits are consumed and the stored symbol is returned.
            symbol = (bitState[0].bits >> pos) & 0xFF;
            int result2 = t.getLookaheadBits()[symbol];
            if (result2 != 0) {
                bitState[0].bitCount -= result2;
                intResult[0] = t.getLookaheadValue()[symbol];
                return true;
            }
            // The code is longer than 8 bits, so the walk starts at length 9.
            bitCount = 9;
        }
        intResult[0] = walkHuffmanTree(bitState, t, bitCount);
        if (intResult[0] < 0) {
            return false;
        }
        return true;
    }

    /**
     * Reads codeLength bits, then appends one bit at a time while the code exceeds the table's
     * maximum code for that length. The symbol sits at the code plus the value offset for the
     * final length. A code running past 16 bits gives symbol 0, and -1 is returned when bits
     * cannot be obtained.
     */
    private int walkHuffmanTree(BitState[] state, HuffmanTable table, int codeLength) {
        if (!ensureBits(codeLength, state)) {
            return -1;
        }
        int code = readBits(codeLength, state);
        while (code > table.getMaxCode()[codeLength]) {
            code <<= 1;
            if (!ensureBits(1, state)) {
                return -1;
            }
            code |= readBits(1, state);
            ++codeLength;
        }
        if (codeLength > 16) {
            return 0;
        }
        return table.getHuffValues()[code + table.getValOffset()[codeLength]] & 0xFF;
    }

    protected final boolean ensureBits(int numBits, BitState[] bitState) {
        if (bitState[0].bitCount >= numBits) {
            return true;
        }
        return fillBits(bitState, numBits);
    }

    // Reads bytes into the bit buffer, undoing 0xFF00 stuffing and stopping at a marker
    protected final boolean fillBits(BitState[] bitState, int numBits) {
        boolean markerEncountered = false;
        // Nothing is read while a marker is pending, so the buffer never runs past the marker.
        if (source.getPending() == 0) {
            while (bitState[0].bitCount < refillThreshold) {
                int[] data = new int[1];
                source.readUnsignedByte(data);
                int c = data[0];
                // 0xFF followed by 0x00 is a stuffed data byte 0xFF, and extra 0xFF bytes are
                // skipped as fill. Any other following byte is a marker, which is saved as
                // pending.
                if (c == 255) {
                    do {
                        source.readUnsignedByte(data);
                        c = data[0];
                    } while (c == 255);
                    if (c != 0) {
                        markerEncountered = true;
                        source.setPending(c);
                        break;
                    }
                    c = 255;
                }
                bitState[0].bits = (bitState[0].bits << 8) | c;
                bitState[0].bitCount += 8;
            }
        }
        // Once past a marker, if the request still cannot be met, zero bits are shifted in up to
        // 25 so decoding can finish with zeros.
        if ((markerEncountered || source.getPending() != 0) && numBits > bitState[0].bitCount) {
            bitState[0].bits <<= refillThreshold - bitState[0].bitCount;
            bitState[0].bitCount = refillThreshold;
        }
        return true;
    }

    /**
     * Bit reader position: bits holds the buffered bytes and bitCount says how many of its low
     * bits are unread. copy and the clone methods return independent instances, and equals
     * compares both fields.
     */
    public static class BitState extends AnnotatedBase {
        public int bits;
        public int bitCount;

        public void copyTo(BitState other) {
            other = other == null ? new BitState() : other;
            other.bits = bits;
            other.bitCount = bitCount;
        }

        public BitState copy() {
            BitState memberwiseClone = new BitState();
            copyTo(memberwiseClone);
            return memberwiseClone;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(BitState other) {
            return other.bits == bits && other.bitCount == bitCount;
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeUtils.areSame(null, obj)) {
                return false;
            }
            if (TypeUtils.areSame(this, obj)) {
                return true;
            }
            if (!(obj instanceof BitState)) {
                return false;
            }
            return sameAs((BitState) obj);
        }

        public static boolean bitStatesEqual(BitState a, BitState b) {
            return a.equals(b);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((BitState) o);
        }
    }
}
