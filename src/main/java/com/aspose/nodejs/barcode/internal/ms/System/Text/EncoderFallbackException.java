/*
 * Carries what an encoder fallback could not encode: either one character or a high and low
 * surrogate pair, with its index in the input. Each constructor sets to 0 the fields that the
 * other constructor fills, so the getters for the unused form return U+0000.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Thrown when an encoder fallback refuses a character that the encoding cannot represent.
 */
public final class EncoderFallbackException extends ArgumentException {

    private final char charUnknown;
    private final char charUnknownHigh;
    private final char charUnknownLow;
    private final int index;

    public EncoderFallbackException(String message, char charUnknown, int index) {
        super(message);
        this.charUnknown = charUnknown;
        this.charUnknownHigh = 0;
        this.charUnknownLow = 0;
        this.index = index;
    }

    public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow, int index) {
        super(message);
        this.charUnknown = 0;
        this.charUnknownHigh = charUnknownHigh;
        this.charUnknownLow = charUnknownLow;
        this.index = index;
    }

    public char getCharUnknown() {
        return charUnknown;
    }

    public char getCharUnknownHigh() {
        return charUnknownHigh;
    }

    public char getCharUnknownLow() {
        return charUnknownLow;
    }

    public int getIndex() {
        return index;
    }

    /**
     * True only when the pair constructor was given a nonzero high surrogate, because the
     * single-character constructor always leaves the high surrogate at 0.
     */
    public boolean isUnknownSurrogate() {
        return charUnknownHigh != 0;
    }
}
