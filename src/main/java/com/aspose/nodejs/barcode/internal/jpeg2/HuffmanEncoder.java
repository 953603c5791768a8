/*
 * Huffman-codes JPEG coefficient blocks in two passes. The counting pass calls initScan to
 * allocate per-table frequency arrays, then encodeScanBlocks or encodeBlock to tally DC size
 * categories and AC run/size symbols. After that, collectTables builds one optimized table per
 * table id used in the scan. The writing pass calls prepareScan to bind tables and reset
 * predictors, then encode once per MCU to emit codes and restart markers through the scan's bit
 * writer, then finishScan to flush.
 */
package com.aspose.nodejs.barcode.internal.jpeg2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.jpeg.CoefficientBlock;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpeg.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg.ScanState;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class HuffmanEncoder extends HuffmanEncoderBase {
    private final int[] dcPredictors = new int[Limits.MAX_COMPONENTS];
    /**
     * Frequency arrays are indexed by table id and hold 257 slots: symbols 0 to 255 plus the slot
     * that buildTable reserves.
     */
    private final long[][] acFreq;
    private final HuffmanTable[] acTables;
    private final long[][] dcFreq;
    private final HuffmanTable[] dcTables;
    /**
     * Number of the next RST marker, cycling from 0 to 7.
     */
    private int restartIndex;
    /**
     * MCUs left before the next marker must be written.
     */
    private int restartPending;

    public HuffmanEncoder(ScanState state) {
        super(state);
        this.acFreq = new long[Limits.HUFFMAN_TABLE_SLOTS][];
        this.acTables = new HuffmanTable[Limits.HUFFMAN_TABLE_SLOTS];
        this.dcFreq = new long[Limits.HUFFMAN_TABLE_SLOTS][];
        this.dcTables = new HuffmanTable[Limits.HUFFMAN_TABLE_SLOTS];
    }

    public HuffmanTable[] collectTables() {
        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
        boolean[] dcCollected = new boolean[Limits.HUFFMAN_TABLE_SLOTS];
        boolean[] acCollected = new boolean[Limits.HUFFMAN_TABLE_SLOTS];
        ScanHeader scan = this.getScan().currentScan();
        for (int componentIndex = 0; componentIndex < scan.componentIds.length; componentIndex++) {
            byte dcTableId = this.getScan().getFrameHeader().getComponents()[scan.componentIds[componentIndex]].getDcTableId();
            byte acTableId = this.getScan().getFrameHeader().getComponents()[scan.componentIds[componentIndex]].getAcTableId();
            // Each table id is built once even when several components share it; for example, Y on
            // tables 0/0 and Cb and Cr on 1/1 yield four tables.
            if (!dcCollected[dcTableId & 0xFF]) {
                // buildTable writes into the frequency array, so its counts are used up after this
                // call.
                HuffmanTable table = this.buildTable(this.dcFreq[dcTableId & 0xFF]);
                table.setTableClass((byte) 0);
                table.setTableId(dcTableId);
                tables.addItem(table);
                dcCollected[dcTableId & 0xFF] = true;
            }
            if (!acCollected[acTableId & 0xFF]) {
                HuffmanTable table = this.buildTable(this.acFreq[acTableId & 0xFF]);
                table.setTableId(acTableId);
                table.setTableClass((byte) 1);
                tables.addItem(table);
                acCollected[acTableId & 0xFF] = true;
            }
        }
        return tables.toArray(new HuffmanTable[0]);
    }

    public void encode(CoefficientBlock[] entries) {
        // A pending count of zero means the interval ended with the previous MCU, so a marker
        // comes before this MCU's data.
        if (this.getScan().getRestartInterval() != 0 && this.restartPending == 0) this.emitRestart(this.restartIndex);
        for (int i = 0; i < this.getScan().getBlocksInMcu(); ++i) {
            int componentIndex = this.getScan().currentScan().getMcuMembership()[i];
            ScanComponent comp = this.getScan().getFrameHeader().getComponents()[componentIndex];
            // Each block's DC is coded as the difference from the previous DC stored under this
            // component id.
            this.writeBlock((entries[i]).getValues(),
                    this.dcPredictors[comp.getComponentId() & 0xff],
                    this.dcTables[comp.getDcTableId() & 0xff],
                    this.acTables[comp.getAcTableId() & 0xff]);
            this.dcPredictors[comp.getComponentId() & 0xff] = (entries[i]).getValues()[0];
        }
        if (this.getScan().getRestartInterval() != 0) {
            // Trace for interval 2: MCUs 1 and 2 bring the count to 0. MCU 3 first writes 0xFFD0,
            // reloads the count to 2 and ends at 1. MCU 5 then writes 0xFFD1.
            if (this.restartPending == 0) {
                this.restartPending = this.getScan().getRestartInterval();
                ++this.restartIndex;
                this.restartIndex &= 7;
            }
            --this.restartPending;
        }
    }

    public void finishScan() {
        this.getScan().getBitWriter().flush();
    }

    public void encodeScanBlocks(CoefficientBlock[] entries) {
        // Walks every entry given, whereas encodeBlock stops at the MCU's block count; otherwise
        // the two tally the same way.
        for (int i = 0; i < entries.length; i++) {
            int coeffIndex = this.getScan().currentScan().getMcuMembership()[i];
            ScanComponent comp = this.getScan().getFrameHeader().getComponents()[coeffIndex];
            this.countSymbols((entries[i]).getValues(),
                    this.dcPredictors[coeffIndex],
                    this.dcFreq[comp.getDcTableId() & 0xff],
                    this.acFreq[comp.getAcTableId() & 0xff]);
            // The raw DC becomes the predictor for this component's next block.
            this.dcPredictors[coeffIndex] = (entries[i]).getValues()[0];
        }
    }

    public void encodeBlock(CoefficientBlock[] entries) {
        for (int i = 0; i < this.getScan().getBlocksInMcu(); i++) {
            int coeffIndex = this.getScan().currentScan().getMcuMembership()[i];
            ScanComponent comp = this.getScan().getFrameHeader().getComponents()[coeffIndex];
            this.countSymbols((entries[i]).getValues(),
                    this.dcPredictors[coeffIndex],
                    this.dcFreq[comp.getDcTableId() & 0xff],
                    this.acFreq[comp.getAcTableId() & 0xff]);
            this.dcPredictors[coeffIndex] = (entries[i]).getValues()[0];
        }
    }

    public void prepareScan() {
        for (int i = 0; i < this.getScan().getBlocksInMcu(); ++i) {
            int componentIndex = this.getScan().currentScan().getMcuMembership()[i];
            ScanComponent comp = this.getScan().getFrameHeader().getComponents()[componentIndex];
            // Tables are stored under their own id, so components sharing an id share one slot;
            // class 1 is AC and any other class is DC.
            for (HuffmanTable table : this.getScan().getHuffmanTables().getValues())
                if ((table.getTableClass() & 0xff) == 1) {
                    if ((table.getTableId() & 0xff) == (comp.getAcTableId() & 0xff))
                        this.acTables[comp.getAcTableId() & 0xff] = table;
                } else {
                    if ((table.getTableId() & 0xff) == (comp.getDcTableId() & 0xff))
                        this.dcTables[comp.getDcTableId() & 0xff] = table;
                }
        }
        SystemArray.clear(this.dcPredictors, 0, this.dcPredictors.length);
        // With no interval, restartPending keeps its value and encode never looks at it.
        if (this.getScan().getRestartInterval() > 0) this.restartPending = this.getScan().getRestartInterval();
    }

    public void initScan() {
        ScanHeader scan = this.getScan().currentScan();
        for (int i = 0; i < scan.componentIds.length; i++) {
            // Arrays are allocated only on first use, so scans that share a table id keep adding
            // to the same counts until buildTable consumes them.
            if (this.dcFreq[this.getScan().getFrameHeader().getComponents()[scan.componentIds[i]].getDcTableId() & 0xff] ==
                    null) this.dcFreq[this.getScan().getFrameHeader().getComponents()[scan.componentIds[i]].getDcTableId() & 0xff] = new long[257];
            if (this.acFreq[this.getScan().getFrameHeader().getComponents()[scan.componentIds[i]].getAcTableId() & 0xff] ==
                    null) this.acFreq[this.getScan().getFrameHeader().getComponents()[scan.componentIds[i]].getAcTableId() & 0xff] = new long[257];
            this.dcPredictors[scan.componentIds[i]] = 0;
        }
    }

    public void countSymbols(short[] entries, int predictor, long[] dcFrequency, long[] acFrequency) {
        int r;
        int bitLength;
        int acv;
        // The DC category is the bit length of |diff|; for example, entries[0] = 3 after a
        // predictor of 8 gives diff -5 and category 3.
        int diff = entries[0] - predictor;
        if (diff < 0) diff = -diff;
        bitLength = 0;
        for (; diff != 0; diff >>= 1) ++bitLength;
        ++dcFrequency[bitLength];
        r = 0;
        for (int k = 1; k < Limits.BLOCK_SIZE; ++k) {
            acv = entries[ZigZagOrder.getOrder()[k]];
            if (acv == 0) {
                ++r;
                continue;
            }
            // Each full run of 16 zeros before a non-zero value is tallied as the ZRL symbol 0xF0
            // (240).
            while (r > 15) {
                ++acFrequency[240];
                r -= 16;
            }
            if (acv < 0) acv = -acv;
            bitLength = 1;
            while ((acv >>= 1) != 0) ++bitLength;
            // The symbol holds the run in its high nibble and the size in its low nibble; 18 zeros
            // followed by a 3, for example, tally one ZRL and symbol 0x22.
            ++acFrequency[(r << 4) + bitLength];
            r = 0;
        }
        // Trailing zeros end with an EOB, which is symbol 0.
        if (r > 0) ++acFrequency[0];
    }

    /**
     * Writes 0xFF followed by 0xD0 plus index (RST0 to RST7), then zeroes the predictors because
     * DC prediction restarts after each marker.
     */
    private void emitRestart(int index) {
        this.getScan().getBitWriter().flush();
        this.getScan().getBitWriter().writeByte((byte) 0xFF);
        this.getScan().getBitWriter().writeByte((byte) (208 + index));
        SystemArray.clear(this.dcPredictors, 0, this.dcPredictors.length);
    }

    private void writeBlock(short[] entries, int predictor, HuffmanTable dcTable, HuffmanTable acTable) {
        int r;
        int i;
        int bitLength;
        // For a negative value, diff - 1 leaves the one's complement in the low bits: diff -5
        // becomes -6, whose low 3 bits 010 decode back to -5.
        int diff = entries[0] - predictor;
        int temp = diff;
        if (temp < 0) {
            temp = -temp;
            --diff;
        }
        bitLength = 0;
        for (; temp != 0; temp >>= 1) ++bitLength;
        // DC differences above category 11 throw here; AC values above category 10 throw further
        // down.
        if (bitLength > (maxCategory + 1)) throw new SystemException2("Bad DCT coef");
        // Writes the category's code, then the low bitLength bits of diff as the amplitude.
        this.getScan().getBitWriter().writeBits(dcTable.getCodeByValue()[bitLength], dcTable.getSizeByValue()[bitLength]);
        if (bitLength != 0) this.getScan().getBitWriter().writeBits(diff, bitLength);
        r = 0;
        for (int k = 1; k < Limits.BLOCK_SIZE; ++k) {
            i = entries[ZigZagOrder.getOrder()[k]];
            if (i == 0) {
                ++r;
                continue;
            }
            while (r > 15) {
                this.getScan().getBitWriter().writeBits(acTable.getCodeByValue()[240], acTable.getSizeByValue()[240]);
                r -= 16;
            }
            diff = i;
            temp = i;
            if (temp < 0) {
                temp = -temp;
                --diff;
            }
            bitLength = 1;
            while ((temp >>= 1) != 0) ++bitLength;
            if (bitLength > maxCategory) throw new SystemException2("Bad dct coef");
            i = (r << 4) + bitLength;
            this.getScan().getBitWriter().writeBits(acTable.getCodeByValue()[i], acTable.getSizeByValue()[i]);
            this.getScan().getBitWriter().writeBits(diff, bitLength);
            r = 0;
        }
        // Only emitted when the block ends in zeros; a block whose last coefficient is non-zero
        // gets no EOB.
        if (r > 0) this.getScan().getBitWriter().writeBits(acTable.getCodeByValue()[0], acTable.getSizeByValue()[0]);
    }
}
