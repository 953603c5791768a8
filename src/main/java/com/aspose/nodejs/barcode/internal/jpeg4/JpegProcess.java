package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies type of JPEG frame in an image source. 
*/
public final class JpegProcess extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	/** 
	 Sequential encoding where all sample values are encoded in a single scan. 
	*/
	public static final int BASELINE = 0;
	/** 
	 Progressive JPEG where sample values are encoded with more than one scan for an image.
	*/
	public static final int PROGRESSIVE = 1;
	/** 
	 Lossless mode.
	*/
	public static final int LOSSLESS = 2;
	/** 
	 JPEG-LS mode.
	*/
	public static final int JPEG_LS = 3;

	/**
	 * Registers the process names with EnumBase. The numbers must stay in step with the constants
	 * above.
	 */
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(JpegProcess.class, Integer.class)
		{
			{
				addValue("Baseline", 0L);
				addValue("Progressive", 1L);
				addValue("Lossless", 2L);
				addValue("JpegLs", 3L);
			}
		});
	}

	/**
	 * Holds constants only and cannot be instantiated.
	 */
	private JpegProcess()
	{
	}
}
