/*
 * Decodes the Huffman-coded data of progressive JPEG scans into coefficient blocks, one MCU per
 * decodeBlock call for DC scans and one block for AC scans. restart prepares each scan: it sizes
 * the per-component tables, resets DC predictors and the EOB run, chooses one of four modes from
 * the spectral band and the high approximation bit, and selects the Huffman tables. decodeBlock
 * then dispatches to the first-pass or refinement decoder for DC or AC. Each of these reads
 * through the shared bitState, copies the updated state back after every helper call, and returns
 * false when a symbol or bit read fails. Restart markers are handled by counting blocks down in
 * restartCounter and calling resetAfterMarker when it reaches zero.
 */
package com.aspose.nodejs.barcode.internal.jpeg2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.jpeg.EntryHolder;
import com.aspose.nodejs.barcode.internal.jpeg.FrameContext;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

public class ProgressiveDecoder extends HuffmanDecoderBase {
    /**
     * DC tables indexed by table id; restart fills them only for first DC scans, and decodeDCFirst
     * picks one per block through the block's component.
     */
    private final HuffmanTable[] dcTables = new HuffmanTable[Limits.HUFFMAN_TABLE_SLOTS];
    /**
     * Further blocks whose band is all zero (AC first) or needs only correction bits (AC refine);
     * restart and resetAfterMarker clear it so a run does not carry over a restart marker.
     */
    private int eobRun;
    /**
     * The one AC table of the current scan; when the MCU has several blocks, restart keeps the
     * table of the last one.
     */
    private HuffmanTable acTable;
    /**
     * One of the ProgressiveDecodeMode values; restart sets it and decodeBlock switches on it.
     */
    private int mode;

