package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds fixed pattern data and a sort order for CodewordCapacity values. The nested loader fills
 * its lists only through instance methods, so nothing is populated until an instance calls them.
 */
public class PatternTables 
{
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;

    /**
     * Sorts capacities by row count first, then by data codeword count, both ascending. For
     * example, 4 rows with 20 data codewords comes before 5 rows with 10, and 5 rows with 10 comes
     * before 5 rows with 12.
     */
    public static class ElementComparator implements Comparator
    {
        /**
         * Returns only -1, 0 or 1. The result is 0 only when both rows and data codewords match,
         * so two capacities that differ in some other way still count as equal here.
         */
        public int compareElements(CodewordCapacity e1, CodewordCapacity e2)
        {
            int r = (e1.getRows() > e2.getRows()) ? 1 : ((e1.getRows() == e2.getRows()) ? 0 : -1);
            // Data codewords break ties only between capacities with the same row count.
            if (r == 0)
                r = (e1.getDataCodewords() > e2.getDataCodewords()) ? 1 : ((e1.getDataCodewords() == e2.getDataCodewords()) ? 0 : -1);

            return r;
        }

        /**
         * The comparator is raw, so any argument that is not a CodewordCapacity throws
         * ClassCastException. A null argument throws NullPointerException when its getters are
         * called.
         */
        @Override
        public int compare(Object o, Object o1) {
            return compareElements((CodewordCapacity)o, (CodewordCapacity)o1);
        }
    }

