package com.aspose.nodejs.barcode.internal.patterns;

/**
 * Holds the pattern constants and the nested loader that fills a PatternList with fixed width
 * patterns.
 */
public class PatternTables {

    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;

    /**
     * Fills whatever PatternList is assigned to table. It never creates the list itself, so the
     * caller owns the list and must set it before any add method runs.
     */
    private static class PatternLoader {
        /**
         * Starts as null. Calling addCluster3Patterns before this is assigned throws a
         * NullPointerException on the first add.
         */
        public PatternList table = null;

        // Cluster 3 entries 700 to 799, each given as eight bar and space widths.
        private void addCluster3Patterns() {
            // Every entry below follows the same rules. The first argument runs from 700 to 799 in
            // ascending order, with no gaps or repeats, so the method adds exactly 100 entries.
            // The second argument is always 3. Each width array has eight values between 1 and 6,
            // and the values always sum to 17. For this entry, 4+3+2+1+2+2+1+2 = 17. An edited row
            // that breaks the sum of 17 or the length of eight no longer matches the shape of its
            // neighbours.
            table.add(new PatternEntry(700, 3, new int[]{4, 3, 2, 1, 2, 2, 1, 2}));
            table.add(new PatternEntry(701, 3, new int[]{4, 4, 1, 2, 1, 3, 1, 1}));
            table.add(new PatternEntry(702, 3, new int[]{4, 3, 2, 1, 2, 3, 1, 1}));
            table.add(new PatternEntry(703, 3, new int[]{3, 4, 1, 2, 2, 1, 1, 3}));
            table.add(new PatternEntry(704, 3, new int[]{4, 4, 1, 2, 2, 1, 2, 1}));
            table.add(new PatternEntry(705, 3, new int[]{3, 3, 2, 1, 3, 1, 1, 3}));
            table.add(new PatternEntry(706, 3, new int[]{3, 4, 1, 2, 2, 2, 1, 2}));
            table.add(new PatternEntry(707, 3, new int[]{3, 3, 2, 1, 3, 2, 1, 2}));
            table.add(new PatternEntry(708, 3, new int[]{3, 4, 1, 2, 2, 3, 1, 1}));
            table.add(new PatternEntry(709, 3, new int[]{3, 3, 2, 1, 3, 3, 1, 1}));
            table.add(new PatternEntry(710, 3, new int[]{2, 4, 1, 2, 3, 1, 1, 3}));
            table.add(new PatternEntry(711, 3, new int[]{3, 4, 1, 2, 3, 1, 2, 1}));
            table.add(new PatternEntry(712, 3, new int[]{2, 3, 2, 1, 4, 1, 1, 3}));
            table.add(new PatternEntry(713, 3, new int[]{2, 4, 1, 2, 3, 2, 1, 2}));
            table.add(new PatternEntry(714, 3, new int[]{2, 3, 2, 1, 4, 2, 1, 2}));
            table.add(new PatternEntry(715, 3, new int[]{2, 4, 1, 2, 3, 3, 1, 1}));
            table.add(new PatternEntry(716, 3, new int[]{2, 3, 2, 1, 4, 3, 1, 1}));
            table.add(new PatternEntry(717, 3, new int[]{1, 4, 1, 2, 4, 1, 1, 3}));
            table.add(new PatternEntry(718, 3, new int[]{2, 4, 1, 2, 4, 1, 2, 1}));
            table.add(new PatternEntry(719, 3, new int[]{1, 3, 2, 1, 5, 1, 1, 3}));
            table.add(new PatternEntry(720, 3, new int[]{1, 4, 1, 2, 4, 2, 1, 2}));
            table.add(new PatternEntry(721, 3, new int[]{1, 3, 2, 1, 5, 2, 1, 2}));
            table.add(new PatternEntry(722, 3, new int[]{1, 4, 1, 2, 4, 3, 1, 1}));
            table.add(new PatternEntry(723, 3, new int[]{1, 3, 2, 1, 5, 3, 1, 1}));
            table.add(new PatternEntry(724, 3, new int[]{1, 4, 1, 2, 5, 1, 2, 1}));
            table.add(new PatternEntry(725, 3, new int[]{1, 3, 2, 1, 6, 1, 2, 1}));
            // The width order changes here, but the sum is still 17: 6+2+3+1+1+1+1+2 = 17. Rows
            // are not sorted by their widths, only by the first argument.
            table.add(new PatternEntry(726, 3, new int[]{6, 2, 3, 1, 1, 1, 1, 2}));
            table.add(new PatternEntry(727, 3, new int[]{1, 2, 3, 1, 1, 1, 5, 3}));
            table.add(new PatternEntry(728, 3, new int[]{2, 2, 3, 1, 1, 1, 6, 1}));
            table.add(new PatternEntry(729, 3, new int[]{6, 2, 3, 1, 1, 2, 1, 1}));
            table.add(new PatternEntry(730, 3, new int[]{1, 2, 3, 1, 1, 2, 5, 2}));
            table.add(new PatternEntry(731, 3, new int[]{1, 2, 3, 1, 1, 3, 5, 1}));
            table.add(new PatternEntry(732, 3, new int[]{5, 3, 2, 2, 1, 1, 1, 2}));
            table.add(new PatternEntry(733, 3, new int[]{1, 3, 2, 2, 1, 1, 6, 1}));
            table.add(new PatternEntry(734, 3, new int[]{5, 2, 3, 1, 2, 1, 1, 2}));
            table.add(new PatternEntry(735, 3, new int[]{5, 3, 2, 2, 1, 2, 1, 1}));
            table.add(new PatternEntry(736, 3, new int[]{1, 2, 3, 1, 2, 1, 6, 1}));
            table.add(new PatternEntry(737, 3, new int[]{5, 2, 3, 1, 2, 2, 1, 1}));
            table.add(new PatternEntry(738, 3, new int[]{4, 4, 1, 3, 1, 1, 1, 2}));
            table.add(new PatternEntry(739, 3, new int[]{4, 3, 2, 2, 2, 1, 1, 2}));
            table.add(new PatternEntry(740, 3, new int[]{4, 4, 1, 3, 1, 2, 1, 1}));
            table.add(new PatternEntry(741, 3, new int[]{4, 2, 3, 1, 3, 1, 1, 2}));
            table.add(new PatternEntry(742, 3, new int[]{4, 3, 2, 2, 2, 2, 1, 1}));
            table.add(new PatternEntry(743, 3, new int[]{4, 2, 3, 1, 3, 2, 1, 1}));
            table.add(new PatternEntry(744, 3, new int[]{3, 4, 1, 3, 2, 1, 1, 2}));
            table.add(new PatternEntry(745, 3, new int[]{3, 3, 2, 2, 3, 1, 1, 2}));
            table.add(new PatternEntry(746, 3, new int[]{3, 4, 1, 3, 2, 2, 1, 1}));
            table.add(new PatternEntry(747, 3, new int[]{3, 2, 3, 1, 4, 1, 1, 2}));
            table.add(new PatternEntry(748, 3, new int[]{3, 3, 2, 2, 3, 2, 1, 1}));
            table.add(new PatternEntry(749, 3, new int[]{3, 2, 3, 1, 4, 2, 1, 1}));
            table.add(new PatternEntry(750, 3, new int[]{2, 4, 1, 3, 3, 1, 1, 2}));
            table.add(new PatternEntry(751, 3, new int[]{2, 3, 2, 2, 4, 1, 1, 2}));
            table.add(new PatternEntry(752, 3, new int[]{2, 4, 1, 3, 3, 2, 1, 1}));
            table.add(new PatternEntry(753, 3, new int[]{2, 2, 3, 1, 5, 1, 1, 2}));
            table.add(new PatternEntry(754, 3, new int[]{2, 3, 2, 2, 4, 2, 1, 1}));
            table.add(new PatternEntry(755, 3, new int[]{2, 2, 3, 1, 5, 2, 1, 1}));
            table.add(new PatternEntry(756, 3, new int[]{1, 4, 1, 3, 4, 1, 1, 2}));
            table.add(new PatternEntry(757, 3, new int[]{1, 3, 2, 2, 5, 1, 1, 2}));
            table.add(new PatternEntry(758, 3, new int[]{1, 4, 1, 3, 4, 2, 1, 1}));
            table.add(new PatternEntry(759, 3, new int[]{1, 2, 3, 1, 6, 1, 1, 2}));
            table.add(new PatternEntry(760, 3, new int[]{1, 3, 2, 2, 5, 2, 1, 1}));
            table.add(new PatternEntry(761, 3, new int[]{1, 2, 3, 1, 6, 2, 1, 1}));
            // Two values of 4 at each end still total 17: 1+1+4+1+1+1+4+4 = 17.
            table.add(new PatternEntry(762, 3, new int[]{1, 1, 4, 1, 1, 1, 4, 4}));
            table.add(new PatternEntry(763, 3, new int[]{2, 1, 4, 1, 1, 1, 5, 2}));
            table.add(new PatternEntry(764, 3, new int[]{1, 1, 4, 1, 1, 2, 4, 3}));
            table.add(new PatternEntry(765, 3, new int[]{2, 1, 4, 1, 1, 2, 5, 1}));
            table.add(new PatternEntry(766, 3, new int[]{1, 1, 4, 1, 1, 3, 4, 2}));
            table.add(new PatternEntry(767, 3, new int[]{1, 1, 4, 1, 1, 4, 4, 1}));
            table.add(new PatternEntry(768, 3, new int[]{6, 2, 3, 2, 1, 1, 1, 1}));
            table.add(new PatternEntry(769, 3, new int[]{1, 2, 3, 2, 1, 1, 5, 2}));
            table.add(new PatternEntry(770, 3, new int[]{6, 1, 4, 1, 2, 1, 1, 1}));
            table.add(new PatternEntry(771, 3, new int[]{1, 1, 4, 1, 2, 1, 5, 2}));
            table.add(new PatternEntry(772, 3, new int[]{1, 2, 3, 2, 1, 2, 5, 1}));
            table.add(new PatternEntry(773, 3, new int[]{1, 1, 4, 1, 2, 2, 5, 1}));
            table.add(new PatternEntry(774, 3, new int[]{5, 3, 2, 3, 1, 1, 1, 1}));
            table.add(new PatternEntry(775, 3, new int[]{5, 2, 3, 2, 2, 1, 1, 1}));
            table.add(new PatternEntry(776, 3, new int[]{5, 1, 4, 1, 3, 1, 1, 1}));
            table.add(new PatternEntry(777, 3, new int[]{4, 4, 1, 4, 1, 1, 1, 1}));
            table.add(new PatternEntry(778, 3, new int[]{4, 3, 2, 3, 2, 1, 1, 1}));
            table.add(new PatternEntry(779, 3, new int[]{4, 2, 3, 2, 3, 1, 1, 1}));
            table.add(new PatternEntry(780, 3, new int[]{4, 1, 4, 1, 4, 1, 1, 1}));
            table.add(new PatternEntry(781, 3, new int[]{3, 4, 1, 4, 2, 1, 1, 1}));
            table.add(new PatternEntry(782, 3, new int[]{3, 3, 2, 3, 3, 1, 1, 1}));
            table.add(new PatternEntry(783, 3, new int[]{3, 2, 3, 2, 4, 1, 1, 1}));
            table.add(new PatternEntry(784, 3, new int[]{3, 1, 4, 1, 5, 1, 1, 1}));
            table.add(new PatternEntry(785, 3, new int[]{2, 4, 1, 4, 3, 1, 1, 1}));
            table.add(new PatternEntry(786, 3, new int[]{2, 3, 2, 3, 4, 1, 1, 1}));
            table.add(new PatternEntry(787, 3, new int[]{2, 2, 3, 2, 5, 1, 1, 1}));
            table.add(new PatternEntry(788, 3, new int[]{2, 1, 4, 1, 6, 1, 1, 1}));
            table.add(new PatternEntry(789, 3, new int[]{1, 4, 1, 4, 4, 1, 1, 1}));
            table.add(new PatternEntry(790, 3, new int[]{1, 3, 2, 3, 5, 1, 1, 1}));
            table.add(new PatternEntry(791, 3, new int[]{1, 2, 3, 2, 6, 1, 1, 1}));
            table.add(new PatternEntry(792, 3, new int[]{1, 1, 4, 2, 1, 1, 4, 3}));
            table.add(new PatternEntry(793, 3, new int[]{2, 1, 4, 2, 1, 1, 5, 1}));
            table.add(new PatternEntry(794, 3, new int[]{1, 1, 4, 2, 1, 2, 4, 2}));
            table.add(new PatternEntry(795, 3, new int[]{1, 1, 4, 2, 1, 3, 4, 1}));
            table.add(new PatternEntry(796, 3, new int[]{1, 2, 3, 3, 1, 1, 5, 1}));
            table.add(new PatternEntry(797, 3, new int[]{1, 1, 4, 2, 2, 1, 5, 1}));
            table.add(new PatternEntry(798, 3, new int[]{1, 1, 4, 3, 1, 1, 4, 2}));
            // This is the last entry of the 700 to 799 range. Adding a row after it, or dropping
            // one above, changes the count of 100 and shifts the positions of the entries that
            // follow in the list.
            table.add(new PatternEntry(799, 3, new int[]{1, 1, 4, 3, 1, 2, 4, 1}));
        }

    }
}
