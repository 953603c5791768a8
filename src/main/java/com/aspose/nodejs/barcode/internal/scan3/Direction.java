package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>Accepted line directions.</summary>
public final class Direction extends EnumBase
{
	/// <summary>Only forward lines are accepted.</summary>
	public final static int FORWARD = 1;

	/// <summary>Only reverse lines are accepted.</summary>
	public final static int REVERSE = 2;

	/// <summary>Both forward and reverse lines are accepted.</summary>
	public final static int BOTH = 3;

	private Direction()
	{
	}

	static
	{
		// The values are bit flags: Both (3) equals Forward (1) or Reverse (2).
		EnumBase.register(new EnumBase.SimpleEnumInfo(Direction.class, Integer.class)
		{
			{
				this.addValue("Forward", (long) 1);
				this.addValue("Reverse", (long) 2);
				this.addValue("Both", (long) 3);
			}
		});
	}
}
