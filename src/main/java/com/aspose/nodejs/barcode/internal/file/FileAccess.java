package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Defines constants for read, write, or read/write access to a file.
 */
@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
@com.aspose.nodejs.barcode.internal.math.ApiAnnotation
public final class FileAccess extends EnumBase
{
	/**
	 * Read access to the file. Data can be read from the file. Combine with Write for read/write access.
	 */
	public static final int read = 1;
	
	/**
	 * Write access to the file. Data can be written to the file. Combine with Read for read/write access.
	 */
	public static final int write = 2;
	
	/**
	 * Read and write access to the file. Data can be written to and read from the file.
	 */
	public static final int readWrite = 3;
	
	/**
	 * Registers names for the values so EnumBase can map between them. Each number must equal its
	 * constant above; ReadWrite is Read | Write (1 | 2 = 3).
	 */
	static
	{
		EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(FileAccess.class, Integer.class)
		{
            {
				addValue("Read", 1L);
			    addValue("Write", 2L);
			    addValue("ReadWrite", 3L);
			}
		});
	}
}
