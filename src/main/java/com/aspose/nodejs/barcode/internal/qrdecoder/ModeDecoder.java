/*
 * Base class for every segment decoder. It copies the four count-field widths from a table row,
 * and decode returns the next mode id to run, with 0 meaning the mode indicator and -1 meaning
 * stop.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;

public abstract class ModeDecoder {
    protected int numericCountBits;
    protected int alphanumericCountBits;
    protected int byteCountBits;
    protected int kanjiCountBits;

    public ModeDecoder(int[] countBits) {
        this.numericCountBits = countBits[0];
        this.alphanumericCountBits = countBits[1];
        this.byteCountBits = countBits[2];
        this.kanjiCountBits = countBits[3];
    }

    public abstract int decode(BitBuffer bitBuffer, DecodeState state);
}
