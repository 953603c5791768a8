package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds shared size limits, an ordering for CodewordCapacity elements, and the loader that fills
 * the pattern lists.
 */
public class PatternTables {

    /**
     * These are compile-time constants, so classes that read them get the value copied in when
     * they are compiled. After changing one, recompile every class that uses it.
     */
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;

    public static final int MAX_ROWS = 10;


    // Orders elements by row count, then by data codeword count when the row counts are equal.
    public static class ElementComparator implements Comparator {
        /**
         * Sorts ascending, so fewer rows come first. An element with 3 rows precedes one with 4
         * whatever their data codeword counts are. A null argument throws NullPointerException.
         */
        public int compareElements(CodewordCapacity e1, CodewordCapacity e2) {
            int i;
            // The sign comes from comparisons rather than from subtracting the counts, so very
            // large or negative counts cannot overflow and flip the order. The result is always
            // -1, 0 or 1.
            i = e1.getRows() > e2.getRows() ? 1 : e1.getRows() == e2.getRows() ? 0 : -1;
            if (i == 0) {
                i = e1.getDataCodewords() > e2.getDataCodewords() ? 1 : e1.getDataCodewords() == e2.getDataCodewords() ? 0 : -1;
            }
            return i;
        }

        @Override
        public int compare(Object o, Object o1) {
            // Because the comparator is raw, any Object can reach this cast. Anything that is not
            // a CodewordCapacity fails with ClassCastException, so use this comparator only on
            // collections of CodewordCapacity.
            return compareElements((CodewordCapacity) o, (CodewordCapacity) o1);
        }
    }

    private static class PatternLoader {

        // Pattern lists holding the pattern entries.
        public PatternList table = null;
        /**
         * Stays null until something outside populate2 assigns it; populate2 only appends to it.
         */
        public PatternList secondaryTable = null;

