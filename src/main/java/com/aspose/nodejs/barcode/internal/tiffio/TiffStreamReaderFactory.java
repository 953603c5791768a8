package com.aspose.nodejs.barcode.internal.tiffio;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

/**
 * Makes the reader for the byte order mark of a TIFF header: 0x4D4D ("MM") is big-endian, any
 * other mark is read as little-endian ("II", 0x4949).
 */
public final class TiffStreamReaderFactory
{
	private TiffStreamReaderFactory()
	{
	}

	public static TiffStreamReader create(ColorProfile stream, int byteOrder)
	{
		if (byteOrder == 0x4D4D)
		{
			return new TiffBigEndianStreamReader(stream);
		}

		return new TiffStreamReader(stream);
	}

	public static TiffStreamReader create(StreamContainer container, int byteOrder)
	{
		return create(container.getInnerStream(), byteOrder);
	}
}
