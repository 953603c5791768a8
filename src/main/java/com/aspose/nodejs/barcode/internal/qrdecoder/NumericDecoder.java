/*
 * Decodes a numeric-mode segment. Digits come in groups of three in 10 bits, with a trailing pair
 * in 7 bits or a single digit in 4 bits. Each digit is written as an index 0 to 9 into the
 * alphanumeric character table.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.filters.QRTables;

class NumericDecoder extends ModeDecoder {
    public NumericDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        state.sawData = true;
        int count = this.numericCountBits;
        if (bitBuffer.remaining() < count)return -1;
        int charTotal = bitBuffer.readBits(count);
        // Example: a count of 7 reads two 10-bit groups and then one 4-bit digit, 24 bits in all.
        while (3 <= charTotal) {
            if (bitBuffer.remaining() < 10)return -1;
            int triplet = bitBuffer.readBits(10);
            // Three digits cannot exceed 999, so a larger value marks corrupt data and stops the
            // segment.
            if (1000 <= triplet)return -1;
            state.text.append(QRTables.alphanumericChars[triplet / 100]);
            state.text.append(QRTables.alphanumericChars[triplet / 10 % 10]);
            state.text.append(QRTables.alphanumericChars[triplet % 10]);
            charTotal -= 3;
        }
        if (2 == charTotal) {
            if (bitBuffer.remaining() < 7)return -1;
            int pair = bitBuffer.readBits(7);
            if (100 <= pair)return -1;
            state.text.append(QRTables.alphanumericChars[pair / 10]);
            state.text.append(QRTables.alphanumericChars[pair % 10]);
        } else if (1 == charTotal) {
            if (bitBuffer.remaining() < 4)return -1;
            int single = bitBuffer.readBits(4);
            if (10 <= single)return -1;
            state.text.append(QRTables.alphanumericChars[single]);
        }
        return 0;
    }
}
