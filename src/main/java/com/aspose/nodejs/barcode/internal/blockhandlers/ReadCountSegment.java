/*
 * Wraps the first record as a FlagRecord, reads a single int into its value, and writes the
 * wrapper back into slot 0 of the caller's array so the caller picks up the parsed record.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.FlagRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadCountSegment extends RecordParser
{

	/**
	    Reads the value.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		FlagRecord region = new FlagRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setValue(br.readInt());

		records[0] = region;
		return true;
	}

}
