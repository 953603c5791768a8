/*
 * Decodes codeword pairs into uppercase-based text with three shift sets, appending to output[0].
 * DecodeState.splitIndex splits each pair into three values. In the basic set a value below 3
 * picks a shift set for the next value, and a shift picked by a pair's last value is carried into
 * the next pair through pendingShift. The upper-shift flag persists across pairs and adds 128 to
 * the next emitted character. Decoding stops on an empty reader or a first byte of 254 and returns
 * 0.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.charsets.CharacterSets;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class ShiftDecoder implements SegmentDecoder {
    @Override
    public int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state) {
        boolean upperShift = false;
        int pendingShift = 0;
        int[] values = new int[3];

        do {
            long remaining = reader.remaining();
            if (remaining == 0L) {
                return 0;
            }
            int first = reader.readBits(8);
            if (first == 254) {
                return 0;
            }
            DecodeState.splitIndex(first, reader.readBits(8), values);
            // remaining was taken before this pair's two reads.
            if (remaining == 8L) {
                // a single trailing codeword is taken as plain ASCII
                output[0].append((char) (first - 1));
            } else {
                // A shift can only be carried when it is set as the third value, so it is cleared
                // here for the next pair.
                int shift = pendingShift;
                pendingShift = 0;

                for (int i = 0; i < 3; ++i) {
                    int value = values[i];
                    switch (shift) {
                        case 0:
                            if (value < 3) {
                                shift = value + 1;
                                // a shift in the last position carries over to the next pair
                                if (i == 2) {
                                    pendingShift = shift;
                                }
                                break;
                            }
                            if (upperShift) {
                                // Value 3 is a space, 4..13 are digits and 14..39 uppercase
                                // letters. E.g. value 14 gives 'A', or 193 under the upper shift.
                                output[0].append((char) ("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(value) + 128));
                                upperShift = false;
                                break;
                            }
                            output[0].append("*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(value));
                            break;

                        case 1:
                            if (upperShift) {
                                output[0].append((char) (value + 128));
                                upperShift = false;
                            } else {
                                output[0].append((char) value);
                            }
                            shift = 0;
                            break;

                        case 2:
                            // Values 0..26 index the punctuation set. Value 30 arms the upper
                            // shift, while 28, 29 and values above 30 emit nothing.
                            if (value < 27) {
                                if (upperShift) {
                                    output[0].append((char) (CharacterSets.PUNCTUATION.charAt(value) + 128));
                                    upperShift = false;
                                } else {
                                    output[0].append(CharacterSets.PUNCTUATION.charAt(value));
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
                                output[0].append((char) (value + 224));
                                upperShift = false;
                            } else {
                                // Set 3 offsets by 96, e.g. value 1 gives 97 ('a'), or 225 under
                                // the upper shift.
                                output[0].append((char) (value + 96));
                            }
                            shift = 0;
                            break;

                        default:
                            break;
                    }
                }
            }
        } while (reader.remaining() > 0L);
        return 0;
    }
}
