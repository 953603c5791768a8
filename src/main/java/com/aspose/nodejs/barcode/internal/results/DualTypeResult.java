package com.aspose.nodejs.barcode.internal.results;


import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
/**
 * Represents result that holds two further types and values
 */
public class DualTypeResult extends PlainResult {
    /**
     * Both extra types start at the same default as BarcodeResult.type, and both extra texts start
     * empty.
     */
    public SymbologyIdentifier firstType = BarcodeTypes.NONE;

    public String firstText = "";

    public SymbologyIdentifier secondType = BarcodeTypes.NONE;

    public String secondText = "";

    /**
     * Create an empty DualTypeResult
     */
    public DualTypeResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value
     */
    public DualTypeResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Create result as copy
     * @param previous the result of the barcode recognition.
     */
    public DualTypeResult(DualTypeResult previous) {
        // Copies the base fields, then both type and text pairs.
        super(previous);
        firstType = previous.firstType;
        firstText = previous.firstText;
        secondType = previous.secondType;
        secondText = previous.secondText;

    }

    @Override
    public BarcodeResult copy() {
        return new DualTypeResult(this);

    }
}
