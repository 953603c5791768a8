/*
 * Keeps, for each Unicode script block, an ordered list of candidate fallback fonts, plus a table
 * of code point ranges that decides which block a character belongs to. A single lazily built
 * instance holds two parallel tables: font names per block, read from FontNames, and the Font
 * objects loaded from them through the static provider. Loading checks each named font against one
 * sample code point per range. When no listed font qualifies, it searches every provider family
 * for one that covers all samples. Changing or resetting the provider discards the instance, so
 * the next getInstance call rebuilds both tables with the new provider.
 */
package com.aspose.nodejs.barcode.internal.fonts2;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.font.FontCatalog;
import com.aspose.nodejs.barcode.internal.font.FontProvider;
import com.aspose.nodejs.barcode.internal.graphics.StringNormalizer;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Font fallback manager with Unicode block-based font chains.
 *
 * <p>When a font cannot display a character (canDisplay() returns false),
 * this supplies ordered fallback font chains per Unicode block with
 * per-block scale factors.</p>
 *
 * @see FontUtils
 */
public class FontFallback {
    /**
     * Source of fonts for loadFonts and findFonts. It is read only while an instance is being
     * built, so a new value takes effect through the instance reset in setProvider and
     * resetProvider.
     */
    private static FontProvider provider = new FontCatalog();
    /**
     * Cached instance; null means the next getInstance call builds a new one and loads every
     * block's fonts.
     */
    private static FontFallback instance = null;

    /**
     * Per-block size multipliers read by getScaleFactor; as constructed here it has no entries, so
     * getScaleFactor returns 1.0f for every block.
     */
    private Map<UnicodeBlock, Float> scaleFactors = null;
    /**
     * Rows are indexed by UnicodeBlock ordinal, with one extra last row holding the default names
     * used for a null block.
     */
    private String[][] fontNames = null;
    /**
     * Loaded fonts in the same row order as fontNames; a row may differ in length from its name
     * row when loadFonts replaced it with coverage-search results.
     */
    private Font[][] fonts = null;

    /**
     * Order matters: loadFonts reads the fontNames field, so the names must be built before the
     * fonts.
     */
    private FontFallback() {
        scaleFactors = new HashMap<>();
        fontNames = buildFontNames();
        fonts = buildFonts();
    }

    /**
     * Dropping the instance makes the next getInstance rebuild both tables with newProvider;
     * callers still holding the old instance keep its fonts.
     */
    public static void setProvider(FontProvider newProvider) {
        provider = newProvider;
        instance = null;
    }

    /**
     * Restores a fresh FontCatalog as provider and drops the instance the same way setProvider
     * does.
     */
    public static void resetProvider() {
        provider = new FontCatalog();
        instance = null;
    }

    /**
     * The first call, and the first call after a provider change, runs the whole build, which can
     * scan every provider family for blocks where no listed font qualifies.
     */
    public static FontFallback getInstance() {
        if (instance == null) {
            instance = new FontFallback();
        }
        return instance;
    }

    /**
     * Row position is the contract: loadFonts picks a row by block.ordinal(), so the rows must
     * stay in UnicodeBlock declaration order with the default row last. Adding a block means
     * adding a row here and in buildFonts at the same position.
     */
    private String[][] buildFontNames() {
        fontNames = new String[][] {
            getCjkFonts(),                  // CJK
            getArabicFonts(),               // ARABIC
            getThaiFonts(),                 // THAI
            getHindiFonts(),                // HINDI
            getTamilFonts(),                // TAMIL
            getTeluguFonts(),               // TELUGU
            getTibetanFonts(),              // TIBET
            getMongolianFonts(),            // MONGOL
            getEthiopicFonts(),             // ETHIOPIC
            getSyriacFonts(),               // SYRIAC
            getThaanaFonts(),               // THAANA
            getArmenianFonts(),             // ARMENIAN
            getGeorgianFonts(),             // GEORGIAN
            getSuperscriptFonts(),          // SUPERSCRIPT
            getSubscriptFonts(),            // SUBSCRIPT
            getLaoFonts(),                  // LAO
            getKhmerFonts(),                // KHMER
            getThaiExtraFonts(),            // THAI_EXTRA
            getHiraganaFonts(),             // HIRAGANA
            getKatakanaFonts(),             // KATAKANA
            getYiFonts(),                   // YI_SYLLABLES
            getCherokeeFonts(),             // CHEROKEE
            getCanadianAboriginalFonts(),   // CANADIAN_ABORIGINAL
            getHangulJamoFonts(),           // HANGUL_JAMO
            getFullwidthFonts(),            // FULLWIDTH
            getBengaliFonts(),              // BENGALI
            getGujaratiFonts(),             // GUJARATI
            getKannadaFonts(),              // KANNADA
            getMalayalamFonts(),            // MALAYALAM
            getOriyaFonts(),                // ORIYA
            getSinhalaFonts(),              // SINHALA
            getHangulSyllablesFonts(),      // HANGUL_SYLLABLES
            getHighAndLowSurrogatesFonts(), // HIGH_AND_LOW_SURROGATES
            getMathematicalOperatorsFonts(),// MATHEMATICAL_OPERATORS
            getLatinFonts(),                // LATIN
            getDefaultFonts()               // null (default fallback)
        };
        return fontNames;
    }

