package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * The ASCII encodation, where every Data Matrix symbol starts: it decodes characters, digit
 * pairs and the upper shift, and returns the state of the encodation that a latch codeword
 * names (1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256, 7 structured append header), 6 at the
 * first pad codeword, or -1 for a codeword that is not defined.
 */
class InitialDecoder implements SegmentDecoder {
    /** Set by the macro 05 and macro 06 codewords. */
    final ShiftFlags flags = new ShiftFlags();
    /** Set when the data ended with a pad codeword. */
    boolean done;
    /** Set by the reader programming codeword. */
    boolean readerProgramming;

    @Override
    public int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state) {
        boolean upperShift = false;
        while (reader.remaining() >= 8L) {
            int code = reader.readBits(8);
            if (code >= 1 && code <= 128) {
                output[0].append((char) (code - 1 + (upperShift ? 128 : 0)));
                upperShift = false;
            } else if (code == 129) {
                this.done = true;
                return 6;
            } else if (code >= 130 && code <= 229) {
                int value = code - 130;
                if (value < 10) {
                    output[0].append('0');
                }
                output[0].append(Integer.toString(value));
            } else {
                switch (code) {
                    case 230:
                        return 1;
                    case 231:
                        return 5;
                    case 232:
                        // FNC1 stands for the GS separator in the decoded text
                        output[0].append((char) 29);
                        break;
                    case 233:
                        return 7;
                    case 234:
                        this.readerProgramming = true;
                        break;
                    case 235:
                        upperShift = true;
                        break;
                    case 236:
                        this.flags.upperPending = true;
                        break;
                    case 237:
                        this.flags.lowerPending = true;
                        break;
                    case 238:
                        return 3;
                    case 239:
                        return 2;
                    case 240:
                        return 4;
                    case 241:
                        readEciDesignator(reader, output[0]);
                        break;
                    default:
                        return -1;
                }
            }
        }
        return -1;
    }

    // The ECI number takes one, two or three codewords, told apart by the first one. It goes into
    // the text as the marker char 257 and a char holding the number, which EciHelper.applyEci reads.
    private static void readEciDesignator(BitReader reader, MutableStringBuilder output) {
        if (reader.remaining() < 8L) {
            return;
        }
        int first = reader.readBits(8);
        int eci = first - 1;
        if (first > 127 && reader.remaining() >= 8L) {
            int second = reader.readBits(8);
            eci = first <= 191 ? (first - 128) * 254 + second - 1 + 127
                    : (first - 192) * 64516 + (second - 1) * 254 + (reader.remaining() >= 8L ? reader.readBits(8) - 1 : 0) + 16383;
        }
        output.append((char) 257).append((char) eci);
    }
}
