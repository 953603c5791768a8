package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing of its own; all behaviour comes from Code39ChecksumBase.
 */
class Code39Checksum extends Code39ChecksumBase {
    public Code39Checksum(String input) {
        super(input);
    }
}
