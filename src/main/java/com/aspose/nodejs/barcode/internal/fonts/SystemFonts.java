/*
 * Builds the map of installed font families once, when the class is loaded, using root-locale
 * names. Every caller gets the same mutable map instance.
 */
package com.aspose.nodejs.barcode.internal.fonts;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Locale;
import java.util.Map;

public final class SystemFonts
{
    private static Map<String, Font[]> fontMap = null;

    public static Map<String, Font[]> getFontMap()
    {
        return fontMap;
    }

    static
    {
        fontMap = FontUtils.loadFontMap(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT));
    }
}
