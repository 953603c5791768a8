package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {
    public final static int MAX_ROWS = 10;
    public final static int SIZE_SMALL = 6;




    /**
     * Holds the table that the load methods fill. Each method appends one block of entries, so the
     * list ends up in the order the blocks are loaded.
     */
    private static class PatternLoader {
        /**
         * Starts as null and is never assigned in this class. It must be set to a list before any
         * load method runs, or the first add throws a NullPointerException.
         */
        public PatternList table = null;




        // Registers the entries with ids 100 to 199.
        private void loadPatterns2() {
            // Every entry here has a second argument of 3 and eight widths that sum to 17. For
            // example, 2+1+1+2+3+5+1+2 = 17. A new or edited row that breaks the 17 total or the
            // eight-element length would not match its neighbours. Ids run from 100 up by one with
            // no gaps or repeats, so the position of an entry in this block is its id minus 100.
            table.add(new PatternEntry(100, 3, new int[] {2, 1, 1, 2, 3, 5, 1, 2}));
            table.add(new PatternEntry(101, 3, new int[] {2, 1, 1, 2, 3, 6, 1, 1}));
            table.add(new PatternEntry(102, 3, new int[] {1, 1, 1, 2, 4, 1, 1, 6}));
            table.add(new PatternEntry(103, 3, new int[] {2, 1, 1, 2, 4, 1, 2, 4}));
            table.add(new PatternEntry(104, 3, new int[] {3, 1, 1, 2, 4, 1, 3, 2}));
            table.add(new PatternEntry(105, 3, new int[] {1, 1, 1, 2, 4, 2, 1, 5}));
            table.add(new PatternEntry(106, 3, new int[] {2, 1, 1, 2, 4, 2, 2, 3}));
            table.add(new PatternEntry(107, 3, new int[] {3, 1, 1, 2, 4, 2, 3, 1}));
            table.add(new PatternEntry(108, 3, new int[] {1, 1, 1, 2, 4, 3, 1, 4}));
            table.add(new PatternEntry(109, 3, new int[] {2, 1, 1, 2, 4, 3, 2, 2}));
            table.add(new PatternEntry(110, 3, new int[] {1, 1, 1, 2, 4, 4, 1, 3}));
            table.add(new PatternEntry(111, 3, new int[] {2, 1, 1, 2, 4, 4, 2, 1}));
            table.add(new PatternEntry(112, 3, new int[] {1, 1, 1, 2, 4, 5, 1, 2}));
            table.add(new PatternEntry(113, 3, new int[] {1, 1, 1, 2, 5, 1, 2, 4}));
            table.add(new PatternEntry(114, 3, new int[] {2, 1, 1, 2, 5, 1, 3, 2}));
            table.add(new PatternEntry(115, 3, new int[] {1, 1, 1, 2, 5, 2, 2, 3}));
            table.add(new PatternEntry(116, 3, new int[] {2, 1, 1, 2, 5, 2, 3, 1}));
            table.add(new PatternEntry(117, 3, new int[] {1, 1, 1, 2, 5, 3, 2, 2}));
            table.add(new PatternEntry(118, 3, new int[] {1, 1, 1, 2, 5, 4, 2, 1}));
            table.add(new PatternEntry(119, 3, new int[] {1, 1, 1, 2, 6, 1, 3, 2}));
            table.add(new PatternEntry(120, 3, new int[] {1, 1, 1, 2, 6, 2, 3, 1}));
            // The fourth width rises to 3 here and stays at 3 through id 161. Within the group,
            // the first width falls as the fifth rises, which keeps the total at 17.
            table.add(new PatternEntry(121, 3, new int[] {4, 1, 1, 3, 1, 1, 1, 5}));
            table.add(new PatternEntry(122, 3, new int[] {5, 1, 1, 3, 1, 1, 2, 3}));
            table.add(new PatternEntry(123, 3, new int[] {6, 1, 1, 3, 1, 1, 3, 1}));
            table.add(new PatternEntry(124, 3, new int[] {4, 1, 1, 3, 1, 2, 1, 4}));
            table.add(new PatternEntry(125, 3, new int[] {5, 1, 1, 3, 1, 2, 2, 2}));
            table.add(new PatternEntry(126, 3, new int[] {4, 1, 1, 3, 1, 3, 1, 3}));
            table.add(new PatternEntry(127, 3, new int[] {5, 1, 1, 3, 1, 3, 2, 1}));
            table.add(new PatternEntry(128, 3, new int[] {4, 1, 1, 3, 1, 4, 1, 2}));
            table.add(new PatternEntry(129, 3, new int[] {4, 1, 1, 3, 1, 5, 1, 1}));
            table.add(new PatternEntry(130, 3, new int[] {3, 1, 1, 3, 2, 1, 1, 5}));
            table.add(new PatternEntry(131, 3, new int[] {4, 1, 1, 3, 2, 1, 2, 3}));
            table.add(new PatternEntry(132, 3, new int[] {5, 1, 1, 3, 2, 1, 3, 1}));
            table.add(new PatternEntry(133, 3, new int[] {3, 1, 1, 3, 2, 2, 1, 4}));
            table.add(new PatternEntry(134, 3, new int[] {4, 1, 1, 3, 2, 2, 2, 2}));
            table.add(new PatternEntry(135, 3, new int[] {3, 1, 1, 3, 2, 3, 1, 3}));
            table.add(new PatternEntry(136, 3, new int[] {4, 1, 1, 3, 2, 3, 2, 1}));
            table.add(new PatternEntry(137, 3, new int[] {3, 1, 1, 3, 2, 4, 1, 2}));
            table.add(new PatternEntry(138, 3, new int[] {3, 1, 1, 3, 2, 5, 1, 1}));
            table.add(new PatternEntry(139, 3, new int[] {2, 1, 1, 3, 3, 1, 1, 5}));
            table.add(new PatternEntry(140, 3, new int[] {3, 1, 1, 3, 3, 1, 2, 3}));
            table.add(new PatternEntry(141, 3, new int[] {4, 1, 1, 3, 3, 1, 3, 1}));
            table.add(new PatternEntry(142, 3, new int[] {2, 1, 1, 3, 3, 2, 1, 4}));
            table.add(new PatternEntry(143, 3, new int[] {3, 1, 1, 3, 3, 2, 2, 2}));
            table.add(new PatternEntry(144, 3, new int[] {2, 1, 1, 3, 3, 3, 1, 3}));
            table.add(new PatternEntry(145, 3, new int[] {3, 1, 1, 3, 3, 3, 2, 1}));
            table.add(new PatternEntry(146, 3, new int[] {2, 1, 1, 3, 3, 4, 1, 2}));
            table.add(new PatternEntry(147, 3, new int[] {2, 1, 1, 3, 3, 5, 1, 1}));
            table.add(new PatternEntry(148, 3, new int[] {1, 1, 1, 3, 4, 1, 1, 5}));
            table.add(new PatternEntry(149, 3, new int[] {2, 1, 1, 3, 4, 1, 2, 3}));
            table.add(new PatternEntry(150, 3, new int[] {3, 1, 1, 3, 4, 1, 3, 1}));
            table.add(new PatternEntry(151, 3, new int[] {1, 1, 1, 3, 4, 2, 1, 4}));
            table.add(new PatternEntry(152, 3, new int[] {2, 1, 1, 3, 4, 2, 2, 2}));
            table.add(new PatternEntry(153, 3, new int[] {1, 1, 1, 3, 4, 3, 1, 3}));
            table.add(new PatternEntry(154, 3, new int[] {2, 1, 1, 3, 4, 3, 2, 1}));
            table.add(new PatternEntry(155, 3, new int[] {1, 1, 1, 3, 4, 4, 1, 2}));
            table.add(new PatternEntry(156, 3, new int[] {1, 1, 1, 3, 4, 5, 1, 1}));
            table.add(new PatternEntry(157, 3, new int[] {1, 1, 1, 3, 5, 1, 2, 3}));
            table.add(new PatternEntry(158, 3, new int[] {2, 1, 1, 3, 5, 1, 3, 1}));
            table.add(new PatternEntry(159, 3, new int[] {1, 1, 1, 3, 5, 2, 2, 2}));
            table.add(new PatternEntry(160, 3, new int[] {1, 1, 1, 3, 5, 3, 2, 1}));
            table.add(new PatternEntry(161, 3, new int[] {1, 1, 1, 3, 6, 1, 3, 1}));
            // The fourth width is 4 from here through id 187.
            table.add(new PatternEntry(162, 3, new int[] {4, 1, 1, 4, 1, 1, 1, 4}));
            table.add(new PatternEntry(163, 3, new int[] {5, 1, 1, 4, 1, 1, 2, 2}));
            table.add(new PatternEntry(164, 3, new int[] {4, 1, 1, 4, 1, 2, 1, 3}));
            table.add(new PatternEntry(165, 3, new int[] {5, 1, 1, 4, 1, 2, 2, 1}));
            table.add(new PatternEntry(166, 3, new int[] {4, 1, 1, 4, 1, 3, 1, 2}));
            table.add(new PatternEntry(167, 3, new int[] {4, 1, 1, 4, 1, 4, 1, 1}));
            table.add(new PatternEntry(168, 3, new int[] {3, 1, 1, 4, 2, 1, 1, 4}));
            table.add(new PatternEntry(169, 3, new int[] {4, 1, 1, 4, 2, 1, 2, 2}));
            table.add(new PatternEntry(170, 3, new int[] {3, 1, 1, 4, 2, 2, 1, 3}));
            table.add(new PatternEntry(171, 3, new int[] {4, 1, 1, 4, 2, 2, 2, 1}));
            table.add(new PatternEntry(172, 3, new int[] {3, 1, 1, 4, 2, 3, 1, 2}));
            table.add(new PatternEntry(173, 3, new int[] {3, 1, 1, 4, 2, 4, 1, 1}));
            table.add(new PatternEntry(174, 3, new int[] {2, 1, 1, 4, 3, 1, 1, 4}));
            table.add(new PatternEntry(175, 3, new int[] {3, 1, 1, 4, 3, 1, 2, 2}));
            table.add(new PatternEntry(176, 3, new int[] {2, 1, 1, 4, 3, 2, 1, 3}));
            table.add(new PatternEntry(177, 3, new int[] {3, 1, 1, 4, 3, 2, 2, 1}));
            table.add(new PatternEntry(178, 3, new int[] {2, 1, 1, 4, 3, 3, 1, 2}));
            table.add(new PatternEntry(179, 3, new int[] {2, 1, 1, 4, 3, 4, 1, 1}));
            table.add(new PatternEntry(180, 3, new int[] {1, 1, 1, 4, 4, 1, 1, 4}));
            table.add(new PatternEntry(181, 3, new int[] {2, 1, 1, 4, 4, 1, 2, 2}));
            table.add(new PatternEntry(182, 3, new int[] {1, 1, 1, 4, 4, 2, 1, 3}));
            table.add(new PatternEntry(183, 3, new int[] {2, 1, 1, 4, 4, 2, 2, 1}));
            table.add(new PatternEntry(184, 3, new int[] {1, 1, 1, 4, 4, 3, 1, 2}));
            table.add(new PatternEntry(185, 3, new int[] {1, 1, 1, 4, 4, 4, 1, 1}));
            table.add(new PatternEntry(186, 3, new int[] {1, 1, 1, 4, 5, 1, 2, 2}));
            table.add(new PatternEntry(187, 3, new int[] {1, 1, 1, 4, 5, 2, 2, 1}));
            // The fourth width is 5 for the last twelve ids, 188 to 199.
            table.add(new PatternEntry(188, 3, new int[] {4, 1, 1, 5, 1, 1, 1, 3}));
            table.add(new PatternEntry(189, 3, new int[] {5, 1, 1, 5, 1, 1, 2, 1}));
            table.add(new PatternEntry(190, 3, new int[] {4, 1, 1, 5, 1, 2, 1, 2}));
            table.add(new PatternEntry(191, 3, new int[] {4, 1, 1, 5, 1, 3, 1, 1}));
            table.add(new PatternEntry(192, 3, new int[] {3, 1, 1, 5, 2, 1, 1, 3}));
            table.add(new PatternEntry(193, 3, new int[] {4, 1, 1, 5, 2, 1, 2, 1}));
            table.add(new PatternEntry(194, 3, new int[] {3, 1, 1, 5, 2, 2, 1, 2}));
            table.add(new PatternEntry(195, 3, new int[] {3, 1, 1, 5, 2, 3, 1, 1}));
            table.add(new PatternEntry(196, 3, new int[] {2, 1, 1, 5, 3, 1, 1, 3}));
            table.add(new PatternEntry(197, 3, new int[] {3, 1, 1, 5, 3, 1, 2, 1}));
            table.add(new PatternEntry(198, 3, new int[] {2, 1, 1, 5, 3, 2, 1, 2}));
            table.add(new PatternEntry(199, 3, new int[] {2, 1, 1, 5, 3, 3, 1, 1}));
        }




    }
}
