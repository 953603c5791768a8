/*
 * Maps known-color indices to names and ARGB values through two parallel arrays, NAMES and VALUES,
 * which must stay the same length and in the same order, since every lookup uses one index into
 * both. findByName turns text into an index, and getArgb and getKnownColorName turn an index back
 * into data. findKnownColor goes the other way, from an ARGB value to a color, by scanning VALUES.
 * getColors builds, once, a cached array with a Color2 for every index, made through
 * Color2.fromKnownColor. No index is range-checked, so one outside the arrays throws
 * ArrayIndexOutOfBoundsException.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

/**
 * The known colors by index: the system colors at 1..26, Transparent at 27, the web colors at
 * 28..167 in alphabetical order, and the further system colors at 168..174. Index 0 is unused.
 */
final class KnownColorTable {
    /**
     * These are indices into NAMES and VALUES, not ARGB values; BLACK, for example, picks the
     * entry "Black" at 35 in the alphabetical web-color run that starts at 28.
     */
    static final int BLACK = 35;
    static final int WHITE = 164;
    static final int LIGHT_GRAY = 95;

    /**
     * Index 0 is a placeholder so that real indices start at 1, and findByName starts its scan at
     * 1 so it never matches it. Inserting or removing a name shifts every later index, and the
     * same change must be made in VALUES and in the constants above.
     */
    private static final String[] NAMES = {
            "",
            "ActiveBorder", "ActiveCaption", "ActiveCaptionText", "AppWorkspace", "Control", "ControlDark",
            "ControlDarkDark", "ControlLight", "ControlLightLight", "ControlText", "Desktop", "GrayText",
            "Highlight", "HighlightText", "HotTrack", "InactiveBorder", "InactiveCaption",
            "InactiveCaptionText", "Info", "InfoText", "Menu", "MenuText", "ScrollBar", "Window",
            "WindowFrame", "WindowText", "Transparent", "AliceBlue", "AntiqueWhite", "Aqua", "Aquamarine",
            "Azure", "Beige", "Bisque", "Black", "BlanchedAlmond", "Blue", "BlueViolet", "Brown",
            "BurlyWood", "CadetBlue", "Chartreuse", "Chocolate", "Coral", "CornflowerBlue", "Cornsilk",
            "Crimson", "Cyan", "DarkBlue", "DarkCyan", "DarkGoldenrod", "DarkGray", "DarkGreen", "DarkKhaki",
            "DarkMagenta", "DarkOliveGreen", "DarkOrange", "DarkOrchid", "DarkRed", "DarkSalmon",
            "DarkSeaGreen", "DarkSlateBlue", "DarkSlateGray", "DarkTurquoise", "DarkViolet", "DeepPink",
            "DeepSkyBlue", "DimGray", "DodgerBlue", "Firebrick", "FloralWhite", "ForestGreen", "Fuchsia",
            "Gainsboro", "GhostWhite", "Gold", "Goldenrod", "Gray", "Green", "GreenYellow", "Honeydew",
            "HotPink", "IndianRed", "Indigo", "Ivory", "Khaki", "Lavender", "LavenderBlush", "LawnGreen",
            "LemonChiffon", "LightBlue", "LightCoral", "LightCyan", "LightGoldenrodYellow", "LightGray",
            "LightGreen", "LightPink", "LightSalmon", "LightSeaGreen", "LightSkyBlue", "LightSlateGray",
            "LightSteelBlue", "LightYellow", "Lime", "LimeGreen", "Linen", "Magenta", "Maroon",
            "MediumAquamarine", "MediumBlue", "MediumOrchid", "MediumPurple", "MediumSeaGreen",
            "MediumSlateBlue", "MediumSpringGreen", "MediumTurquoise", "MediumVioletRed", "MidnightBlue",
            "MintCream", "MistyRose", "Moccasin", "NavajoWhite", "Navy", "OldLace", "Olive", "OliveDrab",
            "Orange", "OrangeRed", "Orchid", "PaleGoldenrod", "PaleGreen", "PaleTurquoise", "PaleVioletRed",
            "PapayaWhip", "PeachPuff", "Peru", "Pink", "Plum", "PowderBlue", "Purple", "Red", "RosyBrown",
            "RoyalBlue", "SaddleBrown", "Salmon", "SandyBrown", "SeaGreen", "SeaShell", "Sienna", "Silver",
            "SkyBlue", "SlateBlue", "SlateGray", "Snow", "SpringGreen", "SteelBlue", "Tan", "Teal",
            "Thistle", "Tomato", "Turquoise", "Violet", "Wheat", "White", "WhiteSmoke", "Yellow",
            "YellowGreen", "ButtonFace", "ButtonHighlight", "ButtonShadow", "GradientActiveCaption",
            "GradientInactiveCaption", "MenuBar", "MenuHighlight"
    };

