/*
 * Holds the bit-width tables that size the character-count field of each data mode, plus the
 * helper that moves a finished segment into the result. Each count row lists widths in the order
 * numeric, alphanumeric, byte, kanji, which is the order ModeDecoder reads them. A -1 marks a mode
 * the symbol cannot use.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.EciDecoder;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class DecoderTables {
    /**
     * Micro QR terminator widths for versions 1 to 4; MicroModeDecoder reads index version - 1.
     */
    static final int[] terminatorBits = new int[] {3, 5, 7, 9};

    /**
     * Micro QR mode indicator widths; version 1 has none, so it always decodes as numeric.
     */
    static final int[] modeIndicatorBits = new int[] {0, 1, 2, 3};

    /**
     * Micro QR count widths by version - 1; the version 1 row allows numeric only.
     */
    static final int[][] microCharCountTable = new int[][] {new int[] {3, -1, -1, -1}, new int[] {4, 3, -1, -1}, new int[] {5, 4, 4, 3}, new int[] {6, 5, 5, 4}};

    /**
     * Three tiers chosen by getCountBits: versions up to 9, 10 to 26, and 27 and above.
     */
    static final int[][] versionCharCountTable = new int[][] {new int[] {10, 9, 8, 8}, new int[] {12, 11, 16, 10}, new int[] {14, 13, 16, 12}};

    /**
     * Indexed directly by version in getVersionCountBits, so only versions 0 to 31 are valid.
     */
    public static final int[][] charCountTable = new int[][] {new int[] {4, 3, 3, 2}, new int[] {5, 5, 4, 3}, new int[] {6, 5, 5, 4}, new int[] {7, 6, 5, 5}, new int[] {7, 6, 6, 5}, new int[] {5, 5, 4, 3}, new int[] {6, 5, 5, 4}, new int[] {7, 6, 5, 5}, new int[] {7, 6, 6, 5}, new int[] {8, 7, 6, 6}, new int[] {4, 4, 3, 2}, new int[] {6, 5, 5, 4}, new int[] {7, 6, 5, 5}, new int[] {7, 6, 6, 5}, new int[] {8, 7, 6, 6}, new int[] {8, 7, 7, 6}, new int[] {5, 5, 4, 3}, new int[] {6, 6, 5, 5}, new int[] {7, 6, 6, 5}, new int[] {7, 7, 6, 6}, new int[] {8, 7, 7, 6}, new int[] {8, 8, 7, 7}, new int[] {7, 6, 6, 5}, new int[] {7, 7, 6, 5}, new int[] {8, 7, 7, 6}, new int[] {8, 7, 7, 6}, new int[] {9, 8, 7, 7}, new int[] {7, 6, 6, 5}, new int[] {8, 7, 6, 6}, new int[] {8, 7, 7, 6}, new int[] {8, 8, 7, 6}, new int[] {9, 8, 8, 7}};

    static void flushSegment(DecodeState state) {
        // An empty segment is skipped, so repeated flushes add nothing.
        if (0 == state.text.getLength())return;
        // ECI values of 3 and above, except 5, go through EciDecoder; all others are appended
        // as raw chars.
        if (3 <= state.eciValue && 5 != state.eciValue) {
            state.result.append(EciDecoder.decode(state.eciValue, state.text.toString()));
            // A fresh builder means the next segment starts empty and is converted with whatever
            // ECI value is current when it is flushed.
            state.text = new MutableStringBuilder();
        } else {
            state.result.append(state.text.toString());
            state.text = new MutableStringBuilder();
        }
    }

    static int[] getMicroCountBits(int version) {
        return microCharCountTable[version - 1];
    }

    static int[] getVersionCountBits(int version) {
        return charCountTable[version];
    }

    public static int[] getCountBits(int version) {
        int tierIndex = 0;
        if (9 < version) tierIndex = 1;
        // Example: version 10 passes only the first test, giving row {12, 11, 16, 10}.
        if (26 < version) tierIndex = 2;
        return versionCharCountTable[tierIndex];
    }

    static final class Mode extends com.aspose.nodejs.barcode.internal.math.EnumBase {
        public static final int NUMERIC = 0;
        public static final int ALPHANUMERIC = 1;
        public static final int BYTE = 2;
        public static final int KANJI = 3;

        private Mode() {}

        static {
            EnumBase.register(new SimpleEnumInfo(DecoderTables.Mode.class, Integer.class) {{
                addValue("Numeric", 0L);
                addValue("AlphaNumeric", 1L);
                addValue("Byte", 2L);
                addValue("Kanji", 3L);
            }});
        }
    }
}
