package com.aspose.nodejs.barcode.internal.aztec;

/**
 * One code of the Aztec high-level encoding: its value, its width in bits and what it stands for.
 */
public class AztecToken {
    public final int value;
    public final int bitCount;
    public final String text;

    public AztecToken(int value, int bitCount, String text) {
        this.value = value;
        this.bitCount = bitCount;
        this.text = text;
    }
}
