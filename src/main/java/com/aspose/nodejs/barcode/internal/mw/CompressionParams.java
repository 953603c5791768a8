/*
 * Holds a fixed table of ten tuning sets indexed by level 0 to 9: level 0 stores only, levels 1 to
 * 3 use FAST and levels 4 to 9 use SLOW, with longer match and chain limits as the level rises.
 * forLevel hands back the shared entry for a level.
 */
package com.aspose.nodejs.barcode.internal.mw;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Compression parameters, one set per compression level.
 */
public class CompressionParams {
    public int goodLength;

    public int niceLength;

    public int maxLazy;

    public int maxChain;

    /**
     * One of the {@link Strategy} values.
     */
    public int mode;

    private static final CompressionParams[] LEVELS;

    static {
        // Each row follows the constructor order good, nice, maxChain, maxLazy, mode, not the
        // field order, so level 1 gets niceLength 4, maxChain 8 and maxLazy 4.
        LEVELS = new CompressionParams[]
                {
                        new CompressionParams(0, 0, 0, 0, Strategy.STORE),
                        new CompressionParams(4, 4, 8, 4, Strategy.FAST),
                        new CompressionParams(4, 5, 16, 8, Strategy.FAST),
                        new CompressionParams(4, 6, 32, 32, Strategy.FAST),
                        new CompressionParams(4, 4, 16, 16, Strategy.SLOW),
                        new CompressionParams(8, 16, 32, 32, Strategy.SLOW),
                        new CompressionParams(8, 16, 128, 128, Strategy.SLOW),
                        new CompressionParams(8, 32, 128, 256, Strategy.SLOW),
                        new CompressionParams(32, 128, 258, 1024, Strategy.SLOW),
                        new CompressionParams(32, 258, 258, 4096, Strategy.SLOW)
                };
    }

    private CompressionParams(int good_length, int nice_length, int max_chain, int max_lazy, int mode) {

        this.goodLength = good_length;

        this.niceLength = nice_length;

        this.maxChain = max_chain;

        this.maxLazy = max_lazy;

        this.mode = mode;
    }

    /**
     * Levels outside 0 to 9 throw ArrayIndexOutOfBoundsException. Every call for a level returns
     * the same instance, and its fields are public and mutable, so writing one changes that level
     * for all later callers.
     */
    public static CompressionParams forLevel(int level) {
        return LEVELS[level];
    }

    /**
     * Holds plain int constants, not instances, and the private constructor means it is never
     * created. The static block registers the names Store, Fast and Slow for 0, 1 and 2 with
     * EnumBase.
     */
    public final static class Strategy extends EnumBase {
        public static final int STORE = 0;

        public static final int FAST = 1;

        public static final int SLOW = 2;

        static {
            register(new SimpleEnumInfo(Strategy.class, Integer.class) {
                {
                    addValue("Store", 0L);
                    addValue("Fast", 1L);
                    addValue("Slow", 2L);
                }
            });
        }

        private Strategy() {
        }
    }
}
