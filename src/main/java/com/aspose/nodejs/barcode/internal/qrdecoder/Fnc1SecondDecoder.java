/*
 * Reads the 8-bit application indicator, appends it to the segment as "<FNC1>(label)" and turns on
 * fnc1Active so alphanumeric segments resolve percent signs.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class Fnc1SecondDecoder extends ModeDecoder {
    public Fnc1SecondDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        if (bitBuffer.remaining() < 8)return -1;
        int application = bitBuffer.readBits(8);
        String label = IntFormatter.format(application);
        // Values up to 99 stay as decimal text; larger ones become the char with code value - 100,
        // so 165 gives "A".
        if (99 < application)label = StringUtil.concat2("", TypeUtil.charToString((char)(application - 100)));
        state.fnc1Active = true;
        state.text.append(StringUtil.concatAll(new String[] {"<FNC1>(", label, ")"}));
        return 0;
    }
}
