/*
 * Gathers bit-length statistics for a scan and then writes Huffman-coded values for it. Counters
 * and tables are both indexed by each component's unsigned table id, 0 to 3. Calls must follow
 * this order. countFrequencies allocates a 257-entry counter array for each table the scan uses,
 * and countSymbols and countDc then tally bit lengths into those arrays. buildTables turns the
 * counts into one table per distinct id, and buildLookup picks matching tables from the scan
 * state. encodeSymbols and encodeDc then emit codes through the shared bit writer, and flushWriter
 * pushes out any pending bits.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.jpeg4.BitWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegScanState;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class HuffmanEncoder {

    /**
     * One counter array per table id; entry n counts values whose magnitude needs n bits, so entry
     * 0 counts zeros.
     */
    private final long[][] counts = new long[4][];
    /**
     * Tables used by the encode methods; they are filled only by buildLookup, so encoding before
     * it finds null entries.
     */
    private final HuffmanTable[] tables = new HuffmanTable[4];
    private JpegScanState state;
    private BitWriter2 rawWriter;

    /**
     * Both arguments are required; a null one throws ArgumentNullException naming it.
     */
    public HuffmanEncoder(JpegScanState encoderState, BitWriter2 rawDataWriter) {
        if (encoderState == null) {
            throw new ArgumentNullException("encoderState");
        }
        if (rawDataWriter == null) {
            throw new ArgumentNullException("rawDataWriter");
        }
        state = encoderState;
        rawWriter = rawDataWriter;
    }

    /**
     * Only allocates: an array that already exists for a table id is kept, so its counts from
     * earlier calls carry over.
     */
    public final void countFrequencies() {
        ScanHeader header = state.getCurrentScanHeader();

        for (int i = 0; i < header.componentIds.length; i++) {
            int component = header.componentIds[i];
            int acTable = state.getFrame().getSegments()[component].getAcTable() & 0xFF;
            if (counts[acTable] == null) {
                counts[acTable] = new long[0x101];
            }
        }
    }

    /**
     * Counts the first getSampleIndex entries of data, each against the table of the component
     * that its block belongs to.
     */
    public final void countSymbols(short[] data) {
        ScanHeader scanHeader = state.getCurrentScanHeader();

        // Process each block in sequence
        for (int i = 0; i < state.getSampleIndex(); i++) {
            int component = scanHeader.getBlockTable()[i];
            JpegComponent comp = state.getFrame().getSegments()[component];

            countMagnitude(data[i], counts[comp.getAcTable() & 0xFF]);
        }
    }

    /**
     * Counts the value against the table of segment 0.
     */
    public final void countDc(short dcValue) {
        JpegComponent component = state.getFrame().getSegments()[0];

        countMagnitude(dcValue, counts[component.getAcTable() & 0xFF]);
    }

    public final HuffmanTable[] buildTables() {
        ObjectList< HuffmanTable > result = new ObjectList< HuffmanTable >();
        boolean[] tableCreated = new boolean[4];

        ScanHeader header = state.getCurrentScanHeader();

        // Several components can share a table id. tableCreated lets each id produce a single
        // table, in the order the ids first appear in componentIds.
        for (int i = 0; i < header.componentIds.length; i++) {
            int component = header.componentIds[i];
            byte acTable = state.getFrame().getSegments()[component].getAcTable();

            if (!tableCreated[acTable & 0xFF]) {
                HuffmanTable huffman = ScanEncoderBase.buildHuffmanTable(counts[acTable & 0xFF]);
                // Each built table is marked class 0 and takes the component's table id.
                huffman.setTableClass((byte)0);
                huffman.setTableId(acTable);
                result.add3(huffman);
                tableCreated[acTable & 0xFF] = true;
            }
        }

        return (HuffmanTable[])result.toArray(new HuffmanTable[0]);
    }

    /**
     * For each block up to the sample index, takes the first non-null table in the state's table
     * map whose id matches the component's table id. A block with no match leaves its slot as it
     * was.
     */
    public final void buildLookup() {
        for (int i = 0; i < state.getSampleIndex(); i++) {
            int component = state.getCurrentScanHeader().getBlockTable()[i];
            JpegComponent comp = state.getFrame().getSegments()[component];

            Iterator iterator = state.getDcTables().getValues().getIterator();
            try {
                while (iterator.hasNext()) {
                    HuffmanTable table = (HuffmanTable) iterator.next();
                    if (table != null && table.getTableId() == comp.getAcTable()) {
                        tables[comp.getAcTable() & 0xFF] = table;
                        break;
                    }
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2) iterator).dispose();
                }
            }
        }
    }

    public final void flushWriter() {
        rawWriter.flush();
    }

    /**
     * Unlike countSymbols, this walks the whole data array, so data.length must not exceed the
     * block table's length.
     */
    public final void encodeSymbols(short[] data) {
        ScanHeader scanHeader = state.getCurrentScanHeader();

        // Process each block in sequence
        for (int i = 0; i < data.length; i++) {
            int component = scanHeader.getBlockTable()[i];
            JpegComponent comp = state.getFrame().getSegments()[component];

            writeValue(data[i], tables[comp.getAcTable() & 0xFF]);
        }
    }

    public final void encodeDc(short dcValue) {
        JpegComponent component = state.getFrame().getSegments()[0];

        writeValue(dcValue, tables[component.getAcTable() & 0xFF]);
    }

    /**
     * Counts a value by its bit length. For -5, abs is 5 (binary 101), so bitCount is 3 and
     * counters[3] goes up by one; for 0, counters[0] goes up.
     */
    private static void countMagnitude(short magnitude, long[] counters) {
        int abs = magnitude;

        if (abs < 0) {
            abs = -abs;
        }

        int bitCount = 0;
        while (abs != 0) {
            bitCount++;
            abs >>= 1;
        }

        counters[bitCount] += 1;
    }

    /**
     * Writes the Huffman code for the bit length, then bitCount bits of writeData. writeData is
     * the value itself, or the value minus one when it is negative, following the JPEG convention:
     * -5 has length 3 and becomes -6, whose low three bits are 010.
     */
    private void writeValue(short value, HuffmanTable table) {
        int absValue = value;
        int writeData = absValue;

        if (absValue < 0) {
            absValue = -absValue;
            writeData--;

        }

        int bitCount = 0;
        while (absValue != 0) {
            bitCount++;
            absValue >>= 1;
        }

        rawWriter.writeBits(table.getCodeByValue()[bitCount], table.getSizeByValue()[bitCount]);

        // A zero value has length 0, so only its code is written.
        if (bitCount != 0) {
            rawWriter.writeBits(writeData, bitCount);
        }
    }
}
