package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;

/**
 * Encapsulates the brush.
 */
public class GraphicsTarget implements Shape2
{

	/**
	 * The brush.
	 */
	private final SolidBrush brush;

	/**
	 * Initializes a new instance of the {@link GraphicsTarget} class.
	 * 
	 * @param initialColor The initial color.
	 */
	public GraphicsTarget(Color2 initialColor)
	{
		// The brush holds a clone of the color, so later changes to initialColor do not reach it.
		brush = new SolidBrush(initialColor.cloneColor());
	}

	/**
	 * Gets the color.
	 * 
	 * @return The color.
	 */
	@Override
	public Color2 getColor()
	{
		return brush.getColor();
	}

	/**
	 * Gets the brush.
	 * 
	 * @return The brush.
	 */
	public SolidBrush getBrush()
	{
		return this.brush;
	}

	/**
	 * Disposes the resources.
	 */
	@Override
	public void dispose()
	{
		// Releases the brush; this object should not be used afterwards.
		this.brush.dispose();
	}
}
