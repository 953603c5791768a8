/*
 * Wraps the first record as a GridRecord and reads no leading fields: the stream goes straight to
 * one header value, read as bounds when the record is enabled and as a rectangle otherwise. The
 * wrapper then replaces records[0].
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.ArgbReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.GridRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadPrefixedSegment extends RecordParser
{


	/**
	    Reads the value either as bounds or as a rectangle, depending on the record's flag.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		GridRecord region = new GridRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		// Because nothing is read before this test, the stream must already be positioned at the
		// header value on entry.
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
