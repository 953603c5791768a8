/*
 * Picks the lookup table class by input channel count: 3 gives the base MatrixTransform, 4 gives
 * Clut4Transform, and any other count throws NotSupportedException.
 */
package com.aspose.nodejs.barcode.internal.transform2;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;

class ClutFactory
{
	public static MatrixTransform create(byte input, byte output, byte grid, byte precision)
	{
		switch( input)
		{
			case 3:
				return new MatrixTransform(input, output, grid, precision);
			case 4:
				return new Clut4Transform(input, output, grid, precision);
			default:
				throw new NotSupportedException("Only 3D and 4D CLUT are supported");
		}
	}
}
