package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing to Code93Checksum2; it only passes the input string to its constructor.
 */
class Code93Checksum extends Code93Checksum2 {
    public Code93Checksum(String input) {
        super(input);
    }
}
