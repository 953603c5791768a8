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
	private final Color2 matrix;

	/**
	 * Initializes a new instance of the {@link Transformer} class.
	 * 
	 * @param mtx The color.
	 */
	public Transformer(Color2 mtx)
	{
		// The color is copied into an instance owned by this brush.
		matrix = new Color2();
		mtx.copyTo(matrix);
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
		return matrix;
	}

	@Override
	public void dispose()
	{
	}

}
