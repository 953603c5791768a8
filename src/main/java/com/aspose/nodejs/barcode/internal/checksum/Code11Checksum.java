package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing of its own; all behaviour comes from Code11Checksum2.
 */
class Code11Checksum extends Code11Checksum2 {
    public Code11Checksum(String input) {
        super(input);
    }
}
