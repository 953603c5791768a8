package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing of its own; all behaviour comes from EanChecksum, the mod-10 check digit that the
 * 977-prefixed EAN-13 of an ISSN carries.
 */
class Code39Checksum extends EanChecksum {
    public Code39Checksum(String input) {
        super(input);
    }
}
