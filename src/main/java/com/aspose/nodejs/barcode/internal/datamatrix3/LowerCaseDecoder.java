/*
 * Decodes codeword pairs like Base40Decoder but with a shift scheme. DecodeState.splitIndex gives
 * three values per pair, and in the basic set a value below 3 selects one of three shift sets for
 * the following value. The shift and the upper-shift flag are held outside the pair loop, so a
 * shift given as a pair's last value applies to the next pair's first value. Decoding stops on
 * exactly 8 bits left, a first byte of 254, or an empty reader, and returns 0.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class LowerCaseDecoder implements SegmentDecoder {
    @Override
    public int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state) {
        boolean upperShift = false;
        int shift = 0;
        int[] values = new int[3];

        do {
            if (reader.remaining() == 8L) {
                return 0;
            }

            int first = reader.readBits(8);
            if (first == 254) {
                return 0;
            }

            DecodeState.splitIndex(first, reader.readBits(8), values);

            for (int i = 0; i < 3; ++i) {
                int value = values[i];
                switch (shift) {
                    case 0:
                        // Values 0, 1 and 2 select shift sets 1, 2 and 3 and emit nothing.
                        if (value < 3) {
                            shift = value + 1;
                            break;
                        }
                        if (upperShift) {
                            // The table is indexed by value: 3 is a space, 4..13 are digits and
                            // 14..39 lowercase letters. The upper shift adds 128, e.g. 'a' (97)
                            // becomes 225.
                            output[0].append((char) ("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(value) + 128));
                            upperShift = false;
                            break;
                        }
                        output[0].append("*** 0123456789abcdefghijklmnopqrstuvwxyz".charAt(value));
                        break;
                    case 1:
                        if (upperShift) {
                            output[0].append((char) (value + 128));
                            upperShift = false;
                        } else {
                            // Shift set 1 emits the value itself as a character code from 0 to 39.
                            output[0].append((char) value);
                        }
                        shift = 0;
                        break;
                    case 2:
                        // Indices 0..26 cover the 27 punctuation characters. Value 30 arms the
                        // upper shift for the next character, while 28, 29 and values above 30
                        // emit nothing.
                        if (value < 27) {
                            if (upperShift) {
                                output[0].append((char) ("!\"#$%&'()*+,-./:;<=>?@[\\]^_".charAt(value) + 128));
                                upperShift = false;
                            } else {
                                output[0].append("!\"#$%&'()*+,-./:;<=>?@[\\]^_".charAt(value));
                            }
                        } else if (value == 27) {
                            output[0].append("");
                        } else if (value == 30) {
                            upperShift = true;
                        }
                        shift = 0;
                        break;
                    case 3:
                        if (upperShift) {
                            output[0].append((char) ("".charAt(value) + 128));
                            upperShift = false;
                        } else {
                            output[0].append("".charAt(value));
                        }
                        shift = 0;
                        break;
                    default:
                        break;
                }
            }
        } while (reader.remaining() > 0L);

        return 0;
    }
}
