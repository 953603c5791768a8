/*
 * Integer constants for a stream's direction, None 0, Input 1 and Output 2, registered with
 * EnumBase so each value has a name.
 */
package com.aspose.nodejs.barcode.internal.streams;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class StreamDirection extends EnumBase
{
	public static final int NONE = 0;
	public static final int INPUT = 1;
	public static final int OUTPUT = 2;
	
	private StreamDirection()
	{
	}
	
	static
	{
		register(new EnumBase.SimpleEnumInfo(StreamDirection.class, Integer.class)
				{ 
					{
						addValue("None", 0L);
						addValue("Input", 1L);
						addValue("Output", 2L);
					}
				});
	}
}
