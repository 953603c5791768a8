package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {
    public static final int LIMIT_A = 21;
    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;
    /**
     * A single static instance, created once when PatternTables is initialized and shared by every
     * user of this class.
     */
    private static final EntryListHolder ENTRY_TABLE = new EntryListHolder();

    /**
     * Both lists start out null, and nothing in this class assigns them. The caller owns them and
     * must supply primaryTable before registerPatterns is called.
     */
    private static class PatternLoader {
        public PatternList primaryTable = null;
        public PatternList table = null;

        /**
         * Appends exactly 100 entries, ids 500 through 599, in ascending order with no gaps or
         * repeats, so the n-th entry this call adds carries id 500 + n. primaryTable starts out
         * null and is never assigned here, so it must be set before this runs, or the first add
         * throws a NullPointerException. Running it twice on the same list adds every id a second
         * time. The table field is not touched.
         */
        private void registerPatterns() {
            // Every array below holds exactly eight positive widths that add up to 17. For
            // example, 5 + 1 + 3 + 2 + 1 + 1 + 3 + 1 = 17. Any entry edited or added here should
            // keep both the length of eight and the total of 17, so it lines up with all the
            // others.
            primaryTable.add(new PatternEntry(500, 0, new int[] { 5, 1, 3, 2, 1, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(501, 0, new int[] { 3, 1, 3, 2, 1, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(502, 0, new int[] { 4, 1, 3, 2, 1, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(503, 0, new int[] { 3, 1, 3, 2, 1, 3, 1, 3 }));
            primaryTable.add(new PatternEntry(504, 0, new int[] { 4, 1, 3, 2, 1, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(505, 0, new int[] { 3, 1, 3, 2, 1, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(506, 0, new int[] { 3, 1, 3, 2, 1, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(507, 0, new int[] { 2, 2, 2, 3, 1, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(508, 0, new int[] { 3, 2, 2, 3, 1, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(509, 0, new int[] { 4, 2, 2, 3, 1, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(510, 0, new int[] { 2, 1, 3, 2, 2, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(511, 0, new int[] { 2, 2, 2, 3, 1, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(512, 0, new int[] { 4, 1, 3, 2, 2, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(513, 0, new int[] { 2, 1, 3, 2, 2, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(514, 0, new int[] { 3, 1, 3, 2, 2, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(515, 0, new int[] { 3, 2, 2, 3, 1, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(516, 0, new int[] { 2, 1, 3, 2, 2, 3, 1, 3 }));
            primaryTable.add(new PatternEntry(517, 0, new int[] { 2, 2, 2, 3, 1, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(518, 0, new int[] { 2, 1, 3, 2, 2, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(519, 0, new int[] { 2, 2, 2, 3, 1, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(520, 0, new int[] { 2, 1, 3, 2, 2, 5, 1, 1 }));
            // The width sequences are not in any numeric order of their own. Only the ids ascend,
            // so the arrays cannot be searched or sorted by value without building a separate
            // index.
            primaryTable.add(new PatternEntry(521, 0, new int[] { 1, 3, 1, 4, 1, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(522, 0, new int[] { 2, 3, 1, 4, 1, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(523, 0, new int[] { 3, 3, 1, 4, 1, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(524, 0, new int[] { 1, 2, 2, 3, 2, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(525, 0, new int[] { 1, 3, 1, 4, 1, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(526, 0, new int[] { 2, 3, 1, 4, 1, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(527, 0, new int[] { 1, 1, 3, 2, 3, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(528, 0, new int[] { 1, 2, 2, 3, 2, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(529, 0, new int[] { 2, 2, 2, 3, 2, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(530, 0, new int[] { 2, 3, 1, 4, 1, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(531, 0, new int[] { 1, 1, 3, 2, 3, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(532, 0, new int[] { 2, 1, 3, 2, 3, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(533, 0, new int[] { 1, 3, 1, 4, 1, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(534, 0, new int[] { 1, 1, 3, 2, 3, 3, 1, 3 }));
            primaryTable.add(new PatternEntry(535, 0, new int[] { 1, 2, 2, 3, 2, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(536, 0, new int[] { 1, 3, 1, 4, 1, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(537, 0, new int[] { 1, 2, 2, 3, 2, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(538, 0, new int[] { 1, 3, 1, 4, 2, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(539, 0, new int[] { 2, 3, 1, 4, 2, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(540, 0, new int[] { 1, 2, 2, 3, 3, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(541, 0, new int[] { 1, 3, 1, 4, 2, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(542, 0, new int[] { 1, 1, 3, 2, 4, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(543, 0, new int[] { 1, 2, 2, 3, 3, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(544, 0, new int[] { 1, 3, 1, 4, 2, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(545, 0, new int[] { 1, 1, 3, 2, 4, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(546, 0, new int[] { 1, 2, 2, 3, 3, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(547, 0, new int[] { 1, 3, 1, 4, 3, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(548, 0, new int[] { 1, 1, 3, 2, 5, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(549, 0, new int[] { 3, 1, 3, 3, 1, 1, 1, 4 }));
            primaryTable.add(new PatternEntry(550, 0, new int[] { 4, 1, 3, 3, 1, 1, 2, 2 }));
            primaryTable.add(new PatternEntry(551, 0, new int[] { 3, 1, 3, 3, 1, 2, 1, 3 }));
            primaryTable.add(new PatternEntry(552, 0, new int[] { 4, 1, 3, 3, 1, 2, 2, 1 }));
            primaryTable.add(new PatternEntry(553, 0, new int[] { 3, 1, 3, 3, 1, 3, 1, 2 }));
            primaryTable.add(new PatternEntry(554, 0, new int[] { 3, 1, 3, 3, 1, 4, 1, 1 }));
            primaryTable.add(new PatternEntry(555, 0, new int[] { 2, 2, 2, 4, 1, 1, 1, 4 }));
            primaryTable.add(new PatternEntry(556, 0, new int[] { 3, 2, 2, 4, 1, 1, 2, 2 }));
            primaryTable.add(new PatternEntry(557, 0, new int[] { 2, 1, 3, 3, 2, 1, 1, 4 }));
            primaryTable.add(new PatternEntry(558, 0, new int[] { 2, 2, 2, 4, 1, 2, 1, 3 }));
            primaryTable.add(new PatternEntry(559, 0, new int[] { 3, 2, 2, 4, 1, 2, 2, 1 }));
            primaryTable.add(new PatternEntry(560, 0, new int[] { 2, 1, 3, 3, 2, 2, 1, 3 }));
            primaryTable.add(new PatternEntry(561, 0, new int[] { 3, 1, 3, 3, 2, 2, 2, 1 }));
            primaryTable.add(new PatternEntry(562, 0, new int[] { 2, 1, 3, 3, 2, 3, 1, 2 }));
            primaryTable.add(new PatternEntry(563, 0, new int[] { 2, 2, 2, 4, 1, 4, 1, 1 }));
            primaryTable.add(new PatternEntry(564, 0, new int[] { 2, 1, 3, 3, 2, 4, 1, 1 }));
            primaryTable.add(new PatternEntry(565, 0, new int[] { 1, 3, 1, 5, 1, 1, 1, 4 }));
            primaryTable.add(new PatternEntry(566, 0, new int[] { 2, 3, 1, 5, 1, 1, 2, 2 }));
            primaryTable.add(new PatternEntry(567, 0, new int[] { 1, 2, 2, 4, 2, 1, 1, 4 }));
            primaryTable.add(new PatternEntry(568, 0, new int[] { 1, 3, 1, 5, 1, 2, 1, 3 }));
            primaryTable.add(new PatternEntry(569, 0, new int[] { 2, 3, 1, 5, 1, 2, 2, 1 }));
            primaryTable.add(new PatternEntry(570, 0, new int[] { 1, 1, 3, 3, 3, 1, 1, 4 }));
            primaryTable.add(new PatternEntry(571, 0, new int[] { 1, 2, 2, 4, 2, 2, 1, 3 }));
            primaryTable.add(new PatternEntry(572, 0, new int[] { 2, 2, 2, 4, 2, 2, 2, 1 }));
            primaryTable.add(new PatternEntry(573, 0, new int[] { 1, 1, 3, 3, 3, 2, 1, 3 }));
            primaryTable.add(new PatternEntry(574, 0, new int[] { 2, 1, 3, 3, 3, 2, 2, 1 }));
            primaryTable.add(new PatternEntry(575, 0, new int[] { 1, 3, 1, 5, 1, 4, 1, 1 }));
            primaryTable.add(new PatternEntry(576, 0, new int[] { 1, 1, 3, 3, 3, 3, 1, 2 }));
            primaryTable.add(new PatternEntry(577, 0, new int[] { 1, 2, 2, 4, 2, 4, 1, 1 }));
            primaryTable.add(new PatternEntry(578, 0, new int[] { 1, 1, 3, 3, 3, 4, 1, 1 }));
            primaryTable.add(new PatternEntry(579, 0, new int[] { 1, 2, 2, 4, 3, 1, 2, 2 }));
            primaryTable.add(new PatternEntry(580, 0, new int[] { 1, 1, 3, 3, 4, 1, 2, 2 }));
            primaryTable.add(new PatternEntry(581, 0, new int[] { 1, 1, 3, 3, 4, 2, 2, 1 }));
            // The total still holds where larger widths appear: 4 + 1 + 3 + 4 + 1 + 1 + 2 + 1 =
            // 17.
            primaryTable.add(new PatternEntry(582, 0, new int[] { 4, 1, 3, 4, 1, 1, 2, 1 }));
            primaryTable.add(new PatternEntry(583, 0, new int[] { 3, 1, 3, 4, 1, 3, 1, 1 }));
            primaryTable.add(new PatternEntry(584, 0, new int[] { 3, 2, 2, 5, 1, 1, 2, 1 }));
            primaryTable.add(new PatternEntry(585, 0, new int[] { 2, 2, 2, 5, 1, 2, 1, 2 }));
            primaryTable.add(new PatternEntry(586, 0, new int[] { 2, 2, 2, 5, 1, 3, 1, 1 }));
            // The largest width in this block is 6, for example 1 + 3 + 1 + 6 + 1 + 1 + 1 + 3 =
            // 17. Every width stays between 1 and 6.
            primaryTable.add(new PatternEntry(587, 0, new int[] { 1, 3, 1, 6, 1, 1, 1, 3 }));
            primaryTable.add(new PatternEntry(588, 0, new int[] { 1, 2, 2, 5, 2, 1, 1, 3 }));
            primaryTable.add(new PatternEntry(589, 0, new int[] { 1, 1, 3, 4, 3, 1, 1, 3 }));
            primaryTable.add(new PatternEntry(590, 0, new int[] { 1, 3, 1, 6, 1, 3, 1, 1 }));
            primaryTable.add(new PatternEntry(591, 0, new int[] { 1, 2, 2, 5, 2, 3, 1, 1 }));
            // The widths here still add up to 17: 2 + 4 + 1 + 1 + 1 + 1 + 2 + 5.
            primaryTable.add(new PatternEntry(592, 0, new int[] { 2, 4, 1, 1, 1, 1, 2, 5 }));
            primaryTable.add(new PatternEntry(593, 0, new int[] { 1, 4, 1, 1, 1, 2, 1, 6 }));
            primaryTable.add(new PatternEntry(594, 0, new int[] { 2, 4, 1, 1, 1, 2, 2, 4 }));
            primaryTable.add(new PatternEntry(595, 0, new int[] { 1, 4, 1, 1, 1, 3, 1, 5 }));
            primaryTable.add(new PatternEntry(596, 0, new int[] { 2, 4, 1, 1, 1, 3, 2, 3 }));
            primaryTable.add(new PatternEntry(597, 0, new int[] { 3, 4, 1, 1, 1, 3, 3, 1 }));
            primaryTable.add(new PatternEntry(598, 0, new int[] { 1, 4, 1, 1, 1, 4, 1, 4 }));
            primaryTable.add(new PatternEntry(599, 0, new int[] { 2, 4, 1, 1, 1, 4, 2, 2 }));
        }
    }
}
