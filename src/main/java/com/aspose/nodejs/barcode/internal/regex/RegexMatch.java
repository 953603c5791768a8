package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents the results from a single regular expression match.
 */
public class RegexMatch extends GroupMatch {
    private Matcher matcher;
    /**
     * Hides GroupMatch's own flag, which the constructors always pass as false. isSuccess reads
     * this one.
     */
    private boolean success;
    private GroupCollection groupCollection;


    /**
     * Searches the input string once for a match.
     */
    RegexMatch(Pattern regex, String text) {
        super(text, regex.pattern(), false);
        matcher = regex.matcher(text);
        success = matcher.find();
    }

    /**
     * Constructs a new RegexMatch from the input string with the specified start position.
     * The matcher starts from the given position to the end of input string.
     */
    RegexMatch(Pattern regex, String text, int startPosition) {
        super(text, regex.pattern(), false);
        matcher = regex.matcher(text);
        // find(int) resets the matcher first. A start outside the text throws
        // IndexOutOfBoundsException.
        success = matcher.find(startPosition);
    }

    private RegexMatch(Matcher m) {
        // The value passed to super is the current match, read before find() advances. getValue
        // returns the next match.
        super(m.group(), false);
        matcher = m;
        // The matcher is shared, so the earlier RegexMatch now reports this new match's value,
        // start and length.
        success = matcher.find();
    }

    /**
     * A collection of all groups that match the expression.
     */
    public GroupCollection getGroupCollection() {
        if (groupCollection == null) {
            ObjectList<String> names = parseGroupRanges();
            groupCollection = new GroupCollection(this, names);
        }
        return groupCollection;
    }

    /**
     * Lists the expression, then the inner text of each top-level capturing group.
     * "(a)(?:b)((c)d)" gives the expression, "a" and "(c)d". Nested groups are skipped, so list
     * positions match group numbers only when there is no nesting.
     */
    private ObjectList<String> parseGroupRanges() {
        String expression = pattern;
        ObjectList<String> groupNames = new ObjectList<String>();
        int depth = 0;
        ObjectList<GroupRange> groupRanges = new ObjectList<>();
        GroupRange current = new GroupRange();
        int currentRadex = 0;

        for (int i = 0; i < expression.length(); i++) {
            // Parentheses inside an unescaped [...] character class are ignored.
            if (expression.charAt(i) == '[' && !isEscaped(expression, i)) {
                currentRadex++;
            } else if (expression.charAt(i) == ']' && !isEscaped(expression, i)) {
                currentRadex--;
            } else if (currentRadex <= 0) {
                if (expression.charAt(i) == '(') {
                    depth++;
                    if (depth <= 1 && !isEscaped(expression, i) && expression.charAt(i + 1) != '?') {
                        current.start = i + 1;
                    }
                } else if (expression.charAt(i) == ')') {
                    depth--;
                    if (depth <= 0 && (expression.charAt(i - 1) != '\\' || (i > 1 && expression.charAt(i - 2) == '\\')) && current.start >= 0) {
                        current.end = i;
                        groupRanges.add(current);
                        current = new GroupRange();
                    }
                }
            }
        }

        // Entry 0 must be the whole expression, to line up with group 0.
        groupNames.addItem(expression);

        Iterator<GroupRange> it = groupRanges.getIterator();
        while (it.hasNext()) {
            GroupRange next = it.next();
            groupNames.add(expression.substring(next.start, next.end));
        }
        return groupNames;
    }

    /**
     * A char is escaped when an odd number of backslashes precede it. With two backslashes before
     * a '[' it is not.
     */
    private boolean isEscaped(String expression, int c) {
        boolean escaped = false;
        while (--c >= 0 && expression.charAt(c) == '\\') {
            escaped = !escaped;
        }
        return escaped;
    }

    private class GroupRange {
        private int start;
        private int end;

        private GroupRange() {
            start = -1;
            end = -1;
        }

        private GroupRange(int s, int e) {
            start = s;
            end = e;
        }
    }

    /**
     * True if the match was successful, false if otherwise.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    /**
     * Gets the position in the original string where the match begins.
     */
    @Override
    public int getStart() {
        // matcher.start throws IllegalStateException when no match was found. The same holds for
        // getLength and getValue.
        return matcher.start();
    }

    /**
     * Returns the length of the matched substring.
     */
    @Override
    public int getLength() {
        return matcher.end() - matcher.start();
    }

    /**
     * Returns the matched substring.
     */
    @Override
    public String getValue() {
        return matcher.group();
    }

    /**
     * Returns the matched substring.
     */
    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Returns a new match.
     */
    public RegexMatch nextMatch() {
        // Advances the shared matcher, which also changes what this RegexMatch reports.
        return new RegexMatch(matcher);
    }

    public static Matcher getMatcher(RegexMatch m) {
        if (m == null) {
            return null;
        }
        return m.matcher;
    }

    public static RegexMatch fromMatcher(Matcher m) {
        if (m == null) {
            return null;
        }
        return new RegexMatch(m);
    }
}
