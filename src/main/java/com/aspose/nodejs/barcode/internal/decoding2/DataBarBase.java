/*
 * Abstract settings base that declares getters for outer and inner pattern collections and lookup
 * tables, and keeps them in protected fields for subclasses to fill. It also carries default
 * ratio, width, height and tolerance values.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

abstract class DataBarBase extends DecodeSettings {

    public  abstract ZebraCollection getOuterPattern(); 
    public  abstract ZebraCollection getInnerPattern();
    public  abstract ActiveSet<Integer, Integer> getOuterTable();
    public  abstract ActiveSet<Integer, Integer> getInnerTable();

    protected ZebraCollection outerPattern = null;
    protected ZebraCollection innerPattern = null;
    protected ActiveSet<Integer, Integer> outerTable;
    protected ActiveSet<Integer, Integer> innerTable;

    public float leftRatio = 0.7f, rightRatio = 0.7f;
    public int leftWidth = 6, rightWidth = 6;
    public float heightRatio = 0.0f, tolerance = 2.0f;

    protected DataBarBase() {
    }

    /**
     * The three overrides are applied whether or not options is null, and after the DecodeSettings
     * constructor, so they replace whatever it set.
     */
    protected DataBarBase(DecodeOptions options) {
        super(options);
        minXDimension = 0.7f;
        maxRatio = 4.0f;
        scanEnabled = false;
        if (options == null) {
            return;
        }
    }
}
