/*
 * Chooses the lookup table class from the input channel count. Three inputs get the trilinear base
 * class, four get the four-input subclass, and any other count throws NotSupportedException.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;

class ColorLookupTableFactory
{
	public static ColorLookupTable create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
	{
		switch (inputChannels)
		{
			case 3:
				return new ColorLookupTable(inputChannels, outputChannels, gridPoints, precision);
			case 4:
				return new ColorLookupTable4D(inputChannels, outputChannels, gridPoints, precision);
		}

		throw new NotSupportedException("Only 3D and 4D CLUT are supported");
	}
}
