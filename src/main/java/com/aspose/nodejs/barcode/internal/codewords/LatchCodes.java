/*
 * Holds the Data Matrix codeword values that the encoders write for mode latches, padding, digit
 * pairs, shifts and function characters, plus two values above the byte range, 256 and 257, that
 * mark ECI and FNC1 requests inside the input text. latchFor maps a target encode mode to the
 * codeword that switches into it.
 */
package com.aspose.nodejs.barcode.internal.codewords;

import com.aspose.barcode.generation.DataMatrixEncodeMode;

public class LatchCodes {
    public static final char ASCII_LATCH = 128;
    public static final char PAD = 129;
    /**
     * Added to a two-digit value from 0 to 99, so the pair "42" becomes 172.
     */
    public static final char TWO_DIGIT_BASE = 130;
    public static final char C40_LATCH = 230;
    public static final char BASE256_LATCH = 231;
    public static final char FNC1 = 232;
    /**
     * A value of 257 cannot collide with any single-byte character, so the encoders treat a 257
     * char in the input as FNC1 rather than as data.
     */
    public static final char FNC1_MARKER = 257;
    public static final char STRUCTURED_APPEND = 233;
    public static final char READER_INIT = 234;
    public static final char UPPER_SHIFT = 235;
    public static final char MACRO_05 = 236;
    public static final char MACRO_06 = 237;
    public static final char ANSIX12_LATCH = 238;
    public static final char TEXT_LATCH = 239;
    public static final char EDIFACT_LATCH = 240;
    public static final char ECI = 241;
    public static final char ECI_MARKER = 256;
    public static final char UNLATCH = 254;
    public static final char UNLATCH_ALT = 254;

    /**
     * Returns 0 for ASCII and for any mode not listed; the encoders here write the result only
     * after checking that the mode is not ASCII.
     */
    public static char latchFor(DataMatrixEncodeMode dataMatrixEncodeMode) {
        switch (dataMatrixEncodeMode) {
            case C40:
                return (char) 230;
            case TEXT:
                return (char) 239;
            case EDIFACT:
                return (char) 240;
            case ANSIX12:
                return (char) 238;
            case BASE_256:
                return (char) 231;
            default:
                return (char) 0;
        }
    }
}
