/*
 * Ends each line just past the next newline, or at the end of the text, and adds it as one run at
 * x offset 0. When wrapping is on and the width is bounded, the word break from findBreak cuts the
 * run earlier if it comes first.
 */
package com.aspose.nodejs.barcode.internal.linebreak;

import com.aspose.nodejs.barcode.internal.textlayout.LayoutState;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;

/**
 * Breaks lines at newline characters, wrapping at the width limit unless wrapping is off.
 */
public class NewlineStrategy extends BaseLayoutStrategy {

    public NewlineStrategy(TextLayout2 layout, LayoutState state) {
        super(layout, state);
    }

    @Override
    public void apply() {
        int nl = state.text.indexOf(state.newline, state.runStart);
        if (nl == -1) {
            state.position = state.text.length();
        } else {
            state.position = nl + 1;
        }

        if (isNoWrap() || widthUnbounded()) {
            state.addRun(state.runStart, state.position, 0);
        } else {
            // position keeps the newline-based end even when the run is cut shorter here.
            int pos = Math.min(findBreak(state), state.position);
            state.addRun(state.runStart, pos, 0);
        }
    }

    @Override
    protected int breakIndex(LayoutState state) {
        return fitLine(state);
    }
}
