package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing of its own; all behaviour comes from Code11ChecksumBase.
 */
class Code11Checksum extends Code11ChecksumBase {
    public Code11Checksum(String input) {
        super(input);
    }
}
