/*
 * Holds the option-dependent tuning for one reader and, in a static instance, the width tables
 * matched for this symbology. The public constructor sets scan, ratio and step values, then
 * thresholds for each quality mode. The private constructor builds a fallback list of two guard
 * patterns followed by ten digit patterns, and derives from it the primary list and ten one-digit
 * tables. It also builds a secondary list holding a single guard. The getters and getPattern read
 * only from the static instance.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tuning and pattern tables for symbology BarcodeTypes.MATRIX_2_OF_5, built once in a shared static instance.
 */
class LimitedDataBarPatterns extends ReaderSettings2 {
    protected List<ZebraCollection> patternTables = null;

    /**
     * scanEnabled, maxRatio and stepSize are set before the null check, so they apply even without
     * options.
     */
    public LimitedDataBarPatterns(DecodeOptions options) {
        super(options);
        symbology = BarcodeTypes.MATRIX_2_OF_5;
        scanEnabled = true;
        maxRatio = 8.0f;
        stepSize = 6;
        if (options == null) {
            return;
        }
        // Only LOW, NORMAL and HIGH are handled, and any other mode keeps the superclass values.
        // All three set rowStep and columnStep to 0, and HIGH is the strictest, with threshold
        // 0.77 and ratioMin 4.8.
        switch (options.qualityMode) {
            case LOW:
                windowSize = 5;
                minXDimension = 0.65f;
                threshold = 0.64f;

                ratioLimit = 1.5f;
                widthLimit = 8.0f;

                rowStep = 0;
                columnStep = 0;

                ratioMin = 2.4f;
                break;
            case NORMAL:
                windowSize = 5;
                minXDimension = 0.71f;
                threshold = 0.72f;

                ratioLimit = 1.7f;
                widthLimit = 8.0f;

                rowStep = 0;
                columnStep = 0;

                ratioMin = 3.3f;
                break;
            case HIGH:
                windowSize = 5;
                minXDimension = 0.76f;
                threshold = 0.77f;

                ratioLimit = 1.7f;
                widthLimit = 7;

                rowStep = 0;
                columnStep = 0;

                ratioMin = 4.8f;
                break;
        }
    }

    private LimitedDataBarPatterns() {

        symbology = BarcodeTypes.MATRIX_2_OF_5;
        fallback = new ZebraCollection();
        // The two guard patterns come first, at indices 0 and 1, ahead of the digits.
        fallback.addSegment(new int[] { 3, 1, 1, 1, 1 }, 20000);
        fallback.addSegment(new int[] { 3, 1, 1, 1, 1, 1 }, 30000);
        // Each digit pattern has six widths, two of them 3 and four of them 1, so each sums to 10.
        fallback.addSegment(new int[] { 1, 1, 3, 3, 1, 1 }, 0);
        fallback.addSegment(new int[] { 3, 1, 1, 1, 3, 1 }, 1);
        fallback.addSegment(new int[] { 1, 3, 1, 1, 3, 1 }, 2);
        fallback.addSegment(new int[] { 3, 3, 1, 1, 1, 1 }, 3);
        fallback.addSegment(new int[] { 1, 1, 3, 1, 3, 1 }, 4);
        fallback.addSegment(new int[] { 3, 1, 3, 1, 1, 1 }, 5);
        fallback.addSegment(new int[] { 1, 3, 3, 1, 1, 1 }, 6);
        fallback.addSegment(new int[] { 1, 1, 1, 3, 3, 1 }, 7);
        fallback.addSegment(new int[] { 3, 1, 1, 3, 1, 1 }, 8);
        fallback.addSegment(new int[] { 1, 3, 1, 3, 1, 1 }, 9);
        fallback.groupByLength(symbology);

        // Same widths as the 30000 entry in fallback, but tagged 10000.
        ZebraSegment normalGuard = new ZebraSegment(new int[] { 3, 1, 1, 1, 1, 1 }, 10000);
        // The guard is prepended across the whole fallback list, including its two guard entries.
        List<ZebraSegment> normalItems = prependSegment(normalGuard, fallback.segments);

        // start with 1st item
        patternTables = new ArrayList<ZebraCollection>();
        // One table per data segment, skipping the two leading guards. getPattern reaches only indices 0 to 9.
        for (int i = 2; i < fallback.segments.size(); i++) {
            List<ZebraSegment> items = new ArrayList<ZebraSegment>();
            items.add(fallback.segments.get(i));
            ZebraCollection table = new ZebraCollection();
            table.addSegments(prependSegment(normalGuard, items));
            table.groupByLength(symbology);
            patternTables.add(table);
        }

        primary = new ZebraCollection();
        primary.addSegments(normalItems);
        primary.groupByLength(symbology);

        secondary = new ZebraCollection();
        // Secondary holds only the five-width guard, tagged 10000 here against 20000 in fallback.
        secondary.addSegment(new int[] { 3, 1, 1, 1, 1 }, 10000);
        secondary.groupByLength(symbology);
    }

    /**
     * Built once at class initialization, and the getters of every instance return its
     * collections.
     */
    private static final LimitedDataBarPatterns instance = new LimitedDataBarPatterns();

    @Override
    public ZebraCollection getFallback() {
        return instance.fallback;
    }

    @Override
    public ZebraCollection getPrimary() {
        return instance.primary;
    }

    @Override
    public ZebraCollection getSecondary() {
        return instance.secondary;
    }

    /**
     * Takes mode modulo 10, so mode 12 selects digit 2's table, since the loop above stored digit
     * d at index d.
     */
    static ZebraCollection getPattern(int mode) {
        return instance.patternTables.get(mode % 10);
    }
}
