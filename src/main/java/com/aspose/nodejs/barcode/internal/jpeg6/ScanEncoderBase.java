/*
 * Holds the scan state and bit writer that scan encoders share, and declares the counting,
 * table-building and writing steps a subclass performs. It also builds a Huffman table, with code
 * lengths limited to 16, from an array of symbol frequencies. The size limits for 8-bit and 12-bit
 * samples are kept here so subclasses can check coefficients against them.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegScanState;
import com.aspose.nodejs.barcode.internal.jpeg4.BitWriter2;

public abstract class ScanEncoderBase {
    private static final int maxBitCount = 32;
    /**
     * Largest DC and AC size categories for 8-bit and 12-bit samples.
     */
    protected static int dcBits8 = 11;
    protected static int acBits8 = 10;
    protected static int dcBits12 = 15;
    protected static int acBits12 = 14;
    private JpegScanState state;
    protected BitWriter2 rawDataWriter;
    /**
     * Set by subclasses once counting has begun, and read only through getPending.
     */
    private boolean pending = false;

    protected ScanEncoderBase(JpegScanState encoderState, BitWriter2 rawDataWriter) {
        if (encoderState == null) {
            throw new ArgumentNullException("encoderState");
        }
        if (rawDataWriter == null) {
            throw new ArgumentNullException("rawDataWriter");
        }
        setState(encoderState);
        this.rawDataWriter = rawDataWriter;
    }

    public final boolean getPending() {
        return pending;
    }

    public final void setPending(boolean value) {
        pending = value;
    }

    public final JpegScanState getState() {
        return state;
    }

    public final void setState(JpegScanState value) {
        state = value;
    }

    public abstract HuffmanTable[] buildHuffmanTables();

    public abstract void encodeFirstScan(short[][] data);

    public abstract void flush();

    public abstract void encodeNextScan(short[][] data);

    public abstract void beginScan();

    public abstract void initCounters();

    // Builds an optimal Huffman table from symbol frequencies, limiting code lengths to 16 bits
    static HuffmanTable buildHuffmanTable(long[] frequencyCount) {
        HuffmanTable table = new HuffmanTable();
        byte[] bitLength = new byte[33];
        int[] codeLength = new int[257];
        int[] others = new int[257];
        for (int tableIndex = 0; tableIndex < 257; ++tableIndex) {
            others[tableIndex] = -1;
        }
        // Slot 256 gets a count of 1 to reserve one code point, which is taken back at the longest
        // length after limiting. The caller's array is changed in place.
        frequencyCount[256] = 1;
        while (true) {
            // Picks the least frequent symbol, with the later index winning ties, then the least
            // frequent other symbol. When only one nonzero count remains, the tree is finished.
            long minFreq = Long.MAX_VALUE;
            int v1 = -1;
            for (int v = 0; v <= 256; ++v) {
                if (frequencyCount[v] == 0 || frequencyCount[v] > minFreq) {
                    continue;
                }
                minFreq = frequencyCount[v];
                v1 = v;
            }
            long minFreq2 = Long.MAX_VALUE;
            int v2 = -1;
            for (int v = 0; v <= 256; ++v) {
                if (frequencyCount[v] == 0 || frequencyCount[v] > minFreq2 || v == v1) {
                    continue;
                }
                minFreq2 = frequencyCount[v];
                v2 = v;
            }
            if (v2 < 0) break;
            frequencyCount[v1] += frequencyCount[v2];
            frequencyCount[v2] = 0;
            // others links every symbol merged into a subtree into a single chain, so each
            // member's length grows by one per merge.
            ++codeLength[v1];
            while (others[v1] >= 0) {
                v1 = others[v1];
                ++codeLength[v1];
            }
            others[v1] = v2;
            ++codeLength[v2];
            while (others[v2] >= 0) {
                v2 = others[v2];
                ++codeLength[v2];
            }
        }
        // Example: with count 3 for symbol 0, count 1 for symbol 1 and the reserved 1, the merges
        // give symbol 0 length 1, and symbol 1 and slot 256 length 2. So bitLength[1] = 1 and
        // bitLength[2] = 2, and once the reserved code is removed, symbol 0 gets a 1-bit code and
        // symbol 1 a 2-bit code.
        for (int i = 0; i <= 256; ++i) {
            if (codeLength[i] == 0) continue;
            byte[] arr = bitLength;
            int n = codeLength[i];
            arr[n] = (byte) (arr[n] + 1);
        }
        // For each length above 16, every pass removes two codes at length i and adds one at i -
        // 1. It also splits one code at the longest shorter length j into two codes at j + 1, so
        // the code stays complete.
        int i = 32;
        while (i > 16) {
            while ((bitLength[i] & 0xFF) > 0) {
                int j;
                for (j = i - 2; (bitLength[j] & 0xFF) == 0; --j) {
                }
                bitLength[i] = (byte) ((bitLength[i] & 0xFF) - 2);
                ++bitLength[i - 1];
                bitLength[j + 1] = (byte) ((bitLength[j + 1] & 0xFF) + 2);
                --bitLength[j];
            }
            --i;
        }
        // Finds the longest used length, 16 at most, and removes the reserved slot's code there.
        for (i = 16; (bitLength[i] & 0xFF) == 0; --i) {
        }
        --bitLength[i];
        table.setBitCounts(bitLength);
        int k = 0;
        // Symbols 0 to 255 are listed by code length and then by value. Slot 256 is never listed.
        for (int l = 1; l <= 32; ++l) {
            for (i = 0; i <= 255; ++i) {
                if (codeLength[i] != l) continue;
                table.getHuffValues()[k++] = (byte) i;
            }
        }
        table.deriveTables();
        return table;
    }
}
