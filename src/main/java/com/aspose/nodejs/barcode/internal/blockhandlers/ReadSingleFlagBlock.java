/*
 * Wraps the first record as a BrushStyle, reads an int index, then one brush value whose format
 * the visible flag selects: bounds through ArgbReader or a rectangle through RectReader2. The
 * wrapper replaces records[0].
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.ArgbReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.BrushStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadSingleFlagBlock extends RecordParser
{

	/**
	    Reads the index, then the value as bounds or as a rectangle.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		BrushStyle region = new BrushStyle(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setIndex(br.readInt());

		// This reader switches on isVisible, not on the isEnabled test used by several sibling
		// readers.
		if (region.isVisible())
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
