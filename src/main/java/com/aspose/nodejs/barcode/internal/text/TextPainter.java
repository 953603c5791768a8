package com.aspose.nodejs.barcode.internal.text;

import com.aspose.barcode.generation.BarcodeSettingsAccessors;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.nodejs.barcode.internal.caption.CaptionMetrics;
import com.aspose.nodejs.barcode.internal.caption.CaptionSpan;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.layout2.SymbologySettings;
import com.aspose.nodejs.barcode.internal.render.FontFactory;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.Shape2;

/**
 * The caption line of a linear symbol, above or below its bars: measured on one line, placed by
 * the options' alignment, and drawn in the options' colour. With spans (the guard bars of
 * EAN/UPC) the text is split over the gaps between them; where the symbology's settings say so,
 * its first digit stands left of the bars and the caption's label (the check digit) right of them.
 * Nothing is drawn or measured when the location is NONE or the text is empty.
 */
public class TextPainter
{
	private final TextEngine textEngine;
	private final String text;
	private final CaptionSettings options;
	private final SymbologySettings symbologySettings;
	private FontUnit fontUnit;

	public TextPainter(TextEngine textEngine, String text, CaptionSettings options, SymbologySettings symbologySettings)
	{
		this.textEngine = textEngine;
		this.text = text;
		this.options = options;
		this.symbologySettings = symbologySettings;
		this.fontUnit = options.getFont();
	}

	public void setFontUnit(FontUnit fontUnit)
	{
		this.fontUnit = fontUnit;
	}

	private boolean isShown()
	{
		return options.getLocation() != CodeLocation.NONE && text != null && text.length() > 0;
	}

	private static BarcodeFont toFont(FontUnit font)
	{
		return FontFactory.fromBarcode(font.getFamilyName(), font.getSize(), font.getStyle());
	}

	private int margin()
	{
		return options.getMargin() == null ? 0 : Math.round(options.getMargin().getPixels());
	}

	public CaptionMetrics measure(int width, FontUnit font)
	{
		if (!isShown())
		{
			return new CaptionMetrics(new Size(0, 0), new Size(0, 0), 0, 0);
		}
		SizeF size = textEngine.measureString(text, Float.MAX_VALUE, toFont(font));
		Size textSize = new Size((int) Math.ceil(size.getWidth()), (int) Math.ceil(size.getHeight()));
		int overflow = Math.max(0, textSize.getWidth() - width);
		int left = options.getAlignment() == TextAlignment.LEFT ? 0
				: options.getAlignment() == TextAlignment.RIGHT ? overflow : overflow / 2;
		BarcodeFont barcodeFont = toFont(font);
		return new CaptionMetrics(new Size(Math.max(width, textSize.getWidth()), textSize.getHeight() + margin()),
				textSize, Math.max(left, widthOf(leadingDigit(), barcodeFont)),
				Math.max(overflow - left, widthOf(trailingDigit(), barcodeFont)));
	}

	/**
	 * The largest pixel size, at most maxSize and at least 1, at which the text fits the width.
	 */
	public int fitSize(int width, int maxSize)
	{
		if (text == null || text.length() == 0)
		{
			return Math.max(1, maxSize);
		}
		int low = 1;
		int high = Math.max(1, maxSize);
		while (low < high)
		{
			int middle = (low + high + 1) / 2;
			BarcodeFont font = new BarcodeFont(fontUnit.getFamilyName(), middle, fontUnit.getStyle(), GraphicsUnit.PIXEL.getValue());
			if (textEngine.measureString(text, Float.MAX_VALUE, font).getWidth() <= width)
			{
				low = middle;
			}
			else
			{
				high = middle - 1;
			}
		}
		return low;
	}

	/**
	 * Draws the text at the top (location ABOVE) or the bottom of rect, the box of the bars and the
	 * caption together.
	 */
	public void draw(Graphics2 g, Rect rect)
	{
		if (!isShown())
		{
			return;
		}
		BarcodeFont font = toFont(fontUnit);
		SizeF size = textEngine.measureString(text, Float.MAX_VALUE, font);
		float x = rect.getX();
		if (options.getAlignment() == TextAlignment.CENTER)
		{
			x += (rect.getWidth() - size.getWidth()) / 2f;
		}
		else if (options.getAlignment() == TextAlignment.RIGHT)
		{
			x += rect.getWidth() - size.getWidth();
		}
		drawPart(g, text, font, x, top(rect, size));
	}

	/**
	 * Draws the text split over the gaps between the spans (pixels from rect's left edge): the
	 * leading digit goes before the first span, the trailing one after the last, and the other
	 * characters are shared evenly among the gaps.
	 */
	public void draw(Graphics2 g, Rect rect, CaptionSpan[] spans)
	{
		if (spans == null || spans.length < 2)
		{
			draw(g, rect);
			return;
		}
		if (!isShown())
		{
			return;
		}
		BarcodeFont font = toFont(fontUnit);
		float y = top(rect, textEngine.measureString(text, Float.MAX_VALUE, font));
		int gaps = spans.length - 1;
		String lead = leadingDigit();
		if (lead.length() > 0)
		{
			drawPart(g, lead, font, rect.getX() + spans[0].getStart() - widthOf(lead, font), y);
		}
		String middle = text.substring(lead.length());
		for (int i = 0; i < gaps; i++)
		{
			String part = middle.substring(middle.length() * i / gaps, middle.length() * (i + 1) / gaps);
			SizeF size = textEngine.measureString(part, Float.MAX_VALUE, font);
			float start = rect.getX() + spans[i].getEnd();
			float room = spans[i + 1].getStart() - spans[i].getEnd();
			drawPart(g, part, font, start + (room - size.getWidth()) / 2f, y);
		}
		String trail = trailingDigit();
		if (trail.length() > 0)
		{
			drawPart(g, trail, font, rect.getX() + spans[gaps].getEnd(), y);
		}
	}

	private String leadingDigit()
	{
		return isShown() && symbologySettings.getChecksum() ? text.substring(0, 1) : "";
	}

	private String trailingDigit()
	{
		String label = BarcodeSettingsAccessors.getText(options);
		return isShown() && symbologySettings.getShowText() && label != null ? label : "";
	}

	private int widthOf(String part, BarcodeFont font)
	{
		return part.length() == 0 ? 0 : (int) Math.ceil(textEngine.measureString(part, Float.MAX_VALUE, font).getWidth());
	}

	private float top(Rect rect, SizeF size)
	{
		return options.getLocation() == CodeLocation.ABOVE ? rect.getY()
				: rect.getY() + rect.getHeight() - (float) Math.ceil(size.getHeight());
	}

	private void drawPart(Graphics2 g, String part, BarcodeFont font, float x, float y)
	{
		Shape2 brush = g.createShape(Color2.fromColor(options.getColor()));
		g.drawText(part, font, brush, x, y);
	}
}
