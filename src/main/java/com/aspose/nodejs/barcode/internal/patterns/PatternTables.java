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
            addPatterns200To299();
            addPatterns3();
            populate4();
            registerPatterns();
            addPatterns6();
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

        // Fills the primary table with the patterns of values 100 to 199.
        private void populateTables() {
            // Every pattern here has eight entries that add up to 17, e.g. 2+1+1+4+1+1+2+5 for
            // value 100. Each entry is added with 0 as its second argument, and the values run 100
            // to 199 in ascending order with no gaps. A new or edited row should keep the same
            // length and sum as its neighbours.
            primaryTable.add(new PatternEntry(100, 0, new int[] {2, 1, 1, 4, 1, 1, 2, 5 }));
            primaryTable.add(new PatternEntry(101, 0, new int[] {3, 1, 1, 4, 1, 1, 3, 3 }));
            primaryTable.add(new PatternEntry(102, 0, new int[] {4, 1, 1, 4, 1, 1, 4, 1 }));
            primaryTable.add(new PatternEntry(103, 0, new int[] {1, 1, 1, 4, 1, 2, 1, 6 }));
            primaryTable.add(new PatternEntry(104, 0, new int[] {2, 1, 1, 4, 1, 2, 2, 4 }));
            primaryTable.add(new PatternEntry(105, 0, new int[] {3, 1, 1, 4, 1, 2, 3, 2 }));
            primaryTable.add(new PatternEntry(106, 0, new int[] {1, 1, 1, 4, 1, 3, 1, 5 }));
            primaryTable.add(new PatternEntry(107, 0, new int[] {2, 1, 1, 4, 1, 3, 2, 3 }));
            primaryTable.add(new PatternEntry(108, 0, new int[] {3, 1, 1, 4, 1, 3, 3, 1 }));
            primaryTable.add(new PatternEntry(109, 0, new int[] {1, 1, 1, 4, 1, 4, 1, 4 }));
            primaryTable.add(new PatternEntry(110, 0, new int[] {2, 1, 1, 4, 1, 4, 2, 2 }));
            primaryTable.add(new PatternEntry(111, 0, new int[] {1, 1, 1, 4, 1, 5, 1, 3 }));
            primaryTable.add(new PatternEntry(112, 0, new int[] {2, 1, 1, 4, 1, 5, 2, 1 }));
            primaryTable.add(new PatternEntry(113, 0, new int[] {1, 1, 1, 4, 2, 1, 2, 5 }));
            primaryTable.add(new PatternEntry(114, 0, new int[] {2, 1, 1, 4, 2, 1, 3, 3 }));
            primaryTable.add(new PatternEntry(115, 0, new int[] {3, 1, 1, 4, 2, 1, 4, 1 }));
            primaryTable.add(new PatternEntry(116, 0, new int[] {1, 1, 1, 4, 2, 2, 2, 4 }));
            primaryTable.add(new PatternEntry(117, 0, new int[] {2, 1, 1, 4, 2, 2, 3, 2 }));
            primaryTable.add(new PatternEntry(118, 0, new int[] {1, 1, 1, 4, 2, 3, 2, 3 }));
            primaryTable.add(new PatternEntry(119, 0, new int[] {2, 1, 1, 4, 2, 3, 3, 1 }));
            primaryTable.add(new PatternEntry(120, 0, new int[] {1, 1, 1, 4, 2, 4, 2, 2 }));
            primaryTable.add(new PatternEntry(121, 0, new int[] {1, 1, 1, 4, 2, 5, 2, 1 }));
            primaryTable.add(new PatternEntry(122, 0, new int[] {2, 1, 1, 4, 3, 1, 4, 1 }));
            primaryTable.add(new PatternEntry(123, 0, new int[] {1, 1, 1, 4, 3, 3, 3, 1 }));
            primaryTable.add(new PatternEntry(124, 0, new int[] {1, 1, 1, 5, 1, 1, 1, 6 }));
            primaryTable.add(new PatternEntry(125, 0, new int[] {2, 1, 1, 5, 1, 1, 2, 4 }));
            primaryTable.add(new PatternEntry(126, 0, new int[] {3, 1, 1, 5, 1, 1, 3, 2 }));
            primaryTable.add(new PatternEntry(127, 0, new int[] {1, 1, 1, 5, 1, 2, 1, 5 }));
            primaryTable.add(new PatternEntry(128, 0, new int[] {2, 1, 1, 5, 1, 2, 2, 3 }));
            primaryTable.add(new PatternEntry(129, 0, new int[] {3, 1, 1, 5, 1, 2, 3, 1 }));
            primaryTable.add(new PatternEntry(130, 0, new int[] {1, 1, 1, 5, 1, 3, 1, 4 }));
            primaryTable.add(new PatternEntry(131, 0, new int[] {2, 1, 1, 5, 1, 3, 2, 2 }));
            primaryTable.add(new PatternEntry(132, 0, new int[] {1, 1, 1, 5, 1, 4, 1, 3 }));
            primaryTable.add(new PatternEntry(133, 0, new int[] {2, 1, 1, 5, 1, 4, 2, 1 }));
            primaryTable.add(new PatternEntry(134, 0, new int[] {1, 1, 1, 5, 1, 5, 1, 2 }));
            primaryTable.add(new PatternEntry(135, 0, new int[] {1, 1, 1, 5, 2, 1, 2, 4 }));
            primaryTable.add(new PatternEntry(136, 0, new int[] {1, 1, 1, 5, 2, 2, 2, 3 }));
            primaryTable.add(new PatternEntry(137, 0, new int[] {1, 1, 1, 5, 2, 3, 2, 2 }));
            primaryTable.add(new PatternEntry(138, 0, new int[] {1, 1, 1, 6, 1, 1, 1, 5 }));
            primaryTable.add(new PatternEntry(139, 0, new int[] {3, 1, 1, 6, 1, 1, 3, 1 }));
            primaryTable.add(new PatternEntry(140, 0, new int[] {2, 1, 1, 6, 1, 2, 2, 2 }));
            primaryTable.add(new PatternEntry(141, 0, new int[] {2, 1, 1, 6, 1, 3, 2, 1 }));
            primaryTable.add(new PatternEntry(142, 0, new int[] {1, 1, 1, 6, 1, 5, 1, 1 }));
            primaryTable.add(new PatternEntry(143, 0, new int[] {3, 2, 1, 1, 1, 1, 3, 5 }));
            primaryTable.add(new PatternEntry(144, 0, new int[] {4, 2, 1, 1, 1, 1, 4, 3 }));
            primaryTable.add(new PatternEntry(145, 0, new int[] {5, 2, 1, 1, 1, 1, 5, 1 }));
            primaryTable.add(new PatternEntry(146, 0, new int[] {2, 2, 1, 1, 1, 2, 2, 6 }));
            primaryTable.add(new PatternEntry(147, 0, new int[] {3, 2, 1, 1, 1, 2, 3, 4 }));
            primaryTable.add(new PatternEntry(148, 0, new int[] {4, 2, 1, 1, 1, 2, 4, 2 }));
            primaryTable.add(new PatternEntry(149, 0, new int[] {2, 2, 1, 1, 1, 3, 2, 5 }));
            primaryTable.add(new PatternEntry(150, 0, new int[] {3, 2, 1, 1, 1, 3, 3, 3 }));
            primaryTable.add(new PatternEntry(151, 0, new int[] {4, 2, 1, 1, 1, 3, 4, 1 }));
            primaryTable.add(new PatternEntry(152, 0, new int[] {1, 2, 1, 1, 1, 4, 1, 6 }));
            primaryTable.add(new PatternEntry(153, 0, new int[] {2, 2, 1, 1, 1, 4, 2, 4 }));
            primaryTable.add(new PatternEntry(154, 0, new int[] {1, 2, 1, 1, 1, 5, 1, 5 }));
            primaryTable.add(new PatternEntry(155, 0, new int[] {2, 2, 1, 1, 2, 1, 3, 5 }));
            primaryTable.add(new PatternEntry(156, 0, new int[] {3, 2, 1, 1, 2, 1, 4, 3 }));
            primaryTable.add(new PatternEntry(157, 0, new int[] {4, 2, 1, 1, 2, 1, 5, 1 }));
            primaryTable.add(new PatternEntry(158, 0, new int[] {1, 2, 1, 1, 2, 2, 2, 6 }));
            primaryTable.add(new PatternEntry(159, 0, new int[] {2, 2, 1, 1, 2, 2, 3, 4 }));
            primaryTable.add(new PatternEntry(160, 0, new int[] {3, 2, 1, 1, 2, 2, 4, 2 }));
            primaryTable.add(new PatternEntry(161, 0, new int[] {1, 2, 1, 1, 2, 3, 2, 5 }));
            primaryTable.add(new PatternEntry(162, 0, new int[] {2, 2, 1, 1, 2, 3, 3, 3 }));
            primaryTable.add(new PatternEntry(163, 0, new int[] {1, 2, 1, 1, 2, 4, 2, 4 }));
            primaryTable.add(new PatternEntry(164, 0, new int[] {1, 2, 1, 1, 2, 5, 2, 3 }));
            primaryTable.add(new PatternEntry(165, 0, new int[] {1, 2, 1, 1, 3, 1, 3, 5 }));
            primaryTable.add(new PatternEntry(166, 0, new int[] {2, 2, 1, 1, 3, 1, 4, 3 }));
            primaryTable.add(new PatternEntry(167, 0, new int[] {3, 2, 1, 1, 3, 1, 5, 1 }));
            primaryTable.add(new PatternEntry(168, 0, new int[] {1, 2, 1, 1, 3, 2, 3, 4 }));
            primaryTable.add(new PatternEntry(169, 0, new int[] {2, 2, 1, 1, 3, 2, 4, 2 }));
            primaryTable.add(new PatternEntry(170, 0, new int[] {1, 2, 1, 1, 3, 3, 3, 3 }));
            primaryTable.add(new PatternEntry(171, 0, new int[] {1, 2, 1, 1, 3, 4, 3, 2 }));
            primaryTable.add(new PatternEntry(172, 0, new int[] {1, 2, 1, 1, 4, 1, 4, 3 }));
            primaryTable.add(new PatternEntry(173, 0, new int[] {2, 2, 1, 1, 4, 1, 5, 1 }));
            primaryTable.add(new PatternEntry(174, 0, new int[] {1, 2, 1, 1, 4, 2, 4, 2 }));
            primaryTable.add(new PatternEntry(175, 0, new int[] {1, 2, 1, 1, 5, 1, 5, 1 }));
            primaryTable.add(new PatternEntry(176, 0, new int[] {3, 1, 2, 1, 1, 1, 2, 6 }));
            primaryTable.add(new PatternEntry(177, 0, new int[] {4, 1, 2, 1, 1, 1, 3, 4 }));
            primaryTable.add(new PatternEntry(178, 0, new int[] {5, 1, 2, 1, 1, 1, 4, 2 }));
            primaryTable.add(new PatternEntry(179, 0, new int[] {3, 1, 2, 1, 1, 2, 2, 5 }));
            primaryTable.add(new PatternEntry(180, 0, new int[] {4, 1, 2, 1, 1, 2, 3, 3 }));
            primaryTable.add(new PatternEntry(181, 0, new int[] {5, 1, 2, 1, 1, 2, 4, 1 }));
            primaryTable.add(new PatternEntry(182, 0, new int[] {2, 1, 2, 1, 1, 3, 1, 6 }));
            primaryTable.add(new PatternEntry(183, 0, new int[] {3, 1, 2, 1, 1, 3, 2, 4 }));
            primaryTable.add(new PatternEntry(184, 0, new int[] {4, 1, 2, 1, 1, 3, 3, 2 }));
            primaryTable.add(new PatternEntry(185, 0, new int[] {2, 1, 2, 1, 1, 4, 1, 5 }));
            primaryTable.add(new PatternEntry(186, 0, new int[] {3, 1, 2, 1, 1, 4, 2, 3 }));
            primaryTable.add(new PatternEntry(187, 0, new int[] {4, 1, 2, 1, 1, 4, 3, 1 }));
            primaryTable.add(new PatternEntry(188, 0, new int[] {2, 1, 2, 1, 1, 5, 1, 4 }));
            primaryTable.add(new PatternEntry(189, 0, new int[] {3, 1, 2, 1, 1, 5, 2, 2 }));
            primaryTable.add(new PatternEntry(190, 0, new int[] {2, 2, 1, 2, 1, 1, 2, 6 }));
            primaryTable.add(new PatternEntry(191, 0, new int[] {3, 2, 1, 2, 1, 1, 3, 4 }));
            primaryTable.add(new PatternEntry(192, 0, new int[] {4, 2, 1, 2, 1, 1, 4, 2 }));
            primaryTable.add(new PatternEntry(193, 0, new int[] {2, 1, 2, 1, 2, 1, 2, 6 }));
            primaryTable.add(new PatternEntry(194, 0, new int[] {2, 2, 1, 2, 1, 2, 2, 5 }));
            primaryTable.add(new PatternEntry(195, 0, new int[] {3, 2, 1, 2, 1, 2, 3, 3 }));
            primaryTable.add(new PatternEntry(196, 0, new int[] {4, 2, 1, 2, 1, 2, 4, 1 }));
            primaryTable.add(new PatternEntry(197, 0, new int[] {2, 1, 2, 1, 2, 2, 2, 5 }));
            primaryTable.add(new PatternEntry(198, 0, new int[] {3, 1, 2, 1, 2, 2, 3, 3 }));
            primaryTable.add(new PatternEntry(199, 0, new int[] {4, 1, 2, 1, 2, 2, 4, 1 }));
        }

        // Adds the entries with codes 200 to 299 to the primary table.
        private void addPatterns200To299() {
            // Every width array in this method has eight values that sum to 17. For example, code
            // 200 gives 1+1+2+1+2+3+1+6 = 17, and code 234 gives 5+1+2+2+1+1+4+1 = 17. Changing
            // one width without offsetting another breaks that shared total.
            primaryTable.add((new PatternEntry(200, 0, new int[] { 1, 1, 2, 1, 2, 3, 1, 6 })));
            primaryTable.add((new PatternEntry(201, 0, new int[] { 1, 2, 1, 2, 1, 4, 1, 5 })));
            primaryTable.add((new PatternEntry(202, 0, new int[] { 2, 2, 1, 2, 1, 4, 2, 3 })));
            primaryTable.add((new PatternEntry(203, 0, new int[] { 3, 2, 1, 2, 1, 4, 3, 1 })));
            primaryTable.add((new PatternEntry(204, 0, new int[] { 1, 1, 2, 1, 2, 4, 1, 5 })));
            primaryTable.add((new PatternEntry(205, 0, new int[] { 2, 1, 2, 1, 2, 4, 2, 3 })));
            primaryTable.add((new PatternEntry(206, 0, new int[] { 1, 1, 2, 1, 2, 5, 1, 4 })));
            primaryTable.add((new PatternEntry(207, 0, new int[] { 1, 2, 1, 2, 2, 1, 2, 6 })));
            primaryTable.add((new PatternEntry(208, 0, new int[] { 2, 2, 1, 2, 2, 1, 3, 4 })));
            primaryTable.add((new PatternEntry(209, 0, new int[] { 3, 2, 1, 2, 2, 1, 4, 2 })));
            primaryTable.add((new PatternEntry(210, 0, new int[] { 1, 1, 2, 1, 3, 1, 2, 6 })));
            primaryTable.add((new PatternEntry(211, 0, new int[] { 1, 2, 1, 2, 2, 2, 2, 5 })));
            primaryTable.add((new PatternEntry(212, 0, new int[] { 2, 2, 1, 2, 2, 2, 3, 3 })));
            primaryTable.add((new PatternEntry(213, 0, new int[] { 3, 2, 1, 2, 2, 2, 4, 1 })));
            primaryTable.add((new PatternEntry(214, 0, new int[] { 1, 1, 2, 1, 3, 2, 2, 5 })));
            primaryTable.add((new PatternEntry(215, 0, new int[] { 2, 1, 2, 1, 3, 2, 3, 3 })));
            primaryTable.add((new PatternEntry(216, 0, new int[] { 3, 1, 2, 1, 3, 2, 4, 1 })));
            primaryTable.add((new PatternEntry(217, 0, new int[] { 1, 1, 2, 1, 3, 3, 2, 4 })));
            primaryTable.add((new PatternEntry(218, 0, new int[] { 1, 2, 1, 2, 2, 4, 2, 3 })));
            primaryTable.add((new PatternEntry(219, 0, new int[] { 1, 1, 2, 1, 3, 4, 2, 3 })));
            primaryTable.add((new PatternEntry(220, 0, new int[] { 1, 2, 1, 2, 3, 1, 3, 4 })));
            primaryTable.add((new PatternEntry(221, 0, new int[] { 2, 2, 1, 2, 3, 1, 4, 2 })));
            primaryTable.add((new PatternEntry(222, 0, new int[] { 1, 1, 2, 1, 4, 1, 3, 4 })));
            primaryTable.add((new PatternEntry(223, 0, new int[] { 1, 2, 1, 2, 3, 2, 3, 3 })));
            primaryTable.add((new PatternEntry(224, 0, new int[] { 2, 2, 1, 2, 3, 2, 4, 1 })));
            primaryTable.add((new PatternEntry(225, 0, new int[] { 1, 1, 2, 1, 4, 2, 3, 3 })));
            primaryTable.add((new PatternEntry(226, 0, new int[] { 2, 1, 2, 1, 4, 2, 4, 1 })));
            primaryTable.add((new PatternEntry(227, 0, new int[] { 1, 1, 2, 1, 4, 3, 3, 2 })));
            primaryTable.add((new PatternEntry(228, 0, new int[] { 1, 2, 1, 2, 4, 1, 4, 2 })));
            primaryTable.add((new PatternEntry(229, 0, new int[] { 1, 1, 2, 1, 5, 1, 4, 2 })));
            primaryTable.add((new PatternEntry(230, 0, new int[] { 1, 2, 1, 2, 4, 2, 4, 1 })));
            primaryTable.add((new PatternEntry(231, 0, new int[] { 1, 1, 2, 1, 5, 2, 4, 1 })));
            primaryTable.add((new PatternEntry(232, 0, new int[] { 3, 1, 2, 2, 1, 1, 2, 5 })));
            primaryTable.add((new PatternEntry(233, 0, new int[] { 4, 1, 2, 2, 1, 1, 3, 3 })));
            primaryTable.add((new PatternEntry(234, 0, new int[] { 5, 1, 2, 2, 1, 1, 4, 1 })));
            primaryTable.add((new PatternEntry(235, 0, new int[] { 2, 1, 2, 2, 1, 2, 1, 6 })));
            primaryTable.add((new PatternEntry(236, 0, new int[] { 3, 1, 2, 2, 1, 2, 2, 4 })));
            primaryTable.add((new PatternEntry(237, 0, new int[] { 4, 1, 2, 2, 1, 2, 3, 2 })));
            primaryTable.add((new PatternEntry(238, 0, new int[] { 2, 1, 2, 2, 1, 3, 1, 5 })));
            primaryTable.add((new PatternEntry(239, 0, new int[] { 3, 1, 2, 2, 1, 3, 2, 3 })));
            primaryTable.add((new PatternEntry(240, 0, new int[] { 4, 1, 2, 2, 1, 3, 3, 1 })));
            primaryTable.add((new PatternEntry(241, 0, new int[] { 2, 1, 2, 2, 1, 4, 1, 4 })));
            primaryTable.add((new PatternEntry(242, 0, new int[] { 3, 1, 2, 2, 1, 4, 2, 2 })));
            primaryTable.add((new PatternEntry(243, 0, new int[] { 2, 1, 2, 2, 1, 5, 1, 3 })));
            primaryTable.add((new PatternEntry(244, 0, new int[] { 2, 1, 2, 2, 1, 6, 1, 2 })));
            primaryTable.add((new PatternEntry(245, 0, new int[] { 2, 2, 1, 3, 1, 1, 2, 5 })));
            primaryTable.add((new PatternEntry(246, 0, new int[] { 3, 2, 1, 3, 1, 1, 3, 3 })));
            primaryTable.add((new PatternEntry(247, 0, new int[] { 4, 2, 1, 3, 1, 1, 4, 1 })));
            primaryTable.add((new PatternEntry(248, 0, new int[] { 2, 1, 2, 2, 2, 1, 2, 5 })));
            primaryTable.add((new PatternEntry(249, 0, new int[] { 2, 2, 1, 3, 1, 2, 2, 4 })));
            primaryTable.add((new PatternEntry(250, 0, new int[] { 3, 2, 1, 3, 1, 2, 3, 2 })));
            primaryTable.add((new PatternEntry(251, 0, new int[] { 1, 1, 2, 2, 2, 2, 1, 6 })));
            primaryTable.add((new PatternEntry(252, 0, new int[] { 1, 2, 1, 3, 1, 3, 1, 5 })));
            primaryTable.add((new PatternEntry(253, 0, new int[] { 3, 1, 2, 2, 2, 2, 3, 2 })));
            primaryTable.add((new PatternEntry(254, 0, new int[] { 3, 2, 1, 3, 1, 3, 3, 1 })));
            primaryTable.add((new PatternEntry(255, 0, new int[] { 1, 1, 2, 2, 2, 3, 1, 5 })));
            primaryTable.add((new PatternEntry(256, 0, new int[] { 1, 2, 1, 3, 1, 4, 1, 4 })));
            primaryTable.add((new PatternEntry(257, 0, new int[] { 2, 2, 1, 3, 1, 4, 2, 2 })));
            primaryTable.add((new PatternEntry(258, 0, new int[] { 1, 1, 2, 2, 2, 4, 1, 4 })));
            primaryTable.add((new PatternEntry(259, 0, new int[] { 2, 1, 2, 2, 2, 4, 2, 2 })));
            primaryTable.add((new PatternEntry(260, 0, new int[] { 2, 2, 1, 3, 1, 5, 2, 1 })));
            primaryTable.add((new PatternEntry(261, 0, new int[] { 1, 2, 1, 3, 1, 6, 1, 2 })));
            primaryTable.add((new PatternEntry(262, 0, new int[] { 1, 2, 1, 3, 2, 1, 2, 5 })));
            primaryTable.add((new PatternEntry(263, 0, new int[] { 2, 2, 1, 3, 2, 1, 3, 3 })));
            primaryTable.add((new PatternEntry(264, 0, new int[] { 3, 2, 1, 3, 2, 1, 4, 1 })));
            primaryTable.add((new PatternEntry(265, 0, new int[] { 1, 1, 2, 2, 3, 1, 2, 5 })));
            primaryTable.add((new PatternEntry(266, 0, new int[] { 1, 2, 1, 3, 2, 2, 2, 4 })));
            primaryTable.add((new PatternEntry(267, 0, new int[] { 2, 2, 1, 3, 2, 2, 3, 2 })));
            primaryTable.add((new PatternEntry(268, 0, new int[] { 1, 1, 2, 2, 3, 2, 2, 4 })));
            primaryTable.add((new PatternEntry(269, 0, new int[] { 2, 1, 2, 2, 3, 2, 3, 2 })));
            primaryTable.add((new PatternEntry(270, 0, new int[] { 2, 2, 1, 3, 2, 3, 3, 1 })));
            primaryTable.add((new PatternEntry(271, 0, new int[] { 1, 1, 2, 2, 3, 3, 2, 3 })));
            primaryTable.add((new PatternEntry(272, 0, new int[] { 1, 2, 1, 3, 2, 4, 2, 2 })));
            primaryTable.add((new PatternEntry(273, 0, new int[] { 1, 2, 1, 3, 2, 5, 2, 1 })));
            primaryTable.add((new PatternEntry(274, 0, new int[] { 1, 2, 1, 3, 3, 1, 3, 3 })));
            primaryTable.add((new PatternEntry(275, 0, new int[] { 2, 2, 1, 3, 3, 1, 4, 1 })));
            primaryTable.add((new PatternEntry(276, 0, new int[] { 1, 1, 2, 2, 4, 1, 3, 3 })));
            primaryTable.add((new PatternEntry(277, 0, new int[] { 1, 2, 1, 3, 3, 2, 3, 2 })));
            primaryTable.add((new PatternEntry(278, 0, new int[] { 1, 1, 2, 2, 4, 2, 3, 2 })));
            primaryTable.add((new PatternEntry(279, 0, new int[] { 1, 2, 1, 3, 3, 3, 3, 1 })));
            primaryTable.add((new PatternEntry(280, 0, new int[] { 1, 1, 2, 2, 4, 3, 3, 1 })));
            primaryTable.add((new PatternEntry(281, 0, new int[] { 1, 1, 2, 2, 5, 1, 4, 1 })));
            primaryTable.add((new PatternEntry(282, 0, new int[] { 2, 1, 2, 3, 1, 1, 1, 6 })));
            primaryTable.add((new PatternEntry(283, 0, new int[] { 3, 1, 2, 3, 1, 1, 2, 4 })));
            primaryTable.add((new PatternEntry(284, 0, new int[] { 4, 1, 2, 3, 1, 1, 3, 2 })));
            primaryTable.add((new PatternEntry(285, 0, new int[] { 2, 1, 2, 3, 1, 2, 1, 5 })));
            primaryTable.add((new PatternEntry(286, 0, new int[] { 3, 1, 2, 3, 1, 2, 2, 3 })));
            primaryTable.add((new PatternEntry(287, 0, new int[] { 4, 1, 2, 3, 1, 2, 3, 1 })));
            primaryTable.add((new PatternEntry(288, 0, new int[] { 2, 1, 2, 3, 1, 3, 1, 4 })));
            primaryTable.add((new PatternEntry(289, 0, new int[] { 3, 1, 2, 3, 1, 3, 2, 2 })));
            primaryTable.add((new PatternEntry(290, 0, new int[] { 2, 1, 2, 3, 1, 4, 1, 3 })));
            primaryTable.add((new PatternEntry(291, 0, new int[] { 3, 1, 2, 3, 1, 4, 2, 1 })));
            primaryTable.add((new PatternEntry(292, 0, new int[] { 2, 1, 2, 3, 1, 5, 1, 2 })));
            primaryTable.add((new PatternEntry(293, 0, new int[] { 2, 1, 2, 3, 1, 6, 1, 1 })));
            primaryTable.add((new PatternEntry(294, 0, new int[] { 1, 2, 1, 4, 1, 1, 1, 6 })));
            primaryTable.add((new PatternEntry(295, 0, new int[] { 2, 2, 1, 4, 1, 1, 2, 4 })));
            primaryTable.add((new PatternEntry(296, 0, new int[] { 3, 2, 1, 4, 1, 1, 3, 2 })));
            primaryTable.add((new PatternEntry(297, 0, new int[] { 1, 1, 2, 3, 2, 1, 1, 6 })));
            primaryTable.add((new PatternEntry(298, 0, new int[] { 1, 2, 1, 4, 1, 2, 1, 5 })));
            primaryTable.add((new PatternEntry(299, 0, new int[] { 2, 2, 1, 4, 1, 2, 2, 3 })));
        }

        // Registers the bar/space width patterns for entries 300 to 399.
        private void addPatterns3() {
            // Every width array below has eight values, each from 1 to 6, that add up to
            // CODEWORD_MODULES. For entry 300: 3+2+1+4+1+2+3+1 = 17. If an edited row breaks this
            // sum, it no longer matches that constant. The second constructor argument is 0 for
            // every entry from 300 to 399.
            primaryTable.add(new PatternEntry(300, 0, new int[]{3, 2, 1, 4, 1, 2, 3, 1}));
            primaryTable.add(new PatternEntry(301, 0, new int[]{1, 1, 2, 3, 2, 2, 1, 5}));
            primaryTable.add(new PatternEntry(302, 0, new int[]{2, 1, 2, 3, 2, 2, 2, 3}));

            primaryTable.add(new PatternEntry(303, 0, new int[]{3, 1, 2, 3, 2, 2, 3, 1}));
            primaryTable.add(new PatternEntry(304, 0, new int[]{1, 1, 2, 3, 2, 3, 1, 4}));
            primaryTable.add(new PatternEntry(305, 0, new int[]{1, 2, 1, 4, 1, 4, 1, 3}));

            primaryTable.add(new PatternEntry(306, 0, new int[]{2, 2, 1, 4, 1, 4, 2, 1}));
            primaryTable.add(new PatternEntry(307, 0, new int[]{1, 1, 2, 3, 2, 4, 1, 3}));
            primaryTable.add(new PatternEntry(308, 0, new int[]{2, 1, 2, 3, 2, 4, 2, 1}));

            primaryTable.add(new PatternEntry(309, 0, new int[]{1, 1, 2, 3, 2, 5, 1, 2}));
            primaryTable.add(new PatternEntry(310, 0, new int[]{1, 2, 1, 4, 2, 1, 2, 4}));
            primaryTable.add(new PatternEntry(311, 0, new int[]{2, 2, 1, 4, 2, 1, 3, 2}));

            primaryTable.add(new PatternEntry(312, 0, new int[]{1, 1, 2, 3, 3, 1, 2, 4}));
            primaryTable.add(new PatternEntry(313, 0, new int[]{1, 2, 1, 4, 2, 2, 2, 3}));
            primaryTable.add(new PatternEntry(314, 0, new int[]{2, 2, 1, 4, 2, 2, 3, 1}));

            primaryTable.add(new PatternEntry(315, 0, new int[]{1, 1, 2, 3, 3, 2, 2, 3}));
            primaryTable.add(new PatternEntry(316, 0, new int[]{2, 1, 2, 3, 3, 2, 3, 1}));
            primaryTable.add(new PatternEntry(317, 0, new int[]{1, 1, 2, 3, 3, 3, 2, 2}));

            primaryTable.add(new PatternEntry(318, 0, new int[]{1, 2, 1, 4, 2, 4, 2, 1}));
            primaryTable.add(new PatternEntry(319, 0, new int[]{1, 1, 2, 3, 3, 4, 2, 1}));
            primaryTable.add(new PatternEntry(320, 0, new int[]{1, 1, 2, 3, 4, 1, 3, 2}));

            primaryTable.add(new PatternEntry(321, 0, new int[]{1, 1, 2, 3, 4, 2, 3, 1}));
            primaryTable.add(new PatternEntry(322, 0, new int[]{2, 1, 2, 4, 1, 1, 1, 5}));
            primaryTable.add(new PatternEntry(323, 0, new int[]{3, 1, 2, 4, 1, 1, 2, 3}));

            primaryTable.add(new PatternEntry(324, 0, new int[]{4, 1, 2, 4, 1, 1, 3, 1}));
            primaryTable.add(new PatternEntry(325, 0, new int[]{2, 1, 2, 4, 1, 2, 1, 4}));
            primaryTable.add(new PatternEntry(326, 0, new int[]{3, 1, 2, 4, 1, 2, 2, 2}));

            primaryTable.add(new PatternEntry(327, 0, new int[]{2, 1, 2, 4, 1, 3, 1, 3}));
            primaryTable.add(new PatternEntry(328, 0, new int[]{3, 1, 2, 4, 1, 3, 2, 1}));
            primaryTable.add(new PatternEntry(329, 0, new int[]{2, 1, 2, 4, 1, 4, 1, 2}));

            primaryTable.add(new PatternEntry(330, 0, new int[]{2, 1, 2, 4, 1, 5, 1, 1}));
            primaryTable.add(new PatternEntry(331, 0, new int[]{1, 2, 1, 5, 1, 1, 1, 5}));
            primaryTable.add(new PatternEntry(332, 0, new int[]{2, 2, 1, 5, 1, 1, 2, 3}));

            primaryTable.add(new PatternEntry(333, 0, new int[]{3, 2, 1, 5, 1, 1, 3, 1}));
            primaryTable.add(new PatternEntry(334, 0, new int[]{1, 1, 2, 4, 2, 1, 1, 5}));
            primaryTable.add(new PatternEntry(335, 0, new int[]{1, 2, 1, 5, 1, 2, 1, 4}));

            primaryTable.add(new PatternEntry(336, 0, new int[]{2, 2, 1, 5, 1, 2, 2, 2}));
            primaryTable.add(new PatternEntry(337, 0, new int[]{1, 1, 2, 4, 2, 2, 1, 4}));
            primaryTable.add(new PatternEntry(338, 0, new int[]{2, 1, 2, 4, 2, 2, 2, 2}));

            primaryTable.add(new PatternEntry(339, 0, new int[]{2, 2, 1, 5, 1, 3, 2, 1}));
            primaryTable.add(new PatternEntry(340, 0, new int[]{1, 1, 2, 4, 2, 3, 1, 3}));
            primaryTable.add(new PatternEntry(341, 0, new int[]{1, 2, 1, 5, 1, 4, 1, 2}));

            primaryTable.add(new PatternEntry(342, 0, new int[]{1, 1, 2, 4, 2, 4, 1, 2}));
            primaryTable.add(new PatternEntry(343, 0, new int[]{1, 2, 1, 5, 1, 5, 1, 1}));
            primaryTable.add(new PatternEntry(344, 0, new int[]{1, 2, 1, 5, 2, 1, 2, 3}));

            primaryTable.add(new PatternEntry(345, 0, new int[]{1, 1, 2, 4, 3, 1, 2, 3}));
            primaryTable.add(new PatternEntry(346, 0, new int[]{1, 1, 2, 4, 3, 2, 2, 2}));
            primaryTable.add(new PatternEntry(347, 0, new int[]{1, 1, 2, 4, 3, 3, 2, 1}));

            primaryTable.add(new PatternEntry(348, 0, new int[]{3, 1, 2, 5, 1, 1, 2, 2}));
            primaryTable.add(new PatternEntry(349, 0, new int[]{3, 1, 2, 5, 1, 2, 2, 1}));
            primaryTable.add(new PatternEntry(350, 0, new int[]{2, 1, 2, 5, 1, 4, 1, 1}));

            primaryTable.add(new PatternEntry(351, 0, new int[]{2, 2, 1, 6, 1, 1, 2, 2}));
            primaryTable.add(new PatternEntry(352, 0, new int[]{1, 2, 1, 6, 1, 2, 1, 3}));
            primaryTable.add(new PatternEntry(353, 0, new int[]{1, 1, 2, 5, 2, 2, 1, 3}));

            primaryTable.add(new PatternEntry(354, 0, new int[]{1, 1, 2, 5, 2, 3, 1, 2}));
            primaryTable.add(new PatternEntry(355, 0, new int[]{1, 1, 2, 5, 2, 4, 1, 1}));
            primaryTable.add(new PatternEntry(356, 0, new int[]{2, 3, 1, 1, 1, 1, 2, 6}));

            primaryTable.add(new PatternEntry(357, 0, new int[]{3, 3, 1, 1, 1, 1, 3, 4}));
            primaryTable.add(new PatternEntry(358, 0, new int[]{4, 3, 1, 1, 1, 1, 4, 2}));
            primaryTable.add(new PatternEntry(359, 0, new int[]{2, 3, 1, 1, 1, 2, 2, 5}));

            primaryTable.add(new PatternEntry(360, 0, new int[]{3, 3, 1, 1, 1, 2, 3, 3}));
            primaryTable.add(new PatternEntry(361, 0, new int[]{1, 3, 1, 1, 1, 3, 1, 6}));
            primaryTable.add(new PatternEntry(362, 0, new int[]{2, 3, 1, 1, 1, 3, 2, 4}));

            primaryTable.add(new PatternEntry(363, 0, new int[]{3, 3, 1, 1, 1, 3, 3, 2}));
            primaryTable.add(new PatternEntry(364, 0, new int[]{1, 3, 1, 1, 1, 4, 1, 5}));
            primaryTable.add(new PatternEntry(365, 0, new int[]{2, 3, 1, 1, 1, 4, 2, 3}));

            primaryTable.add(new PatternEntry(366, 0, new int[]{1, 3, 1, 1, 1, 5, 1, 4}));
            primaryTable.add(new PatternEntry(367, 0, new int[]{1, 3, 1, 1, 1, 6, 1, 3}));
            primaryTable.add(new PatternEntry(368, 0, new int[]{1, 3, 1, 1, 2, 1, 2, 6}));

            primaryTable.add(new PatternEntry(369, 0, new int[]{2, 3, 1, 1, 2, 1, 3, 4}));
            primaryTable.add(new PatternEntry(370, 0, new int[]{3, 3, 1, 1, 2, 1, 4, 2}));
            primaryTable.add(new PatternEntry(371, 0, new int[]{1, 3, 1, 1, 2, 2, 2, 5}));

            primaryTable.add(new PatternEntry(372, 0, new int[]{2, 3, 1, 1, 2, 2, 3, 3}));
            primaryTable.add(new PatternEntry(373, 0, new int[]{3, 3, 1, 1, 2, 2, 4, 1}));
            primaryTable.add(new PatternEntry(374, 0, new int[]{1, 3, 1, 1, 2, 3, 2, 4}));

            primaryTable.add(new PatternEntry(375, 0, new int[]{2, 3, 1, 1, 2, 3, 3, 2}));
            primaryTable.add(new PatternEntry(376, 0, new int[]{1, 3, 1, 1, 2, 4, 2, 3}));
            primaryTable.add(new PatternEntry(377, 0, new int[]{1, 3, 1, 1, 2, 5, 2, 2}));

            primaryTable.add(new PatternEntry(378, 0, new int[]{1, 3, 1, 1, 3, 1, 3, 4}));
            primaryTable.add(new PatternEntry(379, 0, new int[]{2, 3, 1, 1, 3, 1, 4, 2}));
            primaryTable.add(new PatternEntry(380, 0, new int[]{1, 3, 1, 1, 3, 2, 3, 3}));

            primaryTable.add(new PatternEntry(381, 0, new int[]{2, 3, 1, 1, 3, 2, 4, 1}));
            primaryTable.add(new PatternEntry(382, 0, new int[]{1, 3, 1, 1, 3, 3, 3, 2}));
            primaryTable.add(new PatternEntry(383, 0, new int[]{1, 3, 1, 1, 4, 1, 4, 2}));

            primaryTable.add(new PatternEntry(384, 0, new int[]{1, 3, 1, 1, 4, 2, 4, 1}));
            primaryTable.add(new PatternEntry(385, 0, new int[]{3, 2, 2, 1, 1, 1, 2, 5}));
            primaryTable.add(new PatternEntry(386, 0, new int[]{4, 2, 2, 1, 1, 1, 3, 3}));

            primaryTable.add(new PatternEntry(387, 0, new int[]{5, 2, 2, 1, 1, 1, 4, 1}));
            primaryTable.add(new PatternEntry(388, 0, new int[]{2, 2, 2, 1, 1, 2, 1, 6}));
            primaryTable.add(new PatternEntry(389, 0, new int[]{3, 2, 2, 1, 1, 2, 2, 4}));

            primaryTable.add(new PatternEntry(390, 0, new int[]{4, 2, 2, 1, 1, 2, 3, 2}));
            primaryTable.add(new PatternEntry(391, 0, new int[]{2, 2, 2, 1, 1, 3, 1, 5}));
            primaryTable.add(new PatternEntry(392, 0, new int[]{3, 2, 2, 1, 1, 3, 2, 3}));

            primaryTable.add(new PatternEntry(393, 0, new int[]{4, 2, 2, 1, 1, 3, 3, 1}));
            primaryTable.add(new PatternEntry(394, 0, new int[]{2, 2, 2, 1, 1, 4, 1, 4}));
            primaryTable.add(new PatternEntry(395, 0, new int[]{3, 2, 2, 1, 1, 4, 2, 2}));

            primaryTable.add(new PatternEntry(396, 0, new int[]{2, 2, 2, 1, 1, 5, 1, 3}));
            primaryTable.add(new PatternEntry(397, 0, new int[]{3, 2, 2, 1, 1, 5, 2, 1}));
            primaryTable.add(new PatternEntry(398, 0, new int[]{2, 3, 1, 2, 1, 1, 2, 5}));

            // This is the last entry of the range. Ids run from 300 to 399 in ascending order with
            // no gaps or repeats, 100 entries in all.
            primaryTable.add(new PatternEntry(399, 0, new int[]{3, 3, 1, 2, 1, 1, 3, 3}));
        }

        // Adds the entries 400 to 499, each with its eight element widths, to the primary table.
        private void populate4() {
            // Every width array in this block sums to 17, for example 4+3+1+2+1+1+4+1 = 17 here
            // and 4+1+3+2+1+1+2+3 = 17 for 499. A new or edited row that breaks that total would
            // differ from all its neighbours.
            this.primaryTable.add(new PatternEntry(400, 0, new int[] {4,3,1,2,1,1,4,1}));
            this.primaryTable.add(new PatternEntry(401, 0, new int[] {2,2,2,1,2,1,2,5}));
            this.primaryTable.add(new PatternEntry(402, 0, new int[] {2,3,1,2,1,2,2,4}));
            this.primaryTable.add(new PatternEntry(403, 0, new int[] {3,3,1,2,1,2,3,2}));
            this.primaryTable.add(new PatternEntry(404, 0, new int[] {1,2,2,1,2,2,1,6}));
            this.primaryTable.add(new PatternEntry(405, 0, new int[] {1,3,1,2,1,3,1,5}));
            this.primaryTable.add(new PatternEntry(406, 0, new int[] {3,2,2,1,2,2,3,2}));
            this.primaryTable.add(new PatternEntry(407, 0, new int[] {3,3,1,2,1,3,3,1}));
            this.primaryTable.add(new PatternEntry(408, 0, new int[] {1,2,2,1,2,3,1,5}));
            this.primaryTable.add(new PatternEntry(409, 0, new int[] {2,2,2,1,2,3,2,3}));
            this.primaryTable.add(new PatternEntry(410, 0, new int[] {2,3,1,2,1,4,2,2}));
            this.primaryTable.add(new PatternEntry(411, 0, new int[] {1,2,2,1,2,4,1,4}));
            this.primaryTable.add(new PatternEntry(412, 0, new int[] {1,3,1,2,1,5,1,3}));
            this.primaryTable.add(new PatternEntry(413, 0, new int[] {1,2,2,1,2,5,1,3}));
            this.primaryTable.add(new PatternEntry(414, 0, new int[] {1,3,1,2,2,1,2,5}));
            this.primaryTable.add(new PatternEntry(415, 0, new int[] {2,3,1,2,2,1,3,3}));
            this.primaryTable.add(new PatternEntry(416, 0, new int[] {3,3,1,2,2,1,4,1}));
            this.primaryTable.add(new PatternEntry(417, 0, new int[] {1,2,2,1,3,1,2,5}));
            this.primaryTable.add(new PatternEntry(418, 0, new int[] {1,3,1,2,2,2,2,4}));
            this.primaryTable.add(new PatternEntry(419, 0, new int[] {3,2,2,1,3,1,4,1}));
            this.primaryTable.add(new PatternEntry(420, 0, new int[] {1,2,2,1,3,2,2,4}));
            this.primaryTable.add(new PatternEntry(421, 0, new int[] {2,2,2,1,3,2,3,2}));
            this.primaryTable.add(new PatternEntry(422, 0, new int[] {2,3,1,2,2,3,3,1}));
            this.primaryTable.add(new PatternEntry(423, 0, new int[] {1,2,2,1,3,3,2,3}));
            this.primaryTable.add(new PatternEntry(424, 0, new int[] {1,3,1,2,2,4,2,2}));
            this.primaryTable.add(new PatternEntry(425, 0, new int[] {1,2,2,1,3,4,2,2}));
            this.primaryTable.add(new PatternEntry(426, 0, new int[] {1,3,1,2,3,1,3,3}));
            this.primaryTable.add(new PatternEntry(427, 0, new int[] {2,3,1,2,3,1,4,1}));
            this.primaryTable.add(new PatternEntry(428, 0, new int[] {1,2,2,1,4,1,3,3}));
            this.primaryTable.add(new PatternEntry(429, 0, new int[] {1,3,1,2,3,2,3,2}));
            this.primaryTable.add(new PatternEntry(430, 0, new int[] {1,2,2,1,4,2,3,2}));
            this.primaryTable.add(new PatternEntry(431, 0, new int[] {1,3,1,2,3,3,3,1}));
            this.primaryTable.add(new PatternEntry(432, 0, new int[] {1,3,1,2,4,1,4,1}));
            this.primaryTable.add(new PatternEntry(433, 0, new int[] {1,2,2,1,5,1,4,1}));
            this.primaryTable.add(new PatternEntry(434, 0, new int[] {3,1,3,1,1,1,1,6}));
            this.primaryTable.add(new PatternEntry(435, 0, new int[] {4,1,3,1,1,1,2,4}));
            this.primaryTable.add(new PatternEntry(436, 0, new int[] {5,1,3,1,1,1,3,2}));
            this.primaryTable.add(new PatternEntry(437, 0, new int[] {3,1,3,1,1,2,1,5}));
            this.primaryTable.add(new PatternEntry(438, 0, new int[] {4,1,3,1,1,2,2,3}));
            this.primaryTable.add(new PatternEntry(439, 0, new int[] {5,1,3,1,1,2,3,1}));
            this.primaryTable.add(new PatternEntry(440, 0, new int[] {3,1,3,1,1,3,1,4}));
            this.primaryTable.add(new PatternEntry(441, 0, new int[] {4,1,3,1,1,3,2,2}));
            this.primaryTable.add(new PatternEntry(442, 0, new int[] {3,1,3,1,1,4,1,3}));
            this.primaryTable.add(new PatternEntry(443, 0, new int[] {4,1,3,1,1,4,2,1}));
            this.primaryTable.add(new PatternEntry(444, 0, new int[] {3,1,3,1,1,5,1,2}));
            this.primaryTable.add(new PatternEntry(445, 0, new int[] {2,2,2,2,1,1,1,6}));
            this.primaryTable.add(new PatternEntry(446, 0, new int[] {3,2,2,2,1,1,2,4}));
            this.primaryTable.add(new PatternEntry(447, 0, new int[] {4,2,2,2,1,1,3,2}));
            this.primaryTable.add(new PatternEntry(448, 0, new int[] {2,1,3,1,2,1,1,6}));
            this.primaryTable.add(new PatternEntry(449, 0, new int[] {2,2,2,2,1,2,1,5}));
            this.primaryTable.add(new PatternEntry(450, 0, new int[] {4,1,3,1,2,1,3,2}));
            this.primaryTable.add(new PatternEntry(451, 0, new int[] {4,2,2,2,1,2,3,1}));
            this.primaryTable.add(new PatternEntry(452, 0, new int[] {2,1,3,1,2,2,1,5}));
            this.primaryTable.add(new PatternEntry(453, 0, new int[] {3,1,3,1,2,2,2,3}));
            this.primaryTable.add(new PatternEntry(454, 0, new int[] {4,1,3,1,2,2,3,1}));
            this.primaryTable.add(new PatternEntry(455, 0, new int[] {2,1,3,1,2,3,1,4}));
            this.primaryTable.add(new PatternEntry(456, 0, new int[] {2,2,2,2,1,4,1,3}));
            this.primaryTable.add(new PatternEntry(457, 0, new int[] {3,2,2,2,1,4,2,1}));
            this.primaryTable.add(new PatternEntry(458, 0, new int[] {2,1,3,1,2,4,1,3}));
            this.primaryTable.add(new PatternEntry(459, 0, new int[] {3,1,3,1,2,4,2,1}));
            this.primaryTable.add(new PatternEntry(460, 0, new int[] {2,2,2,2,1,6,1,1}));
            this.primaryTable.add(new PatternEntry(461, 0, new int[] {1,3,1,3,1,1,1,6}));
            this.primaryTable.add(new PatternEntry(462, 0, new int[] {2,3,1,3,1,1,2,4}));
            this.primaryTable.add(new PatternEntry(463, 0, new int[] {3,3,1,3,1,1,3,2}));
            this.primaryTable.add(new PatternEntry(464, 0, new int[] {1,2,2,2,2,1,1,6}));
            this.primaryTable.add(new PatternEntry(465, 0, new int[] {1,3,1,3,1,2,1,5}));
            this.primaryTable.add(new PatternEntry(466, 0, new int[] {2,3,1,3,1,2,2,3}));
            this.primaryTable.add(new PatternEntry(467, 0, new int[] {3,3,1,3,1,2,3,1}));
            this.primaryTable.add(new PatternEntry(468, 0, new int[] {1,1,3,1,3,1,1,6}));
            this.primaryTable.add(new PatternEntry(469, 0, new int[] {1,2,2,2,2,2,1,5}));
            this.primaryTable.add(new PatternEntry(470, 0, new int[] {2,2,2,2,2,2,2,3}));
            this.primaryTable.add(new PatternEntry(471, 0, new int[] {3,2,2,2,2,2,3,1}));
            this.primaryTable.add(new PatternEntry(472, 0, new int[] {1,1,3,1,3,2,1,5}));
            this.primaryTable.add(new PatternEntry(473, 0, new int[] {2,1,3,1,3,2,2,3}));
            this.primaryTable.add(new PatternEntry(474, 0, new int[] {3,1,3,1,3,2,3,1}));
            this.primaryTable.add(new PatternEntry(475, 0, new int[] {2,3,1,3,1,4,2,1}));
            this.primaryTable.add(new PatternEntry(476, 0, new int[] {1,1,3,1,3,3,1,4}));
            this.primaryTable.add(new PatternEntry(477, 0, new int[] {1,2,2,2,2,4,1,3}));
            this.primaryTable.add(new PatternEntry(478, 0, new int[] {2,2,2,2,2,4,2,1}));
            this.primaryTable.add(new PatternEntry(479, 0, new int[] {1,1,3,1,3,4,1,3}));
            this.primaryTable.add(new PatternEntry(480, 0, new int[] {1,3,1,3,1,6,1,1}));
            this.primaryTable.add(new PatternEntry(481, 0, new int[] {1,3,1,3,2,1,2,4}));
            this.primaryTable.add(new PatternEntry(482, 0, new int[] {2,3,1,3,2,1,3,2}));
            this.primaryTable.add(new PatternEntry(483, 0, new int[] {1,2,2,2,3,1,2,4}));
            this.primaryTable.add(new PatternEntry(484, 0, new int[] {1,3,1,3,2,2,2,3}));
            this.primaryTable.add(new PatternEntry(485, 0, new int[] {2,3,1,3,2,2,3,1}));
            this.primaryTable.add(new PatternEntry(486, 0, new int[] {1,1,3,1,4,1,2,4}));
            this.primaryTable.add(new PatternEntry(487, 0, new int[] {1,2,2,2,3,2,2,3}));
            this.primaryTable.add(new PatternEntry(488, 0, new int[] {2,2,2,2,3,2,3,1}));
            this.primaryTable.add(new PatternEntry(489, 0, new int[] {1,1,3,1,4,2,2,3}));
            this.primaryTable.add(new PatternEntry(490, 0, new int[] {2,1,3,1,4,2,3,1}));
            this.primaryTable.add(new PatternEntry(491, 0, new int[] {1,3,1,3,2,4,2,1}));
            this.primaryTable.add(new PatternEntry(492, 0, new int[] {1,2,2,2,3,4,2,1}));
            this.primaryTable.add(new PatternEntry(493, 0, new int[] {1,3,1,3,3,1,3,2}));
            this.primaryTable.add(new PatternEntry(494, 0, new int[] {1,2,2,2,4,1,3,2}));
            this.primaryTable.add(new PatternEntry(495, 0, new int[] {1,3,1,3,3,2,3,1}));
            this.primaryTable.add(new PatternEntry(496, 0, new int[] {1,1,3,1,5,1,3,2}));
            this.primaryTable.add(new PatternEntry(497, 0, new int[] {1,2,2,2,4,2,3,1}));
            this.primaryTable.add(new PatternEntry(498, 0, new int[] {3,1,3,2,1,1,1,5}));
            this.primaryTable.add(new PatternEntry(499, 0, new int[] {4,1,3,2,1,1,2,3}));
        }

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

        // Registers the bar/space width patterns for codes 600 to 699.
        private void addPatterns6() {
            primaryTable.add(new PatternEntry(600, 0, new int[] { 1, 4, 1, 1, 1, 5, 1, 3 }));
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

        // Fills the primary table with the bar/space width patterns for values 800 to 899.
        private void loadFirstPatterns() {
            // Each entry takes a value, a second argument that is 0 in every entry of this table,
            // and eight element widths. Widths run from 1 to 6, and every row's widths sum to 17.
            // Here 2+1+4+3+3+2+1+1 = 17. A row whose length or total differs from eight and 17
            // breaks the pattern shared by all its neighbours. Values start at 0x320 = 800 and
            // rise by one per line up to 0x383 = 899, which gives 100 entries with no gaps or
            // repeats.
            this.primaryTable.add(new PatternEntry(0x320, 0, new int[] { 2, 1, 4, 3, 3, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x321, 0, new int[] { 1, 3, 2, 5, 2, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x322, 0, new int[] { 1, 2, 3, 4, 3, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x323, 0, new int[] { 1, 1, 4, 3, 4, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x324, 0, new int[] { 1, 1, 4, 3, 4, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x325, 0, new int[] { 1, 5, 1, 1, 1, 1, 1, 6 }));
            this.primaryTable.add(new PatternEntry(0x326, 0, new int[] { 1, 5, 1, 1, 1, 2, 1, 5 }));
            this.primaryTable.add(new PatternEntry(0x327, 0, new int[] { 2, 5, 1, 1, 1, 2, 2, 3 }));
            this.primaryTable.add(new PatternEntry(0x328, 0, new int[] { 1, 5, 1, 1, 1, 3, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x329, 0, new int[] { 1, 5, 1, 1, 1, 4, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x32A, 0, new int[] { 1, 5, 1, 1, 1, 5, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x32B, 0, new int[] { 1, 5, 1, 1, 2, 1, 2, 4 }));
            this.primaryTable.add(new PatternEntry(0x32C, 0, new int[] { 1, 5, 1, 1, 2, 2, 2, 3 }));
            this.primaryTable.add(new PatternEntry(0x32D, 0, new int[] { 1, 5, 1, 1, 2, 3, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x32E, 0, new int[] { 1, 5, 1, 1, 2, 4, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x32F, 0, new int[] { 1, 5, 1, 1, 3, 1, 3, 2 }));
            this.primaryTable.add(new PatternEntry(0x330, 0, new int[] { 1, 5, 1, 1, 3, 2, 3, 1 }));
            this.primaryTable.add(new PatternEntry(0x331, 0, new int[] { 2, 4, 2, 1, 1, 1, 1, 5 }));
            this.primaryTable.add(new PatternEntry(0x332, 0, new int[] { 2, 4, 2, 1, 1, 2, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x333, 0, new int[] { 3, 4, 2, 1, 1, 2, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x334, 0, new int[] { 2, 4, 2, 1, 1, 3, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x335, 0, new int[] { 3, 4, 2, 1, 1, 3, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x336, 0, new int[] { 2, 4, 2, 1, 1, 4, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x337, 0, new int[] { 2, 4, 2, 1, 1, 5, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x338, 0, new int[] { 1, 5, 1, 2, 1, 1, 1, 5 }));
            this.primaryTable.add(new PatternEntry(0x339, 0, new int[] { 2, 5, 1, 2, 1, 1, 2, 3 }));
            this.primaryTable.add(new PatternEntry(0x33A, 0, new int[] { 1, 4, 2, 1, 2, 1, 1, 5 }));
            this.primaryTable.add(new PatternEntry(0x33B, 0, new int[] { 2, 4, 2, 1, 2, 1, 2, 3 }));
            this.primaryTable.add(new PatternEntry(0x33C, 0, new int[] { 2, 5, 1, 2, 1, 2, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x33D, 0, new int[] { 1, 4, 2, 1, 2, 2, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x33E, 0, new int[] { 2, 4, 2, 1, 2, 2, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x33F, 0, new int[] { 1, 4, 2, 1, 2, 3, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x340, 0, new int[] { 2, 4, 2, 1, 2, 3, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x341, 0, new int[] { 1, 4, 2, 1, 2, 4, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x342, 0, new int[] { 1, 5, 1, 2, 1, 5, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x343, 0, new int[] { 1, 4, 2, 1, 2, 5, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x344, 0, new int[] { 1, 5, 1, 2, 2, 1, 2, 3 }));
            this.primaryTable.add(new PatternEntry(0x345, 0, new int[] { 2, 5, 1, 2, 2, 1, 3, 1 }));
            this.primaryTable.add(new PatternEntry(0x346, 0, new int[] { 1, 4, 2, 1, 3, 1, 2, 3 }));
            this.primaryTable.add(new PatternEntry(0x347, 0, new int[] { 2, 4, 2, 1, 3, 1, 3, 1 }));
            this.primaryTable.add(new PatternEntry(0x348, 0, new int[] { 1, 4, 2, 1, 3, 2, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x349, 0, new int[] { 1, 5, 1, 2, 2, 3, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x34A, 0, new int[] { 1, 4, 2, 1, 3, 3, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x34B, 0, new int[] { 1, 5, 1, 2, 3, 1, 3, 1 }));
            this.primaryTable.add(new PatternEntry(0x34C, 0, new int[] { 1, 4, 2, 1, 4, 1, 3, 1 }));
            this.primaryTable.add(new PatternEntry(0x34D, 0, new int[] { 3, 3, 3, 1, 1, 1, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x34E, 0, new int[] { 3, 3, 3, 1, 1, 2, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x34F, 0, new int[] { 3, 3, 3, 1, 1, 3, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x350, 0, new int[] { 3, 3, 3, 1, 1, 4, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x351, 0, new int[] { 2, 4, 2, 2, 1, 1, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x352, 0, new int[] { 2, 3, 3, 1, 2, 1, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x353, 0, new int[] { 3, 3, 3, 1, 2, 1, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x354, 0, new int[] { 3, 4, 2, 2, 1, 2, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x355, 0, new int[] { 2, 3, 3, 1, 2, 2, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x356, 0, new int[] { 3, 3, 3, 1, 2, 2, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x357, 0, new int[] { 2, 3, 3, 1, 2, 3, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x358, 0, new int[] { 2, 4, 2, 2, 1, 4, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x359, 0, new int[] { 2, 3, 3, 1, 2, 4, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x35A, 0, new int[] { 1, 5, 1, 3, 1, 1, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x35B, 0, new int[] { 1, 4, 2, 2, 2, 1, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x35C, 0, new int[] { 1, 5, 1, 3, 1, 2, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x35D, 0, new int[] { 2, 5, 1, 3, 1, 2, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x35E, 0, new int[] { 1, 3, 3, 1, 3, 1, 1, 4 }));
            this.primaryTable.add(new PatternEntry(0x35F, 0, new int[] { 1, 4, 2, 2, 2, 2, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x360, 0, new int[] { 1, 5, 1, 3, 1, 3, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x361, 0, new int[] { 1, 3, 3, 1, 3, 2, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x362, 0, new int[] { 1, 4, 2, 2, 2, 3, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x363, 0, new int[] { 1, 5, 1, 3, 1, 4, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x364, 0, new int[] { 1, 3, 3, 1, 3, 3, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x365, 0, new int[] { 1, 4, 2, 2, 2, 4, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x366, 0, new int[] { 1, 5, 1, 3, 2, 1, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x367, 0, new int[] { 1, 4, 2, 2, 3, 1, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x368, 0, new int[] { 1, 5, 1, 3, 2, 2, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x369, 0, new int[] { 1, 3, 3, 1, 4, 1, 2, 2 }));
            this.primaryTable.add(new PatternEntry(0x36A, 0, new int[] { 1, 4, 2, 2, 3, 2, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x36B, 0, new int[] { 1, 3, 3, 1, 4, 2, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x36C, 0, new int[] { 4, 2, 4, 1, 1, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x36D, 0, new int[] { 4, 2, 4, 1, 1, 2, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x36E, 0, new int[] { 4, 2, 4, 1, 1, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x36F, 0, new int[] { 3, 3, 3, 2, 1, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x370, 0, new int[] { 3, 2, 4, 1, 2, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x371, 0, new int[] { 4, 2, 4, 1, 2, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x372, 0, new int[] { 3, 2, 4, 1, 2, 2, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x373, 0, new int[] { 3, 3, 3, 2, 1, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x374, 0, new int[] { 3, 2, 4, 1, 2, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x375, 0, new int[] { 2, 4, 2, 3, 1, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x376, 0, new int[] { 3, 4, 2, 3, 1, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x377, 0, new int[] { 2, 3, 3, 2, 2, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x378, 0, new int[] { 3, 3, 3, 2, 2, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x379, 0, new int[] { 2, 2, 4, 1, 3, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x37A, 0, new int[] { 2, 3, 3, 2, 2, 2, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x37B, 0, new int[] { 2, 4, 2, 3, 1, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x37C, 0, new int[] { 2, 2, 4, 1, 3, 2, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x37D, 0, new int[] { 2, 3, 3, 2, 2, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x37E, 0, new int[] { 2, 2, 4, 1, 3, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x37F, 0, new int[] { 1, 5, 1, 4, 1, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x380, 0, new int[] { 2, 5, 1, 4, 1, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x381, 0, new int[] { 1, 4, 2, 3, 2, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x382, 0, new int[] { 2, 4, 2, 3, 2, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x383, 0, new int[] { 1, 3, 3, 2, 3, 1, 1, 3 }));
        }

        // Fills the primary table with the bar/space width patterns for values 900 to 928.
        private void loadSecondPatterns() {
            // Picks up at 0x384 = 900, directly after the last value added by loadFirstPatterns.
            // The list holds values in ascending insertion order only when loadFirstPatterns runs
            // first. Rows have the same shape as before: eight widths summing to 17, as in
            // 1+4+2+3+2+2+1+2 = 17.
            this.primaryTable.add(new PatternEntry(0x384, 0, new int[] { 1, 4, 2, 3, 2, 2, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x385, 0, new int[] { 1, 5, 1, 4, 1, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x386, 0, new int[] { 1, 2, 4, 1, 4, 1, 1, 3 }));
            this.primaryTable.add(new PatternEntry(0x387, 0, new int[] { 1, 3, 3, 2, 3, 2, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x388, 0, new int[] { 1, 4, 2, 3, 2, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x389, 0, new int[] { 1, 2, 4, 1, 4, 2, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x38A, 0, new int[] { 1, 3, 3, 2, 3, 3, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x38B, 0, new int[] { 1, 5, 1, 4, 2, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x38C, 0, new int[] { 1, 4, 2, 3, 3, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x38D, 0, new int[] { 1, 3, 3, 2, 4, 1, 2, 1 }));
            this.primaryTable.add(new PatternEntry(0x38E, 0, new int[] { 1, 2, 4, 1, 5, 1, 2, 1 }));
            // Rows from here to the end start with wider leading elements, reaching 5, but the
            // total still comes to 17: 5+1+5+1+1+1+1+2 = 17.
            this.primaryTable.add(new PatternEntry(0x38F, 0, new int[] { 5, 1, 5, 1, 1, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x390, 0, new int[] { 5, 1, 5, 1, 1, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x391, 0, new int[] { 4, 2, 4, 2, 1, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x392, 0, new int[] { 4, 1, 5, 1, 2, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x393, 0, new int[] { 4, 2, 4, 2, 1, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x394, 0, new int[] { 4, 1, 5, 1, 2, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x395, 0, new int[] { 3, 3, 3, 3, 1, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x396, 0, new int[] { 3, 2, 4, 2, 2, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x397, 0, new int[] { 3, 3, 3, 3, 1, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x398, 0, new int[] { 3, 1, 5, 1, 3, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x399, 0, new int[] { 3, 2, 4, 2, 2, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x39A, 0, new int[] { 3, 1, 5, 1, 3, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x39B, 0, new int[] { 2, 4, 2, 4, 1, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x39C, 0, new int[] { 2, 3, 3, 3, 2, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x39D, 0, new int[] { 2, 4, 2, 4, 1, 2, 1, 1 }));
            this.primaryTable.add(new PatternEntry(0x39E, 0, new int[] { 2, 2, 4, 2, 3, 1, 1, 2 }));
            this.primaryTable.add(new PatternEntry(0x39F, 0, new int[] { 2, 3, 3, 3, 2, 2, 1, 1 }));
            // 0x3A0 = 928 is the last value added. This method contributes 29 entries (900 to
            // 928), so the two loaders together cover 129 consecutive values from 800 to 928.
            this.primaryTable.add(new PatternEntry(0x3A0, 0, new int[] { 2, 1, 5, 1, 4, 1, 1, 2 }));
        }

        /**
         * Fills the primary pattern table from blocks 1 to 10. Only table is assigned here.
         */
        private void build() {
            // Each call replaces any earlier table with a fresh list, so calling build twice does
            // not duplicate entries.
            table = new PatternList();
            // The blocks append in sequence, so reordering these calls reorders the entries in the
            // list.
            addPatternBlock1();
            loadPatterns2();
            populate5();
            populate6();
            addPatterns5();
            loadPatterns3();
            populate7();
            addCluster3Patterns();
            loadPatterns800To899();
            loadPatterns900To928();
        }

        /**
         * Adds entries 0 through 99 in ascending order of the first argument. Since build starts
         * from an empty list, each entry's first argument equals its position in the table.
         */
        private void addPatternBlock1() {
            // Every width array in this block has eight entries that add up to 17; for example
            // 5+1+1+1+1+1+2+5 = 17 and 3+1+1+2+3+4+2+1 = 17. A new row whose widths sum to
            // anything else breaks that pattern. The second argument is 3 for every entry here.
            table.add(new PatternEntry(0, 3, new int[] {5,1,1,1,1,1,2,5}));
            table.add(new PatternEntry(1, 3, new int[] {6,1,1,1,1,1,3,3}));
            table.add(new PatternEntry(2, 3, new int[] {4,1,1,1,1,2,1,6}));
            table.add(new PatternEntry(3, 3, new int[] {5,1,1,1,1,2,2,4}));
            table.add(new PatternEntry(4, 3, new int[] {6,1,1,1,1,2,3,2}));
            table.add(new PatternEntry(5, 3, new int[] {4,1,1,1,1,3,1,5}));
            table.add(new PatternEntry(6, 3, new int[] {5,1,1,1,1,3,2,3}));
            table.add(new PatternEntry(7, 3, new int[] {6,1,1,1,1,3,3,1}));
            table.add(new PatternEntry(8, 3, new int[] {4,1,1,1,1,4,1,4}));
            table.add(new PatternEntry(9, 3, new int[] {5,1,1,1,1,4,2,2}));
            table.add(new PatternEntry(10, 3, new int[] {4,1,1,1,1,5,1,3}));
            table.add(new PatternEntry(11, 3, new int[] {5,1,1,1,1,5,2,1}));
            table.add(new PatternEntry(12, 3, new int[] {4,1,1,1,1,6,1,2}));
            table.add(new PatternEntry(13, 3, new int[] {4,1,1,1,2,1,2,5}));
            table.add(new PatternEntry(14, 3, new int[] {5,1,1,1,2,1,3,3}));
            table.add(new PatternEntry(15, 3, new int[] {6,1,1,1,2,1,4,1}));
            table.add(new PatternEntry(16, 3, new int[] {3,1,1,1,2,2,1,6}));
            table.add(new PatternEntry(17, 3, new int[] {4,1,1,1,2,2,2,4}));
            table.add(new PatternEntry(18, 3, new int[] {5,1,1,1,2,2,3,2}));
            table.add(new PatternEntry(19, 3, new int[] {3,1,1,1,2,3,1,5}));
            table.add(new PatternEntry(20, 3, new int[] {4,1,1,1,2,3,2,3}));
            table.add(new PatternEntry(21, 3, new int[] {5,1,1,1,2,3,3,1}));
            table.add(new PatternEntry(22, 3, new int[] {3,1,1,1,2,4,1,4}));
            table.add(new PatternEntry(23, 3, new int[] {4,1,1,1,2,4,2,2}));
            table.add(new PatternEntry(24, 3, new int[] {3,1,1,1,2,5,1,3}));
            table.add(new PatternEntry(25, 3, new int[] {4,1,1,1,2,5,2,1}));
            table.add(new PatternEntry(26, 3, new int[] {3,1,1,1,2,6,1,2}));
            table.add(new PatternEntry(27, 3, new int[] {3,1,1,1,3,1,2,5}));
            table.add(new PatternEntry(28, 3, new int[] {4,1,1,1,3,1,3,3}));
            table.add(new PatternEntry(29, 3, new int[] {5,1,1,1,3,1,4,1}));
            table.add(new PatternEntry(30, 3, new int[] {2,1,1,1,3,2,1,6}));
            table.add(new PatternEntry(31, 3, new int[] {3,1,1,1,3,2,2,4}));
            table.add(new PatternEntry(32, 3, new int[] {4,1,1,1,3,2,3,2}));
            table.add(new PatternEntry(33, 3, new int[] {2,1,1,1,3,3,1,5}));
            table.add(new PatternEntry(34, 3, new int[] {3,1,1,1,3,3,2,3}));
            table.add(new PatternEntry(35, 3, new int[] {4,1,1,1,3,3,3,1}));
            table.add(new PatternEntry(36, 3, new int[] {2,1,1,1,3,4,1,4}));
            table.add(new PatternEntry(37, 3, new int[] {3,1,1,1,3,4,2,2}));
            table.add(new PatternEntry(38, 3, new int[] {2,1,1,1,3,5,1,3}));
            table.add(new PatternEntry(39, 3, new int[] {3,1,1,1,3,5,2,1}));
            table.add(new PatternEntry(40, 3, new int[] {2,1,1,1,3,6,1,2}));
            table.add(new PatternEntry(41, 3, new int[] {2,1,1,1,4,1,2,5}));
            table.add(new PatternEntry(42, 3, new int[] {3,1,1,1,4,1,3,3}));
            table.add(new PatternEntry(43, 3, new int[] {4,1,1,1,4,1,4,1}));
            table.add(new PatternEntry(44, 3, new int[] {1,1,1,1,4,2,1,6}));
            table.add(new PatternEntry(45, 3, new int[] {2,1,1,1,4,2,2,4}));
            table.add(new PatternEntry(46, 3, new int[] {3,1,1,1,4,2,3,2}));
            table.add(new PatternEntry(47, 3, new int[] {1,1,1,1,4,3,1,5}));
            table.add(new PatternEntry(48, 3, new int[] {2,1,1,1,4,3,2,3}));
            table.add(new PatternEntry(49, 3, new int[] {3,1,1,1,4,3,3,1}));
            table.add(new PatternEntry(50, 3, new int[] {1,1,1,1,4,4,1,4}));
            table.add(new PatternEntry(51, 3, new int[] {2,1,1,1,4,4,2,2}));
            table.add(new PatternEntry(52, 3, new int[] {1,1,1,1,4,5,1,3}));
            table.add(new PatternEntry(53, 3, new int[] {2,1,1,1,4,5,2,1}));
            table.add(new PatternEntry(54, 3, new int[] {1,1,1,1,5,1,2,5}));
            table.add(new PatternEntry(55, 3, new int[] {2,1,1,1,5,1,3,3}));
            table.add(new PatternEntry(56, 3, new int[] {3,1,1,1,5,1,4,1}));
            table.add(new PatternEntry(57, 3, new int[] {1,1,1,1,5,2,2,4}));
            table.add(new PatternEntry(58, 3, new int[] {2,1,1,1,5,2,3,2}));
            table.add(new PatternEntry(59, 3, new int[] {1,1,1,1,5,3,2,3}));
            table.add(new PatternEntry(60, 3, new int[] {2,1,1,1,5,3,3,1}));
            table.add(new PatternEntry(61, 3, new int[] {1,1,1,1,5,4,2,2}));
            table.add(new PatternEntry(62, 3, new int[] {1,1,1,1,6,1,3,3}));
            table.add(new PatternEntry(63, 3, new int[] {2,1,1,1,6,1,4,1}));
            table.add(new PatternEntry(64, 3, new int[] {1,1,1,1,6,2,3,2}));
            table.add(new PatternEntry(65, 3, new int[] {1,1,1,1,6,3,3,1}));
            table.add(new PatternEntry(66, 3, new int[] {4,1,1,2,1,1,1,6}));
            table.add(new PatternEntry(67, 3, new int[] {5,1,1,2,1,1,2,4}));
            table.add(new PatternEntry(68, 3, new int[] {6,1,1,2,1,1,3,2}));
            table.add(new PatternEntry(69, 3, new int[] {4,1,1,2,1,2,1,5}));
            table.add(new PatternEntry(70, 3, new int[] {5,1,1,2,1,2,2,3}));
            table.add(new PatternEntry(71, 3, new int[] {6,1,1,2,1,2,3,1}));
            table.add(new PatternEntry(72, 3, new int[] {4,1,1,2,1,3,1,4}));
            table.add(new PatternEntry(73, 3, new int[] {5,1,1,2,1,3,2,2}));
            table.add(new PatternEntry(74, 3, new int[] {4,1,1,2,1,4,1,3}));
            table.add(new PatternEntry(75, 3, new int[] {5,1,1,2,1,4,2,1}));
            table.add(new PatternEntry(76, 3, new int[] {4,1,1,2,1,5,1,2}));
            table.add(new PatternEntry(77, 3, new int[] {4,1,1,2,1,6,1,1}));
            table.add(new PatternEntry(78, 3, new int[] {3,1,1,2,2,1,1,6}));
            table.add(new PatternEntry(79, 3, new int[] {4,1,1,2,2,1,2,4}));
            table.add(new PatternEntry(80, 3, new int[] {5,1,1,2,2,1,3,2}));
            table.add(new PatternEntry(81, 3, new int[] {3,1,1,2,2,2,1,5}));
            table.add(new PatternEntry(82, 3, new int[] {4,1,1,2,2,2,2,3}));
            table.add(new PatternEntry(83, 3, new int[] {5,1,1,2,2,2,3,1}));
            table.add(new PatternEntry(84, 3, new int[] {3,1,1,2,2,3,1,4}));
            table.add(new PatternEntry(85, 3, new int[] {4,1,1,2,2,3,2,2}));
            table.add(new PatternEntry(86, 3, new int[] {3,1,1,2,2,4,1,3}));
            table.add(new PatternEntry(87, 3, new int[] {4,1,1,2,2,4,2,1}));
            table.add(new PatternEntry(88, 3, new int[] {3,1,1,2,2,5,1,2}));
            table.add(new PatternEntry(89, 3, new int[] {3,1,1,2,2,6,1,1}));
            table.add(new PatternEntry(90, 3, new int[] {2,1,1,2,3,1,1,6}));
            table.add(new PatternEntry(91, 3, new int[] {3,1,1,2,3,1,2,4}));
            table.add(new PatternEntry(92, 3, new int[] {4,1,1,2,3,1,3,2}));
            table.add(new PatternEntry(93, 3, new int[] {2,1,1,2,3,2,1,5}));
            table.add(new PatternEntry(94, 3, new int[] {3,1,1,2,3,2,2,3}));
            table.add(new PatternEntry(95, 3, new int[] {4,1,1,2,3,2,3,1}));
            table.add(new PatternEntry(96, 3, new int[] {2,1,1,2,3,3,1,4}));
            table.add(new PatternEntry(97, 3, new int[] {3,1,1,2,3,3,2,2}));
            table.add(new PatternEntry(98, 3, new int[] {2,1,1,2,3,4,1,3}));
            table.add(new PatternEntry(99, 3, new int[] {3,1,1,2,3,4,2,1}));
        }

        // Registers the entries with ids 100 to 199.
        private void loadPatterns2() {
            // Every entry here has a second argument of 3 and eight widths that sum to 17. For
            // example, 2+1+1+2+3+5+1+2 = 17. A new or edited row that breaks the 17 total or the
            // eight-element length would not match its neighbours. Ids run from 100 up by one with
            // no gaps or repeats, so the position of an entry in this block is its id minus 100.
            table.add(new PatternEntry(100, 3, new int[] {2, 1, 1, 2, 3, 5, 1, 2}));
            table.add(new PatternEntry(101, 3, new int[] {2, 1, 1, 2, 3, 6, 1, 1}));
            table.add(new PatternEntry(102, 3, new int[] {1, 1, 1, 2, 4, 1, 1, 6}));
            table.add(new PatternEntry(103, 3, new int[] {2, 1, 1, 2, 4, 1, 2, 4}));
            table.add(new PatternEntry(104, 3, new int[] {3, 1, 1, 2, 4, 1, 3, 2}));
            table.add(new PatternEntry(105, 3, new int[] {1, 1, 1, 2, 4, 2, 1, 5}));
            table.add(new PatternEntry(106, 3, new int[] {2, 1, 1, 2, 4, 2, 2, 3}));
            table.add(new PatternEntry(107, 3, new int[] {3, 1, 1, 2, 4, 2, 3, 1}));
            table.add(new PatternEntry(108, 3, new int[] {1, 1, 1, 2, 4, 3, 1, 4}));
            table.add(new PatternEntry(109, 3, new int[] {2, 1, 1, 2, 4, 3, 2, 2}));
            table.add(new PatternEntry(110, 3, new int[] {1, 1, 1, 2, 4, 4, 1, 3}));
            table.add(new PatternEntry(111, 3, new int[] {2, 1, 1, 2, 4, 4, 2, 1}));
            table.add(new PatternEntry(112, 3, new int[] {1, 1, 1, 2, 4, 5, 1, 2}));
            table.add(new PatternEntry(113, 3, new int[] {1, 1, 1, 2, 5, 1, 2, 4}));
            table.add(new PatternEntry(114, 3, new int[] {2, 1, 1, 2, 5, 1, 3, 2}));
            table.add(new PatternEntry(115, 3, new int[] {1, 1, 1, 2, 5, 2, 2, 3}));
            table.add(new PatternEntry(116, 3, new int[] {2, 1, 1, 2, 5, 2, 3, 1}));
            table.add(new PatternEntry(117, 3, new int[] {1, 1, 1, 2, 5, 3, 2, 2}));
            table.add(new PatternEntry(118, 3, new int[] {1, 1, 1, 2, 5, 4, 2, 1}));
            table.add(new PatternEntry(119, 3, new int[] {1, 1, 1, 2, 6, 1, 3, 2}));
            table.add(new PatternEntry(120, 3, new int[] {1, 1, 1, 2, 6, 2, 3, 1}));
            // The fourth width rises to 3 here and stays at 3 through id 161. Within the group,
            // the first width falls as the fifth rises, which keeps the total at 17.
            table.add(new PatternEntry(121, 3, new int[] {4, 1, 1, 3, 1, 1, 1, 5}));
            table.add(new PatternEntry(122, 3, new int[] {5, 1, 1, 3, 1, 1, 2, 3}));
            table.add(new PatternEntry(123, 3, new int[] {6, 1, 1, 3, 1, 1, 3, 1}));
            table.add(new PatternEntry(124, 3, new int[] {4, 1, 1, 3, 1, 2, 1, 4}));
            table.add(new PatternEntry(125, 3, new int[] {5, 1, 1, 3, 1, 2, 2, 2}));
            table.add(new PatternEntry(126, 3, new int[] {4, 1, 1, 3, 1, 3, 1, 3}));
            table.add(new PatternEntry(127, 3, new int[] {5, 1, 1, 3, 1, 3, 2, 1}));
            table.add(new PatternEntry(128, 3, new int[] {4, 1, 1, 3, 1, 4, 1, 2}));
            table.add(new PatternEntry(129, 3, new int[] {4, 1, 1, 3, 1, 5, 1, 1}));
            table.add(new PatternEntry(130, 3, new int[] {3, 1, 1, 3, 2, 1, 1, 5}));
            table.add(new PatternEntry(131, 3, new int[] {4, 1, 1, 3, 2, 1, 2, 3}));
            table.add(new PatternEntry(132, 3, new int[] {5, 1, 1, 3, 2, 1, 3, 1}));
            table.add(new PatternEntry(133, 3, new int[] {3, 1, 1, 3, 2, 2, 1, 4}));
            table.add(new PatternEntry(134, 3, new int[] {4, 1, 1, 3, 2, 2, 2, 2}));
            table.add(new PatternEntry(135, 3, new int[] {3, 1, 1, 3, 2, 3, 1, 3}));
            table.add(new PatternEntry(136, 3, new int[] {4, 1, 1, 3, 2, 3, 2, 1}));
            table.add(new PatternEntry(137, 3, new int[] {3, 1, 1, 3, 2, 4, 1, 2}));
            table.add(new PatternEntry(138, 3, new int[] {3, 1, 1, 3, 2, 5, 1, 1}));
            table.add(new PatternEntry(139, 3, new int[] {2, 1, 1, 3, 3, 1, 1, 5}));
            table.add(new PatternEntry(140, 3, new int[] {3, 1, 1, 3, 3, 1, 2, 3}));
            table.add(new PatternEntry(141, 3, new int[] {4, 1, 1, 3, 3, 1, 3, 1}));
            table.add(new PatternEntry(142, 3, new int[] {2, 1, 1, 3, 3, 2, 1, 4}));
            table.add(new PatternEntry(143, 3, new int[] {3, 1, 1, 3, 3, 2, 2, 2}));
            table.add(new PatternEntry(144, 3, new int[] {2, 1, 1, 3, 3, 3, 1, 3}));
            table.add(new PatternEntry(145, 3, new int[] {3, 1, 1, 3, 3, 3, 2, 1}));
            table.add(new PatternEntry(146, 3, new int[] {2, 1, 1, 3, 3, 4, 1, 2}));
            table.add(new PatternEntry(147, 3, new int[] {2, 1, 1, 3, 3, 5, 1, 1}));
            table.add(new PatternEntry(148, 3, new int[] {1, 1, 1, 3, 4, 1, 1, 5}));
            table.add(new PatternEntry(149, 3, new int[] {2, 1, 1, 3, 4, 1, 2, 3}));
            table.add(new PatternEntry(150, 3, new int[] {3, 1, 1, 3, 4, 1, 3, 1}));
            table.add(new PatternEntry(151, 3, new int[] {1, 1, 1, 3, 4, 2, 1, 4}));
            table.add(new PatternEntry(152, 3, new int[] {2, 1, 1, 3, 4, 2, 2, 2}));
            table.add(new PatternEntry(153, 3, new int[] {1, 1, 1, 3, 4, 3, 1, 3}));
            table.add(new PatternEntry(154, 3, new int[] {2, 1, 1, 3, 4, 3, 2, 1}));
            table.add(new PatternEntry(155, 3, new int[] {1, 1, 1, 3, 4, 4, 1, 2}));
            table.add(new PatternEntry(156, 3, new int[] {1, 1, 1, 3, 4, 5, 1, 1}));
            table.add(new PatternEntry(157, 3, new int[] {1, 1, 1, 3, 5, 1, 2, 3}));
            table.add(new PatternEntry(158, 3, new int[] {2, 1, 1, 3, 5, 1, 3, 1}));
            table.add(new PatternEntry(159, 3, new int[] {1, 1, 1, 3, 5, 2, 2, 2}));
            table.add(new PatternEntry(160, 3, new int[] {1, 1, 1, 3, 5, 3, 2, 1}));
            table.add(new PatternEntry(161, 3, new int[] {1, 1, 1, 3, 6, 1, 3, 1}));
            // The fourth width is 4 from here through id 187.
            table.add(new PatternEntry(162, 3, new int[] {4, 1, 1, 4, 1, 1, 1, 4}));
            table.add(new PatternEntry(163, 3, new int[] {5, 1, 1, 4, 1, 1, 2, 2}));
            table.add(new PatternEntry(164, 3, new int[] {4, 1, 1, 4, 1, 2, 1, 3}));
            table.add(new PatternEntry(165, 3, new int[] {5, 1, 1, 4, 1, 2, 2, 1}));
            table.add(new PatternEntry(166, 3, new int[] {4, 1, 1, 4, 1, 3, 1, 2}));
            table.add(new PatternEntry(167, 3, new int[] {4, 1, 1, 4, 1, 4, 1, 1}));
            table.add(new PatternEntry(168, 3, new int[] {3, 1, 1, 4, 2, 1, 1, 4}));
            table.add(new PatternEntry(169, 3, new int[] {4, 1, 1, 4, 2, 1, 2, 2}));
            table.add(new PatternEntry(170, 3, new int[] {3, 1, 1, 4, 2, 2, 1, 3}));
            table.add(new PatternEntry(171, 3, new int[] {4, 1, 1, 4, 2, 2, 2, 1}));
            table.add(new PatternEntry(172, 3, new int[] {3, 1, 1, 4, 2, 3, 1, 2}));
            table.add(new PatternEntry(173, 3, new int[] {3, 1, 1, 4, 2, 4, 1, 1}));
            table.add(new PatternEntry(174, 3, new int[] {2, 1, 1, 4, 3, 1, 1, 4}));
            table.add(new PatternEntry(175, 3, new int[] {3, 1, 1, 4, 3, 1, 2, 2}));
            table.add(new PatternEntry(176, 3, new int[] {2, 1, 1, 4, 3, 2, 1, 3}));
            table.add(new PatternEntry(177, 3, new int[] {3, 1, 1, 4, 3, 2, 2, 1}));
            table.add(new PatternEntry(178, 3, new int[] {2, 1, 1, 4, 3, 3, 1, 2}));
            table.add(new PatternEntry(179, 3, new int[] {2, 1, 1, 4, 3, 4, 1, 1}));
            table.add(new PatternEntry(180, 3, new int[] {1, 1, 1, 4, 4, 1, 1, 4}));
            table.add(new PatternEntry(181, 3, new int[] {2, 1, 1, 4, 4, 1, 2, 2}));
            table.add(new PatternEntry(182, 3, new int[] {1, 1, 1, 4, 4, 2, 1, 3}));
            table.add(new PatternEntry(183, 3, new int[] {2, 1, 1, 4, 4, 2, 2, 1}));
            table.add(new PatternEntry(184, 3, new int[] {1, 1, 1, 4, 4, 3, 1, 2}));
            table.add(new PatternEntry(185, 3, new int[] {1, 1, 1, 4, 4, 4, 1, 1}));
            table.add(new PatternEntry(186, 3, new int[] {1, 1, 1, 4, 5, 1, 2, 2}));
            table.add(new PatternEntry(187, 3, new int[] {1, 1, 1, 4, 5, 2, 2, 1}));
            // The fourth width is 5 for the last twelve ids, 188 to 199.
            table.add(new PatternEntry(188, 3, new int[] {4, 1, 1, 5, 1, 1, 1, 3}));
            table.add(new PatternEntry(189, 3, new int[] {5, 1, 1, 5, 1, 1, 2, 1}));
            table.add(new PatternEntry(190, 3, new int[] {4, 1, 1, 5, 1, 2, 1, 2}));
            table.add(new PatternEntry(191, 3, new int[] {4, 1, 1, 5, 1, 3, 1, 1}));
            table.add(new PatternEntry(192, 3, new int[] {3, 1, 1, 5, 2, 1, 1, 3}));
            table.add(new PatternEntry(193, 3, new int[] {4, 1, 1, 5, 2, 1, 2, 1}));
            table.add(new PatternEntry(194, 3, new int[] {3, 1, 1, 5, 2, 2, 1, 2}));
            table.add(new PatternEntry(195, 3, new int[] {3, 1, 1, 5, 2, 3, 1, 1}));
            table.add(new PatternEntry(196, 3, new int[] {2, 1, 1, 5, 3, 1, 1, 3}));
            table.add(new PatternEntry(197, 3, new int[] {3, 1, 1, 5, 3, 1, 2, 1}));
            table.add(new PatternEntry(198, 3, new int[] {2, 1, 1, 5, 3, 2, 1, 2}));
            table.add(new PatternEntry(199, 3, new int[] {2, 1, 1, 5, 3, 3, 1, 1}));
        }

        // Adds the pattern entries with ids 200 to 299.
        private void populate5() {
            // Every entry here has the same second argument, 3, and exactly eight values. The
            // eight values always add up to 17, for example 1+1+1+5+4+1+1+3 = 17. A changed value
            // that breaks either rule no longer matches its neighbours.
            table.add(new PatternEntry(200, 3, new int[] {1,1,1,5,4,1,1,3}));
            table.add(new PatternEntry(201, 3, new int[] {2,1,1,5,4,1,2,1}));
            table.add(new PatternEntry(202, 3, new int[] {1,1,1,5,4,2,1,2}));
            table.add(new PatternEntry(203, 3, new int[] {1,1,1,5,4,3,1,1}));
            table.add(new PatternEntry(204, 3, new int[] {4,1,1,6,1,1,1,2}));
            table.add(new PatternEntry(205, 3, new int[] {4,1,1,6,1,2,1,1}));
            table.add(new PatternEntry(206, 3, new int[] {3,1,1,6,2,1,1,2}));
            table.add(new PatternEntry(207, 3, new int[] {3,1,1,6,2,2,1,1}));
            table.add(new PatternEntry(208, 3, new int[] {2,1,1,6,3,1,1,2}));
            table.add(new PatternEntry(209, 3, new int[] {2,1,1,6,3,2,1,1}));

            // In this group the second to fourth values are always 2,1,1, and the fifth value
            // steps from 1 to 2 at id 222.
            table.add(new PatternEntry(210, 3, new int[] {4,2,1,1,1,1,1,6}));
            table.add(new PatternEntry(211, 3, new int[] {5,2,1,1,1,1,2,4}));
            table.add(new PatternEntry(212, 3, new int[] {6,2,1,1,1,1,3,2}));
            table.add(new PatternEntry(213, 3, new int[] {4,2,1,1,1,2,1,5}));
            table.add(new PatternEntry(214, 3, new int[] {5,2,1,1,1,2,2,3}));
            table.add(new PatternEntry(215, 3, new int[] {6,2,1,1,1,2,3,1}));
            table.add(new PatternEntry(216, 3, new int[] {4,2,1,1,1,3,1,4}));
            table.add(new PatternEntry(217, 3, new int[] {5,2,1,1,1,3,2,2}));
            table.add(new PatternEntry(218, 3, new int[] {4,2,1,1,1,4,1,3}));
            table.add(new PatternEntry(219, 3, new int[] {5,2,1,1,1,4,2,1}));
            table.add(new PatternEntry(220, 3, new int[] {4,2,1,1,1,5,1,2}));
            table.add(new PatternEntry(221, 3, new int[] {4,2,1,1,1,6,1,1}));
            table.add(new PatternEntry(222, 3, new int[] {3,2,1,1,2,1,1,6}));
            table.add(new PatternEntry(223, 3, new int[] {4,2,1,1,2,1,2,4}));
            table.add(new PatternEntry(224, 3, new int[] {5,2,1,1,2,1,3,2}));
            table.add(new PatternEntry(225, 3, new int[] {3,2,1,1,2,2,1,5}));
            table.add(new PatternEntry(226, 3, new int[] {4,2,1,1,2,2,2,3}));
            table.add(new PatternEntry(227, 3, new int[] {5,2,1,1,2,2,3,1}));
            table.add(new PatternEntry(228, 3, new int[] {3,2,1,1,2,3,1,4}));
            table.add(new PatternEntry(229, 3, new int[] {4,2,1,1,2,3,2,2}));
            table.add(new PatternEntry(230, 3, new int[] {3,2,1,1,2,4,1,3}));
            table.add(new PatternEntry(231, 3, new int[] {4,2,1,1,2,4,2,1}));
            table.add(new PatternEntry(232, 3, new int[] {3,2,1,1,2,5,1,2}));
            table.add(new PatternEntry(233, 3, new int[] {3,2,1,1,2,6,1,1}));

            // The fifth value is 3 across this whole group, so the first value is one less than in
            // the matching rows of the group before it. For example, 234 has 2 where 222 has 3.
            table.add(new PatternEntry(234, 3, new int[] {2,2,1,1,3,1,1,6}));
            table.add(new PatternEntry(235, 3, new int[] {3,2,1,1,3,1,2,4}));
            table.add(new PatternEntry(236, 3, new int[] {4,2,1,1,3,1,3,2}));
            table.add(new PatternEntry(237, 3, new int[] {2,2,1,1,3,2,1,5}));
            table.add(new PatternEntry(238, 3, new int[] {3,2,1,1,3,2,2,3}));
            table.add(new PatternEntry(239, 3, new int[] {4,2,1,1,3,2,3,1}));
            table.add(new PatternEntry(240, 3, new int[] {2,2,1,1,3,3,1,4}));
            table.add(new PatternEntry(241, 3, new int[] {3,2,1,1,3,3,2,2}));
            table.add(new PatternEntry(242, 3, new int[] {2,2,1,1,3,4,1,3}));
            table.add(new PatternEntry(243, 3, new int[] {3,2,1,1,3,4,2,1}));
            table.add(new PatternEntry(244, 3, new int[] {2,2,1,1,3,5,1,2}));
            table.add(new PatternEntry(245, 3, new int[] {2,2,1,1,3,6,1,1}));

            // The fifth value rises through 4, 5 and 6 here, and the group gets shorter as the
            // other values run out of room under the sum of 17.
            table.add(new PatternEntry(246, 3, new int[] {1,2,1,1,4,1,1,6}));
            table.add(new PatternEntry(247, 3, new int[] {2,2,1,1,4,1,2,4}));
            table.add(new PatternEntry(248, 3, new int[] {3,2,1,1,4,1,3,2}));
            table.add(new PatternEntry(249, 3, new int[] {1,2,1,1,4,2,1,5}));
            table.add(new PatternEntry(250, 3, new int[] {2,2,1,1,4,2,2,3}));
            table.add(new PatternEntry(251, 3, new int[] {3,2,1,1,4,2,3,1}));
            table.add(new PatternEntry(252, 3, new int[] {1,2,1,1,4,3,1,4}));
            table.add(new PatternEntry(253, 3, new int[] {2,2,1,1,4,3,2,2}));
            table.add(new PatternEntry(254, 3, new int[] {1,2,1,1,4,4,1,3}));
            table.add(new PatternEntry(255, 3, new int[] {2,2,1,1,4,4,2,1}));
            table.add(new PatternEntry(256, 3, new int[] {1,2,1,1,4,5,1,2}));
            table.add(new PatternEntry(257, 3, new int[] {1,2,1,1,5,1,2,4}));
            table.add(new PatternEntry(258, 3, new int[] {2,2,1,1,5,1,3,2}));
            table.add(new PatternEntry(259, 3, new int[] {1,2,1,1,5,2,2,3}));
            table.add(new PatternEntry(260, 3, new int[] {2,2,1,1,5,2,3,1}));
            table.add(new PatternEntry(261, 3, new int[] {1,2,1,1,5,3,2,2}));
            table.add(new PatternEntry(262, 3, new int[] {1,2,1,1,5,4,2,1}));
            table.add(new PatternEntry(263, 3, new int[] {1,2,1,1,6,1,3,2}));
            table.add(new PatternEntry(264, 3, new int[] {1,2,1,1,6,2,3,1}));

            // These start with 5, 6 or 1 followed by 1,2,1, not the 2,1,1 of the earlier groups.
            table.add(new PatternEntry(265, 3, new int[] {5,1,2,1,1,1,1,5}));
            table.add(new PatternEntry(266, 3, new int[] {6,1,2,1,1,1,2,3}));
            table.add(new PatternEntry(267, 3, new int[] {1,1,2,1,1,1,6,4}));
            table.add(new PatternEntry(268, 3, new int[] {5,1,2,1,1,2,1,4}));
            table.add(new PatternEntry(269, 3, new int[] {6,1,2,1,1,2,2,2}));
            table.add(new PatternEntry(270, 3, new int[] {1,1,2,1,1,2,6,3}));
            table.add(new PatternEntry(271, 3, new int[] {5,1,2,1,1,3,1,3}));
            table.add(new PatternEntry(272, 3, new int[] {6,1,2,1,1,3,2,1}));
            table.add(new PatternEntry(273, 3, new int[] {1,1,2,1,1,3,6,2}));
            table.add(new PatternEntry(274, 3, new int[] {5,1,2,1,1,4,1,2}));
            table.add(new PatternEntry(275, 3, new int[] {5,1,2,1,1,5,1,1}));

            // In this group, rows with 2,1,2 and rows with 1,2,1 in the second to fourth positions
            // alternate. Keep each row's values with its own id when editing.
            table.add(new PatternEntry(276, 3, new int[] {4,2,1,2,1,1,1,5}));
            table.add(new PatternEntry(277, 3, new int[] {5,2,1,2,1,1,2,3}));
            table.add(new PatternEntry(278, 3, new int[] {6,2,1,2,1,1,3,1}));
            table.add(new PatternEntry(279, 3, new int[] {4,1,2,1,2,1,1,5}));
            table.add(new PatternEntry(280, 3, new int[] {4,2,1,2,1,2,1,4}));
            table.add(new PatternEntry(281, 3, new int[] {6,1,2,1,2,1,3,1}));
            table.add(new PatternEntry(282, 3, new int[] {4,1,2,1,2,2,1,4}));
            table.add(new PatternEntry(283, 3, new int[] {5,1,2,1,2,2,2,2}));
            table.add(new PatternEntry(284, 3, new int[] {5,2,1,2,1,3,2,1}));
            table.add(new PatternEntry(285, 3, new int[] {4,1,2,1,2,3,1,3}));
            table.add(new PatternEntry(286, 3, new int[] {4,2,1,2,1,4,1,2}));
            table.add(new PatternEntry(287, 3, new int[] {4,1,2,1,2,4,1,2}));
            table.add(new PatternEntry(288, 3, new int[] {4,2,1,2,1,5,1,1}));
            table.add(new PatternEntry(289, 3, new int[] {4,1,2,1,2,5,1,1}));

            table.add(new PatternEntry(290, 3, new int[] {3,2,1,2,2,1,1,5}));
            table.add(new PatternEntry(291, 3, new int[] {4,2,1,2,2,1,2,3}));
            table.add(new PatternEntry(292, 3, new int[] {5,2,1,2,2,1,3,1}));
            table.add(new PatternEntry(293, 3, new int[] {3,1,2,1,3,1,1,5}));
            table.add(new PatternEntry(294, 3, new int[] {3,2,1,2,2,2,1,4}));
            table.add(new PatternEntry(295, 3, new int[] {4,2,1,2,2,2,2,2}));
            table.add(new PatternEntry(296, 3, new int[] {3,1,2,1,3,2,1,4}));
            table.add(new PatternEntry(297, 3, new int[] {4,1,2,1,3,2,2,2}));
            table.add(new PatternEntry(298, 3, new int[] {4,2,1,2,2,3,2,1}));
            table.add(new PatternEntry(299, 3, new int[] {3,1,2,1,3,3,1,3}));
        }

        // Adds the entries for symbols 300 to 399.
        private void populate6() {

            // Each entry is added in ascending order, one per id from 300 to 399 with no gaps or
            // repeats, so anything that depends on insertion order keeps working only if new rows
            // stay sorted. Every width array has exactly eight values that add up to 17; for id
            // 300 that is 3+2+1+2+2+4+1+2 = 17. Check any edited row against both rules, because a
            // wrong count or sum is not rejected here.
            table.add3(new PatternEntry(300, 3, new int[]{3, 2, 1, 2, 2, 4, 1, 2}));
            table.add3(new PatternEntry(301, 3, new int[]{3, 1, 2, 1, 3, 4, 1, 2}));
            table.add3(new PatternEntry(302, 3, new int[]{3, 2, 1, 2, 2, 5, 1, 1}));
            table.add3(new PatternEntry(303, 3, new int[]{3, 1, 2, 1, 3, 5, 1, 1}));
            table.add3(new PatternEntry(304, 3, new int[]{2, 2, 1, 2, 3, 1, 1, 5}));
            table.add3(new PatternEntry(305, 3, new int[]{3, 2, 1, 2, 3, 1, 2, 3}));
            table.add3(new PatternEntry(306, 3, new int[]{4, 2, 1, 2, 3, 1, 3, 1}));
            table.add3(new PatternEntry(307, 3, new int[]{2, 1, 2, 1, 4, 1, 1, 5}));
            table.add3(new PatternEntry(308, 3, new int[]{2, 2, 1, 2, 3, 2, 1, 4}));
            table.add3(new PatternEntry(309, 3, new int[]{3, 2, 1, 2, 3, 2, 2, 2}));
            table.add3(new PatternEntry(310, 3, new int[]{2, 1, 2, 1, 4, 2, 1, 4}));
            table.add3(new PatternEntry(311, 3, new int[]{3, 1, 2, 1, 4, 2, 2, 2}));
            table.add3(new PatternEntry(312, 3, new int[]{3, 2, 1, 2, 3, 3, 2, 1}));
            table.add3(new PatternEntry(313, 3, new int[]{2, 1, 2, 1, 4, 3, 1, 3}));
            table.add3(new PatternEntry(314, 3, new int[]{2, 2, 1, 2, 3, 4, 1, 2}));
            table.add3(new PatternEntry(315, 3, new int[]{2, 1, 2, 1, 4, 4, 1, 2}));
            table.add3(new PatternEntry(316, 3, new int[]{2, 2, 1, 2, 3, 5, 1, 1}));
            table.add3(new PatternEntry(317, 3, new int[]{2, 1, 2, 1, 4, 5, 1, 1}));
            table.add3(new PatternEntry(318, 3, new int[]{1, 2, 1, 2, 4, 1, 1, 5}));
            table.add3(new PatternEntry(319, 3, new int[]{2, 2, 1, 2, 4, 1, 2, 3}));
            table.add3(new PatternEntry(320, 3, new int[]{3, 2, 1, 2, 4, 1, 3, 1}));
            table.add3(new PatternEntry(321, 3, new int[]{1, 1, 2, 1, 5, 1, 1, 5}));
            table.add3(new PatternEntry(322, 3, new int[]{1, 2, 1, 2, 4, 2, 1, 4}));
            table.add3(new PatternEntry(323, 3, new int[]{2, 2, 1, 2, 4, 2, 2, 2}));
            table.add3(new PatternEntry(324, 3, new int[]{1, 1, 2, 1, 5, 2, 1, 4}));
            table.add3(new PatternEntry(325, 3, new int[]{2, 1, 2, 1, 5, 2, 2, 2}));
            table.add3(new PatternEntry(326, 3, new int[]{2, 2, 1, 2, 4, 3, 2, 1}));
            table.add3(new PatternEntry(327, 3, new int[]{1, 1, 2, 1, 5, 3, 1, 3}));
            table.add3(new PatternEntry(328, 3, new int[]{1, 2, 1, 2, 4, 4, 1, 2}));
            table.add3(new PatternEntry(329, 3, new int[]{1, 1, 2, 1, 5, 4, 1, 2}));
            table.add3(new PatternEntry(330, 3, new int[]{1, 2, 1, 2, 4, 5, 1, 1}));
            table.add3(new PatternEntry(331, 3, new int[]{1, 2, 1, 2, 5, 1, 2, 3}));
            table.add3(new PatternEntry(332, 3, new int[]{2, 2, 1, 2, 5, 1, 3, 1}));
            table.add3(new PatternEntry(333, 3, new int[]{1, 1, 2, 1, 6, 1, 2, 3}));
            table.add3(new PatternEntry(334, 3, new int[]{1, 2, 1, 2, 5, 2, 2, 2}));
            table.add3(new PatternEntry(335, 3, new int[]{1, 1, 2, 1, 6, 2, 2, 2}));
            table.add3(new PatternEntry(336, 3, new int[]{1, 2, 1, 2, 5, 3, 2, 1}));
            table.add3(new PatternEntry(337, 3, new int[]{1, 1, 2, 1, 6, 3, 2, 1}));
            table.add3(new PatternEntry(338, 3, new int[]{1, 2, 1, 2, 6, 1, 3, 1}));
            // The first width rises to 5 or 6 here after running down from 3 to 1 in the rows
            // above. The rows still keep the eight-value, sum-of-17 rule, so a large leading value
            // here is not an error; for id 339 that is 5+1+2+2+1+1+1+4 = 17.
            table.add3(new PatternEntry(339, 3, new int[]{5, 1, 2, 2, 1, 1, 1, 4}));
            table.add3(new PatternEntry(340, 3, new int[]{6, 1, 2, 2, 1, 1, 2, 2}));
            table.add3(new PatternEntry(341, 3, new int[]{1, 1, 2, 2, 1, 1, 6, 3}));
            table.add3(new PatternEntry(342, 3, new int[]{5, 1, 2, 2, 1, 2, 1, 3}));
            table.add3(new PatternEntry(343, 3, new int[]{6, 1, 2, 2, 1, 2, 2, 1}));
            table.add3(new PatternEntry(344, 3, new int[]{1, 1, 2, 2, 1, 2, 6, 2}));
            table.add3(new PatternEntry(345, 3, new int[]{5, 1, 2, 2, 1, 3, 1, 2}));
            table.add3(new PatternEntry(346, 3, new int[]{1, 1, 2, 2, 1, 3, 6, 1}));
            table.add3(new PatternEntry(347, 3, new int[]{5, 1, 2, 2, 1, 4, 1, 1}));
            table.add3(new PatternEntry(348, 3, new int[]{4, 2, 1, 3, 1, 1, 1, 4}));
            table.add3(new PatternEntry(349, 3, new int[]{5, 2, 1, 3, 1, 1, 2, 2}));
            table.add3(new PatternEntry(350, 3, new int[]{4, 1, 2, 2, 2, 1, 1, 4}));
            table.add3(new PatternEntry(351, 3, new int[]{4, 2, 1, 3, 1, 2, 1, 3}));
            table.add3(new PatternEntry(352, 3, new int[]{5, 2, 1, 3, 1, 2, 2, 1}));
            table.add3(new PatternEntry(353, 3, new int[]{4, 1, 2, 2, 2, 2, 1, 3}));
            table.add3(new PatternEntry(354, 3, new int[]{5, 1, 2, 2, 2, 2, 2, 1}));
            table.add3(new PatternEntry(355, 3, new int[]{4, 1, 2, 2, 2, 3, 1, 2}));
            table.add3(new PatternEntry(356, 3, new int[]{4, 2, 1, 3, 1, 4, 1, 1}));
            table.add3(new PatternEntry(357, 3, new int[]{4, 1, 2, 2, 2, 4, 1, 1}));
            table.add3(new PatternEntry(358, 3, new int[]{3, 2, 1, 3, 2, 1, 1, 4}));
            table.add3(new PatternEntry(359, 3, new int[]{4, 2, 1, 3, 2, 1, 2, 2}));
            table.add3(new PatternEntry(360, 3, new int[]{3, 1, 2, 2, 3, 1, 1, 4}));
            table.add3(new PatternEntry(361, 3, new int[]{3, 2, 1, 3, 2, 2, 1, 3}));
            table.add3(new PatternEntry(362, 3, new int[]{4, 2, 1, 3, 2, 2, 2, 1}));
            table.add3(new PatternEntry(363, 3, new int[]{3, 1, 2, 2, 3, 2, 1, 3}));
            table.add3(new PatternEntry(364, 3, new int[]{4, 1, 2, 2, 3, 2, 2, 1}));
            table.add3(new PatternEntry(365, 3, new int[]{3, 1, 2, 2, 3, 3, 1, 2}));
            table.add3(new PatternEntry(366, 3, new int[]{3, 2, 1, 3, 2, 4, 1, 1}));
            table.add3(new PatternEntry(367, 3, new int[]{3, 1, 2, 2, 3, 4, 1, 1}));
            table.add3(new PatternEntry(368, 3, new int[]{2, 2, 1, 3, 3, 1, 1, 4}));
            table.add3(new PatternEntry(369, 3, new int[]{3, 2, 1, 3, 3, 1, 2, 2}));
            table.add3(new PatternEntry(370, 3, new int[]{2, 1, 2, 2, 4, 1, 1, 4}));
            table.add3(new PatternEntry(371, 3, new int[]{2, 2, 1, 3, 3, 2, 1, 3}));
            table.add3(new PatternEntry(372, 3, new int[]{3, 2, 1, 3, 3, 2, 2, 1}));
            table.add3(new PatternEntry(373, 3, new int[]{2, 1, 2, 2, 4, 2, 1, 3}));
            table.add3(new PatternEntry(374, 3, new int[]{3, 1, 2, 2, 4, 2, 2, 1}));
            table.add3(new PatternEntry(375, 3, new int[]{2, 1, 2, 2, 4, 3, 1, 2}));
            table.add3(new PatternEntry(376, 3, new int[]{2, 2, 1, 3, 3, 4, 1, 1}));
            table.add3(new PatternEntry(377, 3, new int[]{2, 1, 2, 2, 4, 4, 1, 1}));
            table.add3(new PatternEntry(378, 3, new int[]{1, 2, 1, 3, 4, 1, 1, 4}));
            table.add3(new PatternEntry(379, 3, new int[]{2, 2, 1, 3, 4, 1, 2, 2}));
            table.add3(new PatternEntry(380, 3, new int[]{1, 1, 2, 2, 5, 1, 1, 4}));
            table.add3(new PatternEntry(381, 3, new int[]{1, 2, 1, 3, 4, 2, 1, 3}));
            table.add3(new PatternEntry(382, 3, new int[]{2, 2, 1, 3, 4, 2, 2, 1}));
            table.add3(new PatternEntry(383, 3, new int[]{1, 1, 2, 2, 5, 2, 1, 3}));
            table.add3(new PatternEntry(384, 3, new int[]{2, 1, 2, 2, 5, 2, 2, 1}));
            table.add3(new PatternEntry(385, 3, new int[]{1, 1, 2, 2, 5, 3, 1, 2}));
            table.add3(new PatternEntry(386, 3, new int[]{1, 2, 1, 3, 4, 4, 1, 1}));
            table.add3(new PatternEntry(387, 3, new int[]{1, 1, 2, 2, 5, 4, 1, 1}));
            table.add3(new PatternEntry(388, 3, new int[]{1, 2, 1, 3, 5, 1, 2, 2}));
            table.add3(new PatternEntry(389, 3, new int[]{1, 1, 2, 2, 6, 1, 2, 2}));
            table.add3(new PatternEntry(390, 3, new int[]{1, 2, 1, 3, 5, 2, 2, 1}));
            table.add3(new PatternEntry(391, 3, new int[]{1, 1, 2, 2, 6, 2, 2, 1}));
            table.add3(new PatternEntry(392, 3, new int[]{5, 1, 2, 3, 1, 1, 1, 3}));
            table.add3(new PatternEntry(393, 3, new int[]{6, 1, 2, 3, 1, 1, 2, 1}));
            table.add3(new PatternEntry(394, 3, new int[]{1, 1, 2, 3, 1, 1, 6, 2}));
            table.add3(new PatternEntry(395, 3, new int[]{5, 1, 2, 3, 1, 2, 1, 2}));
            table.add3(new PatternEntry(396, 3, new int[]{1, 1, 2, 3, 1, 2, 6, 1}));
            table.add3(new PatternEntry(397, 3, new int[]{5, 1, 2, 3, 1, 3, 1, 1}));
            table.add3(new PatternEntry(398, 3, new int[]{4, 2, 1, 4, 1, 1, 1, 3}));
            // This is the last id the method adds. A caller that needs ids from 400 on must get
            // them from another populate method, not from this one.
            table.add3(new PatternEntry(399, 3, new int[]{5, 2, 1, 4, 1, 1, 2, 1}));

        }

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

        // Registers the pattern entries 500 to 599, each with 3 and an 8-element width array.
        private void loadPatterns3() {
            // Every width array here has exactly 8 elements, each between 1 and 6, and the 8
            // always add up to 17. For entry 500 that is 1+2+2+1+1+2+6+2 = 17, and for 599 it is
            // 2+3+1+3+4+1+2+1 = 17. An edited row should keep both the length and the total, or it
            // will no longer match every other row in this method. Ids rise by one per row in the
            // order they are added.
            table.add(new PatternEntry(500, 3, new int[] { 1, 2, 2, 1, 1, 2, 6, 2 }));
            table.add(new PatternEntry(501, 3, new int[] { 5, 2, 2, 1, 1, 3, 1, 2 }));
            table.add(new PatternEntry(502, 3, new int[] { 1, 2, 2, 1, 1, 3, 6, 1 }));
            table.add(new PatternEntry(503, 3, new int[] { 5, 2, 2, 1, 1, 4, 1, 1 }));
            table.add(new PatternEntry(504, 3, new int[] { 4, 3, 1, 2, 1, 1, 1, 4 }));
            table.add(new PatternEntry(505, 3, new int[] { 5, 3, 1, 2, 1, 1, 2, 2 }));
            table.add(new PatternEntry(506, 3, new int[] { 4, 2, 2, 1, 2, 1, 1, 4 }));
            table.add(new PatternEntry(507, 3, new int[] { 4, 3, 1, 2, 1, 2, 1, 3 }));
            table.add(new PatternEntry(508, 3, new int[] { 5, 3, 1, 2, 1, 2, 2, 1 }));
            table.add(new PatternEntry(509, 3, new int[] { 4, 2, 2, 1, 2, 2, 1, 3 }));
            table.add(new PatternEntry(510, 3, new int[] { 5, 2, 2, 1, 2, 2, 2, 1 }));
            table.add(new PatternEntry(511, 3, new int[] { 4, 2, 2, 1, 2, 3, 1, 2 }));
            table.add(new PatternEntry(512, 3, new int[] { 4, 3, 1, 2, 1, 4, 1, 1 }));
            table.add(new PatternEntry(513, 3, new int[] { 4, 2, 2, 1, 2, 4, 1, 1 }));
            table.add(new PatternEntry(514, 3, new int[] { 3, 3, 1, 2, 2, 1, 1, 4 }));
            table.add(new PatternEntry(515, 3, new int[] { 4, 3, 1, 2, 2, 1, 2, 2 }));
            table.add(new PatternEntry(516, 3, new int[] { 3, 2, 2, 1, 3, 1, 1, 4 }));
            table.add(new PatternEntry(517, 3, new int[] { 3, 3, 1, 2, 2, 2, 1, 3 }));
            table.add(new PatternEntry(518, 3, new int[] { 4, 3, 1, 2, 2, 2, 2, 1 }));
            table.add(new PatternEntry(519, 3, new int[] { 3, 2, 2, 1, 3, 2, 1, 3 }));
            table.add(new PatternEntry(520, 3, new int[] { 4, 2, 2, 1, 3, 2, 2, 1 }));
            table.add(new PatternEntry(521, 3, new int[] { 3, 2, 2, 1, 3, 3, 1, 2 }));
            table.add(new PatternEntry(522, 3, new int[] { 3, 3, 1, 2, 2, 4, 1, 1 }));
            table.add(new PatternEntry(523, 3, new int[] { 3, 2, 2, 1, 3, 4, 1, 1 }));
            table.add(new PatternEntry(524, 3, new int[] { 2, 3, 1, 2, 3, 1, 1, 4 }));
            table.add(new PatternEntry(525, 3, new int[] { 3, 3, 1, 2, 3, 1, 2, 2 }));
            table.add(new PatternEntry(526, 3, new int[] { 2, 2, 2, 1, 4, 1, 1, 4 }));
            table.add(new PatternEntry(527, 3, new int[] { 2, 3, 1, 2, 3, 2, 1, 3 }));
            table.add(new PatternEntry(528, 3, new int[] { 3, 3, 1, 2, 3, 2, 2, 1 }));
            table.add(new PatternEntry(529, 3, new int[] { 2, 2, 2, 1, 4, 2, 1, 3 }));
            table.add(new PatternEntry(530, 3, new int[] { 3, 2, 2, 1, 4, 2, 2, 1 }));
            table.add(new PatternEntry(531, 3, new int[] { 2, 2, 2, 1, 4, 3, 1, 2 }));
            table.add(new PatternEntry(532, 3, new int[] { 2, 3, 1, 2, 3, 4, 1, 1 }));
            table.add(new PatternEntry(533, 3, new int[] { 2, 2, 2, 1, 4, 4, 1, 1 }));
            table.add(new PatternEntry(534, 3, new int[] { 1, 3, 1, 2, 4, 1, 1, 4 }));
            table.add(new PatternEntry(535, 3, new int[] { 2, 3, 1, 2, 4, 1, 2, 2 }));
            table.add(new PatternEntry(536, 3, new int[] { 1, 2, 2, 1, 5, 1, 1, 4 }));
            table.add(new PatternEntry(537, 3, new int[] { 1, 3, 1, 2, 4, 2, 1, 3 }));
            table.add(new PatternEntry(538, 3, new int[] { 2, 3, 1, 2, 4, 2, 2, 1 }));
            table.add(new PatternEntry(539, 3, new int[] { 1, 2, 2, 1, 5, 2, 1, 3 }));
            table.add(new PatternEntry(540, 3, new int[] { 2, 2, 2, 1, 5, 2, 2, 1 }));
            table.add(new PatternEntry(541, 3, new int[] { 1, 2, 2, 1, 5, 3, 1, 2 }));
            table.add(new PatternEntry(542, 3, new int[] { 1, 3, 1, 2, 4, 4, 1, 1 }));
            table.add(new PatternEntry(543, 3, new int[] { 1, 2, 2, 1, 5, 4, 1, 1 }));
            table.add(new PatternEntry(544, 3, new int[] { 1, 3, 1, 2, 5, 1, 2, 2 }));
            table.add(new PatternEntry(545, 3, new int[] { 1, 2, 2, 1, 6, 1, 2, 2 }));
            table.add(new PatternEntry(546, 3, new int[] { 1, 3, 1, 2, 5, 2, 2, 1 }));
            table.add(new PatternEntry(547, 3, new int[] { 1, 2, 2, 1, 6, 2, 2, 1 }));
            table.add(new PatternEntry(548, 3, new int[] { 6, 1, 3, 1, 1, 1, 1, 3 }));
            table.add(new PatternEntry(549, 3, new int[] { 1, 1, 3, 1, 1, 1, 5, 4 }));
            table.add(new PatternEntry(550, 3, new int[] { 2, 1, 3, 1, 1, 1, 6, 2 }));
            table.add(new PatternEntry(551, 3, new int[] { 6, 1, 3, 1, 1, 2, 1, 2 }));
            table.add(new PatternEntry(552, 3, new int[] { 1, 1, 3, 1, 1, 2, 5, 3 }));
            table.add(new PatternEntry(553, 3, new int[] { 2, 1, 3, 1, 1, 2, 6, 1 }));
            table.add(new PatternEntry(554, 3, new int[] { 6, 1, 3, 1, 1, 3, 1, 1 }));
            table.add(new PatternEntry(555, 3, new int[] { 1, 1, 3, 1, 1, 3, 5, 2 }));
            table.add(new PatternEntry(556, 3, new int[] { 1, 1, 3, 1, 1, 4, 5, 1 }));
            table.add(new PatternEntry(557, 3, new int[] { 5, 2, 2, 2, 1, 1, 1, 3 }));
            table.add(new PatternEntry(558, 3, new int[] { 6, 2, 2, 2, 1, 1, 2, 1 }));
            table.add(new PatternEntry(559, 3, new int[] { 1, 2, 2, 2, 1, 1, 6, 2 }));
            table.add(new PatternEntry(560, 3, new int[] { 5, 1, 3, 1, 2, 1, 1, 3 }));
            table.add(new PatternEntry(561, 3, new int[] { 6, 1, 3, 1, 2, 1, 2, 1 }));
            table.add(new PatternEntry(562, 3, new int[] { 1, 1, 3, 1, 2, 1, 6, 2 }));
            table.add(new PatternEntry(563, 3, new int[] { 1, 2, 2, 2, 1, 2, 6, 1 }));
            table.add(new PatternEntry(564, 3, new int[] { 5, 1, 3, 1, 2, 2, 1, 2 }));
            table.add(new PatternEntry(565, 3, new int[] { 5, 2, 2, 2, 1, 3, 1, 1 }));
            table.add(new PatternEntry(566, 3, new int[] { 1, 1, 3, 1, 2, 2, 6, 1 }));
            table.add(new PatternEntry(567, 3, new int[] { 5, 1, 3, 1, 2, 3, 1, 1 }));
            table.add(new PatternEntry(568, 3, new int[] { 4, 3, 1, 3, 1, 1, 1, 3 }));
            table.add(new PatternEntry(569, 3, new int[] { 5, 3, 1, 3, 1, 1, 2, 1 }));
            table.add(new PatternEntry(570, 3, new int[] { 4, 2, 2, 2, 2, 1, 1, 3 }));
            table.add(new PatternEntry(571, 3, new int[] { 4, 3, 1, 3, 1, 2, 1, 2 }));
            table.add(new PatternEntry(572, 3, new int[] { 4, 1, 3, 1, 3, 1, 1, 3 }));
            table.add(new PatternEntry(573, 3, new int[] { 5, 1, 3, 1, 3, 1, 2, 1 }));
            table.add(new PatternEntry(574, 3, new int[] { 4, 3, 1, 3, 1, 3, 1, 1 }));
            table.add(new PatternEntry(575, 3, new int[] { 4, 1, 3, 1, 3, 2, 1, 2 }));
            table.add(new PatternEntry(576, 3, new int[] { 4, 2, 2, 2, 2, 3, 1, 1 }));
            table.add(new PatternEntry(577, 3, new int[] { 4, 1, 3, 1, 3, 3, 1, 1 }));
            table.add(new PatternEntry(578, 3, new int[] { 3, 3, 1, 3, 2, 1, 1, 3 }));
            table.add(new PatternEntry(579, 3, new int[] { 4, 3, 1, 3, 2, 1, 2, 1 }));
            table.add(new PatternEntry(580, 3, new int[] { 3, 2, 2, 2, 3, 1, 1, 3 }));
            table.add(new PatternEntry(581, 3, new int[] { 3, 3, 1, 3, 2, 2, 1, 2 }));
            table.add(new PatternEntry(582, 3, new int[] { 3, 1, 3, 1, 4, 1, 1, 3 }));
            table.add(new PatternEntry(583, 3, new int[] { 3, 2, 2, 2, 3, 2, 1, 2 }));
            table.add(new PatternEntry(584, 3, new int[] { 3, 3, 1, 3, 2, 3, 1, 1 }));
            table.add(new PatternEntry(585, 3, new int[] { 3, 1, 3, 1, 4, 2, 1, 2 }));
            table.add(new PatternEntry(586, 3, new int[] { 3, 2, 2, 2, 3, 3, 1, 1 }));
            table.add(new PatternEntry(587, 3, new int[] { 3, 1, 3, 1, 4, 3, 1, 1 }));
            table.add(new PatternEntry(588, 3, new int[] { 2, 3, 1, 3, 3, 1, 1, 3 }));
            table.add(new PatternEntry(589, 3, new int[] { 3, 3, 1, 3, 3, 1, 2, 1 }));
            table.add(new PatternEntry(590, 3, new int[] { 2, 2, 2, 2, 4, 1, 1, 3 }));
            table.add(new PatternEntry(591, 3, new int[] { 2, 3, 1, 3, 3, 2, 1, 2 }));
            table.add(new PatternEntry(592, 3, new int[] { 2, 1, 3, 1, 5, 1, 1, 3 }));
            table.add(new PatternEntry(593, 3, new int[] { 2, 2, 2, 2, 4, 2, 1, 2 }));
            table.add(new PatternEntry(594, 3, new int[] { 2, 3, 1, 3, 3, 3, 1, 1 }));
            table.add(new PatternEntry(595, 3, new int[] { 2, 1, 3, 1, 5, 2, 1, 2 }));
            table.add(new PatternEntry(596, 3, new int[] { 2, 2, 2, 2, 4, 3, 1, 1 }));
            table.add(new PatternEntry(597, 3, new int[] { 2, 1, 3, 1, 5, 3, 1, 1 }));
            table.add(new PatternEntry(598, 3, new int[] { 1, 3, 1, 3, 4, 1, 1, 3 }));
            // This is the last of 100 rows, since 599 - 500 + 1 = 100, with no id skipped or
            // repeated. Every row passes the same second argument, 3, so a row added here should
            // use 3 and the next free id to keep the run unbroken.
            table.add(new PatternEntry(599, 3, new int[] { 2, 3, 1, 3, 4, 1, 2, 1 }));
        }

        // Registers the pattern entries 600 to 699.
        private void populate7(){
            // Every row in this method follows the same rules. Ids rise by one from 600 to 699
            // with no gaps, and the second argument is always 3. Each array has eight values
            // between 1 and 6 that add up to 17; for example, 1+2+2+2+5+1+1+3 = 17 here. Keep
            // these properties when editing or adding a row so it stays consistent with the rest
            // of the table.
            table.add(new PatternEntry(600, 3,  new int[] { 1, 2, 2, 2, 5, 1, 1, 3 } ));
            table.add(new PatternEntry(601, 3,  new int[] { 1, 3, 1, 3, 4, 2, 1, 2 } ));
            table.add(new PatternEntry(602, 3,  new int[] { 1, 1, 3, 1, 6, 1, 1, 3 } ));
            table.add(new PatternEntry(603, 3,  new int[] { 1, 2, 2, 2, 5, 2, 1, 2 } ));
            table.add(new PatternEntry(604, 3,  new int[] { 1, 3, 1, 3, 4, 3, 1, 1 } ));
            table.add(new PatternEntry(605, 3,  new int[] { 1, 1, 3, 1, 6, 2, 1, 2 } ));
            table.add(new PatternEntry(606, 3,  new int[] { 1, 2, 2, 2, 5, 3, 1, 1 } ));
            table.add(new PatternEntry(607, 3,  new int[] { 1, 1, 3, 1, 6, 3, 1, 1 } ));
            table.add(new PatternEntry(608, 3,  new int[] { 1, 3, 1, 3, 5, 1, 2, 1 } ));
            table.add(new PatternEntry(609, 3,  new int[] { 1, 2, 2, 2, 6, 1, 2, 1 } ));
            // Each row builds its own new array, so no two entries share one array instance.
            table.add(new PatternEntry(610, 3,  new int[] { 6, 1, 3, 2, 1, 1, 1, 2 } ));
            table.add(new PatternEntry(611, 3,  new int[] { 1, 1, 3, 2, 1, 1, 5, 3 } ));
            table.add(new PatternEntry(612, 3,  new int[] { 2, 1, 3, 2, 1, 1, 6, 1 } ));
            table.add(new PatternEntry(613, 3,  new int[] { 6, 1, 3, 2, 1, 2, 1, 1 } ));
            table.add(new PatternEntry(614, 3,  new int[] { 1, 1, 3, 2, 1, 2, 5, 2 } ));
            table.add(new PatternEntry(615, 3,  new int[] { 1, 1, 3, 2, 1, 3, 5, 1 } ));
            table.add(new PatternEntry(616, 3,  new int[] { 5, 2, 2, 3, 1, 1, 1, 2 } ));
            table.add(new PatternEntry(617, 3,  new int[] { 1, 2, 2, 3, 1, 1, 6, 1 } ));
            table.add(new PatternEntry(618, 3,  new int[] { 5, 1, 3, 2, 2, 1, 1, 2 } ));
            table.add(new PatternEntry(619, 3,  new int[] { 5, 2, 2, 3, 1, 2, 1, 1 } ));
            table.add(new PatternEntry(620, 3,  new int[] { 1, 1, 3, 2, 2, 1, 6, 1 } ));
            table.add(new PatternEntry(621, 3,  new int[] { 5, 1, 3, 2, 2, 2, 1, 1 } ));
            table.add(new PatternEntry(622, 3,  new int[] { 4, 3, 1, 4, 1, 1, 1, 2 } ));
            table.add(new PatternEntry(623, 3,  new int[] { 4, 2, 2, 3, 2, 1, 1, 2 } ));
            table.add(new PatternEntry(624, 3,  new int[] { 4, 3, 1, 4, 1, 2, 1, 1 } ));
            table.add(new PatternEntry(625, 3,  new int[] { 4, 1, 3, 2, 3, 1, 1, 2 } ));
            table.add(new PatternEntry(626, 3,  new int[] { 4, 2, 2, 3, 2, 2, 1, 1 } ));
            table.add(new PatternEntry(627, 3,  new int[] { 4, 1, 3, 2, 3, 2, 1, 1 } ));
            table.add(new PatternEntry(628, 3,  new int[] { 3, 3, 1, 4, 2, 1, 1, 2 } ));
            table.add(new PatternEntry(629, 3,  new int[] { 3, 2, 2, 3, 3, 1, 1, 2 } ));
            table.add(new PatternEntry(630, 3,  new int[] { 3, 3, 1, 4, 2, 2, 1, 1 } ));
            table.add(new PatternEntry(631, 3,  new int[] { 3, 1, 3, 2, 4, 1, 1, 2 } ));
            table.add(new PatternEntry(632, 3,  new int[] { 3, 2, 2, 3, 3, 2, 1, 1 } ));
            table.add(new PatternEntry(633, 3,  new int[] { 3, 1, 3, 2, 4, 2, 1, 1 } ));
            table.add(new PatternEntry(634, 3,  new int[] { 2, 3, 1, 4, 3, 1, 1, 2 } ));
            table.add(new PatternEntry(635, 3,  new int[] { 2, 2, 2, 3, 4, 1, 1, 2 } ));
            table.add(new PatternEntry(636, 3,  new int[] { 2, 3, 1, 4, 3, 2, 1, 1 } ));
            table.add(new PatternEntry(637, 3,  new int[] { 2, 1, 3, 2, 5, 1, 1, 2 } ));
            table.add(new PatternEntry(638, 3,  new int[] { 2, 2, 2, 3, 4, 2, 1, 1 } ));
            table.add(new PatternEntry(639, 3,  new int[] { 2, 1, 3, 2, 5, 2, 1, 1 } ));
            table.add(new PatternEntry(640, 3,  new int[] { 1, 3, 1, 4, 4, 1, 1, 2 } ));
            table.add(new PatternEntry(641, 3,  new int[] { 1, 2, 2, 3, 5, 1, 1, 2 } ));
            table.add(new PatternEntry(642, 3,  new int[] { 1, 3, 1, 4, 4, 2, 1, 1 } ));
            table.add(new PatternEntry(643, 3,  new int[] { 1, 1, 3, 2, 6, 1, 1, 2 } ));
            table.add(new PatternEntry(644, 3,  new int[] { 1, 2, 2, 3, 5, 2, 1, 1 } ));
            table.add(new PatternEntry(645, 3,  new int[] { 1, 1, 3, 2, 6, 2, 1, 1 } ));
            table.add(new PatternEntry(646, 3,  new int[] { 6, 1, 3, 3, 1, 1, 1, 1 } ));
            table.add(new PatternEntry(647, 3,  new int[] { 1, 1, 3, 3, 1, 1, 5, 2 } ));
            table.add(new PatternEntry(648, 3,  new int[] { 1, 1, 3, 3, 1, 2, 5, 1 } ));
            table.add(new PatternEntry(649, 3,  new int[] { 5, 2, 2, 4, 1, 1, 1, 1 } ));
            table.add(new PatternEntry(650, 3,  new int[] { 5, 1, 3, 3, 2, 1, 1, 1 } ));
            table.add(new PatternEntry(651, 3,  new int[] { 4, 3, 1, 5, 1, 1, 1, 1 } ));
            table.add(new PatternEntry(652, 3,  new int[] { 4, 2, 2, 4, 2, 1, 1, 1 } ));
            table.add(new PatternEntry(653, 3,  new int[] { 4, 1, 3, 3, 3, 1, 1, 1 } ));
            table.add(new PatternEntry(654, 3,  new int[] { 3, 3, 1, 5, 2, 1, 1, 1 } ));
            table.add(new PatternEntry(655, 3,  new int[] { 3, 2, 2, 4, 3, 1, 1, 1 } ));
            table.add(new PatternEntry(656, 3,  new int[] { 3, 1, 3, 3, 4, 1, 1, 1 } ));
            table.add(new PatternEntry(657, 3,  new int[] { 2, 3, 1, 5, 3, 1, 1, 1 } ));
            table.add(new PatternEntry(658, 3,  new int[] { 2, 2, 2, 4, 4, 1, 1, 1 } ));
            table.add(new PatternEntry(659, 3,  new int[] { 2, 1, 3, 3, 5, 1, 1, 1 } ));
            table.add(new PatternEntry(660, 3,  new int[] { 1, 3, 1, 5, 4, 1, 1, 1 } ));
            table.add(new PatternEntry(661, 3,  new int[] { 1, 2, 2, 4, 5, 1, 1, 1 } ));
            table.add(new PatternEntry(662, 3,  new int[] { 1, 1, 3, 3, 6, 1, 1, 1 } ));
            table.add(new PatternEntry(663, 3,  new int[] { 1, 1, 3, 4, 1, 1, 5, 1 } ));
            table.add(new PatternEntry(664, 3,  new int[] { 4, 4, 1, 1, 1, 1, 1, 4 } ));
            table.add(new PatternEntry(665, 3,  new int[] { 5, 4, 1, 1, 1, 1, 2, 2 } ));
            table.add(new PatternEntry(666, 3,  new int[] { 4, 4, 1, 1, 1, 2, 1, 3 } ));
            table.add(new PatternEntry(667, 3,  new int[] { 5, 4, 1, 1, 1, 2, 2, 1 } ));
            table.add(new PatternEntry(668, 3,  new int[] { 4, 4, 1, 1, 1, 3, 1, 2 } ));
            table.add(new PatternEntry(669, 3,  new int[] { 4, 4, 1, 1, 1, 4, 1, 1 } ));
            table.add(new PatternEntry(670, 3,  new int[] { 3, 4, 1, 1, 2, 1, 1, 4 } ));
            table.add(new PatternEntry(671, 3,  new int[] { 4, 4, 1, 1, 2, 1, 2, 2 } ));
            table.add(new PatternEntry(672, 3,  new int[] { 3, 4, 1, 1, 2, 2, 1, 3 } ));
            table.add(new PatternEntry(673, 3,  new int[] { 4, 4, 1, 1, 2, 2, 2, 1 } ));
            table.add(new PatternEntry(674, 3,  new int[] { 3, 4, 1, 1, 2, 3, 1, 2 } ));
            table.add(new PatternEntry(675, 3,  new int[] { 3, 4, 1, 1, 2, 4, 1, 1 } ));
            table.add(new PatternEntry(676, 3,  new int[] { 2, 4, 1, 1, 3, 1, 1, 4 } ));
            table.add(new PatternEntry(677, 3,  new int[] { 3, 4, 1, 1, 3, 1, 2, 2 } ));
            table.add(new PatternEntry(678, 3,  new int[] { 2, 4, 1, 1, 3, 2, 1, 3 } ));
            table.add(new PatternEntry(679, 3,  new int[] { 3, 4, 1, 1, 3, 2, 2, 1 } ));
            table.add(new PatternEntry(680, 3,  new int[] { 2, 4, 1, 1, 3, 3, 1, 2 } ));
            table.add(new PatternEntry(681, 3,  new int[] { 2, 4, 1, 1, 3, 4, 1, 1 } ));
            table.add(new PatternEntry(682, 3,  new int[] { 1, 4, 1, 1, 4, 1, 1, 4 } ));
            table.add(new PatternEntry(683, 3,  new int[] { 2, 4, 1, 1, 4, 1, 2, 2 } ));
            table.add(new PatternEntry(684, 3,  new int[] { 1, 4, 1, 1, 4, 2, 1, 3 } ));
            table.add(new PatternEntry(685, 3,  new int[] { 2, 4, 1, 1, 4, 2, 2, 1 } ));
            table.add(new PatternEntry(686, 3,  new int[] { 1, 4, 1, 1, 4, 3, 1, 2 } ));
            table.add(new PatternEntry(687, 3,  new int[] { 1, 4, 1, 1, 4, 4, 1, 1 } ));
            table.add(new PatternEntry(688, 3,  new int[] { 1, 4, 1, 1, 5, 1, 2, 2 } ));
            table.add(new PatternEntry(689, 3,  new int[] { 1, 4, 1, 1, 5, 2, 2, 1 } ));
            table.add(new PatternEntry(690, 3,  new int[] { 5, 3, 2, 1, 1, 1, 1, 3 } ));
            table.add(new PatternEntry(691, 3,  new int[] { 6, 3, 2, 1, 1, 1, 2, 1 } ));
            table.add(new PatternEntry(692, 3,  new int[] { 1, 3, 2, 1, 1, 1, 6, 2 } ));
            table.add(new PatternEntry(693, 3,  new int[] { 5, 3, 2, 1, 1, 2, 1, 2 } ));
            table.add(new PatternEntry(694, 3,  new int[] { 1, 3, 2, 1, 1, 2, 6, 1 } ));
            table.add(new PatternEntry(695, 3,  new int[] { 5, 3, 2, 1, 1, 3, 1, 1 } ));
            table.add(new PatternEntry(696, 3,  new int[] { 4, 4, 1, 2, 1, 1, 1, 3 } ));
            table.add(new PatternEntry(697, 3,  new int[] { 5, 4, 1, 2, 1, 1, 2, 1 } ));
            table.add(new PatternEntry(698, 3,  new int[] { 4, 3, 2, 1, 2, 1, 1, 3 } ));
            table.add(new PatternEntry(699, 3,  new int[] { 4, 4, 1, 2, 1, 2, 1, 2 } ));
        }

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

        private void build2() {
            // A new list replaces any earlier one, so calling build2 again discards entries added
            // before. The add methods write into secondaryTable, so they must run after this line.
            secondaryTable = new PatternList();
            // The blocks are appended in this fixed order, so insertion order in the list starts
            // with ids 0 to 99.
            addPatterns0To99();
            loadPatterns4();
            populateCodewords();
            addPatterns();
            populate();
            populate2();
            addPatterns2();
            loadPatterns();
            loadFirstBlock();
            loadSecondBlock();
        }

        /**
         * Adds ids 0 through 99 once each, in ascending order, all with group 6, which is the
         * value of GROUP_6.
         */
        private void addPatterns0To99() {
            // Every width array here has eight entries, each from 1 to 6, and they always sum to
            // 17. For id 0 that is 2+1+1+1+1+1+5+5 = 17, and for id 99 it is 1+1+1+3+2+2+5+2 = 17.
            // The second and third widths are 1 in every row of this block.
            secondaryTable.add3( new PatternEntry((0), 6, new int [] {(2),(1),(1),(1),(1),(1),(5),(5)}));
            secondaryTable.add3( new PatternEntry((1), 6, new int [] {(3),(1),(1),(1),(1),(1),(6),(3)}));
            secondaryTable.add3( new PatternEntry((2), 6, new int [] {(1),(1),(1),(1),(1),(2),(4),(6)}));
            secondaryTable.add3( new PatternEntry((3), 6, new int [] {(2),(1),(1),(1),(1),(2),(5),(4)}));
            secondaryTable.add3( new PatternEntry((4), 6, new int [] {(3),(1),(1),(1),(1),(2),(6),(2)}));
            secondaryTable.add3( new PatternEntry((5), 6, new int [] {(1),(1),(1),(1),(1),(3),(4),(5)}));
            secondaryTable.add3( new PatternEntry((6), 6, new int [] {(2),(1),(1),(1),(1),(3),(5),(3)}));
            secondaryTable.add3( new PatternEntry((7), 6, new int [] {(3),(1),(1),(1),(1),(3),(6),(1)}));
            secondaryTable.add3( new PatternEntry((8), 6, new int [] {(1),(1),(1),(1),(1),(4),(4),(4)}));
            secondaryTable.add3( new PatternEntry((9), 6, new int [] {(2),(1),(1),(1),(1),(4),(5),(2)}));
            secondaryTable.add3( new PatternEntry((10), 6, new int [] {(1),(1),(1),(1),(1),(5),(4),(3)}));
            secondaryTable.add3( new PatternEntry((11), 6, new int [] {(6),(1),(1),(1),(2),(1),(1),(4)}));
            secondaryTable.add3( new PatternEntry((12), 6, new int [] {(1),(1),(1),(1),(2),(1),(5),(5)}));
            secondaryTable.add3( new PatternEntry((13), 6, new int [] {(2),(1),(1),(1),(2),(1),(6),(3)}));
            secondaryTable.add3( new PatternEntry((14), 6, new int [] {(6),(1),(1),(1),(2),(2),(1),(3)}));
            secondaryTable.add3( new PatternEntry((15), 6, new int [] {(1),(1),(1),(1),(2),(2),(5),(4)}));
            secondaryTable.add3( new PatternEntry((16), 6, new int [] {(2),(1),(1),(1),(2),(2),(6),(2)}));
            secondaryTable.add3( new PatternEntry((17), 6, new int [] {(6),(1),(1),(1),(2),(3),(1),(2)}));
            secondaryTable.add3( new PatternEntry((18), 6, new int [] {(1),(1),(1),(1),(2),(3),(5),(3)}));
            secondaryTable.add3( new PatternEntry((19), 6, new int [] {(2),(1),(1),(1),(2),(3),(6),(1)}));
            secondaryTable.add3( new PatternEntry((20), 6, new int [] {(6),(1),(1),(1),(2),(4),(1),(1)}));
            secondaryTable.add3( new PatternEntry((21), 6, new int [] {(1),(1),(1),(1),(2),(4),(5),(2)}));
            secondaryTable.add3( new PatternEntry((22), 6, new int [] {(5),(1),(1),(1),(3),(1),(1),(4)}));
            secondaryTable.add3( new PatternEntry((23), 6, new int [] {(6),(1),(1),(1),(3),(1),(2),(2)}));
            secondaryTable.add3( new PatternEntry((24), 6, new int [] {(1),(1),(1),(1),(3),(1),(6),(3)}));
            secondaryTable.add3( new PatternEntry((25), 6, new int [] {(5),(1),(1),(1),(3),(2),(1),(3)}));
            secondaryTable.add3( new PatternEntry((26), 6, new int [] {(6),(1),(1),(1),(3),(2),(2),(1)}));
            secondaryTable.add3( new PatternEntry((27), 6, new int [] {(1),(1),(1),(1),(3),(2),(6),(2)}));
            secondaryTable.add3( new PatternEntry((28), 6, new int [] {(5),(1),(1),(1),(3),(3),(1),(2)}));
            secondaryTable.add3( new PatternEntry((29), 6, new int [] {(1),(1),(1),(1),(3),(3),(6),(1)}));
            secondaryTable.add3( new PatternEntry((30), 6, new int [] {(5),(1),(1),(1),(3),(4),(1),(1)}));
            secondaryTable.add3( new PatternEntry((31), 6, new int [] {(4),(1),(1),(1),(4),(1),(1),(4)}));
            secondaryTable.add3( new PatternEntry((32), 6, new int [] {(5),(1),(1),(1),(4),(1),(2),(2)}));
            secondaryTable.add3( new PatternEntry((33), 6, new int [] {(4),(1),(1),(1),(4),(2),(1),(3)}));
            secondaryTable.add3( new PatternEntry((34), 6, new int [] {(5),(1),(1),(1),(4),(2),(2),(1)}));
            secondaryTable.add3( new PatternEntry((35), 6, new int [] {(4),(1),(1),(1),(4),(3),(1),(2)}));
            secondaryTable.add3( new PatternEntry((36), 6, new int [] {(4),(1),(1),(1),(4),(4),(1),(1)}));
            secondaryTable.add3( new PatternEntry((37), 6, new int [] {(3),(1),(1),(1),(5),(1),(1),(4)}));
            secondaryTable.add3( new PatternEntry((38), 6, new int [] {(4),(1),(1),(1),(5),(1),(2),(2)}));
            secondaryTable.add3( new PatternEntry((39), 6, new int [] {(3),(1),(1),(1),(5),(2),(1),(3)}));
            secondaryTable.add3( new PatternEntry((40), 6, new int [] {(4),(1),(1),(1),(5),(2),(2),(1)}));
            secondaryTable.add3( new PatternEntry((41), 6, new int [] {(3),(1),(1),(1),(5),(3),(1),(2)}));
            secondaryTable.add3( new PatternEntry((42), 6, new int [] {(3),(1),(1),(1),(5),(4),(1),(1)}));
            secondaryTable.add3( new PatternEntry((43), 6, new int [] {(2),(1),(1),(1),(6),(1),(1),(4)}));
            secondaryTable.add3( new PatternEntry((44), 6, new int [] {(3),(1),(1),(1),(6),(1),(2),(2)}));
            secondaryTable.add3( new PatternEntry((45), 6, new int [] {(2),(1),(1),(1),(6),(2),(1),(3)}));
            secondaryTable.add3( new PatternEntry((46), 6, new int [] {(3),(1),(1),(1),(6),(2),(2),(1)}));
            secondaryTable.add3( new PatternEntry((47), 6, new int [] {(2),(1),(1),(1),(6),(3),(1),(2)}));
            secondaryTable.add3( new PatternEntry((48), 6, new int [] {(1),(1),(1),(2),(1),(1),(4),(6)}));
            secondaryTable.add3( new PatternEntry((49), 6, new int [] {(2),(1),(1),(2),(1),(1),(5),(4)}));
            secondaryTable.add3( new PatternEntry((50), 6, new int [] {(3),(1),(1),(2),(1),(1),(6),(2)}));
            secondaryTable.add3( new PatternEntry((51), 6, new int [] {(1),(1),(1),(2),(1),(2),(4),(5)}));
            secondaryTable.add3( new PatternEntry((52), 6, new int [] {(2),(1),(1),(2),(1),(2),(5),(3)}));
            secondaryTable.add3( new PatternEntry((53), 6, new int [] {(3),(1),(1),(2),(1),(2),(6),(1)}));
            secondaryTable.add3( new PatternEntry((54), 6, new int [] {(1),(1),(1),(2),(1),(3),(4),(4)}));
            secondaryTable.add3( new PatternEntry((55), 6, new int [] {(2),(1),(1),(2),(1),(3),(5),(2)}));
            secondaryTable.add3( new PatternEntry((56), 6, new int [] {(1),(1),(1),(2),(1),(4),(4),(3)}));
            secondaryTable.add3( new PatternEntry((57), 6, new int [] {(2),(1),(1),(2),(1),(4),(5),(1)}));
            secondaryTable.add3( new PatternEntry((58), 6, new int [] {(1),(1),(1),(2),(1),(5),(4),(2)}));
            secondaryTable.add3( new PatternEntry((59), 6, new int [] {(6),(1),(1),(2),(2),(1),(1),(3)}));
            secondaryTable.add3( new PatternEntry((60), 6, new int [] {(1),(1),(1),(2),(2),(1),(5),(4)}));
            secondaryTable.add3( new PatternEntry((61), 6, new int [] {(2),(1),(1),(2),(2),(1),(6),(2)}));
            secondaryTable.add3( new PatternEntry((62), 6, new int [] {(6),(1),(1),(2),(2),(2),(1),(2)}));
            secondaryTable.add3( new PatternEntry((63), 6, new int [] {(1),(1),(1),(2),(2),(2),(5),(3)}));
            secondaryTable.add3( new PatternEntry((64), 6, new int [] {(2),(1),(1),(2),(2),(2),(6),(1)}));
            secondaryTable.add3( new PatternEntry((65), 6, new int [] {(6),(1),(1),(2),(2),(3),(1),(1)}));
            secondaryTable.add3( new PatternEntry((66), 6, new int [] {(1),(1),(1),(2),(2),(3),(5),(2)}));
            secondaryTable.add3( new PatternEntry((67), 6, new int [] {(1),(1),(1),(2),(2),(4),(5),(1)}));
            secondaryTable.add3( new PatternEntry((68), 6, new int [] {(5),(1),(1),(2),(3),(1),(1),(3)}));
            secondaryTable.add3( new PatternEntry((69), 6, new int [] {(6),(1),(1),(2),(3),(1),(2),(1)}));
            secondaryTable.add3( new PatternEntry((70), 6, new int [] {(1),(1),(1),(2),(3),(1),(6),(2)}));
            secondaryTable.add3( new PatternEntry((71), 6, new int [] {(5),(1),(1),(2),(3),(2),(1),(2)}));
            secondaryTable.add3( new PatternEntry((72), 6, new int [] {(1),(1),(1),(2),(3),(2),(6),(1)}));
            secondaryTable.add3( new PatternEntry((73), 6, new int [] {(5),(1),(1),(2),(3),(3),(1),(1)}));
            secondaryTable.add3( new PatternEntry((74), 6, new int [] {(4),(1),(1),(2),(4),(1),(1),(3)}));
            secondaryTable.add3( new PatternEntry((75), 6, new int [] {(5),(1),(1),(2),(4),(1),(2),(1)}));
            secondaryTable.add3( new PatternEntry((76), 6, new int [] {(4),(1),(1),(2),(4),(2),(1),(2)}));
            secondaryTable.add3( new PatternEntry((77), 6, new int [] {(4),(1),(1),(2),(4),(3),(1),(1)}));
            secondaryTable.add3( new PatternEntry((78), 6, new int [] {(3),(1),(1),(2),(5),(1),(1),(3)}));
            secondaryTable.add3( new PatternEntry((79), 6, new int [] {(4),(1),(1),(2),(5),(1),(2),(1)}));
            secondaryTable.add3( new PatternEntry((80), 6, new int [] {(3),(1),(1),(2),(5),(2),(1),(2)}));
            secondaryTable.add3( new PatternEntry((81), 6, new int [] {(3),(1),(1),(2),(5),(3),(1),(1)}));
            secondaryTable.add3( new PatternEntry((82), 6, new int [] {(2),(1),(1),(2),(6),(1),(1),(3)}));
            secondaryTable.add3( new PatternEntry((83), 6, new int [] {(3),(1),(1),(2),(6),(1),(2),(1)}));
            secondaryTable.add3( new PatternEntry((84), 6, new int [] {(2),(1),(1),(2),(6),(2),(1),(2)}));
            secondaryTable.add3( new PatternEntry((85), 6, new int [] {(2),(1),(1),(2),(6),(3),(1),(1)}));
            secondaryTable.add3( new PatternEntry((86), 6, new int [] {(1),(1),(1),(3),(1),(1),(4),(5)}));
            secondaryTable.add3( new PatternEntry((87), 6, new int [] {(2),(1),(1),(3),(1),(1),(5),(3)}));
            secondaryTable.add3( new PatternEntry((88), 6, new int [] {(3),(1),(1),(3),(1),(1),(6),(1)}));
            secondaryTable.add3( new PatternEntry((89), 6, new int [] {(1),(1),(1),(3),(1),(2),(4),(4)}));
            secondaryTable.add3( new PatternEntry((90), 6, new int [] {(2),(1),(1),(3),(1),(2),(5),(2)}));
            secondaryTable.add3( new PatternEntry((91), 6, new int [] {(1),(1),(1),(3),(1),(3),(4),(3)}));
            secondaryTable.add3( new PatternEntry((92), 6, new int [] {(2),(1),(1),(3),(1),(3),(5),(1)}));
            secondaryTable.add3( new PatternEntry((93), 6, new int [] {(1),(1),(1),(3),(1),(4),(4),(2)}));
            secondaryTable.add3( new PatternEntry((94), 6, new int [] {(1),(1),(1),(3),(1),(5),(4),(1)}));
            secondaryTable.add3( new PatternEntry((95), 6, new int [] {(6),(1),(1),(3),(2),(1),(1),(2)}));
            secondaryTable.add3( new PatternEntry((96), 6, new int [] {(1),(1),(1),(3),(2),(1),(5),(3)}));
            secondaryTable.add3( new PatternEntry((97), 6, new int [] {(2),(1),(1),(3),(2),(1),(6),(1)}));
            secondaryTable.add3( new PatternEntry((98), 6, new int [] {(6),(1),(1),(3),(2),(2),(1),(1)}));
            secondaryTable.add3( new PatternEntry((99), 6, new int [] {(1),(1),(1),(3),(2),(2),(5),(2)}));
        }

        /**
         * Appends only to secondaryTable and leaves table untouched. secondaryTable must be
         * assigned before the call: both fields start as null, so the first add would throw
         * NullPointerException. Nothing here checks whether the rows are already present, so a
         * second call adds all hundred rows again.
         */
        private void loadPatterns4() {
            // Every row in this method passes 6 as its second argument. That is the value of
            // SIZE_SMALL, but it is written as a literal, so changing the constant leaves these
            // rows unchanged. Each array has eight values that add up to 17; here 1+1+1+3+2+3+5+1
            // = 17. All rows in this method share both the length and the total, so a row that
            // breaks either stands apart from the rest.
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(100, 6, new int[] {
                1, 1, 1, 3, 2, 3, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(101, 6, new int[] {
                5, 1, 1, 3, 3, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(102, 6, new int[] {
                1, 1, 1, 3, 3, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(103, 6, new int[] {
                5, 1, 1, 3, 3, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(104, 6, new int[] {
                4, 1, 1, 3, 4, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(105, 6, new int[] {
                4, 1, 1, 3, 4, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(106, 6, new int[] {
                3, 1, 1, 3, 5, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(107, 6, new int[] {
                3, 1, 1, 3, 5, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(108, 6, new int[] {
                2, 1, 1, 3, 6, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(109, 6, new int[] {
                2, 1, 1, 3, 6, 2, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(110, 6, new int[] {
                1, 1, 1, 4, 1, 1, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(111, 6, new int[] {
                2, 1, 1, 4, 1, 1, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(112, 6, new int[] {
                1, 1, 1, 4, 1, 2, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(113, 6, new int[] {
                2, 1, 1, 4, 1, 2, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(114, 6, new int[] {
                1, 1, 1, 4, 1, 3, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(115, 6, new int[] {
                1, 1, 1, 4, 1, 4, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(116, 6, new int[] {
                6, 1, 1, 4, 2, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(117, 6, new int[] {
                1, 1, 1, 4, 2, 1, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(118, 6, new int[] {
                1, 1, 1, 4, 2, 2, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(119, 6, new int[] {
                5, 1, 1, 4, 3, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(120, 6, new int[] {
                4, 1, 1, 4, 4, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(121, 6, new int[] {
                3, 1, 1, 4, 5, 1, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(122, 6, new int[] {
                1, 1, 1, 5, 1, 1, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(123, 6, new int[] {
                2, 1, 1, 5, 1, 1, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(124, 6, new int[] {
                1, 1, 1, 5, 1, 2, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(125, 6, new int[] {
                1, 1, 1, 5, 1, 3, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(126, 6, new int[] {
                1, 1, 1, 5, 2, 1, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(127, 6, new int[] {
                1, 1, 1, 6, 1, 1, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(128, 6, new int[] {
                1, 1, 1, 6, 1, 2, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(129, 6, new int[] {
                1, 2, 1, 1, 1, 1, 4, 6
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(130, 6, new int[] {
                2, 2, 1, 1, 1, 1, 5, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(131, 6, new int[] {
                3, 2, 1, 1, 1, 1, 6, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(132, 6, new int[] {
                1, 2, 1, 1, 1, 2, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(133, 6, new int[] {
                2, 2, 1, 1, 1, 2, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(134, 6, new int[] {
                3, 2, 1, 1, 1, 2, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(135, 6, new int[] {
                1, 2, 1, 1, 1, 3, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(136, 6, new int[] {
                2, 2, 1, 1, 1, 3, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(137, 6, new int[] {
                1, 2, 1, 1, 1, 4, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(138, 6, new int[] {
                2, 2, 1, 1, 1, 4, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(139, 6, new int[] {
                1, 2, 1, 1, 1, 5, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(140, 6, new int[] {
                6, 2, 1, 1, 2, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(141, 6, new int[] {
                1, 2, 1, 1, 2, 1, 5, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(142, 6, new int[] {
                2, 2, 1, 1, 2, 1, 6, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(143, 6, new int[] {
                6, 2, 1, 1, 2, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(144, 6, new int[] {
                1, 2, 1, 1, 2, 2, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(145, 6, new int[] {
                2, 2, 1, 1, 2, 2, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(146, 6, new int[] {
                6, 2, 1, 1, 2, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(147, 6, new int[] {
                1, 2, 1, 1, 2, 3, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(148, 6, new int[] {
                1, 2, 1, 1, 2, 4, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(149, 6, new int[] {
                5, 2, 1, 1, 3, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(150, 6, new int[] {
                6, 2, 1, 1, 3, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(151, 6, new int[] {
                1, 2, 1, 1, 3, 1, 6, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(152, 6, new int[] {
                5, 2, 1, 1, 3, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(153, 6, new int[] {
                1, 2, 1, 1, 3, 2, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(154, 6, new int[] {
                5, 2, 1, 1, 3, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(155, 6, new int[] {
                4, 2, 1, 1, 4, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(156, 6, new int[] {
                5, 2, 1, 1, 4, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(157, 6, new int[] {
                4, 2, 1, 1, 4, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(158, 6, new int[] {
                4, 2, 1, 1, 4, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(159, 6, new int[] {
                3, 2, 1, 1, 5, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(160, 6, new int[] {
                4, 2, 1, 1, 5, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(161, 6, new int[] {
                3, 2, 1, 1, 5, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(162, 6, new int[] {
                3, 2, 1, 1, 5, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(163, 6, new int[] {
                2, 2, 1, 1, 6, 1, 1, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(164, 6, new int[] {
                3, 2, 1, 1, 6, 1, 2, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(165, 6, new int[] {
                2, 2, 1, 1, 6, 2, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(166, 6, new int[] {
                2, 2, 1, 1, 6, 3, 1, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(167, 6, new int[] {
                2, 1, 2, 1, 1, 1, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(168, 6, new int[] {
                3, 1, 2, 1, 1, 1, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(169, 6, new int[] {
                4, 1, 2, 1, 1, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(170, 6, new int[] {
                1, 1, 2, 1, 1, 2, 3, 6
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(171, 6, new int[] {
                2, 1, 2, 1, 1, 2, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(172, 6, new int[] {
                3, 1, 2, 1, 1, 2, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(173, 6, new int[] {
                1, 1, 2, 1, 1, 3, 3, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(174, 6, new int[] {
                2, 1, 2, 1, 1, 3, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(175, 6, new int[] {
                3, 1, 2, 1, 1, 3, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(176, 6, new int[] {
                1, 1, 2, 1, 1, 4, 3, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(177, 6, new int[] {
                2, 1, 2, 1, 1, 4, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(178, 6, new int[] {
                1, 1, 2, 1, 1, 5, 3, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(179, 6, new int[] {
                2, 1, 2, 1, 1, 5, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(180, 6, new int[] {
                1, 1, 2, 1, 1, 6, 3, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(181, 6, new int[] {
                1, 2, 1, 2, 1, 1, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(182, 6, new int[] {
                2, 2, 1, 2, 1, 1, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(183, 6, new int[] {
                3, 2, 1, 2, 1, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(184, 6, new int[] {
                1, 1, 2, 1, 2, 1, 4, 5
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(185, 6, new int[] {
                1, 2, 1, 2, 1, 2, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(186, 6, new int[] {
                2, 2, 1, 2, 1, 2, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(187, 6, new int[] {
                1, 1, 2, 1, 2, 2, 4, 4
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(188, 6, new int[] {
                2, 1, 2, 1, 2, 2, 5, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(189, 6, new int[] {
                2, 2, 1, 2, 1, 3, 5, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(190, 6, new int[] {
                1, 1, 2, 1, 2, 3, 4, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(191, 6, new int[] {
                1, 2, 1, 2, 1, 4, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(192, 6, new int[] {
                1, 1, 2, 1, 2, 4, 4, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(193, 6, new int[] {
                1, 2, 1, 2, 1, 5, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(194, 6, new int[] {
                1, 1, 2, 1, 2, 5, 4, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(195, 6, new int[] {
                6, 2, 1, 2, 2, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(196, 6, new int[] {
                1, 2, 1, 2, 2, 1, 5, 3
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(197, 6, new int[] {
                2, 2, 1, 2, 2, 1, 6, 1
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(198, 6, new int[] {
                6, 1, 2, 1, 3, 1, 1, 2
            }));
            secondaryTable.add(new com.aspose.nodejs.barcode.internal.patterns.PatternEntry(199, 6, new int[] {
                6, 2, 1, 2, 2, 2, 1, 1
            }));
        }

        /**
         * Adds the eight-element patterns for values 200 to 299 to the secondary table.
         */
        private void populateCodewords() {
            // secondaryTable must be non-null before this call, or the first add throws
            // NullPointerException. Every array below has eight widths, each from 1 to 6, and each
            // array sums to 17. For example, 1+1+2+1+3+1+5+3 = 17 and 2+3+1+1+1+3+5+1 = 17. Any
            // edited or added row should keep the same length and total.
            secondaryTable.add(new PatternEntry(200, SIZE_SMALL, new int[]{1, 1, 2, 1, 3, 1, 5, 3}));
            secondaryTable.add(new PatternEntry(201, SIZE_SMALL, new int[]{1, 2, 1, 2, 2, 2, 5, 2}));
            // Values are added in strictly increasing order, from 200 to 299, with no gaps or
            // repeats. This gives exactly 100 entries, in the same order as their values. Any
            // lookup by position depends on that order being kept.
            secondaryTable.add(new PatternEntry(202, SIZE_SMALL, new int[]{6, 1, 2, 1, 3, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(203, SIZE_SMALL, new int[]{1, 1, 2, 1, 3, 2, 5, 2}));
            secondaryTable.add(new PatternEntry(204, SIZE_SMALL, new int[]{1, 2, 1, 2, 2, 3, 5, 1}));
            secondaryTable.add(new PatternEntry(205, SIZE_SMALL, new int[]{1, 1, 2, 1, 3, 3, 5, 1}));

            secondaryTable.add(new PatternEntry(206, SIZE_SMALL, new int[]{5, 2, 1, 2, 3, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(207, SIZE_SMALL, new int[]{1, 2, 1, 2, 3, 1, 6, 1}));
            secondaryTable.add(new PatternEntry(208, SIZE_SMALL, new int[]{5, 1, 2, 1, 4, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(209, SIZE_SMALL, new int[]{5, 2, 1, 2, 3, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(210, SIZE_SMALL, new int[]{1, 1, 2, 1, 4, 1, 6, 1}));
            secondaryTable.add(new PatternEntry(211, SIZE_SMALL, new int[]{5, 1, 2, 1, 4, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(212, SIZE_SMALL, new int[]{4, 2, 1, 2, 4, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(213, SIZE_SMALL, new int[]{4, 1, 2, 1, 5, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(214, SIZE_SMALL, new int[]{4, 2, 1, 2, 4, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(215, SIZE_SMALL, new int[]{4, 1, 2, 1, 5, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(216, SIZE_SMALL, new int[]{3, 2, 1, 2, 5, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(217, SIZE_SMALL, new int[]{3, 1, 2, 1, 6, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(218, SIZE_SMALL, new int[]{3, 2, 1, 2, 5, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(219, SIZE_SMALL, new int[]{3, 1, 2, 1, 6, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(220, SIZE_SMALL, new int[]{2, 2, 1, 2, 6, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(221, SIZE_SMALL, new int[]{2, 2, 1, 2, 6, 2, 1, 1}));

            // The blank lines only group the adds visually. Order and content still run
            // continuously by value across every group.
            secondaryTable.add(new PatternEntry(222, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 1, 3, 6}));
            secondaryTable.add(new PatternEntry(223, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 1, 4, 4}));
            secondaryTable.add(new PatternEntry(224, SIZE_SMALL, new int[]{3, 1, 2, 2, 1, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(225, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 2, 3, 5}));
            secondaryTable.add(new PatternEntry(226, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 2, 4, 3}));
            secondaryTable.add(new PatternEntry(227, SIZE_SMALL, new int[]{3, 1, 2, 2, 1, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(228, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 3, 3, 4}));
            secondaryTable.add(new PatternEntry(229, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 3, 4, 2}));
            secondaryTable.add(new PatternEntry(230, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 4, 3, 3}));
            secondaryTable.add(new PatternEntry(231, SIZE_SMALL, new int[]{2, 1, 2, 2, 1, 4, 4, 1}));
            secondaryTable.add(new PatternEntry(232, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 5, 3, 2}));

            secondaryTable.add(new PatternEntry(233, SIZE_SMALL, new int[]{1, 1, 2, 2, 1, 6, 3, 1}));

            secondaryTable.add(new PatternEntry(234, SIZE_SMALL, new int[]{1, 2, 1, 3, 1, 1, 4, 4}));
            secondaryTable.add(new PatternEntry(235, SIZE_SMALL, new int[]{2, 2, 1, 3, 1, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(236, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 1, 4, 4}));
            secondaryTable.add(new PatternEntry(237, SIZE_SMALL, new int[]{1, 2, 1, 3, 1, 2, 4, 3}));
            secondaryTable.add(new PatternEntry(238, SIZE_SMALL, new int[]{2, 2, 1, 3, 1, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(239, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 2, 4, 3}));
            secondaryTable.add(new PatternEntry(240, SIZE_SMALL, new int[]{2, 1, 2, 2, 2, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(241, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 3, 4, 2}));
            secondaryTable.add(new PatternEntry(242, SIZE_SMALL, new int[]{1, 2, 1, 3, 1, 4, 4, 1}));
            secondaryTable.add(new PatternEntry(243, SIZE_SMALL, new int[]{1, 1, 2, 2, 2, 4, 4, 1}));

            secondaryTable.add(new PatternEntry(244, SIZE_SMALL, new int[]{6, 2, 1, 3, 2, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(245, SIZE_SMALL, new int[]{1, 2, 1, 3, 2, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(246, SIZE_SMALL, new int[]{6, 1, 2, 2, 3, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(247, SIZE_SMALL, new int[]{1, 1, 2, 2, 3, 1, 5, 2}));
            secondaryTable.add(new PatternEntry(248, SIZE_SMALL, new int[]{1, 2, 1, 3, 2, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(249, SIZE_SMALL, new int[]{1, 1, 2, 2, 3, 2, 5, 1}));
            secondaryTable.add(new PatternEntry(250, SIZE_SMALL, new int[]{5, 2, 1, 3, 3, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(251, SIZE_SMALL, new int[]{5, 1, 2, 2, 4, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(252, SIZE_SMALL, new int[]{4, 2, 1, 3, 4, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(253, SIZE_SMALL, new int[]{4, 1, 2, 2, 5, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(254, SIZE_SMALL, new int[]{3, 2, 1, 3, 5, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(255, SIZE_SMALL, new int[]{3, 1, 2, 2, 6, 1, 1, 1}));
            secondaryTable.add(new PatternEntry(256, SIZE_SMALL, new int[]{2, 2, 1, 3, 6, 1, 1, 1}));

            secondaryTable.add(new PatternEntry(257, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 1, 3, 5}));
            secondaryTable.add(new PatternEntry(258, SIZE_SMALL, new int[]{2, 1, 2, 3, 1, 1, 4, 3}));
            secondaryTable.add(new PatternEntry(259, SIZE_SMALL, new int[]{3, 1, 2, 3, 1, 1, 5, 1}));
            secondaryTable.add(new PatternEntry(260, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 2, 3, 4}));
            secondaryTable.add(new PatternEntry(261, SIZE_SMALL, new int[]{2, 1, 2, 3, 1, 2, 4, 2}));
            secondaryTable.add(new PatternEntry(262, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 3, 3, 3}));
            secondaryTable.add(new PatternEntry(263, SIZE_SMALL, new int[]{2, 1, 2, 3, 1, 3, 4, 1}));
            secondaryTable.add(new PatternEntry(264, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 4, 3, 2}));

            secondaryTable.add(new PatternEntry(265, SIZE_SMALL, new int[]{1, 1, 2, 3, 1, 5, 3, 1}));

            secondaryTable.add(new PatternEntry(266, SIZE_SMALL, new int[]{1, 2, 1, 4, 1, 1, 4, 3}));

            secondaryTable.add(new PatternEntry(267, SIZE_SMALL, new int[]{2, 2, 1, 4, 1, 1, 5, 1}));
            secondaryTable.add(new PatternEntry(268, SIZE_SMALL, new int[]{1, 1, 2, 3, 2, 1, 4, 3}));
            secondaryTable.add(new PatternEntry(269, SIZE_SMALL, new int[]{1, 2, 1, 4, 1, 2, 4, 2}));
            secondaryTable.add(new PatternEntry(270, SIZE_SMALL, new int[]{1, 1, 2, 3, 2, 2, 4, 2}));
            secondaryTable.add(new PatternEntry(271, SIZE_SMALL, new int[]{1, 2, 1, 4, 1, 3, 4, 1}));
            secondaryTable.add(new PatternEntry(272, SIZE_SMALL, new int[]{1, 1, 2, 3, 2, 3, 4, 1}));
            secondaryTable.add(new PatternEntry(273, SIZE_SMALL, new int[]{1, 2, 1, 4, 2, 1, 5, 1}));
            secondaryTable.add(new PatternEntry(274, SIZE_SMALL, new int[]{1, 1, 2, 3, 3, 1, 5, 1}));

            secondaryTable.add(new PatternEntry(275, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 1, 3, 4}));
            secondaryTable.add(new PatternEntry(276, SIZE_SMALL, new int[]{2, 1, 2, 4, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(277, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 2, 3, 3}));
            secondaryTable.add(new PatternEntry(278, SIZE_SMALL, new int[]{2, 1, 2, 4, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(279, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 3, 3, 2}));

            secondaryTable.add(new PatternEntry(280, SIZE_SMALL, new int[]{1, 1, 2, 4, 1, 4, 3, 1}));

            secondaryTable.add(new PatternEntry(281, SIZE_SMALL, new int[]{1, 2, 1, 5, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(282, SIZE_SMALL, new int[]{1, 1, 2, 4, 2, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(283, SIZE_SMALL, new int[]{1, 2, 1, 5, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(284, SIZE_SMALL, new int[]{1, 1, 2, 4, 2, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(285, SIZE_SMALL, new int[]{1, 1, 2, 5, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(286, SIZE_SMALL, new int[]{2, 1, 2, 5, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(287, SIZE_SMALL, new int[]{1, 1, 2, 5, 1, 2, 3, 2}));

            secondaryTable.add(new PatternEntry(288, SIZE_SMALL, new int[]{1, 1, 2, 5, 1, 3, 3, 1}));

            secondaryTable.add(new PatternEntry(289, SIZE_SMALL, new int[]{1, 2, 1, 6, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(290, SIZE_SMALL, new int[]{1, 1, 2, 5, 2, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(291, SIZE_SMALL, new int[]{1, 1, 2, 6, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(292, SIZE_SMALL, new int[]{1, 1, 2, 6, 1, 2, 3, 1}));
            // Every entry, including these last ones, passes SIZE_SMALL as the size argument while
            // supplying eight widths. Changing one row's size would make it differ from all the
            // others in this table.
            secondaryTable.add(new PatternEntry(293, SIZE_SMALL, new int[]{1, 3, 1, 1, 1, 1, 4, 5}));
            secondaryTable.add(new PatternEntry(294, SIZE_SMALL, new int[]{2, 3, 1, 1, 1, 1, 5, 3}));

            secondaryTable.add(new PatternEntry(295, SIZE_SMALL, new int[]{3, 3, 1, 1, 1, 1, 6, 1}));

            secondaryTable.add(new PatternEntry(296, SIZE_SMALL, new int[]{1, 3, 1, 1, 1, 2, 4, 4}));
            secondaryTable.add(new PatternEntry(297, SIZE_SMALL, new int[]{2, 3, 1, 1, 1, 2, 5, 2}));
            secondaryTable.add(new PatternEntry(298, SIZE_SMALL, new int[]{1, 3, 1, 1, 1, 3, 4, 3}));
            secondaryTable.add(new PatternEntry(299, SIZE_SMALL, new int[]{2, 3, 1, 1, 1, 3, 5, 1}));
        }

        // Registers the bar/space width patterns for values 300 to 399.
        private void addPatterns() {
            // Every entry in this method passes SIZE_SMALL and an array of exactly eight widths,
            // each from 1 to 6. The widths always sum to 17. For value 300 that is 1+3+1+1+1+4+4+2
            // = 17, and for value 302 it is 6+3+1+1+2+1+1+2 = 17. An edited row that changes the
            // count or the total will no longer match the other rows.
            this.secondaryTable.add(new PatternEntry(300, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 1, 4, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(301, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 1, 5, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(302, PatternTables.SIZE_SMALL, new int[]
            {
                6, 3, 1, 1, 2, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(303, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 2, 1, 5, 3
            }));
            this.secondaryTable.add(new PatternEntry(304, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 1, 2, 1, 6, 1
            }));
            this.secondaryTable.add(new PatternEntry(305, PatternTables.SIZE_SMALL, new int[]
            {
                6, 3, 1, 1, 2, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(306, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 2, 2, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(307, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 2, 3, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(308, PatternTables.SIZE_SMALL, new int[]
            {
                5, 3, 1, 1, 3, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(309, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 1, 3, 1, 6, 1
            }));
            this.secondaryTable.add(new PatternEntry(310, PatternTables.SIZE_SMALL, new int[]
            {
                5, 3, 1, 1, 3, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(311, PatternTables.SIZE_SMALL, new int[]
            {
                4, 3, 1, 1, 4, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(312, PatternTables.SIZE_SMALL, new int[]
            {
                4, 3, 1, 1, 4, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(313, PatternTables.SIZE_SMALL, new int[]
            {
                3, 3, 1, 1, 5, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(314, PatternTables.SIZE_SMALL, new int[]
            {
                3, 3, 1, 1, 5, 2, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(315, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 1, 6, 1, 1, 2
            }));
            this.secondaryTable.add(new PatternEntry(316, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 1, 6, 2, 1, 1
            }));
            // From value 317 onward the second and third widths change from 3,1 to 2,2. The total
            // stays 17 because the later widths shift to compensate.
            this.secondaryTable.add(new PatternEntry(317, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 1, 3, 6
            }));
            this.secondaryTable.add(new PatternEntry(318, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 1, 4, 4
            }));
            this.secondaryTable.add(new PatternEntry(319, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 1, 1, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(320, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 2, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(321, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 2, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(322, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 1, 1, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(323, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 3, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(324, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 3, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(325, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 4, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(326, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 1, 4, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(327, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 5, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(328, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 1, 6, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(329, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 1, 1, 4, 4
            }));
            this.secondaryTable.add(new PatternEntry(330, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 2, 1, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(331, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 1, 4, 4
            }));
            this.secondaryTable.add(new PatternEntry(332, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 1, 2, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(333, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 2, 1, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(334, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 2, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(335, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 1, 2, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(336, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 3, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(337, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 1, 4, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(338, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 2, 4, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(339, PatternTables.SIZE_SMALL, new int[]
            {
                6, 3, 1, 2, 2, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(340, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 2, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(341, PatternTables.SIZE_SMALL, new int[]
            {
                6, 2, 2, 1, 3, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(342, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 3, 1, 5, 2
            }));
            this.secondaryTable.add(new PatternEntry(343, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 2, 2, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(344, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 1, 3, 2, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(345, PatternTables.SIZE_SMALL, new int[]
            {
                5, 3, 1, 2, 3, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(346, PatternTables.SIZE_SMALL, new int[]
            {
                5, 2, 2, 1, 4, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(347, PatternTables.SIZE_SMALL, new int[]
            {
                4, 3, 1, 2, 4, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(348, PatternTables.SIZE_SMALL, new int[]
            {
                4, 2, 2, 1, 5, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(349, PatternTables.SIZE_SMALL, new int[]
            {
                3, 3, 1, 2, 5, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(350, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 1, 6, 1, 1, 1
            }));
            this.secondaryTable.add(new PatternEntry(351, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 2, 6, 1, 1, 1
            }));
            // From value 352 onward the leading widths switch to the 1,3 pairing in the second and
            // third places. For example, 2+1+3+1+1+1+3+5 = 17.
            this.secondaryTable.add(new PatternEntry(352, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 1, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(353, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 1, 1, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(354, PatternTables.SIZE_SMALL, new int[]
            {
                4, 1, 3, 1, 1, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(355, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 2, 2, 6
            }));
            this.secondaryTable.add(new PatternEntry(356, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 2, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(357, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 1, 1, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(358, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 3, 2, 5
            }));
            this.secondaryTable.add(new PatternEntry(359, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 3, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(360, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 1, 1, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(361, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 4, 2, 4
            }));
            this.secondaryTable.add(new PatternEntry(362, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 4, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(363, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 5, 2, 3
            }));
            this.secondaryTable.add(new PatternEntry(364, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 1, 5, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(365, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 1, 6, 2, 2
            }));
            this.secondaryTable.add(new PatternEntry(366, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 1, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(367, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 2, 1, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(368, PatternTables.SIZE_SMALL, new int[]
            {
                3, 2, 2, 2, 1, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(369, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 1, 3, 5
            }));
            this.secondaryTable.add(new PatternEntry(370, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 2, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(371, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 2, 1, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(372, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 2, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(373, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 1, 2, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(374, PatternTables.SIZE_SMALL, new int[]
            {
                2, 2, 2, 2, 1, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(375, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 3, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(376, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 4, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(377, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 4, 3, 2
            }));
            this.secondaryTable.add(new PatternEntry(378, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 1, 5, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(379, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 2, 5, 3, 1
            }));
            this.secondaryTable.add(new PatternEntry(380, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 1, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(381, PatternTables.SIZE_SMALL, new int[]
            {
                2, 3, 1, 3, 1, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(382, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 2, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(383, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 1, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(384, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 3, 1, 4, 3
            }));
            this.secondaryTable.add(new PatternEntry(385, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 2, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(386, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 1, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(387, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 3, 2, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(388, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 2, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(389, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 3, 3, 4, 1
            }));
            this.secondaryTable.add(new PatternEntry(390, PatternTables.SIZE_SMALL, new int[]
            {
                1, 3, 1, 3, 2, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(391, PatternTables.SIZE_SMALL, new int[]
            {
                1, 2, 2, 2, 3, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(392, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 1, 4, 1, 5, 1
            }));
            this.secondaryTable.add(new PatternEntry(393, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 2, 1, 1, 2, 6
            }));
            this.secondaryTable.add(new PatternEntry(394, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 2, 1, 1, 3, 4
            }));
            this.secondaryTable.add(new PatternEntry(395, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 2, 1, 1, 4, 2
            }));
            this.secondaryTable.add(new PatternEntry(396, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 2, 1, 2, 2, 5
            }));
            this.secondaryTable.add(new PatternEntry(397, PatternTables.SIZE_SMALL, new int[]
            {
                2, 1, 3, 2, 1, 2, 3, 3
            }));
            this.secondaryTable.add(new PatternEntry(398, PatternTables.SIZE_SMALL, new int[]
            {
                3, 1, 3, 2, 1, 2, 4, 1
            }));
            // This is the last value in the 300 to 399 block. An entry added after it would extend
            // the block past the range this method is described as covering.
            this.secondaryTable.add(new PatternEntry(399, PatternTables.SIZE_SMALL, new int[]
            {
                1, 1, 3, 2, 1, 3, 2, 4
            }));
        }

        // Registers the patterns 400 to 499 in the secondary table.
        private void populate() {
            // Every entry passes 6 as its second argument, the same value as SIZE_SMALL. Every
            // entry also passes an array of exactly 8 widths that sum to 17, for example
            // 2+1+3+2+1+3+3+2 = 17. Ids run from 400 to 499 with no gaps or repeats, added in
            // ascending order. An edited or added row that breaks the 8-element length or the sum
            // of 17 no longer matches every other row.
            secondaryTable.add(new PatternEntry(400, 6, new int[] { 2, 1, 3, 2, 1, 3, 3, 2 }));
            secondaryTable.add(new PatternEntry(401, 6, new int[] { 1, 1, 3, 2, 1, 4, 2, 3 }));
            secondaryTable.add(new PatternEntry(402, 6, new int[] { 2, 1, 3, 2, 1, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(403, 6, new int[] { 1, 1, 3, 2, 1, 5, 2, 2 }));
            secondaryTable.add(new PatternEntry(404, 6, new int[] { 1, 1, 3, 2, 1, 6, 2, 1 }));
            secondaryTable.add(new PatternEntry(405, 6, new int[] { 1, 2, 2, 3, 1, 1, 3, 4 }));
            secondaryTable.add(new PatternEntry(406, 6, new int[] { 2, 2, 2, 3, 1, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(407, 6, new int[] { 1, 1, 3, 2, 2, 1, 3, 4 }));
            secondaryTable.add(new PatternEntry(408, 6, new int[] { 1, 2, 2, 3, 1, 2, 3, 3 }));
            secondaryTable.add(new PatternEntry(409, 6, new int[] { 2, 2, 2, 3, 1, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(410, 6, new int[] { 1, 1, 3, 2, 2, 2, 3, 3 }));
            secondaryTable.add(new PatternEntry(411, 6, new int[] { 2, 1, 3, 2, 2, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(412, 6, new int[] { 1, 1, 3, 2, 2, 3, 3, 2 }));
            secondaryTable.add(new PatternEntry(413, 6, new int[] { 1, 2, 2, 3, 1, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(414, 6, new int[] { 1, 1, 3, 2, 2, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(415, 6, new int[] { 1, 3, 1, 4, 1, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(416, 6, new int[] { 1, 2, 2, 3, 2, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(417, 6, new int[] { 1, 3, 1, 4, 1, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(418, 6, new int[] { 1, 1, 3, 2, 3, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(419, 6, new int[] { 1, 2, 2, 3, 2, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(420, 6, new int[] { 1, 1, 3, 2, 3, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(421, 6, new int[] { 1, 1, 3, 3, 1, 1, 2, 5 }));
            secondaryTable.add(new PatternEntry(422, 6, new int[] { 2, 1, 3, 3, 1, 1, 3, 3 }));
            secondaryTable.add(new PatternEntry(423, 6, new int[] { 3, 1, 3, 3, 1, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(424, 6, new int[] { 1, 1, 3, 3, 1, 2, 2, 4 }));
            secondaryTable.add(new PatternEntry(425, 6, new int[] { 2, 1, 3, 3, 1, 2, 3, 2 }));
            secondaryTable.add(new PatternEntry(426, 6, new int[] { 1, 1, 3, 3, 1, 3, 2, 3 }));
            secondaryTable.add(new PatternEntry(427, 6, new int[] { 2, 1, 3, 3, 1, 3, 3, 1 }));
            secondaryTable.add(new PatternEntry(428, 6, new int[] { 1, 1, 3, 3, 1, 4, 2, 2 }));
            secondaryTable.add(new PatternEntry(429, 6, new int[] { 1, 1, 3, 3, 1, 5, 2, 1 }));
            secondaryTable.add(new PatternEntry(430, 6, new int[] { 1, 2, 2, 4, 1, 1, 3, 3 }));
            secondaryTable.add(new PatternEntry(431, 6, new int[] { 2, 2, 2, 4, 1, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(432, 6, new int[] { 1, 1, 3, 3, 2, 1, 3, 3 }));
            secondaryTable.add(new PatternEntry(433, 6, new int[] { 1, 2, 2, 4, 1, 2, 3, 2 }));
            secondaryTable.add(new PatternEntry(434, 6, new int[] { 1, 1, 3, 3, 2, 2, 3, 2 }));
            secondaryTable.add(new PatternEntry(435, 6, new int[] { 1, 2, 2, 4, 1, 3, 3, 1 }));
            secondaryTable.add(new PatternEntry(436, 6, new int[] { 1, 1, 3, 3, 2, 3, 3, 1 }));
            secondaryTable.add(new PatternEntry(437, 6, new int[] { 1, 3, 1, 5, 1, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(438, 6, new int[] { 1, 2, 2, 4, 2, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(439, 6, new int[] { 1, 1, 3, 3, 3, 1, 4, 1 }));
            secondaryTable.add(new PatternEntry(440, 6, new int[] { 1, 1, 3, 4, 1, 1, 2, 4 }));
            secondaryTable.add(new PatternEntry(441, 6, new int[] { 2, 1, 3, 4, 1, 1, 3, 2 }));
            secondaryTable.add(new PatternEntry(442, 6, new int[] { 1, 1, 3, 4, 1, 2, 2, 3 }));
            secondaryTable.add(new PatternEntry(443, 6, new int[] { 2, 1, 3, 4, 1, 2, 3, 1 }));
            secondaryTable.add(new PatternEntry(444, 6, new int[] { 1, 1, 3, 4, 1, 3, 2, 2 }));
            secondaryTable.add(new PatternEntry(445, 6, new int[] { 1, 1, 3, 4, 1, 4, 2, 1 }));
            secondaryTable.add(new PatternEntry(446, 6, new int[] { 1, 2, 2, 5, 1, 1, 3, 2 }));
            secondaryTable.add(new PatternEntry(447, 6, new int[] { 1, 1, 3, 4, 2, 1, 3, 2 }));
            secondaryTable.add(new PatternEntry(448, 6, new int[] { 1, 2, 2, 5, 1, 2, 3, 1 }));
            secondaryTable.add(new PatternEntry(449, 6, new int[] { 1, 1, 3, 4, 2, 2, 3, 1 }));
            secondaryTable.add(new PatternEntry(450, 6, new int[] { 1, 1, 3, 5, 1, 1, 2, 3 }));
            secondaryTable.add(new PatternEntry(451, 6, new int[] { 2, 1, 3, 5, 1, 1, 3, 1 }));
            secondaryTable.add(new PatternEntry(452, 6, new int[] { 1, 1, 3, 5, 1, 2, 2, 2 }));
            secondaryTable.add(new PatternEntry(453, 6, new int[] { 1, 1, 3, 5, 1, 3, 2, 1 }));
            secondaryTable.add(new PatternEntry(454, 6, new int[] { 1, 2, 2, 6, 1, 1, 3, 1 }));
            secondaryTable.add(new PatternEntry(455, 6, new int[] { 1, 1, 3, 5, 2, 1, 3, 1 }));
            secondaryTable.add(new PatternEntry(456, 6, new int[] { 1, 1, 3, 6, 1, 1, 2, 2 }));
            secondaryTable.add(new PatternEntry(457, 6, new int[] { 1, 1, 3, 6, 1, 2, 2, 1 }));
            secondaryTable.add(new PatternEntry(458, 6, new int[] { 1, 4, 1, 1, 1, 1, 4, 4 }));
            secondaryTable.add(new PatternEntry(459, 6, new int[] { 2, 4, 1, 1, 1, 1, 5, 2 }));
            secondaryTable.add(new PatternEntry(460, 6, new int[] { 1, 4, 1, 1, 1, 2, 4, 3 }));
            secondaryTable.add(new PatternEntry(461, 6, new int[] { 2, 4, 1, 1, 1, 2, 5, 1 }));
            secondaryTable.add(new PatternEntry(462, 6, new int[] { 1, 4, 1, 1, 1, 3, 4, 2 }));
            secondaryTable.add(new PatternEntry(463, 6, new int[] { 1, 4, 1, 1, 1, 4, 4, 1 }));
            secondaryTable.add(new PatternEntry(464, 6, new int[] { 1, 4, 1, 1, 2, 1, 5, 2 }));
            secondaryTable.add(new PatternEntry(465, 6, new int[] { 1, 4, 1, 1, 2, 2, 5, 1 }));
            secondaryTable.add(new PatternEntry(466, 6, new int[] { 5, 4, 1, 1, 3, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(467, 6, new int[] { 4, 4, 1, 1, 4, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(468, 6, new int[] { 3, 4, 1, 1, 5, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(469, 6, new int[] { 2, 4, 1, 1, 6, 1, 1, 1 }));
            secondaryTable.add(new PatternEntry(470, 6, new int[] { 1, 3, 2, 1, 1, 1, 3, 5 }));
            secondaryTable.add(new PatternEntry(471, 6, new int[] { 2, 3, 2, 1, 1, 1, 4, 3 }));
            secondaryTable.add(new PatternEntry(472, 6, new int[] { 3, 3, 2, 1, 1, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(473, 6, new int[] { 1, 3, 2, 1, 1, 2, 3, 4 }));
            secondaryTable.add(new PatternEntry(474, 6, new int[] { 2, 3, 2, 1, 1, 2, 4, 2 }));
            secondaryTable.add(new PatternEntry(475, 6, new int[] { 1, 3, 2, 1, 1, 3, 3, 3 }));
            secondaryTable.add(new PatternEntry(476, 6, new int[] { 2, 3, 2, 1, 1, 3, 4, 1 }));
            secondaryTable.add(new PatternEntry(477, 6, new int[] { 1, 3, 2, 1, 1, 4, 3, 2 }));
            secondaryTable.add(new PatternEntry(478, 6, new int[] { 1, 3, 2, 1, 1, 5, 3, 1 }));
            secondaryTable.add(new PatternEntry(479, 6, new int[] { 1, 4, 1, 2, 1, 1, 4, 3 }));
            secondaryTable.add(new PatternEntry(480, 6, new int[] { 2, 4, 1, 2, 1, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(481, 6, new int[] { 1, 3, 2, 1, 2, 1, 4, 3 }));
            secondaryTable.add(new PatternEntry(482, 6, new int[] { 1, 4, 1, 2, 1, 2, 4, 2 }));
            secondaryTable.add(new PatternEntry(483, 6, new int[] { 1, 3, 2, 1, 2, 2, 4, 2 }));
            secondaryTable.add(new PatternEntry(484, 6, new int[] { 1, 4, 1, 2, 1, 3, 4, 1 }));
            secondaryTable.add(new PatternEntry(485, 6, new int[] { 1, 3, 2, 1, 2, 3, 4, 1 }));
            secondaryTable.add(new PatternEntry(486, 6, new int[] { 1, 4, 1, 2, 2, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(487, 6, new int[] { 1, 3, 2, 1, 3, 1, 5, 1 }));
            secondaryTable.add(new PatternEntry(488, 6, new int[] { 1, 2, 3, 1, 1, 1, 2, 6 }));
            secondaryTable.add(new PatternEntry(489, 6, new int[] { 2, 2, 3, 1, 1, 1, 3, 4 }));
            secondaryTable.add(new PatternEntry(490, 6, new int[] { 3, 2, 3, 1, 1, 1, 4, 2 }));
            secondaryTable.add(new PatternEntry(491, 6, new int[] { 1, 2, 3, 1, 1, 2, 2, 5 }));
            secondaryTable.add(new PatternEntry(492, 6, new int[] { 2, 2, 3, 1, 1, 2, 3, 3 }));
            secondaryTable.add(new PatternEntry(493, 6, new int[] { 3, 2, 3, 1, 1, 2, 4, 1 }));
            secondaryTable.add(new PatternEntry(494, 6, new int[] { 1, 2, 3, 1, 1, 3, 2, 4 }));
            secondaryTable.add(new PatternEntry(495, 6, new int[] { 2, 2, 3, 1, 1, 3, 3, 2 }));
            secondaryTable.add(new PatternEntry(496, 6, new int[] { 1, 2, 3, 1, 1, 4, 2, 3 }));
            secondaryTable.add(new PatternEntry(497, 6, new int[] { 2, 2, 3, 1, 1, 4, 3, 1 }));
            secondaryTable.add(new PatternEntry(498, 6, new int[] { 1, 2, 3, 1, 1, 5, 2, 2 }));
            secondaryTable.add(new PatternEntry(499, 6, new int[] { 1, 2, 3, 1, 1, 6, 2, 1 }));
        }

        /**
         * Both fields start null and nothing in this method assigns them. secondaryTable must be
         * set before this runs, or the first add throws NullPointerException. It adds one hundred
         * entries with consecutive ids 500 through 599, each with 6 as its second argument.
         */
        private void populate2() {

            // Every pattern array in this block has eight values, each between 1 and 6, and they
            // sum to 17. For example, entry 500 gives 1+3+2+2+1+1+3+4 = 17. Keep that total when
            // editing or adding a row.
            secondaryTable.add(new PatternEntry(500, 6, new int[]{1, 3, 2, 2, 1, 1, 3, 4}));
            secondaryTable.add(new PatternEntry(501, 6, new int[]{2, 3, 2, 2, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(502, 6, new int[]{1, 2, 3, 1, 2, 1, 3, 4}));
            secondaryTable.add(new PatternEntry(503, 6, new int[]{1, 3, 2, 2, 1, 2, 3, 3}));
            secondaryTable.add(new PatternEntry(504, 6, new int[]{2, 3, 2, 2, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(505, 6, new int[]{1, 2, 3, 1, 2, 2, 3, 3}));
            secondaryTable.add(new PatternEntry(506, 6, new int[]{1, 3, 2, 2, 1, 3, 3, 2}));
            secondaryTable.add(new PatternEntry(507, 6, new int[]{1, 2, 3, 1, 2, 3, 3, 2}));
            secondaryTable.add(new PatternEntry(508, 6, new int[]{1, 3, 2, 2, 1, 4, 3, 1}));
            secondaryTable.add(new PatternEntry(509, 6, new int[]{1, 2, 3, 1, 2, 4, 3, 1}));
            secondaryTable.add(new PatternEntry(510, 6, new int[]{1, 4, 1, 3, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(511, 6, new int[]{1, 3, 2, 2, 2, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(512, 6, new int[]{1, 4, 1, 3, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(513, 6, new int[]{1, 2, 3, 1, 3, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(514, 6, new int[]{1, 3, 2, 2, 2, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(515, 6, new int[]{1, 2, 3, 1, 3, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(516, 6, new int[]{2, 1, 4, 1, 1, 1, 2, 5}));
            secondaryTable.add(new PatternEntry(517, 6, new int[]{3, 1, 4, 1, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(518, 6, new int[]{4, 1, 4, 1, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(519, 6, new int[]{1, 1, 4, 1, 1, 2, 1, 6}));
            secondaryTable.add(new PatternEntry(520, 6, new int[]{2, 1, 4, 1, 1, 2, 2, 4}));
            secondaryTable.add(new PatternEntry(521, 6, new int[]{3, 1, 4, 1, 1, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(522, 6, new int[]{1, 1, 4, 1, 1, 3, 1, 5}));
            secondaryTable.add(new PatternEntry(523, 6, new int[]{2, 1, 4, 1, 1, 3, 2, 3}));
            secondaryTable.add(new PatternEntry(524, 6, new int[]{3, 1, 4, 1, 1, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(525, 6, new int[]{1, 1, 4, 1, 1, 4, 1, 4}));
            secondaryTable.add(new PatternEntry(526, 6, new int[]{2, 1, 4, 1, 1, 4, 2, 2}));
            secondaryTable.add(new PatternEntry(527, 6, new int[]{1, 1, 4, 1, 1, 5, 1, 3}));
            secondaryTable.add(new PatternEntry(528, 6, new int[]{2, 1, 4, 1, 1, 5, 2, 1}));
            secondaryTable.add(new PatternEntry(529, 6, new int[]{1, 1, 4, 1, 1, 6, 1, 2}));
            secondaryTable.add(new PatternEntry(530, 6, new int[]{1, 2, 3, 2, 1, 1, 2, 5}));
            secondaryTable.add(new PatternEntry(531, 6, new int[]{2, 2, 3, 2, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(532, 6, new int[]{3, 2, 3, 2, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(533, 6, new int[]{1, 1, 4, 1, 2, 1, 2, 5}));
            secondaryTable.add(new PatternEntry(534, 6, new int[]{1, 2, 3, 2, 1, 2, 2, 4}));
            secondaryTable.add(new PatternEntry(535, 6, new int[]{2, 2, 3, 2, 1, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(536, 6, new int[]{1, 1, 4, 1, 2, 2, 2, 4}));
            secondaryTable.add(new PatternEntry(537, 6, new int[]{2, 1, 4, 1, 2, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(538, 6, new int[]{2, 2, 3, 2, 1, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(539, 6, new int[]{1, 1, 4, 1, 2, 3, 2, 3}));
            secondaryTable.add(new PatternEntry(540, 6, new int[]{1, 2, 3, 2, 1, 4, 2, 2}));
            secondaryTable.add(new PatternEntry(541, 6, new int[]{1, 1, 4, 1, 2, 4, 2, 2}));
            secondaryTable.add(new PatternEntry(542, 6, new int[]{1, 2, 3, 2, 1, 5, 2, 1}));
            secondaryTable.add(new PatternEntry(543, 6, new int[]{1, 1, 4, 1, 2, 5, 2, 1}));
            secondaryTable.add(new PatternEntry(544, 6, new int[]{1, 3, 2, 3, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(545, 6, new int[]{2, 3, 2, 3, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(546, 6, new int[]{1, 2, 3, 2, 2, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(547, 6, new int[]{1, 3, 2, 3, 1, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(548, 6, new int[]{1, 1, 4, 1, 3, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(549, 6, new int[]{1, 2, 3, 2, 2, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(550, 6, new int[]{1, 3, 2, 3, 1, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(551, 6, new int[]{1, 1, 4, 1, 3, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(552, 6, new int[]{1, 2, 3, 2, 2, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(553, 6, new int[]{1, 1, 4, 1, 3, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(554, 6, new int[]{1, 4, 1, 4, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(555, 6, new int[]{1, 3, 2, 3, 2, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(556, 6, new int[]{1, 2, 3, 2, 3, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(557, 6, new int[]{1, 1, 4, 1, 4, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(558, 6, new int[]{1, 1, 4, 2, 1, 1, 1, 6}));
            secondaryTable.add(new PatternEntry(559, 6, new int[]{2, 1, 4, 2, 1, 1, 2, 4}));
            secondaryTable.add(new PatternEntry(560, 6, new int[]{3, 1, 4, 2, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(561, 6, new int[]{1, 1, 4, 2, 1, 2, 1, 5}));
            secondaryTable.add(new PatternEntry(562, 6, new int[]{2, 1, 4, 2, 1, 2, 2, 3}));
            secondaryTable.add(new PatternEntry(563, 6, new int[]{3, 1, 4, 2, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(564, 6, new int[]{1, 1, 4, 2, 1, 3, 1, 4}));
            secondaryTable.add(new PatternEntry(565, 6, new int[]{2, 1, 4, 2, 1, 3, 2, 2}));
            secondaryTable.add(new PatternEntry(566, 6, new int[]{1, 1, 4, 2, 1, 4, 1, 3}));
            secondaryTable.add(new PatternEntry(567, 6, new int[]{2, 1, 4, 2, 1, 4, 2, 1}));
            secondaryTable.add(new PatternEntry(568, 6, new int[]{1, 1, 4, 2, 1, 5, 1, 2}));
            secondaryTable.add(new PatternEntry(569, 6, new int[]{1, 1, 4, 2, 1, 6, 1, 1}));
            secondaryTable.add(new PatternEntry(570, 6, new int[]{1, 2, 3, 3, 1, 1, 2, 4}));
            secondaryTable.add(new PatternEntry(571, 6, new int[]{2, 2, 3, 3, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(572, 6, new int[]{1, 1, 4, 2, 2, 1, 2, 4}));
            secondaryTable.add(new PatternEntry(573, 6, new int[]{1, 2, 3, 3, 1, 2, 2, 3}));
            secondaryTable.add(new PatternEntry(574, 6, new int[]{2, 2, 3, 3, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(575, 6, new int[]{1, 1, 4, 2, 2, 2, 2, 3}));
            secondaryTable.add(new PatternEntry(576, 6, new int[]{2, 1, 4, 2, 2, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(577, 6, new int[]{1, 1, 4, 2, 2, 3, 2, 2}));
            secondaryTable.add(new PatternEntry(578, 6, new int[]{1, 2, 3, 3, 1, 4, 2, 1}));
            secondaryTable.add(new PatternEntry(579, 6, new int[]{1, 1, 4, 2, 2, 4, 2, 1}));
            secondaryTable.add(new PatternEntry(580, 6, new int[]{1, 3, 2, 4, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(581, 6, new int[]{1, 2, 3, 3, 2, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(582, 6, new int[]{1, 3, 2, 4, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(583, 6, new int[]{1, 1, 4, 2, 3, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(584, 6, new int[]{1, 2, 3, 3, 2, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(585, 6, new int[]{1, 1, 4, 2, 3, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(586, 6, new int[]{1, 1, 4, 3, 1, 1, 1, 5}));
            secondaryTable.add(new PatternEntry(587, 6, new int[]{2, 1, 4, 3, 1, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(588, 6, new int[]{3, 1, 4, 3, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(589, 6, new int[]{1, 1, 4, 3, 1, 2, 1, 4}));
            secondaryTable.add(new PatternEntry(590, 6, new int[]{2, 1, 4, 3, 1, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(591, 6, new int[]{1, 1, 4, 3, 1, 3, 1, 3}));
            secondaryTable.add(new PatternEntry(592, 6, new int[]{2, 1, 4, 3, 1, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(593, 6, new int[]{1, 1, 4, 3, 1, 4, 1, 2}));
            secondaryTable.add(new PatternEntry(594, 6, new int[]{1, 1, 4, 3, 1, 5, 1, 1}));
            secondaryTable.add(new PatternEntry(595, 6, new int[]{1, 2, 3, 4, 1, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(596, 6, new int[]{2, 2, 3, 4, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(597, 6, new int[]{1, 1, 4, 3, 2, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(598, 6, new int[]{1, 2, 3, 4, 1, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(599, 6, new int[]{1, 1, 4, 3, 2, 2, 2, 2}));

        }

        /// <summary>
        /// Add patterns 600 to 699 to the secondary table.
        /// </summary>
        private void addPatterns2() {
            // Each array here holds exactly eight values that sum to 17. For example,
            // 1+2+3+4+1+3+2+1 = 17 and 4+1+5+1+1+1+3+1 = 17. The ids run from 600 to 699 in
            // ascending order, one call per id, 100 entries in all. An edited row that keeps this
            // shape stays consistent with its neighbours.
            this.secondaryTable.add(new PatternEntry(600, 6, new int[] { 1, 2, 3, 4, 1, 3, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(601, 6, new int[] { 1, 1, 4, 3, 2, 3, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(602, 6, new int[] { 1, 3, 2, 5, 1, 1, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(603, 6, new int[] { 1, 2, 3, 4, 2, 1, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(604, 6, new int[] { 1, 1, 4, 3, 3, 1, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(605, 6, new int[] { 1, 1, 4, 4, 1, 1, 1, 4 }));
            this.secondaryTable.add(new PatternEntry(606, 6, new int[] { 2, 1, 4, 4, 1, 1, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(607, 6, new int[] { 1, 1, 4, 4, 1, 2, 1, 3 }));
            this.secondaryTable.add(new PatternEntry(608, 6, new int[] { 2, 1, 4, 4, 1, 2, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(609, 6, new int[] { 1, 1, 4, 4, 1, 3, 1, 2 }));
            this.secondaryTable.add(new PatternEntry(610, 6, new int[] { 1, 1, 4, 4, 1, 4, 1, 1 }));
            this.secondaryTable.add(new PatternEntry(611, 6, new int[] { 1, 2, 3, 5, 1, 1, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(612, 6, new int[] { 1, 1, 4, 4, 2, 1, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(613, 6, new int[] { 1, 2, 3, 5, 1, 2, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(614, 6, new int[] { 1, 1, 4, 4, 2, 2, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(615, 6, new int[] { 1, 1, 4, 5, 1, 1, 1, 3 }));
            this.secondaryTable.add(new PatternEntry(616, 6, new int[] { 2, 1, 4, 5, 1, 1, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(617, 6, new int[] { 1, 1, 4, 5, 1, 2, 1, 2 }));
            this.secondaryTable.add(new PatternEntry(618, 6, new int[] { 1, 1, 4, 5, 1, 3, 1, 1 }));
            this.secondaryTable.add(new PatternEntry(619, 6, new int[] { 1, 2, 3, 6, 1, 1, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(620, 6, new int[] { 1, 1, 4, 5, 2, 1, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(621, 6, new int[] { 1, 5, 1, 1, 1, 1, 4, 3 }));
            this.secondaryTable.add(new PatternEntry(622, 6, new int[] { 2, 5, 1, 1, 1, 1, 5, 1 }));
            this.secondaryTable.add(new PatternEntry(623, 6, new int[] { 1, 5, 1, 1, 1, 2, 4, 2 }));
            this.secondaryTable.add(new PatternEntry(624, 6, new int[] { 1, 5, 1, 1, 1, 3, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(625, 6, new int[] { 1, 5, 1, 1, 2, 1, 5, 1 }));
            this.secondaryTable.add(new PatternEntry(626, 6, new int[] { 1, 4, 2, 1, 1, 1, 3, 4 }));
            this.secondaryTable.add(new PatternEntry(627, 6, new int[] { 2, 4, 2, 1, 1, 1, 4, 2 }));
            this.secondaryTable.add(new PatternEntry(628, 6, new int[] { 1, 4, 2, 1, 1, 2, 3, 3 }));
            this.secondaryTable.add(new PatternEntry(629, 6, new int[] { 2, 4, 2, 1, 1, 2, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(630, 6, new int[] { 1, 4, 2, 1, 1, 3, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(631, 6, new int[] { 1, 4, 2, 1, 1, 4, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(632, 6, new int[] { 1, 5, 1, 2, 1, 1, 4, 2 }));
            this.secondaryTable.add(new PatternEntry(633, 6, new int[] { 1, 4, 2, 1, 2, 1, 4, 2 }));
            this.secondaryTable.add(new PatternEntry(634, 6, new int[] { 1, 5, 1, 2, 1, 2, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(635, 6, new int[] { 1, 4, 2, 1, 2, 2, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(636, 6, new int[] { 1, 3, 3, 1, 1, 1, 2, 5 }));
            this.secondaryTable.add(new PatternEntry(637, 6, new int[] { 2, 3, 3, 1, 1, 1, 3, 3 }));
            this.secondaryTable.add(new PatternEntry(638, 6, new int[] { 3, 3, 3, 1, 1, 1, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(639, 6, new int[] { 1, 3, 3, 1, 1, 2, 2, 4 }));
            this.secondaryTable.add(new PatternEntry(640, 6, new int[] { 2, 3, 3, 1, 1, 2, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(641, 6, new int[] { 1, 3, 3, 1, 1, 3, 2, 3 }));
            this.secondaryTable.add(new PatternEntry(642, 6, new int[] { 2, 3, 3, 1, 1, 3, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(643, 6, new int[] { 1, 3, 3, 1, 1, 4, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(644, 6, new int[] { 1, 3, 3, 1, 1, 5, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(645, 6, new int[] { 1, 4, 2, 2, 1, 1, 3, 3 }));
            this.secondaryTable.add(new PatternEntry(646, 6, new int[] { 2, 4, 2, 2, 1, 1, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(647, 6, new int[] { 1, 3, 3, 1, 2, 1, 3, 3 }));
            this.secondaryTable.add(new PatternEntry(648, 6, new int[] { 1, 4, 2, 2, 1, 2, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(649, 6, new int[] { 1, 3, 3, 1, 2, 2, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(650, 6, new int[] { 1, 4, 2, 2, 1, 3, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(651, 6, new int[] { 1, 3, 3, 1, 2, 3, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(652, 6, new int[] { 1, 5, 1, 3, 1, 1, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(653, 6, new int[] { 1, 4, 2, 2, 2, 1, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(654, 6, new int[] { 1, 3, 3, 1, 3, 1, 4, 1 }));
            this.secondaryTable.add(new PatternEntry(655, 6, new int[] { 1, 2, 4, 1, 1, 1, 1, 6 }));
            this.secondaryTable.add(new PatternEntry(656, 6, new int[] { 2, 2, 4, 1, 1, 1, 2, 4 }));
            this.secondaryTable.add(new PatternEntry(657, 6, new int[] { 3, 2, 4, 1, 1, 1, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(658, 6, new int[] { 1, 2, 4, 1, 1, 2, 1, 5 }));
            this.secondaryTable.add(new PatternEntry(659, 6, new int[] { 2, 2, 4, 1, 1, 2, 2, 3 }));
            this.secondaryTable.add(new PatternEntry(660, 6, new int[] { 3, 2, 4, 1, 1, 2, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(661, 6, new int[] { 1, 2, 4, 1, 1, 3, 1, 4 }));
            this.secondaryTable.add(new PatternEntry(662, 6, new int[] { 2, 2, 4, 1, 1, 3, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(663, 6, new int[] { 1, 2, 4, 1, 1, 4, 1, 3 }));
            this.secondaryTable.add(new PatternEntry(664, 6, new int[] { 2, 2, 4, 1, 1, 4, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(665, 6, new int[] { 1, 2, 4, 1, 1, 5, 1, 2 }));
            this.secondaryTable.add(new PatternEntry(666, 6, new int[] { 1, 2, 4, 1, 1, 6, 1, 1 }));
            this.secondaryTable.add(new PatternEntry(667, 6, new int[] { 1, 3, 3, 2, 1, 1, 2, 4 }));
            this.secondaryTable.add(new PatternEntry(668, 6, new int[] { 2, 3, 3, 2, 1, 1, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(669, 6, new int[] { 1, 2, 4, 1, 2, 1, 2, 4 }));
            this.secondaryTable.add(new PatternEntry(670, 6, new int[] { 1, 3, 3, 2, 1, 2, 2, 3 }));
            this.secondaryTable.add(new PatternEntry(671, 6, new int[] { 2, 3, 3, 2, 1, 2, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(672, 6, new int[] { 1, 2, 4, 1, 2, 2, 2, 3 }));
            this.secondaryTable.add(new PatternEntry(673, 6, new int[] { 2, 2, 4, 1, 2, 2, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(674, 6, new int[] { 1, 2, 4, 1, 2, 3, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(675, 6, new int[] { 1, 3, 3, 2, 1, 4, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(676, 6, new int[] { 1, 2, 4, 1, 2, 4, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(677, 6, new int[] { 1, 4, 2, 3, 1, 1, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(678, 6, new int[] { 1, 3, 3, 2, 2, 1, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(679, 6, new int[] { 1, 4, 2, 3, 1, 2, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(680, 6, new int[] { 1, 2, 4, 1, 3, 1, 3, 2 }));
            this.secondaryTable.add(new PatternEntry(681, 6, new int[] { 1, 3, 3, 2, 2, 2, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(682, 6, new int[] { 1, 2, 4, 1, 3, 2, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(683, 6, new int[] { 2, 1, 5, 1, 1, 1, 1, 5 }));
            this.secondaryTable.add(new PatternEntry(684, 6, new int[] { 3, 1, 5, 1, 1, 1, 2, 3 }));
            this.secondaryTable.add(new PatternEntry(685, 6, new int[] { 4, 1, 5, 1, 1, 1, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(686, 6, new int[] { 2, 1, 5, 1, 1, 2, 1, 4 }));
            this.secondaryTable.add(new PatternEntry(687, 6, new int[] { 3, 1, 5, 1, 1, 2, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(688, 6, new int[] { 2, 1, 5, 1, 1, 3, 1, 3 }));
            this.secondaryTable.add(new PatternEntry(689, 6, new int[] { 3, 1, 5, 1, 1, 3, 2, 1 }));
            this.secondaryTable.add(new PatternEntry(690, 6, new int[] { 2, 1, 5, 1, 1, 4, 1, 2 }));
            this.secondaryTable.add(new PatternEntry(691, 6, new int[] { 2, 1, 5, 1, 1, 5, 1, 1 }));
            this.secondaryTable.add(new PatternEntry(692, 6, new int[] { 1, 2, 4, 2, 1, 1, 1, 5 }));
            this.secondaryTable.add(new PatternEntry(693, 6, new int[] { 2, 2, 4, 2, 1, 1, 2, 3 }));
            this.secondaryTable.add(new PatternEntry(694, 6, new int[] { 3, 2, 4, 2, 1, 1, 3, 1 }));
            this.secondaryTable.add(new PatternEntry(695, 6, new int[] { 1, 1, 5, 1, 2, 1, 1, 5 }));
            this.secondaryTable.add(new PatternEntry(696, 6, new int[] { 1, 2, 4, 2, 1, 2, 1, 4 }));
            this.secondaryTable.add(new PatternEntry(697, 6, new int[] { 2, 2, 4, 2, 1, 2, 2, 2 }));
            this.secondaryTable.add(new PatternEntry(698, 6, new int[] { 1, 1, 5, 1, 2, 2, 1, 4 }));
            this.secondaryTable.add(new PatternEntry(699, 6, new int[] { 2, 1, 5, 1, 2, 2, 2, 2 }));
        }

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
            secondaryTable.add(new PatternEntry(700, SIZE_SMALL, new int[]{2, 2, 4, 2, 1, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(701, SIZE_SMALL, new int[]{1, 1, 5, 1, 2, 3, 1, 3}));
            secondaryTable.add(new PatternEntry(702, SIZE_SMALL, new int[]{1, 2, 4, 2, 1, 4, 1, 2}));
            secondaryTable.add(new PatternEntry(703, SIZE_SMALL, new int[]{1, 1, 5, 1, 2, 4, 1, 2}));
            secondaryTable.add(new PatternEntry(704, SIZE_SMALL, new int[]{1, 2, 4, 2, 1, 5, 1, 1}));
            secondaryTable.add(new PatternEntry(705, SIZE_SMALL, new int[]{1, 1, 5, 1, 2, 5, 1, 1}));
            secondaryTable.add(new PatternEntry(706, SIZE_SMALL, new int[]{1, 3, 3, 3, 1, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(707, SIZE_SMALL, new int[]{2, 3, 3, 3, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(708, SIZE_SMALL, new int[]{1, 2, 4, 2, 2, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(709, SIZE_SMALL, new int[]{1, 3, 3, 3, 1, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(710, SIZE_SMALL, new int[]{1, 1, 5, 1, 3, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(711, SIZE_SMALL, new int[]{1, 2, 4, 2, 2, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(712, SIZE_SMALL, new int[]{1, 3, 3, 3, 1, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(713, SIZE_SMALL, new int[]{1, 1, 5, 1, 3, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(714, SIZE_SMALL, new int[]{1, 2, 4, 2, 2, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(715, SIZE_SMALL, new int[]{1, 1, 5, 1, 3, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(716, SIZE_SMALL, new int[]{1, 4, 2, 4, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(717, SIZE_SMALL, new int[]{1, 3, 3, 3, 2, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(718, SIZE_SMALL, new int[]{1, 2, 4, 2, 3, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(719, SIZE_SMALL, new int[]{1, 1, 5, 1, 4, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(720, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 1, 1, 4}));
            secondaryTable.add(new PatternEntry(721, SIZE_SMALL, new int[]{3, 1, 5, 2, 1, 1, 2, 2}));
            secondaryTable.add(new PatternEntry(722, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 2, 1, 3}));
            secondaryTable.add(new PatternEntry(723, SIZE_SMALL, new int[]{3, 1, 5, 2, 1, 2, 2, 1}));
            secondaryTable.add(new PatternEntry(724, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 3, 1, 2}));
            secondaryTable.add(new PatternEntry(725, SIZE_SMALL, new int[]{2, 1, 5, 2, 1, 4, 1, 1}));
            secondaryTable.add(new PatternEntry(726, SIZE_SMALL, new int[]{1, 2, 4, 3, 1, 1, 1, 4}));
            secondaryTable.add(new PatternEntry(727, SIZE_SMALL, new int[]{2, 2, 4, 3, 1, 1, 2, 2}));
            secondaryTable.add(new PatternEntry(728, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 1, 1, 4}));
            secondaryTable.add(new PatternEntry(729, SIZE_SMALL, new int[]{1, 2, 4, 3, 1, 2, 1, 3}));
            secondaryTable.add(new PatternEntry(730, SIZE_SMALL, new int[]{2, 2, 4, 3, 1, 2, 2, 1}));
            secondaryTable.add(new PatternEntry(731, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 2, 1, 3}));
            secondaryTable.add(new PatternEntry(732, SIZE_SMALL, new int[]{2, 1, 5, 2, 2, 2, 2, 1}));
            secondaryTable.add(new PatternEntry(733, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 3, 1, 2}));
            secondaryTable.add(new PatternEntry(734, SIZE_SMALL, new int[]{1, 2, 4, 3, 1, 4, 1, 1}));
            secondaryTable.add(new PatternEntry(735, SIZE_SMALL, new int[]{1, 1, 5, 2, 2, 4, 1, 1}));
            secondaryTable.add(new PatternEntry(736, SIZE_SMALL, new int[]{1, 3, 3, 4, 1, 1, 2, 2}));
            secondaryTable.add(new PatternEntry(737, SIZE_SMALL, new int[]{1, 2, 4, 3, 2, 1, 2, 2}));
            secondaryTable.add(new PatternEntry(738, SIZE_SMALL, new int[]{1, 3, 3, 4, 1, 2, 2, 1}));
            secondaryTable.add(new PatternEntry(739, SIZE_SMALL, new int[]{1, 1, 5, 2, 3, 1, 2, 2}));
            secondaryTable.add(new PatternEntry(740, SIZE_SMALL, new int[]{1, 2, 4, 3, 2, 2, 2, 1}));
            secondaryTable.add(new PatternEntry(741, SIZE_SMALL, new int[]{1, 1, 5, 2, 3, 2, 2, 1}));
            secondaryTable.add(new PatternEntry(742, SIZE_SMALL, new int[]{2, 1, 5, 3, 1, 1, 1, 3}));
            secondaryTable.add(new PatternEntry(743, SIZE_SMALL, new int[]{3, 1, 5, 3, 1, 1, 2, 1}));
            secondaryTable.add(new PatternEntry(744, SIZE_SMALL, new int[]{2, 1, 5, 3, 1, 2, 1, 2}));
            secondaryTable.add(new PatternEntry(745, SIZE_SMALL, new int[]{2, 1, 5, 3, 1, 3, 1, 1}));
            secondaryTable.add(new PatternEntry(746, SIZE_SMALL, new int[]{1, 2, 4, 4, 1, 1, 1, 3}));
            secondaryTable.add(new PatternEntry(747, SIZE_SMALL, new int[]{2, 2, 4, 4, 1, 1, 2, 1}));
            secondaryTable.add(new PatternEntry(748, SIZE_SMALL, new int[]{1, 1, 5, 3, 2, 1, 1, 3}));
            secondaryTable.add(new PatternEntry(749, SIZE_SMALL, new int[]{1, 2, 4, 4, 1, 2, 1, 2}));
            secondaryTable.add(new PatternEntry(750, SIZE_SMALL, new int[]{1, 1, 5, 3, 2, 2, 1, 2}));
            secondaryTable.add(new PatternEntry(751, SIZE_SMALL, new int[]{1, 2, 4, 4, 1, 3, 1, 1}));
            secondaryTable.add(new PatternEntry(752, SIZE_SMALL, new int[]{1, 1, 5, 3, 2, 3, 1, 1}));
            secondaryTable.add(new PatternEntry(753, SIZE_SMALL, new int[]{1, 3, 3, 5, 1, 1, 2, 1}));
            secondaryTable.add(new PatternEntry(754, SIZE_SMALL, new int[]{1, 2, 4, 4, 2, 1, 2, 1}));
            secondaryTable.add(new PatternEntry(755, SIZE_SMALL, new int[]{1, 1, 5, 3, 3, 1, 2, 1}));
            secondaryTable.add(new PatternEntry(756, SIZE_SMALL, new int[]{2, 1, 5, 4, 1, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(757, SIZE_SMALL, new int[]{2, 1, 5, 4, 1, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(758, SIZE_SMALL, new int[]{1, 2, 4, 5, 1, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(759, SIZE_SMALL, new int[]{1, 1, 5, 4, 2, 1, 1, 2}));
            secondaryTable.add(new PatternEntry(760, SIZE_SMALL, new int[]{1, 2, 4, 5, 1, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(761, SIZE_SMALL, new int[]{1, 1, 5, 4, 2, 2, 1, 1}));
            secondaryTable.add(new PatternEntry(762, SIZE_SMALL, new int[]{1, 6, 1, 1, 1, 1, 4, 2}));
            secondaryTable.add(new PatternEntry(763, SIZE_SMALL, new int[]{1, 6, 1, 1, 1, 2, 4, 1}));
            secondaryTable.add(new PatternEntry(764, SIZE_SMALL, new int[]{1, 5, 2, 1, 1, 1, 3, 3}));
            secondaryTable.add(new PatternEntry(765, SIZE_SMALL, new int[]{2, 5, 2, 1, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(766, SIZE_SMALL, new int[]{1, 5, 2, 1, 1, 2, 3, 2}));
            secondaryTable.add(new PatternEntry(767, SIZE_SMALL, new int[]{1, 5, 2, 1, 1, 3, 3, 1}));
            secondaryTable.add(new PatternEntry(768, SIZE_SMALL, new int[]{1, 6, 1, 2, 1, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(769, SIZE_SMALL, new int[]{1, 5, 2, 1, 2, 1, 4, 1}));
            secondaryTable.add(new PatternEntry(770, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 1, 2, 4}));
            secondaryTable.add(new PatternEntry(771, SIZE_SMALL, new int[]{2, 4, 3, 1, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(772, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 2, 2, 3}));
            secondaryTable.add(new PatternEntry(773, SIZE_SMALL, new int[]{2, 4, 3, 1, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(774, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 3, 2, 2}));
            secondaryTable.add(new PatternEntry(775, SIZE_SMALL, new int[]{1, 4, 3, 1, 1, 4, 2, 1}));
            secondaryTable.add(new PatternEntry(776, SIZE_SMALL, new int[]{1, 5, 2, 2, 1, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(777, SIZE_SMALL, new int[]{1, 4, 3, 1, 2, 1, 3, 2}));
            secondaryTable.add(new PatternEntry(778, SIZE_SMALL, new int[]{1, 5, 2, 2, 1, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(779, SIZE_SMALL, new int[]{1, 4, 3, 1, 2, 2, 3, 1}));
            secondaryTable.add(new PatternEntry(780, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 1, 1, 5}));
            secondaryTable.add(new PatternEntry(781, SIZE_SMALL, new int[]{2, 3, 4, 1, 1, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(782, SIZE_SMALL, new int[]{3, 3, 4, 1, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(783, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 2, 1, 4}));
            secondaryTable.add(new PatternEntry(784, SIZE_SMALL, new int[]{2, 3, 4, 1, 1, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(785, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 3, 1, 3}));
            secondaryTable.add(new PatternEntry(786, SIZE_SMALL, new int[]{2, 3, 4, 1, 1, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(787, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 4, 1, 2}));
            secondaryTable.add(new PatternEntry(788, SIZE_SMALL, new int[]{1, 3, 4, 1, 1, 5, 1, 1}));
            secondaryTable.add(new PatternEntry(789, SIZE_SMALL, new int[]{1, 4, 3, 2, 1, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(790, SIZE_SMALL, new int[]{2, 4, 3, 2, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(791, SIZE_SMALL, new int[]{1, 3, 4, 1, 2, 1, 2, 3}));
            secondaryTable.add(new PatternEntry(792, SIZE_SMALL, new int[]{2, 3, 4, 1, 2, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(793, SIZE_SMALL, new int[]{1, 3, 4, 1, 2, 2, 2, 2}));
            secondaryTable.add(new PatternEntry(794, SIZE_SMALL, new int[]{1, 4, 3, 2, 1, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(795, SIZE_SMALL, new int[]{1, 3, 4, 1, 2, 3, 2, 1}));
            secondaryTable.add(new PatternEntry(796, SIZE_SMALL, new int[]{1, 5, 2, 3, 1, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(797, SIZE_SMALL, new int[]{1, 4, 3, 2, 2, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(798, SIZE_SMALL, new int[]{1, 3, 4, 1, 3, 1, 3, 1}));
            secondaryTable.add(new PatternEntry(799, SIZE_SMALL, new int[]{2, 2, 5, 1, 1, 1, 1, 4}));
        }

        /**
         * Adds codes 800 to 899, one entry per code, with no gaps. loadSecondBlock continues at
         * 900, so running this block first keeps the codes ascending in insertion order.
         */
        private void loadFirstBlock() {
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
        private void loadSecondBlock() {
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

    /**
     * Holds the capacity list. The constructor fills entries, so it is never null once an instance
     * exists.
     */
    private static class EntryListHolder {
        public ObjectList<CodewordCapacity> entries = null;

        public EntryListHolder() {
            populate();
        }

        /**
         * Creates a new list each time it runs, so a second call would replace the list rather
         * than append to it.
         */
        private void populate() {
            this.entries = new ObjectList<CodewordCapacity>();
            // Entries are added in ascending order of the first argument, then the second. The 34
            // leading pairs line up one for one, in the same order, with the first two arguments
            // of the RegionSpec entries below, so adding, removing or reordering one here needs
            // the matching change there.
            this.entries.add(new CodewordCapacity(1, 11, 7));
            this.entries.add(new CodewordCapacity(1, 14, 7));
            this.entries.add(new CodewordCapacity(1, 17, 7));
            this.entries.add(new CodewordCapacity(1, 20, 8));
            this.entries.add(new CodewordCapacity(1, 24, 8));
            this.entries.add(new CodewordCapacity(1, 28, 8));
            this.entries.add(new CodewordCapacity(2, 8, 8));
            this.entries.add(new CodewordCapacity(2, 11, 9));
            this.entries.add(new CodewordCapacity(2, 14, 9));
            this.entries.add(new CodewordCapacity(2, 17, 10));
            this.entries.add(new CodewordCapacity(2, 20, 11));
            this.entries.add(new CodewordCapacity(2, 23, 13));
            this.entries.add(new CodewordCapacity(2, 26, 15));
            this.entries.add(new CodewordCapacity(3, 6, 12));
            this.entries.add(new CodewordCapacity(3, 8, 14));
            this.entries.add(new CodewordCapacity(3, 10, 16));
            this.entries.add(new CodewordCapacity(3, 12, 18));
            this.entries.add(new CodewordCapacity(3, 15, 21));
            this.entries.add(new CodewordCapacity(3, 20, 26));
            this.entries.add(new CodewordCapacity(3, 26, 32));
            this.entries.add(new CodewordCapacity(3, 32, 38));
            this.entries.add(new CodewordCapacity(3, 38, 44));
            this.entries.add(new CodewordCapacity(3, 44, 50));
            this.entries.add(new CodewordCapacity(4, 4, 8));
            this.entries.add(new CodewordCapacity(4, 6, 12));
            this.entries.add(new CodewordCapacity(4, 8, 14));
            this.entries.add(new CodewordCapacity(4, 10, 16));
            this.entries.add(new CodewordCapacity(4, 12, 18));
            this.entries.add(new CodewordCapacity(4, 15, 21));
            this.entries.add(new CodewordCapacity(4, 20, 26));
            this.entries.add(new CodewordCapacity(4, 26, 32));
            this.entries.add(new CodewordCapacity(4, 32, 38));
            this.entries.add(new CodewordCapacity(4, 38, 44));
            this.entries.add(new CodewordCapacity(4, 44, 50));
        }
    }

    /**
     * Same shape as EntryListHolder: one list, filled once by the constructor.
     */
    private static class KeyListHolder {
        public ObjectList<RegionSpec> rows = null;

        public KeyListHolder() {
            populate();
        }

        private void populate() {
            this.rows = new ObjectList<RegionSpec>();
            // Entries whose first argument is 1 or 2 carry four further values; those with 3 or 4
            // carry six. Keep the leading pairs identical, in order, to the CodewordCapacity list
            // above.
            this.rows.add(new RegionSpec(1, 11, 1, 11, 9, 19));
            this.rows.add(new RegionSpec(1, 14, 8, 21, 8, 21));
            this.rows.add(new RegionSpec(1, 17, 36, 52, 36, 52));
            this.rows.add(new RegionSpec(1, 20, 19, 38, 19, 38));
            this.rows.add(new RegionSpec(1, 24, 9, 32, 17, 40));
            this.rows.add(new RegionSpec(1, 28, 25, 52, 33, 8));
            this.rows.add(new RegionSpec(2, 8, 1, 8, 1, 8));
            this.rows.add(new RegionSpec(2, 11, 1, 11, 9, 19));
            this.rows.add(new RegionSpec(2, 14, 8, 21, 8, 21));
            this.rows.add(new RegionSpec(2, 17, 36, 52, 36, 52));
            this.rows.add(new RegionSpec(2, 20, 19, 38, 19, 38));
            this.rows.add(new RegionSpec(2, 23, 9, 31, 17, 39));
            this.rows.add(new RegionSpec(2, 26, 27, 52, 35, 8));
            this.rows.add(new RegionSpec(3, 6, 1, 6, 1, 6, 1, 6));
            this.rows.add(new RegionSpec(3, 8, 7, 14, 7, 14, 7, 14));
            this.rows.add(new RegionSpec(3, 10, 15, 24, 15, 24, 15, 24));
            this.rows.add(new RegionSpec(3, 12, 25, 36, 25, 36, 25, 36));
            this.rows.add(new RegionSpec(3, 15, 37, 51, 37, 51, 37, 51));
            this.rows.add(new RegionSpec(3, 20, 1, 20, 33, 52, 17, 36));
            this.rows.add(new RegionSpec(3, 26, 1, 26, 17, 42, 9, 34));
            this.rows.add(new RegionSpec(3, 32, 21, 52, 37, 16, 29, 8));
            this.rows.add(new RegionSpec(3, 38, 15, 52, 47, 32, 31, 16));
            this.rows.add(new RegionSpec(3, 44, 1, 44, 49, 40, 25, 16));
            this.rows.add(new RegionSpec(4, 4, 47, 50, 43, 46, 19, 22));
            this.rows.add(new RegionSpec(4, 6, 1, 6, 1, 6, 1, 6));
            this.rows.add(new RegionSpec(4, 8, 7, 14, 7, 14, 7, 14));
            this.rows.add(new RegionSpec(4, 10, 15, 24, 15, 24, 15, 24));
            this.rows.add(new RegionSpec(4, 12, 25, 36, 25, 36, 25, 36));
            this.rows.add(new RegionSpec(4, 15, 37, 51, 37, 51, 37, 51));
            this.rows.add(new RegionSpec(4, 20, 1, 20, 33, 52, 17, 36));
            this.rows.add(new RegionSpec(4, 26, 1, 26, 17, 42, 9, 34));
            this.rows.add(new RegionSpec(4, 32, 21, 52, 37, 16, 29, 8));
            this.rows.add(new RegionSpec(4, 38, 15, 52, 47, 32, 31, 16));
            this.rows.add(new RegionSpec(4, 44, 1, 44, 49, 40, 25, 16));
        }
    }

    /**
     * Holds the full pattern list plus two tables split from it by parity. The split runs once, at
     * the end of populate.
     */
    private static class PatternTable {
        public SymbolTable patterns = null;
        public SymbolTable evenPatterns = null;
        public SymbolTable oddPatterns = null;

        public PatternTable() {
            populate();
        }

        private void populate() {
            this.patterns = new SymbolTable();
            // Entries come in pairs that share the first argument, running 1 to 52, with the
            // second argument 0 then 1, giving 104 entries. Every array holds six numbers that sum
            // to 10, e.g. 2+2+1+3+1+1 = 10 and 1+1+5+1+1+1 = 10.
            this.patterns.add(new Codeword(1, 0, new int[] { 2, 2, 1, 3, 1, 1 }));
            this.patterns.add(new Codeword(1, 1, new int[] { 1, 1, 2, 2, 3, 1 }));
            this.patterns.add(new Codeword(2, 0, new int[] { 3, 1, 1, 3, 1, 1 }));
            this.patterns.add(new Codeword(2, 1, new int[] { 1, 2, 1, 2, 3, 1 }));
            this.patterns.add(new Codeword(3, 0, new int[] { 3, 1, 2, 2, 1, 1 }));
            this.patterns.add(new Codeword(3, 1, new int[] { 1, 2, 2, 1, 3, 1 }));
            this.patterns.add(new Codeword(4, 0, new int[] { 2, 2, 2, 2, 1, 1 }));
            this.patterns.add(new Codeword(4, 1, new int[] { 1, 3, 1, 1, 3, 1 }));
            this.patterns.add(new Codeword(5, 0, new int[] { 2, 1, 3, 2, 1, 1 }));
            this.patterns.add(new Codeword(5, 1, new int[] { 1, 3, 1, 2, 2, 1 }));
            this.patterns.add(new Codeword(6, 0, new int[] { 2, 1, 4, 1, 1, 1 }));
            this.patterns.add(new Codeword(6, 1, new int[] { 1, 3, 2, 1, 2, 1 }));
            this.patterns.add(new Codeword(7, 0, new int[] { 2, 2, 3, 1, 1, 1 }));
            this.patterns.add(new Codeword(7, 1, new int[] { 1, 4, 1, 1, 2, 1 }));
            this.patterns.add(new Codeword(8, 0, new int[] { 3, 1, 3, 1, 1, 1 }));
            this.patterns.add(new Codeword(8, 1, new int[] { 1, 4, 1, 2, 1, 1 }));
            this.patterns.add(new Codeword(9, 0, new int[] { 3, 2, 2, 1, 1, 1 }));
            this.patterns.add(new Codeword(9, 1, new int[] { 1, 4, 2, 1, 1, 1 }));
            this.patterns.add(new Codeword(10, 0, new int[] { 4, 1, 2, 1, 1, 1 }));
            this.patterns.add(new Codeword(10, 1, new int[] { 1, 3, 3, 1, 1, 1 }));
            this.patterns.add(new Codeword(11, 0, new int[] { 4, 2, 1, 1, 1, 1 }));
            this.patterns.add(new Codeword(11, 1, new int[] { 1, 3, 2, 2, 1, 1 }));
            this.patterns.add(new Codeword(12, 0, new int[] { 3, 3, 1, 1, 1, 1 }));
            this.patterns.add(new Codeword(12, 1, new int[] { 1, 3, 1, 3, 1, 1 }));
            this.patterns.add(new Codeword(13, 0, new int[] { 2, 4, 1, 1, 1, 1 }));
            this.patterns.add(new Codeword(13, 1, new int[] { 1, 2, 2, 3, 1, 1 }));
            this.patterns.add(new Codeword(14, 0, new int[] { 2, 3, 2, 1, 1, 1 }));
            this.patterns.add(new Codeword(14, 1, new int[] { 1, 2, 3, 2, 1, 1 }));
            this.patterns.add(new Codeword(15, 0, new int[] { 2, 3, 1, 2, 1, 1 }));
            this.patterns.add(new Codeword(15, 1, new int[] { 1, 2, 4, 1, 1, 1 }));
            this.patterns.add(new Codeword(16, 0, new int[] { 3, 2, 1, 2, 1, 1 }));
            this.patterns.add(new Codeword(16, 1, new int[] { 1, 1, 5, 1, 1, 1 }));
            this.patterns.add(new Codeword(17, 0, new int[] { 4, 1, 1, 2, 1, 1 }));
            this.patterns.add(new Codeword(17, 1, new int[] { 1, 1, 4, 2, 1, 1 }));
            this.patterns.add(new Codeword(18, 0, new int[] { 4, 1, 1, 1, 2, 1 }));
            this.patterns.add(new Codeword(18, 1, new int[] { 1, 1, 4, 1, 2, 1 }));
            this.patterns.add(new Codeword(19, 0, new int[] { 4, 1, 1, 1, 1, 2 }));
            this.patterns.add(new Codeword(19, 1, new int[] { 1, 2, 3, 1, 2, 1 }));
            this.patterns.add(new Codeword(20, 0, new int[] { 3, 2, 1, 1, 1, 2 }));
            this.patterns.add(new Codeword(20, 1, new int[] { 1, 2, 3, 1, 1, 2 }));
            this.patterns.add(new Codeword(21, 0, new int[] { 3, 1, 2, 1, 1, 2 }));
            this.patterns.add(new Codeword(21, 1, new int[] { 1, 2, 2, 2, 1, 2 }));
            this.patterns.add(new Codeword(22, 0, new int[] { 3, 1, 1, 2, 1, 2 }));
            this.patterns.add(new Codeword(22, 1, new int[] { 1, 2, 2, 2, 2, 1 }));
            this.patterns.add(new Codeword(23, 0, new int[] { 3, 1, 1, 2, 2, 1 }));
            this.patterns.add(new Codeword(23, 1, new int[] { 1, 2, 1, 3, 2, 1 }));
            this.patterns.add(new Codeword(24, 0, new int[] { 3, 1, 1, 1, 3, 1 }));
            this.patterns.add(new Codeword(24, 1, new int[] { 1, 2, 1, 4, 1, 1 }));
            this.patterns.add(new Codeword(25, 0, new int[] { 3, 1, 1, 1, 2, 2 }));
            this.patterns.add(new Codeword(25, 1, new int[] { 1, 1, 2, 4, 1, 1 }));
            this.patterns.add(new Codeword(26, 0, new int[] { 3, 1, 1, 1, 1, 3 }));
            this.patterns.add(new Codeword(26, 1, new int[] { 1, 1, 3, 3, 1, 1 }));
            this.patterns.add(new Codeword(27, 0, new int[] { 2, 2, 1, 1, 1, 3 }));
            this.patterns.add(new Codeword(27, 1, new int[] { 1, 1, 3, 2, 2, 1 }));
            this.patterns.add(new Codeword(28, 0, new int[] { 2, 2, 1, 1, 2, 2 }));
            this.patterns.add(new Codeword(28, 1, new int[] { 1, 1, 3, 2, 1, 2 }));
            this.patterns.add(new Codeword(29, 0, new int[] { 2, 2, 1, 1, 3, 1 }));
            this.patterns.add(new Codeword(29, 1, new int[] { 1, 1, 3, 1, 2, 2 }));
            this.patterns.add(new Codeword(30, 0, new int[] { 2, 2, 1, 2, 2, 1 }));
            this.patterns.add(new Codeword(30, 1, new int[] { 1, 2, 2, 1, 2, 2 }));
            this.patterns.add(new Codeword(31, 0, new int[] { 2, 2, 2, 1, 2, 1 }));
            this.patterns.add(new Codeword(31, 1, new int[] { 1, 3, 1, 1, 2, 2 }));
            this.patterns.add(new Codeword(32, 0, new int[] { 3, 1, 2, 1, 2, 1 }));
            this.patterns.add(new Codeword(32, 1, new int[] { 1, 3, 1, 1, 1, 3 }));
            this.patterns.add(new Codeword(33, 0, new int[] { 3, 2, 1, 1, 2, 1 }));
            this.patterns.add(new Codeword(33, 1, new int[] { 1, 2, 2, 1, 1, 3 }));
            this.patterns.add(new Codeword(34, 0, new int[] { 2, 3, 1, 1, 2, 1 }));
            this.patterns.add(new Codeword(34, 1, new int[] { 1, 1, 3, 1, 1, 3 }));
            this.patterns.add(new Codeword(35, 0, new int[] { 2, 3, 1, 1, 1, 2 }));
            this.patterns.add(new Codeword(35, 1, new int[] { 1, 1, 2, 2, 1, 3 }));
            this.patterns.add(new Codeword(36, 0, new int[] { 2, 2, 2, 1, 1, 2 }));
            this.patterns.add(new Codeword(36, 1, new int[] { 1, 1, 2, 2, 2, 2 }));
            this.patterns.add(new Codeword(37, 0, new int[] { 2, 1, 3, 1, 1, 2 }));
            this.patterns.add(new Codeword(37, 1, new int[] { 1, 1, 2, 3, 1, 2 }));
            this.patterns.add(new Codeword(38, 0, new int[] { 2, 1, 2, 2, 1, 2 }));
            this.patterns.add(new Codeword(38, 1, new int[] { 1, 1, 2, 3, 2, 1 }));
            this.patterns.add(new Codeword(39, 0, new int[] { 2, 1, 2, 2, 2, 1 }));
            this.patterns.add(new Codeword(39, 1, new int[] { 1, 1, 1, 4, 2, 1 }));
            this.patterns.add(new Codeword(40, 0, new int[] { 2, 1, 2, 1, 3, 1 }));
            this.patterns.add(new Codeword(40, 1, new int[] { 1, 1, 1, 3, 3, 1 }));
            this.patterns.add(new Codeword(41, 0, new int[] { 2, 1, 2, 1, 2, 2 }));
            this.patterns.add(new Codeword(41, 1, new int[] { 1, 1, 1, 3, 2, 2 }));
            this.patterns.add(new Codeword(42, 0, new int[] { 2, 1, 2, 1, 1, 3 }));
            this.patterns.add(new Codeword(42, 1, new int[] { 1, 1, 1, 2, 3, 2 }));
            this.patterns.add(new Codeword(43, 0, new int[] { 2, 1, 1, 2, 1, 3 }));
            this.patterns.add(new Codeword(43, 1, new int[] { 1, 1, 1, 2, 2, 3 }));
            this.patterns.add(new Codeword(44, 0, new int[] { 2, 1, 1, 1, 2, 3 }));
            this.patterns.add(new Codeword(44, 1, new int[] { 1, 1, 1, 1, 3, 3 }));
            this.patterns.add(new Codeword(45, 0, new int[] { 2, 1, 1, 1, 3, 2 }));
            this.patterns.add(new Codeword(45, 1, new int[] { 1, 1, 1, 1, 2, 4 }));
            this.patterns.add(new Codeword(46, 0, new int[] { 2, 1, 1, 1, 4, 1 }));
            this.patterns.add(new Codeword(46, 1, new int[] { 1, 1, 1, 2, 1, 4 }));
            this.patterns.add(new Codeword(47, 0, new int[] { 2, 1, 1, 2, 3, 1 }));
            this.patterns.add(new Codeword(47, 1, new int[] { 1, 1, 2, 1, 1, 4 }));
            this.patterns.add(new Codeword(48, 0, new int[] { 2, 1, 1, 2, 2, 2 }));
            this.patterns.add(new Codeword(48, 1, new int[] { 1, 2, 1, 1, 1, 4 }));
            this.patterns.add(new Codeword(49, 0, new int[] { 2, 1, 1, 3, 1, 2 }));
            this.patterns.add(new Codeword(49, 1, new int[] { 1, 2, 1, 1, 2, 3 }));
            this.patterns.add(new Codeword(50, 0, new int[] { 2, 1, 1, 3, 2, 1 }));
            this.patterns.add(new Codeword(50, 1, new int[] { 1, 2, 1, 1, 3, 2 }));
            this.patterns.add(new Codeword(51, 0, new int[] { 2, 1, 1, 4, 1, 1 }));
            this.patterns.add(new Codeword(51, 1, new int[] { 1, 1, 2, 1, 3, 2 }));
            this.patterns.add(new Codeword(52, 0, new int[] { 2, 1, 2, 3, 1, 1 }));
            this.patterns.add(new Codeword(52, 1, new int[] { 1, 1, 2, 1, 4, 1 }));
            // Both split tables start empty and are filled only by the loop below, so they must be
            // created after patterns is complete.
            this.evenPatterns = new SymbolTable();
            this.oddPatterns = new SymbolTable();
            // split the full table into its two pattern sets
            for (final Codeword codeword : this.patterns) {
                if (codeword.getParity() == 0) {
                    this.evenPatterns.add(codeword);
                }
                else {
                    // A codeword whose parity is neither 0 nor 1 is skipped here: it stays in
                    // patterns but joins neither split table.
                    if (codeword.getParity() != 1) {
                        continue;
                    }
                    this.oddPatterns.add(codeword);
                }
            }
        }
    }

}
