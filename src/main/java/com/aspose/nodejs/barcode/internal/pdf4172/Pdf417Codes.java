/*
 * Constant codeword values used by the PDF417 encoders, plus one helper that turns a segment index
 * into a codeword group led by 927, 926 or 925, depending on which of three ranges the index falls
 * in.
 */
package com.aspose.nodejs.barcode.internal.pdf4172;

/**
 * Pdf417 special codes.
 */
public class Pdf417Codes {

    /**
     * Macro start
     */
    public static final int MACRO_START_CODE = 928;

    /**
     * Numeric mode latch
     */
    public static final int NUMERIC_LATCH_CODE = 902;

    /**
     * Text mode latch
     */
    public static final int TEXT_LATCH_CODE = 900;

    public static final int BYTE_LATCH_924_CODE = 924;

    public static final int BYTE_LATCH_CODE = 901;

    public static final int BYTE_SHIFT_CODE = 913;

    /**
     * Text sub modes
     */
    public static final int TEXT_SUBMODE_28 = 28;
    public static final int TEXT_SUBMODE_29 = 29;
    public static final int TEXT_SUBMODE_27 = 27;
    /**
     * Each ALT constant has the same value as its base submode, so a comparison against either
     * name gives the same result.
     */
    public static final int TEXT_SUBMODE_27_ALT = TEXT_SUBMODE_27;
    public static final int TEXT_SUBMODE_27_ALT2 = TEXT_SUBMODE_27;
    public static final int TEXT_SUBMODE_28_ALT = TEXT_SUBMODE_28;
    public static final int TEXT_SUBMODE_28_ALT2 = TEXT_SUBMODE_28;
    public static final int TEXT_SUBMODE_25 = 25;
    public static final int TEXT_SUBMODE_29_ALT = TEXT_SUBMODE_29;
    public static final int TEXT_SUBMODE_29_ALT2 = TEXT_SUBMODE_29;
    public static final int TEXT_SUBMODE_29_ALT3 = TEXT_SUBMODE_29;

    public static final int ECI_LATCH_CODE = 921;

    public static final int SEGMENT_CODE_918 = 918;

    /**
     * Macro 05 header
     */
    public static final int MACRO_HEADER_916 = 916;

    /**
     * Macro 06 header
     */
    public static final int MACRO_HEADER_917 = 917;

    public static final int ECI_CODE_906 = 906;

    public static final int ECI_CODE_907 = 907;

    public static final int ECI_CODE_912 = 912;

    public static final int ECI_CODE_914 = 914;

    public static final int ECI_CODE_915 = 915;

    public static final int UCC_CODE_903 = 903;

    public static final int UCC_CODE_904 = 904;

    public static final int UCC_CODE_905 = 905;

    /**
     * Code 128 emulation codes
     */
    public static final int EMULATION_CODE_908 = 908;

    public static final int EMULATION_CODE_909 = 909;

    public static final int EMULATION_CODE_910 = 910;

    public static final int EMULATION_CODE_911 = 911;

    /**
     * Converts a value into an array of Pdf417 codewords led by 927, 926 or 925, depending on its size.
     *
     * @param segmentIndex The value to convert.
     * @return An array of resulting Pdf417 codewords.
     */
    public static Integer[] toSegmentIndexCodes(int segmentIndex) {
        // Indices 0 to 899 fit in one codeword, so the value follows 927 directly. For example, 42
        // gives {927, 42}.
        if (segmentIndex < 900) {
            return new Integer[]{927, segmentIndex};
        } else if (segmentIndex < 810900) {
            // H is the quotient minus one, so indices 900 to 810899 give H from 0 to 899 and L
            // from 0 to 899. For example, 1801 gives H = 2 - 1 = 1 and L = 1, so the result is
            // {926, 1, 1}.
            int H = (segmentIndex / 900) - 1;
            int L = segmentIndex % 900;
            return new Integer[]{926, H, L};
        } else {
            // Indices from 810900 upward are stored as an offset from 810900. For example, 810905
            // gives {925, 5}.
            return new Integer[]{925, segmentIndex - 810900};
        }
    }

}
