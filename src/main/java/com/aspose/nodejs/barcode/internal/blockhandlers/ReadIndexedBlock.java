/*
 * Wraps the first record as a FinderRecord and reads an int index, an int count and a rectangle
 * footer, then one header read as bounds or as a rectangle depending on the enabled flag. The
 * count is stored but sizes nothing here; a single header value follows, and the wrapper replaces
 * records[0].
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.ArgbReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.FinderRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadIndexedBlock extends RecordParser
{

	/**
	    Reads index, count and footer, then the value as bounds or as a rectangle.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		FinderRecord region = new FinderRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setIndex(br.readInt());
		region.setCount(br.readInt());
		region.setFooter(RectReader2.readRect(br));

		if (region.isEnabled())
		{
			region.setHeader(ArgbReader.readBounds(br));
		}
		else
		{
			region.setHeader(RectReader2.readRect(br));
		}

		records[0] = region;
		return true;
	}

}
