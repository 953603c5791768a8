/*
 * Measures text in pixels with Java 2D, using a 1×1 scratch image whose Graphics2D supplies the
 * font render context for every measurement. measure sizes a single unwrapped line. measureString,
 * measureCharacters and wrap all go through breakLines, which splits the text at each '\n' and
 * wraps each piece to a width with LineBreakMeasurer. wrap and measureCharacters walk the text in
 * step with the returned layouts, so they depend on breakLines taking characters in order and
 * skipping only separators. After dispose the graphics is null and any further measurement throws.
 */
package com.aspose.nodejs.barcode.internal.encoding2;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.render.HorizontalAlignment;
import com.aspose.nodejs.barcode.internal.render.LineStyle;
import com.aspose.nodejs.barcode.internal.render.TextAlignment2;
import com.aspose.nodejs.barcode.internal.render.VerticalAlignment;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextHitInfo;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.AttributedString;
import java.util.ArrayList;

/**
 * Text measuring context shared by the caption renderers and the symbology layouts of one
 * rendering: the resolution in dots per inch and the line style, which turns anti-aliasing on.
 * Sizes are in pixels; fonts are taken at their size in pixels.
 */
public class TextEngine implements TextMeasurer
{
	/**
	 * The line separator that the text layout breaks lines at (see textlayout/TextLayout2).
	 */
	private static final char LINE_SEPARATOR = '\n';
	private final float resolution;
	private final LineStyle lineStyle;
	/**
	 * Exists only to give graphics a surface; nothing is drawn on it and its pixels are never
	 * read.
	 */
	private BufferedImage surface;
	private Graphics2D graphics;

