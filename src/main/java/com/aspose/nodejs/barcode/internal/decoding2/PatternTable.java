/*
 * Holds the pair-pattern tables and tuning values used for INTERLEAVED_2_OF_5 decoding. A single
 * static INSTANCE, built by the private constructor, owns every pattern collection. Instances made
 * from DecodeOptions carry only tuning values, and their getPrimary, getSecondary and getFallback
 * return the INSTANCE collections. buildPairPatterns turns ten five-width patterns into 100
 * two-digit patterns through combinePatterns. The private constructor then groups these patterns,
 * alone or joined to the c12 and c13 segments, into the primary, secondary, fallback and per-pair
 * collections.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

class PatternTable extends ReaderSettings2 {
    /**
     * With null settings only the symbology is set, and every other field keeps whatever the
     * superclass constructor left.
     */
    public PatternTable(DecodeOptions settings) {
        super(settings);
        symbology = BarcodeTypes.INTERLEAVED_2_OF_5;

        if (settings == null)
            return;
        // These five values are the same for every quality mode; the switch then sets the rest,
        // and any mode other than LOW or HIGH takes the default block.
        stepSize = 12;
        minLength = 6;
        maxLength = 6;
        startOffset = 7;
        switch (settings.qualityMode) {

            case LOW:
                threshold = 0.72f;
                minXDimension = 0.65f;
                windowSize = 4;
                rowStep = 1;
                columnStep = 1;
                borderWidth = 0;
                ratioLimit = 1.5f;
                widthLimit = 8;
                ratioMin = 3.3f;
                break;
            // Compared with the default, HIGH raises threshold, minXDimension, ratioLimit and
            // ratioMin, lowers widthLimit and sets rowStep and columnStep to zero.
            case HIGH:
                threshold = 0.75f;
                minXDimension = 0.75f;
                windowSize = 5;
                rowStep = 0;
                columnStep = 0;
                borderWidth = 0;
                ratioLimit = 1.7f;
                widthLimit = 7;
                ratioMin = 8.0f;
                break;
            default:
                threshold = 0.72f;
                minXDimension = 0.72f;
                windowSize = 5;
                rowStep = 1;
                columnStep = 1;
                borderWidth = 0;
                ratioLimit = 1.5f;
                widthLimit = 8;
                ratioMin = 3.3f;
                break;
        }
    }

    /**
     * Runs once, through INSTANCE, and builds every shared collection; it sets no tuning fields
     * apart from the symbology.
     */
    private PatternTable() {
        symbology = BarcodeTypes.INTERLEAVED_2_OF_5;

        List<ZebraSegment> components = buildPairPatterns();


        ZebraSegment c12 = new ZebraSegment(new int[]{1, 1, 1, 1}, 10000);
        ZebraSegment c13 = new ZebraSegment(new int[]{3, 1, 1}, 20000);

        List<ZebraSegment> primaries = prependSegment(c12, components);

        this.patternsLeft = new ArrayList<>();

        // Builds one collection per pair pattern, so patternsLeft has 100 entries and entry k
        // holds c12 with the pair whose index is k; getPatternByIndex relies on this order.
        for (int i = 0; i < components.size(); ++i) {
            List<ZebraSegment> collection = new ArrayList<>();
            collection.add(components.get(i));
            ZebraCollection zebraCollection = new ZebraCollection();
            zebraCollection.addSegments(prependSegment(c12, collection));
            zebraCollection.groupByLength(symbology);
            patternsLeft.add(zebraCollection);
        }

        // The secondary collection gets c13 appended to the pairs, plus the list concatSegments
        // builds from c12, c13 and the pairs with value 30000.
        List<ZebraSegment> twins = appendSegment(c13, components);

        List<ZebraSegment> twinsExtra = concatSegments(c12, c13, components, 30000);
        twins.addAll(twinsExtra);

        primary = new ZebraCollection();
        primary.addSegments(primaries);
        primary.groupByLength(symbology);

        // The fallback collection uses the bare pair patterns, with neither c12 nor c13.
        fallback = new ZebraCollection();
        fallback.addSegments(components);
        fallback.groupByLength(symbology);

        secondary = new ZebraCollection();
        secondary.addSegments(twins);
        secondary.groupByLength(symbology);
    }

    /**
     * Nests i (first digit) over j (second digit), so list position i*10+j equals the pattern's
     * index; for example, i=3 and j=7 land at position 37 with index 37.
     */
    protected static List<ZebraSegment> buildPairPatterns() {
        List<ZebraSegment> components = new ArrayList<>();
        components.add(new ZebraSegment(new byte[]{1, 1, 3, 3, 1}, 0)); //0
        components.add(new ZebraSegment(new byte[]{3, 1, 1, 1, 3}, 1)); //1
        components.add(new ZebraSegment(new byte[]{1, 3, 1, 1, 3}, 2)); //2
        components.add(new ZebraSegment(new byte[]{3, 3, 1, 1, 1}, 3)); //3
        components.add(new ZebraSegment(new byte[]{1, 1, 3, 1, 3}, 4)); //4
        components.add(new ZebraSegment(new byte[]{3, 1, 3, 1, 1}, 5)); //5
        components.add(new ZebraSegment(new byte[]{1, 3, 3, 1, 1}, 6)); //6
        components.add(new ZebraSegment(new byte[]{1, 1, 1, 3, 3}, 7)); //7
        components.add(new ZebraSegment(new byte[]{3, 1, 1, 3, 1}, 8)); //8
        components.add(new ZebraSegment(new byte[]{1, 3, 1, 3, 1}, 9)); //9

        List<ZebraSegment> collection = new ArrayList<>();
        for (int i = 0; i < components.size(); i++) {
            for (int j = 0; j < components.size(); j++) {
                collection.add(combinePatterns(components.get(i), components.get(j)));
            }
        }

        return collection;
    }

    // interleaves the widths of two digit patterns; the index is the two-digit value
    protected static ZebraSegment combinePatterns(ZebraSegment zs1, ZebraSegment zs2) {
        // The output is twice zs1's length and alternates widths: zs1[0], zs2[0], zs1[1], zs2[1],
        // and so on; zs2 is read at the same positions, so it must be at least as long as zs1.
        byte[] values = new byte[zs1.values.length * 2];

        for (int i = 0; i < zs1.values.length; i++)
            for (int j = 0; j < 2; j++) {
                if (0 == j)
                    values[i * 2 + j] = zs1.values[i];
                else
                    values[i * 2 + j] = zs2.values[i];
            }

        // For example, positions 3 and 7 give 3*10+7 = 37.
        int index = zs1.position * 10 + zs2.position;
        return new ZebraSegment(values, index);
    }

    /**
     * Reduces the index modulo 100, so 237 returns the same collection as 37, always from the
     * shared INSTANCE table.
     */
    static ZebraCollection getPatternByIndex(int index) {
        return PatternTable.INSTANCE.patternsLeft.get(index % 100);
    }

    protected List<ZebraCollection> patternsLeft = null;


    /**
     * All three getters ignore this object's own fields and return INSTANCE's collections, so
     * every PatternTable shares them.
     */
    @Override
    public ZebraCollection getPrimary() {
        return PatternTable.INSTANCE.primary;
    }

    @Override
    public ZebraCollection getSecondary() {
        return PatternTable.INSTANCE.secondary;
    }

    @Override
    public ZebraCollection getFallback() {
        return PatternTable.INSTANCE.fallback;
    }


    /**
     * Created during class initialisation, so all collections exist before any getter or
     * getPatternByIndex call.
     */
    protected static final PatternTable INSTANCE = new PatternTable();
}
