/*
 * Only passes its text to ReversedMod10Checksum, which supplies the whole calculation.
 */
package com.aspose.nodejs.barcode.internal.checksum;

class DataBarLimitedChecksum extends ReversedMod10Checksum {

    public DataBarLimitedChecksum(String text) {
        super(text);
    }
}
