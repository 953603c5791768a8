package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {

    public static final int SIZE_SMALL = 6;

    public static final int MAX_ROWS = 10;

    /***
     * Fills a pattern list with pattern entries
     */
    private static class PatternLoader {

        /**
         * Starts null and is never assigned in this class, so the owner must set it before calling
         * any populate method, or the first add3 call throws a NullPointerException.
         */
        public PatternList table = null;

        // Adds the entries for symbols 300 to 399.
        private void populate6() {

            // Each entry is added in ascending order, one per id from 300 to 399 with no gaps or
            // repeats, so anything that depends on insertion order keeps working only if new rows
            // stay sorted. Every width array has exactly eight values that add up to 17; for id
            // 300 that is 3+2+1+2+2+4+1+2 = 17. Check any edited row against both rules, because a
            // wrong count or sum is not rejected here.
            table.add3(new PatternEntry(300, 3, new int[]{3, 2, 1, 2, 2, 4, 1, 2}));
            table.add3(new PatternEntry(301, 3, new int[]{3, 1, 2, 1, 3, 4, 1, 2}));
            table.add3(new PatternEntry(302, 3, new int[]{3, 2, 1, 2, 2, 5, 1, 1}));
            table.add3(new PatternEntry(303, 3, new int[]{3, 1, 2, 1, 3, 5, 1, 1}));
            table.add3(new PatternEntry(304, 3, new int[]{2, 2, 1, 2, 3, 1, 1, 5}));
            table.add3(new PatternEntry(305, 3, new int[]{3, 2, 1, 2, 3, 1, 2, 3}));
            table.add3(new PatternEntry(306, 3, new int[]{4, 2, 1, 2, 3, 1, 3, 1}));
            table.add3(new PatternEntry(307, 3, new int[]{2, 1, 2, 1, 4, 1, 1, 5}));
            table.add3(new PatternEntry(308, 3, new int[]{2, 2, 1, 2, 3, 2, 1, 4}));
            table.add3(new PatternEntry(309, 3, new int[]{3, 2, 1, 2, 3, 2, 2, 2}));
            table.add3(new PatternEntry(310, 3, new int[]{2, 1, 2, 1, 4, 2, 1, 4}));
            table.add3(new PatternEntry(311, 3, new int[]{3, 1, 2, 1, 4, 2, 2, 2}));
            table.add3(new PatternEntry(312, 3, new int[]{3, 2, 1, 2, 3, 3, 2, 1}));
            table.add3(new PatternEntry(313, 3, new int[]{2, 1, 2, 1, 4, 3, 1, 3}));
            table.add3(new PatternEntry(314, 3, new int[]{2, 2, 1, 2, 3, 4, 1, 2}));
            table.add3(new PatternEntry(315, 3, new int[]{2, 1, 2, 1, 4, 4, 1, 2}));
            table.add3(new PatternEntry(316, 3, new int[]{2, 2, 1, 2, 3, 5, 1, 1}));
            table.add3(new PatternEntry(317, 3, new int[]{2, 1, 2, 1, 4, 5, 1, 1}));
            table.add3(new PatternEntry(318, 3, new int[]{1, 2, 1, 2, 4, 1, 1, 5}));
            table.add3(new PatternEntry(319, 3, new int[]{2, 2, 1, 2, 4, 1, 2, 3}));
            table.add3(new PatternEntry(320, 3, new int[]{3, 2, 1, 2, 4, 1, 3, 1}));
            table.add3(new PatternEntry(321, 3, new int[]{1, 1, 2, 1, 5, 1, 1, 5}));
            table.add3(new PatternEntry(322, 3, new int[]{1, 2, 1, 2, 4, 2, 1, 4}));
            table.add3(new PatternEntry(323, 3, new int[]{2, 2, 1, 2, 4, 2, 2, 2}));
            table.add3(new PatternEntry(324, 3, new int[]{1, 1, 2, 1, 5, 2, 1, 4}));
            table.add3(new PatternEntry(325, 3, new int[]{2, 1, 2, 1, 5, 2, 2, 2}));
            table.add3(new PatternEntry(326, 3, new int[]{2, 2, 1, 2, 4, 3, 2, 1}));
            table.add3(new PatternEntry(327, 3, new int[]{1, 1, 2, 1, 5, 3, 1, 3}));
            table.add3(new PatternEntry(328, 3, new int[]{1, 2, 1, 2, 4, 4, 1, 2}));
            table.add3(new PatternEntry(329, 3, new int[]{1, 1, 2, 1, 5, 4, 1, 2}));
            table.add3(new PatternEntry(330, 3, new int[]{1, 2, 1, 2, 4, 5, 1, 1}));
            table.add3(new PatternEntry(331, 3, new int[]{1, 2, 1, 2, 5, 1, 2, 3}));
            table.add3(new PatternEntry(332, 3, new int[]{2, 2, 1, 2, 5, 1, 3, 1}));
            table.add3(new PatternEntry(333, 3, new int[]{1, 1, 2, 1, 6, 1, 2, 3}));
            table.add3(new PatternEntry(334, 3, new int[]{1, 2, 1, 2, 5, 2, 2, 2}));
            table.add3(new PatternEntry(335, 3, new int[]{1, 1, 2, 1, 6, 2, 2, 2}));
            table.add3(new PatternEntry(336, 3, new int[]{1, 2, 1, 2, 5, 3, 2, 1}));
            table.add3(new PatternEntry(337, 3, new int[]{1, 1, 2, 1, 6, 3, 2, 1}));
            table.add3(new PatternEntry(338, 3, new int[]{1, 2, 1, 2, 6, 1, 3, 1}));
            // The first width rises to 5 or 6 here after running down from 3 to 1 in the rows
            // above. The rows still keep the eight-value, sum-of-17 rule, so a large leading value
            // here is not an error; for id 339 that is 5+1+2+2+1+1+1+4 = 17.
            table.add3(new PatternEntry(339, 3, new int[]{5, 1, 2, 2, 1, 1, 1, 4}));
            table.add3(new PatternEntry(340, 3, new int[]{6, 1, 2, 2, 1, 1, 2, 2}));
            table.add3(new PatternEntry(341, 3, new int[]{1, 1, 2, 2, 1, 1, 6, 3}));
            table.add3(new PatternEntry(342, 3, new int[]{5, 1, 2, 2, 1, 2, 1, 3}));
            table.add3(new PatternEntry(343, 3, new int[]{6, 1, 2, 2, 1, 2, 2, 1}));
            table.add3(new PatternEntry(344, 3, new int[]{1, 1, 2, 2, 1, 2, 6, 2}));
            table.add3(new PatternEntry(345, 3, new int[]{5, 1, 2, 2, 1, 3, 1, 2}));
            table.add3(new PatternEntry(346, 3, new int[]{1, 1, 2, 2, 1, 3, 6, 1}));
            table.add3(new PatternEntry(347, 3, new int[]{5, 1, 2, 2, 1, 4, 1, 1}));
            table.add3(new PatternEntry(348, 3, new int[]{4, 2, 1, 3, 1, 1, 1, 4}));
            table.add3(new PatternEntry(349, 3, new int[]{5, 2, 1, 3, 1, 1, 2, 2}));
            table.add3(new PatternEntry(350, 3, new int[]{4, 1, 2, 2, 2, 1, 1, 4}));
            table.add3(new PatternEntry(351, 3, new int[]{4, 2, 1, 3, 1, 2, 1, 3}));
            table.add3(new PatternEntry(352, 3, new int[]{5, 2, 1, 3, 1, 2, 2, 1}));
            table.add3(new PatternEntry(353, 3, new int[]{4, 1, 2, 2, 2, 2, 1, 3}));
            table.add3(new PatternEntry(354, 3, new int[]{5, 1, 2, 2, 2, 2, 2, 1}));
            table.add3(new PatternEntry(355, 3, new int[]{4, 1, 2, 2, 2, 3, 1, 2}));
            table.add3(new PatternEntry(356, 3, new int[]{4, 2, 1, 3, 1, 4, 1, 1}));
            table.add3(new PatternEntry(357, 3, new int[]{4, 1, 2, 2, 2, 4, 1, 1}));
            table.add3(new PatternEntry(358, 3, new int[]{3, 2, 1, 3, 2, 1, 1, 4}));
            table.add3(new PatternEntry(359, 3, new int[]{4, 2, 1, 3, 2, 1, 2, 2}));
            table.add3(new PatternEntry(360, 3, new int[]{3, 1, 2, 2, 3, 1, 1, 4}));
            table.add3(new PatternEntry(361, 3, new int[]{3, 2, 1, 3, 2, 2, 1, 3}));
            table.add3(new PatternEntry(362, 3, new int[]{4, 2, 1, 3, 2, 2, 2, 1}));
            table.add3(new PatternEntry(363, 3, new int[]{3, 1, 2, 2, 3, 2, 1, 3}));
            table.add3(new PatternEntry(364, 3, new int[]{4, 1, 2, 2, 3, 2, 2, 1}));
            table.add3(new PatternEntry(365, 3, new int[]{3, 1, 2, 2, 3, 3, 1, 2}));
            table.add3(new PatternEntry(366, 3, new int[]{3, 2, 1, 3, 2, 4, 1, 1}));
            table.add3(new PatternEntry(367, 3, new int[]{3, 1, 2, 2, 3, 4, 1, 1}));
            table.add3(new PatternEntry(368, 3, new int[]{2, 2, 1, 3, 3, 1, 1, 4}));
            table.add3(new PatternEntry(369, 3, new int[]{3, 2, 1, 3, 3, 1, 2, 2}));
            table.add3(new PatternEntry(370, 3, new int[]{2, 1, 2, 2, 4, 1, 1, 4}));
            table.add3(new PatternEntry(371, 3, new int[]{2, 2, 1, 3, 3, 2, 1, 3}));
            table.add3(new PatternEntry(372, 3, new int[]{3, 2, 1, 3, 3, 2, 2, 1}));
            table.add3(new PatternEntry(373, 3, new int[]{2, 1, 2, 2, 4, 2, 1, 3}));
            table.add3(new PatternEntry(374, 3, new int[]{3, 1, 2, 2, 4, 2, 2, 1}));
            table.add3(new PatternEntry(375, 3, new int[]{2, 1, 2, 2, 4, 3, 1, 2}));
            table.add3(new PatternEntry(376, 3, new int[]{2, 2, 1, 3, 3, 4, 1, 1}));
            table.add3(new PatternEntry(377, 3, new int[]{2, 1, 2, 2, 4, 4, 1, 1}));
            table.add3(new PatternEntry(378, 3, new int[]{1, 2, 1, 3, 4, 1, 1, 4}));
            table.add3(new PatternEntry(379, 3, new int[]{2, 2, 1, 3, 4, 1, 2, 2}));
            table.add3(new PatternEntry(380, 3, new int[]{1, 1, 2, 2, 5, 1, 1, 4}));
            table.add3(new PatternEntry(381, 3, new int[]{1, 2, 1, 3, 4, 2, 1, 3}));
            table.add3(new PatternEntry(382, 3, new int[]{2, 2, 1, 3, 4, 2, 2, 1}));
            table.add3(new PatternEntry(383, 3, new int[]{1, 1, 2, 2, 5, 2, 1, 3}));
            table.add3(new PatternEntry(384, 3, new int[]{2, 1, 2, 2, 5, 2, 2, 1}));
            table.add3(new PatternEntry(385, 3, new int[]{1, 1, 2, 2, 5, 3, 1, 2}));
            table.add3(new PatternEntry(386, 3, new int[]{1, 2, 1, 3, 4, 4, 1, 1}));
            table.add3(new PatternEntry(387, 3, new int[]{1, 1, 2, 2, 5, 4, 1, 1}));
            table.add3(new PatternEntry(388, 3, new int[]{1, 2, 1, 3, 5, 1, 2, 2}));
            table.add3(new PatternEntry(389, 3, new int[]{1, 1, 2, 2, 6, 1, 2, 2}));
            table.add3(new PatternEntry(390, 3, new int[]{1, 2, 1, 3, 5, 2, 2, 1}));
            table.add3(new PatternEntry(391, 3, new int[]{1, 1, 2, 2, 6, 2, 2, 1}));
            table.add3(new PatternEntry(392, 3, new int[]{5, 1, 2, 3, 1, 1, 1, 3}));
            table.add3(new PatternEntry(393, 3, new int[]{6, 1, 2, 3, 1, 1, 2, 1}));
            table.add3(new PatternEntry(394, 3, new int[]{1, 1, 2, 3, 1, 1, 6, 2}));
            table.add3(new PatternEntry(395, 3, new int[]{5, 1, 2, 3, 1, 2, 1, 2}));
            table.add3(new PatternEntry(396, 3, new int[]{1, 1, 2, 3, 1, 2, 6, 1}));
            table.add3(new PatternEntry(397, 3, new int[]{5, 1, 2, 3, 1, 3, 1, 1}));
            table.add3(new PatternEntry(398, 3, new int[]{4, 2, 1, 4, 1, 1, 1, 3}));
            // This is the last id the method adds. A caller that needs ids from 400 on must get
            // them from another populate method, not from this one.
            table.add3(new PatternEntry(399, 3, new int[]{5, 2, 1, 4, 1, 1, 2, 1}));

        }
    }
}
