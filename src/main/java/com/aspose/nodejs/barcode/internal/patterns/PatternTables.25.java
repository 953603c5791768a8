package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Groups the size-type constants, a sort order for CodewordCapacity entries and a loader that
 * fills pattern lists.
 */
public class PatternTables
{
    /**
     * TYPE_SMALL equals the 6 that every entry in addPatterns2 passes as a literal second
     * argument. Changing this constant leaves those entries unchanged.
     */
    public static final int TYPE_SMALL = 6;
    public static final int TYPE_MEDIUM = 8;
    public static final int TYPE_LARGE = 10;

    /**
     * This implements the raw Comparator type, so compare receives plain Objects. Every element it
     * is handed must be a CodewordCapacity.
     */
    public static class ElementComparator implements  Comparator {
        public ElementComparator()
        { }

        /// <summary>
        /// Compare function for sort: by rows, then by data codewords.
        /// </summary>
        public int compareElements(CodewordCapacity x, CodewordCapacity y) {
            // Uses explicit comparisons instead of subtracting the two values, so very large or
            // negative row counts cannot overflow into the wrong sign. For example, 3 rows against
            // 5 rows gives -1.
            int retVal = x.getRows() > y.getRows() ? 1
                    : x.getRows() == y.getRows() ? 0 : -1;
            // Data codewords decide only when the row counts tie. For example, (4 rows, 20
            // codewords) against (4 rows, 12 codewords) gives 1. Equal rows and equal codewords
            // give 0, so such entries count as equal.
            if (retVal == 0) {
                retVal = x.getDataCodewords() > y.getDataCodewords() ? 1
                        : x.getDataCodewords() == y.getDataCodewords() ? 0 : -1;
            }
            return retVal;
        }

        @Override
        public int compare(Object x, Object y) {
            // A non-CodewordCapacity argument throws ClassCastException here. A null argument
            // passes the cast and then throws NullPointerException at getRows.
            return compareElements((CodewordCapacity) x, (CodewordCapacity) y);
        }
    }

    /// <summary>
    /// The class PatternLoader allows to fill table with patterns.
    /// </summary>
    private static class PatternLoader {

        /**
         * Both lists start as null, and nothing in this class assigns them. The owner must set
         * them before any add method runs, or the first addPattern call throws
         * NullPointerException.
         */
        public PatternList table = null;
        /**
         * addPatterns2 writes only to this list and never touches table.
         */
        public PatternList secondaryTable = null;

