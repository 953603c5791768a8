/*
 * Shared line-breaking logic for the strategies in this package. Each strategy works on a
 * LayoutState, measures text through a TextLayout2, and emits runs via addRun. The width limit is
 * fixed once in the constructor: Integer.MAX_VALUE when the state width is unbounded, otherwise
 * the larger of the scaled width and the widest single character. Subclasses supply breakIndex,
 * usually fitLine or fitWithTabs, and findBreak moves that raw index to a word boundary and past
 * trailing whitespace.
 */
package com.aspose.nodejs.barcode.internal.linebreak;

import com.aspose.nodejs.barcode.internal.textlayout.LayoutState;
import com.aspose.nodejs.barcode.internal.textlayout.LayoutStrategy;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;
import com.aspose.nodejs.barcode.internal.math.CharUtils;

/**
 * Abstract base strategy with line-breaking logic.
 */
public abstract class BaseLayoutStrategy implements LayoutStrategy {

    private TextLayout2 layout;
    protected LayoutState state;
    protected float limit = -1;

    protected BaseLayoutStrategy(TextLayout2 layout, LayoutState state) {
        this.layout = layout;
        this.state = state;
        // Must stay after the state assignment, because initialLimit calls widthUnbounded, which
        // reads this.state.
        this.limit = initialLimit(state);
    }

    protected int findBreak(LayoutState s) {
        int breakAt = breakIndex(s);

        // A raw index at or past the end means the rest of the text fits, so there is nothing to
        // adjust.
        if (breakAt >= s.text.length()) {
            return breakAt;
        }

        // When fitsWithin(true) is false, the raw index is used as is, without moving to a word
        // boundary.
        if (!layout.fitsWithin(true)) {
            return breakAt;
        }

        int i = breakAt;
        // Back up to the start of the current word unless breaking inside words is allowed
        if (!isCharacterWrap() && !CharUtils.isWhiteSpace(s.text.charAt(i))) {
            while (i > s.runStart && isNonSpace(s.text, i - 1)) {
                i--;
            }
        }

        // If backing up reached runStart, one word fills the whole line, so the raw index is kept
        // and the word is split instead of yielding an empty line. For example, "ab cd" from 0
        // with raw index 4 backs up to 3.
        if (i > s.runStart) {
            breakAt = i;
        }

        // Whitespace at the break stays on this line: raw index 2, on the space of "ab cd",
        // returns 3, so the next line starts at "cd".
        if (CharUtils.isWhiteSpace(s.text.charAt(breakAt))) {
            breakAt += 1;
        }

        return breakAt;
    }

    protected abstract int breakIndex(LayoutState state);

    protected int fitLine(LayoutState s) {
        float remaining = limit;
        return layout.measureAt(s.runStart, remaining);
    }

    /**
     * Walks tab-separated chunks up to the next newline, each tab jumping to its stop, and returns
     * where the line must end. For example, with stops {40}, limit 100 and "ab\tcd" where "ab" is
     * 20 wide, the tab reaches x 40 and "cd" is fitted into the remaining 60.
     */
    protected int fitWithTabs(LayoutState s) {
        int end = s.text.indexOf(s.newline, s.runStart);
        if (end == -1) {
            end = s.text.length();
        }

        int tabIndex = 0;
        float curWidth = 0;
        float limitVal = limit;
        int runStart = s.runStart;

        while (true) {
            int tabStart = s.text.indexOf("\t", runStart);
            if (tabStart == -1 || tabStart >= end) {
                return fitRemaining(runStart, curWidth, limitVal);
            }

            if (tabStart == runStart) {
                float nextPos = tabStopPosition(s, tabIndex++);
                curWidth = Math.max(curWidth, nextPos);
            } else {
                float chunkWidth = layout.measureRange(runStart, tabStart);
                if (curWidth + chunkWidth > limitVal) {
                    return fitRemaining(runStart, curWidth, limitVal);
                }
                float nextPos = tabStopPosition(s, tabIndex++);
                curWidth = Math.max(curWidth + chunkWidth, nextPos);
            }

            // A tab stop beyond the limit ends the line just after that tab.
            if (curWidth > limitVal) {
                return tabStart + 1;
            }

            runStart = tabStart + 1;
        }
    }

    private int fitRemaining(int startIndex, float curWidth, float limitVal) {
        float remainingWidth = limitVal - curWidth;
        return layout.measureAt(startIndex, remainingWidth);
    }

    /**
     * Stops are cumulative from indent, with the last one repeating: indent 10 and stops {50, 20}
     * give 60, 80 and 100 for tab indexes 0, 1 and 2. tabStops must not be empty.
     */
    protected float tabStopPosition(LayoutState s, int tabIndex) {
        float position = s.indent;
        for (int i = 0; i <= tabIndex; i++) {
            if (i >= s.tabStops.length) {
                position += s.tabStops[s.tabStops.length - 1];
            } else {
                position += s.tabStops[i];
            }
        }
        return position;
    }

    /**
     * length is an end index. The range [runStart, length) is split at each tab into runs placed
     * at the running x offset, so consecutive tabs add no run but still advance to later stops.
     */
    protected void addTabRuns(int length) {
        int runStart = state.runStart;
        int tabIndex = 0;
        float curWidth = 0;
        int start = state.text.indexOf("\t", state.runStart);

        while (start != -1 && start < length) {
            if (runStart < start) {
                state.addRun(runStart, start, curWidth);
                curWidth = Math.max(tabStopPosition(state, tabIndex),
                        curWidth + layout.measureRange(runStart, start));
            } else {
                curWidth = Math.max(tabStopPosition(state, tabIndex), curWidth);
            }
            runStart = start + 1;
            start = state.text.indexOf("\t", runStart);
            tabIndex++;
        }

        if (runStart < length) {
            state.addRun(runStart, length, curWidth);
        }
    }

    private float initialLimit(LayoutState s) {
        if (widthUnbounded()) {
            return Integer.MAX_VALUE;
        }
        // Taking the widest single character keeps the limit at least as wide as any character,
        // even when the requested width is smaller.
        return Math.max(layout.getScaledWidth(s.width), maxCharWidth(s));
    }

    private float maxCharWidth(LayoutState s) {
        float max = 0;
        for (int i = 0; i < s.text.length(); i++) {
            // Measures every character of the whole text, not just the current line.
            max = Math.max(max, layout.measureRange(i, i + 1));
        }
        return max;
    }

    /**
     * A width of 0, NaN, infinity or Integer.MAX_VALUE means there is no width limit.
     */
    protected boolean widthUnbounded() {
        return state.width == 0
                || Float.isNaN(state.width)
                || Float.isInfinite(state.width)
                || state.width == Integer.MAX_VALUE;
    }

    private boolean heightUnbounded() {
        return state.height == 0
                || Float.isNaN(state.height)
                || Float.isInfinite(state.height)
                || state.height == Integer.MAX_VALUE;
    }

    private boolean isNonSpace(String s, int index) {
        return !CharUtils.isWhiteSpace(s.charAt(index));
    }

    /**
     * A null options object makes each of these flags read as false.
     */
    protected boolean isLineLimit() {
        return state.options != null && state.options.isLineLimit();
    }

    protected boolean isNoWrap() {
        return state.options != null && state.options.isNoWrap();
    }

    protected boolean isCharacterWrap() {
        return state.options != null && state.options.isCharacterWrap();
    }
}
