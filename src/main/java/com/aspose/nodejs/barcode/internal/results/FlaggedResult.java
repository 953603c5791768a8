package com.aspose.nodejs.barcode.internal.results;

/**
 * Represents barcode flag result
 */
public class FlaggedResult extends ExtendedBarcodeResult {
    /**
     * Starts false.
     */
    public boolean has2DComponent = false;

    /**
     * Create an empty FlaggedResult
     */
    public FlaggedResult() {
    }

    /**
     * Create result as copy
     * @param previous the result of the barcode recognition.
     */
    public FlaggedResult(FlaggedResult previous) {
        // Copies the extended fields, then has2DComponent.
        super(previous);
        has2DComponent = previous.has2DComponent;

    }

    @Override
    public BarcodeResult copy() {
        return new FlaggedResult(this);

    }
}
