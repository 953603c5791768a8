package com.aspose.nodejs.barcode.internal.patterns;

public class PatternTables {
    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;

    /**
     * Holds a PatternList and fills it with PatternEntry rows. The list is not created here: table
     * starts as null, so it must be assigned before either loader runs, or the first add throws a
     * NullPointerException.
     */
    private static class PatternLoader {
        /**
         * Both loaders write into this list and never replace it. Whoever assigns it owns it, and
         * any earlier contents stay ahead of the appended rows.
         */
        public PatternList table = null;

        /**
         * Appends exactly 100 entries whose first argument runs 800 to 899 in steps of one, with
         * no gaps or repeats. Calling this before loadPatterns900To928 keeps the whole 800 to 928
         * run in ascending order of that first argument. Nothing checks for an earlier load, so
         * calling a loader twice calls add twice for every row.
         */
        private void loadPatterns800To899() {
            // Every row in both loaders has the same shape: an ascending number, a constant second
            // argument of 3, and an array of exactly eight positive values that sum to 17. For
            // example, 1+1+4+4+1+1+4+1 = 17 here, and 4+5+1+1+1+1+1+3 = 17 on the next row. The
            // values range from 1 to 6, never 0. A row edited so that its length or sum differs
            // breaks that shared shape.
            table.add(new PatternEntry(800, 3, new int[]{1, 1, 4, 4, 1, 1, 4, 1}));
            table.add(new PatternEntry(801, 3, new int[]{4, 5, 1, 1, 1, 1, 1, 3}));
            table.add(new PatternEntry(802, 3, new int[]{4, 5, 1, 1, 1, 2, 1, 2}));
            table.add(new PatternEntry(803, 3, new int[]{4, 5, 1, 1, 1, 3, 1, 1}));
            table.add(new PatternEntry(804, 3, new int[]{3, 5, 1, 1, 2, 1, 1, 3}));
            table.add(new PatternEntry(805, 3, new int[]{4, 5, 1, 1, 2, 1, 2, 1}));
            table.add(new PatternEntry(806, 3, new int[]{3, 5, 1, 1, 2, 2, 1, 2}));
            table.add(new PatternEntry(807, 3, new int[]{3, 5, 1, 1, 2, 3, 1, 1}));
            table.add(new PatternEntry(808, 3, new int[]{2, 5, 1, 1, 3, 1, 1, 3}));
            table.add(new PatternEntry(809, 3, new int[]{3, 5, 1, 1, 3, 1, 2, 1}));
            table.add(new PatternEntry(810, 3, new int[]{2, 5, 1, 1, 3, 2, 1, 2}));
            table.add(new PatternEntry(811, 3, new int[]{2, 5, 1, 1, 3, 3, 1, 1}));
            table.add(new PatternEntry(812, 3, new int[]{1, 5, 1, 1, 4, 1, 1, 3}));
            table.add(new PatternEntry(813, 3, new int[]{2, 5, 1, 1, 4, 1, 2, 1}));
            table.add(new PatternEntry(814, 3, new int[]{1, 5, 1, 1, 4, 2, 1, 2}));
            table.add(new PatternEntry(815, 3, new int[]{1, 5, 1, 1, 4, 3, 1, 1}));
            table.add(new PatternEntry(816, 3, new int[]{1, 5, 1, 1, 5, 1, 2, 1}));
            table.add(new PatternEntry(817, 3, new int[]{5, 4, 2, 1, 1, 1, 1, 2}));
            table.add(new PatternEntry(818, 3, new int[]{1, 4, 2, 1, 1, 1, 6, 1}));
            table.add(new PatternEntry(819, 3, new int[]{5, 4, 2, 1, 1, 2, 1, 1}));
            table.add(new PatternEntry(820, 3, new int[]{4, 5, 1, 2, 1, 1, 1, 2}));
            table.add(new PatternEntry(821, 3, new int[]{4, 4, 2, 1, 2, 1, 1, 2}));
            table.add(new PatternEntry(822, 3, new int[]{4, 5, 1, 2, 1, 2, 1, 1}));
            table.add(new PatternEntry(823, 3, new int[]{4, 4, 2, 1, 2, 2, 1, 1}));
            table.add(new PatternEntry(824, 3, new int[]{3, 5, 1, 2, 2, 1, 1, 2}));
            table.add(new PatternEntry(825, 3, new int[]{3, 4, 2, 1, 3, 1, 1, 2}));
            table.add(new PatternEntry(826, 3, new int[]{3, 5, 1, 2, 2, 2, 1, 1}));
            table.add(new PatternEntry(827, 3, new int[]{3, 4, 2, 1, 3, 2, 1, 1}));
            table.add(new PatternEntry(828, 3, new int[]{2, 5, 1, 2, 3, 1, 1, 2}));
            table.add(new PatternEntry(829, 3, new int[]{2, 4, 2, 1, 4, 1, 1, 2}));
            table.add(new PatternEntry(830, 3, new int[]{2, 5, 1, 2, 3, 2, 1, 1}));
            table.add(new PatternEntry(831, 3, new int[]{2, 4, 2, 1, 4, 2, 1, 1}));
            table.add(new PatternEntry(832, 3, new int[]{1, 5, 1, 2, 4, 1, 1, 2}));
            table.add(new PatternEntry(833, 3, new int[]{1, 4, 2, 1, 5, 1, 1, 2}));
            table.add(new PatternEntry(834, 3, new int[]{1, 5, 1, 2, 4, 2, 1, 1}));
            table.add(new PatternEntry(835, 3, new int[]{1, 4, 2, 1, 5, 2, 1, 1}));
            table.add(new PatternEntry(836, 3, new int[]{6, 3, 3, 1, 1, 1, 1, 1}));
            table.add(new PatternEntry(837, 3, new int[]{1, 3, 3, 1, 1, 1, 5, 2}));
            table.add(new PatternEntry(838, 3, new int[]{1, 3, 3, 1, 1, 2, 5, 1}));
            table.add(new PatternEntry(839, 3, new int[]{5, 4, 2, 2, 1, 1, 1, 1}));
            table.add(new PatternEntry(840, 3, new int[]{5, 3, 3, 1, 2, 1, 1, 1}));
            table.add(new PatternEntry(841, 3, new int[]{4, 5, 1, 3, 1, 1, 1, 1}));
            table.add(new PatternEntry(842, 3, new int[]{4, 4, 2, 2, 2, 1, 1, 1}));
            table.add(new PatternEntry(843, 3, new int[]{4, 3, 3, 1, 3, 1, 1, 1}));
            table.add(new PatternEntry(844, 3, new int[]{3, 5, 1, 3, 2, 1, 1, 1}));
            table.add(new PatternEntry(845, 3, new int[]{3, 4, 2, 2, 3, 1, 1, 1}));
            table.add(new PatternEntry(846, 3, new int[]{3, 3, 3, 1, 4, 1, 1, 1}));
            table.add(new PatternEntry(847, 3, new int[]{2, 5, 1, 3, 3, 1, 1, 1}));
            table.add(new PatternEntry(848, 3, new int[]{2, 4, 2, 2, 4, 1, 1, 1}));
            table.add(new PatternEntry(849, 3, new int[]{2, 3, 3, 1, 5, 1, 1, 1}));
            table.add(new PatternEntry(850, 3, new int[]{1, 5, 1, 3, 4, 1, 1, 1}));
            table.add(new PatternEntry(851, 3, new int[]{1, 4, 2, 2, 5, 1, 1, 1}));
            table.add(new PatternEntry(852, 3, new int[]{1, 3, 3, 1, 6, 1, 1, 1}));
            table.add(new PatternEntry(853, 3, new int[]{1, 2, 4, 1, 1, 1, 4, 3}));
            table.add(new PatternEntry(854, 3, new int[]{2, 2, 4, 1, 1, 1, 5, 1}));
            table.add(new PatternEntry(855, 3, new int[]{1, 2, 4, 1, 1, 2, 4, 2}));
            table.add(new PatternEntry(856, 3, new int[]{1, 2, 4, 1, 1, 3, 4, 1}));
            table.add(new PatternEntry(857, 3, new int[]{1, 3, 3, 2, 1, 1, 5, 1}));
            table.add(new PatternEntry(858, 3, new int[]{1, 2, 4, 1, 2, 1, 5, 1}));
            table.add(new PatternEntry(859, 3, new int[]{1, 1, 5, 1, 1, 1, 3, 4}));
            table.add(new PatternEntry(860, 3, new int[]{2, 1, 5, 1, 1, 1, 4, 2}));
            table.add(new PatternEntry(861, 3, new int[]{1, 1, 5, 1, 1, 2, 3, 3}));
            table.add(new PatternEntry(862, 3, new int[]{2, 1, 5, 1, 1, 2, 4, 1}));
            table.add(new PatternEntry(863, 3, new int[]{1, 1, 5, 1, 1, 3, 3, 2}));
            table.add(new PatternEntry(864, 3, new int[]{1, 1, 5, 1, 1, 4, 3, 1}));
            table.add(new PatternEntry(865, 3, new int[]{1, 2, 4, 2, 1, 1, 4, 2}));
            table.add(new PatternEntry(866, 3, new int[]{1, 1, 5, 1, 2, 1, 4, 2}));
            table.add(new PatternEntry(867, 3, new int[]{1, 2, 4, 2, 1, 2, 4, 1}));
            table.add(new PatternEntry(868, 3, new int[]{1, 1, 5, 1, 2, 2, 4, 1}));
            table.add(new PatternEntry(869, 3, new int[]{1, 1, 5, 2, 1, 1, 3, 3}));
            table.add(new PatternEntry(870, 3, new int[]{2, 1, 5, 2, 1, 1, 4, 1}));
            table.add(new PatternEntry(871, 3, new int[]{1, 1, 5, 2, 1, 2, 3, 2}));
            table.add(new PatternEntry(872, 3, new int[]{1, 1, 5, 2, 1, 3, 3, 1}));
            table.add(new PatternEntry(873, 3, new int[]{1, 2, 4, 3, 1, 1, 4, 1}));
            table.add(new PatternEntry(874, 3, new int[]{1, 1, 5, 2, 2, 1, 4, 1}));
            table.add(new PatternEntry(875, 3, new int[]{1, 1, 5, 3, 1, 1, 3, 2}));
            table.add(new PatternEntry(876, 3, new int[]{1, 1, 5, 3, 1, 2, 3, 1}));
            table.add(new PatternEntry(877, 3, new int[]{1, 1, 5, 4, 1, 1, 3, 1}));
            table.add(new PatternEntry(878, 3, new int[]{3, 6, 1, 1, 2, 1, 1, 2}));
            table.add(new PatternEntry(879, 3, new int[]{3, 6, 1, 1, 2, 2, 1, 1}));
            table.add(new PatternEntry(880, 3, new int[]{2, 6, 1, 1, 3, 1, 1, 2}));
            table.add(new PatternEntry(881, 3, new int[]{2, 6, 1, 1, 3, 2, 1, 1}));
            table.add(new PatternEntry(882, 3, new int[]{1, 6, 1, 1, 4, 1, 1, 2}));
            table.add(new PatternEntry(883, 3, new int[]{1, 6, 1, 1, 4, 2, 1, 1}));
            table.add(new PatternEntry(884, 3, new int[]{4, 5, 2, 1, 2, 1, 1, 1}));
            table.add(new PatternEntry(885, 3, new int[]{3, 6, 1, 2, 2, 1, 1, 1}));
            table.add(new PatternEntry(886, 3, new int[]{3, 5, 2, 1, 3, 1, 1, 1}));
            table.add(new PatternEntry(887, 3, new int[]{2, 6, 1, 2, 3, 1, 1, 1}));
            table.add(new PatternEntry(888, 3, new int[]{2, 5, 2, 1, 4, 1, 1, 1}));
            table.add(new PatternEntry(889, 3, new int[]{1, 6, 1, 2, 4, 1, 1, 1}));
            table.add(new PatternEntry(890, 3, new int[]{1, 5, 2, 1, 5, 1, 1, 1}));
            table.add(new PatternEntry(891, 3, new int[]{1, 4, 3, 1, 1, 1, 5, 1}));
            table.add(new PatternEntry(892, 3, new int[]{1, 3, 4, 1, 1, 1, 4, 2}));
            table.add(new PatternEntry(893, 3, new int[]{1, 3, 4, 1, 1, 2, 4, 1}));
            table.add(new PatternEntry(894, 3, new int[]{1, 2, 5, 1, 1, 1, 3, 3}));
            table.add(new PatternEntry(895, 3, new int[]{2, 2, 5, 1, 1, 1, 4, 1}));
            table.add(new PatternEntry(896, 3, new int[]{1, 2, 5, 1, 1, 2, 3, 2}));
            table.add(new PatternEntry(897, 3, new int[]{1, 2, 5, 1, 1, 3, 3, 1}));
            table.add(new PatternEntry(898, 3, new int[]{1, 3, 4, 2, 1, 1, 4, 1}));
            table.add(new PatternEntry(899, 3, new int[]{1, 2, 5, 1, 2, 1, 4, 1}));
        }

