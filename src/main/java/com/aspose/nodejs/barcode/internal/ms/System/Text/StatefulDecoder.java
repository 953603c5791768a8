package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * Turns bytes into characters and may keep state between calls, so input may be split at any
 * point. A subclass supplies getCharCount and getChars; the forms with a flush flag or an output
 * bound go through them unless overridden.
 */
public abstract class StatefulDecoder {

    public DecoderFallback fallback = null;
    public DecoderFallbackBuffer fallbackBuffer = null;

    protected StatefulDecoder() {
    }

    public final DecoderFallback getFallback() {
        return fallback;
    }

    public final void setFallback(DecoderFallback value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (fallbackBuffer != null && fallbackBuffer.getRemaining() > 0) {
            throw new IllegalStateException("Cannot change fallback when buffer is not empty.");
        }
        fallback = value;
        fallbackBuffer = null;
    }

    public final DecoderFallbackBuffer getFallbackBuffer() {
        if (fallbackBuffer == null) {
            fallbackBuffer = (fallback != null ? fallback : DecoderFallback.getReplacementFallback()).createFallbackBuffer();
        }
        return fallbackBuffer;
    }

    public final boolean hasFallbackBuffer() {
        return fallbackBuffer != null;
    }

    public void reset() {
        if (fallbackBuffer != null) {
            fallbackBuffer.clear();
        }
    }

    public abstract int getCharCount(byte[] bytes, int index, int count);

    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    public int getCharCountWithFlush(byte[] bytes, int index, int count, boolean flush) {
        return getCharCount(bytes, index, count);
    }

    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        return getCharCountWithFlush(bytes, index, count, flush);
    }

    public int getCharsWithFlush(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return getCharsWithFlush(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    /**
     * Decodes into a scratch buffer and copies the characters to chars; throws, before decoding,
     * where they need more than charCount.
     */
    public int getCharsBounded(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush) {
        if (bytes == null || chars == null) {
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars");
        }
        if (byteCount < 0 || charCount < 0) {
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");
        }
        int needed = getCharCount(bytes, byteIndex, byteCount, flush);
        if (needed > charCount) {
            throw new ArgumentOutOfRangeException("charCount", "Output buffer is too small for the decoded characters.");
        }
        char[] scratch = new char[needed];
        int n = Math.min(getChars(bytes, byteIndex, byteCount, scratch, 0, flush), charCount);
        System.arraycopy(scratch, 0, chars, charIndex, n);
        return n;
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush) {
        return getCharsBounded(bytes, byteIndex, byteCount, chars, charIndex, charCount, flush);
    }

    /**
     * Decodes as many of the bytes as fit into charCount characters; reports the bytes and
     * characters used and whether all the input was taken.
     */
    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush,
            int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        int used = byteCount;
        while (used > 0 && getCharCount(bytes, byteIndex, used, flush) > charCount) {
            used--;
        }
        bytesUsed[0] = used;
        charsUsed[0] = getChars(bytes, byteIndex, used, chars, charIndex, flush);
        completed[0] = used == byteCount && (fallbackBuffer == null || fallbackBuffer.getRemaining() == 0);
    }
}