	public TextEngine(float resolution, LineStyle lineStyle)
	{
		this.resolution = resolution;
		this.lineStyle = lineStyle;
		surface = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		graphics = surface.createGraphics();
		// Text anti-aliasing follows lineStyle.getDashed(). It changes the render context, so it
		// can change the measured advances.
		Object antiAlias = lineStyle.getDashed() ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antiAlias);
		// Fractional metrics keep advances as unrounded floats, so widths summed over many
		// characters do not drift by whole pixels.
		graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
	}

	public float getResolution()
	{
		return resolution;
	}

	public LineStyle getLineStyle()
	{
		return lineStyle;
	}

	/**
	 * Size of text on one line, with the font at emSize pixels.
	 */
	public SizeF measure(String text, float emSize, BarcodeFont font)
	{
		// The font is resized to emSize here, whatever size BarcodeFont carries.
		Font awtFont = BarcodeFont.toFont(font).deriveFont(emSize);
		// Null or empty text still gets one line of height from the font metrics, with zero width,
		// so a blank caption keeps its line.
		if (text == null || text.length() == 0)
		{
			return new SizeF(0f, graphics.getFontMetrics(awtFont).getHeight());
		}
		TextLayout layout = new TextLayout(text, awtFont, getRenderContext());
		Rectangle2D bounds = layout.getBounds();
		// The width is the larger of the advance and the right edge of the ink bounds, so a glyph
		// that overhangs its advance still fits.
		return new SizeF((float) Math.max(layout.getAdvance(), bounds.getMaxX()), layout.getAscent() + layout.getDescent() + layout.getLeading());
	}

	@Override
	public SizeF measureString(String text, float maxWidth, BarcodeFont font)
	{
		float width = 0f;
		float height = 0f;
		// The font is used at its own size, not resized. Null or empty text gives 0×0, because
		// breakLines returns no lines.
		for (TextLayout line : breakLines(text, BarcodeFont.toFont(font), maxWidth))
		{
			width = Math.max(width, line.getAdvance());
			height += line.getAscent() + line.getDescent() + line.getLeading();
		}
		return new SizeF(width, height);
	}

	@Override
	public RectangleF[] measureCharacters(String text, BarcodeFont font, RectangleF rect, TextAlignment2 alignment)
	{
		// text must not be null, since text.length() sizes the result below.
		ArrayList<TextLayout> lines = breakLines(text, BarcodeFont.toFont(font), rect.getWidth());
		float total = 0f;
		for (TextLayout line : lines)
		{
			total += line.getAscent() + line.getDescent() + line.getLeading();
		}
		float y = rect.getY();
		// Example: rect height 100 and text height 40 give y += 30 for MIDDLE and y += 60 for
		// BOTTOM; any other value keeps the top.
		if (alignment.getVertical() == VerticalAlignment.MIDDLE)
		{
			y += (rect.getHeight() - total) / 2f;
		}
		else if (alignment.getVertical() == VerticalAlignment.BOTTOM)
		{
			y += rect.getHeight() - total;
		}
		RectangleF[] result = new RectangleF[text.length()];
		int index = 0;
		for (TextLayout line : lines)
		{
			float lineHeight = line.getAscent() + line.getDescent() + line.getLeading();
			float x = rect.getX();
			if (alignment.getHorizontal() == HorizontalAlignment.CENTER)
			{
				x += (rect.getWidth() - line.getAdvance()) / 2f;
			}
			else if (alignment.getHorizontal() == HorizontalAlignment.RIGHT)
			{
				x += rect.getWidth() - line.getAdvance();
			}
			// Separators before this line get zero-size boxes at the line start, so result keeps
			// one box per character of text, '\n' included.
			for (int next = skipSeparators(text, index); index < next; index++)
			{
				result[index] = new RectangleF(x, y, 0f, 0f);
			}
			for (int i = 0; i < line.getCharacterCount(); i++)
			{
				// The box spans the caret positions of the leading and trailing edges; min and abs
				// keep the width positive where right-to-left text puts trailing left of leading.
				float left = line.getCaretInfo(TextHitInfo.leading(i))[0];
				float right = line.getCaretInfo(TextHitInfo.trailing(i))[0];
				result[index++] = new RectangleF(x + Math.min(left, right), y, Math.abs(right - left), lineHeight);
			}
			y += lineHeight;
		}
		// Separators after the last line get zero-size boxes at the left edge below the text.
		for (; index < result.length; index++)
		{
			result[index] = new RectangleF(rect.getX(), y, 0f, 0f);
		}
		return result;
	}

	/**
	 * The lines of text broken at word boundaries so that none is wider than maxWidth.
	 */
	public ArrayList<String> wrap(String text, BarcodeFont font, float maxWidth)
	{
		ArrayList<String> result = new ArrayList<String>();
		int start = 0;
		for (TextLayout line : breakLines(text, BarcodeFont.toFont(font), maxWidth))
		{
			// Skipping separators first makes substring start at this line's first character; no
			// result line contains '\n'.
			start = skipSeparators(text, start);
			result.add(text.substring(start, start + line.getCharacterCount()));
			start += line.getCharacterCount();
		}
		return result;
	}

	private static int skipSeparators(String text, int index)
	{
		while (index < text.length() && text.charAt(index) == LINE_SEPARATOR)
		{
			index++;
		}
		return index;
	}

	/**
	 * The lines of text: broken at each line separator, and at word boundaries so that none is
	 * wider than maxWidth.
	 */
	private ArrayList<TextLayout> breakLines(String text, Font font, float maxWidth)
	{
		ArrayList<TextLayout> lines = new ArrayList<TextLayout>();
		if (text == null || text.length() == 0)
		{
			return lines;
		}
		AttributedString attributed = new AttributedString(text);
		attributed.addAttribute(TextAttribute.FONT, font);
		LineBreakMeasurer measurer = new LineBreakMeasurer(attributed.getIterator(), getRenderContext());
		// Each pass either skips one separator or lays out at least one character, so the loop
		// ends.
		while (measurer.getPosition() < text.length())
		{
			int end = text.indexOf(LINE_SEPARATOR, measurer.getPosition());
			// A separator at the current position is skipped without a layout. For "a\n\nb" this
			// gives just the two lines "a" and "b", and the blank line is dropped.
			if (end == measurer.getPosition())
			{
				measurer.setPosition(end + 1);
				continue;
			}
			// The limit stops the layout before the next separator. Math.max(1f, …) keeps the
			// width positive. With requireNextWordFlag false, a line holds at least one character
			// even when it is wider than the width.
			lines.add(measurer.nextLayout(Math.max(1f, maxWidth), end < 0 ? text.length() : end, false));
		}
		return lines;
	}

	private FontRenderContext getRenderContext()
	{
		return graphics.getFontRenderContext();
	}

	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		// The null check lets dispose, or close, be called more than once.
		if (graphics != null)
		{
			graphics.dispose();
			graphics = null;
			surface = null;
		}
	}
}
