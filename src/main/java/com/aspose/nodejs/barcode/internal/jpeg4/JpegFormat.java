package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies format which is been used to store a JPEG image.
*/
public final class JpegFormat extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	/** 
	 Regular JPEG file with all necessary tables inside.
	*/
	public static final int INTERCHANGE =0;
	/** 
	 JPEG file that contains frame header, scan header and entropy-coded data for one of its frames.
	*/
	public static final int ABBREVIATED_IMAGE =1;
	/** 
	 JPEG file which has tables specification only.
	*/
	public static final int ABBREVIATED_TABLES =2;

	/**
	 * Registers the format names with EnumBase. Each number must match its constant above.
	 */
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(JpegFormat.class, Integer.class)
		{
			{
				addValue("Interchange", 0L);
				addValue("AbbreviatedImage", 1L);
				addValue("AbbreviatedTables", 2L);
			}
		});
	}

	/**
	 * Holds constants only and has no instances.
	 */
	private JpegFormat()
	{
	}
}
