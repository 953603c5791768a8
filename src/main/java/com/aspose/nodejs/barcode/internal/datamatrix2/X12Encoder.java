package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * ANSI X12 encodation: carriage return, '*', '>', space, digits and capitals as values 0 to 39,
 * three to two codewords like C40. The one or two characters after the last whole triplet go out
 * in ASCII after the unlatch.
 */
public class X12Encoder extends BaseEncoder {
    private static final String VALUES = "\r*> 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords, boolean autoSwitch, boolean checkSize) {
        while (str.length() - position[0] >= 3) {
            int packed = 1600 * valueOf(str, position[0]) + 40 * valueOf(str, position[0] + 1) + valueOf(str, position[0] + 2) + 1;
            codewords.add3(Byte.valueOf((byte) (packed / 256)));
            codewords.add3(Byte.valueOf((byte) (packed % 256)));
            position[0] = position[0] + 3;
        }
        int left = str.length() - position[0];
        // The unlatch is left out only when the triplets end the data and fill the symbol.
        boolean full = left == 0 && checkSize && DataMatrixGenerator.dataCapacity[findSymbolSize(codewords.size())] == codewords.size();
        if (!full) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.UNLATCH));
        }
        new AsciiEncoder().encodeRun(str, position, left, codewords);
        return DataMatrixEncodeMode.ASCII;
    }

    private static int valueOf(String str, int index) {
        int value = VALUES.indexOf(str.charAt(index));
        if (value < 0) {
            throw new BarCodeException("Character '" + str.charAt(index) + "' cannot be encoded in ANSI X12 encodation.");
        }
        return value;
    }
}
