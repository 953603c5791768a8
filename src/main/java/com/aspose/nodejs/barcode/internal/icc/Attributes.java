/*
 * Device attribute bits for an ICC header, registered as a flag enum over long values so that
 * IccHeader can print its attributes field by name.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation()
final class Attributes extends EnumBase
{
	static
	{
		register(new FlagEnumInfo(Attributes.class, Long.class)
		{
			{
				addValue("Transparency", TRANSPARENCY);
				addValue("Matte", MATTE);
				addValue("MediaNegative", MEDIA_NEGATIVE);
				addValue("MediaBlackAndWhite", MEDIA_BLACK_AND_WHITE);
			}
		});
	}

	/**
	 * Each value is its own bit, so 6 means MATTE together with MEDIA_NEGATIVE.
	 */
	public static final long TRANSPARENCY = 1;
	public static final long MATTE = 2;
	public static final long MEDIA_NEGATIVE = 4;
	public static final long MEDIA_BLACK_AND_WHITE = 8;

	private Attributes()
	{
	}
};
