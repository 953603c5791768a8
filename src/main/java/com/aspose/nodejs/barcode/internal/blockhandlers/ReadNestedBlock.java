/*
 * Wraps the first record as a TimingRecord and reads one int, the index, which then serves as the
 * element count of the following array. The array holds integer rectangles, float rectangles or
 * points, chosen by the record's flags, and the filled wrapper replaces records[0].
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.PointFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.TimingRecord;

public class ReadNestedBlock extends RecordParser
{

	/**
	    Reads the index, then a rectangle, float-rectangle or point array of that length.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		TimingRecord region = new TimingRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setIndex(br.readInt());

		// The order of the tests matters: active outranks enabled, and points are the fallback
		// when neither is set; an index of 2 with active set reads two integer rectangles.
		if (region.isActive())
		{
			region.setTarget(SystemArray.wrap(RectReader.readRectArray(region.getIndex(), br)));
		}
		else if (region.isEnabled())
		{
			region.setTarget(SystemArray.wrap(RectFReader.readRectFArray(region.getIndex(), br)));
		}
		else
		{
			region.setTarget(SystemArray.wrap(PointFReader.readPointFArray(region.getIndex(), br)));
		}
		records[0] = region;
		return true;
	}

}
