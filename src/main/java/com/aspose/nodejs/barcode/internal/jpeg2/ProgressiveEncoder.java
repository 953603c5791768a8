/*
 * Writes progressive JPEG scans in two passes over the same blocks. While gatherOnly is set by
 * initScan or encodeScanBlocks, emitSymbol only counts symbols into per-table histograms and every
 * bit write is skipped. collectTables flushes the pending EOB run into those counts, builds
 * Huffman tables from them and clears gatherOnly. encode then writes Huffman codes and extra bits
 * to the scan's bit writer, and finishScan flushes the last EOB run and the writer. prepareScan
 * and initScan each pick one of four modes from the spectral band and the high approximation bit,
 * and clear the histograms of the tables the scan uses.
 */
package com.aspose.nodejs.barcode.internal.jpeg2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.jpeg.CoefficientBlock;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpeg.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg.ScanState;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class ProgressiveEncoder extends HuffmanEncoderBase {

    /**
     * Capacity of bitBuffer, which holds correction bits kept back while an AC refinement EOB run
     * is pending.
     */
    private static final int MAX_BUFFER = 1000;
    /**
     * Symbol counts indexed by table id, 257 slots each; a DC table and an AC table with the same
     * id share a slot.
     */
    private final long[][] histograms = new long[4][];
    /**
     * Count of correction bits in bitBuffer that wait for the pending EOB run to be written.
     */
    private int bufferLength;
    /**
     * Blocks that end in the current, not yet written EOB run; flushed at 32767.
     */
    private int pendingEob;
    private int[] bitBuffer;
    /**
     * Table id used for AC symbols and EOB runs; initScan may also store a DC id here.
     */
    private byte currentTable;
    private int mode;
    private boolean gatherOnly;
    /**
     * Previous point-transformed DC value per component id, used to form differences; prepareScan
     * resets it.
     */
    private int[] lastDc = new int[Limits.MAX_COMPONENT_ID + 1];

    private static final class ProgressiveEncodeMode extends EnumBase {
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            register(new SimpleEnumInfo(ProgressiveEncodeMode.class, Integer.class) {{
                addValue("DCFirstEncoder", DC_FIRST);
                addValue("ACFirstEncoder", AC_FIRST);
                addValue("DCRefineEncoder", DC_REFINE);
                addValue("ACRefineEncoder", AC_REFINE);
            }});
        }
    }

    public ProgressiveEncoder(ScanState scan) {
        super(scan);
    }

    @Override
    public HuffmanTable[] collectTables() {
        ObjectList tables = new ObjectList();
        flushEobRun();
        boolean[] seen = new boolean[Limits.HUFFMAN_TABLE_SLOTS];
        ScanHeader header = getScan().currentScan();
        boolean firstScan = (header.spectralStart & 0xff) == 0;
        for (int idx = 0; idx < header.componentIds.length; idx++) {
            ScanComponent comp = getScan().getFrameHeader().getComponents()[header.componentIds[idx]];
            HuffmanTable table = null;
            byte tableId = comp.getAcTableId();
            if (!seen[tableId & 0xff]) {
                if (firstScan) {
                    if (header.getApproximationHigh() != 0) {
                        continue;
                    }
                    tableId = comp.getDcTableId();
                    if (seen[tableId & 0xff]) {
                        continue;
                    }
                    table = buildTable(histograms[tableId & 0xff]);
                    table.setTableClass((byte)0);
                    table.setTableId(tableId);
                } else {
                    table = buildTable(histograms[tableId]);
                    table.setTableClass((byte)1);
                    table.setTableId(tableId);
                }
                tables.add(table);
                seen[tableId & 0xff] = true;
            }
        }
        // From here on, emitSymbol and the bit writes go to the output.
        gatherOnly = false;
        return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encode(CoefficientBlock[] blocks) {
        switch (mode) {
            case ProgressiveEncodeMode.AC_FIRST:
                encodeACFirst(blocks);
                break;
            case ProgressiveEncodeMode.AC_REFINE:
                encodeACRefine(blocks);
                break;
            case ProgressiveEncodeMode.DC_FIRST:
                encodeDCFirst(blocks);
                break;
            case ProgressiveEncodeMode.DC_REFINE:
                encodeDCRefine(blocks);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void finishScan() {
        flushEobRun();
        writeEndOfScan();
    }

    @Override
    public void encodeScanBlocks(CoefficientBlock[] blocks) {
        gatherOnly = true;
        encode(blocks);
    }

    @Override
    public void prepareScan() {
        lastDc = new int[Limits.MAX_COMPONENT_ID + 1];
        boolean firstScan = (getScan().currentScan().spectralStart & 0xff) == 0;
        ScanHeader header = getScan().currentScan();
        for (int idx = 0; idx < header.componentIds.length; idx++) {
            int component = header.componentIds[idx];
            ScanComponent comp = getScan().getFrameHeader().getComponents()[component];
            byte tableId = firstScan ? comp.getDcTableId() : comp.getAcTableId();
            if (!firstScan) {
                currentTable = tableId;
                if (bitBuffer == null) {
                    bitBuffer = new int[MAX_BUFFER];
                }
            }
            if (histograms[tableId & 0xff] == null) {
                histograms[tableId & 0xff] = new long[257];
            }
            SystemArray.clear(histograms[tableId & 0xff], 0, 257);
        }
        if (header.getApproximationHigh() == 0) {
            mode = firstScan ? ProgressiveEncodeMode.DC_FIRST : ProgressiveEncodeMode.AC_FIRST;
        } else {
            mode = firstScan ? ProgressiveEncodeMode.DC_REFINE : ProgressiveEncodeMode.AC_REFINE;
        }
    }

    @Override
    public void initScan() {
        gatherOnly = true;
        boolean firstScan = (getScan().currentScan().spectralStart & 0xff) == 0;
        ScanHeader header = getScan().currentScan();
        for (int idx = 0; idx < header.componentIds.length; idx++) {
            int component = header.componentIds[idx];
            ScanComponent comp = getScan().getFrameHeader().getComponents()[component];
            byte tableId = firstScan ? comp.getDcTableId() : comp.getAcTableId();
            currentTable = tableId;
            if (histograms[tableId & 0xff] == null) {
                histograms[tableId & 0xff] = new long[257];
            }
            SystemArray.clear(histograms[tableId & 0xff], 0, histograms[tableId & 0xff].length);
        }
        if (header.getApproximationHigh() == 0) {
            mode = firstScan ? ProgressiveEncodeMode.DC_FIRST : ProgressiveEncodeMode.AC_FIRST;
        } else {
            mode = firstScan ? ProgressiveEncodeMode.DC_REFINE : ProgressiveEncodeMode.AC_REFINE;
            if (!firstScan) {
                bitBuffer = new int[MAX_BUFFER];
            }
        }
    }

    public void encodeACFirst(CoefficientBlock[] blocks) {
        int zeroRun = 0;
        for (int coef = getScan().currentScan().spectralStart & 0xff; coef <= (getScan().currentScan().spectralEnd & 0xff);
                coef++) {
            short value = blocks[0].getValues()[ZigZagOrder.getOrder()[coef]];
            if (value == 0) {
                zeroRun++;
                continue;
            }
            int magnitude;
            int bits;
            // Point transform on the magnitude. A negative value is written as its one's
            // complement; e.g. -5 with Al=0 gives magnitude 5, with 010 as the low three bits.
            if (value < 0) {
                magnitude = -value >> getScan().currentScan().getApproximationLow();
                bits = ~magnitude;
            } else {
                magnitude = value >> getScan().currentScan().getApproximationLow();
                bits = magnitude;
            }
            // A value that shifts down to zero counts as a zero coefficient.
            if (magnitude == 0) {
                zeroRun++;
                continue;
            }
            // A nonzero coefficient ends the pending EOB run, so that run is written before this
            // symbol.
            if (pendingEob > 0) {
                flushEobRun();
            }
            // Runs over 15 become ZRL symbols (240), each standing for 16 zeros.
            while (zeroRun > 15) {
                emitSymbol(false, currentTable, 240);
                zeroRun -= 16;
            }
            // size is the bit length of the magnitude; e.g. 12 with Al=1 gives 6 and size 3, and
            // after two zeros the symbol is 0x23.
            int size = 1;
            while ((magnitude >>= 1) != 0) {
                ++size;
            }
            if (size > maxCategory) {
                throw new SystemException2("Bad dct coef");
            }
            emitSymbol(false, currentTable, (zeroRun << 4) + size);
            writeBits(bits, size);
            zeroRun = 0;
        }
        // Trailing zeros add this block to an EOB run. The run is flushed at 32767 blocks, whose
        // length still fits in 14 extra bits.
        if (zeroRun > 0) {
            ++pendingEob;
            if (pendingEob == 32767) {
                flushEobRun();
            }
        }
    }

    public void encodeDCFirst(CoefficientBlock[] blocks) {
        for (int comp = 0; comp < getScan().getBlocksInMcu(); comp++) {
            int value = blocks[comp].getValues()[0] >> getScan().currentScan().getApproximationLow();
            int diff = value - lastDc[getScan().currentScan().getMcuMembership()[comp]];
            lastDc[getScan().currentScan().getMcuMembership()[comp]] = value;
            int bits = diff;
            // For a negative difference, bits becomes diff-1, and its low size bits are the one's
            // complement of |diff|; e.g. 10 after 13 gives diff -3, bits -4, size 2, written as
            // 00.
            if (diff < 0) {
                diff = -diff;
                --bits;
            }
            int size = 0;
            while (diff != 0) {
                diff >>= 1;
                ++size;
            }
            if (size > maxCategory + 1) {
                throw new SystemException2("Bad dct coef");
            }
            int component = getScan().currentScan().getMcuMembership()[comp];
            emitSymbol(true, getScan().getFrameHeader().getComponents()[component].getDcTableId(), size);
            if (size != 0) {
                writeBits(bits, size);
            }
        }
    }

    public void encodeACRefine(CoefficientBlock[] blocks) {
        // First pass: absBits holds each band magnitude after the shift, and lastOne is the last
        // position whose shifted magnitude is exactly 1, meaning it becomes nonzero in this scan.
        int lastOne = 0;
        int[] absBits = new int[Limits.BLOCK_SIZE];
        ScanHeader header = getScan().currentScan();
        for (int coef = header.spectralStart & 0xff; coef <= (header.spectralEnd & 0xff); coef++) {
            int absValue = blocks[0].getValue(ZigZagOrder.getOrder()[coef]);
            if (absValue < 0) {
                absValue = -absValue;
            }
            int shifted = absValue >> header.getApproximationLow();
            absBits[coef] = shifted;
            if (shifted == 1) {
                lastOne = coef;
            }
        }
        int zeroRun = 0;
        int newCoefs = 0;
        int bufferStart = bufferLength;
        for (int coef = header.spectralStart & 0xff; coef <= (header.spectralEnd & 0xff); coef++) {
            int absShifted = absBits[coef];
            if (absShifted == 0) {
                ++zeroRun;
                continue;
            }
            // ZRL is emitted only when a new coefficient still follows; zeros after lastOne are
            // left to the EOB run. Before each ZRL the pending run, its buffered bits and this
            // block's bits so far are written.
            while (zeroRun > 15 && coef <= lastOne) {
                flushEobRun();
                emitSymbol(false, currentTable, 240);
                zeroRun -= 16;
                emitBufferedBits(bufferStart, newCoefs);
                bufferStart = 0;
                newCoefs = 0;
            }
            // An already-nonzero coefficient contributes its bit Al as a correction bit, buffered
            // until the next symbol goes out.
            if (absShifted > 1) {
                bitBuffer[bufferStart + newCoefs] = (char)(absShifted & 1);
                ++newCoefs;
                continue;
            }
            // A new coefficient: the pending run is written, then symbol (run<<4)+1, a sign bit (1
            // for positive) and the buffered correction bits.
            flushEobRun();
            emitSymbol(false, currentTable, (zeroRun << 4) + 1);
            writeBits((blocks[0].getValues()[ZigZagOrder.getOrder()[coef]] < 0 ? 0 : 1), 1);
            emitBufferedBits(bufferStart, newCoefs);
            bufferStart = 0;
            newCoefs = 0;
            zeroRun = 0;
        }
        // The block ends in an EOB run, and its correction bits stay in bitBuffer. The run is
        // flushed at 32767 blocks, or once more than 937 bits wait, which leaves room for another
        // block's bits.
        if (zeroRun > 0 || newCoefs > 0) {
            ++pendingEob;
            bufferLength += newCoefs;
            if (pendingEob == 32767 || bufferLength > MAX_BUFFER - Limits.BLOCK_SIZE + 1) {
                flushEobRun();
            }
        }
    }

    /**
     * Writes one bit per MCU block, taken from the DC shifted right by Al, with no Huffman symbol.
     */
    public void encodeDCRefine(CoefficientBlock[] blocks) {
        for (int comp = 0; comp < getScan().getBlocksInMcu(); comp++) {
            writeBits(blocks[comp].getValues()[0] >> getScan().currentScan().getApproximationLow(), 1);
        }
    }

    private void writeBits(int bits, int count) {
        if (!gatherOnly) {
            getScan().getBitWriter().writeBits(bits, count);
        }
    }

    private void emitBufferedBits(int start, int count) {
        if (gatherOnly) {
            return;
        }
        for (int index = 0; index < count; index++) {
            writeBits(bitBuffer[start + index], 1);
        }
    }

    private void writeEndOfScan() {
        if (!gatherOnly) {
            getScan().getBitWriter().flush();
        }
    }

    /**
     * size is floor(log2(pendingEob)). The symbol is size<<4, followed by the low size bits, with
     * the leading 1 implied; e.g. 5 gives size 2, symbol 0x20 and bits 01. All buffered correction
     * bits follow.
     */
    private void flushEobRun() {
        if (pendingEob > 0) {
            int remaining = pendingEob;
            int size = 0;
            while ((remaining >>= 1) != 0) {
                ++size;
            }
            if (size > 14) {
                throw new SystemException2("Huff missing code");
            }
            emitSymbol(false, currentTable, size << 4);
            if (size != 0) {
                writeBits(pendingEob, size);
            }
            pendingEob = 0;
            emitBufferedBits(0, bufferLength);
            bufferLength = 0;
        }
    }

    private void forceEndOfScan() {
        flushEobRun();
        getScan().getBitWriter().flush();
    }

    /**
     * When counting, the symbol is tallied under the table id. When writing, AC tables are looked
     * up at 16 plus the id and DC tables at the id, and the symbol's code and length are written.
     */
    private void emitSymbol(boolean isDc, byte table, int symbol) {
        if (gatherOnly) {
            histograms[table & 0xff][symbol] += 1L;
        } else {
            if (!isDc) {
                table = (byte)(16 + (table & 0xff));
            }
            writeBits(getScan().getHuffmanTables().get(table).getCodeByValue()[symbol],
                    getScan().getHuffmanTables().get(table).getSizeByValue()[symbol]);
        }
    }
}
