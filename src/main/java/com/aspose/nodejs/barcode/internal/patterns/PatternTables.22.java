package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds the fixed pattern tables and their size constants; the members are static, so every user
 * reads the same values.
 */
public class PatternTables {
	public static final int SIZE_SMALL = 6;
	public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;
	
	// Orders capacities by row count, then by data codeword count.
	public static class ElementComparator implements Comparator
    {
        /**
         * Returns -1, 0 or 1. Neither argument may be null, since both are dereferenced. Two
         * capacities with equal rows and equal data codewords compare as 0, so their relative
         * order after sorting depends on the sort used (Collections.sort and List.sort keep equal
         * elements in input order).
         */
        public int compareElements(CodewordCapacity e1, CodewordCapacity e2)
        {
            // Explicit comparisons are used instead of a subtraction such as e1.getRows() -
            // e2.getRows(). A subtraction can overflow for large values of opposite sign and
            // return the wrong sign, which breaks the ordering.
            int delta = e1.getRows() == e2.getRows() ? 0 : (e1.getRows() >
                e2.getRows() ? 1 : -1);
            // Data codewords decide only between entries with the same row count. For example, 3
            // rows with 40 codewords sorts before 4 rows with 10 codewords. 3 rows with 10
            // codewords sorts before 3 rows with 40.
            if (delta == 0)
            {
                delta = e1.getDataCodewords() == e2.getDataCodewords() ? 0 : (e1.getDataCodewords() >
                    e2.getDataCodewords() ? 1 : -1);
            }
            return delta;
        }

        /**
         * This is a raw Comparator, so compare accepts any Object. Passing anything other than a
         * CodewordCapacity fails with a ClassCastException instead of being ordered.
         */
        @Override
        public int compare(Object o1, Object o2)
        {
            // Both casts run before any comparison. A mismatched type in either position therefore
            // fails, even when the other argument is valid.
            return compareElements((CodewordCapacity) o1, (CodewordCapacity) o2);
        }
	}
	
	
	/**
	 * Fills the pattern lists. The fields start as null and are public, so a caller must assign
	 * them before any loading method runs.
	 */
	private static class PatternLoader
    {
        /**
         * Not read or written by addPatterns. Only secondaryTable is filled there.
         */
        public PatternList table = null;

        /**
         * Must be non-null before addPatterns is called. Otherwise the first add throws a
         * NullPointerException and no entries are added.
         */
        public PatternList secondaryTable = null;