        /**
         * Both fields start null and nothing in this method assigns them. secondaryTable must be
         * set before this runs, or the first add throws NullPointerException. It adds one hundred
         * entries with consecutive ids 500 through 599, each with 6 as its second argument.
         */
        private void populate2() {

            // Every pattern array in this block has eight values, each between 1 and 6, and they
            // sum to 17. For example, entry 500 gives 1+3+2+2+1+1+3+4 = 17. Keep that total when
            // editing or adding a row.
            secondaryTable.add(new PatternEntry(500, 6, new int[]{1, 3, 2, 2, 1, 1, 3, 4}));
            secondaryTable.add(new PatternEntry(501, 6, new int[]{2, 3, 2, 2, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(502, 6, new int[]{1, 2, 3, 1, 2, 1, 3, 4}));
            secondaryTable.add(new PatternEntry(503, 6, new int[]{1, 3, 2, 2, 1, 2, 3, 3}));
            secondaryTable.add(new PatternEntry(504, 6, new int[]{2, 3, 2, 2, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(505, 6, new int[]{1, 2, 3, 1, 2, 2, 3, 3}));
            secondaryTable.add(new PatternEntry(506, 6, new int[]{1, 3, 2, 2, 1, 3, 3, 2}));
            secondaryTable.add(new PatternEntry(507, 6, new int[]{1, 2, 3, 1, 2, 3, 3, 2}));
            secondaryTable.add(new PatternEntry(508, 6, new int[]{1, 3, 2, 2, 1, 4, 3, 1}));
            secondaryTable.add(new PatternEntry(509, 6, new int[]{1, 2, 3, 1, 2, 4, 3, 1}));
            secondaryTable.add(new PatternEntry(510, 6, new int[]{1, 4, 1, 3, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(511, 6, new int[]{1, 3, 2, 2, 2, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(512, 6, new int[]{1, 4, 1, 3, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(513, 6, new int[]{1, 2, 3, 1, 3, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(514, 6, new int[]{1, 3, 2, 2, 2, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(515, 6, new int[]{1, 2, 3, 1, 3, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(516, 6, new int[]{2, 1, 4, 1, 1, 1, 2, 5}));
            secondaryTable.add(new PatternEntry(517, 6, new int[]{3, 1, 4, 1, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(518, 6, new int[]{4, 1, 4, 1, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(519, 6, new int[]{1, 1, 4, 1, 1, 2, 1, 6}));
            secondaryTable.add(new PatternEntry(520, 6, new int[]{2, 1, 4, 1, 1, 2, 2, 4}));
            secondaryTable.add(new PatternEntry(521, 6, new int[]{3, 1, 4, 1, 1, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(522, 6, new int[]{1, 1, 4, 1, 1, 3, 1, 5}));
            secondaryTable.add(new PatternEntry(523, 6, new int[]{2, 1, 4, 1, 1, 3, 2, 3}));
            secondaryTable.add(new PatternEntry(524, 6, new int[]{3, 1, 4, 1, 1, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(525, 6, new int[]{1, 1, 4, 1, 1, 4, 1, 4}));
            secondaryTable.add(new PatternEntry(526, 6, new int[]{2, 1, 4, 1, 1, 4, 2, 2}));
            secondaryTable.add(new PatternEntry(527, 6, new int[]{1, 1, 4, 1, 1, 5, 1, 3}));
            secondaryTable.add(new PatternEntry(528, 6, new int[]{2, 1, 4, 1, 1, 5, 2, 1}));
            secondaryTable.add(new PatternEntry(529, 6, new int[]{1, 1, 4, 1, 1, 6, 1, 2}));
            secondaryTable.add(new PatternEntry(530, 6, new int[]{1, 2, 3, 2, 1, 1, 2, 5}));
            secondaryTable.add(new PatternEntry(531, 6, new int[]{2, 2, 3, 2, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(532, 6, new int[]{3, 2, 3, 2, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(533, 6, new int[]{1, 1, 4, 1, 2, 1, 2, 5}));
            secondaryTable.add(new PatternEntry(534, 6, new int[]{1, 2, 3, 2, 1, 2, 2, 4}));
            secondaryTable.add(new PatternEntry(535, 6, new int[]{2, 2, 3, 2, 1, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(536, 6, new int[]{1, 1, 4, 1, 2, 2, 2, 4}));
            secondaryTable.add(new PatternEntry(537, 6, new int[]{2, 1, 4, 1, 2, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(538, 6, new int[]{2, 2, 3, 2, 1, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(539, 6, new int[]{1, 1, 4, 1, 2, 3, 2, 3}));
            secondaryTable.add(new PatternEntry(540, 6, new int[]{1, 2, 3, 2, 1, 4, 2, 2}));
            secondaryTable.add(new PatternEntry(541, 6, new int[]{1, 1, 4, 1, 2, 4, 2, 2}));
            secondaryTable.add(new PatternEntry(542, 6, new int[]{1, 2, 3, 2, 1, 5, 2, 1}));
            secondaryTable.add(new PatternEntry(543, 6, new int[]{1, 1, 4, 1, 2, 5, 2, 1}));
            secondaryTable.add(new PatternEntry(544, 6, new int[]{1, 3, 2, 3, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(545, 6, new int[]{2, 3, 2, 3, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(546, 6, new int[]{1, 2, 3, 2, 2, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(547, 6, new int[]{1, 3, 2, 3, 1, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(548, 6, new int[]{1, 1, 4, 1, 3, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(549, 6, new int[]{1, 2, 3, 2, 2, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(550, 6, new int[]{1, 3, 2, 3, 1, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(551, 6, new int[]{1, 1, 4, 1, 3, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(552, 6, new int[]{1, 2, 3, 2, 2, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(553, 6, new int[]{1, 1, 4, 1, 3, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(554, 6, new int[]{1, 4, 1, 4, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(555, 6, new int[]{1, 3, 2, 3, 2, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(556, 6, new int[]{1, 2, 3, 2, 3, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(557, 6, new int[]{1, 1, 4, 1, 4, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(558, 6, new int[]{1, 1, 4, 2, 1, 1, 1, 6}));
            secondaryTable.add(new PatternEntry(559, 6, new int[]{2, 1, 4, 2, 1, 1, 2, 4}));
            secondaryTable.add(new PatternEntry(560, 6, new int[]{3, 1, 4, 2, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(561, 6, new int[]{1, 1, 4, 2, 1, 2, 1, 5}));
            secondaryTable.add(new PatternEntry(562, 6, new int[]{2, 1, 4, 2, 1, 2, 2, 3}));
            secondaryTable.add(new PatternEntry(563, 6, new int[]{3, 1, 4, 2, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(564, 6, new int[]{1, 1, 4, 2, 1, 3, 1, 4}));
            secondaryTable.add(new PatternEntry(565, 6, new int[]{2, 1, 4, 2, 1, 3, 2, 2}));
            secondaryTable.add(new PatternEntry(566, 6, new int[]{1, 1, 4, 2, 1, 4, 1, 3}));
            secondaryTable.add(new PatternEntry(567, 6, new int[]{2, 1, 4, 2, 1, 4, 2, 1}));
            secondaryTable.add(new PatternEntry(568, 6, new int[]{1, 1, 4, 2, 1, 5, 1, 2}));
            secondaryTable.add(new PatternEntry(569, 6, new int[]{1, 1, 4, 2, 1, 6, 1, 1}));
            secondaryTable.add(new PatternEntry(570, 6, new int[]{1, 2, 3, 3, 1, 1, 2, 4}));
            secondaryTable.add(new PatternEntry(571, 6, new int[]{2, 2, 3, 3, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(572, 6, new int[]{1, 1, 4, 2, 2, 1, 2, 4}));
            secondaryTable.add(new PatternEntry(573, 6, new int[]{1, 2, 3, 3, 1, 2, 2, 3}));
            secondaryTable.add(new PatternEntry(574, 6, new int[]{2, 2, 3, 3, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(575, 6, new int[]{1, 1, 4, 2, 2, 2, 2, 3}));
            secondaryTable.add(new PatternEntry(576, 6, new int[]{2, 1, 4, 2, 2, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(577, 6, new int[]{1, 1, 4, 2, 2, 3, 2, 2}));
            secondaryTable.add(new PatternEntry(578, 6, new int[]{1, 2, 3, 3, 1, 4, 2, 1}));
            secondaryTable.add(new PatternEntry(579, 6, new int[]{1, 1, 4, 2, 2, 4, 2, 1}));
            secondaryTable.add(new PatternEntry(580, 6, new int[]{1, 3, 2, 4, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(581, 6, new int[]{1, 2, 3, 3, 2, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(582, 6, new int[]{1, 3, 2, 4, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(583, 6, new int[]{1, 1, 4, 2, 3, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(584, 6, new int[]{1, 2, 3, 3, 2, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(585, 6, new int[]{1, 1, 4, 2, 3, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(586, 6, new int[]{1, 1, 4, 3, 1, 1, 1, 5}));
            secondaryTable.add(new PatternEntry(587, 6, new int[]{2, 1, 4, 3, 1, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(588, 6, new int[]{3, 1, 4, 3, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(589, 6, new int[]{1, 1, 4, 3, 1, 2, 1, 4}));
            secondaryTable.add(new PatternEntry(590, 6, new int[]{2, 1, 4, 3, 1, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(591, 6, new int[]{1, 1, 4, 3, 1, 3, 1, 3}));
            secondaryTable.add(new PatternEntry(592, 6, new int[]{2, 1, 4, 3, 1, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(593, 6, new int[]{1, 1, 4, 3, 1, 4, 1, 2}));
            secondaryTable.add(new PatternEntry(594, 6, new int[]{1, 1, 4, 3, 1, 5, 1, 1}));
            secondaryTable.add(new PatternEntry(595, 6, new int[]{1, 2, 3, 4, 1, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(596, 6, new int[]{2, 2, 3, 4, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(597, 6, new int[]{1, 1, 4, 3, 2, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(598, 6, new int[]{1, 2, 3, 4, 1, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(599, 6, new int[]{1, 1, 4, 3, 2, 2, 2, 2}));

        }
    }
}
