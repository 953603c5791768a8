/*
 * Decodes progressive JPEG scans block by block, keeping per-scan state in fields between calls:
 * the bit window, the pending end-of-block run, the restart countdown and the chosen mode.
 * beginScan must run before each scan. It sizes and resets the coefficient rows and DC predictors
 * for the scan, picks one of four modes from the spectral start and the high approximation bit,
 * and looks up Huffman tables. decodeBlocks then dispatches to the first-pass or refinement
 * routine for DC or AC. Each routine handles a due restart marker first and returns -1 when bits
 * or symbols can't be read.
 */
package com.aspose.nodejs.barcode.internal.jpeg6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

public class ProgressiveDecoder extends ScanDecoderBase {
    /**
     * Tables for first DC passes, indexed by the unsigned table id read from each component.
     */
    private final HuffmanTable[] scanTables = new HuffmanTable[4];
    /**
     * Blocks still covered by the current end-of-block run; while it is positive, the AC routines
     * read no symbols for a block.
     */
    private int eobRun;
    /**
     * Huffman table read by both AC routines; beginScan fetches it from the block map at key 0x10
     * combined with the component's table id.
     */
    private HuffmanTable dcTable;
    private int mode;
    /**
     * Calls left before a restart marker is due. It drops on every decode call and is reloaded
     * from the context's MCU index value.
     */
    private int restartCountdown;
    private BitState bitState = new BitState();

    public ProgressiveDecoder(JpegDecoderState decoderState) {
        super(decoderState);

        // Preallocates ten coefficient rows of 64 entries set to -1; ensureTables replaces them
        // only when a scan names a component id of 10 or more.
        int[][] temp = new int[10][];
        for (int i = 0; i < temp.length; i++) {
            int[] data = new int[64];
            for (int k = 0; k < data.length; k++) {
                data[k] = -1;

            }
            temp[i] = data;
        }

        decoderState.setCoefficients(temp);
    }

    public final int decodeAcFirst(short[][] blocks) {
        // Handle restart interval
        if (context.getMcuIndex() != 0 && restartCountdown == 0) {
            handleRestart();
        }

        int decoded = 0;

        // Decode AC values
        if (eobRun <= 0) {
            byte start = context.getScanHeader().spectralStart;
            byte end = context.getScanHeader().spectralEnd;
            short[] temp = blocks[0];
            int shift = context.getScanHeader().getApproxLow();
            // last clamps the band end to both the zig-zag table and the block, so a large
            // spectralEnd can't index past either array.
            int last = Math.min(end & 0xFF, Math.min(ZigZagOrder.getOrder().length, temp.length) - 1);

            for (int i = start & 0xFF; i <= last; i++) {
                int[] symbolRef = {0};
                BitState[] stateRef = {bitState};

                boolean found = decodeHuffman(dcTable, symbolRef, stateRef);
                int symbol = symbolRef[0];
                stateRef[0].copyTo(bitState);
                if (!found) {
                    return -1;
                }

                // The high nibble is a zero run and the low nibble a bit count; 0x32 skips three
                // zeros and then reads a 2-bit value. Symbol 0xF0 skips sixteen positions, fifteen
                // plus the loop's own step.
                int zeros = symbol >> 4; // Zero run length
                int magnitude = symbol & 0xF; // Number of bits

                if (magnitude != 0) {
                    i += zeros;
                    // A zero run that moves past the band end returns -1.
                    if (i > last) {
                        return -1;
                    }

                    stateRef[0] = bitState;
                    boolean ensured = ensureBits(magnitude, stateRef);
                    stateRef[0].copyTo(bitState);
                    if (!ensured) {
                        return -1;
                    }

                    stateRef[0] = bitState;
                    int bits = readBits(magnitude, stateRef);
                    stateRef[0].copyTo(bitState);
                    symbol = extendSign(bits, magnitude);

                    // Put value into block
                    temp[ZigZagOrder.getOrder()[i]] = (short)(symbol << shift);
                } else {
                    // Shift 0..15
                    if (zeros != 0xF) {
                        // A zero bit count with a run below 15 starts an end-of-block run of 2^run
                        // blocks plus run extra bits. With run 2 and extra bits 01 the run is 5,
                        // counting this block, so eobRun is 4 after the decrement.
                        eobRun = 1 << zeros;

                        if (zeros != 0) {
                            stateRef[0] = bitState;
                            boolean ensured = ensureBits(zeros, stateRef);
                            stateRef[0].copyTo(bitState);
                            if (!ensured) {
                                return -1;
                            }

                            stateRef[0] = bitState;
                            int bits = readBits(zeros, stateRef);
                            stateRef[0].copyTo(bitState);
                            eobRun += bits;
                        }

                        // End of block
                        eobRun--;
                        break;
                    }

                    // Skip 16 values
                    i += 15;
                }
            }

            // 1 means symbols were decoded for this block; 0 means the block was covered by a
            // pending run and its coefficients were left untouched.
            decoded = 1;
        } else {
            // Just decrement end-of-block counter
            eobRun--;
        }

        // The countdown drops on every call, including calls that only consume a pending run.
        restartCountdown--;
        return decoded;
    }

