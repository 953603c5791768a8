package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>Edge entries to handle.</summary>
public final class Edge extends EnumBase
{
	/// <summary>No special care is taken.</summary>
	public final static int NONE = 0;

	/// <summary>First entry is marked as an edge entry.</summary>
	public final static int START = 1;

	/// <summary>Last entry is marked as an edge entry.</summary>
	public final static int END = 2;

	/// <summary>Both first and last entries are marked as an edge entries.</summary>
	public final static int BOTH = 3;

	private Edge()
	{
	}

	static
	{
		// Start rebuilds the left side and End the right; buildQuad checks for exactly 3 or the
		// single value. None rebuilds no side, so the existing bounds are reused.
		EnumBase.register(new EnumBase.SimpleEnumInfo(Edge.class, Integer.class)
		{
			{
				this.addValue("None", (long) 0);
				this.addValue("Start", (long) 1);
				this.addValue("End", (long) 2);
				this.addValue("Both", (long) 3);
			}
		});
	}
}
