package com.aspose.nodejs.barcode.internal.config;

/**
 * Process-wide settings of metafile reading.
 */
public final class MetafileSettings {
    /**
     * When set, a WMF with neither a placeable nor a clipboard header reports 72 dpi instead of
     * its logical units per inch. Off by default.
     */
    public static boolean fixedDpiForHeaderless = false;

    private MetafileSettings() {
    }
}
