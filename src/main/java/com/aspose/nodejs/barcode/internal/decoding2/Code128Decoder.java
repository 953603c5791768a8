/*
 * Turns a run of Code 128 symbol values into text. decodeValues calls extractData, which converts
 * the values to a string with IntArrayUtils.toString. With checksum validation on, it checks and
 * splits off the check value through splitCheckDigit; with validation off, it just cuts the last
 * character. decodeText then replays the code-set state machine over the remaining characters, and
 * replaceFnc turns the private FNC marker characters into "<FNCn>" tags or removes them. One
 * ReaderState per decodeText call carries the current code set and the FNC4 flags from one
 * character to the next.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * Each symbol value is used directly as a char. The switch and shift codes below are therefore
 * written as the letters with those codes: 'b' is 98, 'c' 99, 'd' 100 and 'e' 101, and the start
 * letters 'g', 'h' and 'i' are 103, 104 and 105.
 */
class Code128Decoder extends AlphabetDecoderBase {
    protected static final int CODE_SET_A = 1;
    protected static final int CODE_SET_B = 2;
    protected static final int CODE_SET_C = 3;
    /**
     * Marker characters placed in the decoded text for FNC1, FNC2 and FNC3; replaceFnc later
     * searches for these same constants.
     */
    protected static final char FNC1_CHAR = (char) 0xCF;
    protected static final char FNC2_CHAR = (char) 0xCA;
    protected static final char FNC3_CHAR = (char) 0xC9;
    /**
     * Symbol values meaning FNC1 (102), FNC2 (97) and FNC3 (96). All are at or above 0x60, so in
     * sets A and B they never pass the data test and only produce their marker.
     */
    protected static final char FNC1_CODE = (char) 102;
    protected static final char FNC2_CODE = (char) 97;
    protected static final char FNC3_CODE = (char) 96;
    /**
     * In set A the value 'e' (101) is the FNC4 that drives the shifted and latched flags. In set B
     * that role belongs to 'd' (100), and 'e' there switches to set A instead.
     */
    private static final char SHIFT_CHAR = 'e';
    private static final char CODE_SWITCH_CHAR = 'd';

