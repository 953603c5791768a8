package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds shared constants, an ordering for CodewordCapacity values, and a private loader that
 * appends rows to PatternList instances.
 */
public class PatternTables
{

    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;
    
    /**
     * Declared on the raw Comparator type, so compare accepts any Object and relies on the cast to
     * CodewordCapacity.
     */
    public static class ElementComparator
        implements Comparator
    {

        // Orders by row count first, then by data codeword count.
        public int compareElements(com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity e1, com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity e2)
        {
            // Compares with > and == rather than subtracting, so the result is correct for any int
            // values. A subtraction can overflow and flip the sign when the counts are far apart;
            // for example, Integer.MIN_VALUE - 1 wraps to a large positive number.
            int i = e1.getRows() > e2.getRows() ? 1 : e1.getRows() == e2.getRows() ? 0 : -1;
            // The data codeword comparison runs only when the row counts tie, so it never
            // overrides a row difference. An entry with 3 rows and 50 data codewords sorts before
            // one with 4 rows and 10.
            if(i == 0)
                i = e1.getDataCodewords() > e2.getDataCodewords() ? 1 : e1.getDataCodewords() == e2.getDataCodewords() ? 0 : -1;
            // Always returns -1, 0 or 1, and the order is ascending, so the entry with fewer rows
            // comes first. When both counts are equal the result is 0. A stable sort such as
            // Collections.sort then keeps those entries in their original order.
            return i;
        }

        @Override
        public int compare(Object o, Object o1)
        {
            // The raw Comparator passes plain Objects, so any argument that is not a
            // CodewordCapacity throws ClassCastException here. A null argument passes the cast but
            // throws NullPointerException once compareElements calls its getters.
            return compareElements((com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity)o, (com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity)o1);
        }

    }
    
    /**
     * Fills lists that it is handed and never creates either list itself. A caller has to set the
     * field a load method writes to before calling it.
     */
    private static class PatternLoader
    {

        /**
         * Starts as null and is never assigned in this class; nothing here reads or writes table
         * after this declaration.
         */
        public com.aspose.nodejs.barcode.internal.patterns.PatternList table = null;
        /**
         * Starts as null and is the only target of loadPatterns4, so it must hold a PatternList
         * before that method runs.
         */
        public com.aspose.nodejs.barcode.internal.patterns.PatternList secondaryTable = null;

