package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.util.regex.Pattern;

/**
 * Searches texts with regular expressions.
 */
public final class Regex {
    private Regex() {
    }

    /**
     * Every match of the pattern in the text, left to right, not overlapping. After an empty
     * match the search goes on one character further.
     */
    public static MatchList matches(String input, String pattern) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (pattern == null)
            throw new ArgumentNullException("pattern");
        Pattern regex = Pattern.compile(pattern);
        MatchList matches = new MatchList();
        int start = 0;
        while (start <= input.length()) {
            RegexMatch match = new RegexMatch(regex, input, start);
            if (!match.isSuccess())
                break;
            matches.add(match);
            start = match.getStart() + Math.max(match.getLength(), 1);
        }
        return matches;
    }
}