    /**
     * ARGB values in the same order as NAMES, one per index, with alpha in the top byte. getArgb
     * reads this array with no check, so both arrays must keep the same length.
     */
    private static final int[] VALUES = {
            0,
            0xFFB4B4B4, 0xFF99B4D1, 0xFF000000, 0xFFABABAB, 0xFFF0F0F0, 0xFFA0A0A0, 0xFF696969, 0xFFE3E3E3,
            0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFF6D6D6D, 0xFF3399FF, 0xFFFFFFFF, 0xFF0066CC, 0xFFF4F7FC,
            0xFFBFCDDB, 0xFF000000, 0xFFFFFFE1, 0xFF000000, 0xFFF0F0F0, 0xFF000000, 0xFFC8C8C8, 0xFFFFFFFF,
            0xFF646464, 0xFF000000, 0x00FFFFFF, 0xFFF0F8FF, 0xFFFAEBD7, 0xFF00FFFF, 0xFF7FFFD4, 0xFFF0FFFF,
            0xFFF5F5DC, 0xFFFFE4C4, 0xFF000000, 0xFFFFEBCD, 0xFF0000FF, 0xFF8A2BE2, 0xFFA52A2A, 0xFFDEB887,
            0xFF5F9EA0, 0xFF7FFF00, 0xFFD2691E, 0xFFFF7F50, 0xFF6495ED, 0xFFFFF8DC, 0xFFDC143C, 0xFF00FFFF,
            0xFF00008B, 0xFF008B8B, 0xFFB8860B, 0xFFA9A9A9, 0xFF006400, 0xFFBDB76B, 0xFF8B008B, 0xFF556B2F,
            0xFFFF8C00, 0xFF9932CC, 0xFF8B0000, 0xFFE9967A, 0xFF8FBC8F, 0xFF483D8B, 0xFF2F4F4F, 0xFF00CED1,
            0xFF9400D3, 0xFFFF1493, 0xFF00BFFF, 0xFF696969, 0xFF1E90FF, 0xFFB22222, 0xFFFFFAF0, 0xFF228B22,
            0xFFFF00FF, 0xFFDCDCDC, 0xFFF8F8FF, 0xFFFFD700, 0xFFDAA520, 0xFF808080, 0xFF008000, 0xFFADFF2F,
            0xFFF0FFF0, 0xFFFF69B4, 0xFFCD5C5C, 0xFF4B0082, 0xFFFFFFF0, 0xFFF0E68C, 0xFFE6E6FA, 0xFFFFF0F5,
            0xFF7CFC00, 0xFFFFFACD, 0xFFADD8E6, 0xFFF08080, 0xFFE0FFFF, 0xFFFAFAD2, 0xFFD3D3D3, 0xFF90EE90,
            0xFFFFB6C1, 0xFFFFA07A, 0xFF20B2AA, 0xFF87CEFA, 0xFF778899, 0xFFB0C4DE, 0xFFFFFFE0, 0xFF00FF00,
            0xFF32CD32, 0xFFFAF0E6, 0xFFFF00FF, 0xFF800000, 0xFF66CDAA, 0xFF0000CD, 0xFFBA55D3, 0xFF9370DB,
            0xFF3CB371, 0xFF7B68EE, 0xFF00FA9A, 0xFF48D1CC, 0xFFC71585, 0xFF191970, 0xFFF5FFFA, 0xFFFFE4E1,
            0xFFFFE4B5, 0xFFFFDEAD, 0xFF000080, 0xFFFDF5E6, 0xFF808000, 0xFF6B8E23, 0xFFFFA500, 0xFFFF4500,
            0xFFDA70D6, 0xFFEEE8AA, 0xFF98FB98, 0xFFAFEEEE, 0xFFDB7093, 0xFFFFEFD5, 0xFFFFDAB9, 0xFFCD853F,
            0xFFFFC0CB, 0xFFDDA0DD, 0xFFB0E0E6, 0xFF800080, 0xFFFF0000, 0xFFBC8F8F, 0xFF4169E1, 0xFF8B4513,
            0xFFFA8072, 0xFFF4A460, 0xFF2E8B57, 0xFFFFF5EE, 0xFFA0522D, 0xFFC0C0C0, 0xFF87CEEB, 0xFF6A5ACD,
            0xFF708090, 0xFFFFFAFA, 0xFF00FF7F, 0xFF4682B4, 0xFFD2B48C, 0xFF008080, 0xFFD8BFD8, 0xFFFF6347,
            0xFF40E0D0, 0xFFEE82EE, 0xFFF5DEB3, 0xFFFFFFFF, 0xFFF5F5F5, 0xFFFFFF00, 0xFF9ACD32, 0xFFF0F0F0,
            0xFFFFFFFF, 0xFFA0A0A0, 0xFFB9D1EA, 0xFFD7E4F2, 0xFFF0F0F0, 0xFF3399FF
    };

