package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 Specifies how to handle data out of the table bounds.
*/
public final class BoundsMode extends EnumBase
{
	/**
	 Extrapolate mode.
	*/
	public static final int EXTRAPOLATE = 0;
	/**
	 Truncate mode.
	*/
	public static final int TRUNCATE = 1;
	static {
		// Names must stay in step with the constants above: Extrapolate = 0, Truncate = 1.
		EnumBase.register(new SimpleEnumInfo(BoundsMode.class, Integer.class)
		{
			{
				addValue("Extrapolate", 0L);
				addValue("Truncate", 1L);
			}
		});
	}
	private BoundsMode() {
	}

}
