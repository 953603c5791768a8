/*
 * Wraps the first record as a RotatedStyle, reads a float width and a float angle, then one brush
 * value whose encoding the record's enabled flag selects. The wrapper replaces records[0] for the
 * caller.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.ArgbReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.RotatedStyle;

public class ReadDualFlagBlock extends RecordParser
{

	/**
	    Reads width and angle, then the flags as bounds or as a rectangle.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		RotatedStyle region = new RotatedStyle(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setWidth(br.readFloat());
		region.setAngle(br.readFloat());

		// The two floats precede the brush value in the stream, so they are read before this test;
		// when enabled, bounds are read through ArgbReader, otherwise a rectangle through
		// RectReader2.
		if (region.isEnabled())
		{
			region.copyBrush(ArgbReader.readBounds(br));
		}
		else
		{
			region.copyBrush(RectReader2.readRect(br));
		}

		records[0] = region;
		return true;
	}

}
