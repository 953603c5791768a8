/*
 * Holds integer flag constants for file access rights and registers them with EnumBase as a flag
 * enum, so each value can be matched to its name.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Defines access flags for files.
 * 
 */
@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
@com.aspose.nodejs.barcode.internal.math.ApiAnnotation
public final class FileRights extends EnumBase
{
	/**
	 * No access.
	 */
	public static final int none = 0x00000000;
	
	/**
	 * Read access.
	 */
	public static final int read = 0x00000001;
	
    /**
     * Write access.
     */
    public static final int write = 0x00000002;

    /**
     * Read and write access.
     */
    public static final int readWrite = 0x00000003;

    /**
     * Delete access.
     */
    public static final int delete = 0x00000004;

    /**
     * Inheritable flag.
     */
    public static final int inheritable = 0x00000010;

	
	/**
	 * Runs once, when the class is initialized, so the registration below happens before any
	 * lookup through FileRights.
	 */
	static
	{
		EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(FileRights.class, Integer.class)
		{
            {

           	 	addValue("None",0L);
           	 	addValue( "Read", 1L);
           	 	addValue( "Write", 2L);
           	 	addValue( "ReadWrite",3L);

           	 	// ReadWrite equals Read | Write (1 | 2 = 3), while Delete takes its own bit, 4.
           	 	addValue( "Delete", 4L);

				// Inheritable is 0x10 (16); no value is registered for 8.
				addValue("Inheritable",16L);
			}
		});
    	
	}
}