    /**
     * Each row comes from loadFonts for the block at the same position, with null giving the
     * default row, so fonts[i] lines up with fontNames[i].
     */
    private Font[][] buildFonts() {
        fonts = new Font[][] {
            loadFonts(UnicodeBlock.CJK),
            loadFonts(UnicodeBlock.ARABIC),
            loadFonts(UnicodeBlock.THAI),
            loadFonts(UnicodeBlock.HINDI),
            loadFonts(UnicodeBlock.TAMIL),
            loadFonts(UnicodeBlock.TELUGU),
            loadFonts(UnicodeBlock.TIBET),
            loadFonts(UnicodeBlock.MONGOL),
            loadFonts(UnicodeBlock.ETHIOPIC),
            loadFonts(UnicodeBlock.SYRIAC),
            loadFonts(UnicodeBlock.THAANA),
            loadFonts(UnicodeBlock.ARMENIAN),
            loadFonts(UnicodeBlock.GEORGIAN),
            loadFonts(UnicodeBlock.SUPERSCRIPT),
            loadFonts(UnicodeBlock.SUBSCRIPT),
            loadFonts(UnicodeBlock.LAO),
            loadFonts(UnicodeBlock.KHMER),
            loadFonts(UnicodeBlock.THAI_EXTRA),
            loadFonts(UnicodeBlock.HIRAGANA),
            loadFonts(UnicodeBlock.KATAKANA),
            loadFonts(UnicodeBlock.YI_SYLLABLES),
            loadFonts(UnicodeBlock.CHEROKEE),
            loadFonts(UnicodeBlock.CANADIAN_ABORIGINAL),
            loadFonts(UnicodeBlock.HANGUL_JAMO),
            loadFonts(UnicodeBlock.FULLWIDTH),
            loadFonts(UnicodeBlock.BENGALI),
            loadFonts(UnicodeBlock.GUJARATI),
            loadFonts(UnicodeBlock.KANNADA),
            loadFonts(UnicodeBlock.MALAYALAM),
            loadFonts(UnicodeBlock.ORIYA),
            loadFonts(UnicodeBlock.SINHALA),
            loadFonts(UnicodeBlock.HANGUL_SYLLABLES),
            loadFonts(UnicodeBlock.HIGH_AND_LOW_SURROGATES),
            loadFonts(UnicodeBlock.MATHEMATICAL_OPERATORS),
            loadFonts(UnicodeBlock.LATIN),
            loadFonts(null)
        };
        return fonts;
    }

    /**
     * Returns this instance's own array, not a copy, so a caller that edits it changes the shared
     * table.
     */
    public String[][] getFontNames() {
        return fontNames;
    }

    /**
     * Also returns the live array; FontUtils compares each row's length with the matching name row
     * to tell coverage-search rows apart.
     */
    public Font[][] getFonts() {
        return fonts;
    }

    /** Returns a copy of the known font family names. */
    public static String[] getKnownFamilies() { return FontNames.knownFamilies.clone(); }

    // --- Per-script font name arrays (delegated to FontNames) ---

