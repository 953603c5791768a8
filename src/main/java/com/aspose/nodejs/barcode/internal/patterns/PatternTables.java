package com.aspose.nodejs.barcode.internal.patterns;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Comparator;
import java.util.Iterator;

public class PatternTables {

    // Orders entries by row count, then by data codeword count.
    public static class ElementComparator implements Comparator {
        public int compareElements(CodewordCapacity element, CodewordCapacity other) {
            // Uses an explicit three-way test instead of subtracting. A difference of two ints can
            // overflow and flip its sign, which would break the ordering.
            int match = element.getRows() > other.getRows() ? 1 : element.getRows() == other.getRows() ? 0 : -1;
            if (match == 0) {
                // Only consulted when the row counts tie. Entries equal on both counts compare as
                // 0, so a sort keeps no defined order between them.
                match = element.getDataCodewords() > other.getDataCodewords() ? 1 : element.getDataCodewords() == other.getDataCodewords() ? 0 : -1;
            }
            return match;
        }

        @Override
        public int compare(Object element, Object other) {
            // The raw Comparator accepts any Object. Passing anything other than a
            // CodewordCapacity fails with ClassCastException here.
            return compareElements((CodewordCapacity) element, (CodewordCapacity) other);
        }
    }

    public static final int LIMIT_A = 21;
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int MAX_ROWS = 10;
    /**
     * Equals the width total of every pattern in addSymbolPatterns, so editing one side without
     * the other makes the two disagree.
     */
    public static final int CODEWORD_MODULES = 17;

    /**
     * These holders are built when the class is initialised, in declaration order. Each getter
     * below then returns the same instance on every call, not a copy.
     */
    private static final PatternTable holder = new PatternTable();
    private static final EntryListHolder ENTRY_TABLE = new EntryListHolder();
    private static final KeyListHolder ROW_TABLE = new KeyListHolder();
    private static final PatternLoader DEFAULT_TABLE = new PatternLoader();

    public static SymbolTable getTable() {
        // Returns the holder's shared table itself. Any change made through it is seen by every
        // later caller.
        return holder.patterns;
    }

    public static SymbolTable getTableB() {
        return holder.evenPatterns;
    }

    public static SymbolTable getTableC() {
        return holder.oddPatterns;
    }

    public static ObjectList<CodewordCapacity> getEntries() {
        // This is the list that findMaxD scans. Adding or removing entries here changes what
        // findMaxD returns.
        return ENTRY_TABLE.entries;
    }

    // Largest data codeword count among the entries with the given row count, or -1 if none.
    public static int findMaxD(int row) {
        int maxD = -1;
        // Scans every entry, so the result does not depend on the list being sorted by
        // ElementComparator.
        Iterator iterator = getEntries().getIterator();
        while (iterator.hasNext()) {
            CodewordCapacity entry = (CodewordCapacity) iterator.next();
            // Because maxD starts at -1, a matching entry whose data codeword count is -1 or less
            // gives the same result as no match. A row with no entries also returns -1, so callers
            // must check for it before using the value.
            if (entry.getRows() == row && maxD < entry.getDataCodewords()) {
                maxD = entry.getDataCodewords();
            }
        }
        return maxD;
    }

    public static ObjectList<RegionSpec> getKeys() {
        return ROW_TABLE.rows;
    }

    public static PatternList getPatternTableA() {
        // Filled by addSymbolPatterns and the other steps of initPatterns, in the order those
        // calls are listed.
        return DEFAULT_TABLE.primaryTable;
    }

    public static PatternList getPatternTableB() {
        return DEFAULT_TABLE.table;
    }

    public static PatternList getPatternTableC() {
        return DEFAULT_TABLE.secondaryTable;
    }

    private static class PatternLoader {
        public PatternList primaryTable = null;
        public PatternList table = null;
        public PatternList secondaryTable = null;

        public PatternLoader() {
            // The loader runs once, while PatternTables is initialised, and in this order. Until
            // build and build2 run, table and secondaryTable are still null, so getPatternTableB
            // and getPatternTableC return whatever those steps leave there.
            initPatterns();
            build();
            build2();
        }

