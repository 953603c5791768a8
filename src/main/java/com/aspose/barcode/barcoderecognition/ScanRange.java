/*
 * Holds an on/off flag and an integer min/max pair. The constructor starts both bounds at the same
 * RangeDefaults value. The setters accept any values and never check that min is at most max.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.ranges.RangeDefaults;

public class ScanRange {
    private boolean enabled;
    private int minValue;
    private int maxValue;

    ScanRange(boolean enabled) {
        setEnabled(enabled);
        setMinValue(RangeDefaults.defaultValue());
        setMaxValue(RangeDefaults.defaultValue());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int value) {
        minValue = value;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int value) {
        maxValue = value;
    }
}
