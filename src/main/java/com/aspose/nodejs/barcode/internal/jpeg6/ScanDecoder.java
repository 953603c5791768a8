/*
 * Decodes the entropy-coded blocks of one baseline JPEG scan. beginScan binds a DC and an AC
 * Huffman table to each block position of the scan, and resets the bit buffer and the restart
 * count. Each decodeBlocks call then fills the caller's block arrays, adding each decoded DC
 * difference to the predictor in dcPredictors for that block's component. The read position stays
 * in bitState between calls. When a nonzero getMcuIndex() is set and the count runs out, a restart
 * marker is read and the predictors are cleared.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

import java.util.Iterator;

public class ScanDecoder extends ScanDecoderBase {
    /**
     * Indexed by block position within the scan, not by table id; beginScan fills them.
     */
    private final HuffmanTable[] dcTables;
    private final HuffmanTable[] acTables;
    /**
     * Number of decodeBlocks calls left before a restart marker is due; handleRestart and
     * beginScan reload it from context.getMcuIndex().
     */
    private int restartCounter;
    private BitState bitState = new BitState();

    public ScanDecoder(JpegDecoderState context) {
        super(context);
        this.context = context;
        dcTables = new HuffmanTable[10];
        acTables = new HuffmanTable[10];
        restartCounter = this.context.getMcuIndex();
        bitState = new BitState();
    }

    @Override
    public int decodeBlocks(short[][] data) {
        // A getMcuIndex() of zero turns restarts off, so a marker is only read when that value is
        // nonzero and the count has reached zero.
        if (context.getMcuIndex() != 0 && restartCounter == 0) {
            handleRestart();
        }
        int[] blockTable = context.getScanHeader().getBlockTable();
        int count = context.getScanHeader().getBlockPos();
        int[] zigZag = ZigZagOrder.getOrder();
        // Decoding works on a copy, which is written back to bitState on every exit, including the
        // failure returns that give -1.
        BitState decodeState = bitState.copy();
        for (int sample = 0; sample < count; ++sample) {
            short[] block = data[sample];
            int[] symbolRef = {0};
            BitState[] stateRef = {decodeState};
            if (!decodeHuffman(dcTables[sample], symbolRef, stateRef)) {
                decodeState.copyTo(bitState);
                return -1;
            }
            int value = symbolRef[0];
            // The DC symbol is the bit size of the difference. For example, size 3 with bits 010
            // gives 2, which extendSign turns into -5, and that is added to the component's
            // predictor.
            if (value != 0) {
                if (!ensureBits(value, stateRef)) {
                    decodeState.copyTo(bitState);
                    return -1;
                }
                int extra = readBits(value, stateRef);
                value = extendSign(extra, value);
            }
            int idx = blockTable[sample];
            value += dcPredictors[idx];
            dcPredictors[idx] = value;
            block[0] = (short) value;
            int j;
            // Positions that are not reached before the end of the block are never written, so the
            // caller's arrays must already hold zeros there.
            for (j = 1; j < 64; ++j) {
                if (!decodeHuffman(acTables[sample], symbolRef, stateRef)) {
                    decodeState.copyTo(bitState);
                    return -1;
                }
                int acSymbol = symbolRef[0];
                // The high nibble is the zero run and the low nibble the size. Symbol 0x23 at j =
                // 1 skips two zeros and stores a 3-bit value at zigzag position 3.
                int run = acSymbol >> 4;
                int acBits = acSymbol & 0xF;
                if (acBits != 0) {
                    j += run;
                    if (!ensureBits(acBits, stateRef)) {
                        decodeState.copyTo(bitState);
                        return -1;
                    }
                    int extra = readBits(acBits, stateRef);
                    acBits = extendSign(extra, acBits);
                    block[zigZag[j]] = (short) acBits;
                    continue;
                }
                // A zero size with run 15 skips 16 positions (15 here plus the loop step); any
                // other zero-size symbol ends the block.
                if (run != 15) break;
                j += 15;
            }
        }
        decodeState.copyTo(bitState);
        --restartCounter;
        return count;
    }

    @Override
    public void beginScan() {
        for (int pos = 0; pos < context.getScanHeader().getBlockPos(); ++pos) {
            int componentId = getContext().getScanHeader().getBlockTable()[pos];
            JpegComponent component = context.getFrameHeader().getSegments()[componentId];
            Iterator<HuffmanTable> huffTable = context.getBlockMap().getValues().iterator();
            try {
                while (huffTable.hasNext()) {
                    HuffmanTable t = huffTable.next();
                    // Class 1 tables are matched against the component's getDcTable id and class 0
                    // tables against getAcTable, the same pairing ScanEncoder uses when it labels
                    // its tables.
                    if ((t.getTableClass() & 0xFF) == 1) {
                        if (t.getTableId() == component.getDcTable()) {
                            acTables[pos] = t;
                        }
                        continue;
                    }
                    if (t.getTableId() != component.getAcTable()) continue;
                    dcTables[pos] = t;
                }
            } finally {
                if (TypeUtil.isInstanceOf(huffTable, Disposable2.class)) {
                    ((Disposable2) huffTable).dispose();
                }
            }
        }
        restartCounter = context.getMcuIndex();
        bitState = new BitState();
    }

    // Expects an RST0..RST7 marker and resets the DC predictors
    private void handleRestart() {
        // Drops the buffered bits so decoding resumes on the byte after the marker.
        bitState.bitCount = 0;
        restartCounter = context.getMcuIndex();
        byte marker = source.readMarker();
        // Values 208 to 215 are RST0 through RST7; any other marker raises SystemException2.
        if ((marker & 0xFF) < 208 || (marker & 0xFF) > 215) {
            throw new SystemException2("Invalid jpeg marker");
        }
        for (int i = 0; i < dcPredictors.length; ++i) {
            dcPredictors[i] = 0;
        }
    }
}
