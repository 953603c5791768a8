package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.barcode.generation.DataMatrixEncodeMode;

/**
 * Text encodation: C40 with the cases swapped, lower-case letters in the basic set and upper-case
 * letters in shift 3.
 */
public class TextEncoder extends C40Encoder {
    public TextEncoder() {
        basicSet = "*** 0123456789abcdefghijklmnopqrstuvwxyz";
        extraSet = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f";
        latchMode = DataMatrixEncodeMode.TEXT;
    }
}
