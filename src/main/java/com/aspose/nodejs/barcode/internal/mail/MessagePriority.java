/*
 * Defines the three message priority levels as integers, with Normal at 0, and registers their
 * display names with EnumBase when the class loads.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class MessagePriority extends EnumBase
{
	public static final int
		NORMAL = 0,
		LOW = 1,
		HIGH = 2;
	
	private MessagePriority()
	{
	}
	
	static
	{
		EnumBase.register(new SimpleEnumInfo(MessagePriority.class, Integer.class)
		{
			{
				addValue("Normal", NORMAL);
				addValue("Low", LOW);
				addValue("High", HIGH);
			}
		});
	}
}
