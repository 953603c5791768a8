/*
 * Ends each line at the word break from findBreak or just past the next newline, whichever comes
 * first, and adds it as one run at x offset 0. An unbounded width skips breaking and takes the
 * whole line.
 */
package com.aspose.nodejs.barcode.internal.linebreak;

import com.aspose.nodejs.barcode.internal.textlayout.LayoutState;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;

/**
 * Breaks lines at word-wrap points.
 */
public class WrapStrategy extends BaseLayoutStrategy {

    public WrapStrategy(TextLayout2 layout, LayoutState state) {
        super(layout, state);
    }

    @Override
    public void apply() {
        int nl = state.text.indexOf(state.newline, state.runStart);

        if (widthUnbounded()) {
            if (nl == -1) {
                state.position = state.text.length();
            } else {
                state.position = nl + 1;
            }
            state.addRun(state.runStart, state.position, 0);
        } else {
            int breakAt = findBreak(state);
            if (nl == -1) {
                state.position = breakAt;
            } else {
                // A break exactly at the newline ends the line past it: with the newline at 5, a
                // break at 3 gives 3, and a break at 5 or 7 gives 6.
                state.position = breakAt < nl ? breakAt : nl + 1;
            }
            state.addRun(state.runStart, state.position, 0);
        }
    }

    @Override
    protected int breakIndex(LayoutState state) {
        return fitLine(state);
    }
}
