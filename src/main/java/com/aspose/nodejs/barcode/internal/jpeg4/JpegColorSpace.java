package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies the color space of a JPEG image.
*/
public final class JpegColorSpace extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
	/** 
	 JPEG images consisting only of one component 
	 which is then by default corresponding to monochrome samples.
	*/
	public static final int GRAYSCALE = 0;
	/** 
	 YCbCr color space.
	*/
	public static final int YCBCR = 1;
	/** 
	 Color space consisting of four components 
	 to represent cyan, magenta, yellow, black samples.
	*/
	public static final int CMYK = 2;
	/** 
	 YCbCr color space with an additional black component.
	*/
	public static final int YCCK = 3;
	/** 
	 Color space of three components to represent red, green and blue color information.
	*/
	public static final int RGB = 4;

	/**
	 * Registers the display names with EnumBase when the class is first initialised. Each number
	 * must match the constant of the same meaning above.
	 */
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(JpegColorSpace.class, Integer.class)
		{
			{
				addValue("Grayscale", 0L);
				addValue("YCbCr", 1L);
				addValue("Cmyk", 2L);
				addValue("Ycck", 3L);
				addValue("Rgb", 4L);
			}
		});
	}

	/**
	 * Holds constants only and is never instantiated.
	 */
	private JpegColorSpace()
	{
	}
}
