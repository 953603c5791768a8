package com.aspose.nodejs.barcode.internal.fonts2;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.font.FontProvider;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;

import java.awt.Font;

/**
 * Utility for font glyph metrics, fallback detection, and size conversions.
 *
 * <p>Glyph metrics are taken from the {@link FontFamily} of the given font.</p>
 */
public class FontUtils {
    /**
     * Null until setProvider is called. createFontOrDefault passes it on, while tryCreateFont does
     * not use it.
     */
    private static FontProvider provider = null;

    /** Code returned by {@link #getFallbackCode(int)}. */
    private static final int FALLBACK_CODE = 0x023b;

    /** Sets the font provider used for all font resolution. */
    public static void setProvider(FontProvider provider) {
        FontUtils.provider = provider;
        // Keeps both classes on one provider; FontFallback also drops its cached instance here.
        FontFallback.setProvider(provider);
    }

    /** Returns the active font provider (may be null). */
    public static FontProvider getProvider() { return provider; }

    /** Clears the font provider and resets the fallback provider to its default. */
    public static void resetProvider() {
        provider = null;
        // After this the field is null while FontFallback holds a new DefaultFontProvider, so the
        // two no longer share an object.
        FontFallback.resetProvider();
    }

    // -----------------------------------------------------------------------
    // Glyph metrics
    // -----------------------------------------------------------------------

    /**
     * Returns the ascent for the specified style of the given font.
     *
     * @param font the barcode font
     * @param style the font style
     * @return the ascent scaled to the font size
     */
    public static float getAscent(BarcodeFont font, int style) {
        FontFamily family = font.getFamily();
        return scaleMetric(family, font, style, family.getGlyphAscent(style));
    }

    /**
     * Returns the descent for the specified style of the given font.
     *
     * @param font the barcode font
     * @param style the font style
     * @return the descent scaled to the font size
     */
    public static float getDescent(BarcodeFont font, int style) {
        FontFamily family = font.getFamily();
        return scaleMetric(family, font, style, family.getGlyphDescent(style));
    }

    /**
     * Returns the line spacing for the specified style of the given font.
     *
     * @param font the barcode font
     * @param style the font style
     * @return the line spacing scaled to the font size
     */
    public static float getLineSpacing(BarcodeFont font, int style) {
        FontFamily family = font.getFamily();
        return scaleMetric(family, font, style, family.getGlyphHeight(style));
    }

    public static float getExternalLeading(BarcodeFont font, int style) {
        FontFamily family = font.getFamily();
        // Leading is height minus ascent minus descent, in font units. Example: 2355 - 1854 - 434
        // = 67 units, which at size 12 and 2048 units per em is about 0.39.
        return scaleMetric(family, font, style,
            family.getGlyphHeight(style) - family.getGlyphAscent(style) - family.getGlyphDescent(style));
    }

    /**
     * Scales a font metric value by the ratio of font size to units per em.
     */
    public static float scaleMetric(FontFamily family, BarcodeFont font, int style, int metricValue) {
        return scaleFraction(font.getFont().getSize2D(), family.getUnitsPerEm(style), metricValue);
    }

    public static float scaleFraction(float fontSize, float unitsPerEm, int metricValue) {
        // Example: 1854 units at size 12 with 2048 units per em gives 1854 * 12 / 2048 = 10.86. A
        // unitsPerEm of zero yields Infinity or NaN, not an exception.
        return metricValue * fontSize / unitsPerEm;
    }

    public static boolean isItalicOnly(FontFamily family) {
        return family.hasGlyph(2) && !family.hasGlyph(0);
    }

    public static float convertSize(float size, int srcUnit, GraphicsRenderer graphics) {
        return (float) GraphicsHelper.convertValueDefault(srcUnit, graphics == null ? 1 : graphics.getPageUnit(), (double) size) / 1F;
    }

    /**
     * Converts font size to a specified unit.
     *
     * <p>Uses the graphics resolution for device unit calculations.</p>
     *
     * @param graphics the graphics context
     * @param value    the size value
     * @param fromUnit source graphics unit
     * @param toUnit   destination graphics unit
     * @return the converted size
     */
    public static float convertUnits(GraphicsRenderer graphics, float value, int fromUnit, int toUnit) {
        // Returns before any check, so equal but unknown units pass through unchanged.
        if (fromUnit == toUnit) return value;

        double inches = 0;

        // Units 0, 1 and 2 go through graphics.getResolution, so graphics may be null only when
        // neither unit is one of these. Example: 12 points / 72 = 0.1667 in, and at resolution 96
        // that becomes 16.
        switch (fromUnit) {
            case 0: case 2: inches = value / graphics.getDpiX(); break;
            case 1: inches = value / graphics.getDpiX(); break;
            case 3: inches = value / 72.0f; break; // Point (72pt = 1in)
            case 4: inches = value; break; // Inch
            case 5: inches = value / 300.0f; break; // 1/300 inch
            case 6: inches = value / 25.4f; break; // Millimeters
            default: throw new ArgumentException("Invalid GraphicsUnit");
        }

        switch (toUnit) {
            case 0: case 2: return (float)(inches * graphics.getDpiX());
            case 1: return (float)(inches * graphics.getDpiX());
            case 3: return (float)(inches * 72.0);
            case 4: return (float)(inches);
            case 5: return (float)(inches * 300.0);
            case 6: return (float)(inches * 25.4f);
            default: throw new ArgumentException("Invalid GraphicsUnit");
        }
    }

