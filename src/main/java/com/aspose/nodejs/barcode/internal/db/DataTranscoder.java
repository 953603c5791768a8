package com.aspose.nodejs.barcode.internal.db;

import java.nio.charset.StandardCharsets;

/**
 * Character class tests on code texts, and the transcoding of a text to one byte per character.
 * Letters, digits and symbols here are those of ASCII. Where a flag selects the case, true means
 * upper case.
 */
public final class DataTranscoder {
    private DataTranscoder() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isUpperLetter(char c) {
        return c >= 'A' && c <= 'Z';
    }

    public static boolean isLetter(char c, boolean upperCase) {
        return upperCase ? isUpperLetter(c) : c >= 'a' && c <= 'z';
    }

    /**
     * Whether the character is a letter of the given case.
     */
    public static boolean isInSet(char c, boolean upperCase) {
        return isLetter(c, upperCase);
    }

    public static boolean isAllowedChar(char c, boolean upperCase) {
        return isLetter(c, upperCase);
    }

    public static boolean isAlphaNumeric(char c) {
        return isDigit(c) || isLetter(c, true) || isLetter(c, false);
    }

    /**
     * A printable ASCII character that is neither a letter nor a digit.
     */
    public static boolean isSpecialChar(char c) {
        return c > ' ' && c < 0x7F && !isAlphaNumeric(c);
    }

    /**
     * Whether the text is not empty and holds digits only.
     */
    public static boolean isDigits(String text) {
        if (isEmpty(text))
            return false;
        for (int i = 0; i < text.length(); i++)
            if (!isDigit(text.charAt(i)))
                return false;
        return true;
    }

    public static boolean isNumeric(String text) {
        return isDigits(text);
    }

    public static boolean isDigitPair(String text) {
        return text != null && text.length() == 2 && isDigits(text);
    }

    /**
     * Whether the text is not empty and holds digits and letters only; with upperCase, upper case
     * letters only.
     */
    public static boolean isAlphanumeric(String text, boolean upperCase) {
        if (isEmpty(text))
            return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isDigit(c) && !isLetter(c, true) && (upperCase || !isLetter(c, false)))
                return false;
        }
        return true;
    }

    /**
     * Whether the text is not empty and holds letters and digits only.
     */
    public static boolean isValidCharset(String text) {
        return isAlphanumeric(text, false);
    }

    public static String digitsOnly(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
            if (isDigit(text.charAt(i)))
                digits.append(text.charAt(i));
        return digits.toString();
    }

    /**
     * A one-character prefix before the group separator: an upper case letter.
     */
    public static boolean isSingleShiftChar(char c) {
        return isUpperLetter(c);
    }

    /**
     * Each character of a two-character prefix before the group separator: a digit.
     */
    public static boolean isShiftPairChar(char c) {
        return isDigit(c);
    }

    /**
     * A text with characters beyond one byte becomes its UTF-8 bytes, one character per byte; any
     * other text is returned as it is.
     */
    public static String transcode(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF)
                return new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        }
        return text;
    }
}
