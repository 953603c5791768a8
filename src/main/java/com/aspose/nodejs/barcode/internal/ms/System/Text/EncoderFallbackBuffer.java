package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.math.CharUtils;

/**
 * Supplies the characters that an encoder writes in place of a character it cannot encode.
 * The encoder hands each unknown character (or surrogate pair) to fallback, then reads the
 * substitutes with getNextChar until it returns U+0000.
 */
public abstract class EncoderFallbackBuffer {

    /**
     * True while substitutes from the last fallback call are being read.
     */
    public boolean fallbackActive;
    protected int charStart;
    protected int charEnd;
    protected EncoderState encoder;
    protected boolean setEncoder;

    public abstract boolean fallback(char charUnknown, int index);

    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

    public abstract char getNextChar();

    public abstract boolean movePrevious();

    public abstract int getRemaining();

    /**
     * Drains the pending substitutes.
     */
    public void clear() {
        while (getNextChar() != 0) {
            ;
        }
        fallbackActive = false;
    }

    public final void reset() {
        clear();
    }

    /**
     * Records the range of the input being encoded and the encoder whose state the buffer
     * belongs to.
     */
    public final void initialize(int charStart, int charEnd, EncoderState encoder, boolean setEncoder) {
        this.charStart = charStart;
        this.charEnd = charEnd;
        this.encoder = encoder;
        this.setEncoder = setEncoder;
        this.fallbackActive = false;
    }

    /**
     * Falls back on the character before chars[charPos[0]]; a high surrogate takes the low
     * surrogate that follows it with it, and charPos[0] moves past that one.
     */
    public final boolean fallback(char ch, char[] chars, int[] charPos) {
        int index = charPos[0] - charStart - 1;
        boolean result;
        if (CharUtils.isHighSurrogate(ch) && chars != null && charPos[0] < charEnd && CharUtils.isLowSurrogate(chars[charPos[0]])) {
            char low = chars[charPos[0]];
            charPos[0]++;
            result = fallback(ch, low, index);
        } else {
            result = fallback(ch, index);
        }
        fallbackActive = result && getRemaining() > 0;
        return result;
    }
}
