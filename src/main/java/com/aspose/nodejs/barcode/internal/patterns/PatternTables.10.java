package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

public class PatternTables
{
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;

    // Orders by row count first, then by data codeword count.
    public static class ElementComparator implements Comparator
    {
        /**
         * Returns a negative value, zero or a positive value, as the Comparator contract requires.
         * Two capacities with the same rows and data codewords compare as equal, so a sort leaves
         * such duplicates in an order this method does not decide.
         */
        public int compareElements(final CodewordCapacity e1, final CodewordCapacity e2)
        {
            // Compares with explicit tests rather than by subtracting, so very large or negative
            // counts cannot overflow the result. The result is always -1, 0 or 1.
            int i = (e1.getRows() > e2.getRows()) ? 1 : ((e1.getRows() == e2.getRows()) ? 0 : -1);
            // Data codeword count only breaks ties between equal row counts. For example, rows 3
            // with 10 data codewords sorts before rows 3 with 12, and any entry with 2 rows sorts
            // before both.
            if (i == 0)
            {
                i = (e1.getDataCodewords() > e2.getDataCodewords()) ? 1 : ((e1.getDataCodewords() == e2.getDataCodewords()) ? 0 : -1);
            }
            return i;
        }

        @Override
        public int compare(Object o, Object o1) {
            return compareElements((CodewordCapacity)o, (CodewordCapacity)o1);
        }
    }

    private static class PatternLoader
    {
        public PatternList table = null;
        public PatternList secondaryTable = null;

        /**
         * Fills the primary pattern table from blocks 1 to 10. Only table is assigned here.
         */
        private void build()
        {
            // Each call replaces any earlier table with a fresh list, so calling build twice does
            // not duplicate entries.
            table = new PatternList();
            // The blocks append in sequence, so reordering these calls reorders the entries in the
            // list.
            addPatternBlock1();
            addPatternBlock2();
            addPatternBlock3();
            addPatternBlock4();
            addPatternBlock5();
            addPatternBlock6();
            addPatternBlock7();
            addPatternBlock8();
            addPatternBlock9();
            addPatternBlock10();
        }