        /**
         * Appends only to secondaryTable and leaves table untouched. secondaryTable must be
         * assigned before the call: both fields start as null, so the first add would throw
         * NullPointerException. Nothing here checks whether the rows are already present, so a
         * second call adds all hundred rows again.
         */
        private void loadPatterns4()
        {
            // Every row in this method passes 6 as its second argument. That is the value of
            // SIZE_SMALL, but it is written as a literal, so changing the constant leaves these
            // rows unchanged. Each array has eight values that add up to 17; here 1+1+1+3+2+3+5+1
            // = 17. All rows in this method share both the length and the total, so a row that
            // breaks either stands apart from the rest.
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(100, 6, new int[] {
                1, 1, 1, 3, 2, 3, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(101, 6, new int[] {
                5, 1, 1, 3, 3, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(102, 6, new int[] {
                1, 1, 1, 3, 3, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(103, 6, new int[] {
                5, 1, 1, 3, 3, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(104, 6, new int[] {
                4, 1, 1, 3, 4, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(105, 6, new int[] {
                4, 1, 1, 3, 4, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(106, 6, new int[] {
                3, 1, 1, 3, 5, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(107, 6, new int[] {
                3, 1, 1, 3, 5, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(108, 6, new int[] {
                2, 1, 1, 3, 6, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(109, 6, new int[] {
                2, 1, 1, 3, 6, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(110, 6, new int[] {
                1, 1, 1, 4, 1, 1, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(111, 6, new int[] {
                2, 1, 1, 4, 1, 1, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(112, 6, new int[] {
                1, 1, 1, 4, 1, 2, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(113, 6, new int[] {
                2, 1, 1, 4, 1, 2, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(114, 6, new int[] {
                1, 1, 1, 4, 1, 3, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(115, 6, new int[] {
                1, 1, 1, 4, 1, 4, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(116, 6, new int[] {
                6, 1, 1, 4, 2, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(117, 6, new int[] {
                1, 1, 1, 4, 2, 1, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(118, 6, new int[] {
                1, 1, 1, 4, 2, 2, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(119, 6, new int[] {
                5, 1, 1, 4, 3, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(120, 6, new int[] {
                4, 1, 1, 4, 4, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(121, 6, new int[] {
                3, 1, 1, 4, 5, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(122, 6, new int[] {
                1, 1, 1, 5, 1, 1, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(123, 6, new int[] {
                2, 1, 1, 5, 1, 1, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(124, 6, new int[] {
                1, 1, 1, 5, 1, 2, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(125, 6, new int[] {
                1, 1, 1, 5, 1, 3, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(126, 6, new int[] {
                1, 1, 1, 5, 2, 1, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(127, 6, new int[] {
                1, 1, 1, 6, 1, 1, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(128, 6, new int[] {
                1, 1, 1, 6, 1, 2, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(129, 6, new int[] {
                1, 2, 1, 1, 1, 1, 4, 6
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(130, 6, new int[] {
                2, 2, 1, 1, 1, 1, 5, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(131, 6, new int[] {
                3, 2, 1, 1, 1, 1, 6, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(132, 6, new int[] {
                1, 2, 1, 1, 1, 2, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(133, 6, new int[] {
                2, 2, 1, 1, 1, 2, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(134, 6, new int[] {
                3, 2, 1, 1, 1, 2, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(135, 6, new int[] {
                1, 2, 1, 1, 1, 3, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(136, 6, new int[] {
                2, 2, 1, 1, 1, 3, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(137, 6, new int[] {
                1, 2, 1, 1, 1, 4, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(138, 6, new int[] {
                2, 2, 1, 1, 1, 4, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(139, 6, new int[] {
                1, 2, 1, 1, 1, 5, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(140, 6, new int[] {
                6, 2, 1, 1, 2, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(141, 6, new int[] {
                1, 2, 1, 1, 2, 1, 5, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(142, 6, new int[] {
                2, 2, 1, 1, 2, 1, 6, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(143, 6, new int[] {
                6, 2, 1, 1, 2, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(144, 6, new int[] {
                1, 2, 1, 1, 2, 2, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(145, 6, new int[] {
                2, 2, 1, 1, 2, 2, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(146, 6, new int[] {
                6, 2, 1, 1, 2, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(147, 6, new int[] {
                1, 2, 1, 1, 2, 3, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(148, 6, new int[] {
                1, 2, 1, 1, 2, 4, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(149, 6, new int[] {
                5, 2, 1, 1, 3, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(150, 6, new int[] {
                6, 2, 1, 1, 3, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(151, 6, new int[] {
                1, 2, 1, 1, 3, 1, 6, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(152, 6, new int[] {
                5, 2, 1, 1, 3, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(153, 6, new int[] {
                1, 2, 1, 1, 3, 2, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(154, 6, new int[] {
                5, 2, 1, 1, 3, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(155, 6, new int[] {
                4, 2, 1, 1, 4, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(156, 6, new int[] {
                5, 2, 1, 1, 4, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(157, 6, new int[] {
                4, 2, 1, 1, 4, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(158, 6, new int[] {
                4, 2, 1, 1, 4, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(159, 6, new int[] {
                3, 2, 1, 1, 5, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(160, 6, new int[] {
                4, 2, 1, 1, 5, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(161, 6, new int[] {
                3, 2, 1, 1, 5, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(162, 6, new int[] {
                3, 2, 1, 1, 5, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(163, 6, new int[] {
                2, 2, 1, 1, 6, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(164, 6, new int[] {
                3, 2, 1, 1, 6, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(165, 6, new int[] {
                2, 2, 1, 1, 6, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(166, 6, new int[] {
                2, 2, 1, 1, 6, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(167, 6, new int[] {
                2, 1, 2, 1, 1, 1, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(168, 6, new int[] {
                3, 1, 2, 1, 1, 1, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(169, 6, new int[] {
                4, 1, 2, 1, 1, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(170, 6, new int[] {
                1, 1, 2, 1, 1, 2, 3, 6
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(171, 6, new int[] {
                2, 1, 2, 1, 1, 2, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(172, 6, new int[] {
                3, 1, 2, 1, 1, 2, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(173, 6, new int[] {
                1, 1, 2, 1, 1, 3, 3, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(174, 6, new int[] {
                2, 1, 2, 1, 1, 3, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(175, 6, new int[] {
                3, 1, 2, 1, 1, 3, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(176, 6, new int[] {
                1, 1, 2, 1, 1, 4, 3, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(177, 6, new int[] {
                2, 1, 2, 1, 1, 4, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(178, 6, new int[] {
                1, 1, 2, 1, 1, 5, 3, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(179, 6, new int[] {
                2, 1, 2, 1, 1, 5, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(180, 6, new int[] {
                1, 1, 2, 1, 1, 6, 3, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(181, 6, new int[] {
                1, 2, 1, 2, 1, 1, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(182, 6, new int[] {
                2, 2, 1, 2, 1, 1, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(183, 6, new int[] {
                3, 2, 1, 2, 1, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(184, 6, new int[] {
                1, 1, 2, 1, 2, 1, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(185, 6, new int[] {
                1, 2, 1, 2, 1, 2, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(186, 6, new int[] {
                2, 2, 1, 2, 1, 2, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(187, 6, new int[] {
                1, 1, 2, 1, 2, 2, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(188, 6, new int[] {
                2, 1, 2, 1, 2, 2, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(189, 6, new int[] {
                2, 2, 1, 2, 1, 3, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(190, 6, new int[] {
                1, 1, 2, 1, 2, 3, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(191, 6, new int[] {
                1, 2, 1, 2, 1, 4, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(192, 6, new int[] {
                1, 1, 2, 1, 2, 4, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(193, 6, new int[] {
                1, 2, 1, 2, 1, 5, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(194, 6, new int[] {
                1, 1, 2, 1, 2, 5, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(195, 6, new int[] {
                6, 2, 1, 2, 2, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(196, 6, new int[] {
                1, 2, 1, 2, 2, 1, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(197, 6, new int[] {
                2, 2, 1, 2, 2, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(198, 6, new int[] {
                6, 1, 2, 1, 3, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(199, 6, new int[] {
                6, 2, 1, 2, 2, 2, 1, 1
            }));
        }
    }
}
