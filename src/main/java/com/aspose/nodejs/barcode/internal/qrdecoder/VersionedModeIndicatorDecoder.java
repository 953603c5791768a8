package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;

/**
 * Reads the 3-bit mode indicator of a rectangular Micro QR stream.
 */
class VersionedModeIndicatorDecoder extends ModeDecoder {
    public VersionedModeIndicatorDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        if (bitBuffer.remaining() < 3)return -1;
        // Maps 1 to numeric, 2 to alphanumeric, 3 to byte and 4 to kanji; 5 to FNC1 first, 6 to
        // FNC1 second and 7 to ECI; 0 ends the stream.
        switch (bitBuffer.readInt(3)) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                DecoderTables.flushSegment(state);
                return 6;
            default:
                return -1;
        }
    }
}