    @Override
    public int decodeBlocks(short[][] rawBlockData) {
        // Dispatches on the mode chosen by the latest beginScan; any other value throws
        // ArgumentOutOfRangeException.
        switch (mode) {
            case ScanType.DC_FIRST:
                return this.decodeDcFirst(rawBlockData);

            case ScanType.AC_FIRST:
                return this.decodeAcFirst(rawBlockData);

            case ScanType.DC_REFINE:
                return this.decodeDcRefine(rawBlockData);

            case ScanType.AC_REFINE:
                return this.decodeAcRefine(rawBlockData);

        }
        throw new ArgumentOutOfRangeException();
    }

    @Override
    public void beginScan() {

        // Ensure tables and prediction array are big enough
        ensureTables(context.getScanHeader().componentIds);

        // Initialize restart interval
        if (context.getMcuIndex() > 0) {
            // The countdown is reloaded only for a positive value; otherwise it keeps whatever the
            // previous scan left.
            restartCountdown = context.getMcuIndex();
        }

        // Is DC First Decoding?
        boolean isDcFirst = (context.getScanHeader().spectralStart & 0xFF) == 0;

        // For all the components needed to decode a MCU...
        for (int i = 0; i < context.getScanHeader().componentIds.length; i++) {
            int id = context.getScanHeader().componentIds[i];

            // Initialize coefficient memory
            for (int j = context.getScanHeader().spectralStart & 0xFF; j <= (context.getScanHeader().spectralEnd & 0xFF); j++) {
                // Each coefficient slot in the scan's spectral range records the scan's low
                // approximation bit.
                context.getCoefficients()[id][j] = context.getScanHeader().getApproxLow();
            }

            // Reset DC predictions
            dcPredictors[id] = 0;
        }

        // Decoding mode
        if (context.getScanHeader().getApproxHigh() == 0) {
            // A high approximation bit of 0 means a first pass and a nonzero bit means refinement,
            // while spectral start 0 selects DC and any other start selects AC. Start 1 with
            // approxHigh 2 gives AC_REFINE.
            mode = isDcFirst ? ScanType.DC_FIRST : ScanType.AC_FIRST;
        } else {
            mode = isDcFirst ? ScanType.DC_REFINE : ScanType.AC_REFINE;
        }

        // Look up huffman tables
        for (int i = 0; i < context.getScanHeader().getBlockPos(); i++) {
            int component = context.getScanHeader().getBlockTable()[i];
            JpegComponent comp = context.getFrameHeader().getSegments()[component];

            // For AC scans every block overwrites dcTable, so the last block's component decides
            // the table; DC refinement reads raw bits and looks up no table.
            if (isDcFirst) {
                // DC decoding
                if (context.getScanHeader().getApproxHigh() == 0) {
                    scanTables[comp.getAcTable() & 0xFF] = (HuffmanTable)context.getBlockMap().get(comp.getAcTable() & 0xFF);
                }
            } else {
                // AC decoding
                dcTable = (HuffmanTable)context.getBlockMap().get(0x10 | (comp.getDcTable() & 0xFF));
            }
        }

        // Reset end-of-block counter
        eobRun = 0;

        // Clear bit window
        bitState = new BitState();
    }

