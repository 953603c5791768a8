/*
 * Reads a byte-mode segment: a count in byteCountBits bits, then that many 8-bit values, each
 * appended to the segment text as a char from 0 to 255.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;

public class ByteDecoder extends ModeDecoder {
    public ByteDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        state.sawData = true;
        int count = this.byteCountBits;
        if (0 > count)return -1;
        if (bitBuffer.remaining() < count)return -1;
        int totalBytes = bitBuffer.readBits(count);
        int i = 0;
        while (i < totalBytes) {
            if (bitBuffer.remaining() < 8)return -1;
            // No charset is applied here; flushSegment converts the segment later if the ECI value
            // selects one.
            char value = (char) bitBuffer.readBits(8);
            state.text.append(value);
            i += 1;
        }
        return 0;
    }
}