        /**
         * Appends the last 29 entries, 900 to 928, in the same ascending order and with the same
         * second argument. Together with loadPatterns800To899, the table gains 129 consecutive
         * entries.
         */
        private void loadPatterns900To928() {
            // These rows follow the same rule: eight values summing to 17. For example,
            // 1+1+6+1+1+1+2+4 = 17.
            table.add(new PatternEntry(900, 3, new int[]{1, 1, 6, 1, 1, 1, 2, 4}));
            table.add(new PatternEntry(901, 3, new int[]{2, 1, 6, 1, 1, 1, 3, 2}));
            table.add(new PatternEntry(902, 3, new int[]{1, 1, 6, 1, 1, 2, 2, 3}));
            table.add(new PatternEntry(903, 3, new int[]{2, 1, 6, 1, 1, 2, 3, 1}));
            table.add(new PatternEntry(904, 3, new int[]{1, 1, 6, 1, 1, 3, 2, 2}));
            table.add(new PatternEntry(905, 3, new int[]{1, 1, 6, 1, 1, 4, 2, 1}));
            table.add(new PatternEntry(906, 3, new int[]{1, 2, 5, 2, 1, 1, 3, 2}));
            table.add(new PatternEntry(907, 3, new int[]{1, 1, 6, 1, 2, 1, 3, 2}));
            table.add(new PatternEntry(908, 3, new int[]{1, 2, 5, 2, 1, 2, 3, 1}));
            table.add(new PatternEntry(909, 3, new int[]{1, 1, 6, 1, 2, 2, 3, 1}));
            table.add(new PatternEntry(910, 3, new int[]{1, 1, 6, 2, 1, 1, 2, 3}));
            table.add(new PatternEntry(911, 3, new int[]{2, 1, 6, 2, 1, 1, 3, 1}));
            table.add(new PatternEntry(912, 3, new int[]{1, 1, 6, 2, 1, 2, 2, 2}));
            table.add(new PatternEntry(913, 3, new int[]{1, 1, 6, 2, 1, 3, 2, 1}));
            table.add(new PatternEntry(914, 3, new int[]{1, 2, 5, 3, 1, 1, 3, 1}));
            table.add(new PatternEntry(915, 3, new int[]{1, 1, 6, 2, 2, 1, 3, 1}));
            table.add(new PatternEntry(916, 3, new int[]{1, 1, 6, 3, 1, 1, 2, 2}));
            table.add(new PatternEntry(917, 3, new int[]{1, 1, 6, 3, 1, 2, 2, 1}));
            table.add(new PatternEntry(918, 3, new int[]{1, 4, 4, 1, 1, 1, 4, 1}));
            table.add(new PatternEntry(919, 3, new int[]{1, 3, 5, 1, 1, 1, 3, 2}));
            table.add(new PatternEntry(920, 3, new int[]{1, 3, 5, 1, 1, 2, 3, 1}));
            table.add(new PatternEntry(921, 3, new int[]{1, 2, 6, 1, 1, 1, 2, 3}));
            table.add(new PatternEntry(922, 3, new int[]{2, 2, 6, 1, 1, 1, 3, 1}));
            table.add(new PatternEntry(923, 3, new int[]{1, 2, 6, 1, 1, 2, 2, 2}));
            table.add(new PatternEntry(924, 3, new int[]{1, 2, 6, 1, 1, 3, 2, 1}));
            table.add(new PatternEntry(925, 3, new int[]{1, 3, 5, 2, 1, 1, 3, 1}));
            table.add(new PatternEntry(926, 3, new int[]{1, 2, 6, 1, 2, 1, 3, 1}));
            table.add(new PatternEntry(927, 3, new int[]{1, 2, 6, 2, 1, 1, 2, 2}));
            // 928 is the highest first argument either loader adds.
            table.add(new PatternEntry(928, 3, new int[]{1, 2, 6, 2, 1, 2, 2, 1}));
        }
    }
}
