/*
 * The conversions check their arguments, then run the whole input through CharsetCodec with
 * getCharset and the encoding's current fallbacks. The count methods convert everything and keep
 * only the length. getBytes and getChars convert into a new array and pass it, with the target, to
 * CharsetCodec.copy. Subclasses change the charset by overriding getCharset, which every method
 * here reads on each call.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import java.nio.charset.Charset;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * An encoding done by the Java charset of its code page (getCharset), with the encoding's
 * fallbacks for what the charset cannot map.
 */
public abstract class EncodingBase extends TextEncoding {

    protected EncodingBase(int codePage) {
        super(codePage);
    }

    protected EncodingBase(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        super(codePage, encoderFallback, decoderFallback);
    }

    protected Charset getCharset() {
        return EncodingTable.getCharset(getCodePage());
    }

    /**
     * A negative index is reported before a negative count. Once both are non-negative, length
     * minus index cannot overflow. Example: length 5, index 3, count 3 gives 2 < 3, which throws.
     */
    private static void checkRange(int length, int index, int count, String name) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        }
        if (length - index < count) {
            throw new ArgumentOutOfRangeException(name, "Index and count must refer to a location within the buffer.");
        }
    }

    protected byte[] encode(char[] chars, int charIndex, int charCount) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        checkRange(chars.length, charIndex, charCount, "chars");
        return CharsetCodec.encode(getCharset(), getEncoderFallback(), chars, charIndex, charCount);
    }

    protected char[] decode(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        checkRange(bytes.length, byteIndex, byteCount, "bytes");
        return CharsetCodec.decode(getCharset(), getDecoderFallback(), bytes, byteIndex, byteCount);
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount) {
        return encode(chars, charIndex, charCount).length;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // The target is checked before encoding, so a null array fails without the input being
        // converted.
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return CharsetCodec.copy(encode(chars, charIndex, charCount), bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        return decode(bytes, byteIndex, byteCount).length;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        return CharsetCodec.copy(decode(bytes, byteIndex, byteCount), chars, charIndex);
    }

    /**
     * The charset's largest byte count a character, for the characters and one pending
     * surrogate, times the longest fallback substitute.
     */
    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        }
        // Example: a charset with at most 3 bytes a character, the "?" fallback and charCount 10
        // give ceil(11 * 3 * 1) = 33. Adding 1 as a long keeps charCount + 1 from overflowing at
        // Integer.MAX_VALUE, and the cast to int caps a result that is too large at
        // Integer.MAX_VALUE.
        float perChar = getCharset().newEncoder().maxBytesPerChar();
        return (int) Math.ceil((charCount + 1L) * perChar * Math.max(1, getEncoderFallback().getMaxCharCount()));
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }
        // The same bound for decoding, built from the charset decoder's chars a byte and the
        // decoder fallback's longest substitute, with 0 counted as 1.
        float perByte = getCharset().newDecoder().maxCharsPerByte();
        return (int) Math.ceil((byteCount + 1L) * perByte * Math.max(1, getDecoderFallback().getMaxCharCount()));
    }
}