    /**
     * Each block takes one raw bit, and a 1 sets bit approxLow of its DC coefficient: approxLow 2
     * turns 8 into 12. Returns the block count.
     */
    public final int decodeDcRefine(short[][] blocks) {
        // Handle restart interval
        if (context.getMcuIndex() != 0 && restartCountdown == 0) {
            handleRestart();
        }

        int blocksLengh = context.getScanHeader().getBlockPos();
        int shift = context.getScanHeader().getApproxLow();

        // Decode correction bits of DC coefficients
        for (int i = 0; i < blocksLengh; i++) {
            BitState[] stateRef = {bitState};

            boolean ensured = ensureBits(1, stateRef);
            stateRef[0].copyTo(bitState);
            if (!ensured) {
                return -1;
            }

            stateRef[0] = bitState;
            int value = readBits(1, stateRef);
            stateRef[0].copyTo(bitState);
            if (value != 0) {
                blocks[i][0] |= (short)(1 << shift);
            }
        }

        restartCountdown--;
        return blocksLengh;
    }

    /**
     * Reads a bit-length symbol and then that many bits as a sign-extended difference. It adds the
     * component's predictor, stores the sum as the new predictor and writes it shifted left by
     * approxLow. Predictor 10, difference -3 and approxLow 1 give 7, stored as 14.
     */
    private int decodeDcFirst(short[][] blocks) {
        // Handle restart interval
        if (context.getMcuIndex() != 0 && restartCountdown == 0) {
            handleRestart();
        }

        int blocksLength = context.getScanHeader().getBlockPos();

        // Decode DC values
        for (int i = 0; i < blocksLength; i++) {
            int component = context.getScanHeader().getBlockTable()[i];

            // Huffman symbol
            int[] symbolRef = {0};
            BitState[] stateRef = {bitState};

            boolean found = decodeHuffman(scanTables[context.getFrameHeader().getSegments()[component].getAcTable() & 0xFF], symbolRef, stateRef);
            int symbol = symbolRef[0];
            stateRef[0].copyTo(bitState);
            if (!found) {
                return -1;
            }

            // A zero symbol leaves the difference at 0 and reads no extra bits.
            if (symbol != 0) {
                stateRef[0] = bitState;
                boolean ensured = ensureBits(symbol, stateRef);
                stateRef[0].copyTo(bitState);
                if (!ensured) {
                    return -1;
                }

                stateRef[0] = bitState;
                int bits = readBits(symbol, stateRef);
                stateRef[0].copyTo(bitState);
                symbol = extendSign(bits, symbol);
            }

            // Set the absolute DC value
            symbol += dcPredictors[component];
            // The predictor holds the unshifted sum, so the next block of this component adds to
            // it before shifting.
            dcPredictors[component] = symbol;

            // Relative differences are shifted
            blocks[i][0] = (short)(symbol << context.getScanHeader().getApproxLow());
        }

        restartCountdown--;
        return blocksLength;
    }

