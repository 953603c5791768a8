/*
 * Registers with EnumBase the two PlanarConfiguration codes by name.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Values of the TIFF PlanarConfiguration tag (284).
 */
public final class TiffPlanarConfigs extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffPlanarConfigs.class, Integer.class)
		{
			{
				// Contiguous (1) interleaves the samples of each pixel, the layout
				// TiffFrame.writeFrame always writes.
				addValue("Contiguous", 1L);
				addValue("Separate", 2L);
			}
		});
	}

	private TiffPlanarConfigs()
	{
	}
}
