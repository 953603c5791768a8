/*
 * Unpacks groups of four 6-bit values (24 bits) into characters. It stops when fewer than 24 bits
 * remain or when value 31 ends the segment. Values 0..30 gain 64 ('@'..'^'), and the others stay
 * as they are (32..63 is ' '..'?').
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class SixBitDecoder implements SegmentDecoder {

    @Override
    public int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state) {
        while (reader.remaining() > 0L) {
            if (reader.remaining() < 24L) {
                return 0;
            }

            for (int i = 0; i < 4; ++i) {
                int value = reader.readBits(6);
                if (value == 31) {
                    // skip the bits up to the next byte boundary
                    if (i < 3) {
                        // After i+1 values, 6(i+1) bits have been used, and adding 2(i+1) makes
                        // 8(i+1), e.g. 6+2 = 8 for i = 0.
                        reader.readBits(2 * (i + 1));
                    }
                    return 0;
                }

                if (value >= 0 && value <= 30) {
                    value += 64;
                }

                output[0].append((char) value);
            }
        }
        return 0;
    }
}
