package com.aspose.nodejs.barcode.internal.patterns;

/**
 * Holds static barcode pattern tables. ROW_TABLE is created once, when the class loads, and the
 * same instance is shared by every caller.
 */
public class PatternTables
    {

        public static final int LIMIT_A = 21;
        public static final int SIZE_SMALL = 6;
        public static final int MAX_ROWS = 10;

        private static final KeyListHolder ROW_TABLE = new KeyListHolder();


        /**
         * Private nested helper, so only PatternTables can create it. Each instance keeps its own
         * list references, and filling a list means appending entries one at a time.
         */
        private static class PatternLoader
        {
            /**
             * Starts out null and nothing here assigns it. addPatterns6 calls add on it without a
             * null check, so it must be set before that method runs, or the first add throws
             * NullPointerException.
             */
            public PatternList primaryTable = null;
            public PatternList table = null;

           // Registers the bar/space width patterns for codes 600 to 699.
           private void addPatterns6(){primaryTable.add(new PatternEntry(600, 0, new int[] { 1, 4, 1, 1, 1, 5, 1, 3 }));
            // Every row in this block has exactly eight widths, and they always add up to 17. For
            // code 600, 1+4+1+1+1+5+1+3 = 17. For code 684, 2+3+2+2+2+2+2+2 = 17. When editing a
            // row, recheck that total, because a mistyped width shows up as the one row whose sum
            // is not 17.
            primaryTable.add(new PatternEntry(601, 0, new int[] { 2, 4, 1, 1, 1, 5, 2, 1 }));
            primaryTable.add(new PatternEntry(602, 0, new int[] { 1, 4, 1, 1, 2, 1, 2, 5 }));
            primaryTable.add(new PatternEntry(603, 0, new int[] { 2, 4, 1, 1, 2, 1, 3, 3 }));
            primaryTable.add(new PatternEntry(604, 0, new int[] { 3, 4, 1, 1, 2, 1, 4, 1 }));
            primaryTable.add(new PatternEntry(605, 0, new int[] { 1, 4, 1, 1, 2, 2, 2, 4 }));
            primaryTable.add(new PatternEntry(606, 0, new int[] { 2, 4, 1, 1, 2, 2, 3, 2 }));
            primaryTable.add(new PatternEntry(607, 0, new int[] { 1, 4, 1, 1, 2, 3, 2, 3 }));
            primaryTable.add(new PatternEntry(608, 0, new int[] { 2, 4, 1, 1, 2, 3, 3, 1 }));
            primaryTable.add(new PatternEntry(609, 0, new int[] { 1, 4, 1, 1, 2, 4, 2, 2 }));
            primaryTable.add(new PatternEntry(610, 0, new int[] { 1, 4, 1, 1, 2, 5, 2, 1 }));
            primaryTable.add(new PatternEntry(611, 0, new int[] { 1, 4, 1, 1, 3, 1, 3, 3 }));
            primaryTable.add(new PatternEntry(612, 0, new int[] { 2, 4, 1, 1, 3, 1, 4, 1 }));
            primaryTable.add(new PatternEntry(613, 0, new int[] { 1, 4, 1, 1, 3, 2, 3, 2 }));
            primaryTable.add(new PatternEntry(614, 0, new int[] { 1, 4, 1, 1, 3, 3, 3, 1 }));
            primaryTable.add(new PatternEntry(615, 0, new int[] { 1, 4, 1, 1, 4, 1, 4, 1 }));
            // This is the first row here to use a width of 6. Across the block, each width stays
            // between 1 and 6.
            primaryTable.add(new PatternEntry(616, 0, new int[] { 2, 3, 2, 1, 1, 1, 1, 6 }));
            primaryTable.add(new PatternEntry(617, 0, new int[] { 3, 3, 2, 1, 1, 1, 2, 4 }));
            primaryTable.add(new PatternEntry(618, 0, new int[] { 4, 3, 2, 1, 1, 1, 3, 2 }));
            primaryTable.add(new PatternEntry(619, 0, new int[] { 2, 3, 2, 1, 1, 2, 1, 5 }));
            primaryTable.add(new PatternEntry(620, 0, new int[] { 3, 3, 2, 1, 1, 2, 2, 3 }));
            primaryTable.add(new PatternEntry(621, 0, new int[] { 2, 3, 2, 1, 1, 3, 1, 4 }));
            primaryTable.add(new PatternEntry(622, 0, new int[] { 3, 3, 2, 1, 1, 3, 2, 2 }));
            primaryTable.add(new PatternEntry(623, 0, new int[] { 2, 3, 2, 1, 1, 4, 1, 3 }));
            primaryTable.add(new PatternEntry(624, 0, new int[] { 3, 3, 2, 1, 1, 4, 2, 1 }));
            primaryTable.add(new PatternEntry(625, 0, new int[] { 2, 3, 2, 1, 1, 5, 1, 2 }));
            primaryTable.add(new PatternEntry(626, 0, new int[] { 1, 4, 1, 2, 1, 1, 1, 6 }));
            primaryTable.add(new PatternEntry(627, 0, new int[] { 2, 4, 1, 2, 1, 1, 2, 4 }));
            primaryTable.add(new PatternEntry(628, 0, new int[] { 3, 4, 1, 2, 1, 1, 3, 2 }));
            primaryTable.add(new PatternEntry(629, 0, new int[] { 1, 3, 2, 1, 2, 1, 1, 6 }));
            primaryTable.add(new PatternEntry(630, 0, new int[] { 1, 4, 1, 2, 1, 2, 1, 5 }));
            primaryTable.add(new PatternEntry(631, 0, new int[] { 3, 3, 2, 1, 2, 1, 3, 2 }));
            primaryTable.add(new PatternEntry(632, 0, new int[] { 3, 4, 1, 2, 1, 2, 3, 1 }));
            primaryTable.add(new PatternEntry(633, 0, new int[] { 1, 3, 2, 1, 2, 2, 1, 5 }));
            primaryTable.add(new PatternEntry(634, 0, new int[] { 2, 3, 2, 1, 2, 2, 2, 3 }));
            primaryTable.add(new PatternEntry(635, 0, new int[] { 3, 3, 2, 1, 2, 2, 3, 1 }));
            primaryTable.add(new PatternEntry(636, 0, new int[] { 1, 3, 2, 1, 2, 3, 1, 4 }));
            primaryTable.add(new PatternEntry(637, 0, new int[] { 1, 4, 1, 2, 1, 4, 1, 3 }));
            primaryTable.add(new PatternEntry(638, 0, new int[] { 2, 4, 1, 2, 1, 4, 2, 1 }));
            primaryTable.add(new PatternEntry(639, 0, new int[] { 1, 3, 2, 1, 2, 4, 1, 3 }));
            primaryTable.add(new PatternEntry(640, 0, new int[] { 2, 3, 2, 1, 2, 4, 2, 1 }));
            primaryTable.add(new PatternEntry(641, 0, new int[] { 1, 4, 1, 2, 1, 6, 1, 1 }));
            primaryTable.add(new PatternEntry(642, 0, new int[] { 1, 4, 1, 2, 2, 1, 2, 4 }));
            primaryTable.add(new PatternEntry(643, 0, new int[] { 2, 4, 1, 2, 2, 1, 3, 2 }));
            primaryTable.add(new PatternEntry(644, 0, new int[] { 1, 3, 2, 1, 3, 1, 2, 4 }));
            primaryTable.add(new PatternEntry(645, 0, new int[] { 1, 4, 1, 2, 2, 2, 2, 3 }));
            primaryTable.add(new PatternEntry(646, 0, new int[] { 2, 4, 1, 2, 2, 2, 3, 1 }));
            primaryTable.add(new PatternEntry(647, 0, new int[] { 1, 3, 2, 1, 3, 2, 2, 3 }));
            primaryTable.add(new PatternEntry(648, 0, new int[] { 2, 3, 2, 1, 3, 2, 3, 1 }));
            primaryTable.add(new PatternEntry(649, 0, new int[] { 1, 3, 2, 1, 3, 3, 2, 2 }));
            primaryTable.add(new PatternEntry(650, 0, new int[] { 1, 4, 1, 2, 2, 4, 2, 1 }));
            primaryTable.add(new PatternEntry(651, 0, new int[] { 1, 4, 1, 2, 3, 1, 3, 2 }));
            primaryTable.add(new PatternEntry(652, 0, new int[] { 1, 3, 2, 1, 4, 1, 3, 2 }));
            primaryTable.add(new PatternEntry(653, 0, new int[] { 1, 4, 1, 2, 3, 2, 3, 1 }));
            primaryTable.add(new PatternEntry(654, 0, new int[] { 1, 3, 2, 1, 4, 2, 3, 1 }));
            primaryTable.add(new PatternEntry(655, 0, new int[] { 3, 2, 3, 1, 1, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(656, 0, new int[] { 4, 2, 3, 1, 1, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(657, 0, new int[] { 5, 2, 3, 1, 1, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(658, 0, new int[] { 3, 2, 3, 1, 1, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(659, 0, new int[] { 4, 2, 3, 1, 1, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(660, 0, new int[] { 3, 2, 3, 1, 1, 3, 1, 3 }));
            primaryTable.add(new PatternEntry(661, 0, new int[] { 4, 2, 3, 1, 1, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(662, 0, new int[] { 3, 2, 3, 1, 1, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(663, 0, new int[] { 3, 2, 3, 1, 1, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(664, 0, new int[] { 2, 3, 2, 2, 1, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(665, 0, new int[] { 3, 3, 2, 2, 1, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(666, 0, new int[] { 2, 2, 3, 1, 2, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(667, 0, new int[] { 2, 3, 2, 2, 1, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(668, 0, new int[] { 3, 3, 2, 2, 1, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(669, 0, new int[] { 2, 2, 3, 1, 2, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(670, 0, new int[] { 3, 2, 3, 1, 2, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(671, 0, new int[] { 3, 3, 2, 2, 1, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(672, 0, new int[] { 2, 2, 3, 1, 2, 3, 1, 3 }));
            primaryTable.add(new PatternEntry(673, 0, new int[] { 2, 3, 2, 2, 1, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(674, 0, new int[] { 2, 2, 3, 1, 2, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(675, 0, new int[] { 2, 3, 2, 2, 1, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(676, 0, new int[] { 2, 2, 3, 1, 2, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(677, 0, new int[] { 1, 4, 1, 3, 1, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(678, 0, new int[] { 2, 4, 1, 3, 1, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(679, 0, new int[] { 1, 3, 2, 2, 2, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(680, 0, new int[] { 1, 4, 1, 3, 1, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(681, 0, new int[] { 3, 3, 2, 2, 2, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(682, 0, new int[] { 1, 2, 3, 1, 3, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(683, 0, new int[] { 1, 3, 2, 2, 2, 2, 1, 4 }));
            // This is the only row in the block that has no width above 3. Its widths are 2, 3,
            // and then six 2s, which still total 17.
            primaryTable.add(new PatternEntry(684, 0, new int[] { 2, 3, 2, 2, 2, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(685, 0, new int[] { 2, 4, 1, 3, 1, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(686, 0, new int[] { 1, 2, 3, 1, 3, 2, 1, 4 }));
            primaryTable.add(new PatternEntry(687, 0, new int[] { 2, 2, 3, 1, 3, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(688, 0, new int[] { 1, 4, 1, 3, 1, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(689, 0, new int[] { 1, 2, 3, 1, 3, 3, 1, 3 }));
            primaryTable.add(new PatternEntry(690, 0, new int[] { 1, 3, 2, 2, 2, 4, 1, 2 }));
            primaryTable.add(new PatternEntry(691, 0, new int[] { 1, 4, 1, 3, 1, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(692, 0, new int[] { 1, 3, 2, 2, 2, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(693, 0, new int[] { 1, 4, 1, 3, 2, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(694, 0, new int[] { 2, 4, 1, 3, 2, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(695, 0, new int[] { 1, 3, 2, 2, 3, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(696, 0, new int[] { 1, 4, 1, 3, 2, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(697, 0, new int[] { 1, 2, 3, 1, 4, 1, 2, 3 }));
            primaryTable.add(new PatternEntry(698, 0, new int[] { 1, 3, 2, 2, 3, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(699, 0, new int[] { 1, 4, 1, 3, 2, 3, 2, 1 }));
        }
      }


}
