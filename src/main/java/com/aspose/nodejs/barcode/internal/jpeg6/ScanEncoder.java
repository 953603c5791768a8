/*
 * Entropy-codes the blocks of a baseline JPEG scan in two passes. In the counting pass,
 * initCounters allocates a frequency array per table id and sets the pending flag. Each
 * encodeNextScan call then tallies one set of blocks through countBlock, and buildHuffmanTables
 * turns the tallies into tables. In the writing pass, beginScan binds those tables and clears the
 * DC predictions, and each encodeFirstScan call writes Huffman codes and magnitude bits to
 * rawDataWriter, adding restart markers when an interval is set. previousDc carries the last DC
 * values between calls so only differences are coded.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException;
import com.aspose.nodejs.barcode.internal.jpeg4.BitWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegScanState;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class ScanEncoder extends ScanEncoderBase {
    /**
     * Last DC value per index, cleared at scan start and at each restart marker.
     */
    private final int[] previousDc = new int[10];
    /**
     * Per table id there are 257 counts: 256 symbols plus the slot buildHuffmanTable reserves.
     */
    private final long[][] acFrequencies = new long[4][];
    private final HuffmanTable[] dcTables = new HuffmanTable[4];
    private final long[][] dcFrequencies = new long[4][];
    private final HuffmanTable[] acTables = new HuffmanTable[4];
    /**
     * Id, 0 to 7, of the next restart marker.
     */
    private int restartMarker;
    /**
     * Number of encodeFirstScan calls left before a marker is due. Zero with an interval
     * configured means the next call starts with a marker.
     */
    private int restartInterval;
    /**
     * Largest DC and AC size category allowed at the sample precision; any larger value raises
     * BarcodeException.
     */
    private int maxDcBits;
    private int maxAcBits;

    public ScanEncoder(JpegScanState encoderState, BitWriter2 rawDataWriter) {
        super(encoderState, rawDataWriter);
        // Without a quantizer, 8-bit precision is assumed. Only 8 and 12 are accepted.
        int jpegQuality = 8;
        if (encoderState.getQuantizer() != null) {
            jpegQuality = encoderState.getQuantizer().getSamplePrecision() & 0xFF;
        }
        if (jpegQuality == 8) {
            maxDcBits = dcBits8;
            maxAcBits = acBits8;
        } else if (jpegQuality == 12) {
            maxDcBits = dcBits12;
            maxAcBits = acBits12;
        } else {
            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
        }
    }

    @Override
    public HuffmanTable[] buildHuffmanTables() {
        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
        // Records which table ids are already built, so components sharing an id yield one table
        // per id.
        boolean[] dcBuilt = new boolean[4];
        boolean[] acBuilt = new boolean[4];
        ScanHeader scanHeader = getState().getCurrentScanHeader();
        for (int pos = 0; pos < scanHeader.componentIds.length; ++pos) {
            JpegComponent component = getState().getFrame().getSegments()[scanHeader.componentIds[pos]];
            byte acTable = component.getAcTable();
            byte dcTable = component.getDcTable();
            // DC statistics and class 0 tables are keyed by the component's getAcTable id, and AC
            // ones by getDcTable. initCounters, encodeNextScan, beginScan and encodeFirstScan all
            // use the same pairing, so it must change everywhere at once.
            if (!dcBuilt[acTable & 0xFF]) {
                // buildHuffmanTable overwrites the frequency array it is given, so the counts
                // cannot be reused after this call.
                HuffmanTable table = buildHuffmanTable(dcFrequencies[acTable & 0xFF]);
                table.setTableClass((byte) 0);
                table.setTableId(acTable);
                tables.add3(table);
                dcBuilt[acTable & 0xFF] = true;
            }
            if (acBuilt[dcTable & 0xFF]) continue;
            HuffmanTable table = buildHuffmanTable(acFrequencies[dcTable & 0xFF]);
            table.setTableId(dcTable);
            table.setTableClass((byte) 1);
            tables.add3(table);
            acBuilt[dcTable & 0xFF] = true;
        }
        return tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeFirstScan(short[][] data) {
        // Trace with interval 2. beginScan sets the count to 2, and the first two calls bring it
        // to 0. The third call writes RST0 first, reloads the count to 2 and decrements it to 1,
        // so RST1 comes before the fifth call. Ids wrap after 7.
        if (getState().getRestartInterval() != 0 && restartInterval == 0) {
            writeRestartMarker(restartMarker);
        }
        int[] blockTable = getState().getCurrentScanHeader().getBlockTable();
        JpegComponent[] components = getState().getFrame().getSegments();
        int count = getState().getSampleIndex();
        for (int sample = 0; sample < count; ++sample) {
            JpegComponent component = components[blockTable[sample]];
            // acTables holds class 0 tables and dcTables holds class 1 tables (see beginScan). The
            // first table passed therefore codes the DC value and the second the AC values.
            encodeBlock(data[sample], previousDc[component.getPrecision() & 0xFF], acTables[component.getAcTable() & 0xFF], dcTables[component.getDcTable() & 0xFF]);
            previousDc[component.getPrecision() & 0xFF] = data[sample][0];
        }
        if (getState().getRestartInterval() != 0 && restartInterval == 0) {
            restartInterval = getState().getRestartInterval();
            ++restartMarker;
            restartMarker &= 7;
        }
        if (restartInterval > 0) {
            --restartInterval;
        }
    }

    @Override
    public void flush() {
        rawDataWriter.flush();
    }

    @Override
    public void encodeNextScan(short[][] data) {
        int[] blockTable = getState().getCurrentScanHeader().getBlockTable();
        JpegComponent[] components = getState().getFrame().getSegments();
        for (int pos = 0; pos < getState().getSampleIndex(); ++pos) {
            int idx = blockTable[pos];
            JpegComponent component = components[idx];
            // Counts symbols only; nothing is written to rawDataWriter.
            countBlock(data[pos], previousDc[idx], dcFrequencies[component.getAcTable() & 0xFF], acFrequencies[component.getDcTable() & 0xFF]);
            previousDc[idx] = data[pos][0];
        }
    }

    @Override
    public void beginScan() {
        for (int pos = 0; pos < getState().getSampleIndex(); ++pos) {
            int componentId = getState().getCurrentScanHeader().getBlockTable()[pos];
            JpegComponent component = getState().getFrame().getSegments()[componentId];
            Iterator<HuffmanTable> huffTables = getState().getDcTables().getValues().iterator();
            try {
                while (huffTables.hasNext()) {
                    HuffmanTable t = huffTables.next();
                    // Class 1 tables are stored in dcTables under the getDcTable id, and class 0
                    // tables in acTables under getAcTable.
                    if ((t.getTableClass() & 0xFF) == 1) {
                        if (t.getTableId() == component.getDcTable()) {
                            dcTables[component.getDcTable() & 0xFF] = t;
                        }
                        continue;
                    }
                    if (t.getTableId() != component.getAcTable()) continue;
                    acTables[component.getAcTable() & 0xFF] = t;
                }
            } finally {
                if (TypeUtil.isInstanceOf(huffTables, Disposable2.class)) {
                    ((Disposable2) huffTables).dispose();
                }
            }
        }
        SystemArray.clear(previousDc, 0, previousDc.length);
        if (getState().getRestartInterval() > 0) {
            restartInterval = getState().getRestartInterval();
        }
    }

    @Override
    public void initCounters() {
        ScanHeader scanHeader = getState().getCurrentScanHeader();
        for (int pos = 0; pos < scanHeader.componentIds.length; ++pos) {
            JpegComponent component = getState().getFrame().getSegments()[scanHeader.componentIds[pos]];
            // An array is only allocated when missing; an existing array for the id is reused as
            // it stands.
            if (dcFrequencies[component.getAcTable() & 0xFF] == null) {
                dcFrequencies[component.getAcTable() & 0xFF] = new long[257];
            }
            if (acFrequencies[component.getDcTable() & 0xFF] == null) {
                acFrequencies[component.getDcTable() & 0xFF] = new long[257];
            }
            previousDc[scanHeader.componentIds[pos]] = 0;
        }
        setPending(true);
    }

    // Gathers symbol statistics for one block instead of writing it
    public final void countBlock(short[] zz, int prevDc, long[] dcFreq, long[] acFreq) {
        // The DC symbol is the bit length of the difference from the previous DC. A difference of
        // -5 has size 3, so dcFreq[3] is incremented.
        int diff = zz[0] - prevDc;
        int absDiff = diff < 0 ? -diff : diff;
        int dcNBits = 0;
        while (absDiff != 0) {
            ++dcNBits;
            absDiff >>= 1;
        }
        if (dcNBits > maxDcBits) {
            throw new BarcodeException(StringUtil.concatAll(new String[]{"The DC coefficient is not valid. The maximum number of bits for DC coefficient is ", IntFormatter.toText(maxDcBits)}));
        }
        int n = dcNBits;
        dcFreq[n] = dcFreq[n] + 1L;
        int curZero = 0;
        for (int i = 1; i < 64; ++i) {
            int val = zz[ZigZagOrder.getOrder()[i]];
            if (val == 0) {
                ++curZero;
                continue;
            }
            // Runs of more than 15 zeros are split into 16-zero symbols (0xF0 = 240) before the
            // coefficient's own symbol.
            while (curZero > 15) {
                curZero -= 16;
                acFreq[240] = acFreq[240] + 1L;
            }
            int absVal = val < 0 ? -val : val;
            int acNBits = 1;
            while ((absVal >>= 1) != 0) {
                ++acNBits;
            }
            if (acNBits > maxAcBits) {
                throw new BarcodeException(StringUtil.concatAll(new String[]{"The AC coefficient is not valid. The maximum number of bits for AC coefficient is ", IntFormatter.toText(maxAcBits)}));
            }
            // The symbol is run << 4 plus size. For example, 17 zeros followed by -3 count one 240
            // and then symbol 0x12 = 18.
            acFreq[(curZero << 4) + acNBits] = acFreq[(curZero << 4) + acNBits] + 1L;
            curZero = 0;
        }
        // Trailing zeros count one end-of-block symbol 0. If coefficient 63 is nonzero, none is
        // counted.
        if (curZero > 0) {
            acFreq[0] = acFreq[0] + 1L;
        }
    }

    /**
     * Flushes pending bits before the marker bytes 0xFF and 0xD0 + id. It then clears the DC
     * predictions so the next interval codes DC values from zero, as the decoder's handleRestart
     * expects.
     */
    private void writeRestartMarker(int markerId) {
        rawDataWriter.flush();
        rawDataWriter.writeByte((byte) 0xFF);
        rawDataWriter.writeByte((byte) (208 + markerId));
        SystemArray.clear(previousDc, 0, previousDc.length);
    }

    private void encodeBlock(short[] zz, int prevDc, HuffmanTable dcTable, HuffmanTable acTable) {
        int dc = zz[0] - prevDc;
        int dcVal = dc;
        int dcNBits = 0;
        // A negative value is written as the value minus one, in the low size bits. A difference
        // of -5 becomes -6, whose low 3 bits are 010, and ScanDecoderBase.extendSign turns that
        // back into -5.
        if (dc < 0) {
            dc = -dc;
            --dcVal;
        }
        while (dc != 0) {
            ++dcNBits;
            dc >>= 1;
        }
        if (dcNBits > maxDcBits) {
            throw new BarcodeException(StringUtil.concatAll(new String[]{"The DC coefficient is not valid. The maximum number of bits for DC coefficient is ", IntFormatter.toText(maxDcBits)}));
        }
        // The size code is written even for size 0; magnitude bits follow only when the size is
        // nonzero.
        rawDataWriter.writeBits(dcTable.getCodeByValue()[dcNBits], dcTable.getSizeByValue()[dcNBits]);
        if (dcNBits != 0) {
            rawDataWriter.writeBits(dcVal, dcNBits);
        }
        int[] codes = acTable.getCodeByValue();
        int[] sizes = acTable.getSizeByValue();
        int curZero = 0;
        for (int i = 1; i < 64; ++i) {
            int val = zz[ZigZagOrder.getOrder()[i]];
            if (val == 0) {
                ++curZero;
                continue;
            }
            while (curZero > 15) {
                curZero -= 16;
                rawDataWriter.writeBits(codes[240], sizes[240]);
            }
            int acVal = val;
            int acNBits = 0;
            if (val < 0) {
                val = -val;
                --acVal;
            }
            // Counts the shifts, then adds one for the leading bit, so 1 has size 1 and 3 has size
            // 2.
            while ((val >>= 1) != 0) {
                ++acNBits;
            }
            ++acNBits;
            if (acNBits > maxAcBits) {
                throw new BarcodeException(StringUtil.concatAll(new String[]{"The AC coefficient is not valid. The maximum number of bits for AC coefficient is ", IntFormatter.toText(maxAcBits)}));
            }
            int v = acNBits + (curZero << 4);
            rawDataWriter.writeBits(codes[v], sizes[v]);
            rawDataWriter.writeBits(acVal, acNBits);
            curZero = 0;
        }
        if (curZero > 0) {
            rawDataWriter.writeBits(codes[0], sizes[0]);
        }
    }
}