        private void initPatterns() {
            // This must be assigned before addSymbolPatterns runs, because that method adds
            // straight into it and would throw on a null list.
            this.primaryTable = new PatternList();
            addSymbolPatterns();
            populateTables();
            populate3();
            addPatterns3();
            populate4();
            registerPatterns();
            addMorePatterns();
            populateTables2();
            loadFirstPatterns();
            loadSecondPatterns();
        }

        private void addSymbolPatterns() {
            // Each entry holds eight widths from 1 to 6 that add up to CODEWORD_MODULES, for
            // example 3+1+1+1+1+1+3+6 = 17 and 5+1+1+1+6+1+1+1 = 17. Changing one width means
            // changing another to keep the total. The first argument runs 0 to 99 in the order
            // added here, and the second is 0 for every entry in this method.
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(0, 0, new int[]{3, 1, 1, 1, 1, 1, 3, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(1, 0, new int[]{4, 1, 1, 1, 1, 1, 4, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(2, 0, new int[]{5, 1, 1, 1, 1, 1, 5, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(3, 0, new int[]{3, 1, 1, 1, 1, 2, 3, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(4, 0, new int[]{4, 1, 1, 1, 1, 2, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(5, 0, new int[]{5, 1, 1, 1, 1, 2, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(6, 0, new int[]{2, 1, 1, 1, 1, 3, 2, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(7, 0, new int[]{3, 1, 1, 1, 1, 3, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(8, 0, new int[]{2, 1, 1, 1, 1, 4, 2, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(9, 0, new int[]{1, 1, 1, 1, 1, 5, 1, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(10, 0, new int[]{2, 1, 1, 1, 1, 5, 2, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(11, 0, new int[]{1, 1, 1, 1, 1, 6, 1, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(12, 0, new int[]{2, 1, 1, 1, 2, 1, 3, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(13, 0, new int[]{3, 1, 1, 1, 2, 1, 4, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(14, 0, new int[]{4, 1, 1, 1, 2, 1, 5, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(15, 0, new int[]{2, 1, 1, 1, 2, 2, 3, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(16, 0, new int[]{3, 1, 1, 1, 2, 2, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(17, 0, new int[]{4, 1, 1, 1, 2, 2, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(18, 0, new int[]{1, 1, 1, 1, 2, 3, 2, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(19, 0, new int[]{2, 1, 1, 1, 2, 3, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(20, 0, new int[]{1, 1, 1, 1, 2, 4, 2, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(21, 0, new int[]{1, 1, 1, 1, 3, 1, 3, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(22, 0, new int[]{2, 1, 1, 1, 3, 1, 4, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(23, 0, new int[]{3, 1, 1, 1, 3, 1, 5, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(24, 0, new int[]{1, 1, 1, 1, 3, 2, 3, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(25, 0, new int[]{2, 1, 1, 1, 3, 2, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(26, 0, new int[]{3, 1, 1, 1, 3, 2, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(27, 0, new int[]{1, 1, 1, 1, 3, 3, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(28, 0, new int[]{2, 1, 1, 1, 3, 3, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(29, 0, new int[]{1, 1, 1, 1, 4, 1, 4, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(30, 0, new int[]{2, 1, 1, 1, 4, 1, 5, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(31, 0, new int[]{1, 1, 1, 1, 4, 2, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(32, 0, new int[]{2, 1, 1, 1, 4, 2, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(33, 0, new int[]{1, 1, 1, 1, 5, 1, 5, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(34, 0, new int[]{5, 1, 1, 1, 6, 1, 1, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(35, 0, new int[]{3, 1, 1, 2, 1, 1, 3, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(36, 0, new int[]{4, 1, 1, 2, 1, 1, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(37, 0, new int[]{5, 1, 1, 2, 1, 1, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(38, 0, new int[]{2, 1, 1, 2, 1, 2, 2, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(39, 0, new int[]{3, 1, 1, 2, 1, 2, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(40, 0, new int[]{4, 1, 1, 2, 1, 2, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(41, 0, new int[]{2, 1, 1, 2, 1, 3, 2, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(42, 0, new int[]{3, 1, 1, 2, 1, 3, 3, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(43, 0, new int[]{1, 1, 1, 2, 1, 4, 1, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(44, 0, new int[]{2, 1, 1, 2, 1, 4, 2, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(45, 0, new int[]{3, 1, 1, 2, 1, 4, 3, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(46, 0, new int[]{1, 1, 1, 2, 1, 5, 1, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(47, 0, new int[]{2, 1, 1, 2, 1, 5, 2, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(48, 0, new int[]{1, 1, 1, 2, 1, 6, 1, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(49, 0, new int[]{2, 1, 1, 2, 2, 1, 3, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(50, 0, new int[]{3, 1, 1, 2, 2, 1, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(51, 0, new int[]{4, 1, 1, 2, 2, 1, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(52, 0, new int[]{1, 1, 1, 2, 2, 2, 2, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(53, 0, new int[]{2, 1, 1, 2, 2, 2, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(54, 0, new int[]{3, 1, 1, 2, 2, 2, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(55, 0, new int[]{1, 1, 1, 2, 2, 3, 2, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(56, 0, new int[]{2, 1, 1, 2, 2, 3, 3, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(57, 0, new int[]{3, 1, 1, 2, 2, 3, 4, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(58, 0, new int[]{1, 1, 1, 2, 2, 4, 2, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(59, 0, new int[]{2, 1, 1, 2, 2, 4, 3, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(60, 0, new int[]{1, 1, 1, 2, 3, 1, 3, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(61, 0, new int[]{2, 1, 1, 2, 3, 1, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(62, 0, new int[]{3, 1, 1, 2, 3, 1, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(63, 0, new int[]{1, 1, 1, 2, 3, 2, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(64, 0, new int[]{2, 1, 1, 2, 3, 2, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(65, 0, new int[]{1, 1, 1, 2, 3, 3, 3, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(66, 0, new int[]{2, 1, 1, 2, 3, 3, 4, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(67, 0, new int[]{1, 1, 1, 2, 4, 1, 4, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(68, 0, new int[]{2, 1, 1, 2, 4, 1, 5, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(69, 0, new int[]{1, 1, 1, 2, 4, 2, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(70, 0, new int[]{1, 1, 1, 2, 4, 3, 4, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(71, 0, new int[]{2, 1, 1, 3, 1, 1, 2, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(72, 0, new int[]{3, 1, 1, 3, 1, 1, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(73, 0, new int[]{4, 1, 1, 3, 1, 1, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(74, 0, new int[]{2, 1, 1, 3, 1, 2, 2, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(75, 0, new int[]{3, 1, 1, 3, 1, 2, 3, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(76, 0, new int[]{4, 1, 1, 3, 1, 2, 4, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(77, 0, new int[]{1, 1, 1, 3, 1, 3, 1, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(78, 0, new int[]{2, 1, 1, 3, 1, 3, 2, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(79, 0, new int[]{3, 1, 1, 3, 1, 3, 3, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(80, 0, new int[]{1, 1, 1, 3, 1, 4, 1, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(81, 0, new int[]{2, 1, 1, 3, 1, 4, 2, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(82, 0, new int[]{1, 1, 1, 3, 1, 5, 1, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(83, 0, new int[]{1, 1, 1, 3, 1, 6, 1, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(84, 0, new int[]{1, 1, 1, 3, 2, 1, 2, 6}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(85, 0, new int[]{2, 1, 1, 3, 2, 1, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(86, 0, new int[]{3, 1, 1, 3, 2, 1, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(87, 0, new int[]{1, 1, 1, 3, 2, 2, 2, 5}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(88, 0, new int[]{2, 1, 1, 3, 2, 2, 3, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(89, 0, new int[]{3, 1, 1, 3, 2, 2, 4, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(90, 0, new int[]{1, 1, 1, 3, 2, 3, 2, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(91, 0, new int[]{2, 1, 1, 3, 2, 3, 3, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(92, 0, new int[]{1, 1, 1, 3, 2, 4, 2, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(93, 0, new int[]{1, 1, 1, 3, 2, 5, 2, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(94, 0, new int[]{1, 1, 1, 3, 3, 1, 3, 4}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(95, 0, new int[]{2, 1, 1, 3, 3, 1, 4, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(96, 0, new int[]{1, 1, 1, 3, 3, 2, 3, 3}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(97, 0, new int[]{2, 1, 1, 3, 3, 2, 4, 1}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(98, 0, new int[]{1, 1, 1, 3, 3, 3, 3, 2}));
            this.primaryTable.add3(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(99, 0, new int[]{1, 1, 1, 3, 4, 1, 4, 2}));
        }
    }
}
