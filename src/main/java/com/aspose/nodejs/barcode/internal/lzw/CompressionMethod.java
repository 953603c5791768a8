/*
 * Integer constants for the compression-method field of a zlib header, registered with `EnumBase`
 * so their names can be looked up.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class CompressionMethod extends EnumBase
{
	private CompressionMethod()
	{
	}

	static
	{
		// Registration runs once when the class loads and pairs each display name with its integer
		// value.
		EnumBase.register(new SimpleEnumInfo(CompressionMethod.class, Integer.class)
		{{
			addValue("Deflate", DEFLATE);
			addValue("Reserved", RESERVED);
		}});
	}

	/**
	 The Deflate compression method.
	 */
	public static final int DEFLATE = 8;

	/**
	 Compression method = 15 is reserved.
	 */
	public static final int RESERVED = 15;
}
