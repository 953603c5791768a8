/*
 * Base class for Huffman encoders: it holds the ScanState they write to, declares the per-scan
 * steps that subclasses implement, and builds an optimized HuffmanTable from symbol frequencies.
 * buildTable follows the JPEG code-length procedure. It repeatedly merges the two least frequent
 * symbols, caps code lengths at 16 bits and then lists symbols by code length for deriveTables.
 */
package com.aspose.nodejs.barcode.internal.jpeg2;

import com.aspose.nodejs.barcode.internal.jpeg.CoefficientBlock;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.ScanState;

public abstract class HuffmanEncoderBase {
    private static final int maxCodeLength = 32;
    /**
     * Largest AC size category the encoder accepts; DC allows one more.
     */
    protected static int maxCategory = 10;
    private ScanState scan;

    protected HuffmanEncoderBase(ScanState ss) {
        this.setScan(ss);
    }

    public ScanState getScan() {
        return this.scan;
    }

    public void setScan(ScanState scan) {
        this.scan = scan;
    }

    public abstract HuffmanTable[] collectTables();

    public abstract void encode(CoefficientBlock[] entries);

    public abstract void finishScan();

    public abstract void encodeScanBlocks(CoefficientBlock[] entries);

    public abstract void prepareScan();

    public abstract void initScan();

    protected HuffmanTable buildTable(long[] frequencies) {
        HuffmanTable table = new HuffmanTable();
        byte[] idx2 = new byte[maxCodeLength + 1];
        long[] freq = frequencies;
        int k2;
        int v1;
        long v1min;
        int v2;
        long v2min;
        int[] others = new int[257];
        int[] codeSize = new int[257];
        int i, j;
        for (i = 0; i < 257; ++i) others[i] = -1;
        // Reserved symbol 256 with frequency 1 keeps every real symbol from receiving the all-ones
        // code; its length is removed again further down.
        freq[256] = 1;
        while (true) {
            // Because of <=, the highest-numbered symbol wins among equal minimum frequencies.
            for (v1 = -1, v1min = Long.MAX_VALUE, i = 0; i <= 256; ++i) {
                if (freq[i] != 0 && freq[i] <= v1min) {
                    v1min = freq[i];
                    v1 = i;
                }
            }
            for (v2 = -1, v2min = Long.MAX_VALUE, i = 0; i <= 256; ++i) {
                if (freq[i] != 0 && freq[i] <= v2min) {
                    if (i != v1) {
                        v2min = freq[i];
                        v2 = i;
                    }
                }
            }
            if (v2 < 0) break;
            // Merges v2 into v1: each symbol in both chains (linked through others) gets one bit
            // longer, and v2's chain is appended to v1's.
            freq[v1] += freq[v2];
            freq[v2] = 0;
            ++codeSize[v1];
            while (others[v1] >= 0) {
                v1 = others[v1];
                ++codeSize[v1];
            }
            others[v1] = v2;
            ++codeSize[v2];
            while (others[v2] >= 0) {
                v2 = others[v2];
                ++codeSize[v2];
            }
        }
        for (i = 0; i <= 256; ++i) {
            if (codeSize[i] != 0) ++idx2[codeSize[i]];
        }
        // limit code lengths to 16 bits
        for (i = maxCodeLength; i > 16; i--) while ((idx2[i] & 0xff) > 0) {
            j = i - 2;
            while ((idx2[j] & 0xff) == 0) --j;
            idx2[i] = (byte) ((idx2[i] & 0xff) - 2);
            ++idx2[i - 1];
            idx2[j + 1] = (byte) ((idx2[j + 1] & 0xff) + 2);
            --idx2[j];
        }
        i = maxCodeLength;
        while ((idx2[i] & 0xff) == 0) --i;
        // Drops the reserved symbol's code from the longest remaining length.
        --idx2[i];
        System.arraycopy(idx2, 0, table.getBitCounts(), 0, table.getBitCounts().length);
        k2 = 0;
        int k;
        for (k = 1; k <= maxCodeLength; ++k) {
            // Symbol 256 is left out of the value list.
            for (i = 0; i <= 255; ++i) {
                if (codeSize[i] == k) {
                    table.getHuffValues()[k2] = (byte) i;
                    ++k2;
                }
            }
        }
        table.deriveTables();
        return table;
    }
}
