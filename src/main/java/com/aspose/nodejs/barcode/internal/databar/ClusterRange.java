package com.aspose.nodejs.barcode.internal.databar;

/**
 * One group of DataBar Expanded symbol character values: the values from minValue to maxValue,
 * the value offset of the group, the modules and widest element of the odd and the even
 * elements, and how many odd and even width combinations the group has. A value splits into an
 * odd and an even combination number.
 */
public class ClusterRange {
    public final int group;
    public final int minValue;
    public final int maxValue;
    public final int offset;
    public final int oddModules;
    public final int evenModules;
    public final int oddMaxWidth;
    public final int evenMaxWidth;
    public final int oddCount;
    public final int evenCount;

    public ClusterRange(int group, int minValue, int maxValue, int offset, int oddModules, int evenModules,
            int oddMaxWidth, int evenMaxWidth, int oddCount, int evenCount) {
        this.group = group;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.offset = offset;
        this.oddModules = oddModules;
        this.evenModules = evenModules;
        this.oddMaxWidth = oddMaxWidth;
        this.evenMaxWidth = evenMaxWidth;
        this.oddCount = oddCount;
        this.evenCount = evenCount;
    }

    public int oddValue(int value) {
        return (value - offset) / evenCount;
    }

    public int evenValue(int value) {
        return (value - offset) % evenCount;
    }
}
