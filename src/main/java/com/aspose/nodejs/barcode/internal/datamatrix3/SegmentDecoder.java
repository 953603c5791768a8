/*
 * Contract for one state: decode into output[0] and return the next state key, or -1 to stop.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public interface SegmentDecoder {
    int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state);
}
