package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing to UpcChecksum, so the result is the same EanChecksum computation.
 */
class Upc12Checksum extends UpcChecksum {
    public Upc12Checksum(String input) {
        super(input);
    }
}