    public final int decodeAcRefine(short[][] blocks) {
        // These are plus and minus 2^approxLow, 4 and -4 for approxLow 2. A new coefficient takes
        // one of them by its sign bit, and correction bits add them to coefficients that are
        // already nonzero.
        int positiveBit = 1 << context.getScanHeader().getApproxLow();
        int negativeBit = -1 << context.getScanHeader().getApproxLow();

        // Handle restart interval
        if (context.getMcuIndex() != 0 && restartCountdown == 0) {
            handleRestart();
        }

        int start = context.getScanHeader().spectralStart & 0xFF;
        // Clamped like last in decodeAcFirst so the walk stays inside the zig-zag table and the
        // block.
        int end = Math.min(context.getScanHeader().spectralEnd & 0xFF, Math.min(ZigZagOrder.getOrder().length, blocks[0].length) - 1);
        int i = start;

        // Symbols are read only outside a pending run; otherwise i stays at start and the code
        // below only corrects nonzero coefficients.
        if (eobRun == 0) {
            // Decode AC coefficients of refining scan with 0 eob run
            for (i = start; i <= end; i++) {
                // Huffman symbol
                int[] symbolRef = {0};
                BitState[] stateRef = {bitState};

                boolean found = decodeHuffman(dcTable, symbolRef, stateRef);
                int symbol = symbolRef[0];
                stateRef[0].copyTo(bitState);
                if (!found) {
                    return -1;
                }

                int num = symbol >> 4; // Zero run length
                int magnitude = symbol & 0xF; // Bit-length of coefficient value/correction
                int value = 0; // Coefficient value for (magnitude != 0)

                if (magnitude != 0) {
                    stateRef[0] = bitState;
                    boolean ensured = ensureBits(1, stateRef);
                    stateRef[0].copyTo(bitState);
                    if (!ensured) {
                        return -1;
                    }

                    // If magnitude is not 0, decode one bit to get the sign
                    stateRef[0] = bitState;
                    int sign = readBits(1, stateRef);
                    stateRef[0].copyTo(bitState);
                    value = sign != 0 ? positiveBit : negativeBit;
                } else {
                    // Run 15 with no value skips sixteen zero positions in the walk below. Any
                    // other run starts an end-of-block run and breaks out, so the rest of the band
                    // from i gets correction bits under the pending-run branch.
                    if (num != 15) {
                        eobRun = 1 << num;

                        // Read the extra bits of the EOB run length
                        if (num != 0) {
                            stateRef[0] = bitState;
                            boolean ensured = ensureBits(num, stateRef);
                            stateRef[0].copyTo(bitState);
                            if (!ensured) {
                                return -1;
                            }

                            stateRef[0] = bitState;
                            int bits = readBits(num, stateRef);
                            stateRef[0].copyTo(bitState);
                            eobRun += bits;
                        }

                        // Continue to add corrective bits
                        break;
                    }
                }

                // Skip the run of zeros while correcting all nonzero coefficients passed on the way
                do {
                    // Modify previously decoded values
                    int order = ZigZagOrder.getOrder()[i];
                    // Walking forward, each nonzero coefficient passed consumes one correction
                    // bit, while each zero position counts num down. The walk stops on the zero
                    // after num zeros, where the new value lands: num 2 over 0, 5, 0, 0 corrects
                    // the 5 and stops at the last zero.
                    short temp = blocks[0][order];

                    if (temp != 0) {
                        stateRef[0] = bitState;
                        boolean ensured = ensureBits(1, stateRef);
                        stateRef[0].copyTo(bitState);
                        if (!ensured) {
                            return -1;
                        }

                        stateRef[0] = bitState;
                        int bit = readBits(1, stateRef);
                        stateRef[0].copyTo(bitState);

                        // A set bit moves the value one step away from zero, and only when that
                        // step bit isn't already set: approxLow 1 turns 4 into 6 and -4 into -6.
                        if (bit != 0 && (temp & positiveBit) == 0) {
                            // Apply the correction value to non-zero coefficients.
                            if (temp >= 0) {
                                blocks[0][order] += (short)positiveBit;
                            } else {
                                blocks[0][order] += (short)negativeBit;
                            }
                        }
                    } else if (--num < 0) {
                        // Skip the right number of zeros
                        break;
                    }

                }
                while (++i <= end);

                // Place the new coefficient
                if (value != 0 && i <= end) {
                    // Skipped when the walk ran past the band end, so no position outside the band
                    // is written.
                    int order = ZigZagOrder.getOrder()[i];
                    blocks[0][order] = (short)value;
                }
            }
        }

        // Is an EOB run pending?
        if (eobRun > 0) {
            // Modify all already decoded values in existence
            for (; i <= end; i++) {
                // During a pending run, the rest of the band only gets correction bits for nonzero
                // coefficients and no new values appear; the run then shrinks by one block.
                int order = ZigZagOrder.getOrder()[i];
                short temp = blocks[0][order];

                // Only modify non-zero values
                if (temp != 0) {
                    BitState[] stateRef = {bitState};

                    boolean ensured = ensureBits(1, stateRef);
                    stateRef[0].copyTo(bitState);
                    if (!ensured) {
                        return -1;
                    }

                    stateRef[0] = bitState;
                    int bit = readBits(1, stateRef);
                    stateRef[0].copyTo(bitState);

                    if (bit != 0 && (temp & positiveBit) == 0) {
                        // Apply the correction value to non-zero coefficients.
                        if (temp >= 0) {
                            blocks[0][order] += (short)positiveBit;
                        } else {
                            blocks[0][order] += (short)negativeBit;
                        }
                    }
                }
            }

            // One less time to deal with
            eobRun--;
        }

        // Returns 1 on success because AC scans handle a single block per call.
        restartCountdown--;
        return 1;
    }

