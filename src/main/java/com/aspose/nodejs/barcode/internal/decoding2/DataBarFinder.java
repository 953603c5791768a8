package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

class DataBarFinder extends ReaderSettings2 {

    protected List<ZebraCollection> patterns = null;
    protected static final DataBarFinder defaultInstance = new DataBarFinder();

    @Override
    public ZebraCollection getPrimary() {
        return defaultInstance.primary;
    }

    @Override
    public ZebraCollection getSecondary() {
        return defaultInstance.secondary;
    }

    @Override
    public ZebraCollection getFallback() {
        return defaultInstance.fallback;
    }

    public DataBarFinder(DecodeOptions options) {
        super(options);
        super.symbology = BarcodeTypes.DATA_LOGIC_2_OF_5;
        if (null == options) {
            return;
        }
        super.stepSize = 10;
        super.minLength = 4;
        super.maxLength = 6;
        super.startOffset = 7;
        switch (options.qualityMode) {
            case LOW:
                super.threshold = 0.72f;
                super.minXDimension = 0.65f;
                super.windowSize = 4;
                super.rowStep = 1;
                super.columnStep = 1;
                super.borderWidth = 0;
                super.ratioLimit = 1.5f;
                super.widthLimit = 8.0f;
                super.ratioMin = 3.3f;
                break;
            case HIGH:
                super.threshold = 0.76f;
                super.minXDimension = 0.76f;
                super.windowSize = 5;
                super.rowStep = 1;
                super.columnStep = 0;
                super.borderWidth = 0;
                super.ratioLimit = 1.7f;
                super.widthLimit = 7.0f;
                super.ratioMin = 9.0f;
                break;
            case NORMAL:
            default:
                super.threshold = 0.72f;
                super.minXDimension = 0.72f;
                super.windowSize = 5;
                super.rowStep = 1;
                super.columnStep = 0;
                super.borderWidth = 0;
                super.ratioLimit = 1.5f;
                super.widthLimit = 8.0f;
                super.ratioMin = 3.3f;
                break;
        }
    }

    private DataBarFinder() {
        super.symbology = BarcodeTypes.DATA_LOGIC_2_OF_5;
        final List<ZebraSegment> rawSymbols = buildFinderSymbols();
        final ZebraSegment leftAnchor = new ZebraSegment(new int[] { 1, 1, 1, 1 }, 10000);
        final ZebraSegment rightAnchor = new ZebraSegment(new int[] { 3, 1, 1 }, 20000);
        final List<ZebraSegment> startPattern = prependSegment(leftAnchor, rawSymbols);
        patterns = new ArrayList<ZebraCollection>();
        for (int i = 0; i < rawSymbols.size(); i++) {
            List<ZebraSegment> group = new ArrayList<ZebraSegment>();
            group.add(rawSymbols.get(i));
            ZebraCollection variant = new ZebraCollection();
            variant.addSegments(prependSegment(leftAnchor, group));
            variant.groupByLength(super.symbology);
            this.patterns.add(variant);
        }
        final List<ZebraSegment> terminators = appendSegment(rightAnchor, rawSymbols);
        terminators.addAll(concatSegments(leftAnchor, rightAnchor, rawSymbols, 30000));
        super.primary = new ZebraCollection();
        super.primary.addSegments(startPattern);
        super.primary.groupByLength(super.symbology);
        super.fallback = new ZebraCollection();
        super.fallback.addSegments(rawSymbols);
        super.fallback.groupByLength(super.symbology);
        super.secondary = new ZebraCollection();
        super.secondary.addSegments(terminators);
        super.secondary.groupByLength(super.symbology);
    }

    protected static List<ZebraSegment> buildFinderSymbols() {
        List<ZebraSegment> result = new ArrayList<ZebraSegment>();
        result.add(new ZebraSegment(new int[] { 1, 1, 3, 3, 1, 1 }, (int)'\u0000'));
        result.add(new ZebraSegment(new int[] { 3, 1, 1, 1, 3, 1 }, (int)'\u0001'));
        result.add(new ZebraSegment(new int[] { 1, 3, 1, 1, 3, 1 }, (int)'\u0002'));
        result.add(new ZebraSegment(new int[] { 3, 3, 1, 1, 1, 1 }, (int)'\u0003'));
        result.add(new ZebraSegment(new int[] { 1, 1, 3, 1, 3, 1 }, (int)'\u0004'));
        result.add(new ZebraSegment(new int[] { 3, 1, 3, 1, 1, 1 }, (int)'\u0005'));
        result.add(new ZebraSegment(new int[] { 1, 3, 3, 1, 1, 1 }, (int)'\u0006'));
        result.add(new ZebraSegment(new int[] { 1, 1, 1, 3, 3, 1 }, (int)'\u0007'));
        result.add(new ZebraSegment(new int[] { 3, 1, 1, 3, 1, 1 }, (int)'\b'));
        result.add(new ZebraSegment(new int[] { 1, 3, 1, 3, 1, 1 }, (int)'\t'));
        return result;
    }

    static ZebraCollection getPatternForValue(int value) {
        return defaultInstance.patterns.get(value % 10);
    }
}
