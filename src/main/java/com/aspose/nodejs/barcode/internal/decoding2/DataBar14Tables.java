package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

class DataBar14Tables extends BarcodeReaderBase2 {

    private ZebraCollection innerPatterns;
    protected List<ZebraCollection> segmentPatterns = null;
    private ResultCollector tableSet = null;
    private IntBitmap multiplierTable = null;
    public float ratio = 0.7f;
    protected static final DataBar14Tables defaultInstance = new DataBar14Tables();

    @Override
    public ZebraCollection getPatternSet() {
        return defaultInstance.patternSet;
    }

    public ZebraCollection getInnerPatterns() {
        return defaultInstance.innerPatterns;
    }

    @Override
    public ResultCollector createResultCollector() {
        return defaultInstance.tableSet;
    }

    @Override
    public IntBitmap createBitmap() {
        return defaultInstance.multiplierTable;
    }

    public DataBar14Tables(DecodeOptions options) {
        super(options);
        super.symbology = BarcodeTypes.DATABAR_OMNI_DIRECTIONAL;
        if (options == null) {
            return;
        }

        switch (options.qualityMode) {
            case HIGH:
                super.minXDimension = 0.88f;
                this.ratio = 0.6f;
                super.moduleWidth = 3.5f;
                break;
            case NORMAL:
                super.minXDimension = 0.85f;
                this.ratio = 0.65f;
                super.moduleWidth = 2.3f;
                break;
            case LOW:
                super.minXDimension = 0.8f;
                this.ratio = 0.7f;
                super.moduleWidth = 1.8f;
                break;
        }
    }

    private DataBar14Tables() {
        super.symbology = BarcodeTypes.DATABAR_OMNI_DIRECTIONAL;
        ObjectList<ZebraSegment> baseSymbols = new ObjectList<ZebraSegment>();
        baseSymbols.addItem(new ZebraSegment(new int[] { 3, 8, 2, 1, 1 }, (int)'\u0000'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 3, 5, 5, 1, 1 }, (int)'\u0001'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 3, 3, 7, 1, 1 }, (int)'\u0002'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 3, 1, 9, 1, 1 }, (int)'\u0003'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 2, 7, 4, 1, 1 }, (int)'\u0004'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 2, 5, 6, 1, 1 }, (int)'\u0005'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 2, 3, 8, 1, 1 }, (int)'\u0006'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 1, 5, 7, 1, 1 }, (int)'\u0007'));
        baseSymbols.addItem(new ZebraSegment(new int[] { 1, 3, 9, 1, 1 }, (int)'\b'));
        ObjectList<ZebraSegment> reversedSymbols = mirrorPatterns(baseSymbols, 10);
        super.patternSet = new ZebraCollection();
        super.patternSet.addSegments(baseSymbols);
        super.patternSet.groupByLengthAndWidth(super.symbology);
        this.innerPatterns = new ZebraCollection();
        this.innerPatterns.addSegments(reversedSymbols);
        this.innerPatterns.groupByLengthAndWidth(super.symbology);
        this.segmentPatterns = new ObjectList<ZebraCollection>();
        for (int i = 0; i < baseSymbols.size(); i++) {
            ObjectList<ZebraSegment> group = new ObjectList<ZebraSegment>();
            group.addItem(baseSymbols.getItem(i));
            ZebraCollection pattern = new ZebraCollection();
            pattern.addSegments(group);
            pattern.groupByLengthAndWidth(super.symbology);
            this.segmentPatterns.add(pattern);
        }

        for (int i = 0; i < reversedSymbols.size(); i++) {
            List<ZebraSegment> group = new ArrayList<ZebraSegment>();
            group.add(reversedSymbols.getItem(i));
            ZebraCollection pattern = new ZebraCollection();
            pattern.addSegments(group);
            pattern.groupByLengthAndWidth(super.symbology);
            this.segmentPatterns.add(pattern);
        }

        this.multiplierTable = buildMultiplierTable();
        this.tableSet = buildTableSet();
    }

    protected static ResultCollector buildTableSet() {
        ResultCollector tables = new ResultCollector();
        tables.add(new DataBar14Layout(16, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
        tables.add(new DataBar14Layout(16, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
        tables.add(new DataBar14Layout(16, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
        tables.add(new DataBar14Layout(16, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
        tables.add(new DataBar14Layout(16, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));
        tables.add(new DataBar14Layout(15, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
        tables.add(new DataBar14Layout(15, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
        tables.add(new DataBar14Layout(15, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
        tables.add(new DataBar14Layout(15, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
        return tables;
    }

    protected static IntBitmap buildMultiplierTable() {
        IntBitmap table = new IntBitmap(8, 4);
        addDataRow(1, table, new int[] { 1, 3, 9, 27, 2, 6, 18, 54 });
        addDataRow(2, table, new int[] { 4, 12, 36, 29, 8, 24, 72, 58 });
        addDataRow(3, table, new int[] { 16, 48, 65, 37, 32, 17, 51, 74 });
        addDataRow(4, table, new int[] { 64, 34, 23, 69, 49, 68, 46, 59 });
        return table;
    }

    static ZebraCollection getSegmentPattern(int index) {
        if (index < 10) {
            return defaultInstance.segmentPatterns.get(index);
        } else {
            return defaultInstance.segmentPatterns.get(index - 1);
        }
    }

    static class DataBar14Layout extends PatternMatch {
        public DataBar14Layout(int id, int zstart, int zend, int totalUnits, int unitOffset, int ma, int mb, int u, int w, int x, int y) {
            super(id, zstart, zend, totalUnits, unitOffset, ma, mb, u, w, x, y);
        }

        @Override
        public int score(int a, int b) {
            return (16 == super.patternId) ?
                    (a * super.minWidth + b + super.unitWidth) :
                    (b * super.maxWidth + a + super.unitWidth);
        }
    }
}
