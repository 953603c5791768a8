package com.aspose.nodejs.barcode.internal.rendering;

/**
 * Switches for text measuring: when set, text that is not plain is always measured glyph by
 * glyph. Both are off unless the program sets them.
 */
public final class RenderingFlags {
    public static boolean forceTextMeasurer = false;
    public static boolean forceGlyphMeasurer = false;

    private RenderingFlags() {
    }
}
