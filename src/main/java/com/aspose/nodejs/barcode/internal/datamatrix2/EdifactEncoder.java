package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * EDIFACT encodation: characters 32 to 94 as their low six bits, four to three codewords. The
 * unlatch value 31 ends the run, and a last group of fewer than four values is filled with zero
 * bits to whole codewords.
 */
public class EdifactEncoder extends BaseEncoder {
    private static final int UNLATCH = 31;

    @Override
    public DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords, boolean autoSwitch, boolean checkSize) {
        ObjectList<Integer> values = new ObjectList<>();
        while (position[0] < str.length()) {
            char c = str.charAt(position[0]);
            if (c < 32 || c > 94) {
                throw new BarCodeException("Character '" + c + "' cannot be encoded in EDIFACT encodation.");
            }
            values.add3(Integer.valueOf(c & 0x3F));
            position[0] = position[0] + 1;
        }
        int whole = values.size() / 4 * 4;
        writeGroups(values, 0, whole, codewords);
        int rest = values.size() - whole;
        // A reader takes the last one or two codewords of a symbol as ASCII, so when the data ends
        // that close to the end, the rest goes out in ASCII and no unlatch is written.
        if (checkSize && DataMatrixGenerator.dataCapacity[findSymbolSize(codewords.size() + rest)] - codewords.size() <= 2) {
            position[0] = position[0] - rest;
            new AsciiEncoder().encodeRun(str, position, rest, codewords);
            return DataMatrixEncodeMode.ASCII;
        }
        values.add3(Integer.valueOf(UNLATCH));
        writeGroups(values, whole, values.size(), codewords);
        return DataMatrixEncodeMode.ASCII;
    }

    private static void writeGroups(ObjectList<Integer> values, int start, int end, ObjectList<Byte> codewords) {
        for (int i = start; i < end; i += 4) {
            int count = Math.min(4, end - i);
            int bits = 0;
            for (int k = 0; k < 4; k++) {
                bits = (bits << 6) | (k < count ? values.get2(i + k).intValue() : 0);
            }
            for (int b = 0; b < (count * 6 + 7) / 8; b++) {
                codewords.add3(Byte.valueOf((byte) (bits >> (16 - 8 * b))));
            }
        }
    }
}
