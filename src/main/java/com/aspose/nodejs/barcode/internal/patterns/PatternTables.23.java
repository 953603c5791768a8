package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds size constants, a capacity comparator and a loader that fills a pattern list with a fixed
 * set of entries.
 */
public class PatternTables {
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;
    // Orders by rows first, then by data codewords.
    public static class ElementComparator implements Comparator {
        /**
         * Sorts in ascending order: fewer rows come first, and among equal rows fewer data
         * codewords come first. It returns only -1, 0 or 1, and returns 0 only when both rows and
         * data codewords match.
         */
        public int compareElements(CodewordCapacity e1, CodewordCapacity e2) {
            // Explicit comparisons are used rather than subtraction, so values far apart cannot
            // overflow int and flip the sign. For example, Integer.MIN_VALUE minus 1 would wrap to
            // a large positive number.
            int i = e1.getRows() > e2.getRows() ? 1 : e1.getRows() == e2.getRows() ? 0 : -1;
            // Data codewords decide only on a row tie, so a capacity with more rows always sorts
            // after one with fewer, whatever its data codewords.
            if (i == 0) {
                i = e1.getDataCodewords() > e2.getDataCodewords() ? 1 : e1.getDataCodewords() == e2.getDataCodewords() ? 0 : -1;
            }
            return i;
        }
        /**
         * This is the raw Comparator entry point, so both arguments must be CodewordCapacity or
         * the cast throws ClassCastException. A null argument passes the cast but then fails with
         * NullPointerException inside compareElements.
         */
        @Override()
        public int compare(Object o, Object o1) {
            return this.compareElements((CodewordCapacity) o, (CodewordCapacity) o1);
        }
    }
    /**
     * Both lists start null, and the caller must assign them before use. populate touches only
     * secondaryTable and leaves table as it is.
     */
    private static class PatternLoader {
        /**
         * If secondaryTable is still null when populate runs, the first add throws
         * NullPointerException and nothing is registered.
         */
        public PatternList table = null;
        public PatternList secondaryTable = null;
        // Registers the patterns 400 to 499 in the secondary table.
        private void populate() {
            // Every entry passes 6 as its second argument, the same value as SIZE_SMALL. Every
            // entry also passes an array of exactly 8 widths that sum to 17, for example
            // 2+1+3+2+1+3+3+2 = 17. Ids run from 400 to 499 with no gaps or repeats, added in
            // ascending order. An edited or added row that breaks the 8-element length or the sum
            // of 17 no longer matches every other row.
            secondaryTable.add(new PatternEntry(400, 6, new int[] { 2, 1, 3, 2, 1, 3, 3, 2 }));
            secondaryTable.add(new PatternEntry(401, 6, new int[] { 1, 1, 3, 2, 1, 4, 2, 3 }));
            secondaryTable.add(new PatternEntry(402, 6, new int[] { 2, 1, 3, 2, 1, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(403, 6, new int[] { 1, 1, 3, 2, 1, 5, 2, 2 }));
            secondaryTable.add(new PatternEntry(404, 6, new int[] { 1, 1, 3, 2, 1, 6, 2, 1 }));
            secondaryTable.add(new PatternEntry(405, 6, new int[] { 1, 2, 2, 3, 1, 1, 3, 4 }));
            secondaryTable.add(new PatternEntry(406, 6, new int[] { 2, 2, 2, 3, 1, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(407, 6, new int[] { 1, 1, 3, 2, 2, 1, 3, 4 }));
            secondaryTable.add(new PatternEntry(408, 6, new int[] { 1, 2, 2, 3, 1, 2, 3, 3 }));
            secondaryTable.add(new PatternEntry(409, 6, new int[] { 2, 2, 2, 3, 1, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(410, 6, new int[] { 1, 1, 3, 2, 2, 2, 3, 3 }));
            secondaryTable.add(new PatternEntry(411, 6, new int[] { 2, 1, 3, 2, 2, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(412, 6, new int[] { 1, 1, 3, 2, 2, 3, 3, 2 }));
            secondaryTable.add(new PatternEntry(413, 6, new int[] { 1, 2, 2, 3, 1, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(414, 6, new int[] { 1, 1, 3, 2, 2, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(415, 6, new int[] { 1, 3, 1, 4, 1, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(416, 6, new int[] { 1, 2, 2, 3, 2, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(417, 6, new int[] { 1, 3, 1, 4, 1, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(418, 6, new int[] { 1, 1, 3, 2, 3, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(419, 6, new int[] { 1, 2, 2, 3, 2, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(420, 6, new int[] { 1, 1, 3, 2, 3, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(421, 6, new int[] { 1, 1, 3, 3, 1, 1, 2, 5 }));
            secondaryTable.add(new PatternEntry(422, 6, new int[] { 2, 1, 3, 3, 1, 1, 3, 3 }));
            secondaryTable.add(new PatternEntry(423, 6, new int[] { 3, 1, 3, 3, 1, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(424, 6, new int[] { 1, 1, 3, 3, 1, 2, 2, 4 }));
            secondaryTable.add(new PatternEntry(425, 6, new int[] { 2, 1, 3, 3, 1, 2, 3, 2 }));
            secondaryTable.add(new PatternEntry(426, 6, new int[] { 1, 1, 3, 3, 1, 3, 2, 3 }));
            secondaryTable.add(new PatternEntry(427, 6, new int[] { 2, 1, 3, 3, 1, 3, 3, 1 }));
            secondaryTable.add(new PatternEntry(428, 6, new int[] { 1, 1, 3, 3, 1, 4, 2, 2 }));
            secondaryTable.add(new PatternEntry(429, 6, new int[] { 1, 1, 3, 3, 1, 5, 2, 1 }));
            secondaryTable.add(new PatternEntry(430, 6, new int[] { 1, 2, 2, 4, 1, 1, 3, 3 }));
            secondaryTable.add(new PatternEntry(431, 6, new int[] { 2, 2, 2, 4, 1, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(432, 6, new int[] { 1, 1, 3, 3, 2, 1, 3, 3 }));
            secondaryTable.add(new PatternEntry(433, 6, new int[] { 1, 2, 2, 4, 1, 2, 3, 2 }));
            secondaryTable.add(new PatternEntry(434, 6, new int[] { 1, 1, 3, 3, 2, 2, 3, 2 }));
            secondaryTable.add(new PatternEntry(435, 6, new int[] { 1, 2, 2, 4, 1, 3, 3, 1 }));
            secondaryTable.add(new PatternEntry(436, 6, new int[] { 1, 1, 3, 3, 2, 3, 3, 1 }));
            secondaryTable.add(new PatternEntry(437, 6, new int[] { 1, 3, 1, 5, 1, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(438, 6, new int[] { 1, 2, 2, 4, 2, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(439, 6, new int[] { 1, 1, 3, 3, 3, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(440, 6, new int[] { 1, 1, 3, 4, 1, 1, 2, 4 }));
            secondaryTable.add(new PatternEntry(441, 6, new int[] { 2, 1, 3, 4, 1, 1, 3, 2 }));
            secondaryTable.add(new PatternEntry(442, 6, new int[] { 1, 1, 3, 4, 1, 2, 2, 3 }));
            secondaryTable.add(new PatternEntry(443, 6, new int[] { 2, 1, 3, 4, 1, 2, 3, 1 }));
            secondaryTable.add(new PatternEntry(444, 6, new int[] { 1, 1, 3, 4, 1, 3, 2, 2 }));
            secondaryTable.add(new PatternEntry(445, 6, new int[] { 1, 1, 3, 4, 1, 4, 2, 1 }));
            secondaryTable.add(new PatternEntry(446, 6, new int[] { 1, 2, 2, 5, 1, 1, 3, 2 }));
            secondaryTable.add(new PatternEntry(447, 6, new int[] { 1, 1, 3, 4, 2, 1, 3, 2 }));
            secondaryTable.add(new PatternEntry(448, 6, new int[] { 1, 2, 2, 5, 1, 2, 3, 1 }));
            secondaryTable.add(new PatternEntry(449, 6, new int[] { 1, 1, 3, 4, 2, 2, 3, 1 }));
            secondaryTable.add(new PatternEntry(450, 6, new int[] { 1, 1, 3, 5, 1, 1, 2, 3 }));
            secondaryTable.add(new PatternEntry(451, 6, new int[] { 2, 1, 3, 5, 1, 1, 3, 1 }));
            secondaryTable.add(new PatternEntry(452, 6, new int[] { 1, 1, 3, 5, 1, 2, 2, 2 }));
            secondaryTable.add(new PatternEntry(453, 6, new int[] { 1, 1, 3, 5, 1, 3, 2, 1 }));
            secondaryTable.add(new PatternEntry(454, 6, new int[] { 1, 2, 2, 6, 1, 1, 3, 1 }));
            secondaryTable.add(new PatternEntry(455, 6, new int[] { 1, 1, 3, 5, 2, 1, 3, 1 }));
            secondaryTable.add(new PatternEntry(456, 6, new int[] { 1, 1, 3, 6, 1, 1, 2, 2 }));
            secondaryTable.add(new PatternEntry(457, 6, new int[] { 1, 1, 3, 6, 1, 2, 2, 1 }));
            secondaryTable.add(new PatternEntry(458, 6, new int[] { 1, 4, 1, 1, 1, 1, 4, 4 }));
            secondaryTable.add(new PatternEntry(459, 6, new int[] { 2, 4, 1, 1, 1, 1, 5, 2 }));
            secondaryTable.add(new PatternEntry(460, 6, new int[] { 1, 4, 1, 1, 1, 2, 4, 3 }));
            secondaryTable.add(new PatternEntry(461, 6, new int[] { 2, 4, 1, 1, 1, 2, 5, 1 }));
            secondaryTable.add(new PatternEntry(462, 6, new int[] { 1, 4, 1, 1, 1, 3, 4, 2 }));
            secondaryTable.add(new PatternEntry(463, 6, new int[] { 1, 4, 1, 1, 1, 4, 4, 1 }));
            secondaryTable.add(new PatternEntry(464, 6, new int[] { 1, 4, 1, 1, 2, 1, 5, 2 }));
            secondaryTable.add(new PatternEntry(465, 6, new int[] { 1, 4, 1, 1, 2, 2, 5, 1 }));
            secondaryTable.add(new PatternEntry(466, 6, new int[] { 5, 4, 1, 1, 3, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(467, 6, new int[] { 4, 4, 1, 1, 4, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(468, 6, new int[] { 3, 4, 1, 1, 5, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(469, 6, new int[] { 2, 4, 1, 1, 6, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(470, 6, new int[] { 1, 3, 2, 1, 1, 1, 3, 5 }));
            secondaryTable.add(new PatternEntry(471, 6, new int[] { 2, 3, 2, 1, 1, 1, 4, 3 }));
            secondaryTable.add(new PatternEntry(472, 6, new int[] { 3, 3, 2, 1, 1, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(473, 6, new int[] { 1, 3, 2, 1, 1, 2, 3, 4 }));
            secondaryTable.add(new PatternEntry(474, 6, new int[] { 2, 3, 2, 1, 1, 2, 4, 2 }));
            secondaryTable.add(new PatternEntry(475, 6, new int[] { 1, 3, 2, 1, 1, 3, 3, 3 }));
            secondaryTable.add(new PatternEntry(476, 6, new int[] { 2, 3, 2, 1, 1, 3, 4, 1 }));
            secondaryTable.add(new PatternEntry(477, 6, new int[] { 1, 3, 2, 1, 1, 4, 3, 2 }));
            secondaryTable.add(new PatternEntry(478, 6, new int[] { 1, 3, 2, 1, 1, 5, 3, 1 }));
            secondaryTable.add(new PatternEntry(479, 6, new int[] { 1, 4, 1, 2, 1, 1, 4, 3 }));
            secondaryTable.add(new PatternEntry(480, 6, new int[] { 2, 4, 1, 2, 1, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(481, 6, new int[] { 1, 3, 2, 1, 2, 1, 4, 3 }));
            secondaryTable.add(new PatternEntry(482, 6, new int[] { 1, 4, 1, 2, 1, 2, 4, 2 }));
            secondaryTable.add(new PatternEntry(483, 6, new int[] { 1, 3, 2, 1, 2, 2, 4, 2 }));
            secondaryTable.add(new PatternEntry(484, 6, new int[] { 1, 4, 1, 2, 1, 3, 4, 1 }));
            secondaryTable.add(new PatternEntry(485, 6, new int[] { 1, 3, 2, 1, 2, 3, 4, 1 }));
            secondaryTable.add(new PatternEntry(486, 6, new int[] { 1, 4, 1, 2, 2, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(487, 6, new int[] { 1, 3, 2, 1, 3, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(488, 6, new int[] { 1, 2, 3, 1, 1, 1, 2, 6 }));
            secondaryTable.add(new PatternEntry(489, 6, new int[] { 2, 2, 3, 1, 1, 1, 3, 4 }));
            secondaryTable.add(new PatternEntry(490, 6, new int[] { 3, 2, 3, 1, 1, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(491, 6, new int[] { 1, 2, 3, 1, 1, 2, 2, 5 }));
            secondaryTable.add(new PatternEntry(492, 6, new int[] { 2, 2, 3, 1, 1, 2, 3, 3 }));
            secondaryTable.add(new PatternEntry(493, 6, new int[] { 3, 2, 3, 1, 1, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(494, 6, new int[] { 1, 2, 3, 1, 1, 3, 2, 4 }));
            secondaryTable.add(new PatternEntry(495, 6, new int[] { 2, 2, 3, 1, 1, 3, 3, 2 }));
            secondaryTable.add(new PatternEntry(496, 6, new int[] { 1, 2, 3, 1, 1, 4, 2, 3 }));
            secondaryTable.add(new PatternEntry(497, 6, new int[] { 2, 2, 3, 1, 1, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(498, 6, new int[] { 1, 2, 3, 1, 1, 5, 2, 2 }));
            secondaryTable.add(new PatternEntry(499, 6, new int[] { 1, 2, 3, 1, 1, 6, 2, 1 }));
        }
    }
}
