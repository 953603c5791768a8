/*
 * Profile flag bits of an ICC header, registered as a flag enum over long so that IccHeader can
 * print its flags field by name.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation()
final class ProfileFlags extends EnumBase
{
	static
	{
		register(new FlagEnumInfo(ProfileFlags.class, Long.class)
		{
			{
				addValue("EmbeddedProfile", EMBEDDED_PROFILE);
				addValue("UseWithEmbeddedDataOnly", USE_WITH_EMBEDDED_DATA_ONLY);
			}
		});
	}

	/**
	 * Each flag is a separate bit, so 3 means both flags are set.
	 */
	public static final long EMBEDDED_PROFILE = 1;
	public static final long USE_WITH_EMBEDDED_DATA_ONLY = 2;

	private ProfileFlags()
	{
	}
};
