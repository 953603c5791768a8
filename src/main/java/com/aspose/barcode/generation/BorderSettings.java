package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.Color;

/**
 * Represents settings of the barcode image border.
 */
public class BorderSettings
{
	/**
	 * Defaults to false, so a new border is hidden and its effective width is 0.
	 */
	private boolean visible;
	/**
	 * Starts null; it must be set before computeHash, and before getEffectiveWidth while visible.
	 */
	private Measurement lineWidth;

	/**
	 * Gets a value indicating whether the border is visible.
	 * @return A value indicating whether the border is visible
	 */
	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

	/**
	 * Gets the width of line of border.
	 * @return The width of line of border
	 */
	public Measurement getLineWidth()
	{
		return lineWidth;
	}

	public void setLineWidth(Measurement value)
	{
		lineWidth = value;
	}

	BorderSettings()
	{

	}

	int getEffectiveWidth()
	{
		// A hidden border yields 0, so layout reserves no border space even if a width is set.
		return isVisible() ? getLineWidth().getPixelsRounded() : 0;
	}

	/**
	 * Computes internal hash code.
	 *
	 * @return Hash code value.
	 */
	int computeHash()
	{
		// Multiply-add chain over visibility, width, dash style and colour; int overflow wraps.
		// Reordering the terms changes every resulting hash.
		return (((-897378922 * -1521134295 + BooleanHelper.toInt(isVisible())) * -1521134295 + getLineWidth().hashCode()) * -1521134295 + getDashStyle().hashCode()) * -1521134295 + getColor().hashCode();
	}

	/**
	 * Gets a string that contains values of all properties.
	 *
	 * @return String that contains values of all properties.
	 */
	@Override
	public String toString()
	{
		return StringUtil.format("{0}; {1}; {2}; Visible: {3}", new Object[]{getLineWidth(), TypeUtil.describe(getDashStyle()), TypeUtil.describe(getColor()), TypeUtil.describe(isVisible())});
	}

	private BorderDashStyle dashStyle = BorderDashStyle.SOLID;

	/**
	 * Gets the dash style of the border.
	 * @return The dash style of the border
	 */
	public BorderDashStyle getDashStyle()
	{
		return dashStyle;
	}

	public void setDashStyle(BorderDashStyle value)
	{
		dashStyle = value;
	}

	/**
	 * Opaque black.
	 */
	private Color color = new Color(0);

	/**
	 * Gets the color of the border.
	 * @return The color of the border
	 */
	public Color getColor()
	{
		// new Color(int) treats the value as opaque RGB, so any alpha is dropped both here and in
		// the setter.
		return new Color(color.getRGB());
	}

	public void setColor(Color value)
	{
		// Stored as an opaque copy; alpha in the value is discarded.
		color = new Color(value.getRGB());
	}
}
