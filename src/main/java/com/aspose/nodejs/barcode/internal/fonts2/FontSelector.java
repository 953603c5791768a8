/*
 * Resolves a font family for a generic font index by running a chain of sources chosen by
 * platform, each consulted only when the previous one returned null. Windows and unmatched
 * platforms start with FallbackFonts, platform 4 starts with LinuxGenericFamilyHelper, and
 * platforms 6 and 7 start directly with FontResolver. Every chain then tries FontResolver and
 * GenericFontSlots in that order. The last step creates a Java logical family, which can still
 * give null.
 */
package com.aspose.nodejs.barcode.internal.fonts2;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.fonts3.FallbackFonts;
import com.aspose.nodejs.barcode.internal.fonts3.GenericFontSlots;
import com.aspose.nodejs.barcode.internal.fonts3.LinuxGenericFamilyHelper;
import com.aspose.nodejs.barcode.internal.math.Environment;

/**
 * Picks a font family for a generic font index depending on the platform.
 */
public class FontSelector {
    /**
    * Resolves a font family for the given index, trying a platform-dependent
    * chain of sources before falling back to a generic Java family.
    *
    * @param style The font index.
    * @return the resolved font family, or null
    */
    public static FontFamily createFont(int style) {
        FontFamily family = null;
        if (Environment.isWindows) {
            family = resolveFont(style);
        } else if (Environment.getPlatformInfo().getPlatform() == 4) {
            family = resolveFontPlatform(style);
        } else if (Environment.getPlatformInfo().getPlatform() == 6
                || Environment.getPlatformInfo().getPlatform() == 7) {
            family = resolveFontAlt(style);
        } else {
            family = resolveFont(style);
        }

        return family;
    }
    
    private static FontFamily resolveFont(int style) {
        FontFamily family = FallbackFonts.getFallbackFont(style);
        if (family == null) {
            family = FontResolver.resolve(style);
        }
        if (family == null) {
            family = GenericFontSlots.getFont(style);
        }
        if (family != null) {
            return family;
        }
        return createGenericFont(style);
    }
    
    private static FontFamily resolveFontAlt(int style) {
        FontFamily family = FontResolver.resolve(style);
        if (family == null) {
            family = GenericFontSlots.getFont(style);
        }
        if (family != null) {
            return family;
        }
        return createGenericFont(style);
    }
    
    private static FontFamily resolveFontPlatform(int style) {
        FontFamily family = LinuxGenericFamilyHelper.getGenericFamily(style);
        if (family == null) {
            family = FontResolver.resolve(style);
        }
        if (family == null) {
            family = GenericFontSlots.getFont(style);
        }
        if (family != null) {
            return family;
        }
        return createGenericFont(style);
    }
    
    private static FontFamily createGenericFont(int style) {
        String defaultFamilyName;
        // Index 0 gives Serif, 1 gives SansSerif, and any other value, including negatives, gives
        // Monospaced.
        switch (style) {
            case 0: defaultFamilyName = "Serif"; break;
            case 1: defaultFamilyName = "SansSerif"; break;
            default: defaultFamilyName = "Monospaced"; break;
        }
        // tryCreateFont turns any exception into null, so createFont can return null and its
        // caller must handle that.
        return FontUtils.tryCreateFont(defaultFamilyName);
    }
}
