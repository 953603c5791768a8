package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents result with name property
 */
public class NamedResult extends BarcodeResult {
    /**
     * Starts empty rather than null.
     */
    public String name = "";

    /**
     * Create an empty NamedResult
     */
    public NamedResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value of result.
     */
    public NamedResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public NamedResult(NamedResult result) {
        // The base fields are copied first; the name string is then shared with the source.
        super(result);
        name = result.name;

    }

    @Override
    public BarcodeResult copy() {
        return new NamedResult(this);

    }
}
