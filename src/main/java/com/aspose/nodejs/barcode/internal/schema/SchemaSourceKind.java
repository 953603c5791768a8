/*
 * Simple enum constants for how a schema source was brought in: root, include, import or redefine,
 * registered with EnumBase under those names.
 */
package com.aspose.nodejs.barcode.internal.schema;

public final class SchemaSourceKind extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	/**
	 * Sequential values 0 to 3, not flags, so they cannot be combined.
	 */
	public static final int ROOT = 0;
	public static final int INCLUDE = 1;
	public static final int IMPORT = 2;
	public static final int REDEFINE = 3;
	static
	{
		com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(SchemaSourceKind.class, Integer.class)
		{
			{
				addValue("Root", ROOT);
				addValue("Include", INCLUDE);
				addValue("Import", IMPORT);
				addValue("Redefine", REDEFINE);
			}

		});
	}

	private SchemaSourceKind()
	{
	}
}