    public static String[] getCjkFonts()                 { return FontNames.cjkFonts.clone(); }
    /**
     * Each of these getters returns a clone, so callers can edit the result without changing the
     * arrays held by FontNames; the clone is shallow, but String elements are immutable.
     */
    public static String[] getExtraFonts()               { return FontNames.extraFonts.clone(); }
    public static String[] getArabicFonts()              { return FontNames.arabicFonts.clone(); }
    public static String[] getThaiFonts()                { return FontNames.thaiFonts.clone(); }
    public static String[] getHindiFonts()               { return FontNames.hindiFonts.clone(); }
    public static String[] getTamilFonts()               { return FontNames.tamilFonts.clone(); }
    public static String[] getTeluguFonts()              { return FontNames.teluguFonts.clone(); }
    public static String[] getTibetanFonts()             { return FontNames.tibetanFonts.clone(); }
    public static String[] getMongolianFonts()           { return FontNames.mongolianFonts.clone(); }
    public static String[] getEthiopicFonts()            { return FontNames.ethiopicFonts.clone(); }
    public static String[] getSyriacFonts()              { return FontNames.syriacFonts.clone(); }
    public static String[] getThaanaFonts()              { return FontNames.thaanaFonts.clone(); }
    public static String[] getArmenianFonts()            { return FontNames.armenianFonts.clone(); }
    public static String[] getGeorgianFonts()            { return FontNames.georgianFonts.clone(); }
    public static String[] getSuperscriptFonts()         { return FontNames.superscriptFonts.clone(); }
    public static String[] getSubscriptFonts()           { return FontNames.subscriptFonts.clone(); }
    public static String[] getLaoFonts()                 { return FontNames.laoFonts.clone(); }
    public static String[] getKhmerFonts()               { return FontNames.khmerFonts.clone(); }
    public static String[] getThaiExtraFonts()           { return FontNames.thaiExtraFonts.clone(); }
    public static String[] getHiraganaFonts()            { return FontNames.hiraganaFonts.clone(); }
    public static String[] getKatakanaFonts()            { return FontNames.katakanaFonts.clone(); }
    public static String[] getYiFonts()                  { return FontNames.yiFonts.clone(); }
    public static String[] getCherokeeFonts()            { return FontNames.cherokeeFonts.clone(); }
    public static String[] getCanadianAboriginalFonts()  { return FontNames.canadianAboriginalFonts.clone(); }
    public static String[] getHangulJamoFonts()          { return FontNames.hangulJamoFonts.clone(); }
    public static String[] getFullwidthFonts()           { return FontNames.fullwidthFonts.clone(); }
    public static String[] getBengaliFonts()             { return FontNames.bengaliFonts.clone(); }
    public static String[] getGujaratiFonts()            { return FontNames.gujaratiFonts.clone(); }
    public static String[] getKannadaFonts()             { return FontNames.kannadaFonts.clone(); }
    public static String[] getMalayalamFonts()           { return FontNames.malayalamFonts.clone(); }
    public static String[] getOriyaFonts()               { return FontNames.oriyaFonts.clone(); }
    public static String[] getSinhalaFonts()             { return FontNames.sinhalaFonts.clone(); }
    public static String[] getHighAndLowSurrogatesFonts(){ return FontNames.highAndLowSurrogatesFonts.clone(); }
    public static String[] getHangulSyllablesFonts()     { return FontNames.hangulSyllablesFonts.clone(); }
    public static String[] getMathematicalOperatorsFonts(){return FontNames.mathematicalOperatorsFonts.clone(); }
    public static String[] getLatinFonts()               { return FontNames.latinFonts.clone(); }
    /**
     * Supplies the last fontNames row, which is used for a null block; FontUtils.findFallbackFont
     * also returns a font unchanged when its name matches one of these.
     */
    public static String[] getDefaultFonts()             { return FontNames.defaultFonts.clone(); }

