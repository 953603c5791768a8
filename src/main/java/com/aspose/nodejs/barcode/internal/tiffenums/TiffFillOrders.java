/*
 * Registers with EnumBase the two FillOrder codes of the bit order within each byte.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Values of the TIFF FillOrder tag (266).
 */
public final class TiffFillOrders extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffFillOrders.class, Integer.class)
		{
			{
				// With Msb2Lsb the first pixel sits in the high bit, the order TiffFrame.encode
				// packs.
				addValue("Msb2Lsb", 1L);
				addValue("Lsb2Msb", 2L);
			}
		});
	}

	private TiffFillOrders()
	{
	}
}
