package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents indexed barcode result
 */
public class IndexedResult extends PlainResult {
    /**
     * Both numbers start at -1, which lies outside any valid range.
     */
    public int barcodeId = -1;
    public int barcodesCount = -1;

    /**
     * Both flags start false.
     */
    public boolean readerInitialization = false;

    public boolean complete = false;

    /**
     * Create an empty IndexedResult
     */
    public IndexedResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value of barcode result.
     */
    public IndexedResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public IndexedResult(IndexedResult result) {
        super(result);
        barcodeId = result.barcodeId;
        barcodesCount = result.barcodesCount;
        readerInitialization = result.readerInitialization;
        complete = result.complete;

    }

    @Override
    public BarcodeResult copy() {
        return new IndexedResult(this);

    }
}
