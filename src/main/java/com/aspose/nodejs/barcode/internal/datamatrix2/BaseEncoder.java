package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * One encodation of ECC 200. An encoder appends the codewords for the text from the cursor on and
 * returns the mode that the next characters are to be encoded in; with autoSwitch it stops where
 * the look-ahead picks another mode. symbolSize holds the chosen size index, or -1 while none is
 * chosen.
 */
public abstract class BaseEncoder {
    public abstract DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords,
            boolean autoSwitch, boolean checkSize);

    public DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords) {
        return encode(str, symbolSize, position, codewords, true, true);
    }

    /**
     * The look-ahead test: counts the codewords that the characters from position on would take
     * in ASCII, C40 and Base 256, and picks the mode that stays cheapest. ECI and FNC1 markers are
     * encoded in ASCII.
     */
    protected DataMatrixEncodeMode chooseMode(String str, int position, DataMatrixEncodeMode current) {
        if (position >= str.length()) {
            return current;
        }
        double ascii = current == DataMatrixEncodeMode.ASCII ? 0 : 1;
        double c40 = current == DataMatrixEncodeMode.C40 ? 0 : 2;
        double base256 = current == DataMatrixEncodeMode.BASE_256 ? 0 : 2.25;
        if (current == DataMatrixEncodeMode.ASCII) {
            c40 = 1;
            base256 = 1.25;
        }
        for (int i = position; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == LatchCodes.ECI_MARKER || c == LatchCodes.FNC1_MARKER) {
                return DataMatrixEncodeMode.ASCII;
            }
            if (c >= '0' && c <= '9') {
                ascii += 0.5;
            } else if (c > 127) {
                ascii = Math.ceil(ascii) + 2;
            } else {
                ascii = Math.ceil(ascii) + 1;
            }
            if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
                c40 += 2.0 / 3;
            } else if (c > 127) {
                c40 += 8.0 / 3;
            } else {
                c40 += 4.0 / 3;
            }
            base256 += 1;
            if (i - position >= 3) {
                if (ascii + 1 <= c40 && ascii + 1 <= base256) {
                    return DataMatrixEncodeMode.ASCII;
                }
                if (base256 + 1 <= ascii || base256 + 1 < c40) {
                    return DataMatrixEncodeMode.BASE_256;
                }
                if (c40 + 1 < ascii && c40 + 1 < base256) {
                    return DataMatrixEncodeMode.C40;
                }
            }
        }
        ascii = Math.ceil(ascii);
        c40 = Math.ceil(c40);
        base256 = Math.ceil(base256);
        if (ascii <= c40 && ascii <= base256) {
            return DataMatrixEncodeMode.ASCII;
        }
        if (base256 < ascii && base256 < c40) {
            return DataMatrixEncodeMode.BASE_256;
        }
        return DataMatrixEncodeMode.C40;
    }

    /** The smallest size whose data capacity holds the count. */
    protected int findSymbolSize(int dataCodewords) {
        for (int i = 0; i < DataMatrixGenerator.dataCapacity.length; i++) {
            if (DataMatrixGenerator.dataCapacity[i] >= dataCodewords) {
                return i;
            }
        }
        throw new BarCodeException("The codetext is too long for a DataMatrix symbol.");
    }
}
