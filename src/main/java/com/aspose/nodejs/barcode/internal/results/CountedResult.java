package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents result with MaxiCode mode, barcode id and barcode count properties
 */
public class CountedResult extends PlainResult {
    /**
     * The MaxiCode mode defaults to 4, and barcodesCount to -1.
     */
    public int maxiCodeMode = 4;

    public int barcodeId = 0;

    public int barcodesCount = -1;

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
        maxiCodeMode = previous.maxiCodeMode;
        barcodeId = previous.barcodeId;
        barcodesCount = previous.barcodesCount;

    }

    @Override
    public BarcodeResult copy() {
        return new CountedResult(this);

    }
}
