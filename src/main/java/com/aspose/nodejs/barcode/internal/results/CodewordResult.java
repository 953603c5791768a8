package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents barcode code word result
 */
public class CodewordResult extends PlainResult {
    /**
     * the barcode's id in its structured append sequence.
     */
    public int barcodeId = 0;

    /**
     * the number of barcodes in the structured append sequence.
     */
    public int barcodesCount = 0;

    /**
     * the file id of the structured append sequence.
     */
    public String fileId = com.aspose.nodejs.barcode.internal.math.StringUtil.EMPTY;

    /**
     * Starts false; the copy constructor carries it over.
     */
    public boolean readerInitialization = false;

    /**
     * Create an empty CodeWordResult
     */
    public CodewordResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value of barcode text.
     */
    public CodewordResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public CodewordResult(CodewordResult result) {
        // Copies the base fields, then barcodeId, barcodesCount, fileId and readerInitialization.
        super(result);
        barcodeId = result.barcodeId;
        barcodesCount = result.barcodesCount;
        fileId = result.fileId;
        readerInitialization = result.readerInitialization;

    }

    @Override
    public BarcodeResult copy() {
        return new CodewordResult(this);

    }
}