    /**
     * Loads pattern entries into lists. Each list must be assigned before any load method runs,
     * because both fields start as null.
     */
    private static class PatternLoader
    {
        /// <summary>
        /// Pattern sets.
        /// </summary>
        public PatternList table = null;
        /**
         * Both load methods add to this list without a null check, so calling them while it is
         * still null throws NullPointerException on the first add.
         */
        public PatternList secondaryTable = null;
		/**
		 * Adds codes 800 to 899, one entry per code, with no gaps. loadSecondBlock continues at
		 * 900, so running this block first keeps the codes ascending in insertion order.
		 */
		private void loadFirstBlock()
		{
			// Every entry here passes the literal 6 and exactly eight widths. The widths sum to
			// 17, for example 3+2+5+1+1+1+2+2 = 17. The literal 6 equals SIZE_SMALL but is not
			// tied to it, so changing that constant leaves these entries unchanged.
			secondaryTable.add(new PatternEntry(800, 6, new int[] { 3,2,5,1,1,1,2,2 }));
			secondaryTable.add(new PatternEntry(801, 6, new int[] { 2,2,5,1,1,2,1,3 }));
			secondaryTable.add(new PatternEntry(802, 6, new int[] { 3,2,5,1,1,2,2,1 }));
			secondaryTable.add(new PatternEntry(803, 6, new int[] { 2,2,5,1,1,3,1,2 }));
			secondaryTable.add(new PatternEntry(804, 6, new int[] { 2,2,5,1,1,4,1,1 }));
			secondaryTable.add(new PatternEntry(805, 6, new int[] { 1,3,4,2,1,1,1,4 }));
			secondaryTable.add(new PatternEntry(806, 6, new int[] { 2,3,4,2,1,1,2,2 }));
			secondaryTable.add(new PatternEntry(807, 6, new int[] { 1,2,5,1,2,1,1,4 }));
			secondaryTable.add(new PatternEntry(808, 6, new int[] { 2,2,5,1,2,1,2,2 }));
			secondaryTable.add(new PatternEntry(809, 6, new int[] { 2,3,4,2,1,2,2,1 }));
			secondaryTable.add(new PatternEntry(810, 6, new int[] { 1,2,5,1,2,2,1,3 }));
			secondaryTable.add(new PatternEntry(811, 6, new int[] { 1,3,4,2,1,3,1,2 }));
			secondaryTable.add(new PatternEntry(812, 6, new int[] { 1,2,5,1,2,3,1,2 }));
			secondaryTable.add(new PatternEntry(813, 6, new int[] { 1,3,4,2,1,4,1,1 }));
			secondaryTable.add(new PatternEntry(814, 6, new int[] { 1,2,5,1,2,4,1,1 }));
			secondaryTable.add(new PatternEntry(815, 6, new int[] { 1,4,3,3,1,1,2,2 }));
			secondaryTable.add(new PatternEntry(816, 6, new int[] { 1,3,4,2,2,1,2,2 }));
			secondaryTable.add(new PatternEntry(817, 6, new int[] { 1,4,3,3,1,2,2,1 }));
			secondaryTable.add(new PatternEntry(818, 6, new int[] { 1,2,5,1,3,1,2,2 }));
			secondaryTable.add(new PatternEntry(819, 6, new int[] { 1,3,4,2,2,2,2,1 }));
			secondaryTable.add(new PatternEntry(820, 6, new int[] { 1,2,5,1,3,2,2,1 }));
			secondaryTable.add(new PatternEntry(821, 6, new int[] { 3,1,6,1,1,1,1,3 }));
			secondaryTable.add(new PatternEntry(822, 6, new int[] { 4,1,6,1,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(823, 6, new int[] { 3,1,6,1,1,2,1,2 }));
			secondaryTable.add(new PatternEntry(824, 6, new int[] { 3,1,6,1,1,3,1,1 }));
			secondaryTable.add(new PatternEntry(825, 6, new int[] { 2,2,5,2,1,1,1,3 }));
			secondaryTable.add(new PatternEntry(826, 6, new int[] { 3,2,5,2,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(827, 6, new int[] { 2,1,6,1,2,1,1,3 }));
			secondaryTable.add(new PatternEntry(828, 6, new int[] { 2,2,5,2,1,2,1,2 }));
			secondaryTable.add(new PatternEntry(829, 6, new int[] { 2,1,6,1,2,2,1,2 }));
			secondaryTable.add(new PatternEntry(830, 6, new int[] { 2,2,5,2,1,3,1,1 }));
			secondaryTable.add(new PatternEntry(831, 6, new int[] { 2,1,6,1,2,3,1,1 }));
			secondaryTable.add(new PatternEntry(832, 6, new int[] { 1,3,4,3,1,1,1,3 }));
			secondaryTable.add(new PatternEntry(833, 6, new int[] { 2,3,4,3,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(834, 6, new int[] { 1,2,5,2,2,1,1,3 }));
			secondaryTable.add(new PatternEntry(835, 6, new int[] { 1,3,4,3,1,2,1,2 }));
			secondaryTable.add(new PatternEntry(836, 6, new int[] { 1,1,6,1,3,1,1,3 }));
			secondaryTable.add(new PatternEntry(837, 6, new int[] { 1,2,5,2,2,2,1,2 }));
			secondaryTable.add(new PatternEntry(838, 6, new int[] { 1,3,4,3,1,3,1,1 }));
			secondaryTable.add(new PatternEntry(839, 6, new int[] { 1,1,6,1,3,2,1,2 }));
			secondaryTable.add(new PatternEntry(840, 6, new int[] { 1,2,5,2,2,3,1,1 }));
			secondaryTable.add(new PatternEntry(841, 6, new int[] { 1,1,6,1,3,3,1,1 }));
			secondaryTable.add(new PatternEntry(842, 6, new int[] { 1,4,3,4,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(843, 6, new int[] { 1,3,4,3,2,1,2,1 }));
			secondaryTable.add(new PatternEntry(844, 6, new int[] { 1,2,5,2,3,1,2,1 }));
			secondaryTable.add(new PatternEntry(845, 6, new int[] { 1,1,6,1,4,1,2,1 }));
			secondaryTable.add(new PatternEntry(846, 6, new int[] { 3,1,6,2,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(847, 6, new int[] { 3,1,6,2,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(848, 6, new int[] { 2,2,5,3,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(849, 6, new int[] { 2,1,6,2,2,1,1,2 }));
			secondaryTable.add(new PatternEntry(850, 6, new int[] { 2,2,5,3,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(851, 6, new int[] { 2,1,6,2,2,2,1,1 }));
			secondaryTable.add(new PatternEntry(852, 6, new int[] { 1,3,4,4,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(853, 6, new int[] { 1,2,5,3,2,1,1,2 }));
			secondaryTable.add(new PatternEntry(854, 6, new int[] { 1,3,4,4,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(855, 6, new int[] { 1,1,6,2,3,1,1,2 }));
			secondaryTable.add(new PatternEntry(856, 6, new int[] { 1,2,5,3,2,2,1,1 }));
			secondaryTable.add(new PatternEntry(857, 6, new int[] { 1,1,6,2,3,2,1,1 }));
			secondaryTable.add(new PatternEntry(858, 6, new int[] { 3,1,6,3,1,1,1,1 }));
			secondaryTable.add(new PatternEntry(859, 6, new int[] { 2,2,5,4,1,1,1,1 }));
			secondaryTable.add(new PatternEntry(860, 6, new int[] { 2,1,6,3,2,1,1,1 }));
			secondaryTable.add(new PatternEntry(861, 6, new int[] { 1,3,4,5,1,1,1,1 }));
			secondaryTable.add(new PatternEntry(862, 6, new int[] { 1,2,5,4,2,1,1,1 }));
			secondaryTable.add(new PatternEntry(863, 6, new int[] { 1,1,6,3,3,1,1,1 }));
			secondaryTable.add(new PatternEntry(864, 6, new int[] { 1,6,2,1,1,1,3,2 }));
			secondaryTable.add(new PatternEntry(865, 6, new int[] { 1,6,2,1,1,2,3,1 }));
			secondaryTable.add(new PatternEntry(866, 6, new int[] { 1,5,3,1,1,1,2,3 }));
			secondaryTable.add(new PatternEntry(867, 6, new int[] { 2,5,3,1,1,1,3,1 }));
			secondaryTable.add(new PatternEntry(868, 6, new int[] { 1,5,3,1,1,2,2,2 }));
			secondaryTable.add(new PatternEntry(869, 6, new int[] { 1,5,3,1,1,3,2,1 }));
			secondaryTable.add(new PatternEntry(870, 6, new int[] { 1,6,2,2,1,1,3,1 }));
			secondaryTable.add(new PatternEntry(871, 6, new int[] { 1,5,3,1,2,1,3,1 }));
			secondaryTable.add(new PatternEntry(872, 6, new int[] { 1,4,4,1,1,1,1,4 }));
			secondaryTable.add(new PatternEntry(873, 6, new int[] { 2,4,4,1,1,1,2,2 }));
			secondaryTable.add(new PatternEntry(874, 6, new int[] { 1,4,4,1,1,2,1,3 }));
			secondaryTable.add(new PatternEntry(875, 6, new int[] { 2,4,4,1,1,2,2,1 }));
			secondaryTable.add(new PatternEntry(876, 6, new int[] { 1,4,4,1,1,3,1,2 }));
			secondaryTable.add(new PatternEntry(877, 6, new int[] { 1,4,4,1,1,4,1,1 }));
			secondaryTable.add(new PatternEntry(878, 6, new int[] { 1,5,3,2,1,1,2,2 }));
			secondaryTable.add(new PatternEntry(879, 6, new int[] { 1,4,4,1,2,1,2,2 }));
			secondaryTable.add(new PatternEntry(880, 6, new int[] { 1,5,3,2,1,2,2,1 }));
			secondaryTable.add(new PatternEntry(881, 6, new int[] { 1,4,4,1,2,2,2,1 }));
			secondaryTable.add(new PatternEntry(882, 6, new int[] { 2,3,5,1,1,1,1,3 }));
			secondaryTable.add(new PatternEntry(883, 6, new int[] { 3,3,5,1,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(884, 6, new int[] { 2,3,5,1,1,2,1,2 }));
			secondaryTable.add(new PatternEntry(885, 6, new int[] { 2,3,5,1,1,3,1,1 }));
			secondaryTable.add(new PatternEntry(886, 6, new int[] { 1,4,4,2,1,1,1,3 }));
			secondaryTable.add(new PatternEntry(887, 6, new int[] { 2,4,4,2,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(888, 6, new int[] { 1,3,5,1,2,1,1,3 }));
			secondaryTable.add(new PatternEntry(889, 6, new int[] { 2,3,5,1,2,1,2,1 }));
			secondaryTable.add(new PatternEntry(890, 6, new int[] { 1,3,5,1,2,2,1,2 }));
			secondaryTable.add(new PatternEntry(891, 6, new int[] { 1,4,4,2,1,3,1,1 }));
			secondaryTable.add(new PatternEntry(892, 6, new int[] { 1,3,5,1,2,3,1,1 }));
			secondaryTable.add(new PatternEntry(893, 6, new int[] { 1,5,3,3,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(894, 6, new int[] { 1,4,4,2,2,1,2,1 }));
			secondaryTable.add(new PatternEntry(895, 6, new int[] { 1,3,5,1,3,1,2,1 }));
			secondaryTable.add(new PatternEntry(896, 6, new int[] { 3,2,6,1,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(897, 6, new int[] { 3,2,6,1,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(898, 6, new int[] { 2,3,5,2,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(899, 6, new int[] { 2,2,6,1,2,1,1,2 }));
		}
		/**
		 * Adds codes 900 to 928 in the same form as loadFirstBlock. It must run after that block
		 * for the codes to stay ascending in insertion order.
		 */
		private void loadSecondBlock()
		{
			// The same rules hold as in loadFirstBlock: the literal 6 and eight widths summing to
			// 17, for example 2+3+5+2+1+2+1+1 = 17.
			secondaryTable.add(new PatternEntry(900, 6, new int[] { 2,3,5,2,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(901, 6, new int[] { 2,2,6,1,2,2,1,1 }));
			secondaryTable.add(new PatternEntry(902, 6, new int[] { 1,4,4,3,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(903, 6, new int[] { 1,3,5,2,2,1,1,2 }));
			secondaryTable.add(new PatternEntry(904, 6, new int[] { 1,4,4,3,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(905, 6, new int[] { 1,2,6,1,3,1,1,2 }));
			secondaryTable.add(new PatternEntry(906, 6, new int[] { 1,3,5,2,2,2,1,1 }));
			secondaryTable.add(new PatternEntry(907, 6, new int[] { 1,2,6,1,3,2,1,1 }));
			secondaryTable.add(new PatternEntry(908, 6, new int[] { 3,2,6,2,1,1,1,1 }));
			secondaryTable.add(new PatternEntry(909, 6, new int[] { 2,3,5,3,1,1,1,1 }));
			secondaryTable.add(new PatternEntry(910, 6, new int[] { 2,2,6,2,2,1,1,1 }));
			secondaryTable.add(new PatternEntry(911, 6, new int[] { 1,4,4,4,1,1,1,1 }));
			secondaryTable.add(new PatternEntry(912, 6, new int[] { 1,3,5,3,2,1,1,1 }));
			secondaryTable.add(new PatternEntry(913, 6, new int[] { 1,2,6,2,3,1,1,1 }));
			secondaryTable.add(new PatternEntry(914, 6, new int[] { 1,6,3,1,1,1,2,2 }));
			secondaryTable.add(new PatternEntry(915, 6, new int[] { 1,6,3,1,1,2,2,1 }));
			secondaryTable.add(new PatternEntry(916, 6, new int[] { 1,5,4,1,1,1,1,3 }));
			secondaryTable.add(new PatternEntry(917, 6, new int[] { 2,5,4,1,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(918, 6, new int[] { 1,5,4,1,1,2,1,2 }));
			secondaryTable.add(new PatternEntry(919, 6, new int[] { 1,5,4,1,1,3,1,1 }));
			secondaryTable.add(new PatternEntry(920, 6, new int[] { 1,6,3,2,1,1,2,1 }));
			secondaryTable.add(new PatternEntry(921, 6, new int[] { 1,5,4,1,2,1,2,1 }));
			secondaryTable.add(new PatternEntry(922, 6, new int[] { 2,4,5,1,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(923, 6, new int[] { 2,4,5,1,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(924, 6, new int[] { 1,5,4,2,1,1,1,2 }));
			secondaryTable.add(new PatternEntry(925, 6, new int[] { 1,4,5,1,2,1,1,2 }));
			secondaryTable.add(new PatternEntry(926, 6, new int[] { 1,5,4,2,1,2,1,1 }));
			secondaryTable.add(new PatternEntry(927, 6, new int[] { 1,4,5,1,2,2,1,1 }));
			// Code 928 is the last entry added, so the list holds 129 entries in total, covering
			// 800 through 928.
			secondaryTable.add(new PatternEntry(928, 6, new int[] { 3,3,6,1,1,1,1,1 }));
		}
	}
}
