package com.aspose.nodejs.barcode.internal.layoutbox;

import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;
import com.aspose.nodejs.barcode.internal.textlayout.TextMetrics;

/**
 * LayoutElement is a base class for single element with Layout, such as text or text-line
 */
public abstract class LayoutElement implements TextMetrics
{
	/**
	 * A layout implementation for the element
	 */
	protected final TextLayout2 layout;

	/**
	 * Creates new text-layout for the element
	 *
	 * @param layout target layout
	 */
	protected LayoutElement(TextLayout2 layout)
	{
		this.layout = layout;
	}

	/**
	 * Returns ascent
	 *
	 * @return ascent
	 */
	@Override
	public float getAscent()
	{
		return layout.getAscent();
	}

	/**
	 * Returns descent
	 *
	 * @return descent
	 */
	@Override
	public float getDescent()
	{
		return layout.getDescent();
	}

	/**
	 * Returns external leading
	 *
	 * @return external leading
	 */
	@Override
	public float getExternalLeading()
	{
		return layout.getExternalLeading();
	}

	/**
	 * Returns line height
	 *
	 * @return line height
	 */
	@Override
	public float getLineHeight()
	{
		return layout.getLineHeight();
	}

	/**
	 * Returns X offset using left layout
	 *
	 * @return left offset
	 */
	protected float getLeftOffset()
	{
		// Both offsets are derived from getLineWidth(), the measured width.
		return layout.getLeadingSpacing(getLineWidth());
	}

	/**
	 * Returns X offset using right layout
	 *
	 * @return right offset
	 */
	protected float getRightOffset()
	{
		return layout.getBlockAdvance(getLineWidth());
	}

	/**
	 * Returns X offset using center layout. For vertical placement
	 * the same Y offset is used as per right layout.
	 *
	 * @return center offset
	 */
	protected float getCenterOffset()
	{
		return layout.getBlockAdvance(getLineWidth());
	}

	/**
	 * Returns extra space using current layout options
	 *
	 * @return extra space currently
	 */
	protected float getExtraSpace()
	{
		// When line spacing is disabled, no extra space is added between lines.
		if (layout.getOptions().isGenericTypographic()) return 0;
		// This is the layout's line height for the getLineHeight() value, minus that value. For
		// example, if the layout maps 12 to 14.4, the extra space is 2.4.
		return layout.getLineHeightFor(getLineHeight()) - getLineHeight();
	}
}
