package com.aspose.nodejs.barcode.internal.patterns;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Comparator;

public class PatternTables
{
    public static final int CODEWORD_MODULES = 17;
    public static final int MAX_ROWS = 10;
    public static final int SIZE_MEDIUM = 8;
    public static final int SIZE_SMALL = 6;
    public static final int LIMIT_A = 21;
    /**
     * Each table is built once, during class initialization, which the JVM completes before any
     * thread can read these fields.
     */
    private static final EntryListHolder ENTRY_TABLE = new EntryListHolder();
    private static final KeyListHolder ROW_TABLE = new KeyListHolder();
    private static final PatternLoader DEFAULT_TABLE = new PatternLoader();
    
    /**
     * Holds the capacity list. The constructor fills entries, so it is never null once an instance
     * exists.
     */
    private static class EntryListHolder
    {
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
            this.entries.addItem(new CodewordCapacity(1, 11, 7));
            this.entries.addItem(new CodewordCapacity(1, 14, 7));
            this.entries.addItem(new CodewordCapacity(1, 17, 7));
            this.entries.addItem(new CodewordCapacity(1, 20, 8));
            this.entries.addItem(new CodewordCapacity(1, 24, 8));
            this.entries.addItem(new CodewordCapacity(1, 28, 8));
            this.entries.addItem(new CodewordCapacity(2, 8, 8));
            this.entries.addItem(new CodewordCapacity(2, 11, 9));
            this.entries.addItem(new CodewordCapacity(2, 14, 9));
            this.entries.addItem(new CodewordCapacity(2, 17, 10));
            this.entries.addItem(new CodewordCapacity(2, 20, 11));
            this.entries.addItem(new CodewordCapacity(2, 23, 13));
            this.entries.addItem(new CodewordCapacity(2, 26, 15));
            this.entries.addItem(new CodewordCapacity(3, 6, 12));
            this.entries.addItem(new CodewordCapacity(3, 8, 14));
            this.entries.addItem(new CodewordCapacity(3, 10, 16));
            this.entries.addItem(new CodewordCapacity(3, 12, 18));
            this.entries.addItem(new CodewordCapacity(3, 15, 21));
            this.entries.addItem(new CodewordCapacity(3, 20, 26));
            this.entries.addItem(new CodewordCapacity(3, 26, 32));
            this.entries.addItem(new CodewordCapacity(3, 32, 38));
            this.entries.addItem(new CodewordCapacity(3, 38, 44));
            this.entries.addItem(new CodewordCapacity(3, 44, 50));
            this.entries.addItem(new CodewordCapacity(4, 4, 8));
            this.entries.addItem(new CodewordCapacity(4, 6, 12));
            this.entries.addItem(new CodewordCapacity(4, 8, 14));
            this.entries.addItem(new CodewordCapacity(4, 10, 16));
            this.entries.addItem(new CodewordCapacity(4, 12, 18));
            this.entries.addItem(new CodewordCapacity(4, 15, 21));
            this.entries.addItem(new CodewordCapacity(4, 20, 26));
            this.entries.addItem(new CodewordCapacity(4, 26, 32));
            this.entries.addItem(new CodewordCapacity(4, 32, 38));
            this.entries.addItem(new CodewordCapacity(4, 38, 44));
            this.entries.addItem(new CodewordCapacity(4, 44, 50));
        }
    }
    
    /**
     * Same shape as EntryListHolder: one list, filled once by the constructor.
     */
    private static class KeyListHolder
    {
        public ObjectList<RegionSpec> rows = null;
        
        public KeyListHolder() {
            populate();
        }
        
        private void populate() {
            this.rows = new ObjectList<RegionSpec>();
            // Entries whose first argument is 1 or 2 carry four further values; those with 3 or 4
            // carry six. Keep the leading pairs identical, in order, to the CodewordCapacity list
            // above.
            this.rows.addItem(new RegionSpec(1, 11, 1, 11, 9, 19));
            this.rows.addItem(new RegionSpec(1, 14, 8, 21, 8, 21));
            this.rows.addItem(new RegionSpec(1, 17, 36, 52, 36, 52));
            this.rows.addItem(new RegionSpec(1, 20, 19, 38, 19, 38));
            this.rows.addItem(new RegionSpec(1, 24, 9, 32, 17, 40));
            this.rows.addItem(new RegionSpec(1, 28, 25, 52, 33, 8));
            this.rows.addItem(new RegionSpec(2, 8, 1, 8, 1, 8));
            this.rows.addItem(new RegionSpec(2, 11, 1, 11, 9, 19));
            this.rows.addItem(new RegionSpec(2, 14, 8, 21, 8, 21));
            this.rows.addItem(new RegionSpec(2, 17, 36, 52, 36, 52));
            this.rows.addItem(new RegionSpec(2, 20, 19, 38, 19, 38));
            this.rows.addItem(new RegionSpec(2, 23, 9, 31, 17, 39));
            this.rows.addItem(new RegionSpec(2, 26, 27, 52, 35, 8));
            this.rows.addItem(new RegionSpec(3, 6, 1, 6, 1, 6, 1, 6));
            this.rows.addItem(new RegionSpec(3, 8, 7, 14, 7, 14, 7, 14));
            this.rows.addItem(new RegionSpec(3, 10, 15, 24, 15, 24, 15, 24));
            this.rows.addItem(new RegionSpec(3, 12, 25, 36, 25, 36, 25, 36));
            this.rows.addItem(new RegionSpec(3, 15, 37, 51, 37, 51, 37, 51));
            this.rows.addItem(new RegionSpec(3, 20, 1, 20, 33, 52, 17, 36));
            this.rows.addItem(new RegionSpec(3, 26, 1, 26, 17, 42, 9, 34));
            this.rows.addItem(new RegionSpec(3, 32, 21, 52, 37, 16, 29, 8));
            this.rows.addItem(new RegionSpec(3, 38, 15, 52, 47, 32, 31, 16));
            this.rows.addItem(new RegionSpec(3, 44, 1, 44, 49, 40, 25, 16));
            this.rows.addItem(new RegionSpec(4, 4, 47, 50, 43, 46, 19, 22));
            this.rows.addItem(new RegionSpec(4, 6, 1, 6, 1, 6, 1, 6));
            this.rows.addItem(new RegionSpec(4, 8, 7, 14, 7, 14, 7, 14));
            this.rows.addItem(new RegionSpec(4, 10, 15, 24, 15, 24, 15, 24));
            this.rows.addItem(new RegionSpec(4, 12, 25, 36, 25, 36, 25, 36));
            this.rows.addItem(new RegionSpec(4, 15, 37, 51, 37, 51, 37, 51));
            this.rows.addItem(new RegionSpec(4, 20, 1, 20, 33, 52, 17, 36));
            this.rows.addItem(new RegionSpec(4, 26, 1, 26, 17, 42, 9, 34));
            this.rows.addItem(new RegionSpec(4, 32, 21, 52, 37, 16, 29, 8));
            this.rows.addItem(new RegionSpec(4, 38, 15, 52, 47, 32, 31, 16));
            this.rows.addItem(new RegionSpec(4, 44, 1, 44, 49, 40, 25, 16));
        }
    }
    
    /**
     * Holds the full pattern list plus two tables split from it by parity. The split runs once, at
     * the end of populate.
     */
    private static class PatternTable
    {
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
            this.patterns.addItem(new Codeword(1, 0, new int[] { 2, 2, 1, 3, 1, 1 }));
            this.patterns.addItem(new Codeword(1, 1, new int[] { 1, 1, 2, 2, 3, 1 }));
            this.patterns.addItem(new Codeword(2, 0, new int[] { 3, 1, 1, 3, 1, 1 }));
            this.patterns.addItem(new Codeword(2, 1, new int[] { 1, 2, 1, 2, 3, 1 }));
            this.patterns.addItem(new Codeword(3, 0, new int[] { 3, 1, 2, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(3, 1, new int[] { 1, 2, 2, 1, 3, 1 }));
            this.patterns.addItem(new Codeword(4, 0, new int[] { 2, 2, 2, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(4, 1, new int[] { 1, 3, 1, 1, 3, 1 }));
            this.patterns.addItem(new Codeword(5, 0, new int[] { 2, 1, 3, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(5, 1, new int[] { 1, 3, 1, 2, 2, 1 }));
            this.patterns.addItem(new Codeword(6, 0, new int[] { 2, 1, 4, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(6, 1, new int[] { 1, 3, 2, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(7, 0, new int[] { 2, 2, 3, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(7, 1, new int[] { 1, 4, 1, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(8, 0, new int[] { 3, 1, 3, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(8, 1, new int[] { 1, 4, 1, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(9, 0, new int[] { 3, 2, 2, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(9, 1, new int[] { 1, 4, 2, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(10, 0, new int[] { 4, 1, 2, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(10, 1, new int[] { 1, 3, 3, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(11, 0, new int[] { 4, 2, 1, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(11, 1, new int[] { 1, 3, 2, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(12, 0, new int[] { 3, 3, 1, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(12, 1, new int[] { 1, 3, 1, 3, 1, 1 }));
            this.patterns.addItem(new Codeword(13, 0, new int[] { 2, 4, 1, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(13, 1, new int[] { 1, 2, 2, 3, 1, 1 }));
            this.patterns.addItem(new Codeword(14, 0, new int[] { 2, 3, 2, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(14, 1, new int[] { 1, 2, 3, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(15, 0, new int[] { 2, 3, 1, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(15, 1, new int[] { 1, 2, 4, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(16, 0, new int[] { 3, 2, 1, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(16, 1, new int[] { 1, 1, 5, 1, 1, 1 }));
            this.patterns.addItem(new Codeword(17, 0, new int[] { 4, 1, 1, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(17, 1, new int[] { 1, 1, 4, 2, 1, 1 }));
            this.patterns.addItem(new Codeword(18, 0, new int[] { 4, 1, 1, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(18, 1, new int[] { 1, 1, 4, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(19, 0, new int[] { 4, 1, 1, 1, 1, 2 }));
            this.patterns.addItem(new Codeword(19, 1, new int[] { 1, 2, 3, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(20, 0, new int[] { 3, 2, 1, 1, 1, 2 }));
            this.patterns.addItem(new Codeword(20, 1, new int[] { 1, 2, 3, 1, 1, 2 }));
            this.patterns.addItem(new Codeword(21, 0, new int[] { 3, 1, 2, 1, 1, 2 }));
            this.patterns.addItem(new Codeword(21, 1, new int[] { 1, 2, 2, 2, 1, 2 }));
            this.patterns.addItem(new Codeword(22, 0, new int[] { 3, 1, 1, 2, 1, 2 }));
            this.patterns.addItem(new Codeword(22, 1, new int[] { 1, 2, 2, 2, 2, 1 }));
            this.patterns.addItem(new Codeword(23, 0, new int[] { 3, 1, 1, 2, 2, 1 }));
            this.patterns.addItem(new Codeword(23, 1, new int[] { 1, 2, 1, 3, 2, 1 }));
            this.patterns.addItem(new Codeword(24, 0, new int[] { 3, 1, 1, 1, 3, 1 }));
            this.patterns.addItem(new Codeword(24, 1, new int[] { 1, 2, 1, 4, 1, 1 }));
            this.patterns.addItem(new Codeword(25, 0, new int[] { 3, 1, 1, 1, 2, 2 }));
            this.patterns.addItem(new Codeword(25, 1, new int[] { 1, 1, 2, 4, 1, 1 }));
            this.patterns.addItem(new Codeword(26, 0, new int[] { 3, 1, 1, 1, 1, 3 }));
            this.patterns.addItem(new Codeword(26, 1, new int[] { 1, 1, 3, 3, 1, 1 }));
            this.patterns.addItem(new Codeword(27, 0, new int[] { 2, 2, 1, 1, 1, 3 }));
            this.patterns.addItem(new Codeword(27, 1, new int[] { 1, 1, 3, 2, 2, 1 }));
            this.patterns.addItem(new Codeword(28, 0, new int[] { 2, 2, 1, 1, 2, 2 }));
            this.patterns.addItem(new Codeword(28, 1, new int[] { 1, 1, 3, 2, 1, 2 }));
            this.patterns.addItem(new Codeword(29, 0, new int[] { 2, 2, 1, 1, 3, 1 }));
            this.patterns.addItem(new Codeword(29, 1, new int[] { 1, 1, 3, 1, 2, 2 }));
            this.patterns.addItem(new Codeword(30, 0, new int[] { 2, 2, 1, 2, 2, 1 }));
            this.patterns.addItem(new Codeword(30, 1, new int[] { 1, 2, 2, 1, 2, 2 }));
            this.patterns.addItem(new Codeword(31, 0, new int[] { 2, 2, 2, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(31, 1, new int[] { 1, 3, 1, 1, 2, 2 }));
            this.patterns.addItem(new Codeword(32, 0, new int[] { 3, 1, 2, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(32, 1, new int[] { 1, 3, 1, 1, 1, 3 }));
            this.patterns.addItem(new Codeword(33, 0, new int[] { 3, 2, 1, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(33, 1, new int[] { 1, 2, 2, 1, 1, 3 }));
            this.patterns.addItem(new Codeword(34, 0, new int[] { 2, 3, 1, 1, 2, 1 }));
            this.patterns.addItem(new Codeword(34, 1, new int[] { 1, 1, 3, 1, 1, 3 }));
            this.patterns.addItem(new Codeword(35, 0, new int[] { 2, 3, 1, 1, 1, 2 }));
            this.patterns.addItem(new Codeword(35, 1, new int[] { 1, 1, 2, 2, 1, 3 }));
            this.patterns.addItem(new Codeword(36, 0, new int[] { 2, 2, 2, 1, 1, 2 }));
            this.patterns.addItem(new Codeword(36, 1, new int[] { 1, 1, 2, 2, 2, 2 }));
            this.patterns.addItem(new Codeword(37, 0, new int[] { 2, 1, 3, 1, 1, 2 }));
            this.patterns.addItem(new Codeword(37, 1, new int[] { 1, 1, 2, 3, 1, 2 }));
            this.patterns.addItem(new Codeword(38, 0, new int[] { 2, 1, 2, 2, 1, 2 }));
            this.patterns.addItem(new Codeword(38, 1, new int[] { 1, 1, 2, 3, 2, 1 }));
            this.patterns.addItem(new Codeword(39, 0, new int[] { 2, 1, 2, 2, 2, 1 }));
            this.patterns.addItem(new Codeword(39, 1, new int[] { 1, 1, 1, 4, 2, 1 }));
            this.patterns.addItem(new Codeword(40, 0, new int[] { 2, 1, 2, 1, 3, 1 }));
            this.patterns.addItem(new Codeword(40, 1, new int[] { 1, 1, 1, 3, 3, 1 }));
            this.patterns.addItem(new Codeword(41, 0, new int[] { 2, 1, 2, 1, 2, 2 }));
            this.patterns.addItem(new Codeword(41, 1, new int[] { 1, 1, 1, 3, 2, 2 }));
            this.patterns.addItem(new Codeword(42, 0, new int[] { 2, 1, 2, 1, 1, 3 }));
            this.patterns.addItem(new Codeword(42, 1, new int[] { 1, 1, 1, 2, 3, 2 }));
            this.patterns.addItem(new Codeword(43, 0, new int[] { 2, 1, 1, 2, 1, 3 }));
            this.patterns.addItem(new Codeword(43, 1, new int[] { 1, 1, 1, 2, 2, 3 }));
            this.patterns.addItem(new Codeword(44, 0, new int[] { 2, 1, 1, 1, 2, 3 }));
            this.patterns.addItem(new Codeword(44, 1, new int[] { 1, 1, 1, 1, 3, 3 }));
            this.patterns.addItem(new Codeword(45, 0, new int[] { 2, 1, 1, 1, 3, 2 }));
            this.patterns.addItem(new Codeword(45, 1, new int[] { 1, 1, 1, 1, 2, 4 }));
            this.patterns.addItem(new Codeword(46, 0, new int[] { 2, 1, 1, 1, 4, 1 }));
            this.patterns.addItem(new Codeword(46, 1, new int[] { 1, 1, 1, 2, 1, 4 }));
            this.patterns.addItem(new Codeword(47, 0, new int[] { 2, 1, 1, 2, 3, 1 }));
            this.patterns.addItem(new Codeword(47, 1, new int[] { 1, 1, 2, 1, 1, 4 }));
            this.patterns.addItem(new Codeword(48, 0, new int[] { 2, 1, 1, 2, 2, 2 }));
            this.patterns.addItem(new Codeword(48, 1, new int[] { 1, 2, 1, 1, 1, 4 }));
            this.patterns.addItem(new Codeword(49, 0, new int[] { 2, 1, 1, 3, 1, 2 }));
            this.patterns.addItem(new Codeword(49, 1, new int[] { 1, 2, 1, 1, 2, 3 }));
            this.patterns.addItem(new Codeword(50, 0, new int[] { 2, 1, 1, 3, 2, 1 }));
            this.patterns.addItem(new Codeword(50, 1, new int[] { 1, 2, 1, 1, 3, 2 }));
            this.patterns.addItem(new Codeword(51, 0, new int[] { 2, 1, 1, 4, 1, 1 }));
            this.patterns.addItem(new Codeword(51, 1, new int[] { 1, 1, 2, 1, 3, 2 }));
            this.patterns.addItem(new Codeword(52, 0, new int[] { 2, 1, 2, 3, 1, 1 }));
            this.patterns.addItem(new Codeword(52, 1, new int[] { 1, 1, 2, 1, 4, 1 }));
            // Both split tables start empty and are filled only by the loop below, so they must be
            // created after patterns is complete.
            this.evenPatterns = new SymbolTable();
            this.oddPatterns = new SymbolTable();
            // split the full table into its two pattern sets
            for (final Codeword codeword : this.patterns) {
                if (codeword.getParity() == 0) {
                    this.evenPatterns.addItem(codeword);
                }
                else {
                    // A codeword whose parity is neither 0 nor 1 is skipped here: it stays in
                    // patterns but joins neither split table.
                    if (codeword.getParity() != 1) {
                        continue;
                    }
                    this.oddPatterns.addItem(codeword);
                }
            }
        }
    }
    
    // orders by row count, then by data codeword count
    public static class ElementComparator implements Comparator
    {
        @Override
        public int compare(final Object o, final Object o2) {
            // The raw Comparator means any argument that is not a CodewordCapacity fails the cast
            // with ClassCastException. A null passes the cast but fails in compareElements on the
            // first getter call.
            return this.compareElements((CodewordCapacity)o, (CodewordCapacity)o2);
        }
        
        public int compareElements(final CodewordCapacity first, final CodewordCapacity second) {
            // Uses explicit comparisons rather than subtraction, so the result is always -1, 0 or
            // 1 and cannot overflow for extreme values.
            int i = (first.getRows() > second.getRows()) ? 1 : ((first.getRows() == second.getRows()) ? 0 : -1);
            // The data codeword count only breaks ties in row count. For example, 3 rows with 50
            // sorts before 4 rows with 4.
            if (i == 0) {
                i = ((first.getDataCodewords() > second.getDataCodewords()) ? 1 : ((first.getDataCodewords() == second.getDataCodewords()) ? 0 : -1));
            }
            return i;
        }
    }
}
