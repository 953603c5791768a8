/*
 * Hands out a fallback font for each generic family type, created by a fixed name on first request
 * and then cached. Type 0 gets a serif face, type 1 a sans-serif face, and any other value a
 * monospace face.
 */
package com.aspose.nodejs.barcode.internal.fonts3;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;

import java.util.HashMap;

public class FallbackFonts {
    private static HashMap<Integer, FontFamily> fallbackFonts = new HashMap<Integer, FontFamily>(3);

    public static FontFamily getFallbackFont(int type) {
        // The map is keyed by the raw type, so types 2, 3 and -1 each get their own cached entry
        // for the same monospace name.
        if (!fallbackFonts.containsKey(type)) {
            fallbackFonts.put(type, createFallbackFont(type));
        }
        return fallbackFonts.get(type);
    }

    /// Creates the family with a fixed name for the given generic family slot.
    private static FontFamily createFallbackFont(int type) {
        switch(type) {
            case 0:    return FontUtils.tryCreateFont("Times New Roman");
            case 1:  return FontUtils.tryCreateFont("Microsoft Sans Serif");
            default:
                return FontUtils.tryCreateFont("Courier New");
        }
    }
}
