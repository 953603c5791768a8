/*
 * Adds nothing to EanChecksum, so stacked DataBar input gets the same EAN check.
 */
package com.aspose.nodejs.barcode.internal.checksum;

class DataBarStackedChecksum extends EanChecksum {
    public DataBarStackedChecksum(String input) {
        super(input);
    }
}
