/*
 * Maps a 4-bit QR mode indicator to a parser mode id: 1, 2, 4 and 8 select numeric, alphanumeric,
 * byte and kanji; 3 selects structured append; 7 selects ECI; 5 and 9 select the two FNC1 forms; 0
 * and any other value stop.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;

class QrModeIndicatorDecoder extends ModeDecoder {
    public QrModeIndicatorDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        if (bitBuffer.remaining() < 4)return -1;
        switch (bitBuffer.readInt(4)) {
            case 0:
                return -1;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 3;
            case 5:
                return 7;
            case 7:
                // Flushing first keeps the text before the ECI switch converted with the old
                // value.
                DecoderTables.flushSegment(state);
                return 6;
            case 8:
                return 4;
            case 9:
                return 8;
            default:
                return -1;
        }
    }
}
