/*
 * Supplies the option-dependent tuning values for one reader and the shared width tables the
 * reader matches against. The public constructor sets only scalar settings from the quality mode.
 * The private constructor runs once for the static instance and builds ten one-digit tables, the
 * primary and fallback collections, and a secondary collection with end-guard variants. getPattern
 * picks one of the one-digit tables.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tuning values for symbology BarcodeTypes.MSI. The pattern tables are built once in the shared static
 * instance, and every getter returns those tables.
 */
class DataBarPatterns extends ReaderSettings2 {
    protected List<ZebraCollection> patternTables = null;

    /**
     * With null options only symbology is set here, so the step, length and quality fields keep
     * their superclass values.
     */
    public DataBarPatterns(DecodeOptions options) {
        super(options);
        symbology = BarcodeTypes.MSI;
        if (options == null) {
            return;
        }
        stepSize = 12;
        minLength = 4;
        maxLength = 6;
        startOffset = 6;
        // HIGH raises threshold and minXDimension and sets columnStep to 0 and borderWidth to 1.
        // LOW keeps the default ratio limits but lowers minXDimension to 0.65, with windowSize 4
        // and borderWidth 1.
        switch (options.qualityMode) {
            case HIGH:
                threshold = 0.76f;
                minXDimension = 0.76f;
                windowSize = 5;
                rowStep = 1;
                columnStep = 0;
                borderWidth = 1;

                ratioLimit = 1.7f;
                widthLimit = 7.0f;
                ratioMin = 9.0f;
                break;
            case LOW:
                threshold = 0.72f;
                minXDimension = 0.65f;
                windowSize = 4;
                rowStep = 1;
                columnStep = 1;
                borderWidth = 1;

                ratioLimit = 1.5f;
                widthLimit = 8.0f;
                ratioMin = 3.3f;
                break;
            default:
                threshold = 0.72f;
                minXDimension = 0.72f;
                windowSize = 5;
                rowStep = 1;
                columnStep = 1;
                borderWidth = 0;

                ratioLimit = 1.5f;
                widthLimit = 8.0f;
                ratioMin = 3.3f;
                break;
        }
    }

    /**
     * Runs only for the static instance below, the one place it is called. Guard ids 10000, 20000
     * and 30000 stay apart from the digit ids 0 to 9.
     */
    private DataBarPatterns() {
        symbology = BarcodeTypes.MSI;
        List<ZebraSegment> totalItems = buildPatternList();
        ZebraSegment normalGuard = new ZebraSegment(new int[] { 2, 1 }, 10000);
        ZebraSegment endGuard = new ZebraSegment(new int[] { 1, 2, 1 }, 20000);
        List<ZebraSegment> normalItems = prependSegment(normalGuard, totalItems);

        // start with 1st item
        patternTables = new ArrayList<ZebraCollection>();
        // One table for each digit, at the index equal to that digit, pairing the normal guard
        // with that single digit so that getPattern can restrict matching to it.
        for (int i = 0; i < totalItems.size(); i++) {
            List<ZebraSegment> items = new ArrayList<ZebraSegment>();
            items.add(totalItems.get(i));
            ZebraCollection table = new ZebraCollection();
            table.addSegments(prependSegment(normalGuard, items));
            table.groupByLength(symbology);
            patternTables.add(table);
        }

        // Secondary gets the digits with the end guard appended, plus the combinations of both
        // guards and the digits tagged 30000.
        List<ZebraSegment> stackedItems = appendSegment(endGuard, totalItems);
        stackedItems.addAll(concatSegments(normalGuard, endGuard, totalItems, 30000));

        primary = new ZebraCollection();
        primary.addSegments(normalItems);
        primary.groupByLength(symbology);

        fallback = new ZebraCollection();
        fallback.addSegments(totalItems);
        fallback.groupByLength(symbology);

        secondary = new ZebraCollection();
        secondary.addSegments(stackedItems);
        secondary.groupByLength(symbology);
    }

    /**
     * Each pattern is four pairs, each pair either 1,2 or 2,1, so every pattern sums to 12.
     * Reading 2,1 as a one bit, the pairs spell the id in binary; for example, 5 is 0101 and gives
     * 1,2,2,1,1,2,2,1.
     */
    protected List<ZebraSegment> buildPatternList() {
        List<ZebraSegment> result = new ArrayList<ZebraSegment>();
        result.add(new ZebraSegment(new int[] { 1, 2, 1, 2, 1, 2, 1, 2 }, 0));
        result.add(new ZebraSegment(new int[] { 1, 2, 1, 2, 1, 2, 2, 1 }, 1));
        result.add(new ZebraSegment(new int[] { 1, 2, 1, 2, 2, 1, 1, 2 }, 2));
        result.add(new ZebraSegment(new int[] { 1, 2, 1, 2, 2, 1, 2, 1 }, 3));
        result.add(new ZebraSegment(new int[] { 1, 2, 2, 1, 1, 2, 1, 2 }, 4));
        result.add(new ZebraSegment(new int[] { 1, 2, 2, 1, 1, 2, 2, 1 }, 5));
        result.add(new ZebraSegment(new int[] { 1, 2, 2, 1, 2, 1, 1, 2 }, 6));
        result.add(new ZebraSegment(new int[] { 1, 2, 2, 1, 2, 1, 2, 1 }, 7));
        result.add(new ZebraSegment(new int[] { 2, 1, 1, 2, 1, 2, 1, 2 }, 8));
        result.add(new ZebraSegment(new int[] { 2, 1, 1, 2, 1, 2, 2, 1 }, 9));
        return result;
    }

    /**
     * Built at class initialization; the getters and getPattern of every instance read from it.
     */
    private static final DataBarPatterns instance = new DataBarPatterns();

    @Override
    public ZebraCollection getPrimary() {
        return instance.primary;
    }

    @Override
    public ZebraCollection getFallback() {
        return instance.fallback;
    }

    @Override
    public ZebraCollection getSecondary() {
        return instance.secondary;
    }

    /**
     * Takes mode modulo 10, so 13 selects digit 3's table; a negative mode gives a negative index,
     * and get throws.
     */
    static ZebraCollection getPattern(int mode) {
        return instance.patternTables.get(mode % 10);
    }
}
