package com.aspose.nodejs.barcode.internal.layoutbox;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

/**
 * Line Layout is a wrapper layout that is using multiple glyph-runs to
 * render a text line with different FontDatas etc
 */
public class LineLayout extends LayoutElement
{
	/**
	 * Segments are kept in insertion order. getLinePosition reads the first one, so the line needs at
	 * least one segment before it is measured or drawn.
	 */
	private List<GlyphRun> segments = new ArrayList<>();
	private float width = 0;
	private final int startIndex;
	private final int endIndex;
	private String text;

	/**
	 * Creates a new line-layout instance
	 *
	 * @param layout     base text layout
	 * @param startIndex starting index for text line
	 * @param endIndex   ending index for text line
	 * @param text       line text
	 */
	public LineLayout(TextLayout2 layout, int startIndex, int endIndex, String text)
	{
		super(layout);
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.text = text;
	}

	/**
	 * Adds a text segment with given offset into this line layout
	 *
	 * @param segment source segment to be appended
	 * @param offset  horizontal offset
	 */
	public void addSegment(GlyphRun segment, float offset)
	{
		segments.add(segment);
		// width is the farthest right edge of any segment, where each edge is offset plus that
		// segment's getLineWidth. For example, segments at 0 with width 30 and at 30 with width 20
		// give 50.
		width = Math.max(width, offset + segment.getLineWidth());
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
		float res = 0;
		GlyphRun last = null;
		for (GlyphRun segment : segments)
		{
			// Stops at the first segment whose getStartIndex is at or past endIndex, so segments must
			// be added in text order.
			if (endIndex <= segment.getStartIndex()) break;

			// Skips segments whose getEndIndex is at or before startIndex.
			if (startIndex >= segment.getEndIndex()) continue;
			// Clips the requested range to the segment. For example, range 3..10 against a segment
			// covering 5..8 measures 5..8.
			int indexFrom = Math.max(segment.getStartIndex(), startIndex);
			int lastIndex = Math.min(segment.getEndIndex(), endIndex);
			res += layout.measureRange(indexFrom, lastIndex);
			last = segment;
		}

		// Only the offset of the last overlapping segment is added.
		if (last != null) res += last.getOffset();
		return res;
	}

	@Override
	public float getLineWidth()
	{
		return width;
	}

	@Override
	public float getLinePosition()
	{
		return segments.get(0).getLinePosition();
	}

	@Override
	public float getLineX()
	{
		float actualWidth = layout.getWidthLimit();
		// An undefined width limit counts as 0, so centered or right-aligned lines can get
		// negative x.
		if (FloatComparer.isUndefined(actualWidth)) actualWidth = 0;

		// In vertical mode this value steps across lines rather than aligning within the width.
		if (layout.getOptions().isDirectionVertical())
		{
			if (layout.getOptions().isDirectionRightToLeft()) return actualWidth - getLinePosition() - getAscent();
			if (layout.getOptions().isGenericTypographic()) return getLinePosition() + getDescent() + getExternalLeading();
			return getLinePosition() + getDescent() + getExtraSpace();
		}

		float x;
		switch (layout.getOptions().getAlignment())
		{
			case 1:
				// For example, a limit of 100 and a line width of 40 give 30.
				x = ((actualWidth - getWidth()) / 2);
				break;
			case 2:
				if (layout.getOptions().isDirectionRightToLeft())
				{
					x = getRightOffset();
				}
				else
				{
					x = actualWidth - getWidth() - getLeftOffset();
				}
				break;
			default:
				if (layout.getOptions().isDirectionRightToLeft())
				{
					x = actualWidth - getWidth() - getLeftOffset();
				}
				else
				{
					x = getLeftOffset();
				}
				break;
		}
		return x;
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
					y = ((actualHeight - getWidth()) / 2);
					break;
				case 2:
					y = actualHeight - getWidth();
					break;
				default:
					y = getLeftOffset();
					break;
			}
			return y;
		}

		return getLinePosition() + getAscent();
	}

	@Override
	public void drawTo(GraphicsRenderer device, float x, float y)
	{
		if (layout.getOptions().isDirectionVertical())
		{
			// Vertical lines swap axes: getLineY goes to x and the negated getLineX to y, matching
			// the translation in getShape.
			paintSegments(device, y + getLineY(), -(x + getLineX()));
		}
		else
		{
			paintSegments(device, x + getLineX(), y + getLineY());
		}
	}

	private void paintSegments(GraphicsRenderer device, float x, float y)
	{
		for (GlyphRun segment : segments)
		{
			segment.paint(device, x + segment.getOffset(), y);
		}
	}

	@Override
	public Shape getOutlineShape(float x, float y, BarcodeFont font)
	{
		final GeneralPath shape = new GeneralPath();
		for (GlyphRun segment : segments)
		{
			// The transform is cloned so that translate and shear leave the layout's transform
			// unchanged.
			final AffineTransform newTransform = (AffineTransform) layout.getTransform().clone();

			if (layout.getOptions().isDirectionVertical())
			{
				newTransform.translate(y + getLineY() + segment.getOffset(), -(x + getLineX()));
			}
			else
			{
				newTransform.translate(x + getLineX() + segment.getOffset(), y + getLineY());
			}

			// A horizontal shear of -0.17 slants the outline. It follows the translation, so the
			// slant pivots on the segment's own origin.
			newTransform.shear(-0.17, 0);

			shape.append(segment.createShape(Matrix.fromAffineTransform(newTransform)), false);
		}
		return shape;
	}

	@Override
	public Shape getShape(float x, float y)
	{
		final GeneralPath shape = new GeneralPath();
		for (GlyphRun segment : segments)
		{
			final AffineTransform newTransform = (AffineTransform) layout.getTransform().clone();

			if (layout.getOptions().isDirectionVertical())
			{
				newTransform.translate(y + getLineY() + segment.getOffset(), -(x + getLineX()));
			}
			else
			{
				newTransform.translate(x + getLineX() + segment.getOffset(), y + getLineY());
			}

			shape.append(segment.createShape(Matrix.fromAffineTransform(newTransform)), false);
		}
		return shape;
	}

	private float getWidth()
	{
		return getLineWidth();
	}
}
