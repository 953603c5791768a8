package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;

/**
 * A result read along one scan line, with the angle of that line in degrees, the check character
 * split off the text (null when there is none) and how regular the bar spacing was.
 */
public class BarcodeCandidate extends BarcodeResult {
    public float angle = 0;
    public String checkDigit = null;
    public float regularityScore = 0;

    public BarcodeCandidate(SymbologyIdentifier symbology, String text) {
        super(symbology, text);
    }

    public BarcodeCandidate(BarcodeCandidate other) {
        super(other);
        angle = other.angle;
        checkDigit = other.checkDigit;
        regularityScore = other.regularityScore;
    }

    @Override
    public BarcodeResult copy() {
        return new BarcodeCandidate(this);
    }
}
