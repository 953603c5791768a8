/*
 * Rebuilds the first record as an AlignmentRecord and fills it from the stream: two ints for the
 * start point, a rectangle frame, an int level, then an array whose element type the record's
 * flags select and whose length is the level. The caller's slot records[0] is overwritten with the
 * filled record, which is how the result reaches the caller.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.PointFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.AlignmentRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadBranchedBlock extends RecordParser
{

	/**
	    Reads the start position, value and level, then a rectangle, float-rectangle or point array.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		AlignmentRecord region = new AlignmentRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setStartX(br.readInt());
		region.setStartY(br.readInt());
		region.setFrame(RectReader2.readRect(br));
		region.setLevel(br.readInt());


		// isActive is tested before isEnabled, so a record with both set reads integer rectangles,
		// and one with neither reads points; a level of 3 reads three elements of whichever kind
		// is chosen.
		if (region.isActive())
		{
			region.setTarget(SystemArray.wrap(RectReader.readRectArray(region.getLevel(), br)));
		}
		else if (region.isEnabled())
		{
			region.setTarget(SystemArray.wrap(RectFReader.readRectFArray(region.getLevel(), br)));
		}
		else
		{
			region.setTarget(SystemArray.wrap(PointFReader.readPointFArray(region.getLevel(), br)));
		}

		records[0] = region;
		return true;
	}

}
