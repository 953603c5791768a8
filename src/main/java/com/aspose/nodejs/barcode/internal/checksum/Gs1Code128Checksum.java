package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing to Code128Checksum2: GS1-128 keeps the mod 103 check.
 */
class Gs1Code128Checksum extends Code128Checksum2 {
    public Gs1Code128Checksum(String input) {
        super(input);
    }
}
