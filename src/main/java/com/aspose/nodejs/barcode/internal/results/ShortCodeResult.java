/*
 * Extended result that adds start and end characters, both 'A' by default; copying from a plain
 * extended result keeps those defaults, while the short-code copy carries them over.
 */
package com.aspose.nodejs.barcode.internal.results;

/**
 * Represents barcode short code result
 */
public class ShortCodeResult extends ExtendedBarcodeResult {
    public short startChar = (short) 'A';

    public short endChar = (short) 'A';

    public ShortCodeResult(ExtendedBarcodeResult previous) {
        super(previous);

    }

    public ShortCodeResult(ShortCodeResult previous) {
        super(previous);
        startChar = previous.startChar;
        endChar = previous.endChar;

    }

    @Override
    public BarcodeResult copy() {
        return new ShortCodeResult(this);

    }
}
