/*
 * Always returns -1 without reading, which ends DecodeState's loop and so the whole decode.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class TerminatorDecoder implements SegmentDecoder {
    @Override
    public int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state) {
        return -1;
    }
}
