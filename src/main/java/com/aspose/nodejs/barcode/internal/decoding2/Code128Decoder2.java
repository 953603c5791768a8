/*
 * Turns the symbol values of a segmented result into text segments, one for each run of a code
 * set. decode converts the result's values to chars, passes them to decodeCodes and appends the
 * segments it returns to the result. decodeCodes reads the first value as the start code that
 * picks set A, B or C. It then walks the remaining values, adding text to the current segment and
 * closing that segment at each set switch. toSymbolText maps one value in the current set to text,
 * reading and clearing the shift flags in a ReaderState that lasts for the whole walk.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.CodetextResult;
import com.aspose.barcode.barcoderecognition.CodetextResultFactory;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.SegmentedResult;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class Code128Decoder2 extends Decoder {

    /**
     * Sets are numbered 1 to 3 so that start values 103, 104 and 105 map onto them once 102 is
     * subtracted.
     */
    private final static int MODE_A = 1;
    private final static int MODE_B = 2;
    private final static int MODE_C = 3;

    /**
     * Characters written into the text in place of the FNC1, FNC2 and FNC3 values.
     */
    private final static char FNC1_OUTPUT = (char) 207; // Ï
    private final static char FNC2_OUTPUT = (char) 202; // Ê
    private final static char FNC3_OUTPUT = (char) 201; // É

    /**
     * Raw symbol values for those three functions, compared against each code in decodeCodes.
     */
    private final static char FNC1_CODE = (char) 102; // f
    private final static char FNC2_CODE = (char) 97; // a
    private final static char FNC3_CODE = (char) 96; // `

    /**
     * Values that switch to set A or B; while already in that same set they act as the 128 shift
     * instead.
     */
    private final static char CODE_A_SWITCH = (char) 101; // e
    private final static char CODE_B_SWITCH = (char) 100; // d

    @Override
    protected void decode(ExtendedBarcodeResult result) {
        if (!TypeUtil.isInstance(result, SegmentedResult.class)) {
            return;
        }
        String codes = IntArrayUtils.toString(result.values, result.values.length - 2);
        // No segments are added when the conversion yields no codes.
        if (StringUtil.isNullOrEmpty(codes)) {
            return;
        }
        // Segments are built in a local list and added only after decoding finishes, so a failure
        // inside decodeCodes leaves the result's segments unchanged.
        ObjectList<CodetextResult> segments = decodeCodes(StringUtil.toCharArray(codes));
        ((SegmentedResult) result).segments.addAll(segments);
    }

    protected ObjectList<CodetextResult> decodeCodes(char[] codes) {
        ObjectList<CodetextResult> segments = new ObjectList<CodetextResult>();
        ReaderState state = new ReaderState();
        // Start value 103 gives set A (1), 104 gives B (2) and 105 gives C (3); any other value
        // falls outside 1..3 and an empty list is returned. The array must hold at least one
        // value.
        state.setCodeSet(codes[0] - 103 + 1);
        if ((state.getCodeSet() > MODE_C) || (state.getCodeSet() < MODE_A)) return segments;

        CodetextResult builder = CodetextResultFactory.create(state.getCodeSet(), "");
        for (int index = 1; index < codes.length; index++) {
            char code = codes[index];
            // Values below 96 are characters in every set.
            if (code < 96) {
                CodetextResultFactory.assignCodeText(builder, builder.getCodeText() +
                        toSymbolText(code, state));
                continue;
            }
            // In set C the values 96 to 99 are still digit pairs, so FNC2, FNC3, 'b' and 'c' never
            // act as functions there; only values from 100 up do.
            if ((state.getCodeSet() == MODE_C) && (code < CODE_B_SWITCH)) {
                CodetextResultFactory.assignCodeText(builder, builder.getCodeText() +
                        toSymbolText(code, state));
                continue;
            }
            if (code == FNC3_CODE) {
                CodetextResultFactory.assignCodeText(builder, builder.getCodeText() + FNC3_OUTPUT);
                continue;
            }
            if (code == FNC2_CODE) {
                CodetextResultFactory.assignCodeText(builder, builder.getCodeText() + FNC2_OUTPUT);
                continue;
            }
            if (code == FNC1_CODE) {
                CodetextResultFactory.assignCodeText(builder, builder.getCodeText() + FNC1_OUTPUT);
                continue;
            }
            // The current set's own code changes the 128 shift. A first occurrence shifts only the
            // next character, because toSymbolText clears shifted. A second occurrence before any
            // character flips latched, which latches the shift.
            if ((state.getCodeSet() == MODE_B && code == CODE_B_SWITCH) ||
                    (state.getCodeSet() == MODE_A && code == CODE_A_SWITCH)) {
                if (state.getShifted()) state.setLatched(!state.getLatched());
                state.setShifted(!state.getShifted());
                continue;
            }
            // 'b' moves one following value into the other of sets A and B, and the set is
            // restored right after. A 'b' in the last position matches no branch below and is
            // dropped.
            if (code == 'b' && (index + 1 < codes.length)) {
                index++;

                char subCode = codes[index];
                int mode = state.getCodeSet();
                state.setCodeSet((mode == MODE_A) ? MODE_B : MODE_A);
                String shifted = toSymbolText(subCode, state);
                state.setCodeSet(mode);
                CodetextResultFactory.assignCodeText(builder, builder.getCodeText() + shifted);
                continue;
            }
            // Each switch closes the current segment, even an empty one, and opens a new one
            // tagged with the new set. Values that match none of these branches, such as 103 and
            // above, add nothing.
            if (code == 'c') {
                state.setCodeSet(MODE_C);
                segments.add(builder);
                builder = CodetextResultFactory.create(state.getCodeSet(), "");
            } else if ((code == 'd') && (state.getCodeSet() != MODE_B)) {
                state.setCodeSet(MODE_B);
                segments.add(builder);
                builder = CodetextResultFactory.create(state.getCodeSet(), "");
            } else if ((code == 'e') && (state.getCodeSet() != MODE_A)) {
                state.setCodeSet(MODE_A);
                segments.add(builder);
                builder = CodetextResultFactory.create(state.getCodeSet(), "");
            }
        }
        // The last segment is always added, so a valid start value yields at least one segment.
        segments.add(builder);
        return segments;
    }

    /**
     * shifted is cleared on every call, so a single shift affects only one character.
     */
    private static String toSymbolText(char code, ReaderState state) {
        int mode = state.getCodeSet();
        // The 128 offset applies when exactly one of shifted and latched is true.
        int shift = (state.getShifted() ^ state.getLatched()) ? 128 : 0;
        state.setShifted(false);
        if (mode == MODE_A) {
            // In set A the values 0 to 63 map to chars 32 to 95, and the values 64 to 95 map to
            // chars 0 to 31; for example, 33 gives 65 and 65 gives 1.
            if (code <= 0x3F) return CharUtils.charToString((char) (code + 32 + shift));
            return CharUtils.charToString((char) (code - 64 + shift));
        }
        if (mode == MODE_B) {
            // Set B maps a value v to char v + 32, so 33 gives 65, or 193 under a shift.
            return CharUtils.charToString((char) (code + 32 + shift));
        }
        // In set C, values under 10 get a leading zero, for example 7 gives "07"; larger values go
        // to IntFormatter.formatChar.
        if (code < 10) {
            return "0" + (int) code;
        }
        return IntFormatter.formatChar(code);
    }
}
