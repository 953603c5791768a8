package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {
    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;

    /**
     * Fills the shared list held in table. Every addPatterns method writes into that one list, so
     * table must be assigned before any of them runs.
     */
    private static class PatternLoader {
        /**
         * Starts as null. addPatterns5 uses it without a null check and throws
         * NullPointerException if it has not been set first.
         */
        public PatternList table = null;

        // Registers the bar/space width patterns for codewords 400..499 in cluster 3.
        private void addPatterns5() {
            // Each entry holds eight widths that add up to 17, for example 4+1+2+3+2+1+1+3 = 17
            // for codeword 400. Every row in this block has that total and widths between 1 and 6,
            // so an edited row should keep both.
            table.add(new PatternEntry(400, 3, new int[] {4,1,2,3,2,1,1,3}));
            table.add(new PatternEntry(401, 3, new int[] {5,1,2,3,2,1,2,1}));
            table.add(new PatternEntry(402, 3, new int[] {4,1,2,3,2,2,1,2}));
            table.add(new PatternEntry(403, 3, new int[] {4,2,1,4,1,3,1,1}));
            table.add(new PatternEntry(404, 3, new int[] {4,1,2,3,2,3,1,1}));
            table.add(new PatternEntry(405, 3, new int[] {3,2,1,4,2,1,1,3}));
            table.add(new PatternEntry(406, 3, new int[] {4,2,1,4,2,1,2,1}));
            table.add(new PatternEntry(407, 3, new int[] {3,1,2,3,3,1,1,3}));
            table.add(new PatternEntry(408, 3, new int[] {3,2,1,4,2,2,1,2}));
            table.add(new PatternEntry(409, 3, new int[] {3,1,2,3,3,2,1,2}));
            table.add(new PatternEntry(410, 3, new int[] {3,2,1,4,2,3,1,1}));
            table.add(new PatternEntry(411, 3, new int[] {3,1,2,3,3,3,1,1}));
            table.add(new PatternEntry(412, 3, new int[] {2,2,1,4,3,1,1,3}));
            table.add(new PatternEntry(413, 3, new int[] {3,2,1,4,3,1,2,1}));
            table.add(new PatternEntry(414, 3, new int[] {2,1,2,3,4,1,1,3}));
            table.add(new PatternEntry(415, 3, new int[] {3,1,2,3,4,1,2,1}));
            table.add(new PatternEntry(416, 3, new int[] {2,1,2,3,4,2,1,2}));
            table.add(new PatternEntry(417, 3, new int[] {2,2,1,4,3,3,1,1}));
            table.add(new PatternEntry(418, 3, new int[] {2,1,2,3,4,3,1,1}));
            table.add(new PatternEntry(419, 3, new int[] {1,2,1,4,4,1,1,3}));
            table.add(new PatternEntry(420, 3, new int[] {2,2,1,4,4,1,2,1}));
            table.add(new PatternEntry(421, 3, new int[] {1,1,2,3,5,1,1,3}));
            table.add(new PatternEntry(422, 3, new int[] {1,2,1,4,4,2,1,2}));
            table.add(new PatternEntry(423, 3, new int[] {1,1,2,3,5,2,1,2}));
            table.add(new PatternEntry(424, 3, new int[] {1,2,1,4,4,3,1,1}));
            table.add(new PatternEntry(425, 3, new int[] {1,1,2,3,5,3,1,1}));
            table.add(new PatternEntry(426, 3, new int[] {1,2,1,4,5,1,2,1}));
            table.add(new PatternEntry(427, 3, new int[] {1,1,2,3,6,1,2,1}));
            // From 428 the rows use a fourth width of 4 to 6 instead of 3 or 4, but the total is
            // still 17, e.g. 5+1+2+4+1+1+1+2 = 17.
            table.add(new PatternEntry(428, 3, new int[] {5,1,2,4,1,1,1,2}));
            table.add(new PatternEntry(429, 3, new int[] {1,1,2,4,1,1,6,1}));
            table.add(new PatternEntry(430, 3, new int[] {5,1,2,4,1,2,1,1}));
            table.add(new PatternEntry(431, 3, new int[] {4,2,1,5,1,1,1,2}));
            table.add(new PatternEntry(432, 3, new int[] {4,1,2,4,2,1,1,2}));
            table.add(new PatternEntry(433, 3, new int[] {4,2,1,5,1,2,1,1}));
            table.add(new PatternEntry(434, 3, new int[] {4,1,2,4,2,2,1,1}));
            table.add(new PatternEntry(435, 3, new int[] {3,2,1,5,2,1,1,2}));
            table.add(new PatternEntry(436, 3, new int[] {3,1,2,4,3,1,1,2}));
            table.add(new PatternEntry(437, 3, new int[] {3,2,1,5,2,2,1,1}));
            table.add(new PatternEntry(438, 3, new int[] {3,1,2,4,3,2,1,1}));
            table.add(new PatternEntry(439, 3, new int[] {2,2,1,5,3,1,1,2}));
            table.add(new PatternEntry(440, 3, new int[] {2,1,2,4,4,1,1,2}));
            table.add(new PatternEntry(441, 3, new int[] {2,2,1,5,3,2,1,1}));
            table.add(new PatternEntry(442, 3, new int[] {2,1,2,4,4,2,1,1}));
            table.add(new PatternEntry(443, 3, new int[] {1,2,1,5,4,1,1,2}));
            table.add(new PatternEntry(444, 3, new int[] {1,1,2,4,5,1,1,2}));
            table.add(new PatternEntry(445, 3, new int[] {1,2,1,5,4,2,1,1}));
            table.add(new PatternEntry(446, 3, new int[] {1,1,2,4,5,2,1,1}));
            table.add(new PatternEntry(447, 3, new int[] {5,1,2,5,1,1,1,1}));
            table.add(new PatternEntry(448, 3, new int[] {4,2,1,6,1,1,1,1}));
            table.add(new PatternEntry(449, 3, new int[] {4,1,2,5,2,1,1,1}));
            table.add(new PatternEntry(450, 3, new int[] {3,2,1,6,2,1,1,1}));
            table.add(new PatternEntry(451, 3, new int[] {3,1,2,5,3,1,1,1}));
            table.add(new PatternEntry(452, 3, new int[] {2,2,1,6,3,1,1,1}));
            table.add(new PatternEntry(453, 3, new int[] {2,1,2,5,4,1,1,1}));
            // From 454 the first width takes the largest values, the second is fixed at 3 and the
            // third and fourth are 1, e.g. 4+3+1+1+1+1+1+5 = 17.
            table.add(new PatternEntry(454, 3, new int[] {4,3,1,1,1,1,1,5}));
            table.add(new PatternEntry(455, 3, new int[] {5,3,1,1,1,1,2,3}));
            table.add(new PatternEntry(456, 3, new int[] {6,3,1,1,1,1,3,1}));
            table.add(new PatternEntry(457, 3, new int[] {4,3,1,1,1,2,1,4}));
            table.add(new PatternEntry(458, 3, new int[] {5,3,1,1,1,2,2,2}));
            table.add(new PatternEntry(459, 3, new int[] {4,3,1,1,1,3,1,3}));
            table.add(new PatternEntry(460, 3, new int[] {5,3,1,1,1,3,2,1}));
            table.add(new PatternEntry(461, 3, new int[] {4,3,1,1,1,4,1,2}));
            table.add(new PatternEntry(462, 3, new int[] {4,3,1,1,1,5,1,1}));
            table.add(new PatternEntry(463, 3, new int[] {3,3,1,1,2,1,1,5}));
            table.add(new PatternEntry(464, 3, new int[] {4,3,1,1,2,1,2,3}));
            table.add(new PatternEntry(465, 3, new int[] {5,3,1,1,2,1,3,1}));
            table.add(new PatternEntry(466, 3, new int[] {3,3,1,1,2,2,1,4}));
            table.add(new PatternEntry(467, 3, new int[] {4,3,1,1,2,2,2,2}));
            table.add(new PatternEntry(468, 3, new int[] {3,3,1,1,2,3,1,3}));
            table.add(new PatternEntry(469, 3, new int[] {4,3,1,1,2,3,2,1}));
            table.add(new PatternEntry(470, 3, new int[] {3,3,1,1,2,4,1,2}));
            table.add(new PatternEntry(471, 3, new int[] {3,3,1,1,2,5,1,1}));
            table.add(new PatternEntry(472, 3, new int[] {2,3,1,1,3,1,1,5}));
            table.add(new PatternEntry(473, 3, new int[] {3,3,1,1,3,1,2,3}));
            table.add(new PatternEntry(474, 3, new int[] {4,3,1,1,3,1,3,1}));
            table.add(new PatternEntry(475, 3, new int[] {2,3,1,1,3,2,1,4}));
            table.add(new PatternEntry(476, 3, new int[] {3,3,1,1,3,2,2,2}));
            table.add(new PatternEntry(477, 3, new int[] {2,3,1,1,3,3,1,3}));
            table.add(new PatternEntry(478, 3, new int[] {3,3,1,1,3,3,2,1}));
            table.add(new PatternEntry(479, 3, new int[] {2,3,1,1,3,4,1,2}));
            table.add(new PatternEntry(480, 3, new int[] {2,3,1,1,3,5,1,1}));
            table.add(new PatternEntry(481, 3, new int[] {1,3,1,1,4,1,1,5}));
            table.add(new PatternEntry(482, 3, new int[] {2,3,1,1,4,1,2,3}));
            table.add(new PatternEntry(483, 3, new int[] {3,3,1,1,4,1,3,1}));
            table.add(new PatternEntry(484, 3, new int[] {1,3,1,1,4,2,1,4}));
            table.add(new PatternEntry(485, 3, new int[] {2,3,1,1,4,2,2,2}));
            table.add(new PatternEntry(486, 3, new int[] {1,3,1,1,4,3,1,3}));
            table.add(new PatternEntry(487, 3, new int[] {2,3,1,1,4,3,2,1}));
            table.add(new PatternEntry(488, 3, new int[] {1,3,1,1,4,4,1,2}));
            table.add(new PatternEntry(489, 3, new int[] {1,3,1,1,4,5,1,1}));
            table.add(new PatternEntry(490, 3, new int[] {1,3,1,1,5,1,2,3}));
            table.add(new PatternEntry(491, 3, new int[] {2,3,1,1,5,1,3,1}));
            table.add(new PatternEntry(492, 3, new int[] {1,3,1,1,5,2,2,2}));
            table.add(new PatternEntry(493, 3, new int[] {1,3,1,1,5,3,2,1}));
            table.add(new PatternEntry(494, 3, new int[] {1,3,1,1,6,1,3,1}));
            table.add(new PatternEntry(495, 3, new int[] {5,2,2,1,1,1,1,4}));
            table.add(new PatternEntry(496, 3, new int[] {6,2,2,1,1,1,2,2}));
            table.add(new PatternEntry(497, 3, new int[] {1,2,2,1,1,1,6,3}));
            table.add(new PatternEntry(498, 3, new int[] {5,2,2,1,1,2,1,3}));
            table.add(new PatternEntry(499, 3, new int[] {6,2,2,1,1,2,2,1}));
        }
    }
}
