/*
 * Wrapping strategy that lays lines out with tab stops. It defers to WrapStrategy only when the
 * next tab lies beyond the next newline. Otherwise, including when no further tab exists, the line
 * ends at the wrap break or just past the newline, is clamped to the text length, and is split
 * into tab runs.
 */
package com.aspose.nodejs.barcode.internal.linebreak;

import com.aspose.nodejs.barcode.internal.textlayout.LayoutState;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;

/**
 * Extends WrapStrategy with tab support.
 */
public class TabAwareStrategy extends WrapStrategy {

    public TabAwareStrategy(TextLayout2 layout, LayoutState state) {
        super(layout, state);
    }

    @Override
    public void apply() {
        int nl = state.text.indexOf(state.newline, state.runStart);
        if (nl == -1) {
            nl = state.text.length();
        }

        int tab = state.text.indexOf("\t", state.runStart);
        if (tab > nl) {
            super.apply();
        } else if (widthUnbounded()) {
            // The clamp matters when no newline follows: nl is then the text length, and nl + 1
            // would run past it.
            state.position = Math.min(nl + 1, state.text.length());
            addTabRuns(state.position);
        } else {
            int breakAt = findBreak(state);
            state.position = Math.min(breakAt, nl + 1);
            state.position = Math.min(state.position, state.text.length());
            addTabRuns(state.position);
        }
    }

    @Override
    protected int breakIndex(LayoutState state) {
        return fitWithTabs(state);
    }
}
