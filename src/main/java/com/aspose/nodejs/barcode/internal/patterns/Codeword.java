/*
 * Fixed code, parity and width pattern of one symbol character; the pattern is kept and returned
 * as the very array passed in, so changes to it show through.
 */
package com.aspose.nodejs.barcode.internal.patterns;

public class Codeword {

    private final int code;
    private final int parity;
    private final int[] pattern;

    public int getCode() {
        return this.code;
    }

    public int getParity() {
        return this.parity;
    }

    public int[] getPattern() {
        return this.pattern;
    }

    public Codeword(int code, int parity, int[] pattern) {
        this.code = code;
        this.parity = parity;
        this.pattern = pattern;
    }
}
