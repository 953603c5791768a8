/*
 * Wraps text in an `AttributedString` and builds AWT `TextMeasurer`s from it. With no fallback
 * font, the whole text gets the primary font's attributes. With a fallback, the text is split into
 * alternating runs: characters the fallback can display get the fallback font and the rest get the
 * primary font. The tracked variant sets tracking to zero explicitly and measures with an
 * antialiased, fractional-metrics context that keeps the caller's transform.
 */
package com.aspose.nodejs.barcode.internal.textlayout;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Map;

public class AttributedTextMeasurer
{
    private final String text;
    private final BarcodeFont font;
    private final BarcodeFont fallbackFont;
    private final FontRenderContext renderContext;

    public AttributedTextMeasurer(String text, BarcodeFont font, BarcodeFont fallbackFont,
            FontRenderContext renderContext)
    {
        this.text = text;
        this.font = font;
        this.fallbackFont = fallbackFont;
        this.renderContext = renderContext;
    }

    public TextMeasurer createMeasurer()
    {
        AttributedString attributedText = buildAttributedText(false);
        AttributedCharacterIterator iterator = attributedText.getIterator();
        return new TextMeasurer(iterator, this.renderContext);
    }

    public TextMeasurer createTrackedMeasurer()
    {
        AttributedString attributedText = buildAttributedText(true);
        AttributedCharacterIterator iterator = attributedText.getIterator();
        return new TextMeasurer(iterator,
                new FontRenderContext(this.renderContext.getTransform(), true, true));
    }

    private AttributedString buildAttributedText(boolean withTracking)
    {
        AttributedString attributedString = new AttributedString(this.text);
        // Empty text returns early, because `addAttributes` rejects an empty range.
        if (this.text.length() == 0)
        {
            return attributedString;
        }
        Font primary = BarcodeFont.toFont(this.font);
        if (withTracking)
        {
            // `getAttributes` returns a map that can be changed; a zero `TRACKING` entry is set
            // and then applied by `deriveFont`.
            Map attr = primary.getAttributes();
            attr.put(TextAttribute.TRACKING, Float.valueOf(0));
            primary = primary.deriveFont(attr);
        }
        if (this.fallbackFont == null)
        {
            attributedString.addAttributes(buildAttributes(primary), 0, this.text.length());
        }
        else
        {
            // Alternate between runs the fallback font can display and runs it cannot
            int index = 0;
            int startIdx = 0;
            boolean flag = false;
            Font secondary = BarcodeFont.toFont(this.fallbackFont);
            int i = 0;
            // Example: if the fallback shows characters 0–1 but not 2, the first pass gives [0,2)
            // the fallback font and the second gives [2,3) the primary font.
            while (startIdx < this.text.length())
            {
                int j = startIdx;
                startIdx = flag ? findSupportedIndex(this.text, startIdx, secondary) :
                        findUnsupportedIndex(this.text, startIdx, secondary);
                // `i` counts consecutive passes that made no progress; reaching the fourth such
                // pass throws instead of looping.
                if (i > 2)
                {
                    throw new IllegalStateException();
                }
                // The flag is flipped before the run is styled, so a run found with `flag` false
                // is styled with the fallback font.
                flag = !flag;
                if (startIdx == j)
                {
                    i++;
                    continue;
                }
                i = 0;

                Map attr = buildAttributes(flag ? secondary : primary);
                attributedString.addAttributes(attr, j, startIdx);
            }
        }
        return attributedString;
    }

    /**
     * The style bits always come from the primary `BarcodeFont`, even for fallback runs: 0x1 bold,
     * 0x2 italic, 0x4 underline, 0x8 strikethrough. Family and size come from the run's own font.
     */
    private Map<TextAttribute, Object> buildAttributes(Font font)
    {
        HashMap attributes = new HashMap();

        attributes.put(TextAttribute.FONT, font);
        if ((this.font.getStyle() & 0x4) != 0)
        {
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if ((this.font.getStyle() & 0x8) != 0)
        {
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        if ((this.font.getStyle() & 0x2) != 0)
        {
            // The slant uses the primary font's italic angle, not the run font's.
            attributes.put(TextAttribute.POSTURE, Float.valueOf(this.font.getFont().getItalicAngle()));
        }
        else
        {
            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }
        if ((this.font.getStyle() & 0x1) != 0)
        {
            attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }
        attributes.put(TextAttribute.CHAR_REPLACEMENT, null);
        attributes.put(TextAttribute.FAMILY, font.getFamily());
        attributes.put(TextAttribute.JUSTIFICATION, TextAttribute.JUSTIFICATION_FULL);
        attributes.put(TextAttribute.SIZE, Float.valueOf(font.getSize2D()));
        attributes.put(TextAttribute.WIDTH, TextAttribute.WIDTH_REGULAR);
        attributes.put(TextAttribute.RUN_DIRECTION, TextAttribute.RUN_DIRECTION_LTR);
        attributes.put(TextAttribute.LIGATURES, TextAttribute.LIGATURES_ON);
        attributes.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);

        return attributes;
    }

    /**
     * Returns the first index the font cannot display, or the length if it can display them all. A
     * high surrogate whose full code point displays is skipped as a pair, by the `j++` plus the
     * loop step.
     */
    private int findUnsupportedIndex(String str, int start, Font font)
    {
        int i = str.length();
        for (int j = start; j < i; j++)
        {
            char c = str.charAt(j);
            if (!font.canDisplay(c))
            {
                if (!Character.isHighSurrogate(c))
                {
                    return j;
                }
                if (!font.canDisplay(str.codePointAt(j)))
                {
                    return j;
                }
                j++;
            }
        }
        return i;
    }

    /**
     * Returns the first character the font can display, or the length; each check is on a single
     * char.
     */
    private int findSupportedIndex(String str, int start, Font font)
    {
        int i = str.length();
        for (int j = start; j < i; j++)
        {
            char c = str.charAt(j);
            if (font.canDisplay(c))
            {
                return j;
            }
        }
        return i;
    }
}
