package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

public class PatternTables
{
    public static final int LIMIT_A = 21;
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;

    /**
     * Sorts capacities in ascending order, by row count first and then by data codewords. Two
     * entries that match in both compare as equal, so a stable sort keeps their original order.
     */
    public static class ElementComparator implements Comparator
    {
        /**
         * Returns a negative, zero or positive result with the same meaning as compare. Both
         * arguments must be non-null.
         */
        public int compareElements(CodewordCapacity c1, CodewordCapacity c2)
        {
            int result;
            // The rows are compared with a three-way conditional rather than by subtraction, so
            // very large or negative counts cannot overflow into the wrong sign. The result is
            // always -1, 0 or 1.
            result = c1.getRows() > c2.getRows() ? 1 : c1.getRows() == c2.getRows() ? 0 : -1;
            // Data codewords are only looked at when the row counts are equal. For example, 5 rows
            // with 20 codewords sorts before 5 rows with 30, and both sort after any entry with 4
            // rows.
            if (result == 0)
            {
                result = c1.getDataCodewords() > c2.getDataCodewords() ? 1 : c1.getDataCodewords() == c2.getDataCodewords() ? 0 : -1;
            }

            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Because this is a raw Comparator, the casts are the only type check. Passing
            // anything other than a CodewordCapacity throws a ClassCastException, and passing null
            // throws a NullPointerException when compareElements reads it.
            return compareElements((CodewordCapacity) o1, (CodewordCapacity) o2);
        }
    }

    /* Pattern loading helpers */

    private static class PatternLoader
    {
        /**
         * All three tables start as null, and populateTables writes to primaryTable without a
         * check. That means primaryTable must be assigned before the call, or the first addPattern
         * throws a NullPointerException.
         */
        public PatternList primaryTable = null;
        public PatternList table = null;
        public PatternList secondaryTable = null;

