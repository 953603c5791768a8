/*
 * Gives TiffStream little-endian byte order by default; the protected constructor lets subclasses
 * such as the big-endian reader choose the order.
 */
package com.aspose.nodejs.barcode.internal.tiffio;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

/**
 * Reads a little-endian TIFF stream.
 */
public class TiffStreamReader extends TiffStream
{
	public TiffStreamReader(ColorProfile stream)
	{
		super(stream, false);
	}

	protected TiffStreamReader(ColorProfile stream, boolean bigEndian)
	{
		super(stream, bigEndian);
	}
}
