/*
 * Encodes text into Data Matrix ASCII-mode codewords, advancing a cursor shared through
 * position[0]. A digit pair becomes one codeword, a 257 char becomes FNC1, a 256 char starts an
 * ECI sequence, and other characters of 128 and up get an upper-shift prefix. encode runs to the
 * end of the text or, with autoSwitch, until chooseMode picks another mode; it then writes that
 * mode's latch and returns the mode so the caller can continue with the matching encoder.
 * encodeRun re-encodes a fixed span of leftovers for other encoders.
 */
package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class AsciiEncoder extends BaseEncoder {
    @Override
    public DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords, boolean autoSwitch, boolean checkSize) {
        while (position[0] < str.length()) {
            char charAt = str.charAt(position[0]);
            // The digit-pair test comes before the mode check, so a digit pair is taken in ASCII
            // even with autoSwitch; "07" gives 130 + 7 = 137.
            if (str.charAt(position[0]) >= '0' && str.charAt(position[0]) <= '9' && position[0] + 1 < str.length() && str.charAt(position[0] + 1) >= '0' && str.charAt(position[0] + 1) <= '9') {
                codewords.add3(Byte.valueOf((byte) (LatchCodes.TWO_DIGIT_BASE + ((10 * (str.charAt(position[0]) - '0')) + (str.charAt(position[0] + 1) - '0')))));
                position[0] = position[0] + 2;
            } else {
                if (autoSwitch) {
                    DataMatrixEncodeMode chooseMode = chooseMode(str, position[0], DataMatrixEncodeMode.ASCII);
                    if (chooseMode != DataMatrixEncodeMode.ASCII) {
                        // The cursor is left on the character that was not encoded, so the next
                        // encoder starts there.
                        codewords.add3(Byte.valueOf((byte) LatchCodes.latchFor(chooseMode)));
                        return chooseMode;
                    }
                }
                if (str.charAt(position[0]) == 256) {
                    codewords.addRange(encodeExtended(str, position));
                } else if (str.charAt(position[0]) == 257) {
                    codewords.add3(Byte.valueOf((byte) LatchCodes.FNC1));
                    position[0] = position[0] + 1;
                } else if (str.charAt(position[0]) >= 128) {
                    codewords.add3(Byte.valueOf((byte) LatchCodes.UPPER_SHIFT));
                    // The shift lets one codeword carry 128 to 255, so character 200 becomes
                    // UPPER_SHIFT followed by 73.
                    codewords.add3(Byte.valueOf((byte) ((charAt - 128) + 1)));
                    position[0] = position[0] + 1;
                } else {
                    // A plain character is its value plus one, so 'A' (65) becomes 66.
                    codewords.add3(Byte.valueOf((byte) (str.charAt(position[0]) + 1)));
                    position[0] = position[0] + 1;
                }
            }
        }
        // A size is looked up only when a size check is asked for and no size was fixed; -1 means
        // no size was fixed.
        if (checkSize && symbolSize[0] == -1) {
            symbolSize[0] = findSymbolSize(codewords.size());
        }
        return DataMatrixEncodeMode.ASCII;
    }

    /**
     * Encodes the characters from position[0] up to start + count with no mode switch and no ECI
     * handling. A digit pair that starts on the last character of the span is taken whole, so the
     * cursor can end one past the span.
     */
    public DataMatrixEncodeMode encodeRun(String str, int[] position, int count, ObjectList<Byte> codewords) {
        int start = position[0];
        while (position[0] < start + count) {
            char charAt = str.charAt(position[0]);
            if (str.charAt(position[0]) >= '0' && str.charAt(position[0]) <= '9' && position[0] + 1 < str.length() && str.charAt(position[0] + 1) >= '0' && str.charAt(position[0] + 1) <= '9') {
                codewords.add3(Byte.valueOf((byte) (LatchCodes.TWO_DIGIT_BASE + ((10 * (str.charAt(position[0]) - '0')) + (str.charAt(position[0] + 1) - '0')))));
                position[0] = position[0] + 2;
            } else if (str.charAt(position[0]) == 257) {
                codewords.add3(Byte.valueOf((byte) LatchCodes.FNC1));
                position[0] = position[0] + 1;
            } else if (str.charAt(position[0]) >= 128) {
                codewords.add3(Byte.valueOf((byte) LatchCodes.UPPER_SHIFT));
                codewords.add3(Byte.valueOf((byte) ((charAt - 128) + 1)));
                position[0] = position[0] + 1;
            } else {
                codewords.add3(Byte.valueOf((byte) (str.charAt(position[0]) + 1)));
                position[0] = position[0] + 1;
            }
        }
        return DataMatrixEncodeMode.ASCII;
    }

    /**
     * Writes the ECI codeword, then the ECI number that the character after the marker holds, in
     * one, two or three codewords for numbers below 127, below 16383, or higher. The cursor moves
     * past the marker and the number. A character must follow the marker.
     */
    private ObjectList<Byte> encodeExtended(String str, int[] position) {
        ObjectList<Byte> objectList = new ObjectList<>();
        objectList.add3(Byte.valueOf((byte) LatchCodes.ECI));
        // The ECI number is the char value itself, from 0 to 65535.
        int eci = str.charAt(position[0] + 1);
        if (eci < 127) {
            objectList.add3(Byte.valueOf((byte) (eci + 1)));
        } else if (eci < 16383) {
            // For example, 1000 gives 873 / 254 + 128 = 131, then 873 % 254 + 1 = 112.
            objectList.add3(Byte.valueOf((byte) ((eci - 127) / 254 + 128)));
            objectList.add3(Byte.valueOf((byte) ((eci - 127) % 254 + 1)));
        } else {
            objectList.add3(Byte.valueOf((byte) ((eci - 16383) / 64516 + 192)));
            objectList.add3(Byte.valueOf((byte) (((eci - 16383) / 254) % 254 + 1)));
            objectList.add3(Byte.valueOf((byte) ((eci - 16383) % 254 + 1)));
        }
        position[0] = position[0] + 2;
        return objectList;
    }
}
