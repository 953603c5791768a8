package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing of its own; all behaviour comes from Code39Checksum2.
 */
class Code39Checksum extends Code39Checksum2 {
    public Code39Checksum(String input) {
        super(input);
    }
}
