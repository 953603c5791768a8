/*
 * Reads a structured append header: a 4-bit sequence index, a 4-bit count stored minus one, and
 * 8-bit parity. The values stay on the decoder for QrParser to copy.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;

class StructuredAppendDecoder extends ModeDecoder {
    private int symbolCount;
    private int sequenceIndex;
    private int parity;

    public int getSymbolCount() {
        return symbolCount;
    }

    public int getSequenceIndex() {
        return sequenceIndex;
    }

    public int getParity() {
        return parity;
    }

    public StructuredAppendDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        state.sawData = true;
        if (bitBuffer.remaining() < 4)return -1;
        sequenceIndex = bitBuffer.readBits(4);
        if (bitBuffer.remaining() < 4)return -1;
        // The field holds the count minus one, so 0011 means 4 symbols and 1111 means 16.
        symbolCount = bitBuffer.readBits(4) + 1;
        if (bitBuffer.remaining() < 8)return -1;
        parity = bitBuffer.readBits(8);
        return 0;
    }
}
