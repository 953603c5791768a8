/*
 * Paints a rectangle of an image with one constant pixel value when used as an Initializer.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;

class ConstantFiller implements Initializer
{
	private final RasterImage2 source;
	private final int value;

	ConstantFiller(RasterImage2 source, int value)
	{
		this.source = source;
		this.value = value;
	}

	@Override
	public final void init(Rect dim)
	{
		// The array has one entry per pixel, so a 3 by 2 area sends six copies of value and an
		// empty area sends an empty array.
		int size = dim.getHeight() * dim.getWidth();
		int[] data = new int[size];
		for (int index = 0; index < size; ++index)
			data[index] = value;

		source.fill(dim.copy(), data);
	}
}
