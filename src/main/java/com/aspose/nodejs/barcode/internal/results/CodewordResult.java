package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents barcode code word result
 */
public class CodewordResult extends PlainResult {
    /**
     * shows the number of columns in the barcode.
     */
    public int columns = 0;

    /**
     * shows the number of rows in the barcode.
     */
    public int rows = 0;

    /**
     * Shows the Encoding type.
     */
    public String encoding = com.aspose.nodejs.barcode.internal.math.StringUtil.EMPTY;

    /**
     * Starts false; the copy constructor carries it over.
     */
    public boolean checked = false;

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
        // Copies the base fields, then columns, rows, encoding and checked.
        super(result);
        columns = result.columns;
        rows = result.rows;
        encoding = result.encoding;
        checked = result.checked;

    }

    @Override
    public BarcodeResult copy() {
        return new CodewordResult(this);

    }
}
