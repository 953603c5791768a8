/*
 * Decodes a run of codeword pairs into text. DecodeState.splitIndex splits each pair into three
 * values from 0 to 39, and each value maps to one character appended to output[0]. Decoding stops
 * on a first byte of 254, on exactly 8 bits left, or on an empty reader. Every exit returns 0, so
 * DecodeState passes control back to state 0.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class Base40Decoder implements SegmentDecoder {
    @Override
    public int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state) {
        int[] values = new int[3]; // three values unpacked from each codeword pair

        do {
            // A lone trailing byte is left unread for the next decoder.
            if (reader.remaining() == 8L) {
                return 0;
            }

            int first = reader.readBits(8);
            if (first == 254) {
                return 0;
            }

            DecodeState.splitIndex(first, reader.readBits(8), values);

            for (int i = 0; i < 3; i++) {
                switch (values[i]) {
                    case 0:
                        output[0].append('\r');
                        break;
                    case 1:
                        output[0].append('*');
                        break;
                    case 2:
                        output[0].append('>');
                        break;
                    case 3:
                        output[0].append(' ');
                        break;
                    default:
                        // Values above 39 produce no character.
                        if (values[i] >= 4 && values[i] <= 13) {
                            output[0].append((char) (48 + values[i] - 4)); // 0-9
                        } else if (values[i] >= 14 && values[i] <= 39) {
                            output[0].append((char) (65 + values[i] - 14)); // A-Z
                        }
                        break;
                }
            }
        } while (reader.remaining() > 0L);

        return 0;
    }
}
