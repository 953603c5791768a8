package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Settings for ITF14 barcodes
 */
public class ITF14Settings {
    private int quietZoneCoef;
    private Measurement bar;
    private ITF14BorderType borderType = ITF14BorderType.NONE;


    /**
     * Package-private, so instances are created inside this package. The border type starts at
     * NONE and the coefficient at 0.
     */
    ITF14Settings() {
    }

    /**
     * Gets bar representing defaults for bars and space colors and widths
     */
    public Measurement getBar() {
        return this.bar;
    }

    /**
     * Sets  bar representing defaults for bars and space colors and widths
     */
    public void setBar(Measurement value) {
        this.bar = value;
    }


    public ITF14BorderType getBorderType() {
        return borderType;
    }

    public void setBorderType(ITF14BorderType borderType) {
        this.borderType = borderType;
    }


    /**
     * Coefficient for each side of quietzone.
     */
    public int getQuietZoneCoef() {
        return this.quietZoneCoef;
    }


    /**
     * Values below 10 throw and keep the old value, so after any successful set the coefficient is
     * at least 10.
     */
    public void setQuietZoneCoef(int value) {
        if (value >= 10) {
            this.quietZoneCoef = value;
        } else {
            throw new IllegalArgumentException("QuietZoneCoef could not be less than 10.");
        }
    }


    public String toString() {
        return StringUtil.format("{0}; {1}; {2}", new Object[]{TypeUtil.box(getBorderType()), getBar(), TypeUtil.boxInt(getQuietZoneCoef())});
    }


    /**
     * The bar is dereferenced directly, so it must be set before hashing. A null border type also
     * throws here.
     */
    int computeHash() {
        int n = -2062538406;
        n = n * -1521134295 + getBar().hashCode();
        n = n * -1521134295 + getBorderType().hashCode();
        return n * -1521134295 + IntFormatter.hash(getQuietZoneCoef());
    }
}
