/*
 * Wraps the first record in a LayoutStyle and reads an int size, a float ratio and an int count,
 * then count elements whose kind depends on the record's flags. The filled record replaces the
 * original in slot 0 of the caller's array.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.PointFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.LayoutStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadChoiceBlock extends RecordParser
{

	/**
	    Reads size, ratio and count, then a rectangle, float-rectangle or point array.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		LayoutStyle region = new LayoutStyle(records[0]);
		BinaryReader br = new BinaryReader(file);


		region.setSize(br.readInt());
		region.setRatio(br.readFloat());
		region.setCount(br.readInt());

		// Underline is checked before visible, so a record with both set reads integer rectangles,
		// and one with neither reads points; a count of 0 asks the chosen reader for zero
		// elements.
		if (region.isUnderline())
		{
			region.setRange(SystemArray.wrap(RectReader.readRectArray(region.getCount(), br)));
		}
		else if (region.isVisible())
		{
			region.setRange(SystemArray.wrap(RectFReader.readRectFArray(region.getCount(), br)));
		}
		else
		{
			region.setRange(SystemArray.wrap(PointFReader.readPointFArray(region.getCount(), br)));
		}

		records[0] = region;
		return true;
	}

}
