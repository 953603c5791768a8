package com.aspose.nodejs.barcode.internal.aztec;

/**
 * Aztec code tables. The modes are 0 upper, 1 lower, 2 mixed, 3 punctuation, 4 digit and
 * 5 binary; the character tables give the character of each code, or -1 for codes that stand for
 * latches, shifts or character pairs.
 */
public final class AztecTables {
    public static final int UPPER = 0;
    public static final int LOWER = 1;
    public static final int MIXED = 2;
    public static final int PUNCT = 3;
    public static final int DIGIT = 4;
    public static final int BINARY = 5;

    public static final int INFINITE_COST = 1 << 20;

    public static final int[] UPPER_CHARS = new int[32];
    public static final int[] LOWER_CHARS = new int[32];
    public static final int[] MIXED_CHARS = new int[32];
    public static final int[] PUNCT_CHARS = new int[32];
    public static final int[] DIGIT_CHARS = new int[32];

    /**
     * Latch codes from mode (row) to mode (column), each as {code, bits} pairs in order. Lower to
     * upper goes through digit mode, which is shorter than through mixed mode. Latching to binary
     * ends with the binary shift code, after a latch to upper from punctuation and digit mode.
     */
    private static final int[][][] LATCHES = {
            { {}, { 28, 5 }, { 29, 5 }, { 29, 5, 30, 5 }, { 30, 5 }, { 31, 5 } },
            { { 30, 5, 14, 4 }, {}, { 29, 5 }, { 29, 5, 30, 5 }, { 30, 5 }, { 31, 5 } },
            { { 29, 5 }, { 28, 5 }, {}, { 30, 5 }, { 29, 5, 30, 5 }, { 31, 5 } },
            { { 31, 5 }, { 31, 5, 28, 5 }, { 31, 5, 29, 5 }, {}, { 31, 5, 30, 5 }, { 31, 5, 31, 5 } },
            { { 14, 4 }, { 14, 4, 28, 5 }, { 14, 4, 29, 5 }, { 14, 4, 29, 5, 30, 5 }, {}, { 14, 4, 31, 5 } },
    };

    // shift codes: upper, lower and mixed shift to punctuation, lower and digit also to upper
    private static final int[][] SHIFT_CODES = {
            { -1, -1, -1, 0, -1 },
            { 28, -1, -1, 0, -1 },
            { -1, -1, -1, 0, -1 },
            { -1, -1, -1, -1, -1 },
            { 15, -1, -1, 0, -1 },
    };

    /**
     * Bits spent to latch, binary counting its shortest length field. Binary mode itself only
     * returns to the mode it was entered from, which the encoder handles apart.
     */
    public static final int[][] LATCH_COSTS = new int[6][6];

    public static final int[][] SHIFT_COSTS = new int[6][6];

    private static final AztecSymbolSpec[] SPECS = new AztecSymbolSpec[36];

    static {
        UPPER_CHARS[1] = ' ';
        LOWER_CHARS[1] = ' ';
        MIXED_CHARS[1] = ' ';
        DIGIT_CHARS[1] = ' ';
        for (int code : new int[] { 0, 28, 29, 30, 31 }) {
            UPPER_CHARS[code] = -1;
            LOWER_CHARS[code] = -1;
        }
        for (int code = 0; code < 26; code++) {
            UPPER_CHARS[code + 2] = 'A' + code;
            LOWER_CHARS[code + 2] = 'a' + code;
        }
        int[] mixed = { -1, ' ', 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, '@', '\\', '^', '_', '`',
                '|', '~', 127, -1, -1, -1, -1 };
        System.arraycopy(mixed, 0, MIXED_CHARS, 0, 32);
        int[] punct = { -1, '\r', -1, -1, -1, -1, '!', '"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',', '-', '.',
                '/', ':', ';', '<', '=', '>', '?', '[', ']', '{', '}', -1 };
        System.arraycopy(punct, 0, PUNCT_CHARS, 0, 32);
        java.util.Arrays.fill(DIGIT_CHARS, -1);
        DIGIT_CHARS[1] = ' ';
        for (int code = 0; code < 10; code++) {
            DIGIT_CHARS[code + 2] = '0' + code;
        }
        DIGIT_CHARS[12] = ',';
        DIGIT_CHARS[13] = '.';

        for (int from = 0; from < 6; from++) {
            for (int to = 0; to < 6; to++) {
                LATCH_COSTS[from][to] = from == to ? 0 : INFINITE_COST;
                SHIFT_COSTS[from][to] = INFINITE_COST;
                if (from < 5 && from != to) {
                    int[] latch = LATCHES[from][to];
                    int cost = to == BINARY ? 5 : 0;
                    for (int i = 1; i < latch.length; i += 2) {
                        cost += latch[i];
                    }
                    LATCH_COSTS[from][to] = cost;
                }
                if (from < 5 && to < 5 && SHIFT_CODES[from][to] >= 0) {
                    SHIFT_COSTS[from][to] = from == DIGIT ? 4 : 5;
                }
            }
        }
        for (int layers = 1; layers <= 4; layers++) {
            SPECS[layers - 1] = new AztecSymbolSpec(false, layers);
        }
        for (int layers = 1; layers <= 32; layers++) {
            SPECS[layers + 3] = new AztecSymbolSpec(true, layers);
        }
    }

    private AztecTables() {
    }

    /**
     * Sizes in order: compact with 1 to 4 layers, then full range with 1 to 32 layers.
     */
    public static AztecSymbolSpec getSpec(int index) {
        return SPECS[index];
    }

    static int[] getLatch(int from, int to) {
        return LATCHES[from][to];
    }

    static int getShiftCode(int from, int to) {
        return SHIFT_CODES[from][to];
    }
}
