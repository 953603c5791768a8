/*
 * Wraps the first record as an AttributeRecord, reads an int offset and an int length, then an
 * array sized by the record's length, read as ARGB values when isBit14 is true and as rectangles
 * otherwise. The filled record replaces records[0] in the caller's array.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.ArgbReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.AttributeRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadSelectSegment extends RecordParser
{

	/**
	    Reads offset and length, then an ARGB or rectangle array of that length.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		AttributeRecord region = new AttributeRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setOffset(br.readInt());
		region.setLength2(br.readInt());

		// Both readers take their element count from the record, so the two ints must be read and
		// stored before this branch.
		if (region.isBit14())
		{
			region.setData(SystemArray.wrap(ArgbReader.readArgbArray(region.getLength(), br)));
		}
		else
		{
			region.setData(SystemArray.wrap(RectReader2.readRectArray(region.getLength(), br)));
		}
		records[0] = region;
		return true;
	}

}
