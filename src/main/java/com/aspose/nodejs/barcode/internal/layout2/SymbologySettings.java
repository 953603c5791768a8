/*
 * Mutable holder for four per-symbology values, a digit count and three flags, read and written
 * through plain getters and setters. SymbologySettingsFactory creates and fills one for each
 * encode type.
 */
package com.aspose.nodejs.barcode.internal.layout2;

/**
 * Holds per-symbology settings.
 */
public class SymbologySettings {
    /**
     * Fields start at Java defaults, 0 and false, so any value a caller never sets reads back as
     * that default.
     */
    private int digits;
    private boolean checksum;
    private boolean showText;
    private boolean addendum;

    /**
     * Expected number of digits.
     */
    public int getDigits() {
        return digits;
    }

    /**
     * Expected number of digits.
     */
    public void setDigits(int value) {
        digits = value;
    }

    public boolean getChecksum() {
        return checksum;
    }

    public void setChecksum(boolean value) {
        checksum = value;
    }

    public boolean getShowText() {
        return showText;
    }

    public void setShowText(boolean value) {
        showText = value;
    }

    public boolean getAddendum() {
        return addendum;
    }

    public void setAddendum(boolean value) {
        addendum = value;
    }
}
