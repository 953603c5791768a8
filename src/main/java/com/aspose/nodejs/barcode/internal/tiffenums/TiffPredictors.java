/*
 * Registers the two named values of the TIFF Predictor tag with EnumBase, once, when the class is
 * initialized.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Values of the TIFF Predictor tag (317).
 */
public final class TiffPredictors extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffPredictors.class, Integer.class)
		{
			{
				addValue("None", 1L);
				addValue("Horizontal", 2L);
			}
		});
	}

	private TiffPredictors()
	{
	}
}
