package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.databar.FinderPatternTable;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader settings and tables for GS1 DataBar Expanded. A finder pattern is numbered by its row
 * index: 2 * finder value + 1 read forward (A = 1, B = 3, ... F = 11) and one more read reversed.
 */
class ExpandedTable extends BarcodeReaderBase2 {

    // The finder patterns and sequences stand in the generator's table: pattern index = row - 1.
    private static final FinderPatternTable FINDERS = FinderPatternTable.getInstance();
    private static final int FINDER_ROWS = 12;

    private ZebraCollection reversedPatterns;
    private List<ZebraCollection> rowTables;
    private ResultCollector tableSet;
    private IntBitmap weights;
    public float patternTolerance = 0.7f;
    protected static final ExpandedTable defaultInstance = new ExpandedTable();

    @Override
    public ZebraCollection getPatternSet() {
        return defaultInstance.patternSet;
    }

    public ZebraCollection createSecondaryCollector() {
        return defaultInstance.reversedPatterns;
    }

    @Override
    public ResultCollector createResultCollector() {
        return defaultInstance.tableSet;
    }

    @Override
    public IntBitmap createBitmap() {
        return defaultInstance.weights;
    }

    public ExpandedTable(DecodeOptions options) {
        super(options);
        super.symbology = BarcodeTypes.DATABAR_EXPANDED;
        if (options == null) {
            return;
        }

        switch (options.qualityMode) {
            case HIGH:
                super.minXDimension = 0.88f;
                this.patternTolerance = 0.6f;
                super.moduleWidth = 3.5f;
                break;
            case NORMAL:
                super.minXDimension = 0.85f;
                this.patternTolerance = 0.65f;
                super.moduleWidth = 2.3f;
                break;
            case LOW:
                super.minXDimension = 0.8f;
                this.patternTolerance = 0.7f;
                super.moduleWidth = 1.8f;
                break;
        }
    }

    private ExpandedTable() {
        super.symbology = BarcodeTypes.DATABAR_EXPANDED;
        super.patternSet = new ZebraCollection();
        this.reversedPatterns = new ZebraCollection();
        this.rowTables = new ArrayList<ZebraCollection>();
        for (int row = 1; row <= FINDER_ROWS; row++) {
            int[] widths = FINDERS.getPattern(row - 1).widths.clone();
            ZebraCollection table = (0 == row % 2) ? this.reversedPatterns : super.patternSet;
            table.addSegment(widths, row);
            ZebraCollection single = new ZebraCollection();
            single.addSegment(widths, row);
            single.groupByLengthAndWidth(super.symbology);
            this.rowTables.add(single);
        }
        super.patternSet.groupByLengthAndWidth(super.symbology);
        this.reversedPatterns.groupByLengthAndWidth(super.symbology);

        this.tableSet = new ResultCollector();
        this.tableSet.add(new ExpandedLayout(17, 1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
        this.tableSet.add(new ExpandedLayout(17, 2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
        this.tableSet.add(new ExpandedLayout(17, 3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
        this.tableSet.add(new ExpandedLayout(17, 4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
        this.tableSet.add(new ExpandedLayout(17, 5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));

        // Row 1 weighs the check character, which takes no weight. Row r after it weighs element k
        // of its character by 3^(8 * (r - 2) + k) mod 211.
        this.weights = new IntBitmap(8, 2 * FINDER_ROWS);
        int weight = 1;
        for (int row = 2; row <= this.weights.getHeight(); row++) {
            int[] data = new int[8];
            for (int k = 0; k < data.length; k++) {
                data[k] = weight;
                weight = weight * 3 % 211;
            }
            addDataRow(row, this.weights, data);
        }
    }

    /**
     * The row indexes of the finders of a symbol with the given number of characters, check
     * character included, in the order of its pairs.
     */
    public int[] getSequence(int elementCount) {
        int[] indexes = FINDERS.getSequence(elementCount).widths;
        int[] rows = new int[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            rows[i] = indexes[i] + 1;
        }
        return rows;
    }

    /**
     * The 1-based weight row of the character left or right of the finder with the given row
     * index.
     */
    static int weightFor(int rowIndex, boolean left) {
        return 2 * (rowIndex - 1) + (left ? 1 : 2);
    }

    static ZebraCollection buildRowTable(int rowIndex) {
        return defaultInstance.rowTables.get(rowIndex - 1);
    }

    static class ExpandedLayout extends PatternMatch {
        public ExpandedLayout(int id, int zstart, int zend, int totalUnits, int unitOffset, int ma, int mb, int u, int w, int x, int y) {
            super(id, zstart, zend, totalUnits, unitOffset, ma, mb, u, w, x, y);
        }

        @Override
        public int score(int a, int b) {
            return a * super.minWidth + b + super.unitWidth;
        }
    }
}
