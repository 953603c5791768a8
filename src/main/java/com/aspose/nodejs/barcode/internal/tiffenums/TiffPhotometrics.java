/*
 * Registers with EnumBase the PhotometricInterpretation codes by name; code 7 has none.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Colour spaces of the TIFF PhotometricInterpretation tag (262).
 */
public final class TiffPhotometrics extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffPhotometrics.class, Integer.class)
		{
			{
				// MinIsWhite (0) is the code that TiffFrame.encode and TiffTables invert, so 0
				// reads as white.
				addValue("MinIsWhite", 0L);
				addValue("MinIsBlack", 1L);
				addValue("Rgb", 2L);
				addValue("Palette", 3L);
				addValue("Mask", 4L);
				addValue("Separated", 5L);
				addValue("YCbCr", 6L);
				addValue("CieLab", 8L);
				addValue("IccLab", 9L);
				addValue("ItuLab", 10L);
				addValue("LogL", 32844L);
				addValue("LogLuv", 32845L);
			}
		});
	}

	private TiffPhotometrics()
	{
	}
}
