/*
 * Marks FNC1-first: appends the "<FNC1>" marker to the segment text and sets fnc1Active without
 * reading any bits, then returns to the mode indicator.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;

class Fnc1FirstDecoder extends ModeDecoder {
    public Fnc1FirstDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        state.text.append("<FNC1>");
        state.fnc1Active = true;
        return 0;
    }
}
