/*
 * Defines three integer connection-option constants and registers each under a display name with
 * EnumBase, so the values can be mapped to and from those names.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ConnectionOption extends EnumBase
{
	public static final int
		NONE = 0,
		CONNECT = 1,
		CONNECT_TO_UNRESTRICTED_PORT = 2;
	
	private ConnectionOption()
	{
	}
	
	static
	{
		EnumBase.register(new SimpleEnumInfo(ConnectionOption.class, Integer.class)
		{
			{
				addValue("None", NONE);
				addValue("Connect", CONNECT);
				addValue("ConnectToUnrestrictedPort", CONNECT_TO_UNRESTRICTED_PORT);
			}
		});
	}
}
