package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds the shared size constants, a comparator that orders CodewordCapacity entries, and a loader
 * that fills the pattern tables.
 */
public class PatternTables {

    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;

    /**
     * Orders CodewordCapacity entries ascending by rows, then ascending by data codewords. It
     * implements the raw Comparator, so it accepts any Object but only works on CodewordCapacity
     * arguments.
     */
    public static class ElementComparator implements Comparator {
        /*
            Compare CodewordCapacity objects by getRows(), then by getDataCodewords()
        */
        public int compareElements(CodewordCapacity e1, CodewordCapacity e2) {
            int i = 0;

            // Uses > and == rather than subtracting the two values. This keeps the sign correct
            // even when the values are far apart, where a difference could overflow.
            if (e1.getRows() > e2.getRows())
                i = 1;
            else if (e1.getRows() == e2.getRows())
                i = 0;
            else
                i = -1;

            // The data-codeword tie-break runs only when the row counts are equal. Two entries
            // with the same rows and the same data codewords compare as 0.
            if (i == 0) {
                if (e1.getDataCodewords() > e2.getDataCodewords())
                    i = 1;
                else if (e1.getDataCodewords() == e2.getDataCodewords())
                    i = 0;
                else
                    i = -1;
            }

            return i;
        }

        @Override
        public int compare(Object o, Object o1) {
            // Any argument that is not a CodewordCapacity throws ClassCastException here. A null
            // argument gets through the cast but throws NullPointerException when compareElements
            // calls getRows on it.
            return compareElements((CodewordCapacity) o, (CodewordCapacity) o1);
        }
    }

    /**
     * Both tables start out null and are never created in this class. Each must be assigned before
     * a populate method runs.
     */
    private static class PatternLoader {
        /**
         * Not touched by populateCodewords, which fills only secondaryTable.
         */
        public PatternList table = null;
        public PatternList secondaryTable = null;

