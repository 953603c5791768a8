/*
 * Declares notification flags and registers them with EnumBase as a flag enum, so the values can
 * be combined bitwise.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class DeliveryNotificationOptions extends EnumBase
{
	/**
	 * Each non-zero value is its own bit, so ON_SUCCESS | ON_FAILURE gives 3 and adding DELAY
	 * gives 7; NONE is zero.
	 */
	public static final int
		NONE = 0,
		ON_SUCCESS = 0x00000001,
		ON_FAILURE = 0x00000002,
		DELAY = 0x00000004,
		NEVER = 0x08000000;
	
	private DeliveryNotificationOptions()
	{
	}
	
	static
	{
		EnumBase.register(new FlagEnumInfo(DeliveryNotificationOptions.class, Integer.class)
		{
			{
				addValue("None", NONE);
				addValue("OnSuccess", ON_SUCCESS);
				addValue("OnFailure", ON_FAILURE);
				addValue("Delay", DELAY);
				addValue("Never", NEVER);
			}
		});
	}
}
