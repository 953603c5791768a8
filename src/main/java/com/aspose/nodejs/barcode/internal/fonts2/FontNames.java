/*
 * Holds only constant, package-private arrays of family names, one per script or character block,
 * with no logic of its own. Code in this package reads the arrays directly, so the position of an
 * entry decides which installed family is preferred, and Windows families are listed ahead of
 * Linux ones in each array.
 */
package com.aspose.nodejs.barcode.internal.fonts2;

/**
 * Font family names tried, in order, for each script block by FontFallback: the families that
 * Windows ships for the script, then the free families that Linux systems commonly carry.
 * knownFamilies are the symbol fonts whose glyphs sit at 0xF000 plus the character code.
 */
final class FontNames {
    /**
     * Not a fallback order like the other arrays but a set of names; adding a family here declares
     * that its glyphs sit in the 0xF000 page.
     */
    static final String[] knownFamilies = {"Symbol", "Wingdings", "Wingdings 2", "Wingdings 3", "Webdings", "Marlett"};

    /**
     * The Windows Chinese and Japanese families come before the two Linux families, so on a
     * machine with both kinds a Windows face is chosen.
     */
    static final String[] cjkFonts = {"SimSun", "MS Gothic", "MS Mincho", "Microsoft YaHei", "Noto Sans CJK SC", "WenQuanYi Zen Hei"};
    static final String[] extraFonts = {"Arial Unicode MS", "Noto Sans", "DejaVu Sans"};
    static final String[] arabicFonts = {"Arial", "Tahoma", "Times New Roman", "Noto Sans Arabic", "DejaVu Sans"};
    static final String[] thaiFonts = {"Tahoma", "Leelawadee UI", "Angsana New", "Noto Sans Thai"};
    static final String[] hindiFonts = {"Mangal", "Nirmala UI", "Aparajita", "Noto Sans Devanagari", "Lohit Devanagari"};
    static final String[] tamilFonts = {"Latha", "Nirmala UI", "Noto Sans Tamil", "Lohit Tamil"};
    static final String[] teluguFonts = {"Gautami", "Nirmala UI", "Noto Sans Telugu", "Lohit Telugu"};
    static final String[] tibetanFonts = {"Microsoft Himalaya", "Noto Serif Tibetan", "Jomolhari"};
    static final String[] mongolianFonts = {"Mongolian Baiti", "Noto Sans Mongolian"};
    static final String[] ethiopicFonts = {"Nyala", "Ebrima", "Noto Sans Ethiopic", "Abyssinica SIL"};
    static final String[] syriacFonts = {"Estrangelo Edessa", "Segoe UI Historic", "Noto Sans Syriac"};
    static final String[] thaanaFonts = {"MV Boli", "Noto Sans Thaana"};
    static final String[] armenianFonts = {"Sylfaen", "Segoe UI", "Noto Sans Armenian", "DejaVu Sans"};
    static final String[] georgianFonts = {"Sylfaen", "Segoe UI", "Noto Sans Georgian", "DejaVu Sans"};
    static final String[] superscriptFonts = {"Cambria Math", "Segoe UI", "DejaVu Sans"};
    /**
     * Same entries as superscriptFonts, but a separate array, so editing one list leaves the other
     * unchanged.
     */
    static final String[] subscriptFonts = {"Cambria Math", "Segoe UI", "DejaVu Sans"};
    static final String[] laoFonts = {"DokChampa", "Leelawadee UI", "Noto Sans Lao"};
    static final String[] khmerFonts = {"DaunPenh", "Khmer UI", "Leelawadee UI", "Noto Sans Khmer"};
    /**
     * thaiFonts without Angsana New.
     */
    static final String[] thaiExtraFonts = {"Tahoma", "Leelawadee UI", "Noto Sans Thai"};
    static final String[] hiraganaFonts = {"MS Gothic", "Meiryo", "Yu Gothic", "Noto Sans CJK JP"};
    /**
     * Same entries as hiraganaFonts, held in an array of its own.
     */
    static final String[] katakanaFonts = {"MS Gothic", "Meiryo", "Yu Gothic", "Noto Sans CJK JP"};
    static final String[] yiFonts = {"Microsoft Yi Baiti", "Noto Sans Yi"};
    static final String[] cherokeeFonts = {"Plantagenet Cherokee", "Gadugi", "Noto Sans Cherokee"};
    static final String[] canadianAboriginalFonts = {"Euphemia", "Gadugi", "Noto Sans Canadian Aboriginal"};
    static final String[] hangulJamoFonts = {"Gulim", "Malgun Gothic", "Batang", "Noto Sans CJK KR", "UnDotum"};
    static final String[] fullwidthFonts = {"MS Gothic", "SimSun", "Noto Sans CJK JP"};
    static final String[] bengaliFonts = {"Vrinda", "Nirmala UI", "Noto Sans Bengali", "Lohit Bengali"};
    static final String[] gujaratiFonts = {"Shruti", "Nirmala UI", "Noto Sans Gujarati", "Lohit Gujarati"};
    static final String[] kannadaFonts = {"Tunga", "Nirmala UI", "Noto Sans Kannada", "Lohit Kannada"};
    static final String[] malayalamFonts = {"Kartika", "Nirmala UI", "Noto Sans Malayalam", "Lohit Malayalam"};
    static final String[] oriyaFonts = {"Kalinga", "Nirmala UI", "Noto Sans Oriya", "Lohit Odia"};
    static final String[] sinhalaFonts = {"Iskoola Pota", "Nirmala UI", "Noto Sans Sinhala", "LKLUG"};
    /**
     * Symbol and emoji families, for characters outside the Basic Multilingual Plane, which a Java
     * String holds as surrogate pairs.
     */
    static final String[] highAndLowSurrogatesFonts = {"Segoe UI Symbol", "Segoe UI Emoji", "Noto Sans Symbols2", "Noto Color Emoji"};
    /**
     * Same entries as hangulJamoFonts; editing one list does not change the other.
     */
    static final String[] hangulSyllablesFonts = {"Gulim", "Malgun Gothic", "Batang", "Noto Sans CJK KR", "UnDotum"};
    static final String[] mathematicalOperatorsFonts = {"Cambria Math", "Segoe UI Symbol", "DejaVu Sans", "Noto Sans Math"};
    static final String[] latinFonts = {"Arial", "Times New Roman", "Liberation Sans", "DejaVu Sans"};
    static final String[] defaultFonts = {"Arial Unicode MS", "Segoe UI", "Noto Sans", "DejaVu Sans"};

    /**
     * Private, so the holder is never instantiated and its arrays are reached only statically.
     */
    private FontNames() {
    }
}
