/*
 * Passes its input to Code128Checksum2 and adds no behaviour of its own.
 */
package com.aspose.nodejs.barcode.internal.checksum;

class Code128Checksum extends Code128Checksum2 {
    public Code128Checksum(String input) {
        super(input);
    }
}
