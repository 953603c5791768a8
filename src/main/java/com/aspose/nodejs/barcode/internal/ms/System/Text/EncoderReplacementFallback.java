/*
 * Each createFallbackBuffer call makes a new ReplacementBuffer over the same replacement string,
 * and that buffer hands out the whole string again after each fallback call. Equality and hash
 * codes depend only on the replacement string; owner plays no part in them.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * Writes a replacement string ("?" unless given) in place of each character that cannot be
 * encoded. owner is the encoding the fallback was made for.
 */
public final class EncoderReplacementFallback extends EncoderFallback {

    public TextEncoding owner;
    private final String replacement;

    public EncoderReplacementFallback() {
        this("?");
    }

    /**
     * owner is set after the chained constructor runs, so the replacement stays "?" whatever
     * encoding owns the fallback.
     */
    public EncoderReplacementFallback(TextEncoding owner) {
        this("?");
        this.owner = owner;
    }

    public EncoderReplacementFallback(String replacement) {
        if (replacement == null) {
            throw new ArgumentNullException("replacement");
        }
        this.replacement = replacement;
    }

    public String getDefaultString() {
        return replacement;
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new ReplacementBuffer(replacement);
    }

    @Override
    public int getMaxCharCount() {
        // This is the number of substitutes for each unknown character;
        // EncodingBase.getMaxByteCount counts 0, which an empty replacement gives, as 1.
        return replacement.length();
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof EncoderReplacementFallback && ((EncoderReplacementFallback) value).replacement.equals(replacement);
    }

    @Override
    public int hashCode() {
        return replacement.hashCode();
    }

    /**
     * Hands out the replacement once for each fallback call.
     */
    private static final class ReplacementBuffer extends EncoderFallbackBuffer {
        private final String replacement;
        /**
         * position is the index of the last character handed out, or -1 before any, because
         * getNextChar increments it before reading.
         */
        private int position = -1;
        private int remaining;

        ReplacementBuffer(String replacement) {
            this.replacement = replacement;
        }

        @Override
        public boolean fallback(char charUnknown, int index) {
            // Starts again at the beginning of the string and drops any substitutes not yet read;
            // an empty replacement returns false, so nothing is written.
            position = -1;
            remaining = replacement.length();
            return remaining != 0;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
            // A surrogate pair gets the replacement once, not once for each half.
            return fallback(charUnknownHigh, index);
        }

        @Override
        public char getNextChar() {
            // U+0000 marks the end, which stops the drain loop in EncoderFallbackBuffer.clear;
            // with "?" the first call returns '?' and the second returns 0.
            if (remaining <= 0) {
                return 0;
            }
            remaining--;
            return replacement.charAt(++position);
        }

        @Override
        public boolean movePrevious() {
            if (position < 0) {
                return false;
            }
            position--;
            remaining++;
            return true;
        }

        @Override
        public int getRemaining() {
            return Math.max(remaining, 0);
        }
    }
}
