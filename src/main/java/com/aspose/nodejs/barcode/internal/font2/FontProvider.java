package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public abstract class FontProvider {
    /**
     * Resolution order is: the requested family, then fallbackFontFamily if it is not empty, then
     * the default typeface for the style, then any typeface. Never returns null. Throws
     * InvalidOperationException only when all four steps fail.
     */
    public final FontFace getTypeface(String familyName, int style, String fallbackFontFamily) {
        FontFace typeface = findTypeface(familyName, style);

        if (typeface == null && !StringUtil.isNullOrEmpty(fallbackFontFamily))
            typeface = findTypeface(fallbackFontFamily, style);

        if (typeface == null)
            typeface = findFallback(style);

        if (typeface == null)
            typeface = findAny();

        if (typeface == null)
            throw new InvalidOperationException("Cannot find any fonts installed on the system.");

        return typeface;
    }

    /**
     * Tries to locate a typeface with the given name and the given style mask.
     *
     * @param familyName The family name string.
     * @param style The style bit mask.
     * @return An instance of FontFace or null if there no matching typeface.
     */
    public abstract FontFace findTypeface(java.lang.String familyName, int style);

    /**
     * Tries to find a font family with the given name.
     *
     * @param familyName The family name string.
     * @return An instance of FontFamily or null if there is no matching family.
     */
    public abstract FontFamily findFamily(java.lang.String familyName);

    /**
     * Locates a default typeface that has the given style mask.
     *
     * @param style The style mask value.
     * @return An instance of FontFace or null if there is no matching typeface.
     */
    public abstract FontFace findFallback(int style);

    /**
     * This method tries to locate any font installed on the system.
     *
     * @return An instance of FontFace or null if there are no fonts installed.
     */
    public abstract FontFace findAny();
}