    /**
     * Reloads the countdown and reads the next marker, accepting only RST0 to RST7 (208 to 215).
     * It then zeroes every DC predictor, clears the pending run and drops buffered bits; any other
     * marker throws SystemException2.
     */
    private void handleRestart() {
        restartCountdown = context.getMcuIndex();

        byte marker = source.readMarker();

        // Expect one of the RST0..RST7 markers
        if ((marker & 0xFF) >= 208 && (marker & 0xFF) <= 215) {
            int i;

            // Reinitialize DC predictions
            for (i = 0; i < dcPredictors.length; i++) {
                dcPredictors[i] = 0;
            }

            eobRun = 0;

            // Clear bit window
            bitState = new BitState();
        } else {
            throw new SystemException2("Invalid jpeg marker");
        }
    }

    /**
     * Replaces the context's coefficient rows with fresh 64-entry rows set to -1, discarding their
     * old contents.
     */
    private void allocateTables(int lenght) {
        int[][] temp = new int[lenght][];
        for (int i = 0; i < lenght; i++) {
            int[] data = new int[64];
            for (int k = 0; k < data.length; k++) {
                data[k] = -1;
            }
            temp[i] = data;
        }

        context.setCoefficients(temp);
    }

    /**
     * Grows the coefficient rows and the predictors to cover the largest component id and keeps
     * any arrays already large enough. Growing dcPredictors starts all predictions from zero.
     */
    private void ensureTables(int[] componentIds) {
        int max = maxIndex(componentIds);

        if (context.getCoefficients().length < max + 1) {
            allocateTables(max + 1);
        }
        if (dcPredictors.length < max + 1) {
            dcPredictors = new int[max + 1];
        }
    }

    /**
     * Returns the largest id, or 0 when the array is empty or holds no positive id.
     */
    private int maxIndex(int[] componentIds) {
        int max = 0;

        for (int id : componentIds) {
            if (id > max) {
                max = id;
            }
        }

        return max;
    }

    /**
     Scan type enum
     */
    private static final class ScanType extends EnumBase {
        /**
         * Mode codes stored in mode by beginScan and switched on by decodeBlocks.
         */
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            // Registers the four codes with EnumBase under readable names.
            register(new SimpleEnumInfo(ScanType.class, Integer.class) {
                {
                    addValue("DCFirstDecoder", DC_FIRST);
                    addValue("ACFirstDecoder", AC_FIRST);
                    addValue("DCRefineDecoder", DC_REFINE);
                    addValue("ACRefineDecoder", AC_REFINE);
                }
            });
        }

    }
}
