package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents barcode result without any modifications
 */
public class PlainResult extends BarcodeResult {
    /**
     * Create an empty PlainResult
     */
    public PlainResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value of barcode text.
     */
    public PlainResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public PlainResult(PlainResult result) {
        // Adds no fields, so a copy is the base copy with the runtime type kept.
        super(result);

    }

    @Override
    public BarcodeResult copy() {
        return new PlainResult(this);

    }
}