        /**
         * Adds the eight-element patterns for values 200 to 299 to the secondary table.
         */
        private void populateCodewords() {
            // secondaryTable must be non-null before this call, or the first add throws
            // NullPointerException. Every array below has eight widths, each from 1 to 6, and each
            // array sums to 17. For example, 1+1+2+1+3+1+5+3 = 17 and 2+3+1+1+1+3+5+1 = 17. Any
            // edited or added row should keep the same length and total.
            secondaryTable.add(new PatternEntry(200, SIZE_SMALL, new int[]{1, 1, 2, 1, 3, 1, 5, 3}));
            secondaryTable.add(new PatternEntry(201, SIZE_SMALL, new int[]{1, 2, 1, 2, 2, 2, 5, 2}));
            // Values are added in strictly increasing order, from 200 to 299, with no gaps or
            // repeats. This gives exactly 100 entries, in the same order as their values. Any
            // lookup by position depends on that order being kept.
            secondaryTable.add(new PatternEntry(202, SIZE_SMALL, new int[]{6, 1, 2, 1, 3, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(203, SIZE_SMALL, new int[]{1, 1, 2, 1, 3, 2, 5, 2}));
            secondaryTable.add(new PatternEntry(204, SIZE_SMALL, new int[]{1, 2, 1, 2, 2, 3, 5, 1}));
            secondaryTable.add(new PatternEntry(205, SIZE_SMALL, new int[]{1, 1, 2, 1, 3, 3, 5, 1}));

            secondaryTable.add(new PatternEntry(206, SIZE_SMALL, new int[]{5, 2, 1, 2, 3, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(207, SIZE_SMALL, new int[]{1, 2, 1, 2, 3, 1, 6, 1}));
            secondaryTable.add(new PatternEntry(208, SIZE_SMALL, new int[]{5, 1, 2, 1, 4, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(209, SIZE_SMALL, new int[]{5, 2, 1, 2, 3, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(210, SIZE_SMALL, new int[]{1, 1, 2, 1, 4, 1, 6, 1}));
            secondaryTable.add(new PatternEntry(211, SIZE_SMALL, new int[]{5, 1, 2, 1, 4, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(212, SIZE_SMALL, new int[]{4, 2, 1, 2, 4, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(213, SIZE_SMALL, new int[]{4, 1, 2, 1, 5, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(214, SIZE_SMALL, new int[]{4, 2, 1, 2, 4, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(215, SIZE_SMALL, new int[]{4, 1, 2, 1, 5, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(216, SIZE_SMALL, new int[]{3, 2, 1, 2, 5, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(217, SIZE_SMALL, new int[]{3, 1, 2, 1, 6, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(218, SIZE_SMALL, new int[]{3, 2, 1, 2, 5, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(219, SIZE_SMALL, new int[]{3, 1, 2, 1, 6, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(220, SIZE_SMALL, new int[]{2, 2, 1, 2, 6, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(221, SIZE_SMALL, new int[]{2, 2, 1, 2, 6, 2, 1, 1}));

            // The blank lines only group the adds visually. Order and content still run
            // continuously by value across every group.
            secondaryTable.add(new PatternEntry(222, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 1, 3, 6}));
            secondaryTable.add(new PatternEntry(223, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 1, 4, 4}));
            secondaryTable.add(new PatternEntry(224, SIZE_SMALL, new int[]{3, 1, 2, 2, 1, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(225, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 2, 3, 5}));
            secondaryTable.add(new PatternEntry(226, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 2, 4, 3}));
            secondaryTable.add(new PatternEntry(227, SIZE_SMALL, new int[]{3, 1, 2, 2, 1, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(228, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 3, 3, 4}));
            secondaryTable.add(new PatternEntry(229, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 3, 4, 2}));
            secondaryTable.add(new PatternEntry(230, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 4, 3, 3}));
            secondaryTable.add(new PatternEntry(231, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 4, 4, 1}));
            secondaryTable.add(new PatternEntry(232, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 5, 3, 2}));

            secondaryTable.add(new PatternEntry(233, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 6, 3, 1}));

            secondaryTable.add(new PatternEntry(234, SIZE_SMALL, new int[]{1, 2, 1, 3, 1, 1, 4, 4}));
            secondaryTable.add(new PatternEntry(235, SIZE_SMALL, new int[]{2, 2, 1, 3, 1, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(236, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 1, 4, 4}));
            secondaryTable.add(new PatternEntry(237, SIZE_SMALL, new int[]{1, 2, 1, 3, 1, 2, 4, 3}));
            secondaryTable.add(new PatternEntry(238, SIZE_SMALL, new int[]{2, 2, 1, 3, 1, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(239, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 2, 4, 3}));
            secondaryTable.add(new PatternEntry(240, SIZE_SMALL, new int[]{2, 1, 2, 2, 2, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(241, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 3, 4, 2}));
            secondaryTable.add(new PatternEntry(242, SIZE_SMALL, new int[]{1, 2, 1, 3, 1, 4, 4, 1}));
            secondaryTable.add(new PatternEntry(243, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 4, 4, 1}));

            secondaryTable.add(new PatternEntry(244, SIZE_SMALL, new int[]{6, 2, 1, 3, 2, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(245, SIZE_SMALL, new int[]{1, 2, 1, 3, 2, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(246, SIZE_SMALL, new int[]{6, 1, 2, 2, 3, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(247, SIZE_SMALL, new int[]{1, 1, 2, 2, 3, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(248, SIZE_SMALL, new int[]{1, 2, 1, 3, 2, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(249, SIZE_SMALL, new int[]{1, 1, 2, 2, 3, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(250, SIZE_SMALL, new int[]{5, 2, 1, 3, 3, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(251, SIZE_SMALL, new int[]{5, 1, 2, 2, 4, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(252, SIZE_SMALL, new int[]{4, 2, 1, 3, 4, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(253, SIZE_SMALL, new int[]{4, 1, 2, 2, 5, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(254, SIZE_SMALL, new int[]{3, 2, 1, 3, 5, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(255, SIZE_SMALL, new int[]{3, 1, 2, 2, 6, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(256, SIZE_SMALL, new int[]{2, 2, 1, 3, 6, 1, 1, 1}));

            secondaryTable.add(new PatternEntry(257, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 1, 3, 5}));
            secondaryTable.add(new PatternEntry(258, SIZE_SMALL, new int[]{2, 1, 2, 3, 1, 1, 4, 3}));
            secondaryTable.add(new PatternEntry(259, SIZE_SMALL, new int[]{3, 1, 2, 3, 1, 1, 5, 1}));
            secondaryTable.add(new PatternEntry(260, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 2, 3, 4}));
            secondaryTable.add(new PatternEntry(261, SIZE_SMALL, new int[]{2, 1, 2, 3, 1, 2, 4, 2}));
            secondaryTable.add(new PatternEntry(262, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 3, 3, 3}));
            secondaryTable.add(new PatternEntry(263, SIZE_SMALL, new int[]{2, 1, 2, 3, 1, 3, 4, 1}));
            secondaryTable.add(new PatternEntry(264, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 4, 3, 2}));

            secondaryTable.add(new PatternEntry(265, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 5, 3, 1}));

            secondaryTable.add(new PatternEntry(266, SIZE_SMALL, new int[]{1, 2, 1, 4, 1, 1, 4, 3}));

            secondaryTable.add(new PatternEntry(267, SIZE_SMALL, new int[]{2, 2, 1, 4, 1, 1, 5, 1}));
            secondaryTable.add(new PatternEntry(268, SIZE_SMALL, new int[]{1, 1, 2, 3, 2, 1, 4, 3}));
            secondaryTable.add(new PatternEntry(269, SIZE_SMALL, new int[]{1, 2, 1, 4, 1, 2, 4, 2}));
            secondaryTable.add(new PatternEntry(270, SIZE_SMALL, new int[]{1, 1, 2, 3, 2, 2, 4, 2}));
            secondaryTable.add(new PatternEntry(271, SIZE_SMALL, new int[]{1, 2, 1, 4, 1, 3, 4, 1}));
            secondaryTable.add(new PatternEntry(272, SIZE_SMALL, new int[]{1, 1, 2, 3, 2, 3, 4, 1}));
            secondaryTable.add(new PatternEntry(273, SIZE_SMALL, new int[]{1, 2, 1, 4, 2, 1, 5, 1}));
            secondaryTable.add(new PatternEntry(274, SIZE_SMALL, new int[]{1, 1, 2, 3, 3, 1, 5, 1}));

            secondaryTable.add(new PatternEntry(275, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 1, 3, 4}));
            secondaryTable.add(new PatternEntry(276, SIZE_SMALL, new int[]{2, 1, 2, 4, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(277, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 2, 3, 3}));
            secondaryTable.add(new PatternEntry(278, SIZE_SMALL, new int[]{2, 1, 2, 4, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(279, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 3, 3, 2}));

            secondaryTable.add(new PatternEntry(280, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 4, 3, 1}));

            secondaryTable.add(new PatternEntry(281, SIZE_SMALL, new int[]{1, 2, 1, 5, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(282, SIZE_SMALL, new int[]{1, 1, 2, 4, 2, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(283, SIZE_SMALL, new int[]{1, 2, 1, 5, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(284, SIZE_SMALL, new int[]{1, 1, 2, 4, 2, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(285, SIZE_SMALL, new int[]{1, 1, 2, 5, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(286, SIZE_SMALL, new int[]{2, 1, 2, 5, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(287, SIZE_SMALL, new int[]{1, 1, 2, 5, 1, 2, 3, 2}));

            secondaryTable.add(new PatternEntry(288, SIZE_SMALL, new int[]{1, 1, 2, 5, 1, 3, 3, 1}));

            secondaryTable.add(new PatternEntry(289, SIZE_SMALL, new int[]{1, 2, 1, 6, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(290, SIZE_SMALL, new int[]{1, 1, 2, 5, 2, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(291, SIZE_SMALL, new int[]{1, 1, 2, 6, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(292, SIZE_SMALL, new int[]{1, 1, 2, 6, 1, 2, 3, 1}));
            // Every entry, including these last ones, passes SIZE_SMALL as the size argument while
            // supplying eight widths. Changing one row's size would make it differ from all the
            // others in this table.
            secondaryTable.add(new PatternEntry(293, SIZE_SMALL, new int[]{1, 3, 1, 1, 1, 1, 4, 5}));
            secondaryTable.add(new PatternEntry(294, SIZE_SMALL, new int[]{2, 3, 1, 1, 1, 1, 5, 3}));

            secondaryTable.add(new PatternEntry(295, SIZE_SMALL, new int[]{3, 3, 1, 1, 1, 1, 6, 1}));

            secondaryTable.add(new PatternEntry(296, SIZE_SMALL, new int[]{1, 3, 1, 1, 1, 2, 4, 4}));
            secondaryTable.add(new PatternEntry(297, SIZE_SMALL, new int[]{2, 3, 1, 1, 1, 2, 5, 2}));
            secondaryTable.add(new PatternEntry(298, SIZE_SMALL, new int[]{1, 3, 1, 1, 1, 3, 4, 3}));
            secondaryTable.add(new PatternEntry(299, SIZE_SMALL, new int[]{2, 3, 1, 1, 1, 3, 5, 1}));
        }
    }
}
