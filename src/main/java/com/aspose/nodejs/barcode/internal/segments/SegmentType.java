package com.aspose.nodejs.barcode.internal.segments;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Kinds of the code segments of CCITT fax data (T.4 and T.6 modes, run lengths and makeup codes).
 */
public final class SegmentType extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(SegmentType.class, Integer.class)
		{
			{
				addValue("Invalid", 0L);
				addValue("Pass", 1L);
				addValue("Horizontal", 2L);
				addValue("Vertical0", 3L);
				addValue("VerticalRight", 4L);
				addValue("VerticalLeft", 5L);
				addValue("Extension", 6L);
				addValue("WhiteRun", 7L);
				addValue("BlackRun", 8L);
				addValue("WhiteMakeup", 9L);
				addValue("BlackMakeup", 10L);
				addValue("ExtendedMakeup", 11L);
				addValue("EndOfLine", 12L);
			}
		});
	}

	private SegmentType()
	{
	}
}
