/*
 * Maps case by the rules of one java.util.Locale. The single-char methods return the input char
 * when the mapping would give more or fewer than one char.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import java.util.Locale;

/**
 * Case mapping by a culture's rules.
 */
public class TextInfo {

    private final Locale locale;

    public TextInfo(Locale locale) {
        this.locale = locale;
    }

    public char toLower(char c) {
        String s = String.valueOf(c).toLowerCase(locale);
        return s.length() == 1 ? s.charAt(0) : c;
    }

    public char toUpper(char c) {
        String s = String.valueOf(c).toUpperCase(locale);
        // 'ß' upper-cases to "SS", so it comes back unchanged.
        return s.length() == 1 ? s.charAt(0) : c;
    }

    public String toLower(String s) {
        return s.toLowerCase(locale);
    }

    public String toUpper(String s) {
        return s.toUpperCase(locale);
    }
}
