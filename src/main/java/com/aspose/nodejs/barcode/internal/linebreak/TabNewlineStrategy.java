/*
 * Newline strategy with tab stops. It defers to NewlineStrategy only when the next tab lies past
 * the next newline. Otherwise position moves just past the newline, or to the text end, and the
 * line is split into tab runs, cut earlier at the wrap break when wrapping is on.
 */
package com.aspose.nodejs.barcode.internal.linebreak;

import com.aspose.nodejs.barcode.internal.textlayout.LayoutState;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;

/**
 * Extends NewlineStrategy with tab support.
 */
public class TabNewlineStrategy extends NewlineStrategy {

    public TabNewlineStrategy(TextLayout2 layout, LayoutState state) {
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
        } else {
            state.position = Math.min(nl + 1, state.text.length());
            if (isNoWrap() || widthUnbounded()) {
                addTabRuns(state.position);
            } else {
                // Only the added runs are shortened by the wrap break; position stays just past
                // the newline.
                addTabRuns(Math.min(findBreak(state), state.position));
            }
        }
    }

    @Override
    protected int breakIndex(LayoutState state) {
        return fitWithTabs(state);
    }
}
