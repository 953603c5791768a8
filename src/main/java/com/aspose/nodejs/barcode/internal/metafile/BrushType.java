/*
 * Registers the five EMF+ brush kinds, valued 0 to 4, with EnumBase as Integer-backed values when
 * the class is initialised; the private constructor means no instances are ever made.
 */
package com.aspose.nodejs.barcode.internal.metafile;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Brush types of EMF+ brush objects.
 */
public final class BrushType extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(BrushType.class, Integer.class)
		{
			{
				addValue("SolidColor", 0L);
				addValue("HatchFill", 1L);
				addValue("TextureFill", 2L);
				addValue("PathGradient", 3L);
				addValue("LinearGradient", 4L);
			}
		});
	}

	private BrushType()
	{
	}
}