    private static final class ProgressiveDecodeMode extends EnumBase {
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            register(new SimpleEnumInfo(ProgressiveDecodeMode.class, Integer.class) {{
                addValue("DCFirstDecoder", DC_FIRST);
                addValue("ACFirstDecoder", AC_FIRST);
                addValue("DCRefineDecoder", DC_REFINE);
                addValue("ACRefineDecoder", AC_REFINE);
            }});
        }
    }

    public ProgressiveDecoder(FrameContext frame) {
        super(frame);
        initTables(Limits.MAX_COMPONENTS);
    }

    /**
     * Decodes one block of a first AC pass into entries[0]. While an EOB run is pending, nothing
     * is read, no value is written and the run shrinks by one. Otherwise symbols are read across
     * the spectral band until an EOB symbol or the band's end. restartCounter drops by one on
     * every call that returns true, including calls made while exhausted is set.
     */
    public boolean decodeACFirst(EntryHolder holder) {
        // With a restart interval set and the counter at zero, the state is reset for the next
        // marker before any bits are read.
        if (scanInfo.getRestartInterval() != 0 && restartCounter == 0) {
            resetAfterMarker();
        }
        if (!exhausted) {
            if (eobRun > 0) {
                eobRun--;
            } else {
                for (int coef = scanInfo.getScanInfo().spectralStart & 0xff; coef <= (scanInfo.getScanInfo().spectralEnd & 0xff); coef++) {
                    int zero = 0;
                    // Single-element arrays serve as out parameters; the helper's bit state is
                    // copied back into bitState after every call.
                    int[] symbol = new int[]{zero};
                    BitState[] states = new BitState[]{bitState};
                    boolean failed = !decodeSymbol(acTable, symbol, states); /* out */
                    int sym = symbol[0];
                    states[0].copyTo(bitState);
                    if (failed) {
                        return false;
                    }
                    // The high nibble is the zero run and the low nibble the bit size; e.g. symbol
                    // 0x23 skips two zero coefficients and then reads three value bits.
                    int run = sym >> 4;
                    int size = sym & 0xf;
                    if (size != 0) {
                        coef += run;
                        // A run that reaches BLOCK_SIZE or beyond leaves no valid position, so the
                        // block fails.
                        if (coef >= Limits.BLOCK_SIZE) {
                            return false;
                        }
                        states[0] = bitState;
                        failed = !ensureBits(size, states); /* out */
                        states[0].copyTo(bitState);
                        if (failed) {
                            return false;
                        }
                        states[0] = bitState;
                        int bits = readBits(size, states);
                        states[0].copyTo(bitState);
                        // extend turns the size-bit field into the signed value. The value is
                        // stored at its natural position from the zigzag table, shifted left by
                        // Al.
                        int value = extend(bits, size);
                        holder.getEntries()[0].getValues()[ZigZagOrder.getOrder()[coef]] = (short)(value << scanInfo.getScanInfo().getApproximationLow());
                    } else {
                        // Size 0 with run 15 is ZRL; any other run value is an EOB run.
                        if (run != 15) {
                            if (run != 0) {
                                // EOBn with field r covers 2^r blocks plus r extra bits; e.g. r=2
                                // with bits 01 gives 5 blocks, and eobRun keeps 4 because this
                                // block is one of them. For r=0 only this block ends and eobRun
                                // stays 0.
                                eobRun = 1 << run;
                                states[0] = bitState;
                                failed = !ensureBits(run, states); /* out */
                                states[0].copyTo(bitState);
                                if (failed) {
                                    return false;
                                }
                                BitState[] eobStates = new BitState[]{bitState};
                                int bits = readBits(run, eobStates); /* out */
                                eobStates[0].copyTo(bitState);
                                eobRun += bits;
                                --eobRun;
                            }
                            break;
                        }
                        // ZRL: adding 15 here plus the loop's own increment skips 16 zero
                        // coefficients.
                        coef += 15;
                    }
                }
            }
        }
        --restartCounter;
        return true;
    }

    @Override
    public boolean decodeBlock(EntryHolder holder) {
        switch (mode) {
            case ProgressiveDecodeMode.AC_FIRST:
                return decodeACFirst(holder);
            case ProgressiveDecodeMode.AC_REFINE:
                return decodeACRefine(holder);
            case ProgressiveDecodeMode.DC_FIRST:
                return decodeDCFirst(holder);
            case ProgressiveDecodeMode.DC_REFINE:
                return decodeDCRefine(holder);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void restart() {
        // Grows the coefficient rows and DC predictors so every component id in the scan indexes
        // them.
        ensureCapacity(scanInfo.getScanInfo().componentIds);
        if (scanInfo.getRestartInterval() > 0) {
            restartCounter = scanInfo.getRestartInterval();
        }
        boolean firstScan = (scanInfo.getScanInfo().spectralStart & 0xff) == 0;
        for (int idx = 0; idx < scanInfo.getScanInfo().componentIds.length; idx++) {
            int component = scanInfo.getScanInfo().componentIds[idx];
            // Each scanned component's band entries in the coefficient table are set to Al, and
            // its DC predictor starts again from zero.
            for (int coef = scanInfo.getScanInfo().spectralStart & 0xff; coef <= (scanInfo.getScanInfo().spectralEnd & 0xff); coef++) {
                scanInfo.getCoefficients()[component][coef] = scanInfo.getScanInfo().getApproximationLow();
            }
            dcPredictors[component] = 0;
        }
        // A zero value from getApproximationHigh() marks a first pass; a band starting at 0 marks a DC pass.
        if (scanInfo.getScanInfo().getApproximationHigh() == 0) {
            mode = firstScan ? ProgressiveDecodeMode.DC_FIRST : ProgressiveDecodeMode.AC_FIRST;
        } else {
            mode = firstScan ? ProgressiveDecodeMode.DC_REFINE : ProgressiveDecodeMode.AC_REFINE;
        }
        // Tables are chosen per MCU block. First DC scans load each block's component DC table, DC
        // refinement scans load none, and AC scans take the AC table, which is stored under 0x10
        // plus its id.
        for (int idx = 0; idx < scanInfo.getScanInfo().getBlocksInMcu(); idx++) {
            int component = scanInfo.getScanInfo().getMcuMembership()[idx];
            ScanComponent comp = scanInfo.getFrameHeader().getComponents()[component];
            if (firstScan) {
                if (scanInfo.getScanInfo().getApproximationHigh() == 0) {
                    dcTables[comp.getDcTableId() & 0xff] = scanInfo.getHuffmanTables().get(comp.getDcTableId() & 0xff);
                }
            } else {
                acTable = scanInfo.getHuffmanTables().get(0x10 | comp.getAcTableId() & 0xff);
            }
        }
        // The EOB run, bit state and restart counter start fresh, and then input.reset() is
        // called.
        eobRun = 0;
        bitState = new BitState();
        restartCounter = scanInfo.getRestartInterval();
        input.reset();
    }

    /**
     * Refines one block of an AC refinement scan in entries[0]. Each decoded symbol may place one
     * new coefficient worth plus or minus 1<<Al, and every already-nonzero coefficient it passes
     * gets one correction bit. Blocks inside an EOB run only receive correction bits for their
     * nonzero coefficients.
     */
    public boolean decodeACRefine(EntryHolder holder) {
        // These are the values a new coefficient can take; with Al=1 they are 2 and -2.
        int posBit = 1 << scanInfo.getScanInfo().getApproximationLow();
        int negBit = -1 << scanInfo.getScanInfo().getApproximationLow();
        if (scanInfo.getRestartInterval() != 0 && restartCounter == 0) {
            resetAfterMarker();
        }
        if (!exhausted) {
            int coef = scanInfo.getScanInfo().spectralStart & 0xff;
            if (eobRun == 0) {
                for (; coef <= (scanInfo.getScanInfo().spectralEnd & 0xff); coef++) {
                    int zero = 0;
                    int[] symbol = new int[]{zero};
                    BitState[] states = new BitState[]{bitState};
                    boolean failed = !decodeSymbol(acTable, symbol, states); /* out */
                    int sym = symbol[0];
                    states[0].copyTo(bitState);
                    if (failed) {
                        return false;
                    }
                    int run = sym >> 4;
                    int size = sym & 0xF;
                    // A nonzero size marks a new coefficient. One sign bit picks posBit (1) or
                    // negBit (0), and size is reused to hold that value.
                    if (size != 0) {
                        states[0] = bitState;
                        failed = !ensureBits(1, states); /* out */
                        states[0].copyTo(bitState);
                        if (failed) {
                            return false;
                        }
                        states[0] = bitState;
                        int bit = readBits(1, states);
                        states[0].copyTo(bitState);
                        size = (bit != 0 ? posBit : negBit);
                    } else {
                        if (run != 15) {
                            // Here eobRun counts this block too, because the code after the loop
                            // refines its remaining coefficients and then decrements; e.g. r=1
                            // with bit 1 gives 3.
                            eobRun = 1 << run;
                            if (run != 0) {
                                states[0] = bitState;
                                failed = !ensureBits(run, states); /* out */
                                states[0].copyTo(bitState);
                                if (failed) {
                                    return false;
                                }
                                states[0] = bitState;
                                int bits = readBits(run, states); /* out */
                                states[0].copyTo(bitState);
                                eobRun += bits;
                            }
                            break;
                        }
                    }
                    // Walks forward through the band. Nonzero coefficients take a correction bit
                    // and do not use up the run; zero ones consume it. The loop stops on the zero
                    // position after the run is used up, which is where the new coefficient goes.
                    // For ZRL (run 15, size 0) the walk passes 16 zeros.
                    do {
                        int naturalIndex = ZigZagOrder.getOrder()[coef];
                        short coefValue = holder.getEntries()[0].getValues()[naturalIndex];
                        if (coefValue != 0) {
                            states[0] = bitState;
                            failed = !ensureBits(1, states); /* out */
                            states[0].copyTo(bitState);
                            if (failed) {
                                return false;
                            }
                            states[0] = bitState;
                            int correction = readBits(1, states);
                            states[0].copyTo(bitState);
                            // A set correction bit grows the magnitude by posBit unless that bit
                            // is already present; e.g. with Al=0, 4 becomes 5 and -4 becomes -5.
                            if (correction != 0 && (coefValue & posBit) == 0) {
                                if (coefValue >= 0) {
                                    holder.getEntries()[0].getValues()[naturalIndex] += (short) posBit;
                                } else {
                                    holder.getEntries()[0].getValues()[naturalIndex] += (short) negBit;
                                }
                            }
                        } else {
                            if (--run < 0) {
                                break;
                            }
                        }
                        coef++;
                    }
                    while (coef <= (scanInfo.getScanInfo().spectralEnd & 0xff));
                    if (size != 0) {
                        // If the walk ran to position 64, there is no place for the new
                        // coefficient and the block fails.
                        if (coef >= Limits.BLOCK_SIZE) {
                            return false;
                        }
                        int naturalIndex = ZigZagOrder.getOrder()[coef];
                        holder.getEntries()[0].setValue(naturalIndex, (short)size);
                    }
                }
            }
            // Inside an EOB run, every nonzero coefficient from coef onward takes a correction
            // bit; coef is the band start, or the position where the EOB symbol stopped. Then the
            // run shrinks by one.
            if (eobRun > 0) {
                while (coef <= (scanInfo.getScanInfo().spectralEnd & 0xff)) {
                    int naturalIndex = ZigZagOrder.getOrder()[coef];
                    short coefValue = holder.getEntries()[0].getValues()[naturalIndex];
                    if (coefValue != 0) {
                        BitState[] states = new BitState[]{bitState};
                        boolean failed = !ensureBits(1, states);
                        states[0].copyTo(bitState);
                        if (failed) {
                            return false;
                        }
                        states[0] = bitState;
                        int correction = readBits(1, states);
                        states[0].copyTo(bitState);
                        if (correction != 0 && (coefValue & posBit) == 0) {
                            if (coefValue >= 0) {
                                holder.getEntries()[0].getValues()[naturalIndex] += (short) posBit;
                            } else {
                                holder.getEntries()[0].getValues()[naturalIndex] += (short) negBit;
                            }
                        }
                    }
                    coef++;
                }
                --eobRun;
            }
        }
        --restartCounter;
        return true;
    }

    /**
     * Adds one refinement bit to the DC of each block in the MCU: a 1 sets bit Al and a 0 leaves
     * the value as it is.
     */
    public boolean decodeDCRefine(EntryHolder holder) {
        if (scanInfo.getRestartInterval() != 0 && restartCounter == 0) {
            resetAfterMarker();
        }
        for (int index = 0; index < scanInfo.getScanInfo().getBlocksInMcu(); index++) {
            BitState[] states = new BitState[]{bitState};
            boolean failed = !ensureBits(1, states);
            states[0].copyTo(bitState);
            if (failed) {
                return false;
            }
            states[0] = bitState;
            int bit = readBits(1, states);
            states[0].copyTo(bitState);
            if (bit != 0) {
                holder.getEntries()[index].getValues()[0] |= (short)(1 << scanInfo.getScanInfo().getApproximationLow());
            }
        }
        --restartCounter;
        return true;
    }

    private boolean decodeDCFirst(EntryHolder holder) {
        if (scanInfo.getRestartInterval() != 0 && restartCounter == 0) {
            resetAfterMarker();
        }
        if (!exhausted) {
            // First DC pass: each block in the MCU decodes a difference with the DC table of the
            // component that getMcuMembership() names for it.
            for (int index = 0; index < scanInfo.getScanInfo().getBlocksInMcu(); index++) {
                int component = scanInfo.getScanInfo().getMcuMembership()[index];
                int[] symbol = new int[]{0};
                BitState[] states = new BitState[]{bitState};
                boolean failed = !decodeSymbol(dcTables[scanInfo.getFrameHeader().getComponents()[component].getDcTableId() & 0xff], symbol, states); /* out */
                int size = symbol[0];
                states[0].copyTo(bitState);
                if (failed) {
                    return false;
                }
                // Size 0 means a zero difference, with no extra bits to read.
                if (size != 0) {
                    states[0] = bitState;
                    failed = !ensureBits(size, states); /* out */
                    states[0].copyTo(bitState);
                    if (failed) {
                        return false;
                    }
                    states[0] = bitState;
                    int extra = readBits(size, states);
                    states[0].copyTo(bitState);
                    size = extend(extra, size);
                }
                // The per-component predictor accumulates the unshifted DC; only the stored entry
                // is shifted left by Al.
                int dc = size + dcPredictors[component];
                dcPredictors[component] = dc;
                holder.getEntries()[index].getValues()[0] = (short)(dc << scanInfo.getScanInfo().getApproximationLow());
            }
        }
        --restartCounter;
        return true;
    }

    @Override
    protected void resetAfterMarker() {
        super.resetAfterMarker();
        eobRun = 0;
    }

    /**
     * Builds count rows of BLOCK_SIZE entries, all -1, and replaces scanInfo's coefficient table
     * with them; restart then writes Al into the band entries of scanned components.
     */
    private void initTables(int count) {
        int[][] rows = new int[count][];
        for (int row = 0; row < count; row++) {
            rows[row] = new int[Limits.BLOCK_SIZE];
            for (int col = 0; col < Limits.BLOCK_SIZE; col++) {
                rows[row][col] = -1;
            }
        }
        scanInfo.setCoefficients(rows);
    }

    /**
     * Sizes by the largest component id; growing replaces the whole coefficient table with fresh
     * -1 rows. dcPredictors is reallocated as zeros only when it is too short.
     */
    private void ensureCapacity(int[] componentIds) {
        int max = maxValue(componentIds);
        if (scanInfo.getCoefficients().length < max + 1) {
            initTables(max + 1);
        }
        if (dcPredictors.length < max + 1) {
            dcPredictors = new int[max + 1];
        }
    }

    /**
     * Starts from 0, so an empty array yields 0 and one row is still required.
     */
    private int maxValue(int[] values) {
        int max = 0;
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
