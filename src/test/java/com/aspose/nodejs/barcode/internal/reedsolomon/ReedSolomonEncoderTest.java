/*
 * Checks ReedSolomonEncoder over the QR Galois field against the error correction codewords of a
 * known symbol.
 */
package com.aspose.nodejs.barcode.internal.reedsolomon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class ReedSolomonEncoderTest {

    @Test
    void qrErrorCorrectionCodewordsFillTheTail() {
        // "HELLO WORLD" as a version 1-M QR symbol: 16 data codewords, 10 error correction codewords
        int[] codewords = { 32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        // encode works in place: the first 16 entries stay as given, and the 10 trailing zeros are
        // overwritten with the check codewords.
        new ReedSolomonEncoder(GaloisField.getQrField()).encode(codewords, 10);
        assertArrayEquals(new int[] { 32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17,
                196, 35, 39, 119, 235, 215, 231, 226, 93, 23 }, codewords);
    }
}
