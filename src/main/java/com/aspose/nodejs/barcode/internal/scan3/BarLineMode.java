/*
 * Integer line modes registered with EnumBase under readable names. In SampleAggregator.buildQuad,
 * value 1 selects balanced edge points and any other value selects upper and lower extremes.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>Line detection strategy.</summary>
public final class BarLineMode extends EnumBase
{
	/// <summary>Standard mode.</summary>
	public static final int CLASSIC = 0;
	/// <summary>Balanced mode.</summary>
	public static final int BALANCED = 1;

	private BarLineMode()
	{
	}

	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(BarLineMode.class, Integer.class)
		{
			{
				this.addValue("blClassic", (long) 0);
				this.addValue("blBalanced", (long) 1);
			}
		});
	}
}
