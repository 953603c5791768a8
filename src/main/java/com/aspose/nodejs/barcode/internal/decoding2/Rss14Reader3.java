/*
 * Holds tuning values for one reader and shared pattern collections. A private constructor builds
 * one static instance holding twenty four-width patterns with values 0–19, a six-width element
 * tagged 100 and a three-width separator tagged 200. It groups these into three row sets and one
 * single-pattern subset per value. The row set methods on every object return the shared
 * instance's sets, so the public constructor sets only numbers from the options.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading context for barcodes built from UPC/EAN digit patterns.
 */
class Rss14Reader3 extends ReaderSettings {

    /**
     * Returns the shared instance's set, whichever object is called; the same holds for the two
     * methods below.
     */
    @Override
    public ZebraCollection primaryRowSetFactory() {
        return instance.primaryRowSet;
    }

    @Override
    public ZebraCollection secondaryRowSetFactory() {
        return instance.secondaryRowSet;
    }

    @Override
    public ZebraCollection tertiaryRowSetFactory() {
        return instance.tertiaryRowSet;
    }

    /**
     * Filled only by the private constructor, so it stays null on objects made with the public
     * constructor.
     */
    protected List<ZebraCollection> subPatterns = null;

      
    protected static final Rss14Reader3 instance = new Rss14Reader3();

    /**
     * Initializes a new instance of the {@link Rss14Reader3} class.
     * 
     * @param options the decoding options
     */
    public Rss14Reader3(DecodeOptions options) {
        super(options);

        this.symbology = BarcodeTypes.UPCE;
        // With null options only the symbology is set; every tuning field keeps the value the base
        // constructor gave it.
        if (null == options) {
            return;
        }

        // These values are the same for every quality mode.
        this.scanEnabled = false;
        this.maxRows = 6;
        this.rowCount = 6;
        this.attempts = 0;
        this.sampleStep = 6;
        this.maxCandidates = 6;
        this.minPasses = 2;
        this.passCount = 2;
        this.fallbackPasses = 1;

        // A quality mode other than these three leaves the four mode-dependent fields unchanged.
        switch (options.qualityMode) {
            case HIGH:
                this.minRows = 5;
                this.minXDimension = 0.79f;
                this.threshold = 0.6f;
                this.scoreLimit = 9.0f;
                break;
            case NORMAL:
                this.minRows = 5;
                this.minXDimension = 0.77f;
                this.threshold = 0.65f;
                this.scoreLimit = 3.3f;
                break;
            case LOW:
                this.minRows = 4;
                this.minXDimension = 0.75f;
                this.threshold = 0.7f;
                this.scoreLimit = 1.8f;
                break;
        }
    }

    private Rss14Reader3() {
        this.symbology = BarcodeTypes.UPCE;

        List<ZebraSegment> elements = new ArrayList<ZebraSegment>();
        // Each pattern pairs its widths with a value; the values run 0–19 in list order, which
        // getListPattern relies on.
        elements.add(new ZebraSegment(new int[] { 3, 2, 1, 1 }, 0));
        elements.add(new ZebraSegment(new int[] { 2, 2, 2, 1 }, 1));
        elements.add(new ZebraSegment(new int[] { 2, 1, 2, 2 }, 2));

        elements.add(new ZebraSegment(new int[] { 1, 4, 1, 1 }, 3));
        elements.add(new ZebraSegment(new int[] { 1, 1, 3, 2 }, 4));
        elements.add(new ZebraSegment(new int[] { 1, 2, 3, 1 }, 5));
        elements.add(new ZebraSegment(new int[] { 1, 1, 1, 4 }, 6));
        elements.add(new ZebraSegment(new int[] { 1, 3, 1, 2 }, 7));
        elements.add(new ZebraSegment(new int[] { 1, 2, 1, 3 }, 8));
        elements.add(new ZebraSegment(new int[] { 3, 1, 1, 2 }, 9));

        elements.add(new ZebraSegment(new int[] { 1, 1, 2, 3 }, 10));
        elements.add(new ZebraSegment(new int[] { 1, 2, 2, 2 }, 11));
        elements.add(new ZebraSegment(new int[] { 2, 2, 1, 2 }, 12));
        elements.add(new ZebraSegment(new int[] { 1, 1, 4, 1 }, 13));
        elements.add(new ZebraSegment(new int[] { 2, 3, 1, 1 }, 14));

        elements.add(new ZebraSegment(new int[] { 1, 3, 2, 1 }, 15));
        elements.add(new ZebraSegment(new int[] { 4, 1, 1, 1 }, 16));
        elements.add(new ZebraSegment(new int[] { 2, 1, 3, 1 }, 17));
        elements.add(new ZebraSegment(new int[] { 3, 1, 2, 1 }, 18));
        elements.add(new ZebraSegment(new int[] { 2, 1, 1, 3 }, 19));

        ZebraSegment element = new ZebraSegment(new int[] { 1, 1, 1, 1, 1, 1 }, 100);
        ZebraSegment sep = new ZebraSegment(new int[] { 1, 1, 1 }, 200);

        // Each set is grouped after its segments are added, using the symbology set above.
        this.primaryRowSet = new ZebraCollection();
        this.primaryRowSet.addSegments(appendSegment(element, elements));
        this.primaryRowSet.groupByLengthAndWidth(symbology);

        this.subPatterns = new ArrayList<ZebraCollection>();
        // Entry i holds only the element combined with the pattern of value i, so list index and
        // value agree.
        for (int i = 0; i < elements.size(); i++) {
            List<ZebraSegment> list = new ArrayList<ZebraSegment>();
            list.add(elements.get(i));
            ZebraCollection set = new ZebraCollection();
            set.addSegments(prependSegment(element, list));
            set.groupByLengthAndWidth(symbology);
            this.subPatterns.add(set);
        }

        this.secondaryRowSet = new ZebraCollection();
        this.secondaryRowSet.addSegments(elements);
        this.secondaryRowSet.groupByLengthAndWidth(symbology);

        // The separator goes through prependSegment, while the primary set joins the element
        // through appendSegment.
        this.tertiaryRowSet = new ZebraCollection();        
        this.tertiaryRowSet.addSegments(prependSegment(sep, elements));
        this.tertiaryRowSet.groupByLengthAndWidth(symbology);
    }
      
    /**
     * Gets the subpattern.
     * 
     * @param index the index
     * @return the collection of a subpattern.
     */
    static ZebraCollection getListPattern(int index) {
        // Only index % 100 is used, so it must fall in 0–19: index 103 selects the subset for
        // value 3.
        return instance.subPatterns.get(index % 100);
    }

}
