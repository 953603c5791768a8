package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents result with structured append and flag properties
 */
public class MatrixResult extends PlainResult {
    /**
     * Barcode id, barcode count and file id all start at 0.
     */
    public int barcodeId = 0;

    public int barcodesCount = 0;

    public int fileId = 0;

    public boolean readerProgramming = false;

    /**
     * The only flag here that defaults to true.
     */
    public boolean enabled = true;

    public boolean bordered = false;

    /**
     * Create an empty MatrixResult
     */
    public MatrixResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value
     */
    public MatrixResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param previous the result of the barcode recognition.
     */
    public MatrixResult(MatrixResult previous) {
        super(previous);
        barcodeId = previous.barcodeId;
        barcodesCount = previous.barcodesCount;
        fileId = previous.fileId;
        readerProgramming = previous.readerProgramming;
        enabled = previous.enabled;
        bordered = previous.bordered;

    }

    @Override
    public BarcodeResult copy() {
        return new MatrixResult(this);

    }
}
