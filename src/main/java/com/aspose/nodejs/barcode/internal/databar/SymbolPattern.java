package com.aspose.nodejs.barcode.internal.databar;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

/**
 * Stores the given widths array itself, not a copy.
 */
public class SymbolPattern {
    public int value;
    public boolean inverted;
    public int[] widths;

    public SymbolPattern(int value, boolean inverted, int[] widths) {
        this.value = value;
        this.inverted = inverted;
        this.widths = widths;
    }

    // A copy, so that reversing it leaves the pattern alone.
    public IntList getWidths() {
        return new IntList(widths);
    }
}
