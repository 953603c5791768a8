/*
 * Holds the bar-width pattern tables and scan settings for an IATA_2_OF_5 reader. A single shared
 * default instance, built once by the private constructor, owns the pattern collections. The
 * public constructor only fills in scan parameters from the quality mode, and the getters of every
 * instance return the default instance's collections. The ten digit segments are combined with a
 * four-element {1,1,1,1} segment and a three-element {3,1,1} segment into primary, secondary and
 * fallback sets, plus one collection per digit for getPatternByDigit.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

class Rss14Tables extends ReaderSettings2 {
    /**
     * One collection per digit, indexed by the digit, each holding that digit preceded by the
     * {1,1,1,1} segment; only the default instance fills this list.
     */
    protected java.util.List<ZebraCollection> outsidePatterns = null;

    /**
     * Created when the class loads; every getter and getPatternByDigit read their collections from
     * it.
     */
    protected static  final Rss14Tables defaultInstance = new Rss14Tables();

    @Override
    public ZebraCollection getPrimary()
    {
        return defaultInstance.primary;
    }

    @Override
    public ZebraCollection getSecondary()
    {
        return defaultInstance.secondary;
    }

    @Override
    public ZebraCollection getFallback()
    {
        return defaultInstance.fallback;
    }

    public Rss14Tables(DecodeOptions opt)
    {
    super(opt);
        symbology = BarcodeTypes.IATA_2_OF_5;

        // Without options only symbology is set, and the length, offset and quality fields keep
        // their inherited values.
        if(opt == null)return;
        stepSize =10;
        minLength = 6;
        maxLength = 6;
        startOffset = 7;
        // LOW differs from the default branch only in windowSize (4) and minXDimension (0.68).
        // HIGH keeps windowSize 5 but changes the other six fields.
        switch (opt.qualityMode) {
            case LOW:
                threshold = 0.72f;
                windowSize = 4;
                minXDimension = 0.68f;
                columnStep = 1;
                ratioLimit = 1.5f;
                widthLimit = 8.0f;
                ratioMin = 3.3f;
                break;
            case HIGH:
                windowSize = 5;
                threshold = 0.76f;
                minXDimension = 0.76f;
                columnStep = 0;
                ratioLimit = 1.7f;
                widthLimit = 7.0f;
                ratioMin = 9.0f;
                break;
            default:
                windowSize = 5;
                threshold = 0.72f;
                minXDimension = 0.72f;
                columnStep = 1;
                ratioLimit = 1.5f;
                widthLimit = 8.0f;
                ratioMin = 3.3f;
                break;
        }
    }

    private Rss14Tables(){
        this.symbology = BarcodeTypes.IATA_2_OF_5;

        java.util.List<ZebraSegment> allSegments = createValueSet();

        ZebraSegment oneBar = new ZebraSegment(new int[]{1, 1, 1, 1}, 10000);

        ZebraSegment twoBars = new ZebraSegment(new int[]{3, 1, 1}, 20000);


        // For the primary set, each digit segment gets the {1,1,1,1} segment in front.
        java.util.List<ZebraSegment> segments = prependSegment(oneBar, allSegments);

    /*
     * Make a collection for each value and one for all.
     */
        this.outsidePatterns = new java.util.ArrayList<ZebraCollection>();

        for (int i = 0; i < allSegments.size(); i++) {
            java.util.List<ZebraSegment> segments1 = new java.util.ArrayList<ZebraSegment>();
            segments1.add(allSegments.get(i));
            ZebraCollection rss14Collection = new ZebraCollection();

            rss14Collection.addSegments(prependSegment(oneBar, segments1));
            rss14Collection.groupByLength(symbology);

            outsidePatterns.add(rss14Collection);
        }

        // The secondary set holds each digit followed by twoBars, plus the combinations
        // concatSegments builds from oneBar, twoBars and the digits.
        java.util.List<ZebraSegment> segments2 = appendSegment(twoBars, allSegments);
        segments2.addAll(concatSegments(oneBar, twoBars, allSegments, 30000));

        this.primary = new ZebraCollection();
        primary.addSegments(segments);

        primary.groupByLength(symbology);

        // The fallback set holds the bare digit segments with nothing around them.
        this.fallback = new ZebraCollection();
        fallback.addSegments(allSegments);

        fallback.groupByLength(symbology);

        this.secondary = new ZebraCollection();
        this.secondary.addSegments(segments2);

        this.secondary.groupByLength(symbology);
    }

    // Each digit is five bars (1 = narrow, 3 = wide), two of them wide, each followed by a narrow space.
    protected static java.util.List<ZebraSegment> createValueSet() {
        java.util.List<ZebraSegment> segments = new java.util.ArrayList<ZebraSegment>();
        segments.add(new ZebraSegment(new int[] {1, 1, 1, 1, 3, 1, 3, 1, 1, 1}, 0));
        segments.add(new ZebraSegment(new int[] {3, 1, 1, 1, 1, 1, 1, 1, 3, 1}, 1));
        segments.add(new ZebraSegment(new int[] {1, 1, 3, 1, 1, 1, 1, 1, 3, 1}, 2));
        segments.add(new ZebraSegment(new int[] {3, 1, 3, 1, 1, 1, 1, 1, 1, 1}, 3));
        segments.add(new ZebraSegment(new int[] {1, 1, 1, 1, 3, 1, 1, 1, 3, 1}, 4));
        segments.add(new ZebraSegment(new int[] {3, 1, 1, 1, 3, 1, 1, 1, 1, 1}, 5));
        segments.add(new ZebraSegment(new int[] {1, 1, 3, 1, 3, 1, 1, 1, 1, 1}, 6));
        segments.add(new ZebraSegment(new int[] {1, 1, 1, 1, 1, 1, 3, 1, 3, 1}, 7));
        segments.add(new ZebraSegment(new int[] {3, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 8));
        segments.add(new ZebraSegment(new int[] {1, 1, 3, 1, 1, 1, 3, 1, 1, 1}, 9));

        return segments;
    }

    /**
     * value is reduced modulo 10, so 13 returns the collection for digit 3.
     */
    static ZebraCollection getPatternByDigit(int value) {
        return defaultInstance.outsidePatterns.get(value % 10);
    }
}
