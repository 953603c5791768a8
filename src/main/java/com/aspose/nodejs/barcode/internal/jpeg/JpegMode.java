/*
 * Two integer codes, baseline 0 and progressive 1, registered with their names; the private
 * constructor leaves only the constants usable.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class JpegMode extends EnumBase
{
	public static final int BASELINE = 0;
	public static final int PROGRESSIVE = 1;

	static
	{
		register(new SimpleEnumInfo(JpegMode.class, Integer.class)
		{
			{
				addValue("Baseline", BASELINE);
				addValue("Progressive", PROGRESSIVE);
			}
		});
	}

	private JpegMode()
	{
	}
}
