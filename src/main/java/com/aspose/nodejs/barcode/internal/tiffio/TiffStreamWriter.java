package com.aspose.nodejs.barcode.internal.tiffio;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

/**
 * Writes a TIFF stream in the given byte order.
 */
public class TiffStreamWriter extends TiffStream
{
	public TiffStreamWriter(ColorProfile stream, boolean bigEndian)
	{
		super(stream, bigEndian);
	}
}
