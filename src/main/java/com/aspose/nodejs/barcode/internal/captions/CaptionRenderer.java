/*
 * Measures and draws a caption panel from CodeTextSettings with a shared TextEngine. measure
 * returns the full width passed in, with a height equal to the wrapped text plus the top and
 * bottom padding. draw places each wrapped line from the top padding down, shifted within the left
 * and right padding by the alignment. Both methods start with the same visibility test: when it
 * fails, measure gives a zero size and draw does nothing. Padding values are rounded from pixel
 * Measurements, and a missing value counts as 0.
 */
package com.aspose.nodejs.barcode.internal.captions;

import com.aspose.barcode.generation.BarSet;
import com.aspose.barcode.generation.CodeTextSettings;
import com.aspose.barcode.generation.Measurement;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.panels.Panel;
import com.aspose.nodejs.barcode.internal.render.FontFactory;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.Shape2;

import java.awt.Rectangle;
import java.util.List;

/**
 * The caption above or below the barcode: its text wrapped to the width given, inside the padding
 * of its options (bar1..bar4 = top, bottom, right, left), aligned left, center or right. A caption
 * that is not visible or has no text takes no room.
 */
public class CaptionRenderer implements Panel
{
	private final TextEngine engine;
	private final CodeTextSettings caption;

	public CaptionRenderer(TextEngine engine, CodeTextSettings caption)
	{
		this.engine = engine;
		this.caption = caption;
	}

	private boolean isShown()
	{
		return caption != null && caption.isVisible() && caption.getText() != null && caption.getText().length() > 0;
	}

	private static int pixels(Measurement value)
	{
		return value == null ? 0 : Math.round(value.getPixels());
	}

	@Override
	public Size measure(int width)
	{
		if (!isShown())
		{
			return new Size(0, 0);
		}
		BarSet padding = caption.getOptions();
		int horizontal = padding == null ? 0 : pixels(padding.getBar3()) + pixels(padding.getBar4());
		int vertical = padding == null ? 0 : pixels(padding.getBar1()) + pixels(padding.getBar2());
		BarcodeFont font = FontFactory.fromBarcode(caption.getFont().getFamilyName(), caption.getFont().getSize(), caption.getFont().getStyle());
		// The wrap width is kept at least 1, so padding wider than the panel still leaves a
		// positive width to measure with.
		SizeF text = engine.measureString(caption.getText(), Math.max(1, width - horizontal), font);
		return new Size(width, (int) Math.ceil(text.getHeight()) + vertical);
	}

	@Override
	public void draw(Graphics2 g, Rectangle rect)
	{
		if (!isShown())
		{
			return;
		}
		BarSet padding = caption.getOptions();
		int top = padding == null ? 0 : pixels(padding.getBar1());
		int right = padding == null ? 0 : pixels(padding.getBar3());
		int left = padding == null ? 0 : pixels(padding.getBar4());
		// Left and right padding are taken from the width just as in measure, so a rect as wide as
		// measure's width wraps at the same width.
		float width = Math.max(1, rect.width - left - right);
		BarcodeFont font = FontFactory.fromBarcode(caption.getFont().getFamilyName(), caption.getFont().getSize(), caption.getFont().getStyle());
		Shape2 brush = g.createShape(Color2.fromColor(caption.getColor()));
		float y = rect.y + top;
		List<String> lines = engine.wrap(caption.getText(), font, width);
		for (String line : lines)
		{
			// Each line is measured without wrapping, which gives its own width for the alignment
			// and its height for moving to the next line.
			SizeF size = engine.measureString(line, Float.MAX_VALUE, font);
			float x = rect.x + left;
			if (caption.getAlignment() == TextAlignment.CENTER)
			{
				x += (width - size.getWidth()) / 2f;
			}
			else if (caption.getAlignment() == TextAlignment.RIGHT)
			{
				// RIGHT puts the line's end at the right padding; any other alignment keeps x at
				// the left padding.
				x += width - size.getWidth();
			}
			g.drawText(line, font, brush, x, y);
			y += size.getHeight();
		}
	}
}
