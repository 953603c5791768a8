/*
 * Holds a barcode layout's tunable settings as public fields with fixed defaults, on top of
 * DecodeSettings, together with protected left and right tables and maps that concrete subclasses
 * supply through the four abstract getters; the tables start null and the maps are not assigned
 * here.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

abstract class BarcodeLayoutBase extends DecodeSettings {
    protected ZebraCollection leftTable = null;
    protected ZebraCollection rightTable = null;
    protected ActiveSet<Integer, Integer> leftMap;
    protected ActiveSet<Integer, Integer> rightMap;
    public int minSize = 2;
    public int sizeStep = 1;
    public int digitCount = 6;
    public int codeWords = 12;
    public float fillRatio = 0.75f;
    public float thresholdRatio = 0.75f;
    public int startIndex = 0;
    public int endIndex = 0;
    public boolean reversed = false;
    public int shift = 0;
    public boolean enabled = true;
    public boolean checksumEnabled = true;
    public boolean useChecksum = true;
    public float widthScale = 1.5f;
    public float maxMargin = 5.0f;
    public float minMargin = 2.0f;
    public boolean inverted = false;

    public abstract ZebraCollection getLeftTable();

    public abstract ZebraCollection getRightTable();

    public abstract ActiveSet<Integer, Integer> getLeftMap();

    public abstract ActiveSet<Integer, Integer> getRightMap();

    /**
     * Runs after super(options), so these three values replace whatever the superclass constructor
     * put in those inherited fields.
     */
    protected BarcodeLayoutBase(DecodeOptions options) {
        super(options);
        this.minXDimension = 0.5f;
        this.maxRatio = 6.0f;
        this.scanEnabled = true;
        if (options == null) {
            return;
        }
    }

    /**
     * Skips those three assignments, leaving the inherited fields as the DecodeSettings
     * no-argument constructor sets them.
     */
    protected BarcodeLayoutBase() {
    }
}
