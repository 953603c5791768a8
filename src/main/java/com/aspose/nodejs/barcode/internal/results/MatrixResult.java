package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
/**
 * Represents result with size and flag properties
 */
public class MatrixResult extends PlainResult {
    /**
     * Width, height and padding all start at 0.
     */
    public int width = 0;

    public int height = 0;

    public int padding = 0;

    public boolean filled = false;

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
        width = previous.width;
        height = previous.height;
        padding = previous.padding;
        filled = previous.filled;
        enabled = previous.enabled;
        bordered = previous.bordered;

    }

    @Override
    public BarcodeResult copy() {
        return new MatrixResult(this);

    }
}
