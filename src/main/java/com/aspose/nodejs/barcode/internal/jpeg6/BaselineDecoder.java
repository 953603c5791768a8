/*
 * Decodes Huffman-coded values one at a time for a scan, keeping the bit window in this object
 * between calls. beginScan must run first: it fills huffmanTables from the decoder context's table
 * map and resets the bit window. decodeDc reads one value using the table of segment 0.
 * decodeComponents reads one value per block-table entry into the caller's array. Both go through
 * decodeSymbol, which reads a Huffman symbol giving a bit length and then that many extra bits;
 * decodeBlocks is not supported.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class BaselineDecoder extends ScanDecoderBase {
    /**
     * Indexed by the unsigned table id read from each component; entries stay null until beginScan
     * finds a matching table.
     */
    private final HuffmanTable[] huffmanTables;
    private BitState state = new BitState();

    public BaselineDecoder(JpegDecoderState decoderState) {
        super(decoderState);

        huffmanTables = new HuffmanTable[4 + 6];

        state = new BitState();
    }

    @Override
    public int decodeBlocks(short[][] blocks) {
        throw new NotSupportedException();
    }

    @Override
    public void beginScan() {

        // Look up the huffman table of each block's component
        for (int i = 0; i < context.getScanHeader().getBlockPos(); i++) {
            int blockIndex = getContext().getScanHeader().getBlockTable()[i];
            JpegComponent comp = context.getFrameHeader().getSegments()[blockIndex];

            // Searches the context's table map for the first table whose id equals this
            // component's table id; the break keeps the first match, so later tables with the same
            // id are ignored.
            Iterator iterator = context.getBlockMap().getValues().getIterator();
            try {
                while (iterator.hasNext()) {
                    HuffmanTable table = (HuffmanTable) iterator.next();
                    if (table.getTableId() == comp.getAcTable()) {
                        huffmanTables[comp.getAcTable() & 0xFF] = table;
                        break;
                    }
                }
            } finally {
                // The iterator is disposed only when it implements Disposable2, and the finally
                // block does this even if the search throws.
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2) iterator).dispose();
                }
            }
        }

        // Clear bit window
        state = new BitState();
    }

    /**
     * Uses the table of segment 0 regardless of which component the scan covers.
     */
    public final boolean decodeDc(short[] result) {
        JpegComponent component = context.getFrameHeader().getSegments()[0];

        return decodeSymbol(result, huffmanTables[component.getAcTable() & 0xFF]);
    }

    /**
     * Writes result[i] for each i below the scan header's block position, so result must hold at
     * least that many entries. Returns false at the first value that can't be decoded, leaving the
     * entries before it already written.
     */
    public final boolean decodeComponents(short[] result) {
        ScanHeader scanHeader = context.getScanHeader();

        for (int i = 0; i < scanHeader.getBlockPos(); i++) {
            int component = scanHeader.getBlockTable()[i];

            JpegComponent comp = context.getFrameHeader().getSegments()[component];

            // One-element holder that receives the decoded value from decodeSymbol.
            short[] temp = {0};

            if (!(decodeSymbol(temp, huffmanTables[comp.getAcTable() & 0xFF]))) {
                return false;
            }

            result[i] = temp[0];
        }

        return true;
    }

    /**
     * The bit helpers take the bit state in a one-element array, and after each call that state is
     * copied back into the field so the window carries over to the next call. A symbol of 0 yields
     * the value 0 with no extra bits read. A symbol of 3 reads three more bits and passes them
     * with the length 3 to extendSign.
     */
    private boolean decodeSymbol(short[] result, HuffmanTable table) {
        int[] symbol = {0};
        BitState[] stateRef = {state};

        boolean decoded = decodeHuffman(table, symbol, stateRef);
        int value = symbol[0];
        // Write the updated bit state back
        stateRef[0].copyTo(state);

        if (!decoded) {
            return false;
        }

        // A zero symbol means the value is zero and no extra bits follow.
        if (value != 0) {
            stateRef[0] = state;
            boolean ensured = ensureBits(value, stateRef);
            stateRef[0].copyTo(state);
            if (!ensured) {
                return false;
            }

            stateRef[0] = state;
            int bits = readBits(value, stateRef);
            stateRef[0].copyTo(state);
            value = extendSign(bits, value);
        }

        result[0] = (short)value;

        return true;
    }
}
