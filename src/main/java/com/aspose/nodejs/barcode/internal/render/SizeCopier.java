package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;

/**
 * Copies bitmaps.
 */
public class SizeCopier
{

	/**
	 * Returns a copy of the bitmap.
	 * 
	 * @param image The image.
	 * @return The copy of the image.
	 */
	public static Bitmap copy(Bitmap image)
	{
		// Builds a new Bitmap from image through its copy constructor.
		return new Bitmap(image);
	}

}
