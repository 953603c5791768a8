package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {
    /**
     * Holds the width-pattern lists. Both fields start null, and populateTables2 only appends to
     * primaryTable, so calling it twice puts every value from 700 to 799 in the list twice.
     */
    private static class PatternLoader {
        /**
         * Must be assigned a list before populateTables2 runs, or its first add throws a
         * NullPointerException.
         */
        public PatternList primaryTable = null;
        public PatternList table = null;

        // Adds the eight-element width patterns for values 700 to 799 to the primary table.
        private void populateTables2() {
            // Each entry is a value, then 0 (as in every row of this block), then eight widths.
            // Every width lies between 1 and 5, and the eight always sum to 17; for example,
            // 1+2+3+1+4+2+2+2 = 17. An edited row whose widths no longer total 17 breaks the rule
            // all hundred rows here keep.
            primaryTable.add(new PatternEntry(700, 0, new int[]{1, 2, 3, 1, 4, 2, 2, 2}));
            primaryTable.add(new PatternEntry(701, 0, new int[]{1, 3, 2, 2, 3, 3, 2, 1}));
            primaryTable.add(new PatternEntry(702, 0, new int[]{1, 4, 1, 3, 3, 1, 3, 1}));
            primaryTable.add(new PatternEntry(703, 0, new int[]{1, 3, 2, 2, 4, 1, 3, 1}));
            primaryTable.add(new PatternEntry(704, 0, new int[]{1, 2, 3, 1, 5, 1, 3, 1}));
            // This row begins with a wide 4 where the rows above begin with 1. The leading width
            // here runs from 1 to 5 across rows, so no position holds a fixed width.
            primaryTable.add(new PatternEntry(705, 0, new int[]{4, 1, 4, 1, 1, 1, 1, 4}));
            primaryTable.add(new PatternEntry(706, 0, new int[]{5, 1, 4, 1, 1, 1, 2, 2}));
            primaryTable.add(new PatternEntry(707, 0, new int[]{4, 1, 4, 1, 1, 2, 1, 3}));
            primaryTable.add(new PatternEntry(708, 0, new int[]{5, 1, 4, 1, 1, 2, 2, 1}));
            primaryTable.add(new PatternEntry(709, 0, new int[]{4, 1, 4, 1, 1, 3, 1, 2}));
            primaryTable.add(new PatternEntry(710, 0, new int[]{4, 1, 4, 1, 1, 4, 1, 1}));
            primaryTable.add(new PatternEntry(711, 0, new int[]{3, 2, 3, 2, 1, 1, 1, 4}));
            primaryTable.add(new PatternEntry(712, 0, new int[]{4, 2, 3, 2, 1, 1, 2, 2}));
            primaryTable.add(new PatternEntry(713, 0, new int[]{3, 1, 4, 1, 2, 1, 1, 4}));
            primaryTable.add(new PatternEntry(714, 0, new int[]{4, 1, 4, 1, 2, 1, 2, 2}));
            primaryTable.add(new PatternEntry(715, 0, new int[]{4, 2, 3, 2, 1, 2, 2, 1}));
            primaryTable.add(new PatternEntry(716, 0, new int[]{3, 1, 4, 1, 2, 2, 1, 3}));
            primaryTable.add(new PatternEntry(717, 0, new int[]{4, 1, 4, 1, 2, 2, 2, 1}));
            primaryTable.add(new PatternEntry(718, 0, new int[]{3, 1, 4, 1, 2, 3, 1, 2}));
            primaryTable.add(new PatternEntry(719, 0, new int[]{3, 2, 3, 2, 1, 4, 1, 1}));
            primaryTable.add(new PatternEntry(720, 0, new int[]{3, 1, 4, 1, 2, 4, 1, 1}));
            primaryTable.add(new PatternEntry(721, 0, new int[]{2, 3, 2, 3, 1, 1, 1, 4}));
            primaryTable.add(new PatternEntry(722, 0, new int[]{3, 3, 2, 3, 1, 1, 2, 2}));
            primaryTable.add(new PatternEntry(723, 0, new int[]{2, 2, 3, 2, 2, 1, 1, 4}));
            primaryTable.add(new PatternEntry(724, 0, new int[]{2, 3, 2, 3, 1, 2, 1, 3}));
            primaryTable.add(new PatternEntry(725, 0, new int[]{3, 3, 2, 3, 1, 2, 2, 1}));
            primaryTable.add(new PatternEntry(726, 0, new int[]{2, 1, 4, 1, 3, 1, 1, 4}));
            primaryTable.add(new PatternEntry(727, 0, new int[]{2, 2, 3, 2, 2, 2, 1, 3}));
            primaryTable.add(new PatternEntry(728, 0, new int[]{3, 2, 3, 2, 2, 2, 2, 1}));
            primaryTable.add(new PatternEntry(729, 0, new int[]{2, 1, 4, 1, 3, 2, 1, 3}));
            primaryTable.add(new PatternEntry(730, 0, new int[]{3, 1, 4, 1, 3, 2, 2, 1}));
            primaryTable.add(new PatternEntry(731, 0, new int[]{2, 3, 2, 3, 1, 4, 1, 1}));
            primaryTable.add(new PatternEntry(732, 0, new int[]{2, 1, 4, 1, 3, 3, 1, 2}));
            primaryTable.add(new PatternEntry(733, 0, new int[]{2, 2, 3, 2, 2, 4, 1, 1}));
            primaryTable.add(new PatternEntry(734, 0, new int[]{2, 1, 4, 1, 3, 4, 1, 1}));
            primaryTable.add(new PatternEntry(735, 0, new int[]{1, 4, 1, 4, 1, 1, 1, 4}));
            primaryTable.add(new PatternEntry(736, 0, new int[]{2, 4, 1, 4, 1, 1, 2, 2}));
            primaryTable.add(new PatternEntry(737, 0, new int[]{1, 3, 2, 3, 2, 1, 1, 4}));
            primaryTable.add(new PatternEntry(738, 0, new int[]{1, 4, 1, 4, 1, 2, 1, 3}));
            primaryTable.add(new PatternEntry(739, 0, new int[]{2, 4, 1, 4, 1, 2, 2, 1}));
            primaryTable.add(new PatternEntry(740, 0, new int[]{1, 2, 3, 2, 3, 1, 1, 4}));
            primaryTable.add(new PatternEntry(741, 0, new int[]{1, 3, 2, 3, 2, 2, 1, 3}));
            primaryTable.add(new PatternEntry(742, 0, new int[]{2, 3, 2, 3, 2, 2, 2, 1}));
            primaryTable.add(new PatternEntry(743, 0, new int[]{1, 1, 4, 1, 4, 1, 1, 4}));
            primaryTable.add(new PatternEntry(744, 0, new int[]{1, 2, 3, 2, 3, 2, 1, 3}));
            primaryTable.add(new PatternEntry(745, 0, new int[]{2, 2, 3, 2, 3, 2, 2, 1}));
            primaryTable.add(new PatternEntry(746, 0, new int[]{1, 4, 1, 4, 1, 4, 1, 1}));
            primaryTable.add(new PatternEntry(747, 0, new int[]{1, 1, 4, 1, 4, 2, 1, 3}));
            primaryTable.add(new PatternEntry(748, 0, new int[]{2, 1, 4, 1, 4, 2, 2, 1}));
            primaryTable.add(new PatternEntry(749, 0, new int[]{1, 3, 2, 3, 2, 4, 1, 1}));
            primaryTable.add(new PatternEntry(750, 0, new int[]{1, 1, 4, 1, 4, 3, 1, 2}));
            primaryTable.add(new PatternEntry(751, 0, new int[]{1, 4, 1, 4, 2, 1, 2, 2}));
            primaryTable.add(new PatternEntry(752, 0, new int[]{1, 3, 2, 3, 3, 1, 2, 2}));
            primaryTable.add(new PatternEntry(753, 0, new int[]{1, 4, 1, 4, 2, 2, 2, 1}));
            primaryTable.add(new PatternEntry(754, 0, new int[]{1, 2, 3, 2, 4, 1, 2, 2}));
            primaryTable.add(new PatternEntry(755, 0, new int[]{1, 3, 2, 3, 3, 2, 2, 1}));
            primaryTable.add(new PatternEntry(756, 0, new int[]{1, 1, 4, 1, 5, 1, 2, 2}));
            primaryTable.add(new PatternEntry(757, 0, new int[]{1, 2, 3, 2, 4, 2, 2, 1}));
            primaryTable.add(new PatternEntry(758, 0, new int[]{1, 1, 4, 1, 5, 2, 2, 1}));
            // This row starts a run whose fourth width is 2 where the rows above have 1; the
            // fourth width only grows as the values rise through this block.
            primaryTable.add(new PatternEntry(759, 0, new int[]{4, 1, 4, 2, 1, 1, 1, 3}));
            primaryTable.add(new PatternEntry(760, 0, new int[]{5, 1, 4, 2, 1, 1, 2, 1}));
            primaryTable.add(new PatternEntry(761, 0, new int[]{4, 1, 4, 2, 1, 2, 1, 2}));
            primaryTable.add(new PatternEntry(762, 0, new int[]{4, 1, 4, 2, 1, 3, 1, 1}));
            primaryTable.add(new PatternEntry(763, 0, new int[]{3, 2, 3, 3, 1, 1, 1, 3}));
            primaryTable.add(new PatternEntry(764, 0, new int[]{4, 2, 3, 3, 1, 1, 2, 1}));
            primaryTable.add(new PatternEntry(765, 0, new int[]{3, 1, 4, 2, 2, 1, 1, 3}));
            primaryTable.add(new PatternEntry(766, 0, new int[]{4, 1, 4, 2, 2, 1, 2, 1}));
            primaryTable.add(new PatternEntry(767, 0, new int[]{3, 1, 4, 2, 2, 2, 1, 2}));
            primaryTable.add(new PatternEntry(768, 0, new int[]{3, 2, 3, 3, 1, 3, 1, 1}));
            primaryTable.add(new PatternEntry(769, 0, new int[]{3, 1, 4, 2, 2, 3, 1, 1}));
            primaryTable.add(new PatternEntry(770, 0, new int[]{2, 3, 2, 4, 1, 1, 1, 3}));
            primaryTable.add(new PatternEntry(771, 0, new int[]{3, 3, 2, 4, 1, 1, 2, 1}));
            primaryTable.add(new PatternEntry(772, 0, new int[]{2, 2, 3, 3, 2, 1, 1, 3}));
            primaryTable.add(new PatternEntry(773, 0, new int[]{2, 3, 2, 4, 1, 2, 1, 2}));
            primaryTable.add(new PatternEntry(774, 0, new int[]{2, 1, 4, 2, 3, 1, 1, 3}));
            primaryTable.add(new PatternEntry(775, 0, new int[]{2, 2, 3, 3, 2, 2, 1, 2}));
            primaryTable.add(new PatternEntry(776, 0, new int[]{2, 3, 2, 4, 1, 3, 1, 1}));
            primaryTable.add(new PatternEntry(777, 0, new int[]{2, 1, 4, 2, 3, 2, 1, 2}));
            primaryTable.add(new PatternEntry(778, 0, new int[]{2, 2, 3, 3, 2, 3, 1, 1}));
            primaryTable.add(new PatternEntry(779, 0, new int[]{2, 1, 4, 2, 3, 3, 1, 1}));
            primaryTable.add(new PatternEntry(780, 0, new int[]{1, 4, 1, 5, 1, 1, 1, 3}));
            primaryTable.add(new PatternEntry(781, 0, new int[]{2, 4, 1, 5, 1, 1, 2, 1}));
            primaryTable.add(new PatternEntry(782, 0, new int[]{1, 3, 2, 4, 2, 1, 1, 3}));
            primaryTable.add(new PatternEntry(783, 0, new int[]{2, 3, 2, 4, 2, 1, 2, 1}));
            primaryTable.add(new PatternEntry(784, 0, new int[]{1, 2, 3, 3, 3, 1, 1, 3}));
            primaryTable.add(new PatternEntry(785, 0, new int[]{1, 3, 2, 4, 2, 2, 1, 2}));
            primaryTable.add(new PatternEntry(786, 0, new int[]{1, 4, 1, 5, 1, 3, 1, 1}));
            primaryTable.add(new PatternEntry(787, 0, new int[]{1, 1, 4, 2, 4, 1, 1, 3}));
            primaryTable.add(new PatternEntry(788, 0, new int[]{1, 2, 3, 3, 3, 2, 1, 2}));
            primaryTable.add(new PatternEntry(789, 0, new int[]{1, 3, 2, 4, 2, 3, 1, 1}));
            primaryTable.add(new PatternEntry(790, 0, new int[]{1, 1, 4, 2, 4, 2, 1, 2}));
            primaryTable.add(new PatternEntry(791, 0, new int[]{1, 2, 3, 3, 3, 3, 1, 1}));
            primaryTable.add(new PatternEntry(792, 0, new int[]{1, 1, 4, 2, 4, 3, 1, 1}));
            primaryTable.add(new PatternEntry(793, 0, new int[]{1, 3, 2, 4, 3, 1, 2, 1}));
            primaryTable.add(new PatternEntry(794, 0, new int[]{1, 1, 4, 2, 5, 1, 2, 1}));
            primaryTable.add(new PatternEntry(795, 0, new int[]{4, 1, 4, 3, 1, 2, 1, 1}));
            primaryTable.add(new PatternEntry(796, 0, new int[]{3, 1, 4, 3, 2, 1, 1, 2}));
            primaryTable.add(new PatternEntry(797, 0, new int[]{3, 1, 4, 3, 2, 2, 1, 1}));
            primaryTable.add(new PatternEntry(798, 0, new int[]{2, 2, 3, 4, 2, 1, 1, 2}));
            primaryTable.add(new PatternEntry(799, 0, new int[]{2, 1, 4, 3, 3, 1, 1, 2}));
        }
    }

    public static final int LIMIT_A = 21;
    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;

    /**
     * The constructor leaves both lists null, so this instance holds no patterns until
     * primaryTable is assigned and filled.
     */
    private static final PatternLoader DEFAULT_TABLE = new PatternLoader();
}
