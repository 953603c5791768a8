/*
 * Wraps the first record as an ExtendedRecord, reads int width and height, then height elements as
 * float rectangles or points depending on the isBit14 test. The width is stored but does not
 * affect how much is read, and the filled record goes back into records[0].
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.PointFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectFReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.ExtendedRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadOptionalBlock extends RecordParser
{

	/**
	    Reads width and height, then a float-rectangle or point array sized by the height.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		ExtendedRecord region = new ExtendedRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setWidth(br.readInt());
		region.setHeight(br.readInt());

		// A height of 6 with isBit14 true reads six float rectangles; with it false, six points.
		if (region.isBit14())
		{
			region.setExtent(SystemArray.wrap(RectFReader.readRectFArray(region.getHeight(), br)));
		}
		else
		{
			region.setExtent(SystemArray.wrap(PointFReader.readPointFArray(region.getHeight(), br)));
		}
		records[0] = region;
		return true;
	}

}
