/*
 * Reads an ECI designator and stores it as the state's eciValue. It then starts a new empty
 * segment, so text decoded afterwards is converted with that value.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class EciDecoder extends ModeDecoder {
    public EciDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        if (bitBuffer.remaining() < 8)return -1;
        // The leading bits choose the width: 0 gives 7 bits, 10 gives 14, 110 gives 21.
        if (0 == bitBuffer.readBits(1))state.eciValue = bitBuffer.readBits(7);
        else if (0 == bitBuffer.readBits(1))state.eciValue = bitBuffer.readBits(14);
        else { bitBuffer.readBits(1); state.eciValue = bitBuffer.readBits(21); }
        // The mode indicator flushes before routing here, so dropping the old builder loses no
        // text.
        state.text = new MutableStringBuilder();
        return 0;
    }
}
