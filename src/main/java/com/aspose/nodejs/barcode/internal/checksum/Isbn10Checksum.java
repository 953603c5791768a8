/*
 * Computes its digit with EanChecksum's 3/1 mod-10 scheme and adds nothing of its own.
 */
package com.aspose.nodejs.barcode.internal.checksum;

class Isbn10Checksum extends EanChecksum {
    public Isbn10Checksum(String input) {
        super(input);
    }
}
