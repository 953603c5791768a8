/*
 * Encodes progressive JPEG scans in one of four modes: DC first, AC first, DC refinement or AC
 * refinement. beginScan or initCounters picks the mode from the scan header's spectral start and
 * high approximation bit. Every symbol passes through emitSymbol and every raw bit through
 * emitBits, so one encoding path serves two passes. While optimizing is true, symbols are only
 * counted into symbolCounts; buildHuffmanTables turns the counts into tables and clears the flag,
 * and a later pass writes codes from the state's tables. EOB runs and their buffered correction
 * bits carry across blocks until written.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.jpeg4.BitWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegScanState;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class ProgressiveScanEncoder extends ScanEncoderBase {
    private static final int bufferSize = 1000;
    /**
     * One row of 257 symbol counts per table id 0–3, allocated on first use and cleared at the
     * start of each scan.
     */
    private final long[][] symbolCounts;
    /**
     * Number of correction bits held in correctionBits for the blocks of the pending EOB run.
     */
    private int bufferLength;
    /**
     * Number of consecutive blocks ending in zeros that are not yet written; it stays at most
     * 32767 so that its length fits the 14-bit limit in emitEobRun.
     */
    private int eobRun;
    private int[] correctionBits;
    private byte tableId;
    private int encodingMode;
    private boolean optimizing;
    /**
     * Last DC value for each block-table slot, since DC first scans code differences.
     */
    private int[] previousDc;

    public ProgressiveScanEncoder(JpegScanState scanState, BitWriter2 writer) {
        super(scanState, writer);
        this.symbolCounts = new long[4][];
        this.previousDc = new int[5];
    }

    @Override
    public HuffmanTable[] buildHuffmanTables() {
        ObjectList tables = new ObjectList();

        // The pending EOB run has to be counted before tables are built, or its symbol would get
        // no code.
        emitEobRun();

        boolean[] seen = new boolean[4];
        ScanHeader header = getState().getCurrentScanHeader();
        boolean dcScan = (header.spectralStart & 255) == 0;

        for (int index = 0; index < header.componentIds.length; index++) {
            JpegComponent component = getState().getFrame().getSegments()[header.componentIds[index]];
            HuffmanTable huffmanTable = null;
            byte table = component.getDcTable();

            // seen builds each table id only once even when components share it; DC refinement
            // scans build nothing, since they send only raw bits.
            if (!seen[table & 255]) {
                if (dcScan) {
                    if (header.getApproxHigh() != 0) {
                        continue;
                    }

                    table = component.getAcTable();

                    if (seen[table & 255]) {
                        continue;
                    }

                    // In DC first scans the id comes from getAcTable and the table gets class 0;
                    // AC scans use getDcTable and class 1.
                    huffmanTable = buildHuffmanTable(symbolCounts[table & 255]);
                    huffmanTable.setTableClass((byte) 0);
                    huffmanTable.setTableId(table);
                } else {
                    huffmanTable = buildHuffmanTable(symbolCounts[table & 255]);
                    huffmanTable.setTableClass((byte) 1);
                    huffmanTable.setTableId(table);
                }

                tables.add3(huffmanTable);
                seen[table & 255] = true;
            }
        }

        // Clearing the flag switches emitSymbol and emitBits from counting to writing.
        this.optimizing = false;
        return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeFirstScan(short[][] blocks) {
        // The mode is set by beginScan or initCounters; before either call it is 0, so blocks are
        // encoded as DC first.
        switch (this.encodingMode) {
            case 0:
                encodeDcFirst(blocks);
                break;
            case 1:
                encodeAcFirst(blocks);
                break;
            case 2:
                encodeDcRefine(blocks);
                break;
            case 3:
                encodeAcRefine(blocks);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void flush() {
        emitEobRun();
        flushBuffer();
    }

    @Override
    public void encodeNextScan(short[][] blocks) {
        this.optimizing = true;
        encodeFirstScan(blocks);
    }

    @Override
    public void beginScan() {
        this.previousDc = new int[5];

        boolean dcScan = (getState().getCurrentScanHeader().spectralStart & 255) == 0;
        ScanHeader header = getState().getCurrentScanHeader();
        for (int index = 0; index < header.componentIds.length; index++) {
            int componentIndex = header.componentIds[index];
            JpegComponent component = getState().getFrame().getSegments()[componentIndex];
            byte table = dcScan ? component.getAcTable() : component.getDcTable();

            if (!dcScan) {
                this.tableId = table;
                if (this.correctionBits == null) {
                    this.correctionBits = new int[bufferSize];
                }
            }

            // Allocates this table's counts on first use and zeroes them; AC scans also record
            // tableId and make sure the correction buffer exists.
            if (this.symbolCounts[table & 255] == null) {
                this.symbolCounts[table & 255] = new long[257];
            }

            SystemArray.clear(this.symbolCounts[table & 255], 0, 257);
        }

        // A high approximation bit of 0 marks a first scan; any other value marks a refinement.
        if (header.getApproxHigh() == 0) {
            this.encodingMode = dcScan ? 0 : 1;
        } else {
            this.encodingMode = dcScan ? 2 : 3;
        }
    }

    @Override
    public void initCounters() {
        // Prepares the counting pass. It selects the mode and clears counts as beginScan does,
        // leaves optimizing on, allocates a fresh correction buffer only for AC refinement, and
        // calls setPending(true).
        this.optimizing = true;
        boolean dcScan = (getState().getCurrentScanHeader().spectralStart & 255) == 0;

        ScanHeader header = getState().getCurrentScanHeader();
        for (int index = 0; index < header.componentIds.length; index++) {
            int componentIndex = header.componentIds[index];
            JpegComponent component = getState().getFrame().getSegments()[componentIndex];

            byte table = dcScan ? component.getAcTable() : component.getDcTable();

            this.tableId = table;
            if (this.symbolCounts[table & 255] == null) {
                this.symbolCounts[table & 255] = new long[257];
            }

            SystemArray.clear(this.symbolCounts[table & 255], 0, this.symbolCounts[table & 255].length);
        }

        if (header.getApproxHigh() == 0) {
            this.encodingMode = dcScan ? 0 : 1;
        } else {
            this.encodingMode = dcScan ? 2 : 3;

            if (!dcScan) {
                this.correctionBits = new int[bufferSize];
            }
        }

        setPending(true);
    }

    public final void encodeAcFirst(short[][] blocks) {
        int zeroRun = 0;

        int precision = getState().getQuantizer().getPrecision() & 255;

        for (int coefIndex = getState().getCurrentScanHeader().spectralStart & 255; coefIndex <= (getState().getCurrentScanHeader().spectralEnd & 255); coefIndex++) {
            short coefficient = blocks[0][ZigZagOrder.getOrder()[coefIndex]];

            if (coefficient == 0) {
                zeroRun++;
                continue;
            }

            int shifted;
            int magnitude;
            // Point transform: the absolute value is shifted right by Al. For negatives the
            // amplitude is ~shifted, so −5 with Al 0 gives shifted 5 and amplitude −6, which is
            // the value minus one.
            if (coefficient < 0) {
                shifted = (-coefficient >> getState().getCurrentScanHeader().getApproxLow());
                magnitude = ~shifted;
            } else {
                shifted = (coefficient >> getState().getCurrentScanHeader().getApproxLow());
                magnitude = shifted;
            }

            if (shifted == 0) {
                zeroRun++;
                continue;
            }

            // A pending EOB run must be written before this block's first coded coefficient.
            if (this.eobRun > 0) {
                emitEobRun();
            }

            // Runs longer than 15 are split off with ZRL symbol 240, each standing for 16 zeros.
            while (zeroRun > 15) {
                emitSymbol(false, this.tableId, 240);
                zeroRun -= 16;
            }

            // size is the bit length of the shifted value (5 gives 3). The symbol packs run and
            // size, so run 2 with size 3 gives 35.
            int size = 1;
            while ((shifted >>= 1) != 0) {
                size++;
            }

            if (precision == 8) {
                if (size > acBits8) {
                    throw new SystemException2("Bad DCT coef");
                }
            } else if (precision == 12) {
                if (size > acBits12) {
                    throw new SystemException2("Bad DCT coef");
                }
            } else {
                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample." );
            }

            emitSymbol(false, this.tableId, (zeroRun << 4) + size);
            emitBits(magnitude, size);
            zeroRun = 0;
        }

        // Trailing zeros are not coded. The block joins the EOB run instead, and the run is
        // written early once it reaches 32767.
        if (zeroRun > 0) {
            this.eobRun++;
            if (this.eobRun == 32767) {
                emitEobRun();
            }
        }
    }

    public final void encodeDcFirst(short[][] blocks) {
        for (int comp = 0; comp < getState().getSampleIndex(); comp++) {
            int value = blocks[comp][0] >> getState().getCurrentScanHeader().getApproxLow();
            // Example: previous 10 and current 7 give diff −3, encoded −4 and size 2; the size is
            // the symbol, and extra bits follow only when it is nonzero.
            int diff = value - this.previousDc[getState().getCurrentScanHeader().getBlockTable()[comp]];
            this.previousDc[getState().getCurrentScanHeader().getBlockTable()[comp]] = value;
            int encoded = diff;

            if (diff < 0) {
                diff = -diff;
                encoded--;
            }

            int size = 0;
            while (diff != 0) {
                size++;
                diff >>= 1;
            }

            int precision = getState().getQuantizer().getPrecision() & 255;
            if (precision == 8) {
                if (size > dcBits8) {
                    throw new SystemException2("Bad DCT coef");
                }
            } else if (precision == 12) {
                if (size > dcBits12) {
                    throw new SystemException2("Bad DCT coef");
                }
            } else {
                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample." );
            }

            int tableIndex = getState().getCurrentScanHeader().getBlockTable()[comp];
            emitSymbol(true, getState().getFrame().getSegments()[tableIndex].getAcTable(), size);

            if (size != 0) {
                emitBits(encoded, size);
            }
        }
    }

    public final void encodeAcRefine(short[][] blocks) {
        // The first pass stores absolute point-transformed values and sets lastOne to the last
        // position whose value is exactly 1, meaning it becomes significant in this scan.
        int lastOne = 0;
        int[] shiftedValues = new int[64];

        ScanHeader header = getState().getCurrentScanHeader();

        for (int pos = header.spectralStart & 255; pos <= (header.spectralEnd & 255); pos++) {
            int value = blocks[0][ZigZagOrder.getOrder()[pos]];
            if (value < 0) {
                value = -value;
            }

            int shifted = value >> header.getApproxLow();
            shiftedValues[pos] = shifted;

            if (shifted == 1) {
                lastOne = pos;
            }
        }

        int zeroRun = 0;
        int correctionCount = 0;
        // This block's correction bits are appended after those already buffered for the pending
        // EOB run.
        int bufferStart = this.bufferLength;

        for (int pos = header.spectralStart & 255; pos <= (header.spectralEnd & 255); pos++) {
            int shiftedValue = shiftedValues[pos];
            if (shiftedValue == 0) {
                zeroRun++;
                continue;
            }

            // A ZRL is sent only while a newly significant coefficient still follows, so zeros
            // after lastOne are left to the EOB run; each ZRL first writes the pending run and the
            // buffered bits.
            while (zeroRun > 15 && pos <= lastOne) {
                emitEobRun();
                emitSymbol(false, this.tableId, 240);
                zeroRun -= 16;
                emitCorrectionBits(bufferStart, correctionCount);
                bufferStart = 0;
                correctionCount = 0;
            }

            // Coefficients that were already significant send only their next bit as a correction
            // bit and do not end the zero run.
            if (shiftedValue > 1) {
                this.correctionBits[bufferStart + correctionCount] = (char) (shiftedValue & 1);
                correctionCount++;
                continue;
            }

            // For a newly significant coefficient, the encoder writes the run, then symbol (run <<
            // 4) + 1, then a sign bit (1 positive, 0 negative), then the correction bits gathered
            // before it.
            emitEobRun();
            emitSymbol(false, this.tableId, (zeroRun << 4) + 1);

            emitBits(blocks[0][ZigZagOrder.getOrder()[pos]] < 0 ? 0 : 1, 1);

            emitCorrectionBits(bufferStart, correctionCount);
            bufferStart = 0;
            correctionCount = 0;
            zeroRun = 0;
        }

        // A block with leftover zeros or correction bits joins the EOB run and keeps its bits
        // buffered. The run is written at 32767, or once the buffer passes 1000 − 63 = 937, so
        // that the next block's up to 63 bits still fit.
        if (zeroRun > 0 || correctionCount > 0) {
            this.eobRun++;
            this.bufferLength += correctionCount;
            if (this.eobRun == 32767 || this.bufferLength > bufferSize - 63) {
                emitEobRun();
            }
        }
    }

    public final void encodeDcRefine(short[][] blocks) {
        for (int comp = 0; comp < getState().getSampleIndex(); comp++) {
            // DC refinement sends no Huffman symbols, only one raw bit per block taken from the DC
            // value shifted right by Al.
            emitBits(blocks[comp][0] >> getState().getCurrentScanHeader().getApproxLow(), 1);
        }
    }

    private void emitBits(int value, int length) {
        if (!this.optimizing) {
            this.rawDataWriter.writeBits(value, length);
        }
    }

    private void emitCorrectionBits(int start, int count) {
        if (this.optimizing) {
            return;
        }

        for (int index = 0; index < count; index++) {
            emitBits(this.correctionBits[start + index], 1);
        }
    }

    private void flushBuffer() {
        if (!this.optimizing) {
            this.rawDataWriter.flush();
        }
    }

    private void emitEobRun() {
        if (this.eobRun > 0) {
            // nbits is the run's bit length minus one: a run of 5 gives 2, symbol 32, then the run
            // value with length 2. A run of 32767 gives 14, the largest value accepted.
            int run = this.eobRun;
            int nbits = 0;
            while ((run >>= 1) != 0) {
                nbits++;
            }

            if (nbits > 14) {
                throw new SystemException2("Huff missing code");
            }

            emitSymbol(false, this.tableId, nbits << 4);

            if (nbits != 0) {
                emitBits(this.eobRun, nbits);
            }

            this.eobRun = 0;
            // The correction bits buffered for the run follow its code, and then the buffer is
            // emptied.
            emitCorrectionBits(0, this.bufferLength);
            this.bufferLength = 0;
        }
    }

    private void emitSymbol(boolean isDc, byte tableIndex, int symbol) {
        if (this.optimizing) {
            // While counting, the row is chosen by table id alone, whatever the value of isDc.
            this.symbolCounts[tableIndex & 255][symbol]++;
            return;
        }

        // Non-DC tables are looked up 16 entries further on
        if (!isDc) {
            tableIndex = (byte) ((tableIndex & 255) + 16);
        }

        emitBits(((HuffmanTable) getState().getDcTables().getItem(Byte.valueOf(tableIndex))).getCodeByValue()[symbol],
                ((HuffmanTable) getState().getDcTables().getItem(Byte.valueOf(tableIndex))).getSizeByValue()[symbol]);
    }

    private void flushEobRun() {
        emitEobRun();
        this.rawDataWriter.flush();
    }

    private static final class ScanKind extends EnumBase {
        public final static int dcFirst = 0;
        public final static int acFirst = 1;
        public final static int dcRefine = 2;
        public final static int acRefine = 3;

        static {
            register(new SimpleEnumInfo(ScanKind.class, Integer.class) {
                {
                    addValue("DCFirstEncoder", dcFirst);
                    addValue("ACFirstEncoder", acFirst);
                    addValue("DCRefineEncoder", dcRefine);
                    addValue("ACRefineEncoder", acRefine);
                }
            });
        }
    }

}
