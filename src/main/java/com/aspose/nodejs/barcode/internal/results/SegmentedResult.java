package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents segmented barcode result
 */
public class SegmentedResult extends ExtendedBarcodeResult {
    /**
     * Starts empty. The copy constructor builds a new list, but the segment objects are shared
     * with the source.
     */
    public List<com.aspose.barcode.barcoderecognition.CodetextResult> segments = new ArrayList<>();

    /**
     * Initialize results with type and value.
     * @param symbology the symbology type.
     * @param text String value of result.
     */
    public SegmentedResult(SymbologyIdentifier symbology, String text) {
        // Uses the no-argument base constructor, then sets type and text directly.
        type = symbology;
        this.text = text;

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public SegmentedResult(SegmentedResult result) {
        super(result);
        segments.addAll(result.segments);

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public SegmentedResult(ExtendedBarcodeResult result) {
        // The source has no segments, so the list stays empty.
        super(result);

    }

    @Override
    public BarcodeResult copy() {
        return new SegmentedResult(this);

    }
}