        // Registers the bar/space width patterns for values 300 to 399.
        private void addPatterns()
        {
            // Every entry in this method passes SIZE_SMALL and an array of exactly eight widths,
            // each from 1 to 6. The widths always sum to 17. For value 300 that is 1+3+1+1+1+4+4+2
            // = 17, and for value 302 it is 6+3+1+1+2+1+1+2 = 17. An edited row that changes the
            // count or the total will no longer match the other rows.
            this.secondaryTable.add(new PatternEntry(300, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 1, 4, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(301, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 1, 5, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(302, PatternTables.SIZE_SMALL, new int[]
            {
                6, 3, 1, 1, 2, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(303, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 2, 1, 5, 3
            }));
            this.secondaryTable.add(new PatternEntry(304, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 1, 2, 1, 6, 1
            }));
            this.secondaryTable.add(new PatternEntry(305, PatternTables.SIZE_SMALL, new int[]
            {
                6, 3, 1, 1, 2, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(306, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 2, 2, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(307, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 2, 3, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(308, PatternTables.SIZE_SMALL, new int[]
            {
                5, 3, 1, 1, 3, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(309, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 3, 1, 6, 1
            }));
            this.secondaryTable.add(new PatternEntry(310, PatternTables.SIZE_SMALL, new int[]
            {
                5, 3, 1, 1, 3, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(311, PatternTables.SIZE_SMALL, new int[]
            {
                4, 3, 1, 1, 4, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(312, PatternTables.SIZE_SMALL, new int[]
            {
                4, 3, 1, 1, 4, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(313, PatternTables.SIZE_SMALL, new int[]
            {
                3, 3, 1, 1, 5, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(314, PatternTables.SIZE_SMALL, new int[]
            {
                3, 3, 1, 1, 5, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(315, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 1, 6, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(316, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 1, 6, 2, 1, 1
            }));
            // From value 317 onward the second and third widths change from 3,1 to 2,2. The total
            // stays 17 because the later widths shift to compensate.
            this.secondaryTable.add(new PatternEntry(317, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 1, 3, 6
            }));
            this.secondaryTable.add(new PatternEntry(318, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 1, 4, 4
            }));
            this.secondaryTable.add(new PatternEntry(319, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 1, 1, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(320, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 2, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(321, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 2, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(322, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 1, 1, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(323, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 3, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(324, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 3, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(325, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 4, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(326, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 4, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(327, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 5, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(328, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 6, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(329, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 1, 1, 4, 4
            }));
            this.secondaryTable.add(new PatternEntry(330, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 2, 1, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(331, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 1, 4, 4
            }));
            this.secondaryTable.add(new PatternEntry(332, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 1, 2, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(333, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 2, 1, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(334, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 2, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(335, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 2, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(336, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 3, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(337, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 1, 4, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(338, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 4, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(339, PatternTables.SIZE_SMALL, new int[]
            {
                6, 3, 1, 2, 2, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(340, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 2, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(341, PatternTables.SIZE_SMALL, new int[]
            {
                6, 2, 2, 1, 3, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(342, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 3, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(343, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 2, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(344, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 3, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(345, PatternTables.SIZE_SMALL, new int[]
            {
                5, 3, 1, 2, 3, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(346, PatternTables.SIZE_SMALL, new int[]
            {
                5, 2, 2, 1, 4, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(347, PatternTables.SIZE_SMALL, new int[]
            {
                4, 3, 1, 2, 4, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(348, PatternTables.SIZE_SMALL, new int[]
            {
                4, 2, 2, 1, 5, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(349, PatternTables.SIZE_SMALL, new int[]
            {
                3, 3, 1, 2, 5, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(350, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 1, 6, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(351, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 2, 6, 1, 1, 1
            }));
            // From value 352 onward the leading widths switch to the 1,3 pairing in the second and
            // third places. For example, 2+1+3+1+1+1+3+5 = 17.
            this.secondaryTable.add(new PatternEntry(352, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 1, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(353, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 1, 1, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(354, PatternTables.SIZE_SMALL, new int[]
            {
                4, 1, 3, 1, 1, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(355, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 2, 2, 6
            }));
            this.secondaryTable.add(new PatternEntry(356, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 2, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(357, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 1, 1, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(358, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 3, 2, 5
            }));
            this.secondaryTable.add(new PatternEntry(359, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 3, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(360, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 1, 1, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(361, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 4, 2, 4
            }));
            this.secondaryTable.add(new PatternEntry(362, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 4, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(363, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 5, 2, 3
            }));
            this.secondaryTable.add(new PatternEntry(364, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 5, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(365, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 6, 2, 2
            }));
            this.secondaryTable.add(new PatternEntry(366, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 1, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(367, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 2, 1, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(368, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 2, 1, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(369, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 1, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(370, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 2, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(371, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 2, 1, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(372, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 2, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(373, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 2, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(374, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 2, 1, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(375, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 3, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(376, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 4, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(377, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 4, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(378, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 5, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(379, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 5, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(380, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 1, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(381, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 3, 1, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(382, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 2, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(383, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 1, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(384, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 3, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(385, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 2, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(386, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 1, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(387, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 3, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(388, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 2, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(389, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 3, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(390, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 2, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(391, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 3, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(392, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 4, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(393, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 2, 1, 1, 2, 6
            }));
            this.secondaryTable.add(new PatternEntry(394, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 2, 1, 1, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(395, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 2, 1, 1, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(396, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 2, 1, 2, 2, 5
            }));
            this.secondaryTable.add(new PatternEntry(397, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 2, 1, 2, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(398, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 2, 1, 2, 4, 1
            }));
            // This is the last value in the 300 to 399 block. An entry added after it would extend
            // the block past the range this method is described as covering.
            this.secondaryTable.add(new PatternEntry(399, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 2, 1, 3, 2, 4
            }));
        }
    }
	
	
}
