/*
 * Public static pass-throughs that let code outside this package read package-private values of
 * BarcodeSettings and a CaptionSettings label; most results follow the settings' current encode
 * type.
 */
package com.aspose.barcode.generation;

import java.awt.Color;

/**
 This BarcodeSettingsAccessors class is designed for private accessors to regular BarcodeSettings.
 */
public class BarcodeSettingsAccessors {
    public static MarginSettings getBackgroundPalette(BarcodeSettings b) {
        return b.getBackgroundPalette();
    }
    public static MarginSettings getForegroundPalette(BarcodeSettings b) {
        return b.getForegroundPalette();
    }
    /**
     * Gives 0 unless the encode type is POSTNET, PLANET or AUSTRALIA_POST.
     */
    public static int getQuietZoneWidth(BarcodeSettings b) {
        return b.getQuietZoneWidth();
    }
    /**
     * Returns a new Color built from the RGB int, so it is always opaque.
     */
    public static Color getForeColor(BarcodeSettings b) {
        return b.getForeColor();
    }
    public static FlagSetting getLayoutSettings(BarcodeSettings b){
        return b.getLayoutSettings();
    }
    public static float getSymbolScale(BarcodeSettings b){
        return b.getSymbolScale();
    }
    public static int getSymbolWidth(BarcodeSettings b){
        return b.getSymbolWidth();
    }
    public static String getText(CaptionSettings captionSettings){
        return captionSettings.getLabel();
    }
    /**
     * Despite the name, this is the column count for the encode type.
     */
    public static int getLeftMargin(BarcodeSettings b){
        return b.getLeftMargin();
    }
    /**
     * Despite the name, this is the row count, or 0 for unlisted types.
     */
    public static int getRightMargin(BarcodeSettings b){
        return b.getRightMargin();
    }

}
