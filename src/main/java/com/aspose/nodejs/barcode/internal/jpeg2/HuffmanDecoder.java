/*
 * Decodes baseline Huffman-coded JPEG data one MCU at a time into coefficient blocks. restart()
 * binds the DC and AC tables for each block position in the MCU and resets the bit buffer; it has
 * to run before decodeBlock, because the table slots are filled nowhere else. For each block,
 * decodeBlock reads a DC category and its extra bits, adds them to the predictor, then reads
 * run/size coded AC coefficients in zigzag order. It also counts down the restart interval so that
 * the next marker is consumed at the right MCU.
 */
package com.aspose.nodejs.barcode.internal.jpeg2;

import com.aspose.nodejs.barcode.internal.jpeg.CoefficientBlock;
import com.aspose.nodejs.barcode.internal.jpeg.EntryHolder;
import com.aspose.nodejs.barcode.internal.jpeg.FrameContext;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;

import java.util.Iterator;

public class HuffmanDecoder extends HuffmanDecoderBase {
    private final HuffmanTable[] acTables;
    private final HuffmanTable[] dcTables;

    public HuffmanDecoder(FrameContext scan) {
        super(scan);
        this.scanInfo = scan;
        // Both arrays are indexed by block position within the MCU, not by table id; the ten slots
        // match the JPEG limit on blocks per MCU.
        this.dcTables = new HuffmanTable[10];
        this.acTables = new HuffmanTable[10];
        // Counts the MCUs left before the next restart marker; with an interval of 2, two calls
        // decode and the third first calls resetAfterMarker.
        this.restartCounter = this.scanInfo.getRestartInterval();
        this.bitState = new BitState();
    }

    public boolean decodeBlock(EntryHolder dst) {
        final int symbolLimit = Limits.BLOCK_SIZE;
        CoefficientBlock[] entries = dst.getEntries();
        // Once exhausted is set, the block loop is skipped, but the entries are still stored, the
        // countdown still advances and the call returns true.
        if (this.scanInfo.getRestartInterval() != 0 && this.restartCounter == 0) this.resetAfterMarker();
        if (!this.exhausted) {
            for (int componentIndex = 0; componentIndex < this.scanInfo.getScanInfo().getBlocksInMcu(); componentIndex++) {
                entries[componentIndex] = new CoefficientBlock();
                int symbol = 0;
                int[] _copy1 = new int[]{symbol};
                BitState[] _copy2 = new BitState[]{this.bitState};
                // The wrapper holds this.bitState itself, so decodeSymbol updates it in place and
                // the copyTo that follows copies the object onto itself.
                boolean failed1 = !this.decodeSymbol(this.dcTables[componentIndex], _copy1, _copy2);
                symbol = _copy1[0];
                _copy2[0].copyTo(this.bitState);
                if (!failed1) {
                    // The DC symbol is the size category of the difference; category 0 means a
                    // difference of zero with no extra bits.
                    if (symbol != 0) {
                        _copy2[0] = this.bitState;
                        boolean failed2 = !this.ensureBits(symbol, _copy2);
                        _copy2[0].copyTo(this.bitState);
                        if (!failed2) {
                            _copy2[0] = this.bitState;
                            int bitResult = this.readBits(symbol, _copy2);
                            _copy2[0].copyTo(this.bitState);
                            // extend turns the raw bits into a signed value; for example, category
                            // 3 with bits 010 gives 2 - 7 = -5.
                            symbol = extend(bitResult, symbol);
                        } else return false;
                    }
                } else return false;
                // Predictors are keyed by component id from getMcuMembership(), not by MCU position.
                // Successive blocks of one component therefore chain their differences.
                int componentValue = symbol +
                        this.dcPredictors[this.scanInfo.getScanInfo().getMcuMembership()[componentIndex]];
                this.dcPredictors[this.scanInfo.getScanInfo().getMcuMembership()[componentIndex]] = componentValue;
                entries[componentIndex].getValues()[0] = (short) componentValue;
                int metadata = 1;
                // metadata is the zigzag position, starting just after the DC term at 0 and
                // running up to 63.
                for (; metadata < symbolLimit; ++metadata) {
                    _copy1[0] = symbol;
                    _copy2[0] = this.bitState;
                    failed1 = !this.decodeSymbol(acTables[componentIndex], _copy1, _copy2);
                    symbol = _copy1[0];
                    _copy2[0].copyTo(this.bitState);
                    if (!failed1) {
                        // high nibble: run of zeros, low nibble: coefficient size
                        int r = symbol >> 4;
                        int s = symbol & 15;
                        // Size 0 with r = 15 (0xF0) skips sixteen zeros: fifteen here plus the
                        // loop increment. Size 0 with any other run ends the block and leaves the
                        // rest zero.
                        if (s != 0) {
                            // Skips r zero coefficients; symbol 0x23, for example, skips two
                            // positions and then reads a 3-bit amplitude.
                            metadata += r;
                            _copy2[0] = this.bitState;
                            boolean failed2 = !this.ensureBits(s, _copy2);
                            _copy2[0].copyTo(this.bitState);
                            if (!failed2) {
                                _copy2[0] = this.bitState;
                                int ms_bits = this.readBits(s, _copy2);
                                _copy2[0].copyTo(this.bitState);
                                s = extend(ms_bits, s);
                                // A run that pushes past position 63 drops the coefficient instead
                                // of writing outside the block.
                                if (metadata >= symbolLimit) break;
                                entries[componentIndex].getValues()[ZigZagOrder.getOrder()[metadata]] = (short) s;
                            } else return false;
                        } else if (r == 15) metadata += 15; else break;
                    } else return false;
                }
            }
        }
        dst.setEntries(entries);
        // Decremented even when the interval is 0; the counter is only consulted when an interval
        // is set.
        --this.restartCounter;
        return true;
    }

    public void restart() {
        // Class 1 tables are AC, matched on getAcTableId(). Other tables are DC, matched on
        // getDcTableId(). The bit buffer, countdown and reader restart index are reset as well.
        for (int componentIndex = 0; componentIndex < this.scanInfo.getScanInfo().getBlocksInMcu(); componentIndex++) {
            // Maps the MCU position to a component in the frame header, whose table ids select the
            // tables below.
            int scanlineCounter = this.getScanInfo().getScanInfo().getMcuMembership()[componentIndex];
            ScanComponent component = this.scanInfo.getFrameHeader().getComponents()[scanlineCounter];
            Iterator iterator = this.scanInfo.getHuffmanTables().getValues().getIterator();
            while (iterator.hasNext()) {
                HuffmanTable table = (HuffmanTable) iterator.next();
                if ((table.getTableClass() & 0xff) == 1) {
                    if ((table.getTableId() & 0xff) == (component.getAcTableId() & 0xff))
                        this.acTables[componentIndex] = table;
                } else if ((table.getTableId() & 0xff) == (component.getDcTableId() & 0xff))
                    this.dcTables[componentIndex] = table;
            }
        }
        // A fresh buffer drops any leftover bits, so the next read starts from a whole new byte.
        this.bitState = new BitState();
        this.restartCounter = this.scanInfo.getRestartInterval();
        this.input.resetRestartIndex();
    }
}
