/*
 * Holds Code 11 scanning settings and bar-width pattern tables. The private constructor runs once
 * to build the static INSTANCE. It creates a right table with one pattern keyed 10000 and a left
 * table with patterns keyed 20000, 30000 and 0 to 10, and groups each table by length. The public
 * constructor fills tuning values per options by quality mode. Every table and map getter returns
 * INSTANCE's data, so all configs share one set of tables.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

class TableReaderConfig extends BarcodeLayoutBase {
    protected static final TableReaderConfig INSTANCE = new TableReaderConfig();

    static ZebraCollection getSharedTable(int i) {
        return INSTANCE.rightTable;
    }

    @Override
    public ZebraCollection getLeftTable() {
        return INSTANCE.leftTable;
    }

    @Override
    public ZebraCollection getRightTable() {
        return INSTANCE.rightTable;
    }

    @Override
    public ActiveSet<Integer, Integer> getLeftMap() {
        return INSTANCE.leftMap;
    }

    @Override
    public ActiveSet<Integer, Integer> getRightMap() {
        return INSTANCE.rightMap;
    }

    public TableReaderConfig(DecodeOptions decodeOptions) {
        super(decodeOptions);
        this.symbology = BarcodeTypes.CODE11;
        // Null options leave everything except the symbology at the base constructor's values.
        if (decodeOptions == null) {
            return;
        }
        this.scanEnabled = true;
        this.maxRatio = 6.0f;
        this.digitCount = 5;
        this.codeWords = 6;
        this.minSize = 1;
        this.startIndex = 0;
        // Each mode sets the same fields with its own numbers; for example, minXDimension is 0.65,
        // 0.7 and 0.76 for LOW, NORMAL and HIGH, and only HIGH uses endIndex 0 and minMargin 6.
        switch (decodeOptions.qualityMode) {
            case LOW:
                this.minXDimension = 0.65f;
                this.fillRatio = 0.64f;
                this.thresholdRatio = 0.64f;
                this.widthScale = 1.5f;
                this.maxMargin = 8.0f;
                this.minMargin = 3.0f;
                this.endIndex = 1;
                return;
            case NORMAL:
                this.minXDimension = 0.7f;
                this.fillRatio = 0.7f;
                this.thresholdRatio = 0.7f;
                this.widthScale = 1.7f;
                this.maxMargin = 8.0f;
                this.minMargin = 3.0f;
                this.endIndex = 1;
                return;
            case HIGH:
                this.minXDimension = 0.76f;
                this.fillRatio = 0.77f;
                this.thresholdRatio = 0.77f;
                this.widthScale = 1.7f;
                this.maxMargin = 7.0f;
                this.endIndex = 0;
                this.minMargin = 6.0f;
                return;
            // Any other mode keeps only the values set above the switch.
            default:
                return;
        }
    }

    private TableReaderConfig() {
        this.symbology = BarcodeTypes.CODE11;
        this.rightTable = new ZebraCollection();
        this.rightTable.addSegment(new int[]{1, 1, 3, 3, 1, 1}, 10000);
        this.rightTable.groupByLength(this.symbology);
        this.leftTable = new ZebraCollection();
        this.leftTable.addSegment(new int[]{1, 1, 3, 3, 1}, 20000);
        this.leftTable.addSegment(new int[]{1, 1, 3, 3, 1, 1}, 30000);
        // Keys 0 to 10 match the values that ChecksumReader.toDigits renders as the digits 0 to 9
        // and as a dash.
        this.leftTable.addSegment(new int[]{1, 1, 1, 1, 3, 1}, 0);
        this.leftTable.addSegment(new int[]{3, 1, 1, 1, 3, 1}, 1);
        this.leftTable.addSegment(new int[]{1, 3, 1, 1, 3, 1}, 2);
        this.leftTable.addSegment(new int[]{3, 3, 1, 1, 1, 1}, 3);
        this.leftTable.addSegment(new int[]{1, 1, 3, 1, 3, 1}, 4);
        this.leftTable.addSegment(new int[]{3, 1, 3, 1, 1, 1}, 5);
        this.leftTable.addSegment(new int[]{1, 3, 3, 1, 1, 1}, 6);
        this.leftTable.addSegment(new int[]{1, 1, 1, 3, 3, 1}, 7);
        this.leftTable.addSegment(new int[]{3, 1, 1, 3, 1, 1}, 8);
        this.leftTable.addSegment(new int[]{3, 1, 1, 1, 1, 1}, 9);
        this.leftTable.addSegment(new int[]{1, 1, 3, 1, 1, 1}, 10);
        this.leftTable.groupByLength(this.symbology);
        // leftMap lists 10000, the key held in the right table, and rightMap lists 20000 and
        // 30000, the keys held in the left table.
        this.leftMap = toIntMap(new int[]{10000});
        this.rightMap = toIntMap(new int[]{20000, 30000});
    }
}
