/*
 * Adds no behaviour of its own; the check value comes entirely from ReversedMod10Checksum, given
 * the same text.
 */
package com.aspose.nodejs.barcode.internal.checksum;

class DataBarExpandedChecksum extends ReversedMod10Checksum {

    public DataBarExpandedChecksum(String text) {
        super(text);
    }
}