        /// <summary>
        /// Add patterns 600 to 699 to the secondary table.
        /// </summary>
        private void addPatterns2()
        {
            // Each array here holds exactly eight values that sum to 17. For example,
            // 1+2+3+4+1+3+2+1 = 17 and 4+1+5+1+1+1+3+1 = 17. The ids run from 600 to 699 in
            // ascending order, one call per id, 100 entries in all. An edited row that keeps this
            // shape stays consistent with its neighbours.
            this.secondaryTable.addPattern(new PatternEntry(600, 6, new int[] { 1, 2, 3, 4, 1, 3, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(601, 6, new int[] { 1, 1, 4, 3, 2, 3, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(602, 6, new int[] { 1, 3, 2, 5, 1, 1, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(603, 6, new int[] { 1, 2, 3, 4, 2, 1, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(604, 6, new int[] { 1, 1, 4, 3, 3, 1, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(605, 6, new int[] { 1, 1, 4, 4, 1, 1, 1, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(606, 6, new int[] { 2, 1, 4, 4, 1, 1, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(607, 6, new int[] { 1, 1, 4, 4, 1, 2, 1, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(608, 6, new int[] { 2, 1, 4, 4, 1, 2, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(609, 6, new int[] { 1, 1, 4, 4, 1, 3, 1, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(610, 6, new int[] { 1, 1, 4, 4, 1, 4, 1, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(611, 6, new int[] { 1, 2, 3, 5, 1, 1, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(612, 6, new int[] { 1, 1, 4, 4, 2, 1, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(613, 6, new int[] { 1, 2, 3, 5, 1, 2, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(614, 6, new int[] { 1, 1, 4, 4, 2, 2, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(615, 6, new int[] { 1, 1, 4, 5, 1, 1, 1, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(616, 6, new int[] { 2, 1, 4, 5, 1, 1, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(617, 6, new int[] { 1, 1, 4, 5, 1, 2, 1, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(618, 6, new int[] { 1, 1, 4, 5, 1, 3, 1, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(619, 6, new int[] { 1, 2, 3, 6, 1, 1, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(620, 6, new int[] { 1, 1, 4, 5, 2, 1, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(621, 6, new int[] { 1, 5, 1, 1, 1, 1, 4, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(622, 6, new int[] { 2, 5, 1, 1, 1, 1, 5, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(623, 6, new int[] { 1, 5, 1, 1, 1, 2, 4, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(624, 6, new int[] { 1, 5, 1, 1, 1, 3, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(625, 6, new int[] { 1, 5, 1, 1, 2, 1, 5, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(626, 6, new int[] { 1, 4, 2, 1, 1, 1, 3, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(627, 6, new int[] { 2, 4, 2, 1, 1, 1, 4, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(628, 6, new int[] { 1, 4, 2, 1, 1, 2, 3, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(629, 6, new int[] { 2, 4, 2, 1, 1, 2, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(630, 6, new int[] { 1, 4, 2, 1, 1, 3, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(631, 6, new int[] { 1, 4, 2, 1, 1, 4, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(632, 6, new int[] { 1, 5, 1, 2, 1, 1, 4, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(633, 6, new int[] { 1, 4, 2, 1, 2, 1, 4, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(634, 6, new int[] { 1, 5, 1, 2, 1, 2, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(635, 6, new int[] { 1, 4, 2, 1, 2, 2, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(636, 6, new int[] { 1, 3, 3, 1, 1, 1, 2, 5 }));
            this.secondaryTable.addPattern(new PatternEntry(637, 6, new int[] { 2, 3, 3, 1, 1, 1, 3, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(638, 6, new int[] { 3, 3, 3, 1, 1, 1, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(639, 6, new int[] { 1, 3, 3, 1, 1, 2, 2, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(640, 6, new int[] { 2, 3, 3, 1, 1, 2, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(641, 6, new int[] { 1, 3, 3, 1, 1, 3, 2, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(642, 6, new int[] { 2, 3, 3, 1, 1, 3, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(643, 6, new int[] { 1, 3, 3, 1, 1, 4, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(644, 6, new int[] { 1, 3, 3, 1, 1, 5, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(645, 6, new int[] { 1, 4, 2, 2, 1, 1, 3, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(646, 6, new int[] { 2, 4, 2, 2, 1, 1, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(647, 6, new int[] { 1, 3, 3, 1, 2, 1, 3, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(648, 6, new int[] { 1, 4, 2, 2, 1, 2, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(649, 6, new int[] { 1, 3, 3, 1, 2, 2, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(650, 6, new int[] { 1, 4, 2, 2, 1, 3, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(651, 6, new int[] { 1, 3, 3, 1, 2, 3, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(652, 6, new int[] { 1, 5, 1, 3, 1, 1, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(653, 6, new int[] { 1, 4, 2, 2, 2, 1, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(654, 6, new int[] { 1, 3, 3, 1, 3, 1, 4, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(655, 6, new int[] { 1, 2, 4, 1, 1, 1, 1, 6 }));
            this.secondaryTable.addPattern(new PatternEntry(656, 6, new int[] { 2, 2, 4, 1, 1, 1, 2, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(657, 6, new int[] { 3, 2, 4, 1, 1, 1, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(658, 6, new int[] { 1, 2, 4, 1, 1, 2, 1, 5 }));
            this.secondaryTable.addPattern(new PatternEntry(659, 6, new int[] { 2, 2, 4, 1, 1, 2, 2, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(660, 6, new int[] { 3, 2, 4, 1, 1, 2, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(661, 6, new int[] { 1, 2, 4, 1, 1, 3, 1, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(662, 6, new int[] { 2, 2, 4, 1, 1, 3, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(663, 6, new int[] { 1, 2, 4, 1, 1, 4, 1, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(664, 6, new int[] { 2, 2, 4, 1, 1, 4, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(665, 6, new int[] { 1, 2, 4, 1, 1, 5, 1, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(666, 6, new int[] { 1, 2, 4, 1, 1, 6, 1, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(667, 6, new int[] { 1, 3, 3, 2, 1, 1, 2, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(668, 6, new int[] { 2, 3, 3, 2, 1, 1, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(669, 6, new int[] { 1, 2, 4, 1, 2, 1, 2, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(670, 6, new int[] { 1, 3, 3, 2, 1, 2, 2, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(671, 6, new int[] { 2, 3, 3, 2, 1, 2, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(672, 6, new int[] { 1, 2, 4, 1, 2, 2, 2, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(673, 6, new int[] { 2, 2, 4, 1, 2, 2, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(674, 6, new int[] { 1, 2, 4, 1, 2, 3, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(675, 6, new int[] { 1, 3, 3, 2, 1, 4, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(676, 6, new int[] { 1, 2, 4, 1, 2, 4, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(677, 6, new int[] { 1, 4, 2, 3, 1, 1, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(678, 6, new int[] { 1, 3, 3, 2, 2, 1, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(679, 6, new int[] { 1, 4, 2, 3, 1, 2, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(680, 6, new int[] { 1, 2, 4, 1, 3, 1, 3, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(681, 6, new int[] { 1, 3, 3, 2, 2, 2, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(682, 6, new int[] { 1, 2, 4, 1, 3, 2, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(683, 6, new int[] { 2, 1, 5, 1, 1, 1, 1, 5 }));
            this.secondaryTable.addPattern(new PatternEntry(684, 6, new int[] { 3, 1, 5, 1, 1, 1, 2, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(685, 6, new int[] { 4, 1, 5, 1, 1, 1, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(686, 6, new int[] { 2, 1, 5, 1, 1, 2, 1, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(687, 6, new int[] { 3, 1, 5, 1, 1, 2, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(688, 6, new int[] { 2, 1, 5, 1, 1, 3, 1, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(689, 6, new int[] { 3, 1, 5, 1, 1, 3, 2, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(690, 6, new int[] { 2, 1, 5, 1, 1, 4, 1, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(691, 6, new int[] { 2, 1, 5, 1, 1, 5, 1, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(692, 6, new int[] { 1, 2, 4, 2, 1, 1, 1, 5 }));
            this.secondaryTable.addPattern(new PatternEntry(693, 6, new int[] { 2, 2, 4, 2, 1, 1, 2, 3 }));
            this.secondaryTable.addPattern(new PatternEntry(694, 6, new int[] { 3, 2, 4, 2, 1, 1, 3, 1 }));
            this.secondaryTable.addPattern(new PatternEntry(695, 6, new int[] { 1, 1, 5, 1, 2, 1, 1, 5 }));
            this.secondaryTable.addPattern(new PatternEntry(696, 6, new int[] { 1, 2, 4, 2, 1, 2, 1, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(697, 6, new int[] { 2, 2, 4, 2, 1, 2, 2, 2 }));
            this.secondaryTable.addPattern(new PatternEntry(698, 6, new int[] { 1, 1, 5, 1, 2, 2, 1, 4 }));
            this.secondaryTable.addPattern(new PatternEntry(699, 6, new int[] { 2, 1, 5, 1, 2, 2, 2, 2 }));
        }

    }

}
