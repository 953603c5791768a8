package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents result with quiet zone, offset and length properties
 */
public class CountedResult extends PlainResult {
    /**
     * The quiet zone defaults to 4, and maxLength to -1.
     */
    public int quietZone = 4;

    public int offset = 0;

    public int maxLength = -1;

    /**
     * Create an empty CountedResult
     */
    public CountedResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value of result.
     */
    public CountedResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param previous the result of the barcode recognition.
     */
    public CountedResult(CountedResult previous) {
        super(previous);
        quietZone = previous.quietZone;
        offset = previous.offset;
        maxLength = previous.maxLength;

    }

    @Override
    public BarcodeResult copy() {
        return new CountedResult(this);

    }
}