        /**
         * Adds entries 0 through 99 in ascending order of the first argument. Since build starts
         * from an empty list, each entry's first argument equals its position in the table.
         */
        private void addPatternBlock1()
        {
            // Every width array in this block has eight entries that add up to 17; for example
            // 5+1+1+1+1+1+2+5 = 17 and 3+1+1+2+3+4+2+1 = 17. A new row whose widths sum to
            // anything else breaks that pattern. The second argument is 3 for every entry here.
            table.add(new PatternEntry(0, 3, new int[] {5,1,1,1,1,1,2,5}));
            table.add(new PatternEntry(1, 3, new int[] {6,1,1,1,1,1,3,3}));
            table.add(new PatternEntry(2, 3, new int[] {4,1,1,1,1,2,1,6}));
            table.add(new PatternEntry(3, 3, new int[] {5,1,1,1,1,2,2,4}));
            table.add(new PatternEntry(4, 3, new int[] {6,1,1,1,1,2,3,2}));
            table.add(new PatternEntry(5, 3, new int[] {4,1,1,1,1,3,1,5}));
            table.add(new PatternEntry(6, 3, new int[] {5,1,1,1,1,3,2,3}));
            table.add(new PatternEntry(7, 3, new int[] {6,1,1,1,1,3,3,1}));
            table.add(new PatternEntry(8, 3, new int[] {4,1,1,1,1,4,1,4}));
            table.add(new PatternEntry(9, 3, new int[] {5,1,1,1,1,4,2,2}));
            table.add(new PatternEntry(10, 3, new int[] {4,1,1,1,1,5,1,3}));
            table.add(new PatternEntry(11, 3, new int[] {5,1,1,1,1,5,2,1}));
            table.add(new PatternEntry(12, 3, new int[] {4,1,1,1,1,6,1,2}));
            table.add(new PatternEntry(13, 3, new int[] {4,1,1,1,2,1,2,5}));
            table.add(new PatternEntry(14, 3, new int[] {5,1,1,1,2,1,3,3}));
            table.add(new PatternEntry(15, 3, new int[] {6,1,1,1,2,1,4,1}));
            table.add(new PatternEntry(16, 3, new int[] {3,1,1,1,2,2,1,6}));
            table.add(new PatternEntry(17, 3, new int[] {4,1,1,1,2,2,2,4}));
            table.add(new PatternEntry(18, 3, new int[] {5,1,1,1,2,2,3,2}));
            table.add(new PatternEntry(19, 3, new int[] {3,1,1,1,2,3,1,5}));
            table.add(new PatternEntry(20, 3, new int[] {4,1,1,1,2,3,2,3}));
            table.add(new PatternEntry(21, 3, new int[] {5,1,1,1,2,3,3,1}));
            table.add(new PatternEntry(22, 3, new int[] {3,1,1,1,2,4,1,4}));
            table.add(new PatternEntry(23, 3, new int[] {4,1,1,1,2,4,2,2}));
            table.add(new PatternEntry(24, 3, new int[] {3,1,1,1,2,5,1,3}));
            table.add(new PatternEntry(25, 3, new int[] {4,1,1,1,2,5,2,1}));
            table.add(new PatternEntry(26, 3, new int[] {3,1,1,1,2,6,1,2}));
            table.add(new PatternEntry(27, 3, new int[] {3,1,1,1,3,1,2,5}));
            table.add(new PatternEntry(28, 3, new int[] {4,1,1,1,3,1,3,3}));
            table.add(new PatternEntry(29, 3, new int[] {5,1,1,1,3,1,4,1}));
            table.add(new PatternEntry(30, 3, new int[] {2,1,1,1,3,2,1,6}));
            table.add(new PatternEntry(31, 3, new int[] {3,1,1,1,3,2,2,4}));
            table.add(new PatternEntry(32, 3, new int[] {4,1,1,1,3,2,3,2}));
            table.add(new PatternEntry(33, 3, new int[] {2,1,1,1,3,3,1,5}));
            table.add(new PatternEntry(34, 3, new int[] {3,1,1,1,3,3,2,3}));
            table.add(new PatternEntry(35, 3, new int[] {4,1,1,1,3,3,3,1}));
            table.add(new PatternEntry(36, 3, new int[] {2,1,1,1,3,4,1,4}));
            table.add(new PatternEntry(37, 3, new int[] {3,1,1,1,3,4,2,2}));
            table.add(new PatternEntry(38, 3, new int[] {2,1,1,1,3,5,1,3}));
            table.add(new PatternEntry(39, 3, new int[] {3,1,1,1,3,5,2,1}));
            table.add(new PatternEntry(40, 3, new int[] {2,1,1,1,3,6,1,2}));
            table.add(new PatternEntry(41, 3, new int[] {2,1,1,1,4,1,2,5}));
            table.add(new PatternEntry(42, 3, new int[] {3,1,1,1,4,1,3,3}));
            table.add(new PatternEntry(43, 3, new int[] {4,1,1,1,4,1,4,1}));
            table.add(new PatternEntry(44, 3, new int[] {1,1,1,1,4,2,1,6}));
            table.add(new PatternEntry(45, 3, new int[] {2,1,1,1,4,2,2,4}));
            table.add(new PatternEntry(46, 3, new int[] {3,1,1,1,4,2,3,2}));
            table.add(new PatternEntry(47, 3, new int[] {1,1,1,1,4,3,1,5}));
            table.add(new PatternEntry(48, 3, new int[] {2,1,1,1,4,3,2,3}));
            table.add(new PatternEntry(49, 3, new int[] {3,1,1,1,4,3,3,1}));
            table.add(new PatternEntry(50, 3, new int[] {1,1,1,1,4,4,1,4}));
            table.add(new PatternEntry(51, 3, new int[] {2,1,1,1,4,4,2,2}));
            table.add(new PatternEntry(52, 3, new int[] {1,1,1,1,4,5,1,3}));
            table.add(new PatternEntry(53, 3, new int[] {2,1,1,1,4,5,2,1}));
            table.add(new PatternEntry(54, 3, new int[] {1,1,1,1,5,1,2,5}));
            table.add(new PatternEntry(55, 3, new int[] {2,1,1,1,5,1,3,3}));
            table.add(new PatternEntry(56, 3, new int[] {3,1,1,1,5,1,4,1}));
            table.add(new PatternEntry(57, 3, new int[] {1,1,1,1,5,2,2,4}));
            table.add(new PatternEntry(58, 3, new int[] {2,1,1,1,5,2,3,2}));
            table.add(new PatternEntry(59, 3, new int[] {1,1,1,1,5,3,2,3}));
            table.add(new PatternEntry(60, 3, new int[] {2,1,1,1,5,3,3,1}));
            table.add(new PatternEntry(61, 3, new int[] {1,1,1,1,5,4,2,2}));
            table.add(new PatternEntry(62, 3, new int[] {1,1,1,1,6,1,3,3}));
            table.add(new PatternEntry(63, 3, new int[] {2,1,1,1,6,1,4,1}));
            table.add(new PatternEntry(64, 3, new int[] {1,1,1,1,6,2,3,2}));
            table.add(new PatternEntry(65, 3, new int[] {1,1,1,1,6,3,3,1}));
            table.add(new PatternEntry(66, 3, new int[] {4,1,1,2,1,1,1,6}));
            table.add(new PatternEntry(67, 3, new int[] {5,1,1,2,1,1,2,4}));
            table.add(new PatternEntry(68, 3, new int[] {6,1,1,2,1,1,3,2}));
            table.add(new PatternEntry(69, 3, new int[] {4,1,1,2,1,2,1,5}));
            table.add(new PatternEntry(70, 3, new int[] {5,1,1,2,1,2,2,3}));
            table.add(new PatternEntry(71, 3, new int[] {6,1,1,2,1,2,3,1}));
            table.add(new PatternEntry(72, 3, new int[] {4,1,1,2,1,3,1,4}));
            table.add(new PatternEntry(73, 3, new int[] {5,1,1,2,1,3,2,2}));
            table.add(new PatternEntry(74, 3, new int[] {4,1,1,2,1,4,1,3}));
            table.add(new PatternEntry(75, 3, new int[] {5,1,1,2,1,4,2,1}));
            table.add(new PatternEntry(76, 3, new int[] {4,1,1,2,1,5,1,2}));
            table.add(new PatternEntry(77, 3, new int[] {4,1,1,2,1,6,1,1}));
            table.add(new PatternEntry(78, 3, new int[] {3,1,1,2,2,1,1,6}));
            table.add(new PatternEntry(79, 3, new int[] {4,1,1,2,2,1,2,4}));
            table.add(new PatternEntry(80, 3, new int[] {5,1,1,2,2,1,3,2}));
            table.add(new PatternEntry(81, 3, new int[] {3,1,1,2,2,2,1,5}));
            table.add(new PatternEntry(82, 3, new int[] {4,1,1,2,2,2,2,3}));
            table.add(new PatternEntry(83, 3, new int[] {5,1,1,2,2,2,3,1}));
            table.add(new PatternEntry(84, 3, new int[] {3,1,1,2,2,3,1,4}));
            table.add(new PatternEntry(85, 3, new int[] {4,1,1,2,2,3,2,2}));
            table.add(new PatternEntry(86, 3, new int[] {3,1,1,2,2,4,1,3}));
            table.add(new PatternEntry(87, 3, new int[] {4,1,1,2,2,4,2,1}));
            table.add(new PatternEntry(88, 3, new int[] {3,1,1,2,2,5,1,2}));
            table.add(new PatternEntry(89, 3, new int[] {3,1,1,2,2,6,1,1}));
            table.add(new PatternEntry(90, 3, new int[] {2,1,1,2,3,1,1,6}));
            table.add(new PatternEntry(91, 3, new int[] {3,1,1,2,3,1,2,4}));
            table.add(new PatternEntry(92, 3, new int[] {4,1,1,2,3,1,3,2}));
            table.add(new PatternEntry(93, 3, new int[] {2,1,1,2,3,2,1,5}));
            table.add(new PatternEntry(94, 3, new int[] {3,1,1,2,3,2,2,3}));
            table.add(new PatternEntry(95, 3, new int[] {4,1,1,2,3,2,3,1}));
            table.add(new PatternEntry(96, 3, new int[] {2,1,1,2,3,3,1,4}));
            table.add(new PatternEntry(97, 3, new int[] {3,1,1,2,3,3,2,2}));
            table.add(new PatternEntry(98, 3, new int[] {2,1,1,2,3,4,1,3}));
            table.add(new PatternEntry(99, 3, new int[] {3,1,1,2,3,4,2,1}));
        }
    }
}
