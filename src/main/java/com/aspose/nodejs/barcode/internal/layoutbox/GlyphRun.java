/*
 * Places and renders one run of text drawn by a single GlyphRenderer inside a TextLayout2 line.
 * The constructor fixes the character range and, unless format-control display is on, normalizes
 * the text. getLineWidth measures that range through the metrics, while getLineX and getLineY
 * position the run from the painter's own advance, the layout limits and the run offset. drawTo,
 * getShape and getOutlineShape share that position logic, and for vertical text the axes are
 * swapped. LineLayout calls paint and createShape directly with its own per-segment offsets.
 */
package com.aspose.nodejs.barcode.internal.layoutbox;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.glyphs.GlyphRenderer;
import com.aspose.nodejs.barcode.internal.graphics.StringNormalizer;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;
import com.aspose.nodejs.barcode.internal.textmetrics.TextMetrics;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class GlyphRun extends LayoutElement
{
	private final GlyphRenderer painter;
	private final TextMetrics metrics;
	private final float offset;
	private final float linePosition;
	private final int startIndex;
	private final int endIndex;
	private final String text;
	/**
	 * -1 marks the width as not yet computed, and any non-negative value is returned as is;
	 * cachedPainterWidth uses the same sentinel.
	 */
	private float cachedWidth = -1;
	private float cachedPainterWidth = -1;

	public GlyphRun(TextLayout2 layout, GlyphRenderer painter, TextMetrics metrics, float offset, float linePosition, int startIndex, int endIndex, String text)
	{
		super(layout);
		this.painter = painter;
		this.metrics = metrics;
		this.offset = offset;
		this.linePosition = linePosition;
		if ((layout.getOptions().getFormatFlags() & com.aspose.nodejs.barcode.internal.drawing2.StringFormatFlags.DISPLAY_FORMAT_CONTROL) != 0)
		{
			this.text = text;
			this.startIndex = startIndex;
			this.endIndex = endIndex;
		}
		else
		{
			// the end index shrinks by the number of chars removed by normalization
			this.text = StringNormalizer.normalize(text);
			this.startIndex = startIndex;
			// startIndex is kept, so only the end moves; for example, a 10-char text normalized to
			// 8 chars turns endIndex 20 into 18.
			this.endIndex = endIndex - (text.length() - this.text.length());
		}
	}

	protected String getText()
	{
		return text;
	}

	protected float getOffset()
	{
		return offset;
	}

	@Override
	public int getStartIndex()
	{
		return startIndex;
	}

	@Override
	public int getEndIndex()
	{
		return endIndex;
	}

	@Override
	public float getAdvance(int startIndex, int endIndex)
	{
		return metrics.getAdvance(startIndex, endIndex);
	}

	@Override
	public float getLineWidth()
	{
		// Caches the metrics width of startIndex..endIndex, which LineLayout uses for line width.
		// Alignment below uses getPainterWidth, the painter's width.
		if (cachedWidth < 0)
		{
			cachedWidth = metrics.getAdvance(startIndex, endIndex);
		}
		return cachedWidth;
	}

	private float getPainterWidth()
	{
		if (cachedPainterWidth < 0) cachedPainterWidth = painter.advance();
		return cachedPainterWidth;
	}

	@Override
	public float getLinePosition()
	{
		return linePosition;
	}

	@Override
	public float getLineX()
	{
		float actualWidth = layout.getWidthLimit();
		// An undefined width limit counts as 0, so centering then gives a negative x: a painter
		// width of 40 yields -20 before the offset is added.
		if (FloatComparer.isUndefined(actualWidth)) actualWidth = 0;

		if (layout.getOptions().isDirectionVertical())
		{
			if (layout.getOptions().isDirectionRightToLeft()) return actualWidth - getLinePosition() - getAscent();
			// Unlike LineLayout, no getExternalLeading term is added when line spacing is disabled.
			if (layout.getOptions().isGenericTypographic()) return getLinePosition() + getDescent();
			return getLinePosition() + getDescent() + getExtraSpace();
		}

		float x;
		switch (layout.getOptions().getAlignment())
		{
			case 1:
				// Centers the painter's advance within the width limit: a limit of 100 and an
				// advance of 40 give 30.
				x = ((actualWidth - getPainterWidth()) / 2);
				break;
			case 2:
				if (layout.getOptions().isDirectionRightToLeft())
				{
					x = getRightOffset();
				}
				else
				{
					x = actualWidth - getPainterWidth() - getLeftOffset();
				}
				break;
			default:
				if (layout.getOptions().isDirectionRightToLeft())
				{
					x = actualWidth - getPainterWidth() - getLeftOffset();
				}
				else
				{
					x = getLeftOffset();
				}
				break;
		}

		// The run offset is added after every horizontal alignment case; the vertical branch above
		// has already returned without it.
		return x + offset;
	}

	@Override
	public float getLineY()
	{
		if (layout.getOptions().isDirectionVertical())
		{
			float actualHeight = layout.getHeightLimit();
			if (FloatComparer.isUndefined(actualHeight)) actualHeight = 0;

			float y;
			switch (layout.getOptions().getAlignment())
			{
				case 1:
					y = ((actualHeight - getPainterWidth()) / 2);
					break;
				case 2:
					y = actualHeight - getPainterWidth() - getRightOffset();
					break;
				default:
					y = getLeftOffset();
					break;
			}
			return y + offset;
		}

		return getLinePosition() + getAscent();
	}

	@Override
	public void drawTo(GraphicsRenderer device, float x, float y)
	{
		if (layout.getOptions().isDirectionVertical())
		{
			// Vertical text swaps axes: getLineY goes to x and the negated getLineX goes to y,
			// which is the same translation that getShape and getOutlineShape apply.
			paint(device, y + getLineY(), -(x + getLineX()));
		}
		else
		{
			paint(device, x + getLineX(), y + getLineY());
		}
	}

	@Override
	public Shape getOutlineShape(float x, float y, BarcodeFont font)
	{
		// The layout transform is cloned, so the translation and shear stay local to this shape
		// and the layout's own transform is left unchanged.
		final AffineTransform newTransform = (AffineTransform) layout.getTransform().clone();

		if (layout.getOptions().isDirectionVertical())
		{
			newTransform.translate(y + getLineY(), -(x + getLineX()));
		}
		else
		{
			newTransform.translate(x + getLineX(), y + getLineY());
		}

		// Calling shear after translate concatenates the two, so the shear acts on glyph
		// coordinates before the translation and slants about the run's origin rather than the
		// page origin.
		newTransform.shear(-0.17, 0);

		return createShape(Matrix.fromAffineTransform(newTransform));
	}

	@Override
	public Shape getShape(float x, float y)
	{
		final AffineTransform newTransform = (AffineTransform) layout.getTransform().clone();

		if (layout.getOptions().isDirectionVertical())
		{
			newTransform.translate(y + getLineY(), -(x + getLineX()));
		}
		else
		{
			newTransform.translate(x + getLineX(), y + getLineY());
		}

		return createShape(Matrix.fromAffineTransform(newTransform));
	}

	void paint(GraphicsRenderer device, float x, float y)
	{
		painter.draw(device, x, y);
	}

	Shape createShape(Matrix transform)
	{
		return painter.outline(transform);
	}
}
