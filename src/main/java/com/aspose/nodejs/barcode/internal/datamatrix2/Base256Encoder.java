/*
 * Writes characters as raw bytes in Data Matrix Base 256 mode, sharing the cursor in position[0]
 * and the codewords list with the other encoders. It collects bytes until the text ends or
 * chooseMode leaves BASE_256, adds a length field, and scrambles the bytes by codeword position.
 * When text remains and the next mode is not ASCII, it appends that mode's latch.
 */
package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class Base256Encoder extends BaseEncoder {
    @Override
    public DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords, boolean autoSwitch, boolean checkSize) {
        str.length();
        ObjectList<Byte> buffer = new ObjectList<>();
        DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.ASCII;
        while (position[0] < str.length()) {
            // Only the low 8 bits of each char are kept.
            buffer.add3(Byte.valueOf((byte) str.charAt(position[0])));
            position[0] = position[0] + 1;
            if (!autoSwitch) {
                continue;
            }
            // The mode is re-evaluated after every byte, starting from the next character.
            dataMatrixEncodeMode = chooseMode(str, position[0], DataMatrixEncodeMode.BASE_256);
            if (dataMatrixEncodeMode != DataMatrixEncodeMode.BASE_256) {
                break;
            }
        }
        if (checkSize) {
            if (position[0] == str.length() && symbolSize[0] == -1) {
                symbolSize[0] = findSymbolSize(codewords.size() + buffer.size() + 1);
            }
            // When the segment plus one length byte exactly fills the chosen symbol, a single 0
            // byte is inserted as the field, and the grown buffer then fails the test below, so no
            // length prefix is added.
            if (symbolSize[0] >= 0 && DataMatrixGenerator.dataCapacity[symbolSize[0]] == codewords.size() + buffer.size() + 1) {
                buffer.insert(0, (byte) 0);
            }
        }
        // length prefix, one or two bytes
        if (symbolSize[0] == -1 || (symbolSize[0] >= 0 && DataMatrixGenerator.dataCapacity[symbolSize[0]] > codewords.size() + buffer.size() + 1)) {
            int size = buffer.size();
            if (size < 250) {
                buffer.insert(0, Byte.valueOf((byte) size));
            } else {
                // For example, 300 bytes give 300 / 250 + 249 = 250, then 300 % 250 = 50.
                buffer.insert(0, Byte.valueOf((byte) ((size / 250) + 249)));
                buffer.insert(1, Byte.valueOf((byte) (size % 250)));
            }
        }
        // The offset codewords.size() + 1 is the 1-based position of the first byte being added.
        codewords.addRange(scramble(buffer, codewords.size() + 1));
        if (position[0] != str.length() && dataMatrixEncodeMode != DataMatrixEncodeMode.ASCII) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.latchFor(dataMatrixEncodeMode)));
        }
        return dataMatrixEncodeMode;
    }

    // Randomizes each byte by its codeword position.
    private ObjectList<Byte> scramble(ObjectList<Byte> objectList, int start) {
        ObjectList<Byte> result = new ObjectList<>();
        for (int k = 0; k < objectList.size(); k++) {
            // With start 1 and a byte of 200: 149 % 255 + 1 = 150, and 150 + 200 = 350, which
            // wraps to 94.
            int value = (((149 * (start + k)) % 255) + 1) + (objectList.get2(k).byteValue() & 255);
            result.add3(Byte.valueOf((byte) (value <= 255 ? value : value - 256)));
        }
        return result;
    }
}
