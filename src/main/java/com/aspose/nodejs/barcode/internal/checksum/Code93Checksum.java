package com.aspose.nodejs.barcode.internal.checksum;

/**
 * Adds nothing to Geometry; it only passes the input string to its constructor.
 */
class Code93Checksum extends Geometry {
    public Code93Checksum(String input) {
        super(input);
    }
}