        // Fills the primary table with the patterns of values 100 to 199.
        private void populateTables()
        {
            // Every pattern here has eight entries that add up to 17, e.g. 2+1+1+4+1+1+2+5 for
            // value 100. Each entry is added with 0 as its second argument, and the values run 100
            // to 199 in ascending order with no gaps. A new or edited row should keep the same
            // length and sum as its neighbours.
            primaryTable.addPattern(new PatternEntry(100, 0, new int[] {2, 1, 1, 4, 1, 1, 2, 5 }));
            primaryTable.addPattern(new PatternEntry(101, 0, new int[] {3, 1, 1, 4, 1, 1, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(102, 0, new int[] {4, 1, 1, 4, 1, 1, 4, 1 }));
            primaryTable.addPattern(new PatternEntry(103, 0, new int[] {1, 1, 1, 4, 1, 2, 1, 6 }));
            primaryTable.addPattern(new PatternEntry(104, 0, new int[] {2, 1, 1, 4, 1, 2, 2, 4 }));
            primaryTable.addPattern(new PatternEntry(105, 0, new int[] {3, 1, 1, 4, 1, 2, 3, 2 }));
            primaryTable.addPattern(new PatternEntry(106, 0, new int[] {1, 1, 1, 4, 1, 3, 1, 5 }));
            primaryTable.addPattern(new PatternEntry(107, 0, new int[] {2, 1, 1, 4, 1, 3, 2, 3 }));
            primaryTable.addPattern(new PatternEntry(108, 0, new int[] {3, 1, 1, 4, 1, 3, 3, 1 }));
            primaryTable.addPattern(new PatternEntry(109, 0, new int[] {1, 1, 1, 4, 1, 4, 1, 4 }));
            primaryTable.addPattern(new PatternEntry(110, 0, new int[] {2, 1, 1, 4, 1, 4, 2, 2 }));
            primaryTable.addPattern(new PatternEntry(111, 0, new int[] {1, 1, 1, 4, 1, 5, 1, 3 }));
            primaryTable.addPattern(new PatternEntry(112, 0, new int[] {2, 1, 1, 4, 1, 5, 2, 1 }));
            primaryTable.addPattern(new PatternEntry(113, 0, new int[] {1, 1, 1, 4, 2, 1, 2, 5 }));
            primaryTable.addPattern(new PatternEntry(114, 0, new int[] {2, 1, 1, 4, 2, 1, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(115, 0, new int[] {3, 1, 1, 4, 2, 1, 4, 1 }));
            primaryTable.addPattern(new PatternEntry(116, 0, new int[] {1, 1, 1, 4, 2, 2, 2, 4 }));
            primaryTable.addPattern(new PatternEntry(117, 0, new int[] {2, 1, 1, 4, 2, 2, 3, 2 }));
            primaryTable.addPattern(new PatternEntry(118, 0, new int[] {1, 1, 1, 4, 2, 3, 2, 3 }));
            primaryTable.addPattern(new PatternEntry(119, 0, new int[] {2, 1, 1, 4, 2, 3, 3, 1 }));
            primaryTable.addPattern(new PatternEntry(120, 0, new int[] {1, 1, 1, 4, 2, 4, 2, 2 }));
            primaryTable.addPattern(new PatternEntry(121, 0, new int[] {1, 1, 1, 4, 2, 5, 2, 1 }));
            primaryTable.addPattern(new PatternEntry(122, 0, new int[] {2, 1, 1, 4, 3, 1, 4, 1 }));
            primaryTable.addPattern(new PatternEntry(123, 0, new int[] {1, 1, 1, 4, 3, 3, 3, 1 }));
            primaryTable.addPattern(new PatternEntry(124, 0, new int[] {1, 1, 1, 5, 1, 1, 1, 6 }));
            primaryTable.addPattern(new PatternEntry(125, 0, new int[] {2, 1, 1, 5, 1, 1, 2, 4 }));
            primaryTable.addPattern(new PatternEntry(126, 0, new int[] {3, 1, 1, 5, 1, 1, 3, 2 }));
            primaryTable.addPattern(new PatternEntry(127, 0, new int[] {1, 1, 1, 5, 1, 2, 1, 5 }));
            primaryTable.addPattern(new PatternEntry(128, 0, new int[] {2, 1, 1, 5, 1, 2, 2, 3 }));
            primaryTable.addPattern(new PatternEntry(129, 0, new int[] {3, 1, 1, 5, 1, 2, 3, 1 }));
            primaryTable.addPattern(new PatternEntry(130, 0, new int[] {1, 1, 1, 5, 1, 3, 1, 4 }));
            primaryTable.addPattern(new PatternEntry(131, 0, new int[] {2, 1, 1, 5, 1, 3, 2, 2 }));
            primaryTable.addPattern(new PatternEntry(132, 0, new int[] {1, 1, 1, 5, 1, 4, 1, 3 }));
            primaryTable.addPattern(new PatternEntry(133, 0, new int[] {2, 1, 1, 5, 1, 4, 2, 1 }));
            primaryTable.addPattern(new PatternEntry(134, 0, new int[] {1, 1, 1, 5, 1, 5, 1, 2 }));
            primaryTable.addPattern(new PatternEntry(135, 0, new int[] {1, 1, 1, 5, 2, 1, 2, 4 }));
            primaryTable.addPattern(new PatternEntry(136, 0, new int[] {1, 1, 1, 5, 2, 2, 2, 3 }));
            primaryTable.addPattern(new PatternEntry(137, 0, new int[] {1, 1, 1, 5, 2, 3, 2, 2 }));
            primaryTable.addPattern(new PatternEntry(138, 0, new int[] {1, 1, 1, 6, 1, 1, 1, 5 }));
            primaryTable.addPattern(new PatternEntry(139, 0, new int[] {3, 1, 1, 6, 1, 1, 3, 1 }));
            primaryTable.addPattern(new PatternEntry(140, 0, new int[] {2, 1, 1, 6, 1, 2, 2, 2 }));
            primaryTable.addPattern(new PatternEntry(141, 0, new int[] {2, 1, 1, 6, 1, 3, 2, 1 }));
            primaryTable.addPattern(new PatternEntry(142, 0, new int[] {1, 1, 1, 6, 1, 5, 1, 1 }));
            primaryTable.addPattern(new PatternEntry(143, 0, new int[] {3, 2, 1, 1, 1, 1, 3, 5 }));
            primaryTable.addPattern(new PatternEntry(144, 0, new int[] {4, 2, 1, 1, 1, 1, 4, 3 }));
            primaryTable.addPattern(new PatternEntry(145, 0, new int[] {5, 2, 1, 1, 1, 1, 5, 1 }));
            primaryTable.addPattern(new PatternEntry(146, 0, new int[] {2, 2, 1, 1, 1, 2, 2, 6 }));
            primaryTable.addPattern(new PatternEntry(147, 0, new int[] {3, 2, 1, 1, 1, 2, 3, 4 }));
            primaryTable.addPattern(new PatternEntry(148, 0, new int[] {4, 2, 1, 1, 1, 2, 4, 2 }));
            primaryTable.addPattern(new PatternEntry(149, 0, new int[] {2, 2, 1, 1, 1, 3, 2, 5 }));
            primaryTable.addPattern(new PatternEntry(150, 0, new int[] {3, 2, 1, 1, 1, 3, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(151, 0, new int[] {4, 2, 1, 1, 1, 3, 4, 1 }));
            primaryTable.addPattern(new PatternEntry(152, 0, new int[] {1, 2, 1, 1, 1, 4, 1, 6 }));
            primaryTable.addPattern(new PatternEntry(153, 0, new int[] {2, 2, 1, 1, 1, 4, 2, 4 }));
            primaryTable.addPattern(new PatternEntry(154, 0, new int[] {1, 2, 1, 1, 1, 5, 1, 5 }));
            primaryTable.addPattern(new PatternEntry(155, 0, new int[] {2, 2, 1, 1, 2, 1, 3, 5 }));
            primaryTable.addPattern(new PatternEntry(156, 0, new int[] {3, 2, 1, 1, 2, 1, 4, 3 }));
            primaryTable.addPattern(new PatternEntry(157, 0, new int[] {4, 2, 1, 1, 2, 1, 5, 1 }));
            primaryTable.addPattern(new PatternEntry(158, 0, new int[] {1, 2, 1, 1, 2, 2, 2, 6 }));
            primaryTable.addPattern(new PatternEntry(159, 0, new int[] {2, 2, 1, 1, 2, 2, 3, 4 }));
            primaryTable.addPattern(new PatternEntry(160, 0, new int[] {3, 2, 1, 1, 2, 2, 4, 2 }));
            primaryTable.addPattern(new PatternEntry(161, 0, new int[] {1, 2, 1, 1, 2, 3, 2, 5 }));
            primaryTable.addPattern(new PatternEntry(162, 0, new int[] {2, 2, 1, 1, 2, 3, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(163, 0, new int[] {1, 2, 1, 1, 2, 4, 2, 4 }));
            primaryTable.addPattern(new PatternEntry(164, 0, new int[] {1, 2, 1, 1, 2, 5, 2, 3 }));
            primaryTable.addPattern(new PatternEntry(165, 0, new int[] {1, 2, 1, 1, 3, 1, 3, 5 }));
            primaryTable.addPattern(new PatternEntry(166, 0, new int[] {2, 2, 1, 1, 3, 1, 4, 3 }));
            primaryTable.addPattern(new PatternEntry(167, 0, new int[] {3, 2, 1, 1, 3, 1, 5, 1 }));
            primaryTable.addPattern(new PatternEntry(168, 0, new int[] {1, 2, 1, 1, 3, 2, 3, 4 }));
            primaryTable.addPattern(new PatternEntry(169, 0, new int[] {2, 2, 1, 1, 3, 2, 4, 2 }));
            primaryTable.addPattern(new PatternEntry(170, 0, new int[] {1, 2, 1, 1, 3, 3, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(171, 0, new int[] {1, 2, 1, 1, 3, 4, 3, 2 }));
            primaryTable.addPattern(new PatternEntry(172, 0, new int[] {1, 2, 1, 1, 4, 1, 4, 3 }));
            primaryTable.addPattern(new PatternEntry(173, 0, new int[] {2, 2, 1, 1, 4, 1, 5, 1 }));
            primaryTable.addPattern(new PatternEntry(174, 0, new int[] {1, 2, 1, 1, 4, 2, 4, 2 }));
            primaryTable.addPattern(new PatternEntry(175, 0, new int[] {1, 2, 1, 1, 5, 1, 5, 1 }));
            primaryTable.addPattern(new PatternEntry(176, 0, new int[] {3, 1, 2, 1, 1, 1, 2, 6 }));
            primaryTable.addPattern(new PatternEntry(177, 0, new int[] {4, 1, 2, 1, 1, 1, 3, 4 }));
            primaryTable.addPattern(new PatternEntry(178, 0, new int[] {5, 1, 2, 1, 1, 1, 4, 2 }));
            primaryTable.addPattern(new PatternEntry(179, 0, new int[] {3, 1, 2, 1, 1, 2, 2, 5 }));
            primaryTable.addPattern(new PatternEntry(180, 0, new int[] {4, 1, 2, 1, 1, 2, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(181, 0, new int[] {5, 1, 2, 1, 1, 2, 4, 1 }));
            primaryTable.addPattern(new PatternEntry(182, 0, new int[] {2, 1, 2, 1, 1, 3, 1, 6 }));
            primaryTable.addPattern(new PatternEntry(183, 0, new int[] {3, 1, 2, 1, 1, 3, 2, 4 }));
            primaryTable.addPattern(new PatternEntry(184, 0, new int[] {4, 1, 2, 1, 1, 3, 3, 2 }));
            primaryTable.addPattern(new PatternEntry(185, 0, new int[] {2, 1, 2, 1, 1, 4, 1, 5 }));
            primaryTable.addPattern(new PatternEntry(186, 0, new int[] {3, 1, 2, 1, 1, 4, 2, 3 }));
            primaryTable.addPattern(new PatternEntry(187, 0, new int[] {4, 1, 2, 1, 1, 4, 3, 1 }));
            primaryTable.addPattern(new PatternEntry(188, 0, new int[] {2, 1, 2, 1, 1, 5, 1, 4 }));
            primaryTable.addPattern(new PatternEntry(189, 0, new int[] {3, 1, 2, 1, 1, 5, 2, 2 }));
            primaryTable.addPattern(new PatternEntry(190, 0, new int[] {2, 2, 1, 2, 1, 1, 2, 6 }));
            primaryTable.addPattern(new PatternEntry(191, 0, new int[] {3, 2, 1, 2, 1, 1, 3, 4 }));
            primaryTable.addPattern(new PatternEntry(192, 0, new int[] {4, 2, 1, 2, 1, 1, 4, 2 }));
            primaryTable.addPattern(new PatternEntry(193, 0, new int[] {2, 1, 2, 1, 2, 1, 2, 6 }));
            primaryTable.addPattern(new PatternEntry(194, 0, new int[] {2, 2, 1, 2, 1, 2, 2, 5 }));
            primaryTable.addPattern(new PatternEntry(195, 0, new int[] {3, 2, 1, 2, 1, 2, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(196, 0, new int[] {4, 2, 1, 2, 1, 2, 4, 1 }));
            primaryTable.addPattern(new PatternEntry(197, 0, new int[] {2, 1, 2, 1, 2, 2, 2, 5 }));
            primaryTable.addPattern(new PatternEntry(198, 0, new int[] {3, 1, 2, 1, 2, 2, 3, 3 }));
            primaryTable.addPattern(new PatternEntry(199, 0, new int[] {4, 1, 2, 1, 2, 2, 4, 1 }));
        }
    }
}
