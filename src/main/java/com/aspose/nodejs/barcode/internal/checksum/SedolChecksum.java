package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing to ReversedMod10Checksum; it is the same weight-3/weight-1 computation.
 */
class SedolChecksum extends ReversedMod10Checksum {
    public SedolChecksum(String input) {
        super(input);
    }
}
