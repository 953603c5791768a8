package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;

/**
 * Creates bitmaps.
 */
public class Sizes
{

	/**
	 * The DPI.
	 */
	private static final int DEFAULT_DPI = 96;

	/**
	 * Creates a bitmap of the specified size.
	 * 
	 * @param width The width.
	 * @param height The height.
	 * @return The bitmap.
	 */
	public static Bitmap ofSize(int width, int height)
	{
		// Width and height are passed to Bitmap without any checks here.
		return new Bitmap(width, height);
	}
}
