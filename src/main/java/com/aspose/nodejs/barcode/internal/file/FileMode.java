package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * How a file is opened: whether it must exist, is created, emptied or appended to.
 */
public final class FileMode extends EnumBase
{
	/**
	 * A new file is created; an existing one is an error.
	 */
	public static final int CreateNew = 1;

	/**
	 * A new file is created; an existing one is emptied.
	 */
	public static final int Create = 2;

	/**
	 * The file must exist.
	 */
	public static final int Open = 3;

	/**
	 * The file is opened, or created when it does not exist.
	 */
	public static final int OpenOrCreate = 4;

	/**
	 * The file must exist and is emptied.
	 */
	public static final int Truncate = 5;

	/**
	 * The file is opened or created, and writing starts at its end.
	 */
	public static final int Append = 6;

	static
	{
		EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(FileMode.class, Integer.class)
		{
			{
				addValue("CreateNew", 1L);
				addValue("Create", 2L);
				addValue("Open", 3L);
				addValue("OpenOrCreate", 4L);
				addValue("Truncate", 5L);
				addValue("Append", 6L);
			}
		});
	}
}
