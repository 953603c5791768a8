package com.aspose.nodejs.barcode.internal.databar;

/**
 * Stores the given widths array itself, not a copy.
 */
class SymbolPattern {
    public int value;
    public boolean inverted;
    public int[] widths;

    public SymbolPattern(int value, boolean inverted, int[] widths) {
        this.value = value;
        this.inverted = inverted;
        this.widths = widths;
    }
}
