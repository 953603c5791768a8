/*
 * Detects whether the load context holds a TIFF stream for the conversion pipeline: accepts tries
 * to open a TIFF source (second argument false) and reports whether one came back, and
 * getConverter hands out a TiffReader to do the full read.
 */
package com.aspose.nodejs.barcode.internal.tiff7;

import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.encoding4.ConvertStage;
import com.aspose.nodejs.barcode.internal.encoding4.Converter;
import com.aspose.nodejs.barcode.internal.loading.LoadContext;
import com.aspose.nodejs.barcode.internal.loading.LoadOptions;
import com.aspose.nodejs.barcode.internal.sources.TiffSource;

class TiffFormatChecker implements ConvertStage
{
	@Override
	public final long getHeaderLength()
	{
		return 32;
	}

	@Override
	public final boolean accepts(LoadContext stream, LoadOptions options)
	{
		boolean accepted = false;

		// The start position is restored after a successful probe and after a SchemaException, so
		// a later stage reads from where probing began.
		long startPos  = stream.getStream().getPosition();
		try
		{
			TiffSource source = TiffDirectoryReader.openSource(stream, false);

			if (source != null)
			{
				accepted = true;
			}
			stream.getStream().setPosition(startPos);
		}
		catch (SchemaException ignored)
		{
			accepted = false;
			stream.getStream().setPosition(startPos);
		}

		return accepted;
	}

	@Override
	public final Converter getConverter()
	{
		return new TiffReader();
	}
}
