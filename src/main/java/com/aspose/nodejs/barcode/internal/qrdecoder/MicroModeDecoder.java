/*
 * Reads the Micro QR mode indicator for a fixed version and returns the next mode id: 1 to 4 for
 * numeric, alphanumeric, byte and kanji, or -1 at a terminator.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;

class MicroModeDecoder extends ModeDecoder {
    private int version;

    public MicroModeDecoder(int[] countBits, int version) {
        super(countBits);
        this.version = version;
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        int finalBits = bitBuffer.peekBits(DecoderTables.terminatorBits[this.version - 1]);
        // Terminator-width bits that are all zero end the stream, e.g. 3 bits for version 1.
        if (0 == finalBits)return -1;
        // Version 1 has no mode indicator and only numeric mode.
        if (1 == this.version)return 1;
        int modeBits = DecoderTables.modeIndicatorBits[this.version - 1];
        if (bitBuffer.remaining() < modeBits)return -1;
        switch (bitBuffer.readBits(modeBits)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                return -1;
        }
    }
}
