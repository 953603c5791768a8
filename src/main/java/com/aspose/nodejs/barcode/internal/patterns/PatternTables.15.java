package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {
    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;

    /**
     * Holds only the target list and the code that fills it. It keeps no other state, so each
     * loader call writes into whichever list `table` holds at that moment.
     */
    private static class PatternLoader {

        /**
         * Stays null until a caller assigns a `PatternList`. `loadPatterns3` dereferences it on
         * its first `addEntry`, so calling it before assignment throws a `NullPointerException`
         * and adds nothing. The caller owns the list the entries go into.
         */
        public PatternList table = null;

        // Registers the pattern entries 500 to 599, each with 3 and an 8-element width array.
        private void loadPatterns3() {
            // Every width array here has exactly 8 elements, each between 1 and 6, and the 8
            // always add up to 17. For entry 500 that is 1+2+2+1+1+2+6+2 = 17, and for 599 it is
            // 2+3+1+3+4+1+2+1 = 17. An edited row should keep both the length and the total, or it
            // will no longer match every other row in this method. Ids rise by one per row in the
            // order they are added.
            table.addEntry(new PatternEntry(500, 3, new int[] { 1, 2, 2, 1, 1, 2, 6, 2 }));
            table.addEntry(new PatternEntry(501, 3, new int[] { 5, 2, 2, 1, 1, 3, 1, 2 }));
            table.addEntry(new PatternEntry(502, 3, new int[] { 1, 2, 2, 1, 1, 3, 6, 1 }));
            table.addEntry(new PatternEntry(503, 3, new int[] { 5, 2, 2, 1, 1, 4, 1, 1 }));
            table.addEntry(new PatternEntry(504, 3, new int[] { 4, 3, 1, 2, 1, 1, 1, 4 }));
            table.addEntry(new PatternEntry(505, 3, new int[] { 5, 3, 1, 2, 1, 1, 2, 2 }));
            table.addEntry(new PatternEntry(506, 3, new int[] { 4, 2, 2, 1, 2, 1, 1, 4 }));
            table.addEntry(new PatternEntry(507, 3, new int[] { 4, 3, 1, 2, 1, 2, 1, 3 }));
            table.addEntry(new PatternEntry(508, 3, new int[] { 5, 3, 1, 2, 1, 2, 2, 1 }));
            table.addEntry(new PatternEntry(509, 3, new int[] { 4, 2, 2, 1, 2, 2, 1, 3 }));
            table.addEntry(new PatternEntry(510, 3, new int[] { 5, 2, 2, 1, 2, 2, 2, 1 }));
            table.addEntry(new PatternEntry(511, 3, new int[] { 4, 2, 2, 1, 2, 3, 1, 2 }));
            table.addEntry(new PatternEntry(512, 3, new int[] { 4, 3, 1, 2, 1, 4, 1, 1 }));
            table.addEntry(new PatternEntry(513, 3, new int[] { 4, 2, 2, 1, 2, 4, 1, 1 }));
            table.addEntry(new PatternEntry(514, 3, new int[] { 3, 3, 1, 2, 2, 1, 1, 4 }));
            table.addEntry(new PatternEntry(515, 3, new int[] { 4, 3, 1, 2, 2, 1, 2, 2 }));
            table.addEntry(new PatternEntry(516, 3, new int[] { 3, 2, 2, 1, 3, 1, 1, 4 }));
            table.addEntry(new PatternEntry(517, 3, new int[] { 3, 3, 1, 2, 2, 2, 1, 3 }));
            table.addEntry(new PatternEntry(518, 3, new int[] { 4, 3, 1, 2, 2, 2, 2, 1 }));
            table.addEntry(new PatternEntry(519, 3, new int[] { 3, 2, 2, 1, 3, 2, 1, 3 }));
            table.addEntry(new PatternEntry(520, 3, new int[] { 4, 2, 2, 1, 3, 2, 2, 1 }));
            table.addEntry(new PatternEntry(521, 3, new int[] { 3, 2, 2, 1, 3, 3, 1, 2 }));
            table.addEntry(new PatternEntry(522, 3, new int[] { 3, 3, 1, 2, 2, 4, 1, 1 }));
            table.addEntry(new PatternEntry(523, 3, new int[] { 3, 2, 2, 1, 3, 4, 1, 1 }));
            table.addEntry(new PatternEntry(524, 3, new int[] { 2, 3, 1, 2, 3, 1, 1, 4 }));
            table.addEntry(new PatternEntry(525, 3, new int[] { 3, 3, 1, 2, 3, 1, 2, 2 }));
            table.addEntry(new PatternEntry(526, 3, new int[] { 2, 2, 2, 1, 4, 1, 1, 4 }));
            table.addEntry(new PatternEntry(527, 3, new int[] { 2, 3, 1, 2, 3, 2, 1, 3 }));
            table.addEntry(new PatternEntry(528, 3, new int[] { 3, 3, 1, 2, 3, 2, 2, 1 }));
            table.addEntry(new PatternEntry(529, 3, new int[] { 2, 2, 2, 1, 4, 2, 1, 3 }));
            table.addEntry(new PatternEntry(530, 3, new int[] { 3, 2, 2, 1, 4, 2, 2, 1 }));
            table.addEntry(new PatternEntry(531, 3, new int[] { 2, 2, 2, 1, 4, 3, 1, 2 }));
            table.addEntry(new PatternEntry(532, 3, new int[] { 2, 3, 1, 2, 3, 4, 1, 1 }));
            table.addEntry(new PatternEntry(533, 3, new int[] { 2, 2, 2, 1, 4, 4, 1, 1 }));
            table.addEntry(new PatternEntry(534, 3, new int[] { 1, 3, 1, 2, 4, 1, 1, 4 }));
            table.addEntry(new PatternEntry(535, 3, new int[] { 2, 3, 1, 2, 4, 1, 2, 2 }));
            table.addEntry(new PatternEntry(536, 3, new int[] { 1, 2, 2, 1, 5, 1, 1, 4 }));
            table.addEntry(new PatternEntry(537, 3, new int[] { 1, 3, 1, 2, 4, 2, 1, 3 }));
            table.addEntry(new PatternEntry(538, 3, new int[] { 2, 3, 1, 2, 4, 2, 2, 1 }));
            table.addEntry(new PatternEntry(539, 3, new int[] { 1, 2, 2, 1, 5, 2, 1, 3 }));
            table.addEntry(new PatternEntry(540, 3, new int[] { 2, 2, 2, 1, 5, 2, 2, 1 }));
            table.addEntry(new PatternEntry(541, 3, new int[] { 1, 2, 2, 1, 5, 3, 1, 2 }));
            table.addEntry(new PatternEntry(542, 3, new int[] { 1, 3, 1, 2, 4, 4, 1, 1 }));
            table.addEntry(new PatternEntry(543, 3, new int[] { 1, 2, 2, 1, 5, 4, 1, 1 }));
            table.addEntry(new PatternEntry(544, 3, new int[] { 1, 3, 1, 2, 5, 1, 2, 2 }));
            table.addEntry(new PatternEntry(545, 3, new int[] { 1, 2, 2, 1, 6, 1, 2, 2 }));
            table.addEntry(new PatternEntry(546, 3, new int[] { 1, 3, 1, 2, 5, 2, 2, 1 }));
            table.addEntry(new PatternEntry(547, 3, new int[] { 1, 2, 2, 1, 6, 2, 2, 1 }));
            table.addEntry(new PatternEntry(548, 3, new int[] { 6, 1, 3, 1, 1, 1, 1, 3 }));
            table.addEntry(new PatternEntry(549, 3, new int[] { 1, 1, 3, 1, 1, 1, 5, 4 }));
            table.addEntry(new PatternEntry(550, 3, new int[] { 2, 1, 3, 1, 1, 1, 6, 2 }));
            table.addEntry(new PatternEntry(551, 3, new int[] { 6, 1, 3, 1, 1, 2, 1, 2 }));
            table.addEntry(new PatternEntry(552, 3, new int[] { 1, 1, 3, 1, 1, 2, 5, 3 }));
            table.addEntry(new PatternEntry(553, 3, new int[] { 2, 1, 3, 1, 1, 2, 6, 1 }));
            table.addEntry(new PatternEntry(554, 3, new int[] { 6, 1, 3, 1, 1, 3, 1, 1 }));
            table.addEntry(new PatternEntry(555, 3, new int[] { 1, 1, 3, 1, 1, 3, 5, 2 }));
            table.addEntry(new PatternEntry(556, 3, new int[] { 1, 1, 3, 1, 1, 4, 5, 1 }));
            table.addEntry(new PatternEntry(557, 3, new int[] { 5, 2, 2, 2, 1, 1, 1, 3 }));
            table.addEntry(new PatternEntry(558, 3, new int[] { 6, 2, 2, 2, 1, 1, 2, 1 }));
            table.addEntry(new PatternEntry(559, 3, new int[] { 1, 2, 2, 2, 1, 1, 6, 2 }));
            table.addEntry(new PatternEntry(560, 3, new int[] { 5, 1, 3, 1, 2, 1, 1, 3 }));
            table.addEntry(new PatternEntry(561, 3, new int[] { 6, 1, 3, 1, 2, 1, 2, 1 }));
            table.addEntry(new PatternEntry(562, 3, new int[] { 1, 1, 3, 1, 2, 1, 6, 2 }));
            table.addEntry(new PatternEntry(563, 3, new int[] { 1, 2, 2, 2, 1, 2, 6, 1 }));
            table.addEntry(new PatternEntry(564, 3, new int[] { 5, 1, 3, 1, 2, 2, 1, 2 }));
            table.addEntry(new PatternEntry(565, 3, new int[] { 5, 2, 2, 2, 1, 3, 1, 1 }));
            table.addEntry(new PatternEntry(566, 3, new int[] { 1, 1, 3, 1, 2, 2, 6, 1 }));
            table.addEntry(new PatternEntry(567, 3, new int[] { 5, 1, 3, 1, 2, 3, 1, 1 }));
            table.addEntry(new PatternEntry(568, 3, new int[] { 4, 3, 1, 3, 1, 1, 1, 3 }));
            table.addEntry(new PatternEntry(569, 3, new int[] { 5, 3, 1, 3, 1, 1, 2, 1 }));
            table.addEntry(new PatternEntry(570, 3, new int[] { 4, 2, 2, 2, 2, 1, 1, 3 }));
            table.addEntry(new PatternEntry(571, 3, new int[] { 4, 3, 1, 3, 1, 2, 1, 2 }));
            table.addEntry(new PatternEntry(572, 3, new int[] { 4, 1, 3, 1, 3, 1, 1, 3 }));
            table.addEntry(new PatternEntry(573, 3, new int[] { 5, 1, 3, 1, 3, 1, 2, 1 }));
            table.addEntry(new PatternEntry(574, 3, new int[] { 4, 3, 1, 3, 1, 3, 1, 1 }));
            table.addEntry(new PatternEntry(575, 3, new int[] { 4, 1, 3, 1, 3, 2, 1, 2 }));
            table.addEntry(new PatternEntry(576, 3, new int[] { 4, 2, 2, 2, 2, 3, 1, 1 }));
            table.addEntry(new PatternEntry(577, 3, new int[] { 4, 1, 3, 1, 3, 3, 1, 1 }));
            table.addEntry(new PatternEntry(578, 3, new int[] { 3, 3, 1, 3, 2, 1, 1, 3 }));
            table.addEntry(new PatternEntry(579, 3, new int[] { 4, 3, 1, 3, 2, 1, 2, 1 }));
            table.addEntry(new PatternEntry(580, 3, new int[] { 3, 2, 2, 2, 3, 1, 1, 3 }));
            table.addEntry(new PatternEntry(581, 3, new int[] { 3, 3, 1, 3, 2, 2, 1, 2 }));
            table.addEntry(new PatternEntry(582, 3, new int[] { 3, 1, 3, 1, 4, 1, 1, 3 }));
            table.addEntry(new PatternEntry(583, 3, new int[] { 3, 2, 2, 2, 3, 2, 1, 2 }));
            table.addEntry(new PatternEntry(584, 3, new int[] { 3, 3, 1, 3, 2, 3, 1, 1 }));
            table.addEntry(new PatternEntry(585, 3, new int[] { 3, 1, 3, 1, 4, 2, 1, 2 }));
            table.addEntry(new PatternEntry(586, 3, new int[] { 3, 2, 2, 2, 3, 3, 1, 1 }));
            table.addEntry(new PatternEntry(587, 3, new int[] { 3, 1, 3, 1, 4, 3, 1, 1 }));
            table.addEntry(new PatternEntry(588, 3, new int[] { 2, 3, 1, 3, 3, 1, 1, 3 }));
            table.addEntry(new PatternEntry(589, 3, new int[] { 3, 3, 1, 3, 3, 1, 2, 1 }));
            table.addEntry(new PatternEntry(590, 3, new int[] { 2, 2, 2, 2, 4, 1, 1, 3 }));
            table.addEntry(new PatternEntry(591, 3, new int[] { 2, 3, 1, 3, 3, 2, 1, 2 }));
            table.addEntry(new PatternEntry(592, 3, new int[] { 2, 1, 3, 1, 5, 1, 1, 3 }));
            table.addEntry(new PatternEntry(593, 3, new int[] { 2, 2, 2, 2, 4, 2, 1, 2 }));
            table.addEntry(new PatternEntry(594, 3, new int[] { 2, 3, 1, 3, 3, 3, 1, 1 }));
            table.addEntry(new PatternEntry(595, 3, new int[] { 2, 1, 3, 1, 5, 2, 1, 2 }));
            table.addEntry(new PatternEntry(596, 3, new int[] { 2, 2, 2, 2, 4, 3, 1, 1 }));
            table.addEntry(new PatternEntry(597, 3, new int[] { 2, 1, 3, 1, 5, 3, 1, 1 }));
            table.addEntry(new PatternEntry(598, 3, new int[] { 1, 3, 1, 3, 4, 1, 1, 3 }));
            // This is the last of 100 rows, since 599 - 500 + 1 = 100, with no id skipped or
            // repeated. Every row passes the same second argument, 3, so a row added here should
            // use 3 and the next free id to keep the run unbroken.
            table.addEntry(new PatternEntry(599, 3, new int[] { 2, 3, 1, 3, 4, 1, 2, 1 }));
        }
    }
}