    /**
     * Returns Unicode code point ranges for a given Unicode block.
     * Each range holds {from, to, sample}: from and to bound a closed interval,
     * sample is a code point used to test whether a font covers the block.
     *
     * @param block Unicode block enum value
     * @return array of [lo, hi, testCp] ranges, or null if block not recognized
     */
    public static int[][] getUnicodeRanges(UnicodeBlock block) {
        // The range starts at 0x21, so the space character is outside LATIN; FontUtils matches
        // space to LATIN with a separate test.
        if (block == UnicodeBlock.LATIN) {
            return new int[][]{{0x21, 0x7F, 0x21}};
        }
        if (block == UnicodeBlock.CJK) {
            return new int[][]{{0x4E00, 0x9FCF, 0x4E00}, {0xF900, 0xFAFF, 0xF900}};
        }
        if (block == UnicodeBlock.ARABIC) {
            return new int[][]{{0x0600, 0x06FF, 0x0600}, {0xFB50, 0xFDFF, 0xFB50}, {0xFE70, 0xFEFF, 0xFE70}};
        }
        if (block == UnicodeBlock.THAI) {
            // Both ranges leave out 0x0E31 to 0x0E4E, which THAI_EXTRA covers; all three ranges
            // use the same sample, 0x0E01.
            return new int[][]{{0x0E00, 0x0E30, 0x0E01}, {0x0E4F, 0x0E7F, 0x0E01}};
        }
        if (block == UnicodeBlock.THAI_EXTRA) {
            return new int[][]{{0x0E31, 0x0E4E, 0x0E01}};
        }
        if (block == UnicodeBlock.HINDI) {
            return new int[][]{{0x0900, 0x097F, 0x0904}, {0xA8E0, 0xA8FF, 0xA8E0}};
        }
        if (block == UnicodeBlock.TAMIL) {
            return new int[][]{{0x0B80, 0x0BFF, 0x0B82}};
        }
        if (block == UnicodeBlock.TELUGU) {
            return new int[][]{{0x0C00, 0x0C7F, 0x0C00}};
        }
        if (block == UnicodeBlock.TIBET) {
            return new int[][]{{0x0F00, 0x0FFF, 0x0F00}};
        }
        if (block == UnicodeBlock.MONGOL) {
            return new int[][]{{0x1800, 0x18AF, 0x1800}};
        }
        if (block == UnicodeBlock.ETHIOPIC) {
            return new int[][]{{0x1200, 0x137F, 0x1200}};
        }
        if (block == UnicodeBlock.SYRIAC) {
            return new int[][]{{0x0700, 0x074F, 0x0710}};
        }
        if (block == UnicodeBlock.THAANA) {
            return new int[][]{{0x0780, 0x07BF, 0x0780}};
        }
        if (block == UnicodeBlock.ARMENIAN) {
            return new int[][]{{0x0530, 0x058F, 0x0531}, {0xFB13, 0xFB17, 0xFB13}};
        }
        if (block == UnicodeBlock.GEORGIAN) {
            return new int[][]{{0x10A0, 0x10FF, 0x10D0}};
        }
        if (block == UnicodeBlock.SUPERSCRIPT) {
            // The two ranges skip 0x2072 and 0x2073, so those code points fall in no block here.
            return new int[][]{{0x2070, 0x2071, 0x2070}, {0x2074, 0x207F, 0x2074}};
        }
        if (block == UnicodeBlock.SUBSCRIPT) {
            return new int[][]{{0x2080, 0x209F, 0x2080}};
        }
        if (block == UnicodeBlock.MATHEMATICAL_OPERATORS) {
            return new int[][]{{0x2200, 0x22FF, 0x2208}};
        }
        if (block == UnicodeBlock.LAO) {
            return new int[][]{{0x0E80, 0x0EFF, 0x0E81}};
        }
        if (block == UnicodeBlock.KHMER) {
            return new int[][]{{0x1780, 0x17FF, 0x1780}};
        }
        if (block == UnicodeBlock.HIRAGANA) {
            return new int[][]{{0x3040, 0x309F, 0x3041}};
        }
        if (block == UnicodeBlock.KATAKANA) {
            return new int[][]{{0x30A0, 0x30FF, 0x30A1}};
        }
        if (block == UnicodeBlock.YI_SYLLABLES) {
            return new int[][]{{0xA000, 0xA48F, 0xA000}};
        }
        if (block == UnicodeBlock.CHEROKEE) {
            return new int[][]{{0x13A0, 0x13FF, 0x13A0}};
        }
        if (block == UnicodeBlock.CANADIAN_ABORIGINAL) {
            return new int[][]{{0x1400, 0x167F, 0x1401}};
        }
        if (block == UnicodeBlock.HANGUL_JAMO) {
            return new int[][]{{0x1100, 0x11FF, 0x1100}, {0x3130, 0x318E, 0x3131}};
        }
        if (block == UnicodeBlock.FULLWIDTH) {
            return new int[][]{{0xFF01, 0xFF5E, 0xFF01}, {0xFFE0, 0xFFE6, 0xFFE0}};
        }
        if (block == UnicodeBlock.BENGALI) {
            return new int[][]{{0x0981, 0x09FA, 0x0985}};
        }
        if (block == UnicodeBlock.GUJARATI) {
            return new int[][]{{0x0A81, 0x0AF1, 0x0A85}};
        }
        if (block == UnicodeBlock.KANNADA) {
            return new int[][]{{0x0C82, 0x0CF2, 0x0C85}};
        }
        if (block == UnicodeBlock.MALAYALAM) {
            return new int[][]{{0x0D00, 0x0D7F, 0x0D05}};
        }
        if (block == UnicodeBlock.ORIYA) {
            return new int[][]{{0x0B00, 0x0B7F, 0x0B05}};
        }
        if (block == UnicodeBlock.SINHALA) {
            return new int[][]{{0x0D80, 0x0DFF, 0x0D85}};
        }
        if (block == UnicodeBlock.HANGUL_SYLLABLES) {
            return new int[][]{{0xAC00, 0xD7A3, 0xAC00}};
        }
        if (block == UnicodeBlock.HIGH_AND_LOW_SURROGATES) {
            // FontUtils compares single chars against these ranges, so any surrogate half, and
            // therefore any character outside the Basic Multilingual Plane, matches this block.
            return new int[][]{{0xD800, 0xDFFF, 0xD800}};
        }
        // Reached for a null block or any constant without a branch above; loadFonts then skips
        // both the coverage test and the family search.
        return null;
    }

