/*
 * Wraps the first record as an AlignedStyle and reads one int, the index, which doubles as the
 * count of the item array that follows. Items are read as ARGB values when the record is enabled
 * and as rectangles otherwise, and the filled wrapper replaces records[0].
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.ArgbReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.AlignedStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadSimpleCount extends RecordParser
{

	/**
	    Reads the index, then an ARGB or rectangle array of that length.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{

		AlignedStyle region = new AlignedStyle(records[0]);
		BinaryReader br = new BinaryReader(file);
		region.setIndex(br.readInt());

		// An index of 0 requests zero items from whichever reader is chosen, and an index of 3
		// requests three.
		if (region.isEnabled())
		{
			region.setItems(SystemArray.wrap(ArgbReader.readArgbArray(region.getIndex(), br)));
		}
		else
		{
			region.setItems(SystemArray.wrap(RectReader2.readRectArray(region.getIndex(), br)));
		}

		records[0] = region;
		return true;
	}

}
