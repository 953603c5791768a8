/*
 * Settings and pattern tables for STANDARD_2_OF_5. The public constructor tunes scan parameters
 * from the quality mode. The private constructor builds a single static instance that holds the
 * pattern collections: start plus digit, bare digits, digit plus stop with start–stop
 * combinations, and one start-plus-digit collection per digit. The getters always read from that
 * static instance, so every settings object, whatever its options, scans against the same tables.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared pattern tables and reader settings.
 */
class Rss14Tables2
        extends ReaderSettings2 {

    /**
     * The getter reads from the static instance, not from this object, so the collections are
     * built once and shared.
     */
    @Override
    public ZebraCollection getPrimary() { return Rss14Tables2.instance.primary; }

    @Override
    public ZebraCollection getSecondary() { return Rss14Tables2.instance.secondary; }

    @Override
    public ZebraCollection getFallback() { return Rss14Tables2.instance.fallback; }

    public Rss14Tables2(DecodeOptions opt) {
        super(opt);
        symbology = BarcodeTypes.STANDARD_2_OF_5;

        // With null options only the symbology is set, and every tuning field keeps its base-class
        // value.
        if (opt == null) return;

        // The length bounds are both 6 and do not depend on the quality mode.
        stepSize = 12;
        minLength = 6;
        maxLength = 6;
        startOffset = 12;

        // Any mode other than LOW or HIGH takes the default branch. HIGH is the strictest, with
        // threshold 0.76, widthLimit 7 and ratioMin 9. LOW is the only mode with nonzero
        // columnStep and borderWidth.
        switch (opt.qualityMode) {
            case LOW:
                windowSize = 4;
                threshold = 0.73F;
                minXDimension = 0.73F;
                rowStep = 1;
                columnStep = 1;
                borderWidth = 1;
                ratioLimit = 1.5F;
                widthLimit = 8.0F;
                ratioMin = 3.3F;
                break;
            case HIGH:
                windowSize = 5;
                threshold = 0.76F;
                minXDimension = 0.76F;
                rowStep = 1;
                columnStep = 0;
                borderWidth = 0;
                ratioLimit = 1.7F;
                widthLimit = 7.0F;
                ratioMin = 9.0F;
                break;
            default:
                windowSize = 5;
                threshold = 0.72F;
                minXDimension = 0.72F;
                rowStep = 1;
                columnStep = 0;
                borderWidth = 0;
                ratioLimit = 1.5F;
                widthLimit = 8.0F;
                ratioMin = 3.3F;
                break;
        }
    }

    // ── instance / fields ──

    protected com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraCollection> digitPatterns = null;
    /**
     * Built during class initialisation by the private constructor; it owns the shared collections
     * that the getters and getDigitPattern return.
     */
    protected static final Rss14Tables2
            instance = new Rss14Tables2();

    private Rss14Tables2() {
        symbology = BarcodeTypes.STANDARD_2_OF_5;
        List<ZebraSegment> digits = Rss14Tables2.createDigitList();
        // The start and stop segments get identifiers outside the digit range 0 to 9, so matches
        // on them stay apart from digit matches.
        ZebraSegment lead = new ZebraSegment(new int[]{3, 1, 3, 1, 1, 1}, 10000);
        ZebraSegment tail = new ZebraSegment(new int[]{3, 1, 1, 1, 3}, 20000);
        List<ZebraSegment> segs = prependSegment(lead, digits);
        this.digitPatterns = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraCollection>();

        // Index i holds a collection of the start pattern followed by digit i alone, which is the
        // order getDigitPattern relies on.
        for (int i = 0; i < digits.size(); i++) {
            List<ZebraSegment> part = new ArrayList<ZebraSegment>();
            part.add(digits.get(i));
            ZebraCollection seg = new ZebraCollection();
            seg.addSegments(prependSegment(lead, part));
            seg.groupByLength(symbology);
            this.digitPatterns.add(seg);
        }

        // The secondary collection joins each digit with the stop pattern and adds the sequences
        // concatSegments builds from start, stop and the digits under identifier 30000.
        List<ZebraSegment> alt = appendSegment(tail, digits);
        alt.addAll(concatSegments(lead, tail, digits, 30000));
        primary = new ZebraCollection();
        primary.addSegments(segs);
        primary.groupByLength(symbology);
        fallback = new ZebraCollection();
        fallback.addSegments(digits);
        fallback.groupByLength(symbology);
        secondary = new ZebraCollection();
        secondary.addSegments(alt);
        secondary.groupByLength(symbology);
    }

    // ── internal method ──

    // Each digit is five bars (1 = narrow, 3 = wide), each followed by a narrow space, as in
    // Rss14Tables; the start bars are wide, wide, narrow and the stop bars wide, narrow, wide.
    protected static List<ZebraSegment> createDigitList() {
        List<ZebraSegment> result = new ArrayList<ZebraSegment>();
        result.add(new ZebraSegment(new int[]{1, 1, 1, 1, 3, 1, 3, 1, 1, 1}, 0));
        result.add(new ZebraSegment(new int[]{3, 1, 1, 1, 1, 1, 1, 1, 3, 1}, 1));
        result.add(new ZebraSegment(new int[]{1, 1, 3, 1, 1, 1, 1, 1, 3, 1}, 2));
        result.add(new ZebraSegment(new int[]{3, 1, 3, 1, 1, 1, 1, 1, 1, 1}, 3));
        result.add(new ZebraSegment(new int[]{1, 1, 1, 1, 3, 1, 1, 1, 3, 1}, 4));
        result.add(new ZebraSegment(new int[]{3, 1, 1, 1, 3, 1, 1, 1, 1, 1}, 5));
        result.add(new ZebraSegment(new int[]{1, 1, 3, 1, 3, 1, 1, 1, 1, 1}, 6));
        result.add(new ZebraSegment(new int[]{1, 1, 1, 1, 1, 1, 3, 1, 3, 1}, 7));
        result.add(new ZebraSegment(new int[]{3, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 8));
        result.add(new ZebraSegment(new int[]{1, 1, 3, 1, 1, 1, 3, 1, 1, 1}, 9));
        return result;
    }

    static ZebraCollection getDigitPattern(int idx) {
        // Only the last decimal digit of idx counts: 23 selects the collection for digit 3.
        return Rss14Tables2.instance.digitPatterns.getItem(idx % 10);
    }

}