    /**
     * Returns 1.0f, meaning no size change, for any block without an entry, including null.
     */
    public float getScaleFactor(UnicodeBlock block) {
        if (scaleFactors.containsKey(block)) {
            return scaleFactors.get(block);
        }
        return 1.0f;
    }

    private Font[] loadFonts(UnicodeBlock block) {
        // A null block selects the last row, which holds the default names; otherwise the row
        // index is the block's ordinal.
        String[] fontNamesList = block == null ? fontNames[fontNames.length - 1] : fontNames[block.ordinal()];
        Font[] fontList = new Font[fontNamesList.length];

        int[][] ranges = getUnicodeRanges(block);
        // Becomes true once any entry either kept its requested name or covers every range sample;
        // it decides whether the family search runs.
        boolean genericFontFound = false;
        for (int i = 0; i < fontList.length; i++) {
            // Every entry is created at size 10 whatever the outcome; only the name and coverage
            // checks below depend on what the provider returned.
            Font font = StringNormalizer.createFont(fontNamesList[i],
                10.0f, provider);

            // A font whose name equals the requested one counts as found without a coverage test.
            boolean familyFound = font.getName().equals(fontNamesList[i]);
            if (familyFound) {
                genericFontFound = true;
            } else {
                // Otherwise the font qualifies only if it displays the sample of every range, and
                // the loop checks all ranges without stopping early. For ARMENIAN, with samples
                // 0x0531 and 0xFB13, a font that shows 0x0531 but not 0xFB13 does not qualify.
                // With null ranges, such a font never qualifies.
                boolean canDisplay = true;
                if (ranges != null) {
                    for (int j = 0; j < ranges.length; j++) {
                        if (!font.canDisplay(ranges[j][2])) {
                            canDisplay = false;
                        }
                    }
                    if (canDisplay) {
                        genericFontFound = true;
                    }
                }
            }

            // Each font is stored whether or not it qualified, so the list stays the same length
            // as its name row.
            fontList[i] = font;
        }

        // The search runs only when no entry qualified and the block has ranges. An empty result
        // keeps the original list, so a row is never emptied by the search.
        if (!genericFontFound && ranges != null) {
            Font[] fsFontList = findFonts(ranges, provider);
            if (fsFontList.length > 0) {
                return fsFontList;
            }
        }
        return fontList;
    }

    /**
     * Tests every family the provider lists, in the provider's order, at size 10, and keeps those
     * whose font displays the sample of each range; the result may be empty.
     */
    private Font[] findFonts(int[][] ranges, FontProvider provider) {
        List<Font> list = new ArrayList<>();
        FontFamily[] families = provider.getFamilies();
        for (FontFamily family : families) {
            Font font = StringNormalizer.createFont(
                family.getFamilyName(), 10.0f, provider);

            boolean canDisplay = true;
            for (int j = 0; j < ranges.length; j++) {
                if (!font.canDisplay(ranges[j][2])) {
                    canDisplay = false;
                }
            }
            if (canDisplay) {
                list.add(font);
            }
        }
        return list.toArray(new Font[0]);
    }
}
