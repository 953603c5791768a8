/*
 * Codabar calculator that uses ReversedMod10Checksum's 3/1 weighting unchanged.
 */
package com.aspose.nodejs.barcode.internal.checksum;

class CodabarChecksum extends ReversedMod10Checksum {
    public CodabarChecksum(String input) {
        super(input);
    }
}
