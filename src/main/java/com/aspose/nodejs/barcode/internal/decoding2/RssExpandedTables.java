/*
 * Settings and pattern tables for SUPPLEMENT. The public constructor applies shared defaults and
 * then quality-specific thresholds. The private constructor builds the static instance's
 * collections from twenty entries with identifiers 0 to 19. Only entries 10 and 11 carry widths;
 * the rest have none. The primary set and the per-entry group sets put a lead pattern in front of
 * the entries, while the secondary and tertiary sets put a two-element pattern in front. Every
 * getter reads the static instance, so all settings objects share these collections.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

/**
 * Shared pattern tables and reader settings.
 */
class RssExpandedTables
        extends ReaderSettings {

    /**
     * All three getters return the static instance's collections and ignore this object's own
     * fields.
     */
    @Override
    public ZebraCollection primaryRowSetFactory() {
        return RssExpandedTables.instance.primaryRowSet;
    }

    @Override
    public ZebraCollection secondaryRowSetFactory() {
        return RssExpandedTables.instance.secondaryRowSet;
    }

    @Override
    public ZebraCollection tertiaryRowSetFactory() {
        return RssExpandedTables.instance.tertiaryRowSet;
    }

    public RssExpandedTables(DecodeOptions opt) {
        super(opt);
        symbology = BarcodeTypes.SUPPLEMENT;

        // With null options only the symbology is set, and the remaining fields keep their
        // base-class values.
        if (opt == null) return;

        // These defaults apply to every quality mode. The switch below overrides only minRows,
        // minXDimension, threshold and scoreLimit.
        scanEnabled = true;
        minRows = 4;
        rowCount = 8;
        confidence = 0.85F;
        enabled = true;
        attempts = 0;
        sampleStep = 6;
        maxCandidates = 6;

        minPasses = 1;
        passCount = 2;
        fallbackPasses = 2;

        // threshold rises from 0.65 in HIGH to 0.7 in LOW while scoreLimit falls from 9.0 to 1.8.
        // Any other mode keeps minRows at 4 and the base values for the rest.
        switch (opt.qualityMode) {
            case HIGH:
                minRows = 5;
                minXDimension = 0.76F;
                threshold = 0.65F;
                scoreLimit = 9.0F;
                break;
            case NORMAL:
                minRows = 5;
                minXDimension = 0.76F;
                threshold = 0.68F;
                scoreLimit = 3.3F;
                break;
            case LOW:
                minRows = 4;
                minXDimension = 0.75F;
                threshold = 0.7F;
                scoreLimit = 1.8F;
                break;
            default:
                break;
        }
    }

    // ── instance / fields ──

    protected com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraCollection> groupPatterns = null;
    protected static final RssExpandedTables
            instance = new RssExpandedTables();

    private RssExpandedTables() {
        symbology = BarcodeTypes.SUPPLEMENT;
        com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraSegment> list1;
        list1 = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraSegment>();
        // Each entry's identifier equals its index, which keeps list position and identifier
        // aligned for the per-entry group collections.
        list1.addItem(new ZebraSegment(new int[]{}, 0));
        list1.addItem(new ZebraSegment(new int[]{}, 1));
        list1.addItem(new ZebraSegment(new int[]{}, 2));
        list1.addItem(new ZebraSegment(new int[]{}, 3));
        list1.addItem(new ZebraSegment(new int[]{}, 4));
        list1.addItem(new ZebraSegment(new int[]{}, 5));
        list1.addItem(new ZebraSegment(new int[]{}, 6));
        list1.addItem(new ZebraSegment(new int[]{}, 7));
        list1.addItem(new ZebraSegment(new int[]{}, 8));
        list1.addItem(new ZebraSegment(new int[]{}, 9));
        list1.addItem(new ZebraSegment(new int[]{1, 1, 2, 3}, 10));
        list1.addItem(new ZebraSegment(new int[]{1, 2, 2, 2}, 11));
        list1.addItem(new ZebraSegment(new int[]{}, 12));
        list1.addItem(new ZebraSegment(new int[]{}, 13));
        list1.addItem(new ZebraSegment(new int[]{}, 14));
        list1.addItem(new ZebraSegment(new int[]{}, 15));
        list1.addItem(new ZebraSegment(new int[]{}, 16));
        list1.addItem(new ZebraSegment(new int[]{}, 17));
        list1.addItem(new ZebraSegment(new int[]{}, 18));
        list1.addItem(new ZebraSegment(new int[]{}, 19));
        // The lead has identifier 100 and the two-element pattern has identifier 0 when they are
        // placed in front of the entries.
        ZebraSegment lead = new ZebraSegment(new int[]{1, 1, 2}, 100);
        ZebraSegment single = new ZebraSegment(new int[]{1, 1}, 0);
        primaryRowSet = new ZebraCollection();
        primaryRowSet.addSegments(prependSegment(lead, list1));
        primaryRowSet.groupByLengthAndWidth(symbology);
        groupPatterns = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraCollection>();

        // Group collection i holds the lead followed by entry i alone, so getGroupPattern's index
        // selects a single entry.
        for (int i = 0; i < list1.size(); i++) {
            com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraSegment> list2;
            list2 = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<ZebraSegment>();
            list2.addItem(list1.getItem(i));
            ZebraCollection seg = new ZebraCollection();
            seg.addSegments(prependSegment(lead, list2));
            seg.groupByLengthAndWidth(symbology);
            groupPatterns.addItem(seg);
        }

        // The secondary and tertiary sets are built from the same inputs but are separate
        // collection objects.
        secondaryRowSet = new ZebraCollection();
        secondaryRowSet.addSegments(prependSegment(single, list1));
        secondaryRowSet.groupByLengthAndWidth(symbology);
        tertiaryRowSet = new ZebraCollection();
        tertiaryRowSet.addSegments(prependSegment(single, list1));
        tertiaryRowSet.groupByLengthAndWidth(symbology);
    }

    // ── internal method ──

    static ZebraCollection getGroupPattern(int g) {
        // Only the value modulo 100 is used: 105 selects group collection 5.
        return RssExpandedTables.instance.groupPatterns.getItem(g % 100);
    }

}