    @Override
    public AlphabetDecoderBase copy() {
        // Returns a new decoder; this class declares no instance fields, so nothing needs to be
        // carried over.
        return new Code128Decoder();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {
        DecodeResult result = new DecodeResult(BarcodeTypes.CODE128, values);
        SplitResult data = extractData(values, options);
        if (null == data)
            return null;
        // Confidence comes from extractData's count: 3 when the check value was verified,
        // otherwise whatever a new SplitResult starts with.
        result.checkText = data.checkDigit;
        result.confidence = data.count;
        String text = data.payload;

        result.text = replaceFnc(options.stripFnc, text);
        return result;
    }

    @Override
    public boolean acceptsValues(Integer[] values) {
        // Acceptance only requires that the converted text splits through splitCheckDigit with the
        // same arguments extractData uses. decodeText is not run here, so values with an unknown
        // start character can be accepted and still fail in decodeValues.
        if (values.length < 3)
            return false;
        String prefix = IntArrayUtils.toString(values, values.length - 1);
        if (StringUtil.isNullOrEmpty(prefix))
            return false;
        return null != splitCheckDigit(prefix, BarcodeTypes.CODE128, 1);
    }

    protected SplitResult extractData(Integer[] values, DecodeOptions options) {
        SplitResult result = new SplitResult();
        String text = IntArrayUtils.toString(values, values.length - 1);
        if (StringUtil.isNullOrEmpty(text))
            return null;
        String stem = null;
        // With validation on, a failed split rejects the whole read. With it off, the last
        // character is dropped unchecked, so a value sequence with a wrong check value can still
        // decode.
        if (ChecksumValidation.OFF != options.checksumValidation) {
            SplitResult parts = splitCheckDigit(text, BarcodeTypes.CODE128, 1);
            if (null == parts)
                return null;
            result.checkDigit = parts.checkDigit;
            stem = parts.payload;
            result.count = 3;
        } else {
            stem = StringUtil.removeRange(text, text.length() - 1, 1);
        }

        // A null or empty decode, for example from an unrecognised start character, fails the
        // whole extraction instead of giving an empty payload.
        String output = decodeText(stem);
        if (StringUtil.isNullOrEmpty(output))
            return null;
        result.payload = output;
        return result;
    }

    protected static String replaceFnc(boolean stripFnc, String text) {
        // Each marker is a single distinct char, so the three replacements do not affect one
        // another and their order does not change the result.
        String output = text;
        if (stripFnc) {
            output = StringUtil.replaceText(output, CharUtils.charToString(FNC3_CHAR), "");
            output = StringUtil.replaceText(output, CharUtils.charToString(FNC2_CHAR), "");
            output = StringUtil.replaceText(output, CharUtils.charToString(FNC1_CHAR), "");
        } else {
            output = StringUtil.replaceText(output, CharUtils.charToString(FNC3_CHAR), "<FNC3>");
            output = StringUtil.replaceText(output, CharUtils.charToString(FNC2_CHAR), "<FNC2>");
            output = StringUtil.replaceText(output, CharUtils.charToString(FNC1_CHAR), "<FNC1>");
        }
        return output;
    }

    protected static String decodeText(String input) {
        if (StringUtil.isNullOrEmpty(input))
            return null;
        // The start character must be 'g' (103) for set A, 'h' (104) for set B or 'i' (105) for
        // set C; any other value makes the method return null below.
        char first = input.charAt(0);
        String stem = StringUtil.substring(input, 1, input.length() - 1);
        char[] copy = StringUtil.toCharArray(stem);
        MutableStringBuilder output = new MutableStringBuilder();
        ReaderState state = new ReaderState();

        // the first character selects the starting code set
        switch (first) {
            case 'g':
                state.setCodeSet(CODE_SET_A);
                break;
            case 'h':
                state.setCodeSet(CODE_SET_B);
                break;
            case 'i':
                state.setCodeSet(CODE_SET_C);
                break;
            default:
                return null;
        }
        // shift is set by the 'b' code, which moves to the other set. The check runs after that
        // next character's data is appended, so exactly one character is decoded in the shifted
        // set before the switch back.
        boolean shift = false;
        for (int i = 0; i < copy.length; i++) {
            char ch = copy[i];
            switch (state.getCodeSet()) {
                case CODE_SET_A:
                    if (ch < 0x60) { // data character; higher values are control codes
                        // For example, in set A value 33 gives 'A' (33 + 32 = 65) and value 65
                        // gives control character 1 (65 - 64).
                        output.append(getCharValue(ch, state));
                    }
                    if (shift) {
                        state.setCodeSet(CODE_SET_B);
                        shift = false;
                    }
                    if (ch == FNC1_CODE) {
                        output.append(FNC1_CHAR);
                    }
                    if (ch == FNC2_CODE) {
                        output.append(FNC2_CHAR);
                    }
                    if (ch == FNC3_CODE) {
                        output.append(FNC3_CHAR);
                    }

                    // FNC4: toggles the extended (+128) mode for the next character, or latches it when repeated
                    if (ch == SHIFT_CHAR) {
                        // With two FNC4 in a row, the first sets shifted and the second flips
                        // latched and clears shifted. The latched mode therefore flips and no
                        // single-character toggle stays pending.
                        if (state.getShifted()) {
                            state.setLatched(!state.getLatched());
                        }
                        state.setShifted(!state.getShifted());
                    }
                    // Code set changes take effect from the next character, because the set is
                    // read only at the top of each loop pass.
                    if ('c' == ch) { // C
                        state.setCodeSet(CODE_SET_C);
                    }
                    if ('d' == ch) { // B
                        state.setCodeSet(CODE_SET_B);
                    }
                    if ('b' == ch) { // Shift out A->B
                        state.setCodeSet(CODE_SET_B);
                        shift = true;
                    }
                    break;
                case CODE_SET_B:
                    // In set B every data value is offset by 32, so 33 becomes 'A' and 94 becomes
                    // '~' (126).
                    if (ch < 0x60) {
                        output.append(getCharValue(ch, state));
                    }
                    if (shift) {
                        state.setCodeSet(CODE_SET_A);
                        shift = false;
                    }
                    if (ch == FNC1_CODE) {
                        output.append(FNC1_CHAR);
                    }
                    if (ch == FNC2_CODE) {
                        output.append(FNC2_CHAR);
                    }
                    if (ch == FNC3_CODE) {
                        output.append(FNC3_CHAR);
                    }
                    // FNC4: toggles the extended (+128) mode for the next character, or latches it when repeated
                    if (ch == CODE_SWITCH_CHAR) {
                        if (state.getShifted()) {
                            state.setLatched(!state.getLatched());
                        }
                        state.setShifted(!state.getShifted());
                    }
                    // 'c' switches to code set C
                    if ('c' == ch) {
                        state.setCodeSet(CODE_SET_C);
                    }
                    // 'e' switches to code set A
                    if ('e' == ch) {
                        state.setCodeSet(CODE_SET_A);
                    }
                    if ('b' == ch) { // Shift out B->A
                        state.setCodeSet(CODE_SET_A);
                        shift = true;
                    }
                    break;
                case CODE_SET_C:
                    // values below 100 are digit pairs
                    if (ch < 0x64) {
                        output.append(getCharValue(ch, state));
                    }
                    if ('d' == ch) { // Switch to Subset B
                        state.setCodeSet(CODE_SET_B);
                    }
                    if ('e' == ch) { // Switch to Subset A
                        state.setCodeSet(CODE_SET_A);
                    }
                    // Set C emits only the FNC1 marker. The FNC2 and FNC3 values (97, 96) lie in
                    // the digit-pair range here and come out as "97" and "96"; 98 and 99 are
                    // digits too, since this set has no shift or FNC4 handling.
                    if (ch == FNC1_CODE) {
                        output.append(FNC1_CHAR);
                    }
                    break;
                default:
                    return null;
            }
        }
        return output.toString();
    }

    private static String getCharValue(char value, ReaderState state) {
        // subset 1, 2, or 3, 1 and 2 are A and B
        int count = state.getCodeSet();
        // shifted marks a pending single FNC4, and latched marks the latched extended mode. The XOR
        // means a single FNC4 inside latched mode yields one unshifted character. The pending flag
        // is cleared after every data value, including in set C, where adjust goes unused.
        int adjust = (state.getShifted() ^ state.getLatched()) ? 128 : 0;
        // Clearing the flag here limits a single FNC4 to exactly one data value, whichever set
        // decodes it.
        state.setShifted(false);
        char ch = value;
        switch (count) {
            case CODE_SET_A:
                if (ch <= 63) {
                    return CharUtils.charToString((char) (ch + 32 + adjust));
                } else {
                    return CharUtils.charToString((char) (ch - 64 + adjust));
                }
            case CODE_SET_B:
                return CharUtils.charToString((char) (ch + 32 + adjust));
            case CODE_SET_C:
                if (ch < 10) {
                    return StringUtil.concatAll(new String[] { "0", IntFormatter.format(ch) });
                } else {
                    return IntFormatter.format(ch);
                }
        }
        // Reached only for a code set outside 1-3, which decodeText never sets, because it returns
        // null on an unknown start character.
        return "";
    }
}
