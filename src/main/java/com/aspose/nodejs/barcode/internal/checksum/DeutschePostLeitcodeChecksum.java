package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing to DeutschePostIdentcodeChecksum; both codes share the 4/9 weighted check.
 */
class DeutschePostLeitcodeChecksum extends DeutschePostIdentcodeChecksum {
    public DeutschePostLeitcodeChecksum(String input) {
        super(input);
    }
}
