package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {

    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;


    /**
     * Holds the loader's target list; populate5 adds to it without checking, so it must be
     * assigned before that call. Otherwise the first add throws a NullPointerException.
     */
    private static class PatternLoader {
        public PatternList table = null;

        // Adds the pattern entries with ids 200 to 299.
        private void populate5() {
            // Every entry here has the same second argument, 3, and exactly eight values. The
            // eight values always add up to 17, for example 1+1+1+5+4+1+1+3 = 17. A changed value
            // that breaks either rule no longer matches its neighbours.
            table.add(new PatternEntry(200, 3, new int[] {1,1,1,5,4,1,1,3}));
            table.add(new PatternEntry(201, 3, new int[] {2,1,1,5,4,1,2,1}));
            table.add(new PatternEntry(202, 3, new int[] {1,1,1,5,4,2,1,2}));
            table.add(new PatternEntry(203, 3, new int[] {1,1,1,5,4,3,1,1}));
            table.add(new PatternEntry(204, 3, new int[] {4,1,1,6,1,1,1,2}));
            table.add(new PatternEntry(205, 3, new int[] {4,1,1,6,1,2,1,1}));
            table.add(new PatternEntry(206, 3, new int[] {3,1,1,6,2,1,1,2}));
            table.add(new PatternEntry(207, 3, new int[] {3,1,1,6,2,2,1,1}));
            table.add(new PatternEntry(208, 3, new int[] {2,1,1,6,3,1,1,2}));
            table.add(new PatternEntry(209, 3, new int[] {2,1,1,6,3,2,1,1}));

            // In this group the second to fourth values are always 2,1,1, and the fifth value
            // steps from 1 to 2 at id 222.
            table.add(new PatternEntry(210, 3, new int[] {4,2,1,1,1,1,1,6}));
            table.add(new PatternEntry(211, 3, new int[] {5,2,1,1,1,1,2,4}));
            table.add(new PatternEntry(212, 3, new int[] {6,2,1,1,1,1,3,2}));
            table.add(new PatternEntry(213, 3, new int[] {4,2,1,1,1,2,1,5}));
            table.add(new PatternEntry(214, 3, new int[] {5,2,1,1,1,2,2,3}));
            table.add(new PatternEntry(215, 3, new int[] {6,2,1,1,1,2,3,1}));
            table.add(new PatternEntry(216, 3, new int[] {4,2,1,1,1,3,1,4}));
            table.add(new PatternEntry(217, 3, new int[] {5,2,1,1,1,3,2,2}));
            table.add(new PatternEntry(218, 3, new int[] {4,2,1,1,1,4,1,3}));
            table.add(new PatternEntry(219, 3, new int[] {5,2,1,1,1,4,2,1}));
            table.add(new PatternEntry(220, 3, new int[] {4,2,1,1,1,5,1,2}));
            table.add(new PatternEntry(221, 3, new int[] {4,2,1,1,1,6,1,1}));
            table.add(new PatternEntry(222, 3, new int[] {3,2,1,1,2,1,1,6}));
            table.add(new PatternEntry(223, 3, new int[] {4,2,1,1,2,1,2,4}));
            table.add(new PatternEntry(224, 3, new int[] {5,2,1,1,2,1,3,2}));
            table.add(new PatternEntry(225, 3, new int[] {3,2,1,1,2,2,1,5}));
            table.add(new PatternEntry(226, 3, new int[] {4,2,1,1,2,2,2,3}));
            table.add(new PatternEntry(227, 3, new int[] {5,2,1,1,2,2,3,1}));
            table.add(new PatternEntry(228, 3, new int[] {3,2,1,1,2,3,1,4}));
            table.add(new PatternEntry(229, 3, new int[] {4,2,1,1,2,3,2,2}));
            table.add(new PatternEntry(230, 3, new int[] {3,2,1,1,2,4,1,3}));
            table.add(new PatternEntry(231, 3, new int[] {4,2,1,1,2,4,2,1}));
            table.add(new PatternEntry(232, 3, new int[] {3,2,1,1,2,5,1,2}));
            table.add(new PatternEntry(233, 3, new int[] {3,2,1,1,2,6,1,1}));

            // The fifth value is 3 across this whole group, so the first value is one less than in
            // the matching rows of the group before it. For example, 234 has 2 where 222 has 3.
            table.add(new PatternEntry(234, 3, new int[] {2,2,1,1,3,1,1,6}));
            table.add(new PatternEntry(235, 3, new int[] {3,2,1,1,3,1,2,4}));
            table.add(new PatternEntry(236, 3, new int[] {4,2,1,1,3,1,3,2}));
            table.add(new PatternEntry(237, 3, new int[] {2,2,1,1,3,2,1,5}));
            table.add(new PatternEntry(238, 3, new int[] {3,2,1,1,3,2,2,3}));
            table.add(new PatternEntry(239, 3, new int[] {4,2,1,1,3,2,3,1}));
            table.add(new PatternEntry(240, 3, new int[] {2,2,1,1,3,3,1,4}));
            table.add(new PatternEntry(241, 3, new int[] {3,2,1,1,3,3,2,2}));
            table.add(new PatternEntry(242, 3, new int[] {2,2,1,1,3,4,1,3}));
            table.add(new PatternEntry(243, 3, new int[] {3,2,1,1,3,4,2,1}));
            table.add(new PatternEntry(244, 3, new int[] {2,2,1,1,3,5,1,2}));
            table.add(new PatternEntry(245, 3, new int[] {2,2,1,1,3,6,1,1}));

            // The fifth value rises through 4, 5 and 6 here, and the group gets shorter as the
            // other values run out of room under the sum of 17.
            table.add(new PatternEntry(246, 3, new int[] {1,2,1,1,4,1,1,6}));
            table.add(new PatternEntry(247, 3, new int[] {2,2,1,1,4,1,2,4}));
            table.add(new PatternEntry(248, 3, new int[] {3,2,1,1,4,1,3,2}));
            table.add(new PatternEntry(249, 3, new int[] {1,2,1,1,4,2,1,5}));
            table.add(new PatternEntry(250, 3, new int[] {2,2,1,1,4,2,2,3}));
            table.add(new PatternEntry(251, 3, new int[] {3,2,1,1,4,2,3,1}));
            table.add(new PatternEntry(252, 3, new int[] {1,2,1,1,4,3,1,4}));
            table.add(new PatternEntry(253, 3, new int[] {2,2,1,1,4,3,2,2}));
            table.add(new PatternEntry(254, 3, new int[] {1,2,1,1,4,4,1,3}));
            table.add(new PatternEntry(255, 3, new int[] {2,2,1,1,4,4,2,1}));
            table.add(new PatternEntry(256, 3, new int[] {1,2,1,1,4,5,1,2}));
            table.add(new PatternEntry(257, 3, new int[] {1,2,1,1,5,1,2,4}));
            table.add(new PatternEntry(258, 3, new int[] {2,2,1,1,5,1,3,2}));
            table.add(new PatternEntry(259, 3, new int[] {1,2,1,1,5,2,2,3}));
            table.add(new PatternEntry(260, 3, new int[] {2,2,1,1,5,2,3,1}));
            table.add(new PatternEntry(261, 3, new int[] {1,2,1,1,5,3,2,2}));
            table.add(new PatternEntry(262, 3, new int[] {1,2,1,1,5,4,2,1}));
            table.add(new PatternEntry(263, 3, new int[] {1,2,1,1,6,1,3,2}));
            table.add(new PatternEntry(264, 3, new int[] {1,2,1,1,6,2,3,1}));

            // These start with 5, 6 or 1 followed by 1,2,1, not the 2,1,1 of the earlier groups.
            table.add(new PatternEntry(265, 3, new int[] {5,1,2,1,1,1,1,5}));
            table.add(new PatternEntry(266, 3, new int[] {6,1,2,1,1,1,2,3}));
            table.add(new PatternEntry(267, 3, new int[] {1,1,2,1,1,1,6,4}));
            table.add(new PatternEntry(268, 3, new int[] {5,1,2,1,1,2,1,4}));
            table.add(new PatternEntry(269, 3, new int[] {6,1,2,1,1,2,2,2}));
            table.add(new PatternEntry(270, 3, new int[] {1,1,2,1,1,2,6,3}));
            table.add(new PatternEntry(271, 3, new int[] {5,1,2,1,1,3,1,3}));
            table.add(new PatternEntry(272, 3, new int[] {6,1,2,1,1,3,2,1}));
            table.add(new PatternEntry(273, 3, new int[] {1,1,2,1,1,3,6,2}));
            table.add(new PatternEntry(274, 3, new int[] {5,1,2,1,1,4,1,2}));
            table.add(new PatternEntry(275, 3, new int[] {5,1,2,1,1,5,1,1}));

            // In this group, rows with 2,1,2 and rows with 1,2,1 in the second to fourth positions
            // alternate. Keep each row's values with its own id when editing.
            table.add(new PatternEntry(276, 3, new int[] {4,2,1,2,1,1,1,5}));
            table.add(new PatternEntry(277, 3, new int[] {5,2,1,2,1,1,2,3}));
            table.add(new PatternEntry(278, 3, new int[] {6,2,1,2,1,1,3,1}));
            table.add(new PatternEntry(279, 3, new int[] {4,1,2,1,2,1,1,5}));
            table.add(new PatternEntry(280, 3, new int[] {4,2,1,2,1,2,1,4}));
            table.add(new PatternEntry(281, 3, new int[] {6,1,2,1,2,1,3,1}));
            table.add(new PatternEntry(282, 3, new int[] {4,1,2,1,2,2,1,4}));
            table.add(new PatternEntry(283, 3, new int[] {5,1,2,1,2,2,2,2}));
            table.add(new PatternEntry(284, 3, new int[] {5,2,1,2,1,3,2,1}));
            table.add(new PatternEntry(285, 3, new int[] {4,1,2,1,2,3,1,3}));
            table.add(new PatternEntry(286, 3, new int[] {4,2,1,2,1,4,1,2}));
            table.add(new PatternEntry(287, 3, new int[] {4,1,2,1,2,4,1,2}));
            table.add(new PatternEntry(288, 3, new int[] {4,2,1,2,1,5,1,1}));
            table.add(new PatternEntry(289, 3, new int[] {4,1,2,1,2,5,1,1}));

            table.add(new PatternEntry(290, 3, new int[] {3,2,1,2,2,1,1,5}));
            table.add(new PatternEntry(291, 3, new int[] {4,2,1,2,2,1,2,3}));
            table.add(new PatternEntry(292, 3, new int[] {5,2,1,2,2,1,3,1}));
            table.add(new PatternEntry(293, 3, new int[] {3,1,2,1,3,1,1,5}));
            table.add(new PatternEntry(294, 3, new int[] {3,2,1,2,2,2,1,4}));
            table.add(new PatternEntry(295, 3, new int[] {4,2,1,2,2,2,2,2}));
            table.add(new PatternEntry(296, 3, new int[] {3,1,2,1,3,2,1,4}));
            table.add(new PatternEntry(297, 3, new int[] {4,1,2,1,3,2,2,2}));
            table.add(new PatternEntry(298, 3, new int[] {4,2,1,2,2,3,2,1}));
            table.add(new PatternEntry(299, 3, new int[] {3,1,2,1,3,3,1,3}));
        }
    }
}
