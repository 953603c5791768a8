package com.aspose.nodejs.barcode.internal.tiffio;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

/**
 * Reads a big-endian ("MM") TIFF stream.
 */
public class TiffBigEndianStreamReader extends TiffStreamReader
{
	public TiffBigEndianStreamReader(ColorProfile stream)
	{
		super(stream, true);
	}
}
