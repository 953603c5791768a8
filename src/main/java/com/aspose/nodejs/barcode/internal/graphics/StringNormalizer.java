package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.font.FontProvider;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Text and font preparation for drawing strings.
 */
public final class StringNormalizer {
    /**
     * Default tab stops are this many em sizes apart.
     */
    private static final float TAB_EMS = 4.0f;

    private StringNormalizer() {
    }

    /**
     * Composes the text to Unicode normal form C, so a base letter and its combining marks become
     * one character where Unicode has one.
     */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    /**
     * The attributes with the style bits applied: 1 bold, 2 italic, 4 underline, 8 strikeout.
     * With replace, the attributes of bits that are not set are turned off as well.
     */
    public static Map<TextAttribute, Object> applyStyle(Map<? extends java.text.AttributedCharacterIterator.Attribute, ?> attributes, int style, boolean replace) {
        Map<TextAttribute, Object> result = new HashMap<TextAttribute, Object>();
        for (Map.Entry<? extends java.text.AttributedCharacterIterator.Attribute, ?> e : attributes.entrySet()) {
            if (e.getKey() instanceof TextAttribute)
                result.put((TextAttribute) e.getKey(), e.getValue());
        }
        if ((style & 1) != 0)
            result.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        else if (replace)
            result.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        if ((style & 2) != 0)
            result.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        else if (replace)
            result.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        if ((style & 4) != 0)
            result.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        else if (replace)
            result.remove(TextAttribute.UNDERLINE);
        if ((style & 8) != 0)
            result.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        else if (replace)
            result.remove(TextAttribute.STRIKETHROUGH);
        return result;
    }

    /**
     * The provider's plain font of the family at size points, or the platform's font of that
     * name where the provider has none.
     */
    public static Font createFont(String name, float size, FontProvider provider) {
        Font[] fonts = provider.getRegistry().getFonts(name);
        if (fonts != null && fonts.length > 0 && fonts[0] != null)
            return fonts[0].deriveFont(Font.PLAIN, size);
        return new Font(name, Font.PLAIN, 1).deriveFont(size);
    }

    /**
     * The platform's font engine fits glyphs to the pixel grid itself, so the font is used as it
     * is whatever the format and rendering hint.
     */
    public static BarcodeFont normalizeFont(BarcodeFont font, StringFormat format, int textRenderingHint) {
        return font;
    }

    /**
     * The platform's font engine synthesizes bold and italic faces that a family lacks, so the
     * font is used as it is.
     */
    public static BarcodeFont simulateFont(GraphicsRenderer graphics, BarcodeFont font) {
        return font;
    }

    /**
     * Whether the font's family is not installed, so that the platform would draw its logical
     * fallback font in its place.
     */
    public static boolean needsFallbackFont(BarcodeFont font) {
        Font awtFont = font.getFont();
        String requested = font.getName();
        return !requested.equalsIgnoreCase(awtFont.getFamily(Locale.ROOT))
                && Font.DIALOG.equalsIgnoreCase(awtFont.getFamily(Locale.ROOT))
                && !Font.DIALOG.equalsIgnoreCase(requested);
    }

    /**
     * Tab stops every four em sizes of the font, in the pixels of the graphics.
     */
    public static float[] getTabStops(GraphicsRenderer graphics, BarcodeFont font) {
        return new float[] { TAB_EMS * GraphicsHelper.convertUnit(graphics, font.getSize(), font.getUnit(), 2) };
    }

    public static float[] getDefaultTabStops(GraphicsRenderer graphics, BarcodeFont font) {
        return getTabStops(graphics, font);
    }
}
