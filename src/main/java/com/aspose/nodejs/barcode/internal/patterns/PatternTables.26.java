package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Pdf417 table patterns
 */
public class PatternTables {

    /**
     * Passed as the size argument of every pattern that loadPatterns adds.
     */
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;

    // Orders layouts by rows, then by data codewords
    public static class ElementComparator implements Comparator {
        /**
         * Ascending order, returning -1, 0 or 1, with the row count deciding before the data
         * codeword count is looked at.
         */
        public int compareElements(SymbolLayout first, SymbolLayout second) {
            // Comparing the counts explicitly instead of subtracting them keeps the result to -1,
            // 0 or 1. It also avoids int overflow when the two values lie far apart.
            int result = (first.getRows() > second.getRows()) ? 1 : (first.getRows() == second.getRows()) ? 0 : -1;
            if (result == 0)
                result = (first.getDataCodewords() > second.getDataCodewords()) ? 1 : (first.getDataCodewords() == second.getDataCodewords()) ? 0 : -1;
            return result;
        }
        @Override
        public int compare(Object o, Object o1) {return compareElements((SymbolLayout)o,(SymbolLayout)o1);  }
    }

    /**
     * Both fields start null and are assigned from outside this class. Because the class is
     * private, only PatternTables can reach those public fields.
     */
    private static class PatternLoader {
        public CodewordPatternTable table = null;
        /**
         * loadPatterns uses this field directly, so it must be given a CodewordPatternTable before
         * loadPatterns runs. While it is still null, the first add throws NullPointerException.
         */
        public CodewordPatternTable secondaryTable = null;
        /**
         * Fills secondaryTable with ids 700 to 799, one call per id in ascending order with no
         * gaps or repeats, all at SIZE_SMALL. It never touches table. A second call adds every id
         * again, and how a repeated id is treated is left to CodewordPatternTable.add.
         */
        private void loadPatterns() {
            // Every width list here has eight entries that add up to 17, matching a PDF417
            // codeword of four bars and four spaces across 17 modules. For id 700 that is
            // 2+2+4+2+1+3+2+1 = 17. A new or edited row must keep both the count of eight and the
            // total of 17.
            secondaryTable.add(new CodewordPattern(700, SIZE_SMALL, new int[]{2, 2, 4, 2, 1, 3, 2, 1}));
            secondaryTable.add(new CodewordPattern(701, SIZE_SMALL, new int[]{1, 1, 5, 1, 2, 3, 1, 3}));
            secondaryTable.add(new CodewordPattern(702, SIZE_SMALL, new int[]{1, 2, 4, 2, 1, 4, 1, 2}));
            secondaryTable.add(new CodewordPattern(703, SIZE_SMALL, new int[]{1, 1, 5, 1, 2, 4, 1, 2}));
            secondaryTable.add(new CodewordPattern(704, SIZE_SMALL, new int[]{1, 2, 4, 2, 1, 5, 1, 1}));
            secondaryTable.add(new CodewordPattern(705, SIZE_SMALL, new int[]{1, 1, 5, 1, 2, 5, 1, 1}));
            secondaryTable.add(new CodewordPattern(706, SIZE_SMALL, new int[]{1, 3, 3, 3, 1, 1, 2, 3}));
            secondaryTable.add(new CodewordPattern(707, SIZE_SMALL, new int[]{2, 3, 3, 3, 1, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(708, SIZE_SMALL, new int[]{1, 2, 4, 2, 2, 1, 2, 3}));
            secondaryTable.add(new CodewordPattern(709, SIZE_SMALL, new int[]{1, 3, 3, 3, 1, 2, 2, 2}));
            secondaryTable.add(new CodewordPattern(710, SIZE_SMALL, new int[]{1, 1, 5, 1, 3, 1, 2, 3}));
            secondaryTable.add(new CodewordPattern(711, SIZE_SMALL, new int[]{1, 2, 4, 2, 2, 2, 2, 2}));
            secondaryTable.add(new CodewordPattern(712, SIZE_SMALL, new int[]{1, 3, 3, 3, 1, 3, 2, 1}));
            secondaryTable.add(new CodewordPattern(713, SIZE_SMALL, new int[]{1, 1, 5, 1, 3, 2, 2, 2}));
            secondaryTable.add(new CodewordPattern(714, SIZE_SMALL, new int[]{1, 2, 4, 2, 2, 3, 2, 1}));
            secondaryTable.add(new CodewordPattern(715, SIZE_SMALL, new int[]{1, 1, 5, 1, 3, 3, 2, 1}));
            secondaryTable.add(new CodewordPattern(716, SIZE_SMALL, new int[]{1, 4, 2, 4, 1, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(717, SIZE_SMALL, new int[]{1, 3, 3, 3, 2, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(718, SIZE_SMALL, new int[]{1, 2, 4, 2, 3, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(719, SIZE_SMALL, new int[]{1, 1, 5, 1, 4, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(720, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 1, 1, 4}));
            secondaryTable.add(new CodewordPattern(721, SIZE_SMALL, new int[]{3, 1, 5, 2, 1, 1, 2, 2}));
            secondaryTable.add(new CodewordPattern(722, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 2, 1, 3}));
            secondaryTable.add(new CodewordPattern(723, SIZE_SMALL, new int[]{3, 1, 5, 2, 1, 2, 2, 1}));
            secondaryTable.add(new CodewordPattern(724, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 3, 1, 2}));
            secondaryTable.add(new CodewordPattern(725, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 4, 1, 1}));
            secondaryTable.add(new CodewordPattern(726, SIZE_SMALL, new int[]{1, 2, 4, 3, 1, 1, 1, 4}));
            secondaryTable.add(new CodewordPattern(727, SIZE_SMALL, new int[]{2, 2, 4, 3, 1, 1, 2, 2}));
            secondaryTable.add(new CodewordPattern(728, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 1, 1, 4}));
            secondaryTable.add(new CodewordPattern(729, SIZE_SMALL, new int[]{1, 2, 4, 3, 1, 2, 1, 3}));
            secondaryTable.add(new CodewordPattern(730, SIZE_SMALL, new int[]{2, 2, 4, 3, 1, 2, 2, 1}));
            secondaryTable.add(new CodewordPattern(731, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 2, 1, 3}));
            secondaryTable.add(new CodewordPattern(732, SIZE_SMALL, new int[]{2, 1, 5, 2, 2, 2, 2, 1}));
            secondaryTable.add(new CodewordPattern(733, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 3, 1, 2}));
            secondaryTable.add(new CodewordPattern(734, SIZE_SMALL, new int[]{1, 2, 4, 3, 1, 4, 1, 1}));
            secondaryTable.add(new CodewordPattern(735, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 4, 1, 1}));
            secondaryTable.add(new CodewordPattern(736, SIZE_SMALL, new int[]{1, 3, 3, 4, 1, 1, 2, 2}));
            secondaryTable.add(new CodewordPattern(737, SIZE_SMALL, new int[]{1, 2, 4, 3, 2, 1, 2, 2}));
            secondaryTable.add(new CodewordPattern(738, SIZE_SMALL, new int[]{1, 3, 3, 4, 1, 2, 2, 1}));
            secondaryTable.add(new CodewordPattern(739, SIZE_SMALL, new int[]{1, 1, 5, 2, 3, 1, 2, 2}));
            secondaryTable.add(new CodewordPattern(740, SIZE_SMALL, new int[]{1, 2, 4, 3, 2, 2, 2, 1}));
            secondaryTable.add(new CodewordPattern(741, SIZE_SMALL, new int[]{1, 1, 5, 2, 3, 2, 2, 1}));
            secondaryTable.add(new CodewordPattern(742, SIZE_SMALL, new int[]{2, 1, 5, 3, 1, 1, 1, 3}));
            secondaryTable.add(new CodewordPattern(743, SIZE_SMALL, new int[]{3, 1, 5, 3, 1, 1, 2, 1}));
            secondaryTable.add(new CodewordPattern(744, SIZE_SMALL, new int[]{2, 1, 5, 3, 1, 2, 1, 2}));
            secondaryTable.add(new CodewordPattern(745, SIZE_SMALL, new int[]{2, 1, 5, 3, 1, 3, 1, 1}));
            secondaryTable.add(new CodewordPattern(746, SIZE_SMALL, new int[]{1, 2, 4, 4, 1, 1, 1, 3}));
            secondaryTable.add(new CodewordPattern(747, SIZE_SMALL, new int[]{2, 2, 4, 4, 1, 1, 2, 1}));
            secondaryTable.add(new CodewordPattern(748, SIZE_SMALL, new int[]{1, 1, 5, 3, 2, 1, 1, 3}));
            secondaryTable.add(new CodewordPattern(749, SIZE_SMALL, new int[]{1, 2, 4, 4, 1, 2, 1, 2}));
            secondaryTable.add(new CodewordPattern(750, SIZE_SMALL, new int[]{1, 1, 5, 3, 2, 2, 1, 2}));
            secondaryTable.add(new CodewordPattern(751, SIZE_SMALL, new int[]{1, 2, 4, 4, 1, 3, 1, 1}));
            secondaryTable.add(new CodewordPattern(752, SIZE_SMALL, new int[]{1, 1, 5, 3, 2, 3, 1, 1}));
            secondaryTable.add(new CodewordPattern(753, SIZE_SMALL, new int[]{1, 3, 3, 5, 1, 1, 2, 1}));
            secondaryTable.add(new CodewordPattern(754, SIZE_SMALL, new int[]{1, 2, 4, 4, 2, 1, 2, 1}));
            secondaryTable.add(new CodewordPattern(755, SIZE_SMALL, new int[]{1, 1, 5, 3, 3, 1, 2, 1}));
            secondaryTable.add(new CodewordPattern(756, SIZE_SMALL, new int[]{2, 1, 5, 4, 1, 1, 1, 2}));
            secondaryTable.add(new CodewordPattern(757, SIZE_SMALL, new int[]{2, 1, 5, 4, 1, 2, 1, 1}));
            secondaryTable.add(new CodewordPattern(758, SIZE_SMALL, new int[]{1, 2, 4, 5, 1, 1, 1, 2}));
            secondaryTable.add(new CodewordPattern(759, SIZE_SMALL, new int[]{1, 1, 5, 4, 2, 1, 1, 2}));
            secondaryTable.add(new CodewordPattern(760, SIZE_SMALL, new int[]{1, 2, 4, 5, 1, 2, 1, 1}));
            secondaryTable.add(new CodewordPattern(761, SIZE_SMALL, new int[]{1, 1, 5, 4, 2, 2, 1, 1}));
            secondaryTable.add(new CodewordPattern(762, SIZE_SMALL, new int[]{1, 6, 1, 1, 1, 1, 4, 2}));
            secondaryTable.add(new CodewordPattern(763, SIZE_SMALL, new int[]{1, 6, 1, 1, 1, 2, 4, 1}));
            secondaryTable.add(new CodewordPattern(764, SIZE_SMALL, new int[]{1, 5, 2, 1, 1, 1, 3, 3}));
            secondaryTable.add(new CodewordPattern(765, SIZE_SMALL, new int[]{2, 5, 2, 1, 1, 1, 4, 1}));
            secondaryTable.add(new CodewordPattern(766, SIZE_SMALL, new int[]{1, 5, 2, 1, 1, 2, 3, 2}));
            secondaryTable.add(new CodewordPattern(767, SIZE_SMALL, new int[]{1, 5, 2, 1, 1, 3, 3, 1}));
            secondaryTable.add(new CodewordPattern(768, SIZE_SMALL, new int[]{1, 6, 1, 2, 1, 1, 4, 1}));
            secondaryTable.add(new CodewordPattern(769, SIZE_SMALL, new int[]{1, 5, 2, 1, 2, 1, 4, 1}));
            secondaryTable.add(new CodewordPattern(770, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 1, 2, 4}));
            secondaryTable.add(new CodewordPattern(771, SIZE_SMALL, new int[]{2, 4, 3, 1, 1, 1, 3, 2}));
            secondaryTable.add(new CodewordPattern(772, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 2, 2, 3}));
            secondaryTable.add(new CodewordPattern(773, SIZE_SMALL, new int[]{2, 4, 3, 1, 1, 2, 3, 1}));
            secondaryTable.add(new CodewordPattern(774, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 3, 2, 2}));
            secondaryTable.add(new CodewordPattern(775, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 4, 2, 1}));
            secondaryTable.add(new CodewordPattern(776, SIZE_SMALL, new int[]{1, 5, 2, 2, 1, 1, 3, 2}));
            secondaryTable.add(new CodewordPattern(777, SIZE_SMALL, new int[]{1, 4, 3, 1, 2, 1, 3, 2}));
            secondaryTable.add(new CodewordPattern(778, SIZE_SMALL, new int[]{1, 5, 2, 2, 1, 2, 3, 1}));
            secondaryTable.add(new CodewordPattern(779, SIZE_SMALL, new int[]{1, 4, 3, 1, 2, 2, 3, 1}));
            secondaryTable.add(new CodewordPattern(780, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 1, 1, 5}));
            secondaryTable.add(new CodewordPattern(781, SIZE_SMALL, new int[]{2, 3, 4, 1, 1, 1, 2, 3}));
            secondaryTable.add(new CodewordPattern(782, SIZE_SMALL, new int[]{3, 3, 4, 1, 1, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(783, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 2, 1, 4}));
            secondaryTable.add(new CodewordPattern(784, SIZE_SMALL, new int[]{2, 3, 4, 1, 1, 2, 2, 2}));
            secondaryTable.add(new CodewordPattern(785, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 3, 1, 3}));
            secondaryTable.add(new CodewordPattern(786, SIZE_SMALL, new int[]{2, 3, 4, 1, 1, 3, 2, 1}));
            secondaryTable.add(new CodewordPattern(787, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 4, 1, 2}));
            secondaryTable.add(new CodewordPattern(788, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 5, 1, 1}));
            secondaryTable.add(new CodewordPattern(789, SIZE_SMALL, new int[]{1, 4, 3, 2, 1, 1, 2, 3}));
            secondaryTable.add(new CodewordPattern(790, SIZE_SMALL, new int[]{2, 4, 3, 2, 1, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(791, SIZE_SMALL, new int[]{1, 3, 4, 1, 2, 1, 2, 3}));
            secondaryTable.add(new CodewordPattern(792, SIZE_SMALL, new int[]{2, 3, 4, 1, 2, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(793, SIZE_SMALL, new int[]{1, 3, 4, 1, 2, 2, 2, 2}));
            secondaryTable.add(new CodewordPattern(794, SIZE_SMALL, new int[]{1, 4, 3, 2, 1, 3, 2, 1}));
            secondaryTable.add(new CodewordPattern(795, SIZE_SMALL, new int[]{1, 3, 4, 1, 2, 3, 2, 1}));
            secondaryTable.add(new CodewordPattern(796, SIZE_SMALL, new int[]{1, 5, 2, 3, 1, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(797, SIZE_SMALL, new int[]{1, 4, 3, 2, 2, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(798, SIZE_SMALL, new int[]{1, 3, 4, 1, 3, 1, 3, 1}));
            secondaryTable.add(new CodewordPattern(799, SIZE_SMALL, new int[]{2, 2, 5, 1, 1, 1, 1, 4}));
        }
    }
}
