package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

/**
 * Encapsulates the brush.
 */
public class Transformer implements Shape2
{

	/**
	 * The color.
	 */
	private final Color2 color;

	/**
	 * Initializes a new instance of the {@link Transformer} class.
	 * 
	 * @param initialColor The color.
	 */
	public Transformer(Color2 initialColor)
	{
		// The color is copied into an instance owned by this brush.
		color = new Color2();
		initialColor.copyTo(color);
	}

	/**
	 * Gets the color.
	 * 
	 * @return The color.
	 */
	@Override
	public Color2 getColor()
	{
		// This returns that owned instance itself, so changing it alters this brush.
		return color;
	}

	@Override
	public void dispose()
	{
	}

}
