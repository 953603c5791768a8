/*
 * Registers with EnumBase the ExtraSamples codes 0 to 2: unspecified data, associated alpha and
 * unassociated alpha.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Values of the TIFF ExtraSamples tag (338).
 */
public final class TiffExtraSamples extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffExtraSamples.class, Integer.class)
		{
			{
				addValue("Unspecified", 0L);
				addValue("AssociatedAlpha", 1L);
				addValue("UnassociatedAlpha", 2L);
			}
		});
	}

	private TiffExtraSamples()
	{
	}
}
