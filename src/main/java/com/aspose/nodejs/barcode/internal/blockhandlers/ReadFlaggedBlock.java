/*
 * Wraps the first record as a LayoutRecord and reads a float scale, then three ints for offset,
 * run length and depth, followed by depth elements read either as float rectangles or as points.
 * The filled record is stored back into records[0].
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.PointFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectFReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.LayoutRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadFlaggedBlock extends RecordParser
{

	/**
	    Reads the scale and header values, then a float-rectangle or point array sized by the depth.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		LayoutRecord region = new LayoutRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setScale(br.readFloat());
		region.setOffset(br.readInt());
		region.setRunLength(br.readInt());
		region.setDepth(br.readInt());

		// Only two layouts exist here: enabled selects float rectangles and anything else selects
		// points; a depth of 4 reads four elements of the chosen kind.
		if (region.isEnabled())
		{
			region.setTarget(SystemArray.wrap(RectFReader.readRectFArray(region.getDepth(), br)));
		}
		else
		{
			region.setTarget(SystemArray.wrap(PointFReader.readPointFArray(region.getDepth(), br)));
		}

		records[0] = region;
		return true;
	}

}
