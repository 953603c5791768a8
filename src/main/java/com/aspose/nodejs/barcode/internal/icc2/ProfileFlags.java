/*
 * Defines two long bit flags, 1 and 2, registered through FlagEnumInfo. Each uses its own bit, so
 * they combine with bitwise OR: 3 sets both.
 */
package com.aspose.nodejs.barcode.internal.icc2;

@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
final class ProfileFlags extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	public static final long embeddedProfile = 1;
	public static final long useWithEmbeddedDataOnly = 2;

	static
	{
		register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(ProfileFlags.class, Long.class)
		{
			{
				addValue("EmbeddedProfile", embeddedProfile);
				addValue("UseWithEmbeddedDataOnly", useWithEmbeddedDataOnly);
			}
		});
	}

	private ProfileFlags()
	{
	}

}
