package com.aspose.nodejs.barcode.internal.tiffio;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

/**
 * Makes the writer for a TIFF byte order mark: 0x4D4D ("MM") writes big-endian, any other mark
 * little-endian.
 */
public final class TiffStreamWriterFactory
{
	private TiffStreamWriterFactory()
	{
	}

	public static TiffStreamWriter create(ColorProfile stream, int byteOrder)
	{
		return new TiffStreamWriter(stream, byteOrder == 0x4D4D);
	}

	public static TiffStreamWriter create(StreamContainer container, int byteOrder)
	{
		return create(container.getInnerStream(), byteOrder);
	}
}
