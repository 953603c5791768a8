package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Compression codes of the TIFF Compression tag (259).
 */
public final class TiffCompressions extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffCompressions.class, Integer.class)
		{
			{
				addValue("None", 1L);
				addValue("CcittRle", 2L);
				addValue("CcittFax3", 3L);
				addValue("CcittFax4", 4L);
				addValue("Lzw", 5L);
				addValue("OJpeg", 6L);
				addValue("Jpeg", 7L);
				addValue("AdobeDeflate", 8L);
				addValue("Next", 32766L);
				addValue("CcittRlew", 32771L);
				addValue("PackBits", 32773L);
				addValue("Thunderscan", 32809L);
				addValue("Deflate", 32946L);
			}
		});
	}

	private TiffCompressions()
	{
	}

	/**
	 * The name of a compression code, or the number itself where the code has no name.
	 */
	public static String nameOf(int compression)
	{
		return EnumBase.toString(TiffCompressions.class, compression);
	}
}
