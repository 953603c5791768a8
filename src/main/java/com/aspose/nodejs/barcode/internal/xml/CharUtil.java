package com.aspose.nodejs.barcode.internal.xml;

/**
 * Surrogate pairs of UTF-16 text.
 */
public final class CharUtil {
    private CharUtil() {
    }

    public static boolean isHighSurrogate(int c) {
        return c >= 0xD800 && c <= 0xDBFF;
    }

    /**
     * The code point of a surrogate pair, given its low then its high half.
     */
    public static int toCodePoint(char low, char high) {
        return Character.toCodePoint(high, low);
    }
}