    /**
     * Built lazily by getColors and kept for the life of the class; it is null until the first
     * call.
     */
    private static Color2[] colors;

    private KnownColorTable() {
    }

    /**
     * One less than the table length, because index 0 holds no color.
     */
    static int getColorCount() {
        return NAMES.length - 1;
    }

    static int getArgb(int knownColor) {
        return VALUES[knownColor];
    }

    static String getKnownColorName(int knownColor) {
        return NAMES[knownColor];
    }

    /**
     * Worked through the ranges: 5 and 170 are system colors, while 27 (Transparent) and 100 are
     * not. Index 0 also passes the first test and so counts as a system color here.
     */
    static boolean isSystemColor(int knownColor) {
        return knownColor <= 26 || knownColor > 167;
    }

    /**
     * The index of the known color named name, ignoring case, or 0 where there is none.
     */
    static int findByName(String name) {
        // A linear, case-insensitive scan, so "black", "BLACK" and "Black" all give 35; if two
        // names matched, the lower index would win. Surrounding spaces are not stripped here, so
        // callers must trim first, as ColorNameParser does.
        for (int i = 1; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name))
                return i;
        }
        return 0;
    }

    /**
     * Synchronized so that concurrent first calls build the array only once; the field is assigned
     * only after every slot is filled, so no caller sees a half-built array.
     */
    static synchronized Color2[] getColors() {
        if (colors == null) {
            Color2[] result = new Color2[NAMES.length];
            for (int i = 0; i < result.length; i++)
                result[i] = i == 0 ? Color2.EMPTY : Color2.fromKnownColor(i);
            colors = result;
        }
        // The cached array itself is returned, not a copy, so a caller that writes into it changes
        // what every later caller sees.
        return colors;
    }

    /**
     * The first web color with the same ARGB value as color, or EMPTY where there is none.
     */
    static Color2 findKnownColor(Color2 color) {
        int argb = color.toArgb();
        // The scan covers Transparent at 27 and the web colors up to 167 and skips the system
        // colors at both ends, so a system color's value maps to a web color with the same value
        // or to EMPTY. When two entries in the range share a value, the lower index is returned.
        for (int i = 27; i <= 167; i++) {
            if (VALUES[i] == argb)
                return Color2.fromKnownColor(i);
        }
        return Color2.EMPTY;
    }
}
