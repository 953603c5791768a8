/*
 * Declares three integer delivery-method constants, numbered 0 to 2, and registers them with
 * EnumBase under their display names in a static initializer that runs when the class is first
 * loaded.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class DeliveryMethod extends EnumBase
{
	public static final int
		NETWORK = 0,
		SPECIFIED_PICKUP_DIRECTORY = 1,
		PICKUP_DIRECTORY_FROM_IIS = 2;
	
	private DeliveryMethod()
	{
	}
	
	static
	{
		EnumBase.register(new SimpleEnumInfo(DeliveryMethod.class, Integer.class)
		{
			{
				addValue("Network", NETWORK);
				addValue("SpecifiedPickupDirectory", SPECIFIED_PICKUP_DIRECTORY);
				addValue("PickupDirectoryFromIis", PICKUP_DIRECTORY_FROM_IIS);
			}
		});
	}
}