    // -----------------------------------------------------------------------
    // Text processing
    // -----------------------------------------------------------------------

    /**
     * Replaces the U+2026 (horizontal ellipsis) characters with three dots
     * if the text can't be displayed by the font but the replaced text can.
     *
     * @param font the font
     * @param text the text
     * @return the text with ellipsis replaced, or the original text
     */
    public static String replaceEllipsis(BarcodeFont font, String text) {
        // Substitutes only when the original text cannot be fully shown and the dotted version
        // can; otherwise the text is returned untouched.
        if (text.contains("\u2026") && font.getFont().canDisplayUpTo(text) != -1) {
            String replaced = text.replaceAll("\u2026", "...");
            if (font.getFont().canDisplayUpTo(replaced) == -1) {
                text = replaced;
            }
        }
        return text;
    }

    /**
     * Selects a font for the given text.
     *
     * @param font the initial font
     * @param text the text
     * @return the selected font (may be a fallback)
     */
    public static BarcodeFont selectFontFor(BarcodeFont font, String text) {
        return findFallbackFont(font, text, 0);
    }

    /**
     * Finds a fallback font for the given text that can display all characters.
     *
     * @param font              the original font
     * @param text              the text that needs to be displayed
     * @param usedFallbackCount number of matching fallback fonts to skip
     * @return a font that can display 'text', or the original font if none found
     */
    public static BarcodeFont findFallbackFont(BarcodeFont font, String text, int usedFallbackCount) {
        String[] defaultFontNames = FontFallback.getDefaultFonts();
        UnicodeBlock[] blocks = UnicodeBlock.copyValues();

        // A font that is itself a default fallback is returned unchecked, even if it cannot show
        // the text.
        for (String name : defaultFontNames) {
            if (name.equalsIgnoreCase(font.getName())) {
                return font;
            }
        }

        // Scanning starts at the first char the font cannot show, so earlier chars mark no block.
        int idx = BarcodeFont.toFont(font).canDisplayUpTo(text);
        if (idx == -1) return font;

        // Indexed by block ordinal; true for each block holding at least one scanned char.
        boolean[] useFont = new boolean[blocks.length];
        for (UnicodeBlock block : blocks) {
            useFont[block.ordinal()] = false;
        }
        int useFontCount = 0;

        char[] chars = text.toCharArray();
        // Only the first 100 chars are examined. Example: length 250 with idx 3 checks chars 3 to
        // 99. The loop ends early once every block is marked.
        int end = Math.min(chars.length, 100);
        for (int charIdx = idx; charIdx < end && useFontCount < useFont.length; charIdx++) {
            for (UnicodeBlock block : blocks) {
                if (!useFont[block.ordinal()]) {
                    int[][] ranges = FontFallback.getUnicodeRanges(block);
                    if (ranges != null) {
                        for (int i = 0; i < ranges.length; i++) {
                            // Space marks LATIN because the LATIN range starts above it.
                            if ((chars[charIdx] >= ranges[i][0] && chars[charIdx] <= ranges[i][1])
                                || (chars[charIdx] == ' ' && block == UnicodeBlock.LATIN)) {
                                useFont[block.ordinal()] = true;
                                useFontCount++;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // newFont stays the alternative family until a return, so the name test below skips fonts
        // the provider substituted with that family, unless the configured name is that family
        // itself.
        BarcodeFont newFont = new BarcodeFont(FontFamily.getAltFamily(), 10.0f);
        int usedFallbackCountSoFar = 0;
        Font[][] fontArrays = FontFallback.getInstance().getFonts();
        String[][] fontNameArrays = FontFallback.getInstance().getFontNames();

        for (int blockIdx = 0; blockIdx < blocks.length; blockIdx++) {
            for (int arrIdx = 0; arrIdx < fontArrays[blockIdx].length; arrIdx++) {
                Font tmpFont = fontArrays[blockIdx][arrIdx];
                // Fonts found by coverage search have no configured name; use their family
                String familyName = fontArrays[blockIdx].length > fontNameArrays[blockIdx].length
                    ? tmpFont.getFamily()
                    : fontNameArrays[blockIdx][arrIdx];

                // A candidate must display the whole text and belong to a block that a scanned
                // char marked.
                if ((!newFont.getName().equalsIgnoreCase(tmpFont.getName()) || newFont.getName().equalsIgnoreCase(familyName)) &&
                    tmpFont.canDisplayUpTo(text) == -1 && ((blockIdx < blocks.length && useFont[blockIdx])
                    || (blockIdx >= blocks.length && useFontCount > 0))) {

                    // The first usedFallbackCount matches are skipped. Example: with a count of 2,
                    // the third match is returned. A match at or after the last configured name of
                    // its row is returned without skipping.
                    if (usedFallbackCount <= usedFallbackCountSoFar || arrIdx >= fontNameArrays[blockIdx].length - 1) {
                        float scaleFactor = FontFallback.getInstance().getScaleFactor(blocks[blockIdx]);
                        newFont = new BarcodeFont(familyName, font.getSize() * scaleFactor,
                            font.getStyle(), font.getUnit(), font.getCharSet(), font.isGdiVerticalFont());
                        // A non-unit factor is applied as is and returned without height matching.
                        if (scaleFactor != 1.0f) {
                            return newFont;
                        }

                        // Height matching: a shorter replacement grows, capped at 10%. Example:
                        // size 12, heights 11.0 vs 10.5 gives 12 * 1.0476 = 12.57; heights 12 vs
                        // 10 gives a factor of 1.2, capped to 1.1, for size 13.2.
                        float orgSize = getAscent(font, font.getStyle()) + getDescent(font, font.getStyle());
                        float newSize = getAscent(newFont, newFont.getStyle()) + getDescent(newFont, newFont.getStyle());
                        if (newSize < orgSize) {
                            scaleFactor = orgSize / newSize;
                            if (scaleFactor > 1.1f) scaleFactor = 1.1f;
                            newFont = new BarcodeFont(newFont.getFamily(), newFont.getSize() * scaleFactor,
                                newFont.getStyle(), newFont.getUnit(), newFont.getCharSet(), newFont.isGdiVerticalFont());
                        }
                        return newFont;
                    } else {
                        usedFallbackCountSoFar++;
                    }
                }
            }
        }

        // No candidate matched, so the original font is used even though it cannot show all of the
        // text.
        return font;
    }

    /**
     * Encodes text for a known font family by setting the 0xF000 bits of each character.
     *
     * @param fontName the font name
     * @param text     the text to encode
     * @return the encoded text, or the original text if the font is not a known family
     */
    public static String encodeSymbolText(String fontName, String text) {
        for (String name : FontFallback.getKnownFamilies()) {
            if (name.equalsIgnoreCase(fontName)) {
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    // Only the low 12 bits survive: 'A' (0x41) becomes 0xF041, and 0x2026 becomes
                    // 0xF026.
                    chars[i] |= 0xF000; // Move into the private use area
                }
                return new String(chars);
            }
        }
        return text;
    }

    /**
     * Returns true if all sampled characters in the string fall within the
     * given Unicode block.
     *
     * @param s     the string to check
     * @param block the Unicode block
     * @return true if all characters are in the given block
     */
    public static boolean containsOnlyScript(String s, UnicodeBlock block) {
        // A null block accepts any text.
        if (block == null) return true;
        char[] chars = s.toCharArray();
        // Only the first 100 chars are checked, and space is accepted for every block. An empty
        // string returns true when the block has ranges.
        int end = Math.min(chars.length, 100);

        int[][] ranges = FontFallback.getUnicodeRanges(block);
        if (ranges != null) {
            for (int i = 0; i < end; i++) {
                boolean isOnlyChar = false;
                for (int j = 0; j < ranges.length; j++) {
                    if ((chars[i] >= ranges[j][0] && chars[i] <= ranges[j][1]) || chars[i] == ' ') {
                        isOnlyChar = true;
                        break;
                    }
                }
                if (!isOnlyChar) return false;
            }

            return true;
        }

        // A block without ranges never matches.
        return false;
    }

    public static int getFallbackCode(int C) {
        // The argument is ignored; every input gives the same code.
        return FALLBACK_CODE;
    }

    // -----------------------------------------------------------------------
    // Font family helpers
    // -----------------------------------------------------------------------

    /**
     * Returns true if the specified font family name is a known font family.
     *
     * @param name the font family name
     * @return true if known
     */
    public static boolean isKnownFamily(String name) {
        // Matching ignores case; null is never known.
        if (name != null) {
            for (String s : FontFallback.getKnownFamilies()) {
                if (s.equalsIgnoreCase(name)) return true;
            }
        }
        return false;
    }

    /**
     * Creates a font family from the provider, or returns the alternative family
     * if creation fails.
     *
     * @param name the font family name
     * @return the created family, or the alternative family
     */
    public static FontFamily createFontOrDefault(String name) {
        try {
            // Any exception during creation, not only a missing family, yields the alternative
            // family.
            return new FontFamily(name, provider);
        } catch (Exception e) {
            return FontFamily.getAltFamily();
        }
    }

    /**
     * Creates a font family by name, returning null on failure.
     *
     * @param name the font name
     * @return the created family, or null if it could not be created
     */
    public static FontFamily tryCreateFont(String name) {
        try {
            // Created without the configured provider; any exception gives null.
            return new FontFamily(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPlainText(BarcodeFont font, String text) {
        // The index advances by one char, so for a surrogate pair the full code point is checked
        // first, then the low surrogate on its own. An empty text returns true.
        for (int i = 0; i < text.length(); i++) {
            int codePoint = text.codePointAt(i);
            if (java.awt.Font.textRequiresLayout(Character.toChars(codePoint), 0, Character.charCount(codePoint))) return false;
        }
        return true;
    }
}
